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

import h.e_2;
import h.f.b.b;
import h.f.e.a;
import h.f.i.p;

@RunWith(RobolectricTestRunner.class)
public class HttpInitializerTest {

    @Test
    public void appStartSetsUpHttp() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(new File(app.getExternalCacheDir(), "RxHttpCookie"), ((a) p.client.cookieJar()).dir);
        assertEquals(10000, p.client.connectTimeoutMillis());
        assertEquals(10000, p.client.readTimeoutMillis());
        assertEquals(10000, p.client.writeTimeoutMillis());
        assertTrue(p.debug);
        assertEquals(new File(app.getExternalCacheDir(), "RxHttpCache"), e_2.cacheDir);
        assertEquals(100000, e_2.maxSize);
        assertEquals(b.REQUEST_NETWORK_FAILED_READ_CACHE, e_2.cacheMode);
        assertEquals(Collections.singletonList("time"), e_2.excludeKeys);
    }
}
