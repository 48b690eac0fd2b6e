/*
 * Debounces taps on one view of the order detail screen, with NoDoubleClickAspect's logic spelled
 * out in onClick. onAdviceSkipped receives the clicks that pass and is empty in this class. The
 * join point static part comes from the static initializer; each click builds a runtime join point
 * from it and reads any NoDoubleClick annotation via its signature. The interval, the excluded ids
 * and shouldAllowClick decide the result.
 */
package io.cxc.user.ui.order.activity;

import android.content.res.Resources;
import android.view.View;

import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

@SuppressWarnings("ALL")
class OrderDetailClick23 implements View.OnClickListener {
    final OrderDetailObserver observer;
    /**
     * Filled by the static initializer; onClick depends on it being set.
     */
    private static JoinPoint.StaticPart joinPointStaticPart;

    OrderDetailClick23(final OrderDetailObserver host) {
        observer = host;
    }

    static {
        createJoinPoint();
    }

    private static void createJoinPoint() {
        Factory factory = new Factory("OrderDetailActivity.java", OrderDetailClick23.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "io.cxc.user.ui.order.activity.OrderDetailActivity$2$23", "android.view.View", "v", "", "void"), 558);
    }

    @Override
    public void onClick(View v) {
        // This listener is both this and target, and the view is the sole argument.
        JoinPoint joinPointStatic = Factory.makeJP(joinPointStaticPart, this, this, v);
        NoDoubleClickAspect inst = NoDoubleClickAspect.getInstance();
        ProceedingJoinPoint joinPoint = (ProceedingJoinPoint) joinPointStatic;

        try {
            MethodSignature signature = (MethodSignature) joinPoint.getSignature();
            Method method = signature.getMethod();
            // A null method is treated as unannotated, which means the default interval and no
            // excluded ids.
            boolean isAnnotated = method != null && method.isAnnotationPresent(NoDoubleClick.class);

            // 获取注解，如果没有则使用默认间隔
            int interval = NoDoubleClickAspect.getInterval();
            // For example, an annotation value of 500 gives an interval of 500 regardless of
            // getInterval.
            if (isAnnotated) {
                NoDoubleClick annotation = method.getAnnotation(NoDoubleClick.class);
                interval = annotation.value();
            }

            // 查找被点击的View
            View target = inst.findClickedView(joinPoint.getArgs());
            // When no view is found, only the final check runs.
            if (target != null) {
                int id = target.getId();
                if (isAnnotated) {
                    NoDoubleClick annotation = method.getAnnotation(NoDoubleClick.class);
                    int[] excludedIds = annotation.except();
                    // An id listed in except passes at once.
                    for (int excludedId : excludedIds) {
                        if (id == excludedId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            onAdviceSkipped(this, v, joinPointStatic);
                            return;
                        }
                    }
                    String[] excludedIdNames = annotation.exceptIdName();
                    Resources resources = target.getResources();
                    int count = excludedIdNames.length;
                    for (int i = 0; i < count; i++) {
                        // Names are looked up in the view's app package; getIdentifier yields 0
                        // when a name is not found.
                        if (resources.getIdentifier(excludedIdNames[i], "id", target.getContext().getPackageName()) == id) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            onAdviceSkipped(this, v, joinPointStatic);
                            return;
                        }
                    }
                }
                // Allowed clicks stamp the static time, run the handler and return early.
                boolean allowed = inst.shouldAllowClick(interval);
                if (allowed) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    onAdviceSkipped(this, v, joinPointStatic);
                    return;
                }
            }

            // 检查防抖
            boolean allowedx = inst.shouldAllowClick(interval);
            // Follow-up check for a missing view or a click denied above.
            if (allowedx) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                onAdviceSkipped(this, v, joinPointStatic);
            }
        } catch (Exception e) {
            // On any exception the click still runs, and the time is not stamped.
            onAdviceSkipped(this, v, joinPointStatic);
        }
    }

    /**
     * Has no body here, so passing clicks only record the time.
     */
    private static final void onAdviceSkipped(final OrderDetailClick23 host, final View v, final JoinPoint joinPoint) {

    }
}
