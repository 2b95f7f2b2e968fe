// Stand-in for tourguide.tourguide.Pointer (TourGuide library, not served here). The app only ever passes a null
// pointer, so no pointer is drawn and the class has nothing to set.
package tourguide.tourguide;

public class Pointer {
}
