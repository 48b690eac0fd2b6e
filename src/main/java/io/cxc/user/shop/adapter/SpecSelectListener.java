/*
 * Updates the spec popup when the user picks an option: the pick replaces its group's entry in
 * specMap, and the shown names and price follow.
 */
package io.cxc.user.shop.adapter;

import android.view.View;

import com.zhy.view.flowlayout.TagFlowLayout;

import io.cxc.user.date.ListFormatter;
import io.cxc.user.entity.bean.AttrBean;

class SpecSelectListener implements AttrListAdapter.OnAttrSelectedListener {
    final ShopFoodAdapter shop;

    SpecSelectListener(ShopFoodAdapter shop) {
        this.shop = shop;
    }

    @Override
    public void onAttrSelected(TagFlowLayout parent, View view, AttrBean.attrInfosBean data, String tag, int position) {
        this.shop.specChanged = false;
        String spec_name = data.getSpec_name();
        Double price = data.getPrice();
        // Only spec-group options set selectedSpecId, the id later sent with the add request.
        if (!data.isAttr()) {
            this.shop.selectedSpecId = data.getSpec_id();
        }
        this.shop.selectedSpecs.clear();
        this.shop.specMap.put(data.getTitle(), data.getSpec_name());
        for (String key : this.shop.specMap.keySet()) {
            this.shop.selectedSpecs.add(this.shop.specMap.get(key));
        }
        this.shop.specText.setText(ListFormatter.formatList(this.shop.selectedSpecs));
        // Attribute options carry 0.0, so picking one keeps the price already shown for the chosen
        // spec.
        if (price != 0.0) {
            this.shop.priceView.setText("￥" + price);
        }
    }
}
