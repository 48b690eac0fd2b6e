/*
 * Debounces the send-comment button and, when a tap gets through, asks the comment activity to
 * submit. onClick wraps the clicked view in a join point built from the signature prepared at
 * class load and passes it to checkClickDebounce. There the interval comes from a NoDoubleClick
 * annotation or the aspect default, exempt ids bypass the wait, and other taps need the aspect's
 * approval. Each approved tap stores the click time before submitComment forwards to the activity.
 */
package io.cxc.user.ui.shop.activity;

import android.content.res.Resources;
import android.view.View;

import org.aspectj.runtime.reflect.Factory;

import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;

import java.lang.reflect.Method;

import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.lang.JoinPoint;

class SendCommentClickListener implements View.OnClickListener {
    /**
     * Created once in the static block and reused by every click; it is null until then.
     */
    private static JoinPoint.StaticPart clickJoinPoint;

    static {
        initJoinPoints();
    }

    /**
     * Describes the onClick method whose NoDoubleClick annotation, if any, sets the interval and
     * exempt ids.
     */
    private static void initJoinPoints() {
        Factory factory;
        clickJoinPoint = (factory = new Factory("SendCommentActivity.java", SendCommentClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig(
                        "1",
                        "onClick",
                        "io.cxc.user.ui.shop.activity.SendCommentActivity$4",
                        "android.view.View",
                        "v",
                        "",
                        "void"),
                170);
    }

    /**
     * Comment screen whose submitComment runs once a tap is let through.
     */
    final SendCommentActivity activity;

    SendCommentClickListener(SendCommentActivity activity) {
        this.activity = activity;
    }



    @Override
    public void onClick(View view) {
        // The view is the only argument, so findClickedView sees just that one object.
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
        checkClickDebounce(this, view, joinPoint, NoDoubleClickAspect.getInstance(), (org.aspectj.lang.ProceedingJoinPoint) joinPoint);
    }

    private static final void checkClickDebounce(SendCommentClickListener outer, View view, JoinPoint joinPoint,
                             NoDoubleClickAspect around, org.aspectj.lang.ProceedingJoinPoint joinPoint1) {
        try {
            MethodSignature methodSignature = (MethodSignature) joinPoint1.getSignature();
            Method method = methodSignature.getMethod();
            // A null Method or a missing annotation leaves the default interval and no exemptions.
            boolean hasNoDoubleAnnation = method != null && method.isAnnotationPresent(NoDoubleClick.class);
            int minInterval = NoDoubleClickAspect.getInterval();
            if (hasNoDoubleAnnation) {
                NoDoubleClick noDoubleClick = method.getAnnotation(NoDoubleClick.class);
                minInterval = noDoubleClick.value();
            }
            // When the view can't be found, exemptions are skipped and only the final check
            // applies.
            View clickedView = around.findClickedView(joinPoint1.getArgs());
            if (clickedView != null) {
                int viewId = clickedView.getId();
                if (hasNoDoubleAnnation) {
                    NoDoubleClick noDoubleClick = method.getAnnotation(NoDoubleClick.class);
                    int[] exceptIds = noDoubleClick.except();
                    // An id listed in except submits at once, without waiting, but still updates
                    // the click time.
                    for (int exceptId : exceptIds) {
                        if (exceptId == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            submitComment(outer, view, joinPoint1);
                            return;
                        }
                    }
                    String[] exceptIdNames = noDoubleClick.exceptIdName();
                    Resources res = clickedView.getResources();
                    // Each name is looked up as an id in the app's own package; a missing name
                    // gives 0 and matches no view with another id.
                    for (String name : exceptIdNames) {
                        if (res.getIdentifier(name, "id", clickedView.getContext().getPackageName()) == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            submitComment(outer, view, joinPoint1);
                            return;
                        }
                    }
                }
                // An allowed tap stores the time, then submits; a refused one continues to the
                // check below.
                if (around.shouldAllowClick(minInterval)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    submitComment(outer, view, joinPoint1);
                    return;
                }
            }
            // Repeats the interval check for the no-view case and after a refusal above.
            if (around.shouldAllowClick(minInterval)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                submitComment(outer, view, joinPoint1);
            }
        } catch (Exception ex) {
            // Any exception while deciding still submits the comment.
            submitComment(outer, view, joinPoint1);
        }
    }

    /**
     * Only the activity is used; the view and join point arguments are ignored.
     */
    private static final void submitComment(SendCommentClickListener outer, View view, JoinPoint joinPoint) {
        outer.activity.submitComment();
    }
}
