/*
 * Handles a tap on a goods row's add button, behind the same NoDoubleClickAspect throttle used for
 * the minus button. onClick wraps the tapped view in a join point built from a static part
 * prepared once in the static block. aroundClick then decides whether the click passes. An
 * accepted click runs addProduct, which passes the product and the tapped view to the adapter's
 * fetchSpecSelection.
 */
package io.cxc.user.shop.adapter;

import android.content.res.Resources;
import android.view.View;

import io.cxc.user.entity.bean.Product;
import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

import java.lang.reflect.Method;

class PlusClickListener implements View.OnClickListener {
    final ShopFoodAdapter presenter;
    final Product product;

    PlusClickListener(ShopFoodAdapter presenter, Product product) {
        this.presenter = presenter;
        this.product = product;
    }

    /**
     * Creates the onClick(View) static join point once for the class. onClick reads it from
     * JOIN_POINT on every tap.
     */
    private static void initAspect() {
        Factory factory = new Factory("StickyHeaderAdapter.java",
                PlusClickListener.class);
        JOIN_POINT = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "onClick",
                        "io.cxc.user.ui.shop.adapter.StickyHeaderAdapter$3",
                        "android.view.View", "v", "", "void"), 180);
    }

    static {
        initAspect();
    }

    /**
     * Has no initializer, so declaring it after the static block does not reset what initAspect
     * assigned.
     */
    private static JoinPoint.StaticPart JOIN_POINT;


    @Override
    public void onClick(View view) {
        // This listener serves as both this and target, and the view is the sole argument that
        // findClickedView searches.
        JoinPoint joinPoint = Factory.makeJP(JOIN_POINT, this, this, view);
        aroundClick(this, view, joinPoint, NoDoubleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * An accepted click first stores the current time as the last click. Ids listed in except, or
     * names in exceptIdName that resolve to the view's id, bypass the interval. Other clicks need
     * shouldAllowClick with the annotation's value or the aspect default. If any step throws,
     * addProduct still runs.
     */
    private static final void aroundClick(PlusClickListener listener, View view, JoinPoint joinPoint, NoDoubleClickAspect aspect, ProceedingJoinPoint pjp) {
        try {
            Signature signature = pjp.getSignature();
            MethodSignature methodSignature = (MethodSignature) signature;
            Method method = methodSignature.getMethod();

            boolean hasAnnotation = method != null && method.isAnnotationPresent(NoDoubleClick.class);

            int interval = NoDoubleClickAspect.getInterval();
            if (hasAnnotation) {
                NoDoubleClick annotation = method.getAnnotation(NoDoubleClick.class);
                interval = annotation.value();
            }

            View clickedView = aspect.findClickedView(pjp.getArgs());
            if (clickedView != null) {
                int viewId = clickedView.getId();

                if (hasAnnotation) {
                    NoDoubleClick annotation = method.getAnnotation(NoDoubleClick.class);

                    // Check excluded IDs
                    int[] exceptIds = annotation.except();
                    for (int exceptId : exceptIds) {
                        if (viewId == exceptId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            PlusClickListener.addProduct(listener, view, pjp);
                            return;
                        }
                    }

                    // Check excluded ID names
                    String[] exceptIdNames = annotation.exceptIdName();
                    Resources resources = clickedView.getResources();
                    for (String idName : exceptIdNames) {
                        // An unknown id name resolves to 0, which no assigned view id equals, so
                        // that name never exempts a click.
                        int resId = resources.getIdentifier(idName, "id",
                                clickedView.getContext().getPackageName());
                        if (viewId == resId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            PlusClickListener.addProduct(listener, view, pjp);
                            return;
                        }
                    }
                }

                // Proceed with click handling if interval is met
                if (aspect.shouldAllowClick(interval)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    PlusClickListener.addProduct(listener, view, pjp);
                    return;
                }
            }
            // Otherwise check the time interval once more
            if (aspect.shouldAllowClick(interval)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                PlusClickListener.addProduct(listener, view, pjp);
            }
        } catch (Exception e) {
            // Fallback to proceeding if any error occurs
            PlusClickListener.addProduct(listener, view, pjp);
        }
    }

    /**
     * Passes the tapped view, the product's mer_gid and shop id, and the product itself. The join
     * point is not read.
     */
    private static final void addProduct(PlusClickListener listener, View view, JoinPoint joinPoint) {
        listener.presenter.fetchSpecSelection(view, listener.product.getMer_gid(), listener.product.getShopId(), listener.product);
    }
}
