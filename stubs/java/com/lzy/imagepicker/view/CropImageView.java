/**
 * Stand-in for ImagePicker's CropImageView: an image view whose Style names the shape of the crop
 * frame (here only the rectangle; the picker crops to the focus frame's proportions when cropping
 * is on).
 */
package com.lzy.imagepicker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    public enum Style {
        RECTANGLE
    }

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
