// Stand-in for com.google.android.libraries.places.api.net.PlacesClient (Google Places SDK, not usable at a served
// version): autocomplete predictions and place details, each as a Task (real play-services-tasks).
package com.google.android.libraries.places.api.net;

import com.google.android.gms.tasks.Task;

public interface PlacesClient {

    Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request);

    Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request);
}
