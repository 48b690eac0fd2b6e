/*
 * Shows one user comment on a shop: avatar, name, time, text, and the score both as "N分" text and
 * on a RatingBar. It can show up to four pictures. The comma-separated image list is split, and
 * its first one to four paths are loaded into four fixed image views, while the unused views are
 * hidden. Each picture view is tagged with the full unsplit list and shares one click listener.
 * That listener maps the tapped view to an index from 0 to 3 and passes the index and the list to
 * the callback.
 */
package io.cxc.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import io.cxc.user.R;
import io.cxc.user.bean.MerchantCommentBean;
import io.cxc.user.widget.RatingBar;

public class UserCommerntListAdapter extends BaseQuickAdapter<MerchantCommentBean.DataBean.DatasBean, BaseViewHolder> {

    /**
     * Context from the constructor, used by every Glide load in convert.
     */
    private Context mContext;

    public UserCommerntListAdapter(Context context) {
        super(R.layout.item_user_comment);
        mContext = context;
    }

    private OnItemImageViewClicklistener mListener;


    /**
     * pos is the tapped slot, 0 for iv_pic1 through 3 for iv_pic4, and imageUrls is the unsplit
     * comma-separated string, so the receiver splits it itself.
     */
    public interface OnItemImageViewClicklistener {
        void onViewClick(int pos, String imageUrls);
    }


    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Taps are ignored when no callback is set or when the row's image list is empty or
            // null.
            if (mListener == null) return;

            String imageUrls = (String) v.getTag(R.id.indexTag);
            if (TextUtils.isEmpty(imageUrls)) return;

            // Any view id other than the four picture ids falls to default and does nothing.
            switch (v.getId()) {

                case R.id.iv_pic1: {
                    mListener.onViewClick(0, imageUrls);

                }

                break;
                case R.id.iv_pic2: {
                    mListener.onViewClick(1, imageUrls);

                }

                break;
                case R.id.iv_pic3: {

                    mListener.onViewClick(2, imageUrls);
                }

                break;
                case R.id.iv_pic4: {
                    mListener.onViewClick(3, imageUrls);

                }

                break;
                default:
                    break;
            }

        }
    };


    @Override
    protected void convert(BaseViewHolder helper, MerchantCommentBean.DataBean.DatasBean item) {
        //4张图片
        helper.getView(R.id.ll_pic_layout);
        QMUIRadiusImageView imageView = helper.getView(R.id.qiv_avatar);
        Glide.with(mContext).load("http://api.example" + item.getPortrait()).into(imageView);
        helper.setText(R.id.tv_name, item.getNickname())
                .setText(R.id.tv_time, item.getShop_add_time())
                .setText(R.id.tv_comment, item.getShop_comment())
                .setText(R.id.tv_point, item.getShop_starts() + "分");
        RatingBar ratingBar = helper.getView(R.id.ratingBar);
        // The score is turned into text and parsed back to a float, so 4 becomes "4" and then 4.0;
        // a non-numeric value makes parseFloat throw NumberFormatException.
        ratingBar.setSelectedNumber(Float.parseFloat("" + item.getShop_starts()));
        final ImageView iv1 = helper.getView(R.id.iv_pic1);
        // Tags are set on every bind so a recycled view reports the current row's images.
        iv1.setTag(R.id.indexTag, item.getShop_user_img());
        iv1.setOnClickListener(mOnClickListener);
        final ImageView iv2 = helper.getView(R.id.iv_pic2);
        iv2.setTag(R.id.indexTag, item.getShop_user_img());
        iv2.setOnClickListener(mOnClickListener);
        final ImageView iv3 = helper.getView(R.id.iv_pic3);
        iv3.setTag(R.id.indexTag, item.getShop_user_img());
        iv3.setOnClickListener(mOnClickListener);
        final ImageView iv4 = helper.getView(R.id.iv_pic4);
        iv4.setTag(R.id.indexTag, item.getShop_user_img());
        iv4.setOnClickListener(mOnClickListener);

        // a comment without pictures yields no entries instead of one empty path
        String[] strings = TextUtils.isEmpty(item.getShop_user_img()) ? new String[0] : item.getShop_user_img().split(",");
        // String.split drops trailing empty entries, so "a.jpg," counts as one picture;
        // "a.jpg,b.jpg,c.jpg" gives 3, which shows iv1 to iv3 and hides iv4.
        int len = strings.length;
        // An empty or null list gives length 0, and all four views are hidden.
        if (len <= 0) {
            iv1.setVisibility(View.GONE);
            iv2.setVisibility(View.GONE);
            iv3.setVisibility(View.GONE);
            iv4.setVisibility(View.GONE);
        }

        if (len == 1) {
            iv1.setVisibility(View.VISIBLE); //1
            iv2.setVisibility(View.GONE);
            iv3.setVisibility(View.GONE);
            iv4.setVisibility(View.GONE);

            Glide.with(mContext).load("http://api.example" + strings[0]).into(iv1);
        }
        if (len == 2) {
            iv1.setVisibility(View.VISIBLE); //2
            iv2.setVisibility(View.VISIBLE);
            iv3.setVisibility(View.GONE);
            iv4.setVisibility(View.GONE);

            Glide.with(mContext).load("http://api.example" + strings[0]).into(iv1);
            Glide.with(mContext).load("http://api.example" + strings[1]).into(iv2);
        }
        if (len == 3) {
            iv1.setVisibility(View.VISIBLE);//3
            iv2.setVisibility(View.VISIBLE);
            iv3.setVisibility(View.VISIBLE);
            iv4.setVisibility(View.GONE);

            Glide.with(mContext).load("http://api.example" + strings[0]).into(iv1);
            Glide.with(mContext).load("http://api.example" + strings[1]).into(iv2);
            Glide.with(mContext).load("http://api.example" + strings[2]).into(iv3);
        }
        // Five or more paths still fill only four slots; the extra paths are not shown but stay in
        // the tag string passed to the callback.
        if (len >= 4) {
            iv1.setVisibility(View.VISIBLE);
            iv2.setVisibility(View.VISIBLE);
            iv3.setVisibility(View.VISIBLE);
            iv4.setVisibility(View.VISIBLE);

            Glide.with(mContext).load("http://api.example" + strings[0]).into(iv1);
            Glide.with(mContext).load("http://api.example" + strings[1]).into(iv2);
            Glide.with(mContext).load("http://api.example" + strings[2]).into(iv3);
            Glide.with(mContext).load("http://api.example" + strings[3]).into(iv4);
        }
    }

    /**
     * Can be set at any time, because the shared click listener reads the field on each tap.
     */
    public void setOnItemImageViewClicklistener(OnItemImageViewClicklistener listener) {
        mListener = listener;
    }
}
