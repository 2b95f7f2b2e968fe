package com.garlenor.searchlight.dto;

/**
 * One asset attached to an article. type is "video", "webinar", "podcast", "audio", or "html",
 * "document", "articulate" for a link; data holds the URL and title names a link.
 */
public class AssociatedContentList {

    private String type;
    private String data;
    private String title;

    public String getData() {
        return data;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
