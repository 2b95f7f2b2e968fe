// Stand-in for com.google.android.libraries.places.api.model.AutocompletePrediction (Google Places SDK, not usable
// at a served version): one place proposed for the typed text, with the parts of its text that matched.
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;

public final class AutocompletePrediction {

    private final String placeId;
    private final String fullText;
    private final int[][] matches;

    /** Made by the places client: matches holds {start, length} of each matched part of fullText. */
    public AutocompletePrediction(String placeId, String fullText, int[][] matches) {
        this.placeId = placeId;
        this.fullText = fullText;
        this.matches = matches;
    }

    public String getPlaceId() {
        return placeId;
    }

    /** The whole description; with a style, the matched parts carry it. */
    public SpannableString getFullText(CharacterStyle matchStyle) {
        SpannableString text = new SpannableString(fullText);
        if (matchStyle != null) {
            for (int[] match : matches) {
                text.setSpan(CharacterStyle.wrap(matchStyle), match[0], match[0] + match[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return text;
    }
}
