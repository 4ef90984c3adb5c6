package rxhttp;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import rxhttp.wrapper.cahce.CacheMode;

/**
 * Stand-in for RxHttp's cache settings (RxHttp is not served).
 */
public final class RxHttpPlugins {

    public static File cacheDir;
    public static long maxSize;
    public static CacheMode cacheMode;
    public static List<String> excludeKeys;

    /**
     * Only stores the values; RxHttp itself opens a disk cache in the directory.
     */
    public static void setCache(File dir, long size, CacheMode mode) {
        cacheDir = dir;
        maxSize = size;
        cacheMode = mode;
    }

    /**
     * Request parameters left out of the cache key.
     */
    public static void setExcludeCacheKeys(String... keys) {
        excludeKeys = Arrays.asList(keys);
    }
}
