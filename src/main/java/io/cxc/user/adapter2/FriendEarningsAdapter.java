/*
 * Renders one of three earnings lists through a single adapter whose item type is Object. The type
 * fixed at construction decides which bean each item is cast to and which views are shown. Type 1
 * shows consumption earnings with no avatar. Type 2 shows friends with an avatar and a click that
 * starts levelTwoFriendsActivity for that friend. Type 3 shows friends with an avatar only.
 * FriendItemClickListener reaches the adapter's context through getAdapterContext to start that
 * activity.
 */
package io.cxc.user.adapter2;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import io.cxc.user.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import io.cxc.user.entity.FriendEarningsBean;
import io.cxc.user.entity.responsebean.UserConsumeEarningsBean;
import io.cxc.user.entity.responsebean.UserFriendEarningsBean;

public class FriendEarningsAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    /**
     * Set once in the constructor. A value other than 1, 2 or 3 leaves rows unbound, and items of
     * the wrong bean class make the casts in convert throw ClassCastException.
     */
    private final int type;


    public FriendEarningsAdapter(int layoutResId, int type) {
        super(layoutResId);
        this.type = type;
    }

    /**
     * Package-private accessor that lets FriendItemClickListener use the protected mContext of
     * BaseQuickAdapter to build and start its Intent.
     */
    Context getAdapterContext() {
        return mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        QMUIRadiusImageView qrupload = (QMUIRadiusImageView) helper.getView(2131231034);
        if (type == 1) {
            UserConsumeEarningsBean.DataBean.ConsumeListBean consumeListBean = (UserConsumeEarningsBean.DataBean.ConsumeListBean) item;
            // Views are recycled between the list types' rows, so each branch sets the avatar's
            // visibility explicitly instead of relying on the layout default.
            qrupload.setVisibility(View.GONE);
            helper.getView(R.id.time).setVisibility(View.VISIBLE);
            helper.setText(2131230767, consumeListBean.getMer_name())
                    .setText(R.id.time, consumeListBean.getCdt_add_time())
                    .setText(2131230897, "￥" + consumeListBean.getProfit())
                    .setText(2131231888, "￥" + consumeListBean.getMoney());
            // A zero profit or amount is overwritten as "￥0.00". Non-zero values keep the plain
            // form that string concatenation produced, with no padding to two decimals.
            if (consumeListBean.getProfit() == 0) {
                helper.setText(2131230897, "￥0.00");
            }
            if (consumeListBean.getMoney() == 0) {
                helper.setText(2131231888, "￥0.00");
            }
        } else if (type == 2) {
            UserFriendEarningsBean.DataBean.FriendListBean friendListBean = (UserFriendEarningsBean.DataBean.FriendListBean) item;
            qrupload.setVisibility(View.VISIBLE);
            TextView txt_sex = (TextView) helper.getView(2131231833);
            Glide.with(mContext).load(friendListBean.getPortrait()).into(qrupload);
            helper.setText(2131230767, friendListBean.getNickname())
                    .setText(2131230897, "￥" + friendListBean.getProfit())
                    .setText(R.id.time, friendListBean.getAdd_time())
                    .setText(2131231888, "￥" + friendListBean.getMoney());
            if (friendListBean.getProfit() == 0) {
                helper.setText(2131230897, "￥0.00");
            }
            if (friendListBean.getMoney() == 0) {
                helper.setText(2131231888, "￥0.00");
            }
            // A new listener is attached on every bind and carries this row's friend, so a
            // recycled row opens the friend it currently shows.
            helper.getView(2131231450).setOnClickListener(new FriendItemClickListener(this, friendListBean));
        } else if (type == 3) {
            FriendEarningsBean.DataBean friendListBean = (FriendEarningsBean.DataBean) item;
            qrupload.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(friendListBean.getPortrait()).into(qrupload);
            helper.setText(2131230767, friendListBean.getNickname())
                    .setText(2131230897, "￥" + friendListBean.getProfit())
                    .setText(R.id.time, friendListBean.getAdd_time())
                    .setText(2131231888, "￥" + friendListBean.getMoney());
            if (friendListBean.getProfit() == 0) {
                helper.setText(2131230897, "￥0.00");
            }
            if (friendListBean.getMoney() == 0) {
                helper.setText(2131231888, "￥0.00");
            }
        }
    }
}
