/*
 * Answers read-only queries against a bundled SQLite file, data.db, which is copied from assets
 * into the app's databases directory the first time it is needed. Every static query builds a
 * throwaway DbHelper, calls openDatabase, runs one rawQuery and maps each cursor row into a list,
 * so the copy runs lazily on whichever query comes first. Columns are looked up by name with
 * getColumnIndex in the tables datamodel, lovebizhi, huashumodel and txmodel.
 */
package tai.mengzhu.circle.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import tai.mengzhu.circle.App;
import tai.mengzhu.circle.entity.DataModel;

public class DbHelper {
    public static List<DataModel> queryModels(int position,int page,int pageSize) {
        DbHelper  openHelper = new DbHelper();
        SQLiteDatabase database = openHelper.openDatabase(App.getContext());
        // SQLite's "limit a,b" means offset a, count b, and page is bound as the offset itself:
        // page 20 with pageSize 10 returns rows 21 through 30. Each model also gets position as
        // its flag.
        Cursor cursor = database.rawQuery("select * from datamodel limit ?,?", new String[]{(page ) + "", (pageSize + "")});
        List<DataModel> list = new ArrayList<>();
        // moveToFirst is false for an empty result, so an empty list is returned without entering
        // the do-while.
        if (cursor.moveToFirst()) {
            do {
                DataModel model = new DataModel();
                model.title = cursor.getString(cursor.getColumnIndex("title"));
                model.img = cursor.getString(cursor.getColumnIndex("img"));
                model.content = cursor.getString(cursor.getColumnIndex("content"));
                model.flag = position;
                list.add(model);
            } while (cursor.moveToNext());
        }
        return list;
    }

    /**
     * 查询爱壁纸
     */
    public static List<String> queryImages() {
        DbHelper openHelper = new DbHelper();
        SQLiteDatabase database = openHelper.openDatabase(App.getContext());
        Cursor cursor = database.rawQuery("select * from lovebizhi ", null);
        List<String> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                // Only the smallImg column is collected, in table order; AudioLoader pairs these
                // with audio files by index.
                list.add(cursor.getString(cursor.getColumnIndex("smallImg")));
            } while (cursor.moveToNext());
        }
        return list;
    }

    public static List<DataModel> queryModelsByType(String type) {
        DbHelper openHelper = new DbHelper();
        SQLiteDatabase database = openHelper.openDatabase(App.getContext());
        Cursor cursor = database.rawQuery("select * from huashumodel where type =?", new String[]{type});
        List<DataModel> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                DataModel model = new DataModel();
                model.title = cursor.getString(cursor.getColumnIndex("title"));
                model.content = cursor.getString(cursor.getColumnIndex("content"));
                list.add(model);
            } while (cursor.moveToNext());
        }
        return list;
    }

    public static List<String> queryTypes() {

        DbHelper openHelper = new DbHelper();
        SQLiteDatabase database = openHelper.openDatabase(App.getContext());
        // Grouping by type yields one row per distinct type value.
        Cursor cursor = database.rawQuery("select type from txmodel group by type ", null);
        List<String> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                list.add(cursor.getString(cursor.getColumnIndex("type")));
            } while (cursor.moveToNext());
        }
        return list;
    }

    public static List<String> queryImagesByType(String type, int pageSize) {
        DbHelper openHelper = new DbHelper();
        SQLiteDatabase database = openHelper.openDatabase(App.getContext());
        // Only a limit is bound, so this returns the first pageSize img values of the given type,
        // with no offset.
        Cursor cursor = database.rawQuery("select * from txmodel where type = ? limit ?", new String[]{type, (pageSize + "")});
        List<String> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                list.add(cursor.getString(cursor.getColumnIndex("img")));
            } while (cursor.moveToNext());
        }
        return list;
    }

    public SQLiteDatabase openDatabase(Context context) {

        // The database lives at /data/data/<package>/databases/data.db; once that file exists it
        // is opened directly and the asset is never copied again, so a replaced asset has no
        // effect on a device that already holds the file.
        String pathStr = "/data/data/" + context.getPackageName() + "/databases";
        String path = pathStr + "/data.db";
        File database = new File(path);
        if (database.exists()) {
            Log.i("test", "存在数据库");
            return SQLiteDatabase.openOrCreateDatabase(database, null);
        } else {
            File pathFile = new File(pathStr);
            Log.i("test", "pathStr=" + pathFile);
            // mkdir creates only the last directory and returns false if it already exists; the
            // result is only logged, and copying proceeds either way.
            boolean mkdir = pathFile.mkdir();
            Log.i("test", mkdir ? "创建成功" : "创建失败");
            try {
                InputStream is = context.getAssets().open("data.db");
                Log.i("test", is + "");
                FileOutputStream fos = new FileOutputStream(database);
                byte[] buffer = new byte[1024];
                int count = 0;
                while ((count = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);
                }
                fos.flush();
                fos.close();
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
                // An IOException while copying returns null instead of a database.
                return null;
            }

        }
        // After a successful copy, the recursive call finds the file present and takes the open
        // branch.
        return openDatabase(context);
    }
}
