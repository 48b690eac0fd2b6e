/*
 * Supplies locations for saved JPEG pictures: either a fixed pic.jpg in app-internal storage, or a
 * new timestamp-named file in a FzfAgent folder on external storage.
 */
package io.cxc.user.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileUtil {

    /**
     * Returns the same path on every call, so each save overwrites the previous picture.
     */
    public static File getSaveFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");

    }

    public static File getSaveFile() {
        String fileName = getFileName();
        return new File(fileName);
    }

    public static String getFileName() {
        if (SDCardUtil.isSDCardEnable()) {
            //通用的获取sd卡根目录的方法
            String dirs = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator + "FzfAgent";

            File file = new File(dirs);
            if (!file.exists()) { // 如果文件夹不存在
                file.mkdirs(); // 创建文件夹
            }

            // The name comes from the current milliseconds, so two calls within the same
            // millisecond produce the same path.
            String fileName = dirs + File.separator + System.currentTimeMillis() + ".jpg";
            return fileName;
        }

        return "";
    }
}
