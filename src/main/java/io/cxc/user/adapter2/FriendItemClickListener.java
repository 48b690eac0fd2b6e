/*
 * Starts levelTwoFriendsActivity for one friend row, passing that friend's user id and nickname,
 * behind a double-click guard. onClick builds an AspectJ join point and hands it to the
 * NoDoubleClickAspect advice body. That body decides whether to proceed and, if so, calls
 * startFriendActivity. The last click time lives in NoDoubleClickAspect's static state, so it is
 * shared with every other click guarded through that aspect. The join point's static part is built
 * once, when the class loads.
 */
package io.cxc.user.adapter2;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

import io.cxc.user.entity.responsebean.UserFriendEarningsBean;
import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;
import io.cxc.user.ui.payment.activity.levelTwoFriendsActivity;

import java.lang.reflect.Method;

class FriendItemClickListener implements View.OnClickListener {
    /**
     * Filled by the static initializer before any instance can exist, so onClick never sees it
     * null.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final FriendEarningsAdapter adapter;
    final UserFriendEarningsBean.DataBean.FriendListBean friend;

    FriendItemClickListener(FriendEarningsAdapter adapter, UserFriendEarningsBean.DataBean.FriendListBean friendListBean) {
        this.adapter = adapter;
        friend = friendListBean;
    }

    private static void initStaticParts() {
        // The method signature built here is what the guard reads back to look for a NoDoubleClick
        // annotation and its settings.
        Factory factory = new Factory("TopHarningsAdapter.java", FriendItemClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "io.cxc.user.ui.payment.adapter.TopHarningsAdapter$1", "android.view.View", "v", "", "void"), 88);
    }

    static {
        initStaticParts();
    }

    @Override
    public void onClick(View v) {
        // This listener is both the this and the target of the join point, and the clicked view is
        // its only argument, which is where findClickedView searches.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        onClickWithAdvice(this, v, joinPoint, NoDoubleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    // Woven double-click guard: the click runs when its view is excepted or the interval has passed
    private static final void onClickWithAdvice(FriendItemClickListener friendItemClickListener, View view, JoinPoint joinPoint, NoDoubleClickAspect aspect, ProceedingJoinPoint joinPoint1) {
        try {
            Method method = ((MethodSignature) joinPoint1.getSignature()).getMethod();
            // When the annotation is present, its value replaces the aspect's default interval.
            // Its except and exceptIdName lists name views that bypass the interval check.
            boolean hasAnnotation = method != null && method.isAnnotationPresent(NoDoubleClick.class);
            int interval = NoDoubleClickAspect.getInterval();
            if (hasAnnotation) {
                interval = method.getAnnotation(NoDoubleClick.class).value();
            }

            View clickedView = aspect.findClickedView(joinPoint1.getArgs());
            if (clickedView != null) {
                int index;
                int viewId = clickedView.getId();
                if (hasAnnotation) {
                    NoDoubleClick annotation = method.getAnnotation(NoDoubleClick.class);
                    int[] exceptIds = annotation.except();
                    // A view listed by numeric id proceeds at once but still records the click
                    // time, so the next guarded click is measured from this one.
                    for (int exceptId : exceptIds) {
                        if (exceptId == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            startFriendActivity(friendItemClickListener, view, joinPoint1);
                            return;
                        }
                    }
                    String[] exceptIdNames = annotation.exceptIdName();
                    Resources resources = clickedView.getResources();
                    int length = exceptIdNames.length;
                    index = 0;
                    while (index < length) {
                        // Names are resolved to ids in the view's own package at click time.
                        // getIdentifier returns 0 for an unknown name, so that name matches only a
                        // view whose id is 0.
                        if (resources.getIdentifier(exceptIdNames[index], "id", clickedView.getContext().getPackageName()) == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            startFriendActivity(friendItemClickListener, view, joinPoint1);
                            return;
                        } else {
                            index++;
                        }
                    }
                }
                // Outside the except lists, the click proceeds only if shouldAllowClick accepts it
                // for the chosen interval. When it proceeds, the time is recorded first.
                if (aspect.shouldAllowClick(interval)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    startFriendActivity(friendItemClickListener, view, joinPoint1);
                    return;
                }
            }
            // Also reached when no View is found among the arguments, so the interval check still
            // applies to such clicks.
            if (aspect.shouldAllowClick(interval)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                startFriendActivity(friendItemClickListener, view, joinPoint1);
            }
        } catch (Exception ex) {
            // Any exception inside the guard still starts the activity, so a failure in the check
            // never swallows the click.
            startFriendActivity(friendItemClickListener, view, joinPoint1);
        }
    }

    /**
     * Builds the Intent from the adapter's context and the friend captured at bind time. The view
     * and join point parameters are not read here.
     */
    private static final void startFriendActivity(FriendItemClickListener friendItemClickListener, View view, JoinPoint joinPoint1) {
        Intent intent = new Intent(friendItemClickListener.adapter.getAdapterContext(), levelTwoFriendsActivity.class);
        intent.putExtra("user_id", friendItemClickListener.friend.getUser_id());
        intent.putExtra("nick_name", friendItemClickListener.friend.getNickname());
        friendItemClickListener.adapter.getAdapterContext().startActivity(intent);
    }
}
