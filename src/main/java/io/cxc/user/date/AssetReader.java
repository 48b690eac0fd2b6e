/*
 * Reads a text file from the app's assets into one String, using the platform default charset.
 */
package io.cxc.user.date;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AssetReader {

    public String readAssetText(Context context, String fileName) {
        StringBuilder txt = new StringBuilder();
        AssetManager assets = context.getAssets();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(assets.open(fileName)))) {
            String text;
            // Lines are appended without separators, so line breaks are dropped. On IOException
            // the text read so far, possibly empty, is returned.
            while (null != (text = reader.readLine())) {
                txt.append(text);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return txt.toString();
    }
}
