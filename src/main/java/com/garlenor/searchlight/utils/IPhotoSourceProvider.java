package com.garlenor.searchlight.utils;

/**
 * Interface for a an object that supports accessing a photo that may be in one
 * of many formats:
 * raw encoded data
 * remote url
 * 
 *
 */
public interface IPhotoSourceProvider extends IPhotoProvider {

    /**
     * getPhotoSource returns one of these. PhotoUtils yields no bitmap for any other value.
     */
    public static int PHOTO_SOURCE_URL = 1;
    public static int PHOTO_SOURCE_ENCODED = 2;

    public int getPhotoSource();

    public String getPhotoUrl();

    public void setPhoto(String photo);
}
