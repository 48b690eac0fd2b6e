/**
 * Stand-in for zxing-library's CaptureFragment: shows the layout given through
 * CodeUtils.setFragmentArgs. There is no camera here: what the camera sees is the image file named
 * by the setting "stub.camera" (nothing when unset). While the fragment is resumed it decodes that
 * image with zxing core and tells the AnalyzeCallback of a code found, as the library does; an
 * image without a code tells nothing, as a camera keeps looking.
 */
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

public class CaptureFragment extends Fragment {

    private CodeUtils.AnalyzeCallback analyzeCallback;

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getArguments() != null ? getArguments().getInt(CodeUtils.LAYOUT_ID, 0) : 0;
        if (layoutId != 0) {
            return inflater.inflate(layoutId, container, false);
        }
        TextView placeholder = new TextView(inflater.getContext());
        placeholder.setText("相机不可用");
        placeholder.setTextColor(Color.WHITE);
        placeholder.setBackgroundColor(Color.BLACK);
        placeholder.setGravity(Gravity.CENTER);
        return placeholder;
    }

    @Override
    public void onResume() {
        super.onResume();
        final String frame = System.getProperty("stub.camera");
        if (frame != null && getView() != null) {
            getView().post(new Runnable() {
                @Override
                public void run() {
                    scan(frame);
                }
            });
        }
    }

    private void scan(String frame) {
        Bitmap bitmap = BitmapFactory.decodeFile(frame);
        if (!isResumed() || analyzeCallback == null || bitmap == null) {
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Result result;
        try {
            result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels))));
        } catch (ReaderException e) {
            return;
        }
        if (TextUtils.isEmpty(result.getText())) {
            analyzeCallback.onAnalyzeFailed();
        } else {
            analyzeCallback.onAnalyzeSuccess(bitmap, result.getText());
        }
    }
}
