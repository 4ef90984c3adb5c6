package h.f.i;

import okhttp3.OkHttpClient;

/**
 * Stand-in for RxHttp's setup (RxHttp is not served), under the name the app imports.
 */
public final class p {

    public static OkHttpClient client;
    public static boolean debug;
    public static boolean segmentPrint;

    public static void m(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static void p(boolean debug, boolean segmentPrint) {
        p.debug = debug;
        p.segmentPrint = segmentPrint;
    }
}
