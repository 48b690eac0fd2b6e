/*
 * Binds nearby-people rows with nickname, signature, distance and an avatar loaded through Glide.
 */
package io.cxc.user.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import io.cxc.user.R;
import io.cxc.user.bean.PeopleNearbyBean;

public class PeopleNearbyItemAdapter extends BaseQuickAdapter<PeopleNearbyBean.DataBean.DatasBean, BaseViewHolder> {

    public PeopleNearbyItemAdapter() {
        super(R.layout.item_people_nearby);
    }

    @Override
    protected void convert(BaseViewHolder helper, PeopleNearbyBean.DataBean.DatasBean item) {
        helper.setText(R.id.tv_name, item.getNickname())
                .setText(R.id.tv_signed, item.getSignature())
                .setText(R.id.tv_juli, item.getDistance() + item.getUnit());
        QMUIRadiusImageView qivAvatar = helper.getView(R.id.qiv_avatar);
        // The portrait path is appended to a fixed host prefix before it loads into the rounded
        // avatar view.
        Glide.with(mContext).load("http://api.example"+item.getPortrait()).into(qivAvatar);
    }
}
