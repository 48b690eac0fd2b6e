/*
 * Binds a list of image URL strings to rows by loading each into the row's ImageView with
 * ImagePicker.loadImage.
 */
package io.cxc.user.shop.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.cxc.user.date.ImagePicker;

public class SingleImageAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    public SingleImageAdapter(int layoutResId) {
        super(layoutResId);
    }
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The view is looked up by a literal numeric id, so the layout given to the constructor
        // must contain a view with that id.
        ImageView  imageView = helper.getView(2131231138);
        ImagePicker.loadImage(mContext,item,imageView);
    }
}
