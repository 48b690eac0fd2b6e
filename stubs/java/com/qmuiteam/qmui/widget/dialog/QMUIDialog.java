package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for QMUI's QMUIDialog: a dialog whose content is built by one of the nested builders
 * (message, edit text, custom layout, checkable list) together with the title and the actions of
 * {@link QMUIDialogBuilder}.
 */
public class QMUIDialog extends Dialog {

    public QMUIDialog(Context context) {
        // Style 0 keeps the platform's default dialog theme, whereas the library's one-argument
        // constructor applies its own dialog style.
        this(context, 0);
    }

    public QMUIDialog(Context context, int styleRes) {
        super(context, styleRes);
    }

    static int dp(Context context, int dp) {
        return (int) (context.getResources().getDisplayMetrics().density * dp + 0.5f);
    }

    static TextView bodyText(Context context, CharSequence text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(0xFF555555);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        int pad = dp(context, 20);
        view.setPadding(pad, dp(context, 8), pad, dp(context, 12));
        return view;
    }

    /** A dialog with a message text. */
    public static class MessageDialogBuilder extends QMUIDialogBuilder<MessageDialogBuilder> {
        private CharSequence message;

        public MessageDialogBuilder(Context context) {
            super(context);
        }

        public MessageDialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public MessageDialogBuilder setMessage(int resId) {
            return setMessage(mContext.getString(resId));
        }

        @Override
        protected void onCreateContent(QMUIDialog dialog, ViewGroup parent) {
            if (!TextUtils.isEmpty(message)) {
                parent.addView(bodyText(parent.getContext(), message));
            }
        }
    }

    /** A dialog with one edit text, reachable through getEditText() and by its id. */
    public static class EditTextDialogBuilder extends QMUIDialogBuilder<EditTextDialogBuilder> {
        private final EditText editText;

        public EditTextDialogBuilder(Context context) {
            super(context);
            editText = new EditText(context);
            editText.setId(R.id.qmui_dialog_edit_input);
            editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        }

        public EditTextDialogBuilder setPlaceholder(String placeholder) {
            editText.setHint(placeholder);
            return this;
        }

        public EditTextDialogBuilder setDefaultText(CharSequence text) {
            editText.setText(text);
            return this;
        }

        public EditTextDialogBuilder setInputType(int inputType) {
            editText.setInputType(inputType);
            return this;
        }

        public EditText getEditText() {
            return editText;
        }

        @Override
        protected void onCreateContent(QMUIDialog dialog, ViewGroup parent) {
            if (editText.getParent() != null) {
                ((ViewGroup) editText.getParent()).removeView(editText);
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int margin = dp(parent.getContext(), 20);
            lp.setMargins(margin, dp(parent.getContext(), 8), margin, dp(parent.getContext(), 8));
            parent.addView(editText, lp);
        }
    }

    /** A dialog whose content is inflated from a layout resource. */
    public static class CustomDialogBuilder extends QMUIDialogBuilder<CustomDialogBuilder> {
        private int layoutId;

        public CustomDialogBuilder(Context context) {
            super(context);
        }

        public CustomDialogBuilder setLayout(int layoutResId) {
            this.layoutId = layoutResId;
            return this;
        }

        @Override
        protected void onCreateContent(QMUIDialog dialog, ViewGroup parent) {
            if (layoutId != 0) {
                LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, true);
            }
        }
    }

    /** A list of items of which one is checked; tapping an item checks it and calls the listener. */
    public static class CheckableDialogBuilder extends QMUIDialogBuilder<CheckableDialogBuilder> {
        private CharSequence[] items = new CharSequence[0];
        private DialogInterface.OnClickListener listener;
        private int checkedIndex = -1;
        private final List<TextView> rows = new ArrayList<>();

        public CheckableDialogBuilder(Context context) {
            super(context);
        }

        public CheckableDialogBuilder addItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            this.items = items;
            this.listener = listener;
            return this;
        }

        public CheckableDialogBuilder setCheckedIndex(int checkedIndex) {
            this.checkedIndex = checkedIndex;
            markChecked();
            return this;
        }

        private void markChecked() {
            for (int i = 0; i < rows.size(); i++) {
                TextView row = rows.get(i);
                boolean checked = i == checkedIndex;
                row.setTextColor(checked ? 0xFF3D7AFF : 0xFF333333);
                row.setTypeface(null, checked ? Typeface.BOLD : Typeface.NORMAL);
                row.setText(checked ? "✓  " + items[i] : items[i]);
            }
        }

        @Override
        protected void onCreateContent(final QMUIDialog dialog, ViewGroup parent) {
            rows.clear();
            Context context = parent.getContext();
            for (int i = 0; i < items.length; i++) {
                final int index = i;
                TextView row = new TextView(context);
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                int pad = dp(context, 20);
                row.setPadding(pad, dp(context, 14), pad, dp(context, 14));
                row.setBackgroundColor(Color.TRANSPARENT);
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkedIndex = index;
                        markChecked();
                        if (listener != null) {
                            listener.onClick(dialog, index);
                        }
                    }
                });
                rows.add(row);
                parent.addView(row, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            markChecked();
        }
    }
}
