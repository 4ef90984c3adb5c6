/*
 * Launches the activity that the manifest marks as launcher under Robolectric and prints each type
 * with its image count. It also gives other tests install, which resets the app's data directory
 * first.
 */
package tai.mengzhu.circle;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.jinjhm.xnaoiu.iga.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import tai.mengzhu.circle.adapter.Tab4Adapter;
import tai.mengzhu.circle.entity.Tab4Model;

/**
 * Starts the app under Robolectric, its host here: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /**
     * The installer's part: a fresh /data/data/<package>, so the first query copies data.db from the assets.
     */
    public static void install() {
        File dir = new File("/data/data/" + RuntimeEnvironment.getApplication().getPackageName());
        delete(dir);
        dir.mkdirs();
    }

    /**
     * Deletes depth first, because File.delete fails on a directory that still has entries.
     * listFiles returns null for a plain file or a missing path, which ends the recursion.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) delete(child);
        }
        file.delete();
    }

    @Test
    public void start() throws Exception {
        install();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class is taken from the launch intent, so the test starts whatever activity the
        // manifest marks as launcher.
        Class<?> activity = Class.forName(launch.getComponent().getClassName());
        // setup drives the activity through create to resume, so initViews has filled the list
        // before it is looked up.
        RecyclerView list = Robolectric.buildActivity(activity.asSubclass(android.app.Activity.class), launch)
                .setup().get().findViewById(R.id.list);
        for (Tab4Model model : ((Tab4Adapter) list.getAdapter()).getData()) {
            System.out.println(model.type + ": " + model.imgs.size());
        }
    }
}
