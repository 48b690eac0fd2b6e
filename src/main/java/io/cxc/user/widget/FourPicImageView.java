/*
 * Shows one to four image URLs in a layout with separate pre-built groups for one, two, three and
 * four images. setImageUrlArray loads the URLs with Glide into the group that matches the count
 * and hides every other group. Longer arrays show only their first four entries.
 */
package io.cxc.user.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import io.cxc.user.R;

public class FourPicImageView extends LinearLayout {
    /**
     * Kept for Glide.with in each load.
     */
    private Context context;

    private ImageView image1; // 1张图片使用此控件

    private View layout2;

    private ImageView twoImage1;

    private ImageView twoImage2; // 2张图片使用此控件

    private View layout3;

    private ImageView threeImage1;

    private ImageView threeImage2;

    private ImageView threeImage3; // 3张图片使用此控件

    private View layout4;

    private ImageView fourImage1;

    private ImageView fourImage2;

    private ImageView fourImage3;

    private ImageView fourImage4; // 4张图片使用此控件

    public FourPicImageView(Context context) {
        this(context, null);
    }

    public FourPicImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FourPicImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // View.inflate with this as root attaches the layout's views directly to this LinearLayout
        // before bindViews looks them up.
        View rootView = View.inflate(context, R.layout.layout_four_pic, this);
        bindViews(rootView);
    }

    private void bindViews(View rootView) {
        image1 = (ImageView) rootView.findViewById(R.id.image_1);
        layout2 = rootView.findViewById(R.id.layout_2);
        twoImage1 = (ImageView) rootView.findViewById(R.id.two_image_1);
        twoImage2 = (ImageView) rootView.findViewById(R.id.two_image_2);
        layout3 = rootView.findViewById(R.id.layout_3);
        threeImage1 = (ImageView) rootView.findViewById(R.id.three_image_1);
        threeImage2 = (ImageView) rootView.findViewById(R.id.three_image_2);
        threeImage3 = (ImageView) rootView.findViewById(R.id.three_image_3);
        layout4 = rootView.findViewById(R.id.layout_4);
        fourImage1 = (ImageView) rootView.findViewById(R.id.four_image_1);
        fourImage2 = (ImageView) rootView.findViewById(R.id.four_image_2);
        fourImage3 = (ImageView) rootView.findViewById(R.id.four_image_3);
        fourImage4 = (ImageView) rootView.findViewById(R.id.four_image_4);
    }

    /**
     * 设置图片
     */
    public void setImageUrlArray(String[] urlArray) {
        // A null array throws here. An empty array loads nothing and ends with all four groups
        // hidden.
        int length = urlArray.length;
        // four or more urls show the first four
        switch (Math.min(length, 4)) {
            case 4:
                Glide.with(context).load(urlArray[0]).into(fourImage1);
                Glide.with(context).load(urlArray[1]).into(fourImage2);
                Glide.with(context).load(urlArray[2]).into(fourImage3);
                Glide.with(context).load(urlArray[3]).into(fourImage4);
                break;
            case 3:
                Glide.with(context).load(urlArray[0]).into(threeImage1);
                Glide.with(context).load(urlArray[1]).into(threeImage2);
                Glide.with(context).load(urlArray[2]).into(threeImage3);
                break;
            case 2:
                Glide.with(context).load(urlArray[0]).into(twoImage1);
                Glide.with(context).load(urlArray[1]).into(twoImage2);
                break;
            case 1:
                Glide.with(context).load(urlArray[0]).into(image1);
                break;
            // Only reached when the array is empty.
            default:
                break;
        }

        // Visibility uses the raw length, so with six URLs layout4 still shows because length is
        // at least 4. Views in hidden groups keep whatever Glide put into them on an earlier call.
        image1.setVisibility(length == 1 ? VISIBLE : GONE);
        layout2.setVisibility(length == 2 ? VISIBLE : GONE);
        layout3.setVisibility(length == 3 ? VISIBLE : GONE);
        layout4.setVisibility(length >= 4 ? VISIBLE : GONE);
    }

}
