/**
 * Stand-in for bither's NativeUtil (a JNI front for libjpeg): compresses a bitmap to a JPEG file,
 * here with Android's own JPEG encoder.
 */
package net.bither.util;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

public class NativeUtil {

    private static final int DEFAULT_QUALITY = 95;

    public static void compressBitmap(Bitmap bit, String fileName) {
        if (bit == null) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(fileName)) {
            bit.compress(Bitmap.CompressFormat.JPEG, DEFAULT_QUALITY, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
