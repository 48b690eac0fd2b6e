/*
 * Handles clicks in the shopping cart list: item and shop checkboxes, select-all, a shop's edit
 * toggle and its checkout button, all under one double-click throttle. onClick wraps the view in
 * an AspectJ join point, and dispatchThrottledClick decides whether to proceed. handleCartClick
 * reads positions from view tags, changes selection or editing state in the adapter's cartList,
 * then refreshes the adapter. Checkbox changes are also passed to the adapter's updateGoods with
 * the affected cart ids and a 1 or 0 selected flag.
 */
package io.cxc.user.shop.adapter;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import io.cxc.user.R;
import io.cxc.user.date.ListFormatter;
import io.cxc.user.entity.bean.ShoppingCartBean;
import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;
import io.cxc.user.ui.shop.activity.ShopCarActivity;
import io.cxc.user.ui.shop.activity.SubmitOrderActivity;
import io.cxc.user.navigation.ShoppingCartSelector;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

class ShopCarClickListener implements View.OnClickListener {
    /**
     * Holds the cartList, allSelected flag and context that every click reads or writes.
     */
    final CartExpandableAdapter adapter;

    ShopCarClickListener(CartExpandableAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is the only join point argument; pointcutSignature must already be set
        // by the static initializer.
        JoinPoint joinPoint = Factory.makeJP(pointcutSignature, this, this, v);
        dispatchThrottledClick(ShopCarClickListener.this, v, joinPoint, NoDoubleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Positions come from view tags, so the tags must match the current cartList or get() throws.
     */
    private static final void handleCartClick(ShopCarClickListener listener, View view, JoinPoint joinPoint) {
        int groupPosition;
        // Dispatch is by view id; ids not listed here do nothing.
        switch(view.getId()) {
            case R.id.shop_car_item_checkbox:
                //针对商品选择和取消
                String tags = String.valueOf(view.getTag());
                // An item checkbox tag reads "group,child", for example "1,0" for the first goods
                // entry of the second shop; a tag without a comma is ignored.
                if (tags.contains(",")){
                    //<商家在集合的位置>,<商品在商家中集合的位置>
                    String[] split = tags.split(",");
                    int intGROUPCopy = Integer.parseInt(split[0]);
                    int intCHILD = Integer.parseInt(split[1]);
                    // ShoppingCartSelector's result becomes the adapter's allSelected, so the
                    // select-all state is recomputed on every item toggle.
                    listener.adapter.allSelected = ShoppingCartSelector.toggleGoodsSelected(listener.adapter.cartList, intGROUPCopy, intCHILD);
                    listener.adapter.notifyCartChanged();
                    List<String> ids  = new ArrayList<>();
                    // The cart id and isChildSelected are read after the toggle, so updateGoods
                    // receives the state after this click.
                    ids.add(""+listener.adapter.cartList.get(intGROUPCopy).getGoods().get(intCHILD).getCart_id());
                    String s = ListFormatter.formatList(ids);
                    listener.adapter.updateGoods(s,listener.adapter.cartList.get(intGROUPCopy).getGoods().get(intCHILD).isChildSelected()?1:0);
                }
                break;
            case R.id.shop_car_group_checkbox:
                //针对商家的全选按钮和取消
                int intGROUP2 = Integer.parseInt(String.valueOf(view.getTag()));
                listener.adapter.allSelected = ShoppingCartSelector.toggleGroupSelected(listener.adapter.cartList, intGROUP2);
                listener.adapter.notifyCartChanged();
                List<String> ids  = new ArrayList<>();
                // Every goods entry of the shop is listed, and the shop's isGroupSelected value is
                // sent as the single flag for all of them.
                for (ShoppingCartBean.Goods bean : listener.adapter.cartList.get(intGROUP2).getGoods()) {
                   ids.add(""+bean.getCart_id());
                }
                String s = ListFormatter.formatList(ids);
                listener.adapter.updateGoods(s,listener.adapter.cartList.get(intGROUP2).isGroupSelected()?1:0);
                break;
            case R.id.ivSelectAll:
                //全选
                listener.adapter.allSelected = ShoppingCartSelector.toggleAllSelected(listener.adapter.cartList, listener.adapter.allSelected, (ImageView) view);
                listener.adapter.refresh();
                listener.adapter.notifyDataSetChanged();
                break;
            case R.id.shop_car_group_edit:
                int intGROUP = Integer.parseInt(String.valueOf(view.getTag()));

                // Editing is flipped on the shop and the same value is copied to each of its
                // goods, so shop and goods agree after this click.
                boolean shopIsEditing = !listener.adapter.cartList.get(intGROUP).isEditing();
                listener.adapter.cartList.get(intGROUP).setIsEditing(shopIsEditing);
                for (int x = 0; x < listener.adapter.cartList.get(intGROUP).getGoods().size(); x++) {
                    listener.adapter.cartList.get(intGROUP).getGoods().get(x).setIsEditing(shopIsEditing);
                }
                listener.adapter.notifyDataSetChanged();
                break;

            case R.id.shop_car_pay:
                // The pay button needs an Integer under tag_shop_id; a missing tag unboxes null
                // and throws.
                groupPosition = (Integer) view.getTag(R.id.tag_shop_id);
                String tag = (String)view.getTag(R.id.tag_pos);
                // Only a button whose tag_pos holds the checkout label opens SubmitOrderActivity,
                // with the shop's merchant id and the argument 2; the adapter's context must be a
                // ShopCarActivity or the cast throws.
                if(TextUtils.equals(tag, "去结算")) {
                    SubmitOrderActivity.start((ShopCarActivity)listener.adapter.context, String.valueOf(listener.adapter.cartList.get(groupPosition).getMerID()), 2);
                    return;
                }
        }

    }

    private static final void dispatchThrottledClick(ShopCarClickListener listener, View view, JoinPoint joinPoint, NoDoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // Set just before handleCartClick runs, so the catch can tell a failure in the handler
        // from one in the throttle logic.
        boolean handling = false;
        try {
            // The default interval comes from NoDoubleClickAspect; a NoDoubleClick annotation on
            // the resolved method replaces it.
            int interval = NoDoubleClickAspect.getInterval();
            Method method = ((MethodSignature)proceedingJoinPoint.getSignature()).getMethod();
            boolean annotated = method != null && method.isAnnotationPresent(NoDoubleClick.class);
            if (annotated) {
                NoDoubleClick annotation = method.getAnnotation(NoDoubleClick.class);
                interval = annotation.value();
            }

            View clickedView = aspect.findClickedView(proceedingJoinPoint.getArgs());
            if (clickedView != null) {
                int id = clickedView.getId();
                if (annotated) {
                    NoDoubleClick annotation = method.getAnnotation(NoDoubleClick.class);
                    // Ids in except skip the timing check but still stamp the click time.
                    int[] exceptIds = annotation.except();
                    int[] ids = exceptIds;
                    int count = exceptIds.length;

                    int index;
                    for(index = 0; index < count; ++index) {
                        int exceptId = ids[index];
                        if (exceptId == id) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            handling = true;
                            handleCartClick(listener, view, proceedingJoinPoint);
                            return;
                        }
                    }

                    String[] exceptIdNames = annotation.exceptIdName();
                    Resources resources = clickedView.getResources();
                    count = exceptIdNames.length;

                    for(index = 0; index < count; ++index) {
                        String exceptIdName = exceptIdNames[index];
                        // Names in exceptIdName are resolved to ids in the app's package at click
                        // time; an unknown name resolves to 0.
                        int exceptId = resources.getIdentifier(exceptIdName, "id", clickedView.getContext().getPackageName());
                        if (exceptId == id) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            handling = true;
                            handleCartClick(listener, view, proceedingJoinPoint);
                            return;
                        }
                    }
                }

                // Otherwise the click proceeds only if shouldAllowClick accepts the interval, with
                // the time stamped first so the next click is measured from this one.
                if (aspect.shouldAllowClick(interval)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    handling = true;
                    handleCartClick(listener, view, proceedingJoinPoint);
                    return;
                }
            }
            if (aspect.shouldAllowClick(interval)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                handling = true;
                handleCartClick(listener, view, proceedingJoinPoint);
            }
        } catch (Exception e) {
            // A failure in the handler is rethrown, wrapped in a RuntimeException when it is
            // checked, so the click is not run a second time; a failure before the handler started
            // runs the click once without throttling.
            if (handling) {
                throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
            }
            handleCartClick(listener, view, proceedingJoinPoint);
        }

    }

    private static void initJoinPoints() {
        // Describes execution of onClick(View) as the join point's signature;
        // dispatchThrottledClick resolves its Method to read the NoDoubleClick annotation.
        Factory factory = new Factory("MyExpandableListAdapter.java", ShopCarClickListener.class);
        pointcutSignature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "io.cxc.user.ui.shop.adapter.MyExpandableListAdapter$1", "android.view.View", "v", "", "void"), 287);
    }

    /**
     * Assigned by the static block below when the class loads.
     */
    private static JoinPoint.StaticPart pointcutSignature;

    static {
        initJoinPoints();
    }
}
