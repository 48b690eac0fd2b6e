/*
 * Builds and shows the app's dialogs: a message dialog, a bottom sheet list, confirm and exit
 * alerts, time and date pickers whose dividers are tinted through reflection, and an edit-text
 * dialog. editTextDialog and messageDialog are static, so each new dialog of those kinds replaces
 * the reference shared by all callers. bottomDialog belongs to the instance and is reused across
 * showBottomListAt calls. Button handling is delegated to CancelClickListener, CancelAction,
 * EditTextConfirmAction and TimeTextListener, which hold either a back-reference to this object or
 * the views they update.
 */
package io.cxc.user.date;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import io.cxc.user.R;
import io.cxc.user.entity.requestbean.MerchantLicenseInfoBean;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.List;

public class DialogUtil {
    /**
     * Static, so one edit-text dialog is tracked across all callers; showEditTextDialog closes a
     * showing one before replacing it.
     */
    private static QMUIDialog editTextDialog;
    /**
     * Static and overwritten by every showMessageDialog call without closing the previous dialog,
     * so dismissMessageDialog reaches only the latest one.
     */
    private static CustomAlertDialog messageDialog;
    /**
     * Package-private so CancelClickListener can cancel it; it is created on the first
     * showBottomListAt and reused by later calls on this instance.
     */
    Dialog bottomDialog;

    public void dismissMessageDialog() {
        if (messageDialog != null && messageDialog.isShowing()) {
            messageDialog.dismiss();
        }
    }

    public void showMessageDialog(Context context,
                                  String title,
                                  String content,
                                  CustomAlertDialog.DialogCallback callback) {
        // The button labels are cancel and confirm; the callback is attached after show().
        messageDialog = new CustomAlertDialog(context, title,
                content, "取消", "确定");
        messageDialog.show();
        messageDialog.setCallback(callback);
    }

    public void showBottomList(Activity activity,
                               AdapterView.OnItemClickListener listener,
                               List<String> itemString) {
        // Same as showBottomListAt with a list tag of 0.
        showBottomListAt(activity, listener, 0, itemString);
    }

    /**
     * 显示底部选择
     *
     * @param index 传进ListView的Tag, 供外部使用
     */
    public void showBottomListAt(Activity activity,
                                 AdapterView.OnItemClickListener listener,
                                 int index,
                                 List<String> itemData) {
        // The dialog is bound to the activity of the first call; later calls, even from another
        // activity, reuse it.
        if (null == bottomDialog) {
            bottomDialog = new Dialog(activity, R.style.bottomDialogTheme);
        }
        // A fresh content view is inflated on each call and replaces the previous one at
        // setContentView.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.bottom_dialog6_layout,
                null);
        ListView lv = contentView.findViewById(R.id.skin_list);
        Window window = bottomDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Pins the sheet to the bottom at full width minus space20 of padding on each side, and
        // makes it as tall as its content.
        int paddingLen = activity.getResources().getDimensionPixelOffset(R.dimen.space20);
        window.getDecorView().setPadding(paddingLen, 0, paddingLen, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        Button btn_cancel = contentView.findViewById(R.id.btn_cancel);
        // The cancel button cancels this instance's bottomDialog through the back-reference.
        btn_cancel.setOnClickListener(new CancelClickListener(this));
        lv.setAdapter(new ItemAdapter(activity, itemData));
        lv.setOnItemClickListener(listener);
        // The tag carries index so that one shared OnItemClickListener can tell lists apart by
        // reading the parent's tag.
        lv.setTag(index);
        bottomDialog.setContentView(contentView);
        // Touching outside does not close the sheet; the cancel button or dismissBottomList does.
        bottomDialog.setCanceledOnTouchOutside(false);
        bottomDialog.setOnDismissListener(new DialogDismissListener(this));
        bottomDialog.show();
    }

    public void dismissBottomList() {
        if (bottomDialog != null && bottomDialog.isShowing()) {
            // Uses cancel() rather than dismiss(), matching the cancel button's path.
            bottomDialog.cancel();
        }
    }

    /**
     * Shows an alert with the launcher icon, the given title, and confirm and close buttons wired
     * to the caller's listeners; it is not tracked, so it cannot be dismissed through this class.
     */
    public static void showConfirmDialog(final Activity activity,
                                         String title,
                                         DialogInterface.OnClickListener confirmListener,
                                         DialogInterface.OnClickListener cancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setIcon(R.drawable.ic_launch);
        builder.setTitle(title);
        builder.setPositiveButton("确定", confirmListener);
        builder.setNegativeButton("关闭", cancelListener);
        builder.show();
    }

    public static void showExitConfirmDialog(final Activity activity, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setIcon(R.drawable.ic_launch);
        builder.setTitle(message);
        // Confirm finishes the activity passed in and then closes the dialog; close only closes
        // the dialog.
        builder.setPositiveButton("确定", (dialog, which) -> {
            activity.finish();
            dialog.dismiss();
        });
        builder.setNegativeButton("关闭", (dialog, which) -> {
            dialog.dismiss();
        });
        builder.show();
    }

    /**
     * 展示时间选择器
     *
     * @param context  上下文
     * @param textView TextView
     */
    public static void showTimePicker(final Activity context, final TextView textView,
                                      final ActionCallback callback) {
        // Starts at 00:00 in 24-hour mode; TimeTextListener writes the chosen time into textView.
        TimePickerDialog timePickerDialog = new TimePickerDialog(context, 3, new TimeTextListener(textView), 0, 0, true);
        timePickerDialog.show();
        // Tinting runs after show() so the hour and minute pickers exist when they are looked up
        // by id.
        tintTimePicker(context, timePickerDialog);
    }

    /**
     * 显示日期对话框
     *
     * @param context  上下文
     * @param textView TextView
     * @param type     1：不能早于当前日期，2：不能晚于当前日期
     */
    public static void showDatePicker(final Activity context, final TextView textView,
                                      final int type, final ActionCallback callback) {
        Calendar c = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(context, 3, (view, year, month, dayOfMonth) -> {
            // DatePicker months are 0-based, so the value shown and compared below runs from 1 to
            // 12.
            month = month + 1;
            // No zero padding, so month 3 and day 5 give text ending in -3-5.
            String s = year + "-" + (month) + "-" + dayOfMonth;
            textView.setText(s);
            textView.setTextColor(context.getResources().getColor(R.color.blue17));
            String expire = textView.getText().toString();
            // The expiry is stored from the text before the range checks below run.
            MerchantLicenseInfoBean.getInstance().setLicenseExpire(expire);
            Calendar calendar = Calendar.getInstance();
            int calendarYear = calendar.get(Calendar.YEAR);
            int calendarMonth = calendar.get(Calendar.MONTH) + 1;
            int calendarDay = calendar.get(Calendar.DATE);
            // Type 1 refuses days before today, and each rule below is checked on its own, so one
            // pick can show several toasts. With today at month 6, day 15, a pick at month 6, day
            // 10 of the same year fails only the last rule and resets the text to the prompt.
            if (type == 1) {
                if (year < calendarYear) {
                    Toast.makeText(context, "不能小于当前日期", Toast.LENGTH_SHORT).show();
                    textView.setText("请选择");
                    textView.setTextColor(context.getResources().getColor(R.color.hint_color));
                }
                if (year <= calendarYear && month < calendarMonth) {
                    Toast.makeText(context, "不能小于当前日期", Toast.LENGTH_SHORT).show();
                    textView.setText("请选择");
                    textView.setTextColor(context.getResources().getColor(R.color.hint_color));
                }
                if (year <= calendarYear && month <= calendarMonth &&
                        dayOfMonth < calendarDay) {
                    Toast.makeText(context, "不能小于当前日期", Toast.LENGTH_SHORT).show();
                    textView.setText("请选择");
                    textView.setTextColor(context.getResources().getColor(R.color.hint_color));
                }
            } else if (type == 2) {
                // Type 2 refuses days after today; with today at month 6, day 15, a pick at month
                // 7 of the same year fails the second rule.
                if (year > calendarYear) {
                    Toast.makeText(context, "日期不能大于当前日期", Toast.LENGTH_SHORT).show();
                    textView.setText("请选择");
                    textView.setTextColor(context.getResources().getColor(R.color.hint_color));
                }
                if (year == calendarYear &&
                        month > calendarMonth) {
                    Toast.makeText(context, "日期不能大于当前日期", Toast.LENGTH_SHORT).show();
                    textView.setText("请选择");
                    textView.setTextColor(context.getResources().getColor(R.color.hint_color));
                }
                if (year == calendarYear &&
                        month == calendarMonth &&
                        dayOfMonth > calendarDay) {
                    Toast.makeText(context, "日期不能大于当前日期", Toast.LENGTH_SHORT).show();
                    textView.setText("请选择");
                    textView.setTextColor(context.getResources().getColor(R.color.hint_color));
                }
            }
            // Runs after every pick, whether or not it was refused.
            callback.onComplete();
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // Tinted before show(); tintDatePicker reaches the spinners through fixed child positions.
        tintDatePicker(context, dialog.getDatePicker());
        dialog.show();
    }

    /**
     * 显示日期对话框, handing the picked day to listener as a Date. Type 1 refuses days before
     * today and type 2 days after today: a refused pick shows a toast and the listener is not
     * called.
     */
    public static void showDatePicker(final Activity context, final TextView textView,
                                      final int type, final OnTimeSelectListener listener) {
        Calendar c = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(context, 3, (view, year, month, dayOfMonth) -> {
            // clear() zeroes every field, so picked is midnight of the chosen day; today is
            // truncated to midnight as well, so choosing today passes both type 1 and type 2.
            Calendar picked = Calendar.getInstance();
            picked.clear();
            picked.set(year, month, dayOfMonth);
            Calendar today = Calendar.getInstance();
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            today.set(Calendar.MILLISECOND, 0);
            if (type == 1 && picked.before(today)) {
                Toast.makeText(context, "不能小于当前日期", Toast.LENGTH_SHORT).show();
            } else if (type == 2 && picked.after(today)) {
                Toast.makeText(context, "日期不能大于当前日期", Toast.LENGTH_SHORT).show();
            } else {
                // textView is passed through untouched; the listener decides what to show.
                listener.onTimeSelect(picked.getTime(), textView);
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        tintDatePicker(context, dialog.getDatePicker());
        dialog.show();
    }

    private static void tintTimePicker(Activity context, TimePickerDialog pickerDialog) {
        Resources system = Resources.getSystem();
        // Framework ids are resolved by name at runtime; a name the platform lacks resolves to 0.
        int hoursId = system.getIdentifier("hour", "id", "android");
        int minutesId = system.getIdentifier("minute", "id", "android");
        NumberPicker hourPicker = pickerDialog.findViewById(hoursId);
        NumberPicker minutePicker = pickerDialog.findViewById(minutesId);
        tintNumberPicker(context, hourPicker);
        tintNumberPicker(context, minutePicker);
    }

    private static void tintNumberPicker(Activity context, NumberPicker numberPicker) {
        final int count = numberPicker.getChildCount();
        // Sets the private mSelectionDivider to the same hint-color drawable on each pass of the
        // child loop; a reflection failure is logged and the default divider stays.
        for (int i = 0; i < count; i++) {
            try {
                Field selectorWheelPaintField = numberPicker.getClass()
                        .getDeclaredField("mSelectionDivider");
                selectorWheelPaintField.setAccessible(true);
                selectorWheelPaintField.set(numberPicker, new ColorDrawable(ContextCompat.getColor(
                        context, R.color.hint_color)));
                numberPicker.invalidate();
            } catch (NoSuchFieldException | IllegalAccessException | IllegalArgumentException e) {
                Log.w("setNumberPickerTxtClr", e);
            }
        }
    }

    public static void tintDatePicker(Activity context, DatePicker datePicker) {
        // 获取 mSpinners
        LinearLayout rootLayout = (LinearLayout) ((LinearLayout) datePicker.getChildAt(0)).getChildAt(0);
        // Assumes the spinner layout, in which the DatePicker's first child holds, as its own
        // first child, the row of NumberPickers.
        for (int i = 0; i < rootLayout.getChildCount(); i++) {
            try {
                // A child that is not a NumberPicker throws ClassCastException, which is caught so
                // the loop moves on to the next child.
                NumberPicker picker = (NumberPicker) rootLayout.getChildAt(i);
                // Searches NumberPicker's own declared fields for mSelectionDivider and stops at
                // the first match.
                for (Field pf : NumberPicker.class.getDeclaredFields()) {
                    if (pf.getName().equals("mSelectionDivider")) {
                        pf.setAccessible(true);
                        pf.set(picker, new ColorDrawable(context.getResources()
                                .getColor(R.color.hint_color)));
                        break;
                    }
                }
            } catch (ClassCastException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        // getDeclaredFields() lists only fields declared on the runtime class itself, so the year
        // block runs only when that class declares mYearPicker.
        for (Field f : datePicker.getClass().getDeclaredFields()) {
            if (f.getName().equals("mYearPicker")) {
                f.setAccessible(true);
                Object yearView = new Object();
                try {
                    yearView = f.get(datePicker);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                ((View) yearView).setVisibility(View.VISIBLE);
                ((View) yearView).setPadding(-2, 0, -2, 0);
                // The year view is looked up in the activity's window, not in the picker dialog,
                // and its input field is set to 26 sp text with negative padding.
                View yearLayout = context.findViewById(Resources.getSystem()
                        .getIdentifier("year", "id",
                                "android"));
                EditText editText = (EditText) yearLayout.findViewById(Resources.getSystem()
                        .getIdentifier("timepicker_input", "id",
                                "android"));
                editText.setTextSize(26);
                editText.setPadding(-3, 0, -3, 0);
            }
        }
    }

    /**
     * 显示编辑框对话框
     *
     * @param context         上下文
     * @param textView        TextView
     * @param title           标题
     * @param hint            提示文本
     * @param shouldNotify    发送返回事件
     * @param eventTag        事件标识
     * @param textInputLength 限制的输入长度
     */
    public static void showEditTextDialog(final Context context, final TextView textView,
                                          final String title, final String hint,
                                          final Boolean shouldNotify, final String eventTag,
                                          final int textInputLength) {
        // Closes any edit dialog still showing, so only one is open at a time.
        if (null != editTextDialog && editTextDialog.isShowing()) {
            editTextDialog.dismiss();
        }
        // Snapshot of the text before editing; EditTextConfirmAction compares the new input
        // against it.
        String oldText = textView.getText().toString();
        QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(context);
        editTextDialog = builder.setTitle(title)
                .setPlaceholder(hint)
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .addAction("取消", new CancelAction())
                .addAction("确定", new EditTextConfirmAction(builder, context, textInputLength,
                        oldText, textView, shouldNotify, eventTag))
                .create();
        // Prefills only when the view holds real text: if the text with its spaces removed equals
        // hint, it counts as the placeholder and the field stays empty. Otherwise the cursor goes
        // to the end of the prefilled text.
        if (!TextUtils.equals(textView.getText().toString().replace(" ", ""), hint)) {
            builder.getEditText().setText(textView.getText().toString());
            builder.getEditText().setSelection(textView.getText().toString().length());
        }
        editTextDialog.show();
    }

    /**
     * Called by the first showDatePicker after every pick, refused or not.
     */
    public interface ActionCallback {
        void onComplete();
    }

    /**
     * Inner class, so each adapter keeps its DialogUtil alive; items come from the list passed in,
     * which must not be null.
     */
    public class ItemAdapter extends BaseAdapter {
        private List<String> dataString;
        private final Activity activity;

        public ItemAdapter(Activity activity, List<String> dataString) {
            this.activity = activity;
            this.dataString = dataString;
        }

        @Override
        public int getCount() {
            return dataString.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the string at it.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // convertView is not reused; a new row is inflated on every call.
            convertView = LayoutInflater.from(activity).inflate(R.layout.skin_item_layout1, null);
            TextView tv = convertView.findViewById(R.id.tv_skin_item);
            tv.setText(dataString.get(position));
            return convertView;

        }
    }

}
