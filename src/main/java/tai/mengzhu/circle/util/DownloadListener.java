/*
 * Callback pair a download reports to: the saved path on success, or a bare error.
 */
package tai.mengzhu.circle.util;

public interface DownloadListener {

    void onSuccess(String path);
    void onError();

}
