/*
 * Builds a URL string by appending URL-encoded query parameters to a fixed base one call at a
 * time, with toString producing the final text.
 */
package com.garlenor.searchlight.utils;

import androidx.annotation.Nullable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlBuilder {
    private static final String UTF8 = "UTF-8";

    /**
     * Uses form encoding, so "a b&c" becomes "a+b%26c"; the wrapped exception is not expected,
     * because Java always supports UTF-8.
     */
    private static String encode(final String string) {
        try {
            return URLEncoder.encode(string, UTF8);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    private final String url;
    private StringBuilder query;

    public UrlBuilder(String url) {
        this.url = url;
    }

    /**
     * The value must be non-null here, since toString is called on it.
     */
    public UrlBuilder appendQuery(String param, Object value) {
        return appendQuery(param, value.toString());
    }

    public UrlBuilder appendQuery(String param, @Nullable String value) {
        if (query == null) query = new StringBuilder();
        if (query.length() > 0) query.append('&');
        query.append(encode(param));
        // A null value adds the bare name with no '=', so appendQuery("a", null) followed by
        // appendQuery("b", "1") gives "a&b=1".
        if (value != null) {
            query.append('=').append(encode(value));
        }
        return this;
    }

    @Override
    public String toString() {
        // With no parameters appended, the base URL is returned unchanged and no '?' is added.
        if (query == null || query.length() == 0) {
            return url;
        } else {
            return url + "?" + query;
        }
    }
}
