/*
 * Shows a menu layout as a dialog panel 202 dp wide that fills the screen height along the right
 * edge. It switches the dialog window to immersive full-screen mode each time it is shown.
 */
package io.cxc.user.weight;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import io.cxc.user.R;

public class SlidingMenuDialog extends Dialog {
    private Context mContext;

    public SlidingMenuDialog(@NonNull Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        mContext = context;
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_sliding_menu);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.width = QMUIDisplayHelper.dp2px(mContext, 202);
        // Full height together with right gravity turns the dialog into a side panel pinned to the
        // right edge of the screen.
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.RIGHT;
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onStart() {
        // Setting the flags in onStart rather than in the constructor reapplies them every time
        // the dialog is shown again.
        super.onStart();
        //沉浸模式，隐藏状态栏和导航栏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }
}
