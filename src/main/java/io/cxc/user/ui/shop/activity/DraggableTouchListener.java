/*
 * Lets a view be dragged with a finger while a short tap still acts as a click. A press stores the
 * raw screen point, each move shifts the view by the finger's change since the last event and
 * clamps it inside the activity's screenWidth and screenHeight, and a release within 10 pixels of
 * the press calls the view's own click listener.
 */
package io.cxc.user.ui.shop.activity;

import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;

class DraggableTouchListener implements View.OnTouchListener {
    int lastRawX, lastRawY;
    /**
     * The press point stays fixed for the whole gesture, unlike lastRawX and lastRawY, so the tap
     * test measures total travel, not the last step.
     */
    int downRawX, downRawY;
    final MerchantAppointmentDetailActivity activity;
    DraggableTouchListener(MerchantAppointmentDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //拿到按下屏幕时x的坐标值
                lastRawX = (int) event.getRawX();
                //拿到按下屏幕时y的坐标值
                lastRawY = (int) event.getRawY();

                downRawX = (int) event.getRawX();
                downRawY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                //移动的距离
                int dx = (int) event.getRawX() - lastRawX;
                int dy = (int) event.getRawY() - lastRawY;
                int l = v.getLeft() + dx;
                int t = v.getTop() + dy;
                int r = v.getRight() + dx;
                int b = v.getBottom() + dy;
                //校正坐标，防止拖出界面
                if (l < 0) {
                    l = 0;
                    r = l + v.getWidth();
                }
                if (r > activity.screenWidth) {
                    r = activity.screenWidth;
                    l = r - v.getWidth();
                }
                if (t < 0) {
                    t = 0;
                    b = t + v.getHeight();
                }
                // Bottom is checked after top, so a view taller than screenHeight ends up aligned
                // to the bottom.
                if (b > activity.screenHeight) {
                    b = activity.screenHeight;
                    t = b - v.getHeight();
                }
                //对控件进重新定位
                v.layout(l, t, r, b);
                lastRawX = (int) (event.getRawX());
                lastRawY = (int) (event.getRawY());
                break;
            case MotionEvent.ACTION_UP:
                float endX = event.getRawX();
                float endY = event.getRawY();
                // Both axes must move less than 10 pixels: a press at (200, 300) and a release at
                // (206, 304) is a click, while a release at (215, 300) only ends a drag.
                if (Math.abs(endX - downRawX) < 10 && Math.abs(endY - downRawY) < 10 ){//判断落点与按下点
                    //这里触发点击
                    try {
                        // Because onTouch returns true for every event, the view's normal click
                        // handling never runs, so the listener set with setOnClickListener is read
                        // from View's private fields by reflection and called here; if none is set
                        // or the lookup throws, the tap does nothing.
                        Field listenerInfoField = View.class.getDeclaredField("mListenerInfo");
                        listenerInfoField.setAccessible(true);
                        Object listenerInfo = listenerInfoField.get(v);

                        Field onClickListenerField = listenerInfo.getClass().getDeclaredField("mOnClickListener");
                        onClickListenerField.setAccessible(true);
                        Object onClickListener = onClickListenerField.get(listenerInfo);
                        if (onClickListener != null && onClickListener instanceof View.OnClickListener) {
                            ((View.OnClickListener) onClickListener).onClick(v);
                        }
                    }catch (Exception e){

                    }
                }
                break;
        }
        return true;
    }
}
