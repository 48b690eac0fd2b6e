/*
 * Binds each gift row: loads the image, appends the yuan unit "元" to the order money and welfare
 * amount, and shows the add time. It also attaches a new PresentsImageClickListener for the row's
 * bean, so tapping the image previews it.
 */
package io.cxc.user.friends.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.cxc.user.R;
import io.cxc.user.date.ImagePicker;
import io.cxc.user.entity.ocrBean.PresentsListBean;

public class PresentsListAdapter extends BaseQuickAdapter<PresentsListBean.DataBean, BaseViewHolder> {
     /**
      * Package-visible so that PresentsImageClickListener can read it when starting the preview.
      */
     Context mContext;

    public PresentsListAdapter(Context context,int layoutResId) {
        super(layoutResId);
        mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PresentsListBean.DataBean item) {
        int p = helper.getLayoutPosition() - getHeaderLayoutCount();
        ImagePicker.loadImage(mContext,item.getImg_url(),(ImageView) helper.getView(R.id.search_item_image));


        helper.setText(R.id.search_item_tv_title,item.getOrder_money()+"元");
        helper.setText(R.id.time,item.getGet_welfare()+"元");
        helper.setText(R.id.search_item_tv_content,item.getAdd_time());
        // A fresh listener on every bind ties the tap to the bean now in this row and replaces any
        // listener left from an earlier bind of a recycled view.
        helper.getView(R.id.search_item_image).setOnClickListener(new PresentsImageClickListener(this,item));
    }
}
