package com.garlenor.searchlight.utils;

/**
 * Interface with a Photo property to provide 
 * benefits in code reuse for a collection of similar classes.
 *
 */
public interface IPhotoProvider {

    /**
     * PhotoUtils decodes this as Base64 image data. Null or empty means no photo.
     */
    public String getPhoto();
}
