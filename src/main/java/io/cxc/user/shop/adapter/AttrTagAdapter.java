/*
 * Turns each option of one attribute group into a text tag for the flow layout, showing the
 * option's spec name.
 */
package io.cxc.user.shop.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.cxc.user.R;
import io.cxc.user.entity.bean.AttrBean;

import java.util.List;

 class AttrTagAdapter extends TagAdapter<AttrBean.attrInfosBean> {
    final AttrListAdapter parentAdapter;
    final TagFlowLayout layout;

    AttrTagAdapter(AttrListAdapter parentAdapter, List datas, TagFlowLayout layout) {
            super(datas);
            this.parentAdapter = parentAdapter;
            this.layout = layout;
        }
        @Override()
        public View getView(FlowLayout parent, int position, AttrBean.attrInfosBean attrInfo) {
        // The adapter context is cast to Activity, so the list must be shown with an Activity
        // context. Inflating against the flow layout with attachToRoot false gives the tag its
        // layout params and leaves adding it to the flow layout.
        final TextView goodsTag = (TextView) ((Activity) parentAdapter.getAdapterContext()).getLayoutInflater()
            .inflate(R.layout.layout_buy_attr_tag, layout, false);
        goodsTag.setText(attrInfo.getSpec_name());
        return goodsTag;
        }
        }
