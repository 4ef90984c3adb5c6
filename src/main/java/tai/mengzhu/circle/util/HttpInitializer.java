package tai.mengzhu.circle.util;

import android.app.Application;

import h.e_2;
import h.f.b.b;
import h.f.e.a;
import h.f.i.p;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpInitializer {

    static {
        new OkHttpClient.Builder()
                .build();
    }
    public static void init(Application app) {
        File cacheDirectory = new File(app.getExternalCacheDir(), "RxHttpCookie");
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .cookieJar(new a(cacheDirectory))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
        p.m(okHttpClient);

        p.p(true, true);


        e_2.h(new File(app.getExternalCacheDir(), "RxHttpCache"), 1000 * 100, b.REQUEST_NETWORK_FAILED_READ_CACHE);
        e_2.j("time");
    }
}
