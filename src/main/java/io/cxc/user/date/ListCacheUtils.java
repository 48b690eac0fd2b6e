package io.cxc.user.date;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 列表缓存: keeps a list of Serializable items as a file in the app's private files, one file per
 * key, so a draft survives the screen being destroyed.
 */
public class ListCacheUtils {
    private static final String TAG = "ListCacheUtils";

    private static File cacheFile(Context context, String key) {
        File dir = new File(context.getFilesDir(), "list_cache");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, key);
    }

    /**
     * Replaces what was kept under key. The items must be Serializable; a failure is only logged.
     */
    public static void saveList(Context context, List<?> list, String key) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(cacheFile(context, key)))) {
            out.writeObject(new ArrayList<>(list));
        } catch (Exception e) {
            Log.w(TAG, "save " + key, e);
        }
    }

    /**
     * The list kept under key, or null when there is none or it cannot be read.
     */
    @SuppressWarnings("unchecked")
    public static <T> ArrayList<T> loadList(Context context, String key) {
        File file = cacheFile(context, key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return (ArrayList<T>) in.readObject();
        } catch (Exception e) {
            Log.w(TAG, "load " + key, e);
            return null;
        }
    }

    public static <T> ArrayList<T> getList(Context context, String key) {
        return loadList(context, key);
    }
}
