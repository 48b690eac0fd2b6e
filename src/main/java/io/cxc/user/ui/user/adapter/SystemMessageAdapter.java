/*
 * Adapter for system messages. Each row shows a title, a creation time and the content inside a
 * container with rounded corners.
 */
package io.cxc.user.ui.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import io.cxc.user.R;
import io.cxc.user.entity.responsebean.UserSystemMessageBean;

public class SystemMessageAdapter extends BaseQuickAdapter<UserSystemMessageBean.DataBean, BaseViewHolder> {

    public SystemMessageAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserSystemMessageBean.DataBean item) {

        QMUILinearLayout mylayout = helper.getView(R.id.mylayout);
        // The radius is 4dp converted to pixels for the display density, for example 8px at
        // density 2. It is set again on every bind because rows are recycled.
        mylayout.setRadius(QMUIDisplayHelper.dp2px(mContext, 4));

        // setText returns the holder, so the three fields are set in one chain.
        helper.setText(R.id.title, item.getTitle())
                .setText(R.id.time, item.getCreat_time())
                .setText(R.id.content, item.getContent());


    }
}
