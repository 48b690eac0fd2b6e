/*
 * Receives callbacks from the WeChat open SDK. onCreate builds an IWXAPI and hands it the
 * launching intent, and the SDK then calls onReq or onResp on this activity; onNewIntent and
 * onActivityResult pass later intents through the same wxApi. onResp turns a successful login
 * authorization into a WXLoginSuccessEvent carrying the auth code on the default EventBus. Denied,
 * unsupported, other successful and unknown results get a toast. The screen closes once a response
 * is handled.
 */
package io.cxc.user.wxapi;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import io.cxc.user.R;
import io.cxc.user.app.Listener;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.entity.event.WXLoginSuccessEvent;

/**
 * 用于接收微信回调
 * 并向EventBus推送消息
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler, Listener {

    private static final String TAG = WXEntryActivity.class.getSimpleName();

    @Override
    protected int getContentResId() {
        return R.layout.activity_wx_entry;
    }

    /**
     * Set in onCreate; onActivityResult and onNewIntent use it without a null check, so they rely
     * on onCreate having run first.
     */
    private IWXAPI wxApi;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        wxApi.handleIntent(data, this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(WXEntryActivity.this, Color.parseColor("#00000000"));
        Log.e(TAG, "onCreate");
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        try {
            // handleIntent returns false when the SDK does not accept the intent; no callback will
            // follow, so the activity closes. An exception here is only printed, which leaves the
            // activity open.
            if (!wxApi.handleIntent(getIntent(), this)) {
                Log.d(TAG, "参数不合法，未被SDK处理，退出");
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent keeps getIntent in step with the callback just delivered; the
        // activity then closes right after the SDK has dispatched it.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
        finish();
    }


    @Override
    public void onReq(BaseReq baseReq) {
        Log.e(TAG, "errCode=" + baseReq.toString());
    }

    @Override
    public void onResp(BaseResp baseResp) {
        int result;
        int type = baseResp.getType();
        Log.d(TAG, "onResp:errCode= " + baseResp.errCode);
        // Every branch except user cancel shows a toast; a cancel closes the screen silently.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = R.string.errcode_deny;
                showToast(getResources().getString(result));
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                result = R.string.errcode_unsupported;
                showToast(getResources().getString(result));
                break;
            case BaseResp.ErrCode.ERR_OK:
                // 1 为登录授权的回调
                if (type == 1) {
                    // The cast to SendAuth.Resp holds only because type 1 was checked; the code
                    // goes to whoever subscribes to WXLoginSuccessEvent on the default bus.
                    String code = ((SendAuth.Resp) baseResp).code;
                    EventBus.getDefault().post(new WXLoginSuccessEvent(code));
                } else {
                    result = R.string.errcode_success;
                    showToast(getResources().getString(result));
                }
                break;
            default:
                result = R.string.errcode_unknown;
                showToast(getResources().getString(result));
                break;
        }
        // Runs whichever branch was taken, so this callback screen never stays open after a
        // response.
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // 0为全暗 1为全亮
        wl.alpha = 1f;
        window.setAttributes(wl);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initPresenter() {
    }
}
