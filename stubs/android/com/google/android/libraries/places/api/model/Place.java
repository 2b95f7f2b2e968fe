// Stand-in for com.google.android.libraries.places.api.model.Place (Google Places SDK, not usable at a served
// version): a place as fetched, holding only the fields that were asked for.
package com.google.android.libraries.places.api.model;

public final class Place {

    /** The fields a fetch can ask for. */
    public enum Field {
        ADDRESS_COMPONENTS
    }

    private final AddressComponents addressComponents;

    /** Made by the places client; null for a field that was not asked for. */
    public Place(AddressComponents addressComponents) {
        this.addressComponents = addressComponents;
    }

    public AddressComponents getAddressComponents() {
        return addressComponents;
    }
}
