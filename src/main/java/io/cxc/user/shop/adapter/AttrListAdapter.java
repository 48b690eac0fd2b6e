/*
 * Binds each attribute group to a row holding its title and a flow layout of option tags, with the
 * first option preselected. Tag views come from AttrTagAdapter and taps go to
 * AttrTagClickListener, which reads this adapter's listener field. A selection is only reported
 * once a callback has been set through setOnAttrSelectedListener.
 */
package io.cxc.user.shop.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.cxc.user.R;
import io.cxc.user.entity.bean.AttrBean;

public class AttrListAdapter extends BaseQuickAdapter<AttrBean, BaseViewHolder> {

    public interface OnAttrSelectedListener {
        void onAttrSelected(TagFlowLayout parent, View view, AttrBean.attrInfosBean attr, String attrGroupName, int position);
    }

    /**
     * Left package-private so AttrTagClickListener can read it; while it is null, taps are not
     * reported.
     */
    OnAttrSelectedListener listener;

    public void setOnAttrSelectedListener(OnAttrSelectedListener listener) {
        this.listener = listener;
    }

        public AttrListAdapter(int layoutRes) {
            super(layoutRes);
        }

        // lets the tag adapter reach the inherited context
        Context getAdapterContext() {
            return mContext;
        }

        @Override()
        protected void convert(final BaseViewHolder helper, final AttrBean item) {
        TagFlowLayout tagFlowLayout = helper.getView(R.id.attr_flow_layout);
        TextView attrName = helper.getView(R.id.tv_attr_name);
        attrName.setText(item.getTitle());
        tagFlowLayout.setAdapter(new AttrTagAdapter(this, item.getAttr_infos(), tagFlowLayout));
        // This runs on every bind, so a rebound row returns to its first option.
        tagFlowLayout.getAdapter().setSelectedList(new int[]{0});
        tagFlowLayout.setOnTagClickListener(new AttrTagClickListener(this, tagFlowLayout, item));
        }
        }
