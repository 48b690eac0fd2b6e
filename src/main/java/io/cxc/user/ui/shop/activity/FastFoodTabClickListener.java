/*
 * Switches the merchant category on the fast-food classify screen when a row of the type popup
 * list is tapped. onItemClick boxes its int and long arguments into an AspectJ join point made
 * from a static part, which is built once at class initialization. It hands the join point, with
 * the NoDoubleClickAspect singleton, to a guard method. The guard decides whether onItemClickBody
 * runs. That body relabels the tab, sets the category code, resets paging, reloads merchants and
 * then closes the popup.
 */
package io.cxc.user.ui.shop.activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;

import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class FastFoodTabClickListener implements AdapterView.OnItemClickListener {

    /**
     * Describes the intercepted onItemClick execution. It is shared by every instance and set once
     * by initJoinPointStaticPart.
     */
    private static JoinPoint.StaticPart joinPointStaticPart = null;

    /**
     * Screen whose tab label, paging fields, category code and popup this listener changes.
     */
    final FastFoodClassfyActivity activity;

    static {
        initJoinPointStaticPart();
    }

    FastFoodTabClickListener(FastFoodClassfyActivity activity) {
        this.activity = activity;
    }

    private static void initJoinPointStaticPart() {
        Factory factory = new Factory("FastFoodClassfyActivity.java", FastFoodTabClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClick", "io.cxc.user.ui.shop.activity.FastFoodClassfyActivity$3",
                        "android.widget.AdapterView:android.view.View:int:long", "adapterView:view:i:l", "", "void"), 261);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this,
                new Object[]{adapterView, view, Conversions.intObject(i), Conversions.longObject(l)});
        aroundOnItemClick_aroundBody0(this, adapterView, view, i, l, joinPoint, NoDoubleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    // Woven double-click guard: runs the click body only if the view is excepted or the interval has passed
    private static final void aroundOnItemClick_aroundBody0(FastFoodTabClickListener fastFoodTabClickListener, AdapterView adapterView, View view, int i, long l, JoinPoint joinPoint, NoDoubleClickAspect uta, ProceedingJoinPoint jpa) {
        try {
            Method methodAnnotation = ((MethodSignature) jpa.getSignature()).getMethod();
            // If the method cannot be resolved or carries no NoDoubleClick, the except lists are
            // not consulted and getInterval supplies the delay.
            boolean isCheck = methodAnnotation != null && methodAnnotation.isAnnotationPresent(NoDoubleClick.class);
            int delay = NoDoubleClickAspect.getInterval();
            if (isCheck) {
                delay = methodAnnotation.getAnnotation(NoDoubleClick.class).value();
            }
            // With no view found, only the final shouldAllowClick test below decides whether the
            // body runs.
            View target = uta.findClickedView(jpa.getArgs());
            if (target != null) {
                int viewId = target.getId();
                if (isCheck) {
                    NoDoubleClick jta = methodAnnotation.getAnnotation(NoDoubleClick.class);
                    int[] except = jta.except();
                    // A listed id lets the tap through regardless of the interval, and the time is
                    // still stamped so later taps are measured from this one.
                    for (int exceptId : except) {
                        if (exceptId == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            onItemClickBody(fastFoodTabClickListener, adapterView, view, i, l, jpa);
                            return;
                        }
                    }
                    String[] exceptIdName = jta.exceptIdName();
                    Resources resources = target.getResources();
                    for (String idName : exceptIdName) {
                        // An unknown name resolves to 0 through getIdentifier, so it can only
                        // match a view whose id is 0.
                        if (resources.getIdentifier(idName, "id", target.getContext().getPackageName()) == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            onItemClickBody(fastFoodTabClickListener, adapterView, view, i, l, jpa);
                            return;
                        }
                    }
                }
                // When this returns false for a found view, control drops to the second check,
                // which asks shouldAllowClick again with the same delay.
                if (uta.shouldAllowClick(delay)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    onItemClickBody(fastFoodTabClickListener, adapterView, view, i, l, jpa);
                    return;
                }
            }
            if (uta.shouldAllowClick(delay)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                onItemClickBody(fastFoodTabClickListener, adapterView, view, i, l, jpa);
            }
        } catch (Exception e) {
            onItemClickBody(fastFoodTabClickListener, adapterView, view, i, l, jpa);
        }
    }

    private static final void onItemClickBody(FastFoodTabClickListener fastFoodTabClickListener, AdapterView adapterView, View view, int i, long l, JoinPoint joinPoint) {
        FastFoodClassfyActivity activity = fastFoodTabClickListener.activity;
        // i is the tapped row. Rows 0 to 4 each set a label and a merTypeCode string; for example,
        // row 2 shows "饮品" and sets code "3". Any other row changes nothing but still closes the
        // popup.
        switch (i) {
            case 0:
                activity.tvTabAppointment.setText("美食");
                // needRefresh combined with pageNo 1 makes TakeOutPageObserver replace the list
                // with the new category's first page instead of appending to it.
                activity.needRefresh = true;
                activity.pageNo = 1;
                activity.merTypeCode = "2";
                activity.loadMerchants();
                break;
            case 1:
                activity.tvTabAppointment.setText("甜品");
                activity.needRefresh = true;
                activity.pageNo = 1;
                activity.merTypeCode = "1";
                activity.loadMerchants();
                break;
            case 2:
                activity.tvTabAppointment.setText("饮品");
                activity.needRefresh = true;
                activity.pageNo = 1;
                activity.merTypeCode = "3";
                activity.loadMerchants();
                break;
            case 3:
                activity.tvTabAppointment.setText("下午茶");
                activity.needRefresh = true;
                activity.pageNo = 1;
                activity.merTypeCode = "4";
                activity.loadMerchants();
                break;
            case 4:
                activity.tvTabAppointment.setText("其他");
                activity.needRefresh = true;
                activity.pageNo = 1;
                activity.merTypeCode = "5";
                activity.loadMerchants();
                break;
            default:
                break;
        }
        // This sits after the switch, so every tap, including one that hits the default case,
        // closes the popup.
        activity.typePopup.dismiss();
    }
}
