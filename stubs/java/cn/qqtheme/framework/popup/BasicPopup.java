/**
 * Stand-in for AndroidPicker's popup base: a dialog holding the picker's view, placed by gravity
 * and width.
 */
package cn.qqtheme.framework.popup;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public abstract class BasicPopup {
    protected final Activity activity;
    private final Dialog dialog;
    private int gravity = android.view.Gravity.BOTTOM;
    private int width = WindowManager.LayoutParams.MATCH_PARENT;

    public BasicPopup(Activity activity) {
        this.activity = activity;
        this.dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    protected abstract View makeContentView();

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getScreenWidthPixels() {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public void show() {
        // Unlike AndroidPicker, which builds the content view on the first show and reuses it
        // later, this stub makes a new view on every show.
        dialog.setContentView(makeContentView());
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(gravity);
            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
