package com.garlenor.searchlight.dto;

/**
 * One asset attached to an article. type is "video", "webinar", "podcast" or "audio", and data
 * holds the media URL.
 */
public class AssociatedContentList {

    private String type;
    private String data;

    public String getData() {
        return data;
    }

    public String getType() {
        return type;
    }
}
