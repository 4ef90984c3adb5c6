package tai.mengzhu.circle.util;

import java.util.ArrayList;
import java.util.List;

import tai.mengzhu.circle.App;
import tai.mengzhu.circle.entity.AudioModel;

public class AudioLoader {

    public static List<AudioModel> loadAudioModels() {
        List<AudioModel> list = new ArrayList<>();
        try {

            String[] strings = App.getContext().getAssets().list("audio");
            List<String> images = DbHelper.queryImages();

            if (strings != null && strings.length > 0&&images.size()>=strings.length-1) {

                for (int i = 0; i < strings.length; i++) {
                    AudioModel audioModel = new AudioModel();

                    audioModel.title = strings[i].substring(0, strings[i].lastIndexOf("."));
                    audioModel.path = "audio/" + strings[i];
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
