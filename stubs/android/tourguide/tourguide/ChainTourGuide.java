// Stand-in for tourguide.tourguide.ChainTourGuide (TourGuide library, not served here): a TourGuide whose setters
// return ChainTourGuide, for building the steps of a Sequence. It behaves as TourGuide does.
package tourguide.tourguide;

import android.app.Activity;
import android.view.View;

public class ChainTourGuide extends TourGuide {

    protected ChainTourGuide(Activity activity) {
        super(activity);
    }

    public static ChainTourGuide init(Activity activity) {
        return new ChainTourGuide(activity);
    }

    @Override
    public ChainTourGuide setToolTip(ToolTip toolTip) {
        super.setToolTip(toolTip);
        return this;
    }

    @Override
    public ChainTourGuide setOverlay(Overlay overlay) {
        super.setOverlay(overlay);
        return this;
    }

    @Override
    public ChainTourGuide playLater(View targetView) {
        super.playLater(targetView);
        return this;
    }

    @Override
    public ChainTourGuide playInSequence(Sequence sequence) {
        super.playInSequence(sequence);
        return this;
    }
}
