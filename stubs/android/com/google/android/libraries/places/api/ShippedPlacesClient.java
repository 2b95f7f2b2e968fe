// Part of the stand-in for the Google Places SDK (not usable at a served version): a PlacesClient that answers
// from a fixed list of cities shipped in this class. A place is proposed when every word typed starts a word of its
// description, state or country; the nearest to the request's location bias come first, at most five. Fetching a
// listed place gives its address parts (city, state, country, postal code); an unknown id fails with NOT_FOUND.
package com.google.android.libraries.places.api;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.AddressComponents;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Answers every query from the shipped table without a network call, and each Task it returns is
 * already complete when returned, unlike the Places SDK, which asks Google's servers and completes
 * its tasks later.
 */
final class ShippedPlacesClient implements PlacesClient {

    private static final int MAX_PREDICTIONS = 5;

    /** id, description, city, state, state short name, country, country code, postal code, latitude, longitude. */
    private static final String[][] PLACES = {
            {"place-us-new-york", "New York, NY, USA", "New York", "New York", "NY", "United States", "US", "10007", "40.7128", "-74.0060"},
            {"place-us-boston", "Boston, MA, USA", "Boston", "Massachusetts", "MA", "United States", "US", "02108", "42.3601", "-71.0589"},
            {"place-us-chicago", "Chicago, IL, USA", "Chicago", "Illinois", "IL", "United States", "US", "60602", "41.8781", "-87.6298"},
            {"place-us-san-francisco", "San Francisco, CA, USA", "San Francisco", "California", "CA", "United States", "US", "94103", "37.7749", "-122.4194"},
            {"place-us-los-angeles", "Los Angeles, CA, USA", "Los Angeles", "California", "CA", "United States", "US", "90012", "34.0522", "-118.2437"},
            {"place-us-seattle", "Seattle, WA, USA", "Seattle", "Washington", "WA", "United States", "US", "98104", "47.6062", "-122.3321"},
            {"place-us-austin", "Austin, TX, USA", "Austin", "Texas", "TX", "United States", "US", "78701", "30.2672", "-97.7431"},
            {"place-us-dallas", "Dallas, TX, USA", "Dallas", "Texas", "TX", "United States", "US", "75201", "32.7767", "-96.7970"},
            {"place-us-denver", "Denver, CO, USA", "Denver", "Colorado", "CO", "United States", "US", "80202", "39.7392", "-104.9903"},
            {"place-us-atlanta", "Atlanta, GA, USA", "Atlanta", "Georgia", "GA", "United States", "US", "30303", "33.7490", "-84.3880"},
            {"place-us-miami", "Miami, FL, USA", "Miami", "Florida", "FL", "United States", "US", "33130", "25.7617", "-80.1918"},
            {"place-us-philadelphia", "Philadelphia, PA, USA", "Philadelphia", "Pennsylvania", "PA", "United States", "US", "19107", "39.9526", "-75.1652"},
            {"place-us-washington", "Washington, DC, USA", "Washington", "District of Columbia", "DC", "United States", "US", "20001", "38.9072", "-77.0369"},
            {"place-us-newark", "Newark, NJ, USA", "Newark", "New Jersey", "NJ", "United States", "US", "07102", "40.7357", "-74.1724"},
            {"place-ca-toronto", "Toronto, ON, Canada", "Toronto", "Ontario", "ON", "Canada", "CA", "M5H 2N2", "43.6532", "-79.3832"},
            {"place-ca-vancouver", "Vancouver, BC, Canada", "Vancouver", "British Columbia", "BC", "Canada", "CA", "V6B 1A1", "49.2827", "-123.1207"},
            {"place-ca-montreal", "Montreal, QC, Canada", "Montreal", "Quebec", "QC", "Canada", "CA", "H2Y 1C6", "45.5017", "-73.5673"},
            {"place-gb-london", "London, UK", "London", "England", "England", "United Kingdom", "GB", "EC1A 1BB", "51.5074", "-0.1278"},
            {"place-gb-manchester", "Manchester, UK", "Manchester", "England", "England", "United Kingdom", "GB", "M1 1AE", "53.4808", "-2.2426"},
            {"place-de-berlin", "Berlin, Germany", "Berlin", "Berlin", "BE", "Germany", "DE", "10117", "52.5200", "13.4050"},
            {"place-de-munich", "Munich, Germany", "Munich", "Bavaria", "BY", "Germany", "DE", "80331", "48.1351", "11.5820"},
            {"place-fr-paris", "Paris, France", "Paris", "\u00CEle-de-France", "IDF", "France", "FR", "75001", "48.8566", "2.3522"},
            {"place-cn-shanghai", "Shanghai, China", "Shanghai", "Shanghai", "SH", "China", "CN", "200000", "31.2304", "121.4737"},
            {"place-cn-beijing", "Beijing, China", "Beijing", "Beijing", "BJ", "China", "CN", "100000", "39.9042", "116.4074"},
            {"place-in-bengaluru", "Bengaluru, Karnataka, India", "Bengaluru", "Karnataka", "KA", "India", "IN", "560001", "12.9716", "77.5946"},
            {"place-au-sydney", "Sydney NSW, Australia", "Sydney", "New South Wales", "NSW", "Australia", "AU", "2000", "-33.8688", "151.2093"},
    };

    private static final int ID = 0;
    private static final int DESCRIPTION = 1;
    private static final int CITY = 2;
    private static final int STATE = 3;
    private static final int STATE_SHORT = 4;
    private static final int COUNTRY = 5;
    private static final int COUNTRY_CODE = 6;
    private static final int POSTAL_CODE = 7;
    private static final int LATITUDE = 8;
    private static final int LONGITUDE = 9;

    @Override
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        List<String> typed = words(request.getQuery() == null ? "" : request.getQuery());
        List<String[]> found = new ArrayList<>();
        if (!typed.isEmpty()) {
            for (String[] place : PLACES) {
                List<String> known = words(place[DESCRIPTION] + " " + place[STATE] + " " + place[COUNTRY]);
                boolean all = true;
                for (String word : typed) {
                    if (!startsAnyOf(word, known)) {
                        all = false;
                        break;
                    }
                }
                if (all) {
                    found.add(place);
                }
            }
        }
        // A bias here strictly reorders the matches by great-circle distance from the centre of
        // the bias box, nearest first; the Places SDK uses a location bias only to favour nearby
        // results.
        RectangularBounds bias = request.getLocationBias();
        if (bias != null) {
            final double latitude = (bias.getSouthwest().latitude + bias.getNortheast().latitude) / 2;
            final double longitude = (bias.getSouthwest().longitude + bias.getNortheast().longitude) / 2;
            Collections.sort(found, new Comparator<String[]>() {
                @Override
                public int compare(String[] a, String[] b) {
                    return Double.compare(distance(a, latitude, longitude), distance(b, latitude, longitude));
                }
            });
        }
        List<AutocompletePrediction> predictions = new ArrayList<>();
        for (String[] place : found.subList(0, Math.min(MAX_PREDICTIONS, found.size()))) {
            predictions.add(new AutocompletePrediction(place[ID], place[DESCRIPTION], matches(place[DESCRIPTION], typed)));
        }
        return Tasks.forResult(FindAutocompletePredictionsResponse.newInstance(predictions));
    }

    @Override
    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        for (String[] place : PLACES) {
            if (place[ID].equals(request.getPlaceId())) {
                AddressComponents components = null;
                // The Place made here carries nothing but these address components, whatever other
                // fields the request asks for, unlike the Places SDK, which fills in each
                // requested field.
                if (request.getPlaceFields().contains(Place.Field.ADDRESS_COMPONENTS)) {
                    components = new AddressComponents(Arrays.asList(
                            new AddressComponent(place[CITY], place[CITY], Arrays.asList("locality", "political")),
                            new AddressComponent(place[STATE], place[STATE_SHORT], Arrays.asList("administrative_area_level_1", "political")),
                            new AddressComponent(place[COUNTRY], place[COUNTRY_CODE], Arrays.asList("country", "political")),
                            new AddressComponent(place[POSTAL_CODE], place[POSTAL_CODE], Collections.singletonList("postal_code"))));
                }
                return Tasks.forResult(FetchPlaceResponse.newInstance(new Place(components)));
            }
        }
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.ERROR, "NOT_FOUND: no place with id " + request.getPlaceId())));
    }

    private static List<String> words(String text) {
        List<String> words = new ArrayList<>();
        for (String word : text.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
            if (!word.isEmpty()) {
                words.add(word);
            }
        }
        return words;
    }

    private static boolean startsAnyOf(String typed, List<String> words) {
        for (String word : words) {
            if (word.startsWith(typed)) {
                return true;
            }
        }
        return false;
    }

    /** {start, length} of each typed word found at the start of a word of the description. */
    private static int[][] matches(String description, List<String> typed) {
        List<int[]> matches = new ArrayList<>();
        String lower = description.toLowerCase(Locale.ROOT);
        for (String word : typed) {
            int at = -1;
            while ((at = lower.indexOf(word, at + 1)) >= 0) {
                if (at == 0 || !Character.isLetterOrDigit(lower.charAt(at - 1))) {
                    matches.add(new int[]{at, word.length()});
                    break;
                }
            }
        }
        return matches.toArray(new int[0][]);
    }

    private static double distance(String[] place, double latitude, double longitude) {
        LatLng point = new LatLng(Double.parseDouble(place[LATITUDE]), Double.parseDouble(place[LONGITUDE]));
        double dLat = Math.toRadians(point.latitude - latitude);
        double dLng = Math.toRadians(point.longitude - longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(latitude))
                * Math.cos(Math.toRadians(point.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
