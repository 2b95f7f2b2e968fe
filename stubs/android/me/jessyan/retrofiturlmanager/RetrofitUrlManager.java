// Stand-in for RetrofitUrlManager (me.jessyan:retrofit-url-manager), which is not served here.
// The app takes the one shared instance and hands it the OkHttp builder. It never registers another domain,
// so every request keeps the base URL Retrofit was built with and the builder is handed on as it is.
package me.jessyan.retrofiturlmanager;

import okhttp3.OkHttpClient;

public class RetrofitUrlManager {

    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    private RetrofitUrlManager() {
    }

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    /** Returns the same builder, ready for the caller's further settings. */
    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder;
    }
}
