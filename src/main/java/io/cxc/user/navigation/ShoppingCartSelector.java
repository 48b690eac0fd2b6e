/*
 * Keeps shopping-cart selection flags consistent across a two-level list of shop groups and their
 * goods. Each toggle flips flags in place, pushes the change down or up, and returns whether every
 * group is selected, which suits updateSelectAllIcon. getSelectedCartIds reads the same flags to
 * collect the chosen cart ids.
 */
package io.cxc.user.navigation;

import android.widget.ImageView;

import io.cxc.user.R;
import io.cxc.user.entity.bean.ShoppingCartBean;
import io.cxc.user.date.ListFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:购物车选择器
 */
public class ShoppingCartSelector {

    /**
     * Collects the cart ids of selected goods as strings, in group then goods order, and formats
     * them with ListFormatter.
     */
    public static String getSelectedCartIds(List<ShoppingCartBean> groups) {
        ArrayList<String> cartIdList = new ArrayList<>();
        for (ShoppingCartBean group : groups) {
            for (ShoppingCartBean.Goods goods : group.getGoods()) {
                if (goods.isChildSelected()) {
                    cartIdList.add(goods.getCart_id() + "");
                }
            }
        }
        return ListFormatter.formatList(cartIdList);
    }

    /**
     * Returns its input unchanged so the call can sit inside a return or assignment.
     */
    public static boolean updateSelectAllIcon(boolean isAllSelected, ImageView imageView) {
        if (isAllSelected) {
            imageView.setImageResource(R.drawable.ic_shoppingcart_checked);
        } else {
            imageView.setImageResource(R.drawable.ic_shoppingcart_unchecked);
        }
        return isAllSelected;
    }

    public static boolean toggleGroupSelected(List<ShoppingCartBean> groups, int groupPosition) {
        // The group's new state is copied onto every goods item in it.
        boolean isSelected = !groups.get(groupPosition).isGroupSelected();
        groups.get(groupPosition).setIsGroupSelected(isSelected);
        for (int i = 0; i < groups.get(groupPosition).getGoods().size(); i++) {
            groups.get(groupPosition).getGoods().get(i).setIsChildSelected(isSelected);
        }
        return isAllGroupsSelected(groups);
    }

    public static boolean toggleGoodsSelected(List<ShoppingCartBean> groups, int groupPosition, int childPosition) {
        boolean isSelected = !groups.get(groupPosition).getGoods().get(childPosition).isChildSelected();
        groups.get(groupPosition).getGoods().get(childPosition).setIsChildSelected(isSelected);
        // A group is selected only when all its goods are; e.g. with one of two goods selected,
        // selecting the other selects the group.
        boolean isGroupSelected = isAllGoodsSelected(groups.get(groupPosition).getGoods());
        groups.get(groupPosition).setIsGroupSelected(isGroupSelected);
        return isAllGroupsSelected(groups);
    }

    public static boolean toggleAllSelected(List<ShoppingCartBean> groups, boolean isAllSelected, ImageView iv_select_all) {
        // The parameter is the current state; the flipped value drives the icon and every flag,
        // and is returned.
        isAllSelected = !isAllSelected;
        //更新全选图标
        updateSelectAllIcon(isAllSelected, iv_select_all);
        //更新分组和商品
        for (int i = 0; i < groups.size(); i++) {
            groups.get(i).setIsGroupSelected(isAllSelected);
            for (int j = 0; j < groups.get(i).getGoods().size(); j++) {
                groups.get(i).getGoods().get(j).setIsChildSelected(isAllSelected);
            }
        }
        return isAllSelected;
    }

    /**
     * 全部店铺，是否被选中
     */
    public static boolean isAllGroupsSelected(List<ShoppingCartBean> groups) {
        // An empty list counts as all selected, as an empty goods list does in isAllGoodsSelected.
        boolean isAllGroupsSelected = true;
        for (int i = 0; i < groups.size(); i++) {
            if (!groups.get(i).isGroupSelected()) {
                isAllGroupsSelected = false;
                break;
            }
        }
        return isAllGroupsSelected;
    }

    /**
     * 一个店铺全部商品 => 是否被选中
     *
     * @param goods 当前店铺的全部商品
     */
    public static boolean isAllGoodsSelected(List<ShoppingCartBean.Goods> goods) {
        boolean isAllGoodSelected = true;
        for (int i = 0; i < goods.size(); i++) {
            if (!goods.get(i).isChildSelected()) {
                isAllGoodSelected = false;
                break;
            }
        }
        return isAllGoodSelected;
    }
}
