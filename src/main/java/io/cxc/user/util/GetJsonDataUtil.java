/*
 * Reads a text file from the app's assets into one string.
 */
package io.cxc.user.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

// 获取json 字符串
public class GetJsonDataUtil {

    public  String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                // readLine strips line breaks and none are added back, so lines join end to end.
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            // On a missing file or read error, the stack trace is printed and whatever was read so
            // far is returned, which may be an empty string.
            e.printStackTrace();
        }

        return stringBuilder.toString();
    }
}
