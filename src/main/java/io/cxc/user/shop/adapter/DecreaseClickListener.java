/*
 * Handles a tap on a goods row's minus button, guarded by the NoDoubleClickAspect click throttle.
 * onClick builds a join point from the static part prepared in the static block and hands it to
 * aroundClick, which decides whether the click may run. An accepted click runs decreaseCount.
 * decreaseCount lowers the count shown in countView, updates the adapter's shared saleCount and
 * totalPrice and the product's count, then refreshes the owning fragment's cart list adapter.
 */
package io.cxc.user.shop.adapter;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.cxc.user.entity.bean.Product;
import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

import java.lang.reflect.Method;

class DecreaseClickListener implements View.OnClickListener {
    final ShopFoodAdapter presenter;
    final TextView countView;
    final Product product;
    final ImageView minusView;

    DecreaseClickListener(ShopFoodAdapter presenter, TextView countView, Product product, ImageView minusView) {
        this.presenter = presenter;
        this.countView = countView;
        this.product = product;
        this.minusView = minusView;
    }

    /**
     * Describes an onClick(View) method execution. It is built once in the static block and reused
     * for every click.
     */
    private static void initAspect() {
        Factory factory = new Factory("StickyHeaderAdapter.java",
                DecreaseClickListener.class);
        JOIN_POINT = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "onClick",
                        "io.cxc.user.ui.shop.adapter.StickyHeaderAdapter$1",
                        "android.view.View", "v", "", "void"), 145);
    }

    static {
        initAspect();
    }

    /**
     * Has no initializer, so declaring it after the static block does not clear the value
     * initAspect stored.
     */
    private static JoinPoint.StaticPart JOIN_POINT;


    @Override
    public void onClick(View view) {
        // The join point carries this listener as both this and target, with the clicked view as
        // its only argument, which findClickedView later reads back.
        JoinPoint joinPoint = Factory.makeJP(JOIN_POINT, this, this, view);
        aroundClick(this, view, joinPoint, NoDoubleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * The interval is the NoDoubleClick value on the signature's method when that annotation is
     * present, and the aspect's default otherwise. A view whose id is in except, or whose name in
     * exceptIdName resolves to its id, runs at once. Any other click runs only when
     * shouldAllowClick accepts the interval. Each accepted path records the current time as the
     * last click before running the handler.
     */
    private static final void aroundClick(DecreaseClickListener listener, View view, JoinPoint joinPoint, NoDoubleClickAspect aspect, ProceedingJoinPoint pjp) {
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
                            decreaseCount(listener, view, pjp);
                            return;
                        }
                    }

                    // Check excluded ID names
                    String[] exceptIdNames = annotation.exceptIdName();
                    Resources resources = clickedView.getResources();
                    for (String idName : exceptIdNames) {
                        // Names are looked up as "id" resources in the clicked view's package. An
                        // unknown name gives 0, which matches no assigned view id.
                        int resId = resources.getIdentifier(idName, "id",
                                clickedView.getContext().getPackageName());
                        if (viewId == resId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            decreaseCount(listener, view, pjp);
                            return;
                        }
                    }
                }

                // Proceed with click handling if interval is met
                if (aspect.shouldAllowClick(interval)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    decreaseCount(listener, view, pjp);
                    return;
                }
            }
            // Otherwise check the time interval once more
            if (aspect.shouldAllowClick(interval)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                decreaseCount(listener, view, pjp);
            }
        } catch (Exception e) {
            // Fallback to proceeding if any error occurs
            decreaseCount(listener, view, pjp);
        }
    }

    /**
     * The count is read back from countView's text, so that text must hold an integer. For "3" and
     * a food price of 10, saleCount becomes 2, totalPrice drops by 10 and the view shows "2".
     */
    private static final void decreaseCount(DecreaseClickListener listener, View view, JoinPoint joinPoint) {
        listener.presenter.saleCount = Integer.parseInt(listener.countView.getText().toString());
        listener.presenter.saleCount--;
        listener.presenter.totalPrice -= listener.product.getFoodPrice();

        // Below 1, the minus button and count are hidden, so a row at zero shows neither.
        if (listener.presenter.saleCount < 1) {
            listener.minusView.setVisibility(View.GONE);
            listener.countView.setVisibility(View.GONE);
        }

        listener.countView.setText(listener.presenter.saleCount + "");
        listener.product.setCount(listener.presenter.saleCount);

        // At zero only a toast shows; any other count is stored as the product's local cart line.
        if (listener.presenter.saleCount == 0) {
            listener.presenter.showToast(listener.product.getProductId() + "");
        } else {
            listener.presenter.addToCart(listener.product);
        }

        // The fragment's cart list adapter may not exist yet, so it is refreshed only when it is
        // set.
        if (listener.presenter.fragment.cartListAdapter != null) {
            listener.presenter.fragment.cartListAdapter.notifyDataSetChanged();
        }
    }
}
