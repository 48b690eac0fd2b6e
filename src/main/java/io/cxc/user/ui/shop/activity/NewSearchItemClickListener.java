/*
 * Handles a tap on a reservation row in the search results and runs it through the
 * NoDoubleClickAspect debounce before opening a merchant page. onItemClick wraps its arguments in
 * an AspectJ join point built from a static signature prepared once at class load, then hands it
 * to checkClickDebounce. That method picks the minimum interval, lets exempt view ids through at
 * once, and otherwise asks the aspect whether the click is allowed. On approval it records the
 * click time and calls navigateToDetail, which reads the row from the activity's reserveAdapter
 * and chooses a detail screen by the row's type.
 */
package io.cxc.user.ui.shop.activity;

import android.content.res.Resources;
import android.view.View;

import org.aspectj.runtime.reflect.Factory;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.cxc.user.entity.responsebean.ReservePageBean;
import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;

import java.lang.reflect.Method;

import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.lang.JoinPoint;

/** 搜索结果预约条目点击监听器 */
class NewSearchItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Built once by the static block and shared by every instance, so each tap only creates the
     * per-call join point; it stays null until initJoinPoints has run.
     */
    private static JoinPoint.StaticPart itemClickJoinPoint;

    static {
        initJoinPoints();
    }

    /**
     * Runs at class load, before any onItemClick can read itemClickJoinPoint; the method signature
     * it describes is the one checkClickDebounce later checks for a NoDoubleClick annotation.
     */
    private static void initJoinPoints() {
        Factory factory;
        itemClickJoinPoint = (factory = new Factory("NewSearchActivity.java", NewSearchItemClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig(
                        "1",
                        "onItemClick",
                        "io.cxc.user.ui.shop.activity.NewSearchActivity$8",
                        "com.chad.library.adapter.base.BaseQuickAdapter:android.view.View:int",
                        "adapter:view:position",
                        "",
                        "void"),
                617);
    }

    /**
     * Owning search screen; navigateToDetail reads its reserveAdapter and starts the next page
     * from it.
     */
    final NewSearchActivity activity;

    NewSearchItemClickListener(NewSearchActivity activity) {
        this.activity = activity;
    }



    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The int position is boxed because join point arguments form an Object array, and
        // findClickedView later scans that same array for the tapped view.
        JoinPoint joinPoint = Factory.makeJP(itemClickJoinPoint, this, this, new Object[] {adapter, view,
            org.aspectj.runtime.internal.Conversions.intObject(position)});
        checkClickDebounce(this, adapter, view, position, joinPoint, NoDoubleClickAspect.getInstance(),
                (org.aspectj.lang.ProceedingJoinPoint) joinPoint);
    }

    private static final void checkClickDebounce(NewSearchItemClickListener outer, BaseQuickAdapter adapter, View view, 
            int position, JoinPoint joinPoint, NoDoubleClickAspect around, org.aspectj.lang.ProceedingJoinPoint joinPoint1) {
        try {
            MethodSignature methodSignature = (MethodSignature) joinPoint1.getSignature();
            Method method = methodSignature.getMethod();
            // With no Method or no NoDoubleClick annotation, the aspect's default interval stays
            // in force and both exempt lists are skipped.
            boolean hasNoDoubleAnnation = method != null && method.isAnnotationPresent(NoDoubleClick.class);
            int minInterval = NoDoubleClickAspect.getInterval();
            if (hasNoDoubleAnnation) {
                NoDoubleClick noDoubleClick = method.getAnnotation(NoDoubleClick.class);
                minInterval = noDoubleClick.value();
            }
            // Only the join point arguments are searched for the view; when none is found, the
            // exempt lists are skipped and the final interval check alone decides.
            View clickedView = around.findClickedView(joinPoint1.getArgs());
            if (clickedView != null) {
                int viewId = clickedView.getId();
                if (hasNoDoubleAnnation) {
                    NoDoubleClick noDoubleClick = method.getAnnotation(NoDoubleClick.class);
                    int[] exceptIds = noDoubleClick.except();
                    // Example: if except holds 12 and the tapped view's id is 12, the detail page
                    // opens even right after another click, and the click time is still updated.
                    for (int exceptId : exceptIds) {
                        if (exceptId == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            navigateToDetail(outer, adapter, view, position, joinPoint1);
                            return;
                        }
                    }
                    // Each name is resolved as an id resource in the app's own package; a name
                    // that doesn't resolve yields 0 from getIdentifier and so matches only a view
                    // whose id is 0.
                    String[] exceptIdNames = noDoubleClick.exceptIdName();
                    Resources res = clickedView.getResources();
                    for (String name : exceptIdNames) {
                        if (res.getIdentifier(name, "id", clickedView.getContext().getPackageName()) == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            navigateToDetail(outer, adapter, view, position, joinPoint1);
                            return;
                        }
                    }
                }
                // Normal path: when the aspect allows the click for minInterval, the time is
                // stored first and then the page opens; a refused click falls through to the check
                // below.
                if (around.shouldAllowClick(minInterval)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    navigateToDetail(outer, adapter, view, position, joinPoint1);
                    return;
                }
            }
            // Reached when no view was found among the arguments or when the check above refused;
            // the same interval test decides once more.
            if (around.shouldAllowClick(minInterval)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                navigateToDetail(outer, adapter, view, position, joinPoint1);
            }
        } catch (Exception ex) {
            // A failure anywhere in the decision, such as in reflection or resource lookup, still
            // lets the tap open the page.
            navigateToDetail(outer, adapter, view, position, joinPoint1);
        }
    }

    /**
     * Looks the row up in the activity's reserveAdapter rather than the adapter argument. Type 2
     * opens the booking store page with the merchant id turned into a string (35 becomes "35");
     * type 3 opens the appointment detail page with id and name; any other type or a null row does
     * nothing.
     */
    private static final void navigateToDetail(NewSearchItemClickListener outer, BaseQuickAdapter adapter1, View view, int position,
                             JoinPoint joinPoint) {
        ReservePageBean.DataBean bean = (ReservePageBean.DataBean) outer.activity.reserveAdapter.getItem(position);
        if (bean != null) {
            if (bean.getType() == 2) {
                BookingStoreDetailsActivity.start(outer.activity, bean.getMer_id() + "");
            } else if (bean.getType() == 3) {
                MerchantAppointmentDetailActivity.start(outer.activity, bean.getMer_id(), bean.getMer_name());
            }
        }
    }
}
