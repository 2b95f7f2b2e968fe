/*
 * Plugs StaticMap models into Glide: the registered factory hands Glide a StaticMapModelLoader, so
 * image requests can take a StaticMap directly and load it as an InputStream. No builder options
 * are changed.
 */
package com.garlenor.searchlight.map.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.module.GlideModule;
import com.garlenor.searchlight.utils.StaticMap;

import java.io.InputStream;

public class GlideConfigurationModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        glide.register(StaticMap.class, InputStream.class, new ModelLoaderFactory<StaticMap, InputStream>() {
            @Override
            public ModelLoader<StaticMap, InputStream> build(Context context, GenericLoaderFactory factories) {
                return new StaticMapModelLoader(context);
            }

            // The factory holds no state, so there is nothing to release here.
            @Override
            public void teardown() {

            }
        });
    }
}
