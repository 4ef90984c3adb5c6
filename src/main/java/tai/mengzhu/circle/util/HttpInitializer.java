/*
 * Configures the global RxHttp client from an Application: cookies persisted under the external
 * cache directory, 10-second connect, read and write timeouts, debug logging, and a response
 * cache.
 */
package tai.mengzhu.circle.util;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.cookie.CookieStore;
import rxhttp.wrapper.param.RxHttp;

public class HttpInitializer {

    static {
        new OkHttpClient.Builder()
                .build();
    }
    public static void init(Application app) {
        File cacheDirectory = new File(app.getExternalCacheDir(), "RxHttpCookie");
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .cookieJar(new CookieStore(cacheDirectory))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
        RxHttp.init(okHttpClient);

        RxHttp.setDebug(true, true);


        // The cache is capped at 1000 * 100 = 100,000 bytes and is read when the network request
        // fails; "time" is left out of cache keys, so requests differing only by it share an
        // entry.
        RxHttpPlugins.setCache(new File(app.getExternalCacheDir(), "RxHttpCache"), 1000 * 100, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        RxHttpPlugins.setExcludeCacheKeys("time");
    }
}
