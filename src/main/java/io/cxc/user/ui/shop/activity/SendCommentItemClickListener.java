/*
 * Handles a tap on a row of the comment's image grid, debounced through NoDoubleClickAspect, and
 * then either opens the gallery picker or shows a limit message. onItemClick turns its arguments
 * into a join point from the static signature built at class load and passes it to
 * checkClickDebounce. That method chooses the interval, lets exempt view ids through, and
 * otherwise needs the aspect's approval before recording the click time. pickImageOrWarn then acts
 * only when the tapped entry is an empty string, checking the activity's imagePaths against the
 * limit.
 */
package io.cxc.user.ui.shop.activity;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import org.aspectj.runtime.reflect.Factory;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.cxc.user.date.ImagePicker;
import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;

import java.lang.reflect.Method;

import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.lang.JoinPoint;

class SendCommentItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Prepared once by the static block and shared by all instances; each tap wraps it in a new
     * join point.
     */
    private static JoinPoint.StaticPart itemClickJoinPoint;

    static {
        initJoinPoints();
    }

    /**
     * Runs at class load so the signature exists before the first tap; it is what
     * checkClickDebounce reads the NoDoubleClick annotation from.
     */
    private static void initJoinPoints() {
        Factory factory;
        itemClickJoinPoint = (factory = new Factory("SendCommentActivity.java", SendCommentItemClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig(
                        "1",
                        "onItemClick",
                        "io.cxc.user.ui.shop.activity.SendCommentActivity$1",
                        "com.chad.library.adapter.base.BaseQuickAdapter:android.view.View:int",
                        "adapter:view:position",
                        "",
                        "void"),
                95);
    }

    /**
     * Comment screen holding imagePaths and serving as the context for the picker and the modal.
     */
    final SendCommentActivity activity;

    SendCommentItemClickListener(SendCommentActivity activity) {
        this.activity = activity;
    }



    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The boxed position completes the Object array in which findClickedView looks for the
        // tapped view.
        JoinPoint joinPoint = Factory.makeJP(itemClickJoinPoint, this, this, new Object[]{adapter, view, org.aspectj.runtime.internal.Conversions.intObject(position)});
        checkClickDebounce(this, adapter, view, position, joinPoint, NoDoubleClickAspect.getInstance(), (org.aspectj.lang.ProceedingJoinPoint) joinPoint);
    }

    private static final void checkClickDebounce(SendCommentItemClickListener outer, BaseQuickAdapter adapter, View view, int position,
                             JoinPoint joinPoint, NoDoubleClickAspect around, org.aspectj.lang.ProceedingJoinPoint joinPoint1) {
        try {
            MethodSignature methodSignature = (MethodSignature) joinPoint1.getSignature();
            Method method = methodSignature.getMethod();
            // If the Method is null or unannotated, the default interval holds and no view is
            // exempt.
            boolean hasNoDoubleAnnation = method != null && method.isAnnotationPresent(NoDoubleClick.class);
            int minInterval = NoDoubleClickAspect.getInterval();
            if (hasNoDoubleAnnation) {
                NoDoubleClick noDoubleClick = method.getAnnotation(NoDoubleClick.class);
                minInterval = noDoubleClick.value();
            }
            // A null view skips the exempt lists, so only the last interval check can let the tap
            // through.
            View clickedView = around.findClickedView(joinPoint1.getArgs());
            if (clickedView != null) {
                int viewId = clickedView.getId();
                if (hasNoDoubleAnnation) {
                    NoDoubleClick noDoubleClick = method.getAnnotation(NoDoubleClick.class);
                    int[] exceptIds = noDoubleClick.except();
                    // A listed id bypasses the wait and goes straight to pickImageOrWarn, still
                    // recording the time.
                    for (int exceptId : exceptIds) {
                        if (exceptId == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            pickImageOrWarn(outer, adapter, view, position, joinPoint1);
                            return;
                        }
                    }
                    String[] exceptIdNames = noDoubleClick.exceptIdName();
                    Resources res = clickedView.getResources();
                    // Names resolve in the app package via getIdentifier; one that doesn't exist
                    // returns 0 and so exempts only a view with id 0.
                    for (String name : exceptIdNames) {
                        if (res.getIdentifier(name, "id", clickedView.getContext().getPackageName()) == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            pickImageOrWarn(outer, adapter, view, position, joinPoint1);
                            return;
                        }
                    }
                }
                // An allowed tap saves the time first, then acts; a refused one goes on to the
                // next check.
                if (around.shouldAllowClick(minInterval)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    pickImageOrWarn(outer, adapter, view, position, joinPoint1);
                    return;
                }
            }
            // Same interval test, used when no view was found or after a refusal above.
            if (around.shouldAllowClick(minInterval)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                pickImageOrWarn(outer, adapter, view, position, joinPoint1);
            }
        } catch (Exception ex) {
            // Failures while deciding still let the tap reach pickImageOrWarn.
            pickImageOrWarn(outer, adapter, view, position, joinPoint1);
        }
    }

    /**
     * The adapter's data must hold strings at the tapped position, or the cast fails. Only an
     * empty or null entry acts: with 6 paths in imagePaths the gallery opens, with 7 the modal
     * appears; tapping a non-empty entry does nothing.
     */
    private static final void pickImageOrWarn(SendCommentItemClickListener outer, BaseQuickAdapter adapter, View view, int position,
                             JoinPoint joinPoint) {
        if (TextUtils.isEmpty((String) adapter.getData().get(position))) {
            if (outer.activity.imagePaths.size() < 7) {
                ImagePicker.pickGallery(outer.activity, 0);
            } else {
                outer.activity.showModal(4, "最多上传六张图片");
            }
        }
    }
}
