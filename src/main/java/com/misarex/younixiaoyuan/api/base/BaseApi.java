/*
 * Builds the OkHttp client that subclasses such as ApiClient pass to Retrofit. The constructor
 * sets up a response cache in the app cache folder, ten-second connect, read and write timeouts, a
 * request-rebuilding interceptor and a body-level logging interceptor. MyApp's context must
 * already be available when an instance is made, because the cache folder is taken from it.
 */
package com.misarex.younixiaoyuan.api.base;

import android.util.Log;

import com.misarex.younixiaoyuan.app.MyApp;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class BaseApi {
    public static String TAG = BaseApi.class.getSimpleName();
    private OkHttpClient client;

    public OkHttpClient getClient() {
        return client;
    }

    public BaseApi() {
        //设置缓存目录
        File cacheDirectory = new File(MyApp.getContext().getCacheDir(), "response");
        // 10 * 1024 * 1024 = 10,485,760 bytes is the most the cache may hold on disk.
        Cache cc = new Cache(cacheDirectory, 10 * 1024 * 1024);
        //开始创建client
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //设置网络超时10秒
        builder.connectTimeout(10L, TimeUnit.SECONDS);
        builder.readTimeout(10L, TimeUnit.SECONDS);
        builder.writeTimeout(10L, TimeUnit.SECONDS);
        // Application interceptors run in the order they are added, so the logger sees each
        // request after the rebuild step.
        builder.addInterceptor(new RebuildRequestInterceptor());
        builder.addInterceptor(createLoggingInterceptor());
        builder.cache(cc);
        client = builder.build();
    }

    /**
     * 日志拦截器
     */
    public HttpLoggingInterceptor createLoggingInterceptor() {
        // BODY level writes the headers and full bodies of every request and response, each line
        // logged as a warning under TAG.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.w(TAG, "log: " + message);
            }
        }).setLevel(HttpLoggingInterceptor.Level.BODY);
        return loggingInterceptor;
    }


    /**
     * 重建网络请求
     */
    class RebuildRequestInterceptor implements Interceptor {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            // Passes on a copy rebuilt from the original request with the same URL, headers and
            // body.
            return chain.proceed(chain.request().newBuilder().build());
        }
    }

}
