/*
 * Handles the spec-choice reply for one product by rebuilding the adapter's specList and default
 * picks from the response, then opening the spec popup. The spec group comes first and holds every
 * spec option with its price. Each attribute follows as its own group, with every option priced
 * 0.0. A loading dialog shows from subscribe until completion.
 */
package io.cxc.user.shop.adapter;

import android.widget.TextView;

import io.cxc.user.R;
import io.cxc.user.base.IBaseView;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.bean.AttrBean;
import io.cxc.user.entity.bean.Product;
import io.cxc.user.entity.bean.UserchooseSpecBean;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

class SpecListObserver extends BaseObserver<UserchooseSpecBean> {
    final ShopFoodAdapter shop;
    final Product product;
    final TextView anchorView;

    SpecListObserver(ShopFoodAdapter shop, IBaseView view, Product product, TextView anchorView) {
        super(view);
        this.shop = shop;
        this.product = product;
        this.anchorView = anchorView;
    }

    @Override
    public void onNext(UserchooseSpecBean baseBean) {
        // Picks from an earlier product are dropped before the new defaults go in.
        this.shop.specMap.clear();
        UserchooseSpecBean.DataBean data = baseBean.getData();
        this.shop.specList = new ArrayList<>();
        AttrBean spec = new AttrBean();
        List<AttrBean.attrInfosBean> speclist = new ArrayList<>();
        spec.setTitle("规格");
        for (int i = 0; i < data.getSpec_infos().size(); i++) {
            UserchooseSpecBean.DataBean.SpecInfosBean specInfosBean = data.getSpec_infos().get(i);
            AttrBean.attrInfosBean attrInfosBean = new AttrBean.attrInfosBean(specInfosBean.getSpec_id(), specInfosBean.getSpec_name(), specInfosBean.getPrice(), false, "规格");
            // The first spec option is the default: its price, id and name become specPrice,
            // selectedSpecId and the spec group's pick. With no spec options, specPrice and
            // selectedSpecId keep their earlier values.
            if (i == 0) {
                this.shop.specPrice = attrInfosBean.getPrice();
                this.shop.selectedSpecId = attrInfosBean.getSpec_id();
                this.shop.specMap.put("规格", specInfosBean.getSpec_name());
            }
            speclist.add(attrInfosBean);
        }
        spec.setAttr_infos(speclist);
        this.shop.specList.add(spec);
        List<UserchooseSpecBean.DataBean.AttrInfosBean> attrInfos = data.getAttr_infos();
        for (UserchooseSpecBean.DataBean.AttrInfosBean attrInfosBean : attrInfos) {
            AttrBean mAttrBean = new AttrBean();
            mAttrBean.setTitle(attrInfosBean.getAttr_name());
            List<AttrBean.attrInfosBean> attrs = new ArrayList<>();
            for (int j = 0; j < attrInfosBean.getAttr_sel().size(); j++) {
                AttrBean.attrInfosBean item = new AttrBean.attrInfosBean();
                item.setPrice(0.0);
                // Attribute options get ids by adding their index to attr_id, e.g. attr_id 10 with
                // three options gives 10, 11 and 12; isAttr true keeps them from changing
                // selectedSpecId.
                item.setSpec_id(attrInfosBean.getAttr_id() + j);
                item.setSpec_name(attrInfosBean.getAttr_sel().get(j));
                item.setAttr(true);
                item.setTitle(attrInfosBean.getAttr_name());
                // The first option of each attribute becomes its default pick, keyed by the
                // attribute name.
                if (j == 0) {
                    this.shop.specMap.put(attrInfosBean.getAttr_name(), attrInfosBean.getAttr_sel().get(j));
                }
                attrs.add(item);
            }
            mAttrBean.setAttr_infos(attrs);
            this.shop.specList.add(mAttrBean);
        }
        // selectedIndex resets only when no popup is showing.
        if (this.shop.popupWindow == null || !this.shop.popupWindow.isShowing()) {
            this.shop.selectedIndex = 0;
        }
        // Runs on every reply, so each load builds a new popup window.
        this.shop.showSpecPopup(this.product, this.anchorView);
    }

    @Override
    public void onComplete() {
        this.shop.activity.hideProgress();
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.shop.activity.showProgress(R.string.progress_dialog_loading);
    }
}
