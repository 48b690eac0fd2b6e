/*
 * Shows one to four images from relative paths in one of four prebuilt arrangements: one large
 * picture, two side by side, one beside a stacked pair, or a two-by-two grid. The constructor
 * inflates the layout into this view and caches every group and image view. setImageUrlArray then
 * picks the arrangement from the array length, loads each path with Glide after prefixing a fixed
 * host string, and shows only the matching group.
 */
package io.cxc.user.weight;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import io.cxc.user.R;

public class FourPicImageView extends LinearLayout {
    private Context mContext;
    private ImageView mIvSinglePic;
    private View mLlTwoContent;
    private ImageView mIvTwoLeft;
    private ImageView mIvTwoRight;
    private View mLlThreeContent;
    private ImageView mIvThreeLeft;
    private ImageView mIvThreeRightUp;
    private ImageView mIvThreeRightDown;
    private View mLlFourContent;
    private ImageView mIvFourLeftUp;
    private ImageView mIvFourLeftDown;
    private ImageView mIvFourRightUp;
    private ImageView mIvFourRightDown;

    public FourPicImageView(Context context) {
        this(context, null);
    }

    public FourPicImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FourPicImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Inflating with this view as root attaches the layout's children directly to this
        // LinearLayout, so initView finds every id among them.
        View view = inflate(context, R.layout.layout_four_pic_view, this);
        initView(view);
    }

    private void initView(View view) {
        mIvSinglePic = view.findViewById(R.id.iv_single_pic);

        mLlTwoContent = view.findViewById(R.id.ll_two_content);
        mIvTwoLeft = view.findViewById(R.id.iv_two_left);
        mIvTwoRight = view.findViewById(R.id.iv_two_right);

        mLlThreeContent = view.findViewById(R.id.ll_three_content);
        mIvThreeLeft = view.findViewById(R.id.iv_three_left);
        mIvThreeRightUp = view.findViewById(R.id.iv_three_right_up);
        mIvThreeRightDown = view.findViewById(R.id.iv_three_right_down);

        mLlFourContent = view.findViewById(R.id.ll_four_content);
        mIvFourLeftUp = view.findViewById(R.id.iv_four_left_up);
        mIvFourLeftDown = view.findViewById(R.id.iv_four_left_down);
        mIvFourRightUp = view.findViewById(R.id.iv_four_right_up);
        mIvFourRightDown = view.findViewById(R.id.iv_four_right_down);
    }

    /**
     * The array must not be null, because its length is read first. Each call resets the
     * visibility of all four groups, so a view reused with a different count hides the group it
     * showed before, for example the grid when going from four paths to two. Images loaded earlier
     * into views that are now hidden are left in place.
     */
    public void setImageUrlArray(String[] urlArray) {
        int length = urlArray.length;

        switch (length) {
            case 1:
                Glide.with(mContext).load("http://api.example" + urlArray[0]).into(mIvSinglePic);
                break;
            case 2:
                Glide.with(mContext).load("http://api.example" + urlArray[0]).into(mIvTwoLeft);
                Glide.with(mContext).load("http://api.example" + urlArray[1]).into(mIvTwoRight);
                break;
            case 3:
                Glide.with(mContext).load("http://api.example" + urlArray[0]).into(mIvThreeLeft);
                Glide.with(mContext).load("http://api.example" + urlArray[1]).into(mIvThreeRightUp);
                Glide.with(mContext).load("http://api.example" + urlArray[2]).into(mIvThreeRightDown);
                break;
            // Reached for zero paths or for more than four. With more than four only the first
            // four are shown, and with an empty array nothing is loaded.
            default:
                if (length >= 4) {
                    Glide.with(mContext).load("http://api.example" + urlArray[0]).into(mIvFourLeftUp);
                    Glide.with(mContext).load("http://api.example" + urlArray[1]).into(mIvFourLeftDown);
                    Glide.with(mContext).load("http://api.example" + urlArray[2]).into(mIvFourRightUp);
                    Glide.with(mContext).load("http://api.example" + urlArray[3]).into(mIvFourRightDown);
                }
                break;
        }

        // Worked case: three paths make only the three-picture group VISIBLE and the others GONE.
        // An empty array leaves all four groups GONE, so the view shows nothing.
        mIvSinglePic.setVisibility(length == 1 ? VISIBLE : GONE);
        mLlTwoContent.setVisibility(length == 2 ? VISIBLE : GONE);
        mLlThreeContent.setVisibility(length == 3 ? VISIBLE : GONE);
        mLlFourContent.setVisibility(length < 4 ? GONE : VISIBLE);

    }
}
