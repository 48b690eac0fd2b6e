/*
 * Shows each gain record as its time added and its amount after a "￥" sign.
 */
package io.cxc.user.adapter2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.cxc.user.entity.bean.UserGainRecordingBean;

public class RecordingAdapter extends BaseQuickAdapter<UserGainRecordingBean.DataBean.RecordingBean, BaseViewHolder> {
    public RecordingAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserGainRecordingBean.DataBean.RecordingBean item) {
        // The amount is appended as is, with none of the zero-to-"0.00" handling that
        // FriendEarningsAdapter applies.
        helper.setText(2131231865, item.getAdd_time())
                .setText(2131231762, "￥" + item.getMoney());
    }
}
