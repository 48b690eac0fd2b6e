/*
 * Shows the latest visitors as avatars only, each loaded from a relative head image path.
 */
package io.cxc.user.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import io.cxc.user.R;
import io.cxc.user.bean.LatestVisitorsBean;

public class LatestVisitorsAdapter extends BaseQuickAdapter<LatestVisitorsBean.DataBean, BaseViewHolder> {

    public LatestVisitorsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, LatestVisitorsBean.DataBean item) {
        QMUIRadiusImageView imageView = helper.getView(R.id.qriv_picture);
        // head_img is joined to the fixed media host prefix. No name or other field is bound.
        Glide.with(mContext).load("http://media.example" + item.getHead_img()).into(imageView);
    }
}
