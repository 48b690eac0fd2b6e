/*
 * Handles JPush broadcasts. It reads title, message and extras from the intent, parses extras into
 * a JSON object, then runs the handler for the pass-through, notification-received or
 * notification-opened action. Afterwards it logs whichever strings are non-empty.
 */
package io.cxc.user.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomMessageReceiver extends BroadcastReceiver {
    private static final String TAG = "极光推送消息";
    /**
     * Rebuilt on each onReceive before dispatch and never left null, so a handler reads the JSON
     * of the current broadcast.
     */
    private JSONObject mReceiverJson;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // With no extras bundle, nothing is dispatched or logged.
        if (bundle == null) {
            Log.e(TAG, "bundle为空");
            return;
        }
        String title = bundle.getString("cn.jpush.android.TITLE");
        String message = bundle.getString("cn.jpush.android.MESSAGE");
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        if (extras != null) {
            // Malformed extras fall back to an empty object, so the handlers still run, just with
            // no keys.
            try {
                mReceiverJson = new JSONObject(extras);
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e(TAG, "推送数据json转换异常");
                mReceiverJson = new JSONObject();
            }
        } else {
            mReceiverJson = new JSONObject();
        }

        // Each check compares against a distinct action string, so at most one handler runs. An
        // unlisted action runs none and only logs.
        if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            passThroughMode(context);
        }

        if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            notificationMode(context);
        }

        if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            onClickNotification(context);
        }
        // Logging comes after dispatch and skips null or empty values.
        if (!TextUtils.isEmpty(title)) {
            Log.e(TAG, "title:" + title);
        }
        if (!TextUtils.isEmpty(message)) {
            Log.e(TAG, "message:" + message);
        }
        if (!TextUtils.isEmpty(extras)) {
            Log.e(TAG, "extras:" + extras);
        }
    }

    /**
     * 透传模式
     */
    private void passThroughMode(Context context) {

    }

    /**
     * 自定义消息显示模式
     */
    private void notificationMode(Context context) {
    }

    /**
     * 自定义消息用户打开后处理方式
     */
    private void onClickNotification(Context context) {
    }

}
