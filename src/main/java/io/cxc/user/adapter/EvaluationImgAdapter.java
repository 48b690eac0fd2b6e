/*
 * Shows picked review images from local file paths. An empty string stands for the add-image slot.
 */
package io.cxc.user.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.cxc.user.R;

import java.io.File;

/**
 * 评价图片
 */
public class EvaluationImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public EvaluationImgAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView ivImg = helper.getView(R.id.iv_picture);
        // An empty or null item shows the add icon and hides the remove button. Any other value is
        // read as a local file path.
        if (TextUtils.isEmpty(item)) {
            Glide.with(mContext).load(R.mipmap.ic_add_img).into(ivImg);
            helper.setVisible(R.id.iv_remove, false);
        } else {
            Glide.with(mContext).load(new File(item)).into(ivImg);
            helper.setVisible(R.id.iv_remove, true);
        }
        // The remove click is registered on every row, even where the button is hidden on the add
        // slot.
        helper.addOnClickListener(R.id.iv_remove);
    }
}
