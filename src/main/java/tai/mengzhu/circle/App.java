/*
 * Application subclass that stores itself in a static field in onCreate and runs the HTTP setup
 * there. Until then getContext returns null.
 */
package tai.mengzhu.circle;

import android.app.Application;
import android.os.Environment;

import tai.mengzhu.circle.util.HttpInitializer;

public class App extends Application {

    private static App context;

    public static App getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        HttpInitializer.init(this);
    }

    /**
     * 壁纸保存目录
     */
    public String getDownloadPath() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath();
    }
}
