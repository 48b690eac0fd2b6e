/*
 * A themed two-button dialog built from a title, an optional subtitle and two button labels passed
 * at construction. It reports which button was tapped through a DialogCallback. The constructor
 * only stores the strings. The view is built later in onCreate by setupView, which inflates the
 * layout, fills the text views, attaches listeners and sizes the window. setCallback has to be
 * called before a button can be tapped, because the click handler uses the stored callback
 * directly.
 */
package io.cxc.user.date;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import io.cxc.user.R;

public class CustomAlertDialog extends Dialog {
    private Context context;
    private DialogCallback callback;
    private String cancelText, confirmText, subtitle, title;

    /**
     * The subtitle comes before the title in the argument order, so callers must pass them in that
     * order rather than title first.
     */
    public CustomAlertDialog(Context context, String subtitle, String title, String cancel, String confirm) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.subtitle = subtitle;
        this.title = title;
        this.cancelText = cancel;
        this.confirmText = confirm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupView runs here, when the dialog is first created by show(), not in the constructor.
        setupView();
    }

    public void setupView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom_layout, null); // 加载弹窗布局
        setContentView(view); // 将布局设置给弹窗

        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        TextView tvMessage = view.findViewById(R.id.tv_subtitle);

        // Only an exact empty string hides the subtitle row; any other value, including blank
        // spaces, is shown as text.
        if ("".equals(subtitle)) {
            tvMessage.setVisibility(View.GONE);
        } else {
            tvMessage.setText(subtitle);
        }

        tvTitle.setText(title);
        tvCancel.setText(cancelText);
        tvConfirm.setText(confirmText);

        // Both buttons get a ClickListener, which tells them apart by view id.
        tvCancel.setOnClickListener(new ClickListener());
        tvConfirm.setOnClickListener(new ClickListener());

        // The window attributes are changed after setContentView; for example, a 1080-pixel-wide
        // screen gives a dialog width of (int)(1080 * 0.8) = 864.
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        lp.width = (int) (d.widthPixels * 0.8); // 宽度为屏幕宽度的80%
        dialogWindow.setAttributes(lp);
    }

    public void setCallback(DialogCallback callback) {
        this.callback = callback;
    }

    private class ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Ids other than the two button ids are ignored.
            switch (v.getId()) {
                case R.id.tv_cancel:
                    callback.onCancel();
                    break;
                case R.id.tv_confirm:
                    callback.onConfirm();
                    break;
            }
        }
    }

    public interface DialogCallback {
        void onCancel();
        void onConfirm();
    }
}
