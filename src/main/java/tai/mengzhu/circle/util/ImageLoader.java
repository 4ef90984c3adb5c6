/*
 * Downloads a URL to a local file on OkHttp's background thread and reports the outcome to a
 * DownloadListener on the activity's UI thread. Callers go through the single COMPANION instance:
 * load skips the network when the destination already exists, and otherwise enqueues a request
 * whose DownloadCallback streams the body to disk. On success the path is passed to
 * MediaUtils.refreshMedia; on failure the partial file is deleted and a toast is shown.
 */
package tai.mengzhu.circle.util;

import android.app.Activity;
import android.widget.Toast;

import com.quexin.pickmedialib.utils.MediaUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import tai.mengzhu.circle.App;

public final class ImageLoader {

    public static final class Companion {
        private Companion() {
        }

        public final void load(
                Activity activity,
                String sourceUrl,
                String dest,
                final DownloadListener listener ) {

            // The download directory from App is created on every call, whether or not dest lies
            // inside it, and mkdirs' result is not checked.
            File dir = new File(App.getContext().getDownloadPath());
            if (!dir.exists()) {

                dir.mkdirs();
            }
            File destFile = new File(dest);

            // An existing file at dest counts as already downloaded: success is posted to the UI
            // thread and no request is made.
            if (destFile.exists()) {
                activity.runOnUiThread(new NotifyRunnable(listener, dest));
                return;
            }
            Request request = new Request.Builder().url(sourceUrl).build();
            // A new OkHttpClient is built per call, so the RxHttp cookies, timeouts and cache do
            // not apply here; enqueue runs the callback off the main thread.
            new OkHttpClient().newCall(request).enqueue(new DownloadCallback(listener, dest, activity));

        }




        /**
         * Posts success for a file already on disk through runOnUiThread, so listeners can touch
         * views.
         */
        static final class NotifyRunnable implements Runnable {
            final String path;
            final DownloadListener listener;
            NotifyRunnable(DownloadListener listener, String path) {
                this.listener = listener;
                this.path = path;
            }
            @Override
            public final void run() {
                this.listener.onSuccess(this.path);
            }
        }


        /**
         * OkHttp calls these methods on a worker thread, so each listener call and toast is posted
         * back through activity.runOnUiThread.
         */
        public static final class DownloadCallback implements Callback {
            final String path;
            final DownloadListener listener;
            final Activity activity;
            DownloadCallback(DownloadListener listener, String path, Activity activity) {
                this.listener = listener;
                this.path = path;
                this.activity = activity;
            }
            @Override
            public void onFailure(Call call, IOException e) {
                // Toasts must be shown on the main thread
                this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        listener.onError();
                        Toast.makeText(App.getContext(), "下载失败", Toast.LENGTH_LONG).show();
                    }
                });
            }
            @Override
            public void onResponse(Call call, Response response) {

                InputStream inputStream = null;
                FileOutputStream fileOutputStream = null;
                byte[] buffer = new byte[2048];
                File file = new File(this.path);
                try {
                    // A non-2xx status becomes an IOException, so it takes the same
                    // delete-and-report path as a broken stream.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    ResponseBody body = response.body();
                    inputStream = body != null ? body.byteStream() : null;
                    fileOutputStream = new FileOutputStream(file);
                    while (true) {
                        Integer read = inputStream != null ? inputStream.read(buffer) : null;
                        int length = read != null ? read : 0;
                        // -1 marks the end of the body: the file is flushed, passed to
                        // MediaUtils.refreshMedia and success is reported before the loop exits;
                        // any other count is written as read.
                        if (read != null && read == -1) {
                            fileOutputStream.flush();

                            MediaUtils.refreshMedia(App.getContext(), this.path);
                            this.activity.runOnUiThread(new Runnable() {
                                @Override
                                public final void run() {
                                    listener.onSuccess(path);
                                }
                            });

                            break;
                        }
                        fileOutputStream.write(buffer, 0, length);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Removes whatever part of the file was written before the failure.
                    file.delete();
                    this.activity.runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            listener.onError();
                            Toast.makeText(App.getContext(), "下载失败", Toast.LENGTH_LONG).show();

                        }
                    });
                } finally {
                    // Each stream is closed in its own try, so a failing close on one does not
                    // skip the other.
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * The only Companion instance, since its constructor is private.
     */
    public static final Companion COMPANION = new Companion();
}
