/*
 * Routes taps on a comment's avatar or delete view to the adapter's OnItemDeleteListener, guarded
 * against rapid repeat taps. onClick wraps each tap in an AspectJ join point built from a static
 * part created at class load. onClickAround then uses the NoDoubleClick annotation, its exception
 * lists and the click time stored through NoDoubleClickAspect to decide whether dispatchItemClick
 * runs. For a delete, it also removes the bean from the adapter's dataList and notifies the
 * removal.
 */
package io.cxc.user.redpacket.adapter;

import android.content.res.Resources;
import android.view.View;

import org.aspectj.runtime.reflect.Factory;

import io.cxc.user.R;
import io.cxc.user.entity.responsebean.CmtRedBean;
import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;

class RedPacketCommentClickListener implements View.OnClickListener {
    final RedPacketCommentAdapter adapter;

    /**
     * The adapter's deleteListener and dataList are read at tap time, not at construction, so a
     * listener set later still takes effect.
     */
    RedPacketCommentClickListener(RedPacketCommentAdapter adapter) {
        this.adapter = adapter;
    }

    static {
        initStaticPart();
    }

    /**
     * Created once when the class loads; every tap reuses this static part for the onClick(View)
     * signature.
     */
    private static void initStaticPart() {
        Factory b2 =
                new Factory("RedPacketCommentAdapter.java", RedPacketCommentClickListener.class);
        staticPart =
                b2.makeSJP("method-execution",
                        b2.makeMethodSig("1", "onClick", "io.cxc.user.ui.red.adapter.RedPacketCommentAdapter$1", "android.view.View", "v", "", "void"), 57);


    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint =
                Factory.makeJP(staticPart, this, this, v);
        onClickAround(this, v, joinPoint, NoDoubleClickAspect.getInstance(),
                (ProceedingJoinPoint) joinPoint);
    }

    private static JoinPoint.StaticPart staticPart;

    // 防重复点击：间隔内的重复点击被忽略，except 中列出的控件不受限制
    private static final void onClickAround(RedPacketCommentClickListener listeners, View v,
                                            JoinPoint jp, NoDoubleClickAspect aspect, ProceedingJoinPoint pip) {
        try {
            Method method = ((MethodSignature) pip.getSignature()).getMethod();
            boolean hasNoDoubleClickAnnotation = method != null && method.isAnnotationPresent(NoDoubleClick.class);
            // Starts at the aspect's default interval; an annotation's value replaces it.
            int value = NoDoubleClickAspect.getInterval();
            if (hasNoDoubleClickAnnotation) {
                NoDoubleClick annotation = method.getAnnotation(NoDoubleClick.class);
                value = annotation.value();
            }
            // findClickedView takes the View out of the join point arguments, which hold the
            // clicked view.
            View view = aspect.findClickedView(pip.getArgs());
            if (view != null) {
                int viewId = view.getId();
                if (hasNoDoubleClickAnnotation) {
                    NoDoubleClick annotation = method.getAnnotation(NoDoubleClick.class);
                    // Ids in except, and names in exceptIdName that resolve to the view's id,
                    // bypass the interval check but still stamp the click time, so the next
                    // ordinary tap is measured from this one.
                    for (int id : annotation.except()) {
                        if (id == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            dispatchItemClick(listeners, v, pip);//直接执行业务代码
                            return;
                        }
                    }
                    String[] exceptNames = annotation.exceptIdName();
                    Resources res = view.getResources();
                    for (String idName : exceptNames) {
                        // Resolved by name within the app's own package on every tap.
                        int exceptId = res.getIdentifier(idName, "id", view.getContext().getPackageName());
                        if (exceptId == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            dispatchItemClick(listeners, v, pip);//直接执行业务代码
                            return;
                        }
                    }
                }
                // On the normal path, the tap is dispatched only if shouldAllowClick accepts the
                // interval, and the time is stamped first.
                if (aspect.shouldAllowClick(value)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    dispatchItemClick(listeners, v, pip);//直接执行业务代码
                    return;
                }

            }
            // Reached when there is no clicked view or after the check above refused the tap; in
            // the second case the check is asked a second time.
            if (aspect.shouldAllowClick(value)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                dispatchItemClick(listeners, v, pip);//直接执行业务代码

            }
        } catch (Exception e) {
            // On any exception the tap is still dispatched, without the interval check.
            dispatchItemClick(listeners, v, pip);//直接执行业务代码

        }
    }

    private static final void dispatchItemClick(RedPacketCommentClickListener listeners, View view, JoinPoint joinPoint) {
        // Without a listener, neither a callback nor a row removal happens.
        if (listeners.adapter.deleteListener == null) {
            return;
        }

        int id = view.getId();
        switch (id) {
            case R.id.img_head:
                CmtRedBean cmtBean = (CmtRedBean) view.getTag(R.id.tag_first);
                // A tap on the avatar only notifies the listener and leaves the list unchanged.
                listeners.adapter.deleteListener.onAvatarClick();
                break;
            case R.id.tv_delete:
                CmtRedBean bean = (CmtRedBean) view.getTag();
                // The callback runs before the row leaves the list, so the listener still finds it
                // in getData.
                listeners.adapter.deleteListener.onDeleteComment();
                // Finds the item's current index in the adapter's list, removes it there, then
                // notifies with that index.
                int index = listeners.adapter.dataList.indexOf(bean);
                // indexOf compares with equals; a result of -1, when the bean is absent, skips
                // removal, so remove is never called with a negative index.
                if (index >= 0) {
                    // Removing from the backing list and then notifying with the same index
                    // updates only this row instead of redrawing the whole list.
                    listeners.adapter.dataList.remove(index);
                    listeners.adapter.notifyItemRemoved(index);
                }
                break;
        }
    }
}
