/*
 * Handles a tap on a gift image by opening a single-image preview of that row's image URL, guarded
 * against rapid repeat taps. onClick builds an AspectJ join point from the static part made at
 * class load and hands it to onClickAround. onClickAround uses the NoDoubleClick annotation, its
 * exception lists and the last-click time stored through NoDoubleClickAspect to decide whether
 * previewImage runs. Adapter and bean are fixed for a row when the adapter binds it.
 */
package io.cxc.user.friends.adapter;

import android.content.res.Resources;
import android.view.View;

import org.aspectj.runtime.reflect.Factory;
import cc.shinichi.library.ImagePreview;

import io.cxc.user.entity.ocrBean.PresentsListBean;
import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;

class PresentsImageClickListener implements View.OnClickListener {
    final PresentsListAdapter adapter;
    final PresentsListBean.DataBean bean;

    PresentsImageClickListener(PresentsListAdapter adapter,PresentsListBean.DataBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }



    static {
        initStaticPart();
    }

    /**
     * Builds the static part for an onClick(View) method-execution signature once, and every later
     * tap reuses it.
     */
    private static void initStaticPart() {
        Factory b2 =
                new Factory("PresentsListAdapter.java", PresentsImageClickListener.class);
        staticPart =
                b2.makeSJP("method-execution",
                        b2.makeMethodSig("1", "onClick", "io.cxc.user.ui.presents.adapter.PresentsListAdapter$1", "android.view.View", "v", "", "void"), 35);


    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint =
                Factory.makeJP(staticPart, this, this, v);
        onClickAround(this, v, joinPoint, NoDoubleClickAspect.getInstance(),
                (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Assigned only in the static initializer, so it is set before any onClick can run.
     */
    private static JoinPoint.StaticPart staticPart;

    // 防重复点击：间隔内的重复点击被忽略，except 中列出的控件不受限制
    private static final  void onClickAround(PresentsImageClickListener listeners, View v,
                                             JoinPoint jp, NoDoubleClickAspect aspect, ProceedingJoinPoint pip)  {
        try{
            Method method =((MethodSignature) pip.getSignature()).getMethod();
            boolean hasNoDoubleClickAnnotation=method!=null&&method.isAnnotationPresent(NoDoubleClick.class);
            // Starts at the aspect's default interval; when the annotation is present, its value
            // replaces the default.
            int value=NoDoubleClickAspect.getInterval();
            if (hasNoDoubleClickAnnotation){
                NoDoubleClick annotation=method.getAnnotation(NoDoubleClick.class);
                value=annotation.value();
            }
            // findClickedView picks the View out of the join point's arguments, which here hold
            // the clicked view v.
            View view=aspect.findClickedView(pip.getArgs());
            if (view!=null){
                int viewId=view.getId();
                if (hasNoDoubleClickAnnotation){
                    NoDoubleClick annotation=method.getAnnotation(NoDoubleClick.class);
                    // A view whose id appears in except skips the interval check but still records
                    // the click time, so the next ordinary tap is measured from this one.
                    for (int id : annotation.except()){
                        if (id==viewId){
                            NoDoubleClickAspect.setLastClickTime( System.currentTimeMillis());
                            previewImage(listeners,v,pip);//直接执行业务代码
                            return;
                        }
                    }
                    String[]exceptNames=annotation.exceptIdName();
                    Resources res=view.getResources();
                    for (String idName: exceptNames){
                        // getIdentifier resolves the name inside the app's own package on every
                        // tap and returns 0 for an unknown name.
                        int exceptId=res.getIdentifier(idName,"id",view.getContext().getPackageName());
                        if (exceptId==viewId){
                            NoDoubleClickAspect.setLastClickTime( System.currentTimeMillis());
                            previewImage(listeners,v,pip);//直接执行业务代码
                            return;
                        }
                    }
                }
                // The click is allowed only if shouldAllowClick accepts the chosen interval; the
                // time is stamped before the preview opens.
                if (aspect.shouldAllowClick(value)){
                    NoDoubleClickAspect.setLastClickTime( System.currentTimeMillis());
                    previewImage(listeners,v,pip);//直接执行业务代码
                    return;
                }

            }
            // Reached when no clicked view was found or when the check above refused the click; in
            // the second case the same check is asked once more.
            if (aspect.shouldAllowClick(value)) {
                NoDoubleClickAspect.setLastClickTime( System.currentTimeMillis());
                previewImage(listeners,v,pip);//直接执行业务代码

            }
        }catch (Exception e){
            // Any exception while reading the annotation or resolving ids still opens the preview,
            // without the interval check.
            previewImage(listeners,v,pip);//直接执行业务代码

        }
    }
    /**
     * Opens ImagePreview at index 0 with the row's single image URL, using the adapter's context.
     */
    private static final void previewImage(PresentsImageClickListener listeners, View v, JoinPoint jp) {
        //预览单张图片
        ImagePreview preview = ImagePreview.getInstance();
        preview.setContext(listeners.adapter.mContext);
        preview.setIndex(0);
        preview.setImage(listeners.bean.getImg_url());
        preview.start();


    }
}
