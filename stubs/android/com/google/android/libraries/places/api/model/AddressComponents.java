// Stand-in for com.google.android.libraries.places.api.model.AddressComponents (Google Places SDK, not usable at a
// served version): the parts of a place's address.
package com.google.android.libraries.places.api.model;

import java.util.Collections;
import java.util.List;

public final class AddressComponents {

    private final List<AddressComponent> components;

    /** Made by the places client from its place list. */
    public AddressComponents(List<AddressComponent> components) {
        this.components = Collections.unmodifiableList(components);
    }

    public List<AddressComponent> asList() {
        return components;
    }
}
