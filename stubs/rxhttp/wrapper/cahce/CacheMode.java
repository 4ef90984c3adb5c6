package rxhttp.wrapper.cahce;

/**
 * Stand-in for RxHttp's cache mode (RxHttp is not served).
 */
public enum CacheMode {
    /**
     * Only one mode here; RxHttp's own enum has more.
     */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
