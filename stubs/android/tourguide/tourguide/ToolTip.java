// Stand-in for tourguide.tourguide.ToolTip (TourGuide library, not served here): what the tooltip beside a guide's
// target shows (title, description, a "more steps follow" arrow) and how (colours, shadow, side of the target,
// offsets and margin in pixels, click listener). A null title or description hides that line.
package tourguide.tourguide;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

public class ToolTip {

    String title;
    String description;
    int backgroundColor = Color.parseColor("#3498DB");
    int textColor = Color.WHITE;
    int gravity = Gravity.CENTER;
    boolean shadow;
    boolean hasNext;
    int margin;
    int offsetX;
    int offsetY;
    View.OnClickListener onClickListener;

    public ToolTip setTitle(String title) {
        this.title = title;
        return this;
    }

    public ToolTip setDescription(String description) {
        this.description = description;
        return this;
    }

    public ToolTip setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public ToolTip setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    /**
     * Gravity.TOP puts the tooltip above the target, Gravity.BOTTOM below it (neither: below when it fits).
     * LEFT/START lets it run to the left of the target's centre, RIGHT/END to the right (neither: centred on it).
     */
    public ToolTip setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public ToolTip setShadow(boolean shadow) {
        this.shadow = shadow;
        return this;
    }

    /** Shows an arrow telling that another step follows this one. */
    public ToolTip setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
        return this;
    }

    /** Gap in pixels kept between the tooltip and the target, and between the tooltip and the screen's edges. */
    public ToolTip setMargin(int margin) {
        this.margin = margin;
        return this;
    }

    /** Moves the tooltip this many pixels right (negative: left) of where its gravity puts it. */
    public ToolTip setOffsetX(int offsetX) {
        this.offsetX = offsetX;
        return this;
    }

    /** Moves the tooltip this many pixels down (negative: up) from where its gravity puts it. */
    public ToolTip setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    public ToolTip setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }
}
