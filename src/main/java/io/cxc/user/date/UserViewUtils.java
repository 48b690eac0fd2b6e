/*
 * Binds user data to views. It loads images into an ImageView with Glide and writes sex and
 * real-name status as Chinese labels into a TextView. setRealNameStatus also saves the status
 * under the preference key "is_realname" through SpUtils.
 */
package io.cxc.user.date;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import io.cxc.user.R;
import io.cxc.user.base.BaseApplication;

public class UserViewUtils {

    /**
     * Every load skips Glide's memory cache and its animation. A null URL loads nothing and leaves
     * the view's current image in place. A URL that does not contain "http" is treated as a path
     * and prefixed with the host returned by BaseApplication.getImageHost.
     */
    public static void loadImage(ImageView imageView, String imageUrl) {
        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .skipMemoryCache(true);

        if (null != imageUrl) {
            if (imageUrl.contains("http")) {
                Glide.with(imageView.getContext()).load(imageUrl).apply(options).into(imageView);

            } else {
                Glide.with(imageView.getContext()).load(BaseApplication.getInstance().getImageHost("http://image.example/") + imageUrl).apply(options).into(imageView);

            }
        }

    }



    /**
     * 0 shows 女 and 1 shows 男. Any other value clears the text.
     */
    public static void setSex(TextView view, int sex) {
        if (sex == 0) {
            view.setText("女");
        } else if (sex == 1) {
            view.setText("男");
        } else {
            view.setText("");
        }
    }


    /**
     * Each call both saves the status to preferences and displays it. Only 0 and 1 are stored as
     * given. Any other value, negative ones included, is stored and shown as 2, the verified
     * state, in green.
     */
    public static void setRealNameStatus(TextView view, int realNameStatus) {
        if (realNameStatus == 0) {
            SpUtils.put(view.getContext(), "is_realname", 0);
            view.setText("实名认证 （未认证）");
            view.setTextColor(view.getContext().getResources().getColor(R.color.text_gray));
        } else if (realNameStatus == 1) {
            SpUtils.put(view.getContext(), "is_realname", 1);
            view.setText("实名认证 （审核中）");
            view.setTextColor(view.getContext().getResources().getColor(R.color.text_gray));
        } else {
            SpUtils.put(view.getContext(), "is_realname", 2);
            view.setText("实名认证 （成功）");
            view.setTextColor(view.getContext().getResources().getColor(R.color.bg_green));
        }
    }

}
