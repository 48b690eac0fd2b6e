/*
 * Receives WeChat payment results. onCreate passes the launching intent to a freshly created
 * IWXAPI, which calls onResp. Code 0 posts a WXPaySuccessEvent on the default EventBus, while -1
 * and -2 show failure and cancel toasts, and the activity then finishes. Unlike the login entry,
 * it keeps no IWXAPI field and does not override onNewIntent.
 */
package io.cxc.user.wxapi;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.cxc.user.R;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.entity.event.WXPaySuccessEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 用于接收微信回调
 * 并向EventBus推送消息
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    @Override
    protected int getContentResId() {
        return R.layout.activity_wx_entry;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        if (!WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID").handleIntent(getIntent(), this)) {
            // Reached when the SDK does not accept the intent, so no result callback will arrive
            // to close the screen.
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.e("txh", "errCode: " + baseResp.errCode);
        // Any code other than 0, -1 or -2 matches no case, so nothing is shown and the screen just
        // closes.
        switch (baseResp.errCode) {
            case 0:
                //支付成功
                EventBus.getDefault().post(new WXPaySuccessEvent());
                break;
            case -1:
                showToast("支付失败");
                break;
            case -2:
                showToast("您取消了支付");
                break;
        }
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
