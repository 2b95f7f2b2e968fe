/*
 * Holds one photo string given at construction and returns it unchanged as its IPhotoProvider
 * photo.
 */
package com.garlenor.searchlight.dto;

import com.garlenor.searchlight.utils.IPhotoProvider;

public class Photo implements IPhotoProvider {
    private String photo;

    public Photo(String photo) {
        this.photo = photo;
    }

    @Override
    public String getPhoto() {
        return this.photo;
    }
}
