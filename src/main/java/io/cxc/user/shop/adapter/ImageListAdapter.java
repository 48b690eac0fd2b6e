/*
 * Loads each string item into item_image_list_image through ImagePicker.loadImage. The
 * constructor's int is the row layout passed to BaseQuickAdapter.
 */
package io.cxc.user.shop.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.cxc.user.R;
import io.cxc.user.date.ImagePicker;

public class ImageListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ImageListAdapter(int i) {
        super(i);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.item_image_list_image);
        ImagePicker.loadImage(mContext, item, imageView);
    }
}
