/*
 * Builds the audio list by pairing each file in the assets' audio folder, in the order
 * AssetManager lists them, with the image at the same index from DbHelper.queryImages. Any
 * exception is printed and the list built so far is returned.
 */
package tai.mengzhu.circle.util;

import java.util.ArrayList;
import java.util.List;

import tai.mengzhu.circle.App;
import tai.mengzhu.circle.entity.AudioModel;

public class AudioLoader {

    public static List<AudioModel> loadAudioModels() {
        List<AudioModel> list = new ArrayList<>();
        try {

            String[] fileNames = App.getContext().getAssets().list("audio");
            List<String> images = DbHelper.queryImages();

            if (fileNames != null && fileNames.length > 0&&images.size()>=fileNames.length-1) {

                for (int i = 0; i < fileNames.length; i++) {
                    AudioModel audioModel = new AudioModel();

                    // The title is the file name without its last extension, so "song.mp3" becomes
                    // "song"; a name with no dot makes lastIndexOf return -1, substring throws,
                    // and the catch ends the loop.
                    audioModel.title = fileNames[i].substring(0, fileNames[i].lastIndexOf("."));
                    audioModel.path = "audio/" + fileNames[i];
                    audioModel.img = images.get(i);
                    list.add(audioModel);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
