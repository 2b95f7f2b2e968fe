/*
 * Turns a StaticMap into the URL Glide fetches, fixing zoom and road map type on the passed object
 * and sizing the request to the target.
 */
package com.garlenor.searchlight.map.glide;

import android.content.Context;

import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;
import com.garlenor.searchlight.utils.StaticMap;

public class StaticMapModelLoader extends BaseGlideUrlLoader<StaticMap> {

    public StaticMapModelLoader(Context context) {
        super(context);
    }

    @Override
    protected String getUrl(StaticMap staticMap, int width, int height) {
        int currentScale = staticMap.scale();

        staticMap.zoom(16);
        staticMap.type(StaticMap.Type.ROADMAP);

        if (currentScale == 1) {
            currentScale = 2;
            staticMap.scale(currentScale);
        }

        // Size is divided by the scale so a scale-2 image still fills the view; e.g. a 600x300
        // target with scale 1 becomes scale 2 and requests 300x150.
        return staticMap.size(width / currentScale, height / currentScale).toString();
    }

}
