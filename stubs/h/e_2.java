package h;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import h.f.b.b;

/**
 * Stand-in for RxHttp's cache settings (RxHttp is not served), under the name the app imports.
 */
public final class e_2 {

    public static File cacheDir;
    public static long maxSize;
    public static b cacheMode;
    public static List<String> excludeKeys;

    public static void h(File dir, long size, b mode) {
        cacheDir = dir;
        maxSize = size;
        cacheMode = mode;
    }

    /**
     * Request parameters left out of the cache key.
     */
    public static void j(String... keys) {
        excludeKeys = Arrays.asList(keys);
    }
}
