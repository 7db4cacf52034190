package com.misarex.younixiaoyuan.api;

import com.misarex.younixiaoyuan.api.base.BaseApi;

import e.a.a.h;
import e.n;

public class ApiClient extends BaseApi {
    private static ApiClient instance;
    /**
     * This is static but set by every constructor call, so getService returns the most recently
     * built service.
     */
    private static ApiService service;

    public ApiClient() {
        service= new n.a_2()
                .a("https://www.campus-service.example/")
                .a(e.b.a.a_2.a())
                .a(h.a())
                .a(getClient())
                .a()
                .a(ApiService.class);
    }

    /**
     * The first call builds the HTTP client, which needs MyApp's context, so call this only after
     * the application has started.
     */
    public static ApiClient getInstance() {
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
