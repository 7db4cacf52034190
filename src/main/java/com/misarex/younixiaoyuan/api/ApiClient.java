/*
 * Builds one Retrofit service for the app's API and hands it out through a lazily created
 * singleton. The base URL comes from the api.base.url system property, with a default when it is
 * unset. Responses are parsed with Gson, calls return RxJava 2 types, and requests go over the
 * OkHttp client set up by BaseApi.
 */
package com.misarex.younixiaoyuan.api;

import com.misarex.younixiaoyuan.api.base.BaseApi;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient extends BaseApi {
    private static ApiClient instance;
    /**
     * Static, so each newly constructed ApiClient replaces the shared service.
     */
    private static ApiService service;

    public ApiClient() {
        service= new Retrofit.Builder()
                .baseUrl(System.getProperty("api.base.url", "https://www.campus-service.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(getClient())
                .build()
                .create(ApiService.class);
    }

    public static ApiClient getInstance() {
        // The outer check skips the lock once an instance exists; the inner check stops a second
        // construction when two threads both pass the first check.
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null)
                    instance = new ApiClient();
            }
        }
        return instance;
    }

    public ApiService getService() {
        return service;
    }
}
