// Part of the stand-in for the TourGuide library (tourguide.tourguide, not served here): the view a TourGuide adds
// to the activity's decor view while it shows. It dims the window with the overlay's colour except for the hole
// over the target, places the tooltip beside the hole, follows the target when it moves, and routes touches: in
// the hole they reach the target (unless the overlay blocks them), elsewhere they are the overlay's clicks.
package tourguide.tourguide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

final class GuideView extends FrameLayout {

    private final View target;
    private final ToolTip toolTip;
    private final Overlay overlay;
    private final View toolTipView;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final int[] targetLocation = new int[2];
    private final int[] ownLocation = new int[2];
    private final int[] lastTargetLocation = new int[]{Integer.MIN_VALUE, Integer.MIN_VALUE};
    private final ViewTreeObserver.OnPreDrawListener followTarget;
    private boolean passingThrough;
    private boolean dismissed;

    GuideView(Context context, View target, ToolTip toolTip, final Overlay overlay, final Runnable onOverlayClick) {
        super(context);
        this.target = target;
        this.toolTip = toolTip;
        this.overlay = overlay;
        setWillNotDraw(false);
        if (toolTip != null) {
            toolTipView = buildToolTipView(context, toolTip);
            addView(toolTipView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        } else {
            toolTipView = null;
        }
        if (overlay != null) {
            if (overlay.disableClick) {
                // Still takes the touches, so nothing under the overlay reacts.
                setClickable(true);
            } else {
                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (overlay.onClickListener != null) {
                            overlay.onClickListener.onClick(view);
                        }
                        if (onOverlayClick != null) {
                            onOverlayClick.run();
                        }
                    }
                });
            }
        }
        followTarget = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                GuideView.this.target.getLocationInWindow(targetLocation);
                if (targetLocation[0] != lastTargetLocation[0] || targetLocation[1] != lastTargetLocation[1]) {
                    lastTargetLocation[0] = targetLocation[0];
                    lastTargetLocation[1] = targetLocation[1];
                    requestLayout();
                    invalidate();
                }
                return true;
            }
        };
        target.getViewTreeObserver().addOnPreDrawListener(followTarget);
    }

    void appear() {
        if (overlay != null && overlay.enterAnimation != null) {
            startAnimation(overlay.enterAnimation);
        }
    }

    /** Leaves the window, after the overlay's exit animation if it has one. */
    void dismiss() {
        dismissed = true;
        target.getViewTreeObserver().removeOnPreDrawListener(followTarget);
        final ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) {
            return;
        }
        if (overlay != null && overlay.exitAnimation != null) {
            startAnimation(overlay.exitAnimation);
            parent.postDelayed(new Runnable() {
                @Override
                public void run() {
                    parent.removeView(GuideView.this);
                }
            }, overlay.exitAnimation.getDuration());
        } else {
            parent.removeView(this);
        }
    }

    private static View buildToolTipView(Context context, ToolTip toolTip) {
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        int padding = dp(context, 12);
        box.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(toolTip.backgroundColor);
        background.setCornerRadius(dp(context, 4));
        box.setBackground(background);
        if (toolTip.shadow && Build.VERSION.SDK_INT >= 21) {
            box.setElevation(dp(context, 6));
        }
        if (toolTip.title != null) {
            TextView title = new TextView(context);
            title.setText(toolTip.title);
            title.setTextColor(toolTip.textColor);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            box.addView(title);
        }
        if (toolTip.description != null) {
            TextView description = new TextView(context);
            description.setText(toolTip.description);
            description.setTextColor(toolTip.textColor);
            description.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            box.addView(description);
        }
        if (toolTip.hasNext) {
            TextView next = new TextView(context);
            next.setText("\u2192");
            next.setTextColor(toolTip.textColor);
            next.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            next.setGravity(Gravity.END);
            box.addView(next, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        if (toolTip.onClickListener != null) {
            box.setOnClickListener(toolTip.onClickListener);
        }
        return box;
    }

    private static int dp(Context context, float value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    /** The target's bounds in this view's coordinates. */
    private RectF targetRect() {
        target.getLocationInWindow(targetLocation);
        getLocationInWindow(ownLocation);
        float left = targetLocation[0] - ownLocation[0];
        float top = targetLocation[1] - ownLocation[1];
        return new RectF(left, top, left + target.getWidth(), top + target.getHeight());
    }

    private boolean isCircle() {
        return overlay == null || overlay.style == Overlay.Style.Circle;
    }

    private float circleRadius(RectF targetRect) {
        if (overlay != null && overlay.holeRadius >= 0) {
            return overlay.holeRadius;
        }
        return Math.max(targetRect.width(), targetRect.height()) / 2f;
    }

    /** The bounds of the hole: the circle's box, or the target's bounds for a rectangle. */
    private RectF holeRect() {
        RectF rect = targetRect();
        if (isCircle()) {
            float radius = circleRadius(rect);
            return new RectF(rect.centerX() - radius, rect.centerY() - radius, rect.centerX() + radius, rect.centerY() + radius);
        }
        return rect;
    }

    private boolean holeContains(float x, float y) {
        RectF hole = holeRect();
        if (isCircle()) {
            float radius = hole.width() / 2f;
            float dx = x - hole.centerX();
            float dy = y - hole.centerY();
            return dx * dx + dy * dy <= radius * radius;
        }
        return hole.contains(x, y);
    }

    private boolean onToolTip(float x, float y) {
        return toolTipView != null && x >= toolTipView.getLeft() && x < toolTipView.getRight()
                && y >= toolTipView.getTop() && y < toolTipView.getBottom();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (dismissed) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            float x = event.getX();
            float y = event.getY();
            if (onToolTip(x, y)) {
                passingThrough = false;
            } else if (overlay == null) {
                passingThrough = true;
            } else {
                passingThrough = !overlay.disableClickThroughHole && holeContains(x, y);
            }
        }
        // Refusing the touch hands it to the views under this one.
        return !passingThrough && super.dispatchTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (toolTipView != null) {
            int room = Math.max(0, getMeasuredWidth() - 2 * toolTip.margin);
            toolTipView.measure(MeasureSpec.makeMeasureSpec(room, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.AT_MOST));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (toolTipView == null) {
            return;
        }
        RectF hole = holeRect();
        int width = toolTipView.getMeasuredWidth();
        int height = toolTipView.getMeasuredHeight();
        int margin = toolTip.margin;
        int gravity = Gravity.getAbsoluteGravity(toolTip.gravity, getLayoutDirection());

        float x;
        int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (horizontal == Gravity.LEFT) {
            x = hole.centerX() - width;
        } else if (horizontal == Gravity.RIGHT) {
            x = hole.centerX();
        } else {
            x = hole.centerX() - width / 2f;
        }
        float y;
        int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        if (vertical == Gravity.TOP) {
            y = hole.top - margin - height;
        } else if (vertical == Gravity.BOTTOM) {
            y = hole.bottom + margin;
        } else if (hole.bottom + margin + height <= getHeight()) {
            y = hole.bottom + margin;
        } else {
            y = hole.top - margin - height;
        }
        x += toolTip.offsetX;
        y += toolTip.offsetY;
        // Kept on screen.
        int toolTipLeft = (int) Math.max(margin, Math.min(x, getWidth() - margin - width));
        int toolTipTop = (int) Math.max(margin, Math.min(y, getHeight() - margin - height));
        toolTipView.layout(toolTipLeft, toolTipTop, toolTipLeft + width, toolTipTop + height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (overlay == null) {
            return;
        }
        RectF rect = targetRect();
        path.reset();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (isCircle()) {
            path.addCircle(rect.centerX(), rect.centerY(), circleRadius(rect), Path.Direction.CW);
        } else {
            path.addRoundRect(rect, overlay.roundedCornerRadius, overlay.roundedCornerRadius, Path.Direction.CW);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(overlay.backgroundColor);
        canvas.drawPath(path, paint);
    }
}
