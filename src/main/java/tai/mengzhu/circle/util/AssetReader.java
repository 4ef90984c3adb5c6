/*
 * Reads a text asset through the application context and returns its contents as one string, or
 * whatever was read before an exception, which is printed rather than thrown.
 */
package tai.mengzhu.circle.util;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import tai.mengzhu.circle.App;

public class AssetReader {

    public static String readAsset(String asset) {
        StringBuffer sb = new StringBuffer();
        try {
            InputStream in = App.getContext().getAssets().open(asset);
            InputStreamReader inputStreamReader = new InputStreamReader(in);
            BufferedReader br = new BufferedReader(inputStreamReader);
            String line;
            while ((line = br.readLine()) != null) {
                // readLine strips line terminators and none are added back, so a two-line asset
                // "a" and "b" comes back as "ab".
                sb.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
}
