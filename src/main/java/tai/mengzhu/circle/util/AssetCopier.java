/*
 * Copies one packaged asset byte for byte to a file path, reading through the context's
 * AssetManager in 1024-byte chunks; any exception is printed and swallowed, so callers get no
 * failure signal.
 */
package tai.mengzhu.circle.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class AssetCopier {


    public static void copyAsset(Context mContext, String mAssetPath, String mDest) {
        try {
            InputStream myInput;
            AssetManager assetManager = mContext.getAssets();
            myInput = assetManager.open(mAssetPath);
            File destFile = new File(mDest);
            FileOutputStream myOutput = new FileOutputStream(destFile);
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 only at end of stream, and only the length actually read is written,
            // since the last chunk is usually shorter than the buffer.
            while ((length = myInput.read(buffer)) != -1) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
            myInput.close();
            myOutput.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
