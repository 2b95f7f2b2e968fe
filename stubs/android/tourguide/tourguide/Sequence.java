// Stand-in for tourguide.tourguide.Sequence (TourGuide library, not served here): guides shown one after another by
// TourGuide.playInSequence. A step without an overlay of its own gets the default overlay. With
// ContinueMethod.Overlay a click on a step's overlay moves on to the next step; after the last one the tour ends.
package tourguide.tourguide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Sequence {

    public enum ContinueMethod {
        Overlay
    }

    final List<TourGuide> steps;
    final Overlay defaultOverlay;
    final Pointer defaultPointer;
    final ContinueMethod continueMethod;

    private Sequence(SequenceBuilder builder) {
        this.steps = Collections.unmodifiableList(new ArrayList<>(builder.steps));
        this.defaultOverlay = builder.defaultOverlay;
        this.defaultPointer = builder.defaultPointer;
        this.continueMethod = builder.continueMethod;
    }

    public static class SequenceBuilder {
        private final List<TourGuide> steps = new ArrayList<>();
        private Overlay defaultOverlay;
        private Pointer defaultPointer;
        private ContinueMethod continueMethod = ContinueMethod.Overlay;

        /** Appends the guides, each aimed with playLater, in order. Null entries are left out. */
        public SequenceBuilder add(TourGuide... tourGuides) {
            for (TourGuide tourGuide : tourGuides) {
                if (tourGuide != null) {
                    steps.add(tourGuide);
                }
            }
            return this;
        }

        public SequenceBuilder setDefaultOverlay(Overlay overlay) {
            this.defaultOverlay = overlay;
            return this;
        }

        public SequenceBuilder setDefaultPointer(Pointer pointer) {
            this.defaultPointer = pointer;
            return this;
        }

        public SequenceBuilder setContinueMethod(ContinueMethod continueMethod) {
            this.continueMethod = continueMethod;
            return this;
        }

        public Sequence build() {
            return new Sequence(this);
        }
    }
}
