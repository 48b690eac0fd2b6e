/*
 * Listens for the add-to-cart button in the spec popup and sends the current spec choice to the
 * server, throttled against repeated taps. Each click is wrapped in an AspectJ join point built
 * from a static signature. throttleClick reads any NoDoubleClick annotation on that signature to
 * pick an interval and exempt views, then decides whether addToCartFromClick runs. The listener
 * holds the adapter, product and anchor view, but reads the adapter's selectedSpecs and
 * selectedSpecId at click time, not when it is created.
 */
package io.cxc.user.shop.adapter;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import io.cxc.user.entity.bean.Product;
import io.cxc.user.tool.click.NoDoubleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

class AddToCartClickListener implements View.OnClickListener {
    /**
     * Built once when the class loads and shared by all instances; every join point made in
     * onClick starts from it.
     */
    private static JoinPoint.StaticPart pointcutSignature = null;
    final ShopFoodAdapter shop;
    final Product product;
    final TextView anchorView;

    static {
        initJoinPoints();
    }

    AddToCartClickListener(ShopFoodAdapter shop, Product product, TextView anchorView) {
        this.shop = shop;
        this.product = product;
        this.anchorView = anchorView;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("StickyHeaderAdapter.java", AddToCartClickListener.class);
        // Describes the execution of a public void onClick(View v); throttleClick resolves this
        // signature's Method to look for the annotation.
        pointcutSignature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "io.cxc.user.ui.shop.adapter.StickyHeaderAdapter$6", "android.view.View", "v", "", "void"), 322);
    }

    @Override
    public void onClick(View v) {
        // The join point carries this listener as both this and target and v as its only argument,
        // so the aspect can find the clicked view among the arguments.
        JoinPoint joinPoint = Factory.makeJP(pointcutSignature, this, this, v);
        throttleClick(this, v, joinPoint,
                io.cxc.user.tool.click.NoDoubleClickAspect.getInstance(),
                (ProceedingJoinPoint) joinPoint);
    }

    /**
     * 防抖
     *
     * @param originView  the clicked listener
     * @param v           the clicked view
     * @param joinPoint   切入点
     * @param myAspect    myAspect 切面
     * @param proceedingJoinPoint 可执行切点
     */
    private static final void throttleClick(AddToCartClickListener originView, View v, JoinPoint joinPoint, NoDoubleClickAspect myAspect, ProceedingJoinPoint proceedingJoinPoint) {

        // If any step of the check throws, the catch still calls addToCartFromClick, so an
        // exception in the lookup does not block the tap.
        try {
            // 获取我们设置的监听方法
            MethodSignature signature = (MethodSignature) proceedingJoinPoint.getSignature();
            java.lang.reflect.Method method = signature.getMethod();
            // 判断方法是否有自定义的注解
            boolean isAnnotationPresent = method != null && method.isAnnotationPresent(io.cxc.user.tool.click.NoDoubleClick.class);
            // 给定默认的防抖时间
            int clickInterval = NoDoubleClickAspect.getInterval();
            if (isAnnotationPresent) {
                // 如果有，以用户设置的为准
                clickInterval = method.getAnnotation(io.cxc.user.tool.click.NoDoubleClick.class).value();
            }
            // 获取我们切点的视图
            View view = myAspect.findClickedView(proceedingJoinPoint.getArgs());
            // 判断是否可以进入那个方法
            // 如果切点拿不到就走我们设置的默认间隔时间
            if (view != null) {
                // 获取到切点的id
                int viewId = view.getId();
                // Views listed in the annotation, by id or by id name, skip the interval check but
                // still record the click time, which restarts the throttle window for other views.
                if (isAnnotationPresent) {
                    io.cxc.user.tool.click.NoDoubleClick noDoubleClick = method.getAnnotation(io.cxc.user.tool.click.NoDoubleClick.class);
                    // 获取排除视图的通过id设置int类型数组
                    int[] excepts = noDoubleClick.except();
                    for (int exceptId : excepts) {
                        // 如果切点的视图在此就放过
                        if (exceptId == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            addToCartFromClick(originView, v, proceedingJoinPoint);
                            return;
                        }
                    }
                    // 获取排除视图的通过名字来设置String数组
                    String[] exceptIdNames = noDoubleClick.exceptIdName();
                    // 获取视图的资源
                    Resources resources = view.getResources();
                    for (String exceptName : exceptIdNames) {
                        // 如果在里面就放过
                        if (resources.getIdentifier(exceptName, "id", view.getContext().getPackageName()) == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            addToCartFromClick(originView, v, proceedingJoinPoint);
                            return;
                        }
                    }
                }
                // A click refused here reaches the same check below once more and is dropped if
                // that refuses it too.
                if (myAspect.shouldAllowClick(clickInterval)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    addToCartFromClick(originView, v, proceedingJoinPoint);
                    return;
                }
            }
            if (myAspect.shouldAllowClick(clickInterval)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                addToCartFromClick(originView, v, proceedingJoinPoint);
            }
        } catch (Exception e) {
            addToCartFromClick(originView, v, proceedingJoinPoint);
        }
    }

    private static final void addToCartFromClick(AddToCartClickListener originView, View v, JoinPoint joinPoint) {
        final String mer_gid = originView.product.getMer_gid();
        Gson gson = new Gson();
        // Gson writes the picked option names as a JSON array, e.g. the list Large, Mild becomes
        // ["Large","Mild"]; the order follows specMap's HashMap iteration, not the order the user
        // picked.
        String specJson = gson.toJson(originView.shop.selectedSpecs);
        originView.shop.addCartRequest(v, originView.product.getProductId(), originView.product.getShopId(),
                originView.anchorView, mer_gid, specJson, originView.shop.selectedSpecId);
    }
}
