/*
 * Opens the merchant take-out detail screen for a tapped entry in the fast-food classify list.
 * onItemClick packs the adapter, the view and the boxed position into an AspectJ join point built
 * from a static part, which is set up once when the class is initialized. It passes this join
 * point, with the NoDoubleClickAspect singleton, to a guard method. The guard either calls
 * onItemClickBody, which reads the merchant at the tapped position and launches the detail screen,
 * or drops the click.
 */
package io.cxc.user.ui.shop.activity;

import android.content.res.Resources;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.cxc.user.entity.responsebean.TakeOutPageBean;
import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class FastFoodItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Describes the intercepted onItemClick execution. It is shared by all instances and assigned
     * once by initJoinPointStaticPart.
     */
    private static JoinPoint.StaticPart joinPointStaticPart = null;

    /**
     * Screen whose adapter supplies the tapped merchant; it is also the Context for the launch.
     */
    final FastFoodClassfyActivity activity;

    static {
        initJoinPointStaticPart();
    }

    FastFoodItemClickListener(FastFoodClassfyActivity activity) {
        this.activity = activity;
    }

    private static void initJoinPointStaticPart() {
        Factory factory = new Factory("FastFoodClassfyActivity.java", FastFoodItemClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClick", "io.cxc.user.ui.shop.activity.FastFoodClassfyActivity$2",
                        "com.chad.library.adapter.base.BaseQuickAdapter:android.view.View:int", "adapter:view:position", "",
                        "void"), 211);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this,
                new Object[]{adapter, view, Conversions.intObject(position)});
        aroundOnItemClick_aroundBody0(this, adapter, view, position, joinPoint, NoDoubleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    // Woven double-click guard: runs the click body only if the view is excepted or the interval has passed
    private static final void aroundOnItemClick_aroundBody0(FastFoodItemClickListener fastFoodItemClickListener, BaseQuickAdapter adapter, View view, int position, JoinPoint joinPoint, NoDoubleClickAspect uta, ProceedingJoinPoint jpa) {
        try {
            Method methodAnnotation = ((MethodSignature) jpa.getSignature()).getMethod();
            // isCheck is false when the method cannot be resolved or lacks NoDoubleClick. In that
            // case the except lists are skipped and the delay stays at the shared interval.
            boolean isCheck = methodAnnotation != null && methodAnnotation.isAnnotationPresent(NoDoubleClick.class);
            int delay = NoDoubleClickAspect.getInterval();
            if (isCheck) {
                delay = methodAnnotation.getAnnotation(NoDoubleClick.class).value();
            }
            // When no view is found, control goes straight to the final shouldAllowClick check.
            View target = uta.findClickedView(jpa.getArgs());
            if (target != null) {
                int viewId = target.getId();
                if (isCheck) {
                    NoDoubleClick jta = methodAnnotation.getAnnotation(NoDoubleClick.class);
                    int[] except = jta.except();
                    // A matching listed id runs the body at once and stamps the time, however
                    // recent the previous click was.
                    for (int exceptId : except) {
                        if (exceptId == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            onItemClickBody(fastFoodItemClickListener, adapter, view, position, jpa);
                            return;
                        }
                    }
                    String[] exceptIdName = jta.exceptIdName();
                    Resources resources = target.getResources();
                    for (String idName : exceptIdName) {
                        // getIdentifier returns 0 for a name it cannot find, so an unknown name
                        // only matches a view whose id is 0.
                        if (resources.getIdentifier(idName, "id", target.getContext().getPackageName()) == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            onItemClickBody(fastFoodItemClickListener, adapter, view, position, jpa);
                            return;
                        }
                    }
                }
                // A click refused here falls through and is tested again by the second check
                // below, with the same delay.
                if (uta.shouldAllowClick(delay)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    onItemClickBody(fastFoodItemClickListener, adapter, view, position, jpa);
                    return;
                }
            }
            if (uta.shouldAllowClick(delay)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                onItemClickBody(fastFoodItemClickListener, adapter, view, position, jpa);
            }
        } catch (Exception e) {
            onItemClickBody(fastFoodItemClickListener, adapter, view, position, jpa);
        }
    }

    private static final void onItemClickBody(FastFoodItemClickListener fastFoodItemClickListener, BaseQuickAdapter adapter, View view, int position, JoinPoint joinPoint) {
        FastFoodClassfyActivity activity = fastFoodItemClickListener.activity;
        // The position indexes activity.adapter's data, not the adapter argument. For example,
        // tapping position 2 launches with getMer_id() of the third entry. An out-of-range
        // position or an item that is not a DataBean throws here.
        MerchantTakeOutDetailActivity.launch(activity, ((TakeOutPageBean.DataBean) activity.adapter.getData().get(position)).getMer_id());
    }
}
