// Stand-in for tourguide.tourguide.TourGuide (TourGuide library, not served here). A guide points the user at one
// view: playOn(view) lays its overlay (dimmed, with a hole over the view) and its tooltip over the activity's window
// at once, waiting for the view's first layout if needed; playLater(view) only aims it, for use as a step of a
// Sequence; playInSequence(sequence) shows the sequence's steps one after another. cleanUp() removes whatever the
// guide shows (the current step, for a sequence) and may be called on a guide that never showed anything.
package tourguide.tourguide;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public class TourGuide {

    /** How a pointer would invite the user to act. Kept with the guide; the app shows no pointer. */
    public enum Technique {
        Click
    }

    private final Activity activity;
    private Technique technique;
    private Pointer pointer;
    private ToolTip toolTip;
    private Overlay overlay;
    private View target;

    /** The overlay and tooltip while shown. */
    private GuideView guideView;
    private ViewTreeObserver.OnGlobalLayoutListener pendingShow;

    /** The running sequence, for a guide started with playInSequence, and its current step. */
    private Sequence sequence;
    private int stepIndex;

    protected TourGuide(Activity activity) {
        this.activity = activity;
    }

    public static TourGuide init(Activity activity) {
        return new TourGuide(activity);
    }

    public TourGuide with(Technique technique) {
        this.technique = technique;
        return this;
    }

    public TourGuide setPointer(Pointer pointer) {
        this.pointer = pointer;
        return this;
    }

    public TourGuide setToolTip(ToolTip toolTip) {
        this.toolTip = toolTip;
        return this;
    }

    public TourGuide setOverlay(Overlay overlay) {
        this.overlay = overlay;
        return this;
    }

    /** Shows this guide on the view now. */
    public TourGuide playOn(View targetView) {
        this.target = targetView;
        show(overlay, null);
        return this;
    }

    /** Aims this guide at the view without showing it, for a Sequence to show it later. */
    public TourGuide playLater(View targetView) {
        this.target = targetView;
        return this;
    }

    /** Shows the sequence's first step; the next ones follow as its continue method says. */
    public TourGuide playInSequence(Sequence sequence) {
        cleanUp();
        this.sequence = sequence;
        this.stepIndex = -1;
        nextStep();
        return this;
    }

    /** Removes what this guide shows and stops its sequence, if any. */
    public void cleanUp() {
        if (sequence != null) {
            Sequence running = sequence;
            sequence = null;
            if (stepIndex >= 0 && stepIndex < running.steps.size()) {
                running.steps.get(stepIndex).cleanUp();
            }
        }
        if (pendingShow != null && target != null) {
            target.getViewTreeObserver().removeOnGlobalLayoutListener(pendingShow);
        }
        pendingShow = null;
        if (guideView != null) {
            guideView.dismiss();
            guideView = null;
        }
    }

    private void nextStep() {
        Sequence running = sequence;
        if (running == null) {
            return;
        }
        if (stepIndex >= 0 && stepIndex < running.steps.size()) {
            running.steps.get(stepIndex).cleanUp();
        }
        stepIndex++;
        if (stepIndex >= running.steps.size()) {
            sequence = null;
            return;
        }
        TourGuide step = running.steps.get(stepIndex);
        Overlay stepOverlay = step.overlay != null ? step.overlay : running.defaultOverlay;
        Runnable onOverlayClick = running.continueMethod == Sequence.ContinueMethod.Overlay ? new Runnable() {
            @Override
            public void run() {
                nextStep();
            }
        } : null;
        step.show(stepOverlay, onOverlayClick);
    }

    /** Shows this guide's tooltip and the given overlay over the target, once the target has been laid out. */
    private void show(final Overlay shownOverlay, final Runnable onOverlayClick) {
        if (activity == null || target == null) {
            return;
        }
        cleanUp();
        if (target.getWidth() == 0 && target.getHeight() == 0) {
            pendingShow = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (target.getWidth() == 0 && target.getHeight() == 0) {
                        return;
                    }
                    target.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    pendingShow = null;
                    addGuideView(shownOverlay, onOverlayClick);
                }
            };
            target.getViewTreeObserver().addOnGlobalLayoutListener(pendingShow);
        } else {
            addGuideView(shownOverlay, onOverlayClick);
        }
    }

    private void addGuideView(Overlay shownOverlay, Runnable onOverlayClick) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        guideView = new GuideView(activity, target, toolTip, shownOverlay, onOverlayClick);
        decorView.addView(guideView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        guideView.appear();
    }
}
