/*
 * Answers whether a JSON array holds a given string, treating a null array or a null or empty
 * value as absent.
 */
package com.garlenor.searchlight.utils;

import org.json.JSONArray;
import org.json.JSONException;

public class JSONUtils {

    public static boolean arrayContainsString(JSONArray array, String value)
            throws JSONException {
        if (array == null || StringUtils.isNullOrEmpty(value)) {
            return false;
        }

        for (int i = 0; i < array.length(); i++) {
            String tempValue = array.getString(i);
            // The comparison stops at the first equal element.
            if (value.equals(tempValue)) {
                return true;
            }
        }

        return false;
    }
}
