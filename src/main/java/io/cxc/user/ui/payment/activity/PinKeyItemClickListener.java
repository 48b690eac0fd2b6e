/*
 * Turns taps on the withdraw screen's keypad into a six-character PIN and submits it. Each tap
 * passes the repeat-click filter, then handlePinKey appends a digit or removes the last character
 * in the shared PinView. Once six characters are present, it calls submitWithdrawByPassword and
 * closes keyboardDialog. Keys are read by position from the activity's keypadAdapter, whose data
 * must be Strings for the cast to work.
 */
package io.cxc.user.ui.payment.activity;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chaos.view.PinView;

import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class PinKeyItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final WithdrawActivity activity;
    final PinView pinView;

    PinKeyItemClickListener(WithdrawActivity activity, PinView pinView) {
        this.activity = activity;
        this.pinView = pinView;
    }

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("WithdrawActivity.java", PinKeyItemClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "io.cxc.user.ui.payment.activity.WithdrawActivity$3", "com.chad.library.adapter.base.BaseQuickAdapter:android.view.View:int", "adapter:view:position", "", "void"), 268);
    }

    private static final void handlePinKey(PinKeyItemClickListener listener, BaseQuickAdapter adapter, View view, int position, JoinPoint pjp) {
        // Spaces are stripped from the PinView text before counting, so only entered characters
        // count toward the six.
        String currentPin = listener.pinView.getText().toString().replace(" ", "");
        String key = (String) listener.activity.keypadAdapter.getData().get(position);

        // isDigitsOnly returns true for an empty string, so the isEmpty check keeps blank keys out
        // of the append branch. Example: the PIN 12345 plus key 7 gives 123457, which triggers
        // submission below.
        if (currentPin.length() < 6 && !TextUtils.isEmpty(key) && TextUtils.isDigitsOnly(key)) {
            String newPin = currentPin + key;
            listener.pinView.setText(newPin);
        } else if (TextUtils.equals(key, "删除") && currentPin.length() > 0) {
            // The 删除 key drops one trailing character and is ignored on an empty PIN, so the
            // length never goes below 0.
            String newPin = currentPin.substring(0, currentPin.length() - 1);
            listener.pinView.setText(newPin);
        }

        // The length is read back from the PinView after any setText, so the check below sees the
        // view's actual content.
        String finalPin = listener.pinView.getText().toString().replace(" ", "");

        // Reaching six characters submits the PIN and closes keyboardDialog in the same tap, with
        // no separate confirm key.
        if (finalPin.length() >= 6) {
            listener.activity.submitWithdrawByPassword(finalPin);
            listener.activity.keyboardDialog.dismiss();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position is boxed so it fits the join point's Object argument array next to the adapter
        // and view.
        JoinPoint jp = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{adapter, view, Conversions.intObject(position)});
        filterClick(this, adapter, view, position, jp, NoDoubleClickAspect.getInstance(), (ProceedingJoinPoint) jp);
    }

    // Click filter woven in by NoDoubleClickAspect
    private static final void filterClick(PinKeyItemClickListener listener, BaseQuickAdapter adapter, View view, int position, JoinPoint pjp, NoDoubleClickAspect aspect, ProceedingJoinPoint joinPoint) {
        // handled marks that handlePinKey has been entered, so the catch block rethrows that
        // call's exceptions instead of pressing the key a second time.
        boolean handled = false;
        try {
            MethodSignature signature = (MethodSignature) joinPoint.getSignature();
            Method method = signature.getMethod();
            boolean isAnnotated = method != null && method.isAnnotationPresent(NoDoubleClick.class);
            int interval = NoDoubleClickAspect.getInterval();

            if (isAnnotated) {
                NoDoubleClick annotation = method.getAnnotation(NoDoubleClick.class);
                interval = annotation.value();
            }

            View clickedView = aspect.findClickedView(joinPoint.getArgs());
            if (clickedView != null) {
                int viewId = clickedView.getId();

                if (isAnnotated) {
                    NoDoubleClick annotation = method.getAnnotation(NoDoubleClick.class);
                    for (int exceptId : annotation.except()) {
                        if (exceptId == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            handled = true;
                            handlePinKey(listener, adapter, view, position, joinPoint);
                            return;
                        }
                    }
                    String[] exceptIdNames = annotation.exceptIdName();
                    Resources resources = clickedView.getResources();
                    for (String idName : exceptIdNames) {
                        int resId = resources.getIdentifier(idName, "id", clickedView.getContext().getPackageName());
                        if (resId == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            handled = true;
                            handlePinKey(listener, adapter, view, position, joinPoint);
                            return;
                        }
                    }
                }

                if (aspect.shouldAllowClick(interval)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    handled = true;
                    handlePinKey(listener, adapter, view, position, joinPoint);
                    return;
                }
            }

            // Here handled is set before setLastClickTime, unlike the branches above, so an
            // exception while recording the time is also rethrown instead of retried.
            if (aspect.shouldAllowClick(interval)) {
                handled = true;
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                handlePinKey(listener, adapter, view, position, joinPoint);
            }
        } catch (Exception e) {
            // Checked exceptions are wrapped in a RuntimeException, and runtime ones are rethrown
            // unchanged.
            if (handled) {
                throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
            }
            handlePinKey(listener, adapter, view, position, joinPoint);
        }
    }
}
