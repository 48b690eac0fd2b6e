/*
 * Wraps QMUI dialog builders so that callers get a ready dialog in one call. The options are a
 * loading tip with a message, a plain message dialog from strings or string resource ids, or a
 * dialog whose body is a given layout. Each call builds a new dialog without showing it, so the
 * caller must call show().
 */
package io.cxc.user.util;

import android.content.Context;
import android.support.annotation.LayoutRes;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public class QmuiUtil {

    public static QMUITipDialog getTipDialogInstance(Context context, String message){
        QMUITipDialog.Builder builder=new QMUITipDialog.Builder(context);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(message);
        return builder.create();
    }

    public static QMUIDialog getDialogInstance(Context context, String title, String message){
        QMUIDialog.MessageDialogBuilder builder=new QMUIDialog.MessageDialogBuilder(context);
        builder.setTitle(title).setMessage(message);
        return builder.create();
    }

    /**
     * Here the title and message are string resource ids, resolved by the builder.
     */
    public static QMUIDialog getDialogInstance(Context context, int title, int message){
        QMUIDialog.MessageDialogBuilder builder=new QMUIDialog.MessageDialogBuilder(context);
        builder.setTitle(title).setMessage(message);
        return builder.create();
    }

    /**
     * Only the content layout is set; no title or action buttons are added here.
     */
    public static QMUIDialog getCustomDialog(Context context, @LayoutRes int layout){
        QMUIDialog.CustomDialogBuilder builder=new QMUIDialog.CustomDialogBuilder(context);
        builder.setLayout(layout);
        return builder.create();
    }
}
