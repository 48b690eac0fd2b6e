/*
 * Grid of picked images from local file paths, where an empty string marks the add slot. Image
 * rows show a remove button.
 */
package io.cxc.user.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.cxc.user.R;

import java.io.File;
import java.util.List;

public class ImageAddGridAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ImageAddGridAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    public ImageAddGridAdapter(@Nullable List<String> data) {
        super(data);
    }

    public ImageAddGridAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView ivImg = helper.getView(R.id.iv_picture);
        // An empty or null item shows the add icon and hides the remove button. Any other value is
        // loaded as a File.
        if (TextUtils.isEmpty(item)) {
            Glide.with(mContext).load(R.mipmap.ic_img_add).into(ivImg);
            helper.setVisible(R.id.iv_remove, false);
        } else {
            Glide.with(mContext).load(new File(item)).into(ivImg);
            helper.setVisible(R.id.iv_remove, true);
        }
        // Remove taps reach the item-child click listener, so the owner maps the position back to
        // its own path list.
        helper.addOnClickListener(R.id.iv_remove);
    }

}
