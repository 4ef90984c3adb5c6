/*
 * Tests the HTTP client set up when the app starts. Cookie and cache folders must sit under the
 * external cache dir, and connect, read and write timeouts must all be 10 seconds. The debug flag
 * must be on and the cache limit 100000. The cache mode must fall back to the cache on network
 * failure, with the time parameter left out of cache keys.
 */
package tai.mengzhu.circle.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Collections;

import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.cookie.CookieStore;
import rxhttp.wrapper.param.RxHttp;

@RunWith(RobolectricTestRunner.class)
public class HttpInitializerTest {

    @Test
    public void appStartSetsUpHttp() {
        // No setup is needed, because Robolectric creates the application and App.onCreate runs
        // HttpInitializer.init before the test.
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(new File(app.getExternalCacheDir(), "RxHttpCookie"), ((CookieStore) RxHttp.client.cookieJar()).dir);
        assertEquals(10000, RxHttp.client.connectTimeoutMillis());
        assertEquals(10000, RxHttp.client.readTimeoutMillis());
        assertEquals(10000, RxHttp.client.writeTimeoutMillis());
        assertTrue(RxHttp.debug);
        assertEquals(new File(app.getExternalCacheDir(), "RxHttpCache"), RxHttpPlugins.cacheDir);
        assertEquals(100000, RxHttpPlugins.maxSize);
        assertEquals(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE, RxHttpPlugins.cacheMode);
        assertEquals(Collections.singletonList("time"), RxHttpPlugins.excludeKeys);
    }
}
