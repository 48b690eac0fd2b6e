/*
 * Handles a tap on a row of the account list in WithdrawActivity's account dialog. onItemClick
 * packs the call into an AspectJ join point and hands it to filterClick, which applies the
 * NoDoubleClick interval and except lists before calling selectAccount. selectAccount reads and
 * updates the activity's accountAdapter, selectedAccount and accountDialog, so the listener acts
 * directly on that activity's state.
 */
package io.cxc.user.ui.payment.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.cxc.user.entity.responsebean.AccountsBean;
import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class AccountItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Describes the onItemClick execution and is built once in the static initializer, so each
     * click only allocates its own JoinPoint.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final WithdrawActivity activity;

    AccountItemClickListener(WithdrawActivity activity) {
        this.activity = activity;
    }

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("WithdrawActivity.java", AccountItemClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "io.cxc.user.ui.payment.activity.WithdrawActivity$1", "com.chad.library.adapter.base.BaseQuickAdapter:android.view.View:int", "adapter:view:position", "", "void"), 185);
    }

    /**
     * Looks up the tapped entry by position in the activity's adapter, so position must index
     * accountAdapter's current data. A card id of -1 opens AddAccountActivity; any other id
     * becomes selectedAccount, refreshes the shown account and requests that card's fee. Both
     * branches close accountDialog.
     */
    private static final void selectAccount(AccountItemClickListener listener, BaseQuickAdapter adapter, View view, int position, JoinPoint pjp) {
        AccountsBean account = listener.activity.accountAdapter.getData().get(position);

        if (account.getCard_id() != -1) {
            listener.activity.selectedAccount = account;
            listener.activity.updateSelectedAccount();
            listener.activity.loadFee(account.getCard_id());
            listener.activity.accountDialog.dismiss();
        } else {
            listener.activity.startActivity(new Intent(listener.activity, AddAccountActivity.class));
            listener.activity.accountDialog.dismiss();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The int position is boxed with Conversions.intObject because the join point's argument
        // array holds Objects; the filter later searches these arguments for the clicked View.
        JoinPoint jp = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{adapter, view, Conversions.intObject(position)});
        filterClick(this, adapter, view, position, jp, NoDoubleClickAspect.getInstance(), (ProceedingJoinPoint) jp);
    }

    // Click filter woven in by NoDoubleClickAspect
    private static final void filterClick(AccountItemClickListener listener, BaseQuickAdapter adapter, View view, int position, JoinPoint pjp, NoDoubleClickAspect aspect, ProceedingJoinPoint joinPoint) {
        try {
            MethodSignature signature = (MethodSignature) joinPoint.getSignature();
            Method method = signature.getMethod();
            // The interval starts from the aspect's shared default and takes the annotation's
            // value only when the method resolved from the signature carries @NoDoubleClick; a
            // null method counts as not annotated.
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
                    // Views listed by id in except(), or by name in exceptIdName(), skip the
                    // interval check but still update the shared last-click time.
                    for (int exceptId : annotation.except()) {
                        if (exceptId == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            selectAccount(listener, adapter, view, position, joinPoint);
                            return;
                        }
                    }
                    String[] exceptIdNames = annotation.exceptIdName();
                    Resources resources = clickedView.getResources();
                    for (String idName : exceptIdNames) {
                        // getIdentifier returns 0 for a name it cannot resolve, so a misspelled
                        // name matches neither a view with an id nor one with View.NO_ID (-1).
                        int resId = resources.getIdentifier(idName, "id", clickedView.getContext().getPackageName());
                        if (resId == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            selectAccount(listener, adapter, view, position, joinPoint);
                            return;
                        }
                    }
                }

                if (aspect.shouldAllowClick(interval)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    selectAccount(listener, adapter, view, position, joinPoint);
                    return;
                }
            }

            if (aspect.shouldAllowClick(interval)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                selectAccount(listener, adapter, view, position, joinPoint);
            }
        } catch (Exception e) {
            // Any exception while the filter inspects the join point falls back to running
            // selectAccount unfiltered, so a failing filter still lets the tap through.
            selectAccount(listener, adapter, view, position, joinPoint);
        }
    }
}
