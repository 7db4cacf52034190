package com.misarex.younixiaoyuan.api.base;

import android.util.Log;

import com.misarex.younixiaoyuan.app.MyApp;

import d.ae;
import d.c_2;
import d.w;
import d.z;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class BaseApi {
    public static String TAG = BaseApi.class.getSimpleName();
    private z client;

    public z getClient() {
        return client;
    }

    /**
     * MyApp's context must already be set, because the cache directory comes from it.
     */
    public BaseApi() {
        //设置缓存目录
        File cacheDirectory = new File(MyApp.getContext().getCacheDir(), "response");
        // 10 * 1024 * 1024 gives a 10 MiB response cache in cacheDir/response.
        c_2 cc = new c_2(cacheDirectory, 10 * 1024 * 1024);
        //开始创建client
        z.a_2 builder = new z.a_2();
        //设置网络超时10秒
        builder.a(10L, TimeUnit.SECONDS);
        builder.b(10L, TimeUnit.SECONDS);
        builder.c(10L, TimeUnit.SECONDS);
        builder.a(new RebuildRequestInterceptor());
        builder.a(createLoggingInterceptor());
        builder.a(cc);
        client = builder.c();
    }

    /**
     * 日志拦截器
     */
    public d.b.a_2 createLoggingInterceptor() {
        d.b.a_2 loggingInterceptor = new d.b.a_2(new d.b.a_2.b_2() {
            @Override
            public void a(String message) {
                // At BODY level, every header and body line passes through here to the warn log.
                Log.w(TAG, "log: " + message);
            }
        }).a(d.b.a_2.a_3.BODY);
        return loggingInterceptor;
    }


    /**
     * 重建网络请求
     */
    class RebuildRequestInterceptor implements w {
        @Override
        public ae intercept(w.a_2 chain) throws IOException {
            // Passes a rebuilt copy of the incoming request on down the chain.
            return chain.a(chain.a().f().d());
        }
    }

}
