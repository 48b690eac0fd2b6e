/*
 * Handles the confirm button of the edit-text dialog: it validates the typed text, writes it back
 * to the target TextView, optionally posts a DialogEvent and closes the dialog. Clicks first pass
 * the same NoDoubleClickAspect gate as the cancel action. onClick builds a JoinPoint from a static
 * part made once at class load, and handleClick takes the interval and exemptions from any
 * NoDoubleClick annotation before calling validateAndSubmit. The fields are fixed at construction
 * from showEditTextDialog's arguments.
 */
package io.cxc.user.date;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import io.cxc.user.R;
import io.cxc.user.entity.event.DialogEvent;
import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

final class EditTextConfirmAction implements QMUIDialogAction.ActionListener {
    private static JoinPoint.StaticPart joinPoint = null;
    /**
     * Source of the dialog's EditText, which is read at click time rather than when the action is
     * built.
     */
    final QMUIDialog.EditTextDialogBuilder builder;
    final Context context;
    /**
     * Upper bound on the input length, counted after spaces are removed.
     */
    final int maxLength;
    final String originalText;
    final TextView targetView;
    /**
     * Must not be null, because it is unboxed in validateAndSubmit.
     */
    final Boolean shouldNotify;
    final String eventTag;

    static {
        initJoinPoints();
    }


    EditTextConfirmAction(QMUIDialog.EditTextDialogBuilder builder, Context context,
                          int maxLength, String originalText, TextView targetView,
                          Boolean shouldNotify, String eventTag) {
        this.builder = builder;
        this.context = context;
        this.maxLength = maxLength;
        this.originalText = originalText;
        this.targetView = targetView;
        this.shouldNotify = shouldNotify;
        this.eventTag = eventTag;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("DialogUtil.java", EditTextConfirmAction.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "io.cxc.user.utils.DialogUtil$4",
                "com.qmuiteam.qmui.widget.dialog.QMUIDialog:int",
                "dialog:index", "", "void"), 404);
    }

    @Override
    public void onClick(QMUIDialog dialog, int index) {
        JoinPoint point = Factory.makeJP(joinPoint, this, this, dialog, Conversions.intObject(index));
        handleClick(this, dialog, index, point, NoDoubleClickAspect.getInstance(), (ProceedingJoinPoint) point);
    }

    private static final void handleClick(EditTextConfirmAction editTextConfirmAction, QMUIDialog dialog, int index, JoinPoint point, NoDoubleClickAspect aspect, ProceedingJoinPoint joinPoint) {
        try {
            MethodSignature methodSignature = (MethodSignature) joinPoint.getSignature();
            Method method = methodSignature.getMethod();

            boolean isAnnotated = method != null && method.isAnnotationPresent(NoDoubleClick.class);

            // Default interval unless an annotation on the resolved method overrides it.
            int interval = NoDoubleClickAspect.getInterval();
            if (isAnnotated) {
                NoDoubleClick noDoubleClick = method.getAnnotation(NoDoubleClick.class);
                interval = noDoubleClick.value();
            }

            View clickedView = aspect.findClickedView(joinPoint.getArgs());

            if (clickedView != null) {
                int viewId = clickedView.getId();
                if (isAnnotated) {
                    NoDoubleClick noDoubleClick = method.getAnnotation(NoDoubleClick.class);
                    int[] exceptIds = noDoubleClick.except();
                    // Exempt ids skip the interval but still stamp the last-click time, so the
                    // next click is measured from this one.
                    for (int id : exceptIds) {
                        if (id == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            editTextConfirmAction.validateAndSubmit(dialog, index, joinPoint);
                            return;
                        }
                    }

                    String[] exceptIdNames = noDoubleClick.exceptIdName();
                    Resources resources = clickedView.getResources();
                    for (String idName : exceptIdNames) {
                        int id = resources.getIdentifier(idName, "id",
                                clickedView.getContext().getPackageName());
                        if (id == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            editTextConfirmAction.validateAndSubmit(dialog, index, joinPoint);
                            return;
                        }
                    }
                }
                if (aspect.shouldAllowClick(interval)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    editTextConfirmAction.validateAndSubmit(dialog, index, joinPoint);
                    return;
                }
            }
            // Runs when no view was found or the earlier check refused the click; a refused click
            // does nothing and the dialog stays open.
            if (aspect.shouldAllowClick(interval)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                editTextConfirmAction.validateAndSubmit(dialog, index, joinPoint);
            }
        } catch (Exception e) {
            // If any check throws, the input is still validated and submitted.
            editTextConfirmAction.validateAndSubmit(dialog, index, joinPoint);
        }
    }

    private final void validateAndSubmit(QMUIDialog dialog, int index, JoinPoint point) {
        // 获取输入内容，并去除所有空格
        String input = builder.getEditText().getText().toString().replace(" ", "");
        // Empty input, including input made only of spaces, shows a toast and leaves the dialog
        // open.
        if (TextUtils.isEmpty(input)) {
            Toast.makeText(context, "数据为空", Toast.LENGTH_SHORT).show();
        } else if (input.length() > maxLength) {
            Toast.makeText(context, "超过" + maxLength + "字输入限制", Toast.LENGTH_SHORT).show();
        } else {
            // Writes back the stripped text only when it differs from the text captured at open;
            // an unchanged value keeps its color.
            if (!TextUtils.equals(originalText, input)) {
                targetView.setText(input);
                targetView.setTextColor(context.getResources().getColor(R.color.blue17));
            }
            // 如果需要通知，则发送事件
            if (shouldNotify) {
                // Posted even when the text did not change.
                EventBus.getDefault().post(new DialogEvent(eventTag));
            }
            // Only a valid input closes the dialog.
            dialog.dismiss();
        }
    }
}
