/*
 * Handles taps on the option tags of one attribute group and passes the chosen option, the group
 * title and the index to the listener set on the parent adapter.
 */
package io.cxc.user.shop.adapter;

import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.cxc.user.entity.bean.AttrBean;

 class AttrTagClickListener implements TagFlowLayout.OnTagClickListener {
     final AttrListAdapter parentAdapter;
     final TagFlowLayout layout;
     final AttrBean attrBean;

     AttrTagClickListener(AttrListAdapter parentAdapter, TagFlowLayout layout, AttrBean attrBean) {
         this.parentAdapter = parentAdapter;
         this.layout = layout;
         this.attrBean = attrBean;
     }

     @Override
     public boolean onTagClick(View view, int position, FlowLayout parent) {
         // If the layout reports nothing selected when the tap arrives, the tapped tag is selected
         // again and no callback runs; otherwise the option at the tapped index of this group is
         // reported.
         if (layout.getSelectedList().size() == 0) {
             layout.getAdapter().setSelectedList(new int[]{position});
         } else {
             AttrBean.attrInfosBean selectedAttr = attrBean.getAttr_infos().get(position);
             if (parentAdapter.listener != null) {
                 parentAdapter.listener.onAttrSelected(layout, view, selectedAttr, attrBean.getTitle(), position);
             }
         }
         return true;
     }
 }
