// Stand-in for com.google.android.libraries.places.api.Places (Google Places SDK, not usable at a served version):
// makes the client, which answers from the list of places that this stand-in ships (ShippedPlacesClient).
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {

    private Places() {
    }

    public static PlacesClient createClient(Context context) {
        return new ShippedPlacesClient();
    }
}
