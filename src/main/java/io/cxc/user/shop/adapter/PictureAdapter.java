/*
 * Binds picture strings to rows. A null or empty item shows the upload_image placeholder with the
 * remove view hidden. Any other item is loaded through ImagePicker with the remove view shown.
 */
package io.cxc.user.shop.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.cxc.user.R;
import io.cxc.user.date.ImagePicker;

public class PictureAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public PictureAdapter(int i) {
        super(i);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.item_picture_image);

        if (TextUtils.isEmpty(item)) {
            Glide.with(mContext).load(R.mipmap.upload_image).into(imageView);
            helper.setVisible(R.id.item_picture_remove, false);
        } else {
            helper.setVisible(R.id.item_picture_remove, true);
            ImagePicker.loadImage(mContext, item, imageView);
        }

        // The remove view is registered as a child click on every row, including the placeholder
        // row where it is hidden.
        helper.addOnClickListener(R.id.item_picture_remove);
    }
}
