/*
 * Binds a ranking list. Each row is numbered by its item's place in the adapter data and shows the
 * nickname, summed money in 元 and an avatar.
 */
package io.cxc.user.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import io.cxc.user.R;
import io.cxc.user.bean.RankTopTenBean;

public class RankAdapter extends BaseQuickAdapter<RankTopTenBean.DataBean, BaseViewHolder> {


    public RankAdapter() {
        super(R.layout.item_rank_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankTopTenBean.DataBean item) {
        // The rank comes from indexOf plus one, so the first item shows "No.1". It costs a scan of
        // the data list on every bind.
        helper.setText(R.id.tv_rank_num, "No." + (getData().indexOf(item) + 1))
                .setText(R.id.tv_name, item.getNickname())
                .setText(R.id.tv_amount, item.getSum_money() + "元");
        QMUIRadiusImageView qivAvatar = helper.getView(R.id.qiv_avatar);
        Glide.with(mContext).load("http://api.example"+item.getPortrait()).into(qivAvatar);
    }
}
