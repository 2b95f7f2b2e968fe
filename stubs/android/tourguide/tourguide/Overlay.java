// Stand-in for tourguide.tourguide.Overlay (TourGuide library, not served here): the dimmed layer a guide lays over
// the whole window, with a hole (circle or rounded rectangle) over the target. It takes the clicks outside the hole
// (disableClick(true): and ignores them); clicks in the hole go through to the target unless
// disableClickThroughHole(true). Optional animations run when it appears and goes.
package tourguide.tourguide;

import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;

public class Overlay {

    public enum Style {
        Circle, Rectangle
    }

    int backgroundColor = Color.parseColor("#55000000");
    Style style = Style.Circle;
    /** Radius in pixels of a circular hole; below 0, half the target's larger side. */
    int holeRadius = -1;
    /** Corner radius in pixels of a rectangular hole. */
    int roundedCornerRadius;
    boolean disableClick;
    boolean disableClickThroughHole;
    View.OnClickListener onClickListener;
    Animation enterAnimation;
    Animation exitAnimation;

    public Overlay setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public Overlay setStyle(Style style) {
        this.style = style;
        return this;
    }

    public Overlay setHoleRadius(int holeRadius) {
        this.holeRadius = holeRadius;
        return this;
    }

    public Overlay setRoundedCornerRadius(int roundedCornerRadius) {
        this.roundedCornerRadius = roundedCornerRadius;
        return this;
    }

    public Overlay disableClick(boolean disableClick) {
        this.disableClick = disableClick;
        return this;
    }

    public Overlay disableClickThroughHole(boolean disableClickThroughHole) {
        this.disableClickThroughHole = disableClickThroughHole;
        return this;
    }

    public Overlay setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    public Overlay setEnterAnimation(Animation enterAnimation) {
        this.enterAnimation = enterAnimation;
        return this;
    }

    public Overlay setExitAnimation(Animation exitAnimation) {
        this.exitAnimation = exitAnimation;
        return this;
    }
}
