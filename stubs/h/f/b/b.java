package h.f.b;

/**
 * Stand-in for RxHttp's cache mode (RxHttp is not served), under the name the app imports.
 */
public enum b {
    REQUEST_NETWORK_FAILED_READ_CACHE
}
