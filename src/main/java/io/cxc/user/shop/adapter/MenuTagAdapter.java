/*
 * Shows a side list of menu category tags, wrapping long tag text and painting the selected row
 * white and the others with the background color. selectPosition moves the selected flag from the
 * previously chosen item to the new one and redraws only those two rows. buildMenuSections derives
 * the tag list from products, dropping duplicates while keeping product order.
 */
package io.cxc.user.shop.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.cxc.user.R;
import io.cxc.user.entity.MenuTagSection;
import io.cxc.user.entity.bean.Product;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MenuTagAdapter extends BaseQuickAdapter<MenuTagSection, BaseViewHolder> {
    /**
     * Index of the item last flagged by selectPosition; it starts at 0, so the first call clears
     * item 0's flag.
     */
    private int selectedPosition;

    public MenuTagAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder holder, MenuTagSection item) {
        TextView title=holder.getView(R.id.tv_type_name);
        String str = item.getMenuTag();
        StringBuilder stringBuilder=new StringBuilder(str);
        // Inserts a line break after the fourth character when the text is long enough; for
        // "ABCDEF" (length 6) the first pass sees 6 > 5 and gives "ABCD\nEF", and no later pass
        // passes the length test.
        for (int i = 1; i < str.length(); i++) {
            if (str.length() > (4*i)+1){
                //表示在第4个字符后面添加换行
                 str = stringBuilder.insert(4, "\n").toString();
            }
        }
        title.setText(str);

        // The background follows the item's isSelected flag, which selectPosition sets and clears.
        if (item.isSelected) {
            //条目被选中点击时背景
            holder.itemView.setBackgroundResource(R.color.colorWhite);

        } else {
            //条目未被选中添加背景
            holder.itemView.setBackgroundResource(R.color.colorBg);
        }


    }

    public void selectPosition(int position) {
        //getData().size()表示获取所有的集合没有进行过滤
        if (getData().size() > position) {
            //把以前选中的position改为false
            getData().get(selectedPosition).setSelected(false);
            // The old row is cleared before the new one is set, so choosing the same position
            // again leaves it selected.
            notifyItemChanged(selectedPosition);
            //把新选中的position改为true
            getData().get(position).setSelected(true);
            notifyItemChanged(position);
            //刷新之后在进行更新位置
            selectedPosition = position;
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
    public List<MenuTagSection> buildMenuSections(List<Product> shop) {
        List<MenuTagSection> menuTagSections = new ArrayList<>();

        for (int i = 0; i < shop.size(); i++) {
            // contains relies on MenuTagSection.equals, so a type and id pair is added only the
            // first time it appears, in product order.
            if (!menuTagSections.contains(new MenuTagSection(shop.get(i).getType(),shop.get(i).getSeleteId()))) {
                menuTagSections.add(new MenuTagSection(shop.get(i).getType(),shop.get(i).getSeleteId()));
            }
        }
        // A second pass through a HashSet keeps the first of any sections equal by hashCode and
        // equals, preserving list order.
        Set<MenuTagSection> set = new HashSet<>();
        List<MenuTagSection> newList = new ArrayList<>();
        for (MenuTagSection cd : menuTagSections) {
            if(set.add(cd)){
                newList.add(cd);
            }

        }
        return newList;
    }
}
