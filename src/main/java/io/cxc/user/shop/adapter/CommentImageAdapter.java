/*
 * Binds each image URL string of the list into a grid cell by loading it into the cell's ImageView
 * through ImagePicker.loadImage, using the context passed to the constructor.
 */
package io.cxc.user.shop.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.cxc.user.R;
import io.cxc.user.date.ImagePicker;

public class CommentImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public CommentImageAdapter(Context mContext) {
        super(R.layout.item_commerntlist_image);
        // The constructor stores the given context in the inherited mContext field because convert
        // passes it to ImagePicker.loadImage for every cell.
        this.mContext=mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        ImageView imageView = helper.getView(R.id.iv_image);
        ImagePicker.loadImage(mContext, item, imageView);
    }
}
