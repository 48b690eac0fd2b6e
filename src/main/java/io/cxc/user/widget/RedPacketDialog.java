/*
 * A centred dialog that shows a red packet with an avatar, a title and a description; its open
 * button plays an animation and then hands the packet's details to a listener. setPacketData
 * stores packetType, marker, markerText and amount in package-visible fields that
 * DismissAnimationListener reads when the animation ends, and setOnRedPacketClickListener supplies
 * the receiver. Clicks go through the NoDoubleClick filter in onClickAspect before dispatchClick
 * handles them. The open button does nothing until both a listener and a marker are set.
 */
package io.cxc.user.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.Marker;
import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;

import java.lang.reflect.Method;

public class RedPacketDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private ImageView openButton;
    private QMUIRadiusImageView avatarView;
    private TextView titleView;
    private TextView descView;
    private View contentView;

    /**
     * Package-visible so DismissAnimationListener can read them; setPacketData sets the first
     * four.
     */
    int packetType;
    Marker marker;
    String markerText;
    int amount;
    /**
     * Null until setOnRedPacketClickListener is called; while it is null, the open button has no
     * effect.
     */
    OnRedPacketClickListener clickListener;

    /**
     * Views are inflated and bound here, so setPacketData can be called at any point after
     * construction.
     */
    public RedPacketDialog(@NonNull Context context) {
        super(context, 2131623939);
        this.context = context;
        setupWindow();
    }

    public void setOnRedPacketClickListener(OnRedPacketClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Sizes the window to 275 by 450 dp converted to pixels, centres it, and lets a touch outside
     * cancel it.
     */
    private void setupWindow() {
        contentView = View.inflate(context, 2131361931, null);
        // Binding works before setContentView because every lookup goes through contentView
        // directly.
        bindViews();
        setContentView(contentView);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = QMUIDisplayHelper.dp2px(context, 275);
        attributes.height = QMUIDisplayHelper.dp2px(context, 450);
        attributes.gravity = Gravity.CENTER;
        setCanceledOnTouchOutside(true);
    }

    private void bindViews() {
        // This view only dismisses the dialog; the open button alone starts the reveal.
        contentView.findViewById(2131231009).setOnClickListener(this);
        openButton = contentView.findViewById(2131231011);
        openButton.setOnClickListener(this);
        avatarView = contentView.findViewById(2131231344);
        titleView = contentView.findViewById(2131231764);
        descView = contentView.findViewById(2131231673);
    }

    // Click handling is routed through the NoDoubleClick aspect to filter repeated clicks
    private static org.aspectj.lang.JoinPoint.StaticPart joinPoint = null;

    /**
     * Builds the static join-point description for onClick once, at class load.
     */
    private static void ajc$preClinit() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("RedPacketDialog.java", RedPacketDialog.class);
        joinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1",
                "onClick",
                "io.cxc.user.widget.RedPacketDialog",
                "android.view.View", "v",
                "",
                "void"), 71);
    }
    static {
        ajc$preClinit();
    }
    @Override
    public void onClick(View v) {
        org.aspectj.lang.JoinPoint clickJoinPoint = org.aspectj.runtime.reflect.Factory.makeJP(joinPoint, this, this, v);
        onClickAspect(this, v, clickJoinPoint, NoDoubleClickAspect.getInstance(), (org.aspectj.lang.ProceedingJoinPoint) clickJoinPoint);
    }
    /**
     * Same filter as the other widget: the default interval or the annotation's value applies,
     * exempt ids and id names bypass it, and each dispatch stamps the click time.
     */
    private static final void onClickAspect(RedPacketDialog dialog,
                                            View view,
                                            org.aspectj.lang.JoinPoint joinPoint,
                                            NoDoubleClickAspect noDoubleClickLocationAspect,
                                            org.aspectj.lang.ProceedingJoinPoint proceedingJoinPoint){
        try{

            NoDoubleClick _anno = null;
            Method method = ((org.aspectj.lang.reflect.MethodSignature) proceedingJoinPoint.getSignature()).getMethod();
            if (method != null && method.isAnnotationPresent(NoDoubleClick.class)) {
                _anno = method.getAnnotation(NoDoubleClick.class);
            }


            int DELAY = NoDoubleClickAspect.getInterval();
            boolean isCustomDelay = (_anno != null); // true 表示配置了自定义的点击间隔
            if (isCustomDelay) {
                DELAY = _anno.value();
            }
            View v = noDoubleClickLocationAspect.getClickedView(proceedingJoinPoint.getArgs());
            if (v != null) {
                int vid = v.getId();
                if (isCustomDelay) {
                    NoDoubleClick $anno = _anno;
                    // 异常名单判断
                    int[] exceptViewIds = $anno.except();
                    for (int exceptId : exceptViewIds) {
                        if (exceptId == vid) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            dispatchClick(dialog, view,proceedingJoinPoint);
                            return;
                        }
                    }
                    // 根据Idname反射出的放行id
                    String[] exceptIdNames = $anno.exceptIdName();
                    Resources res = v.getResources();
                    for (String exceptIdName : exceptIdNames) {
                        int id = res.getIdentifier(exceptIdName, "id", v.getContext().getPackageName());
                        if (id == vid) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            dispatchClick(dialog, view,proceedingJoinPoint);
                            return;
                        }
                    }

                }
                if (noDoubleClickLocationAspect.shouldAllowClick(DELAY)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    dispatchClick(dialog, view,proceedingJoinPoint);
                    return;
                }
            }
            // Also reached after the check above refused a found view, so the filter is consulted
            // twice for that click.
            if (noDoubleClickLocationAspect.shouldAllowClick(DELAY)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                dispatchClick(dialog, view,proceedingJoinPoint);
            }

        }catch (Exception e){
            // A failure during filtering still delivers the click.
            dispatchClick(dialog, view,proceedingJoinPoint);
        }

    }

    private static final void dispatchClick(RedPacketDialog dialog,
                                            View view,
                                            org.aspectj.lang.JoinPoint joinPoint){
        switch (view.getId()) {
            case 2131231009:
                dialog.dismiss();
                break;
            case 2131231011:
                // Both a listener and a marker are required, because DismissAnimationListener
                // calls the listener and removes the marker.
                if (dialog.clickListener != null) {
                    if (dialog.marker != null) {
                        Animation animation = new Rotate3dAnimation();
                        // Example: a repeat count of 1 with a 1000 ms duration plays the rotation
                        // twice, so onAnimationEnd fires after about 2000 ms.
                        animation.setRepeatCount(1);
                        animation.setRepeatMode(Animation.RESTART);
                        animation.setFillAfter(false);
                        animation.setDuration(1000L);
                        dialog.openButton.startAnimation(animation);
                        animation.setAnimationListener(new DismissAnimationListener(dialog));
                    }
                }
                break;
        }
    }

    /**
     * Loads the avatar with Glide and fills in the texts; marker, markerText, amount and
     * packetType are only stored for the listener call at the end of the open animation.
     */
    public void setPacketData(int packetType, String avatarUrl, String title, String desc, Marker marker, String markerText, int amount) {
        this.packetType = packetType;
        Glide.with(context).load(avatarUrl).into(avatarView);
        titleView.setText(title);
        descView.setText(desc);
        this.marker = marker;
        this.markerText = markerText;
        this.amount = amount;
    }

    /**
     * Receives packetType, markerText and amount once the open animation finishes, before the
     * marker is removed and the dialog is dismissed.
     */
    public interface OnRedPacketClickListener {
        void onRedPacketClick(int packetType, String markerText, int amount);
    }

}
