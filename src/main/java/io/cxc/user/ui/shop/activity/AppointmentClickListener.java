/*
 * Opens the appointment screen when a view on the booking store details screen is clicked, passing
 * the static storeId of BookingStoreDetailsActivity. Each onClick builds an AspectJ join point
 * from a class-wide static part and hands it, with the NoDoubleClickAspect singleton, to a guard
 * method. The guard then either calls onClickBody or drops the click. The static part must exist
 * before any click arrives, so the static initializer builds it once when the class is
 * initialized.
 */
package io.cxc.user.ui.shop.activity;

import android.content.res.Resources;
import android.view.View;

import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

class AppointmentClickListener implements View.OnClickListener {

    /**
     * Describes the intercepted onClick execution. It is shared by every instance and set once by
     * initJoinPointStaticPart.
     */
    private static JoinPoint.StaticPart joinPointStaticPart = null;

    /**
     * Screen passed as the Context when the appointment screen is started.
     */
    final BookingStoreDetailsActivity activity;

    static {
        initJoinPointStaticPart();
    }

    AppointmentClickListener(BookingStoreDetailsActivity activity) {
        this.activity = activity;
    }

    private static void initJoinPointStaticPart() {
        Factory factory = new Factory("BookingStoreDetailsActivity.java", AppointmentClickListener.class);
        // The signature records the intercepted method's name, parameter type, parameter name and
        // return type. The guard later resolves it to a Method to look for the NoDoubleClick
        // annotation.
        joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "io.cxc.user.ui.shop.activity.BookingStoreDetailsActivity$1",
                        "android.view.View", "v", "", "void"), 89);
    }

    @Override
    public void onClick(View v) {
        // The clicked view is the join point's only argument, and it is what findClickedView later
        // receives through getArgs.
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
        onClick_aroundBody0(this, v, joinPoint, NoDoubleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    // Woven double-click guard: runs the click body only if the view is excepted or the interval has passed
    private static final void onClick_aroundBody0(AppointmentClickListener appointmentClickListener, View view, JoinPoint joinPoint, NoDoubleClickAspect uta, ProceedingJoinPoint jpa) {
        try {
            // A null method leaves isCheck false. The exception lists are then ignored and the
            // shared interval from getInterval stays the delay.
            Method methodAnnotation = ((MethodSignature) jpa.getSignature()).getMethod();
            boolean isCheck = methodAnnotation != null && methodAnnotation.isAnnotationPresent(NoDoubleClick.class);
            int delay = NoDoubleClickAspect.getInterval();
            if (isCheck) {
                delay = methodAnnotation.getAnnotation(NoDoubleClick.class).value();
            }
            // If no view is found, the exception lists and the first check are skipped, and only
            // the final shouldAllowClick test below decides.
            View target = uta.findClickedView(jpa.getArgs());
            if (target != null) {
                int viewId = target.getId();
                if (isCheck) {
                    NoDoubleClick jta = methodAnnotation.getAnnotation(NoDoubleClick.class);
                    int[] except = jta.except();
                    // A view id listed in except bypasses the interval. The time is stamped and
                    // the body runs even for a rapid repeat click.
                    for (int exceptId : except) {
                        if (exceptId == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            onClickBody(appointmentClickListener, view, jpa);
                            return;
                        }
                    }
                    String[] exceptIdName = jta.exceptIdName();
                    Resources resources = target.getResources();
                    for (String idName : exceptIdName) {
                        // Names are looked up as id resources in the app's own package.
                        // getIdentifier returns 0 for an unknown name, so such a name only matches
                        // a view whose id is 0.
                        if (resources.getIdentifier(idName, "id", target.getContext().getPackageName()) == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            onClickBody(appointmentClickListener, view, jpa);
                            return;
                        }
                    }
                }
                // Each allowed run stamps the current time before the body, so the next click is
                // measured from this one.
                if (uta.shouldAllowClick(delay)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    onClickBody(appointmentClickListener, view, jpa);
                    return;
                }
            }
            // This is also reached when a found view was refused just above, so shouldAllowClick
            // is asked a second time with the same delay.
            if (uta.shouldAllowClick(delay)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                onClickBody(appointmentClickListener, view, jpa);
            }
        } catch (Exception e) {
            // If anything in the guard throws, the click still goes through and the last-click
            // time is left unchanged.
            onClickBody(appointmentClickListener, view, jpa);
        }
    }

    private static final void onClickBody(AppointmentClickListener appointmentClickListener, View view, JoinPoint joinPoint) {
        // storeId is read from the static field at click time, so the value passed is whatever
        // that field holds at that moment.
        AppointmentActivity.start(appointmentClickListener.activity, BookingStoreDetailsActivity.storeId);
    }
}
