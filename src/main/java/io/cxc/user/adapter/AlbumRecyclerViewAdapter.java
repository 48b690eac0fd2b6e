/*
 * Shows merchant album images, loading each string item with Glide into the item's image view.
 */
package io.cxc.user.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.cxc.user.R;

import java.util.List;

/**
 * 商家相册适配器
 */
public class AlbumRecyclerViewAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public AlbumRecyclerViewAdapter(@Nullable List<String> datas) {
        super(R.layout.item_merchant_album, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.iv_pic);
        // Each item is passed to Glide as it is, so it must be something Glide can load, such as a
        // URL or a path.
        Glide.with(mContext).load(item).into(imageView);
    }
}
