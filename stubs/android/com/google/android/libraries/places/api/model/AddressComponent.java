// Stand-in for com.google.android.libraries.places.api.model.AddressComponent (Google Places SDK, not usable at a
// served version): one part of a place's address, e.g. its city, with its long and short names and its types
// ("locality", "administrative_area_level_1", "country", "postal_code", ...).
package com.google.android.libraries.places.api.model;

import java.util.Collections;
import java.util.List;

public final class AddressComponent {

    private final String name;
    private final String shortName;
    private final List<String> types;

    /** Made by the places client from its place list. */
    public AddressComponent(String name, String shortName, List<String> types) {
        this.name = name;
        this.shortName = shortName;
        this.types = Collections.unmodifiableList(types);
    }

    public String getName() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }

    public List<String> getTypes() {
        return types;
    }
}
