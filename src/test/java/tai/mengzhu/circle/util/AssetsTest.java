/*
 * Tests the asset helpers. The audio list must hold one model per audio asset, each paired in
 * order with an image from the database. An asset copy must match byte for byte, and a text read
 * of a missing asset must give an empty string.
 */
package tai.mengzhu.circle.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import tai.mengzhu.circle.Start;
import tai.mengzhu.circle.entity.AudioModel;

@RunWith(RobolectricTestRunner.class)
public class AssetsTest {

    @Test
    public void listsOneAudioModelPerAudioAsset() {
        // Resets the data, so that queryImages reads a fresh copy of the bundled database.
        Start.install();
        List<AudioModel> models = AudioLoader.loadAudioModels();
        List<String> images = DbHelper.queryImages();
        // The assertions show two models, each titled with its file name minus the extension, and
        // each taking the image at the same index of queryImages.
        assertEquals(2, models.size());
        assertEquals("rain", models.get(0).title);
        assertEquals("audio/rain.wav", models.get(0).path);
        assertEquals(images.get(0), models.get(0).img);
        assertEquals("wind", models.get(1).title);
        assertEquals(images.get(1), models.get(1).img);
    }

    @Test
    public void copiesAndReadsAssets() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dest = new File(context.getCacheDir(), "copy.db");
        AssetCopier.copyAsset(context, "data.db", dest.getPath());
        assertArrayEquals(context.getAssets().open("data.db").readAllBytes(), Files.readAllBytes(dest.toPath()));

        assertEquals("壁纸每天一张好壁纸", AssetReader.readAsset("about.txt"));
        assertEquals("", AssetReader.readAsset("missing.txt"));
    }
}
