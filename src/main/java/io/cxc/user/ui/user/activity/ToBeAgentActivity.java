/*
 * Shows the user's role icon and an apply button chosen from the role id in the serialized
 * personal data passed in the launch intent. It listens on EventBus for VipPaySuccessEvent to
 * switch the display to role 3 without reloading. requestAgentInfo sends the registerAgent request
 * and hands the reply to RealnameObserver.
 */
package io.cxc.user.ui.user.activity;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import io.cxc.user.R;
import io.cxc.user.api.UserApi;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.entity.event.VipPaySuccessEvent;
import io.cxc.user.entity.responsebean.NewPersonalDataBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ToBeAgentActivity extends BaseActivity {

    ImageView roleIcon;
    ImageView agentButton;
    /**
     * Holds the role read from the intent and is set to 3 after a payment event.
     */
    int roleId;
    private ImageView backIcon;
    private NewPersonalDataBean.DataBean personalData;

    @Override
    public void initView() {
        // Registered here, before the views are found, so onMessageEvent can run on the main
        // thread for this instance.
        EventBus.getDefault().register(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        // setStatusBarColor needs API 21. The layout flags let content draw under the status bar,
        // and the transparent color lets it show through.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        backIcon = findViewById(R.id.ivBack);
        roleIcon = findViewById(R.id.iv_role);
        agentButton = findViewById(R.id.iv_agent);
        // The caller must supply the "NewPersonalData" extra, because getRole_id is called on it
        // directly.
        personalData = (NewPersonalDataBean.DataBean) getIntent().getSerializableExtra("NewPersonalData");
        roleId = personalData.getRole_id();
        // Roles 2 and 3 get the same button image and role 1 gets another. The role icon is the
        // same for all three. Any other role keeps the layout's images.
        if (roleId == 1) {
            roleIcon.setImageResource(2131427508);
            agentButton.setImageResource(2131427466);
        } else if (roleId == 2) {
            roleIcon.setImageResource(2131427508);
            agentButton.setImageResource(2131427462);
        } else if (roleId == 3) {
            roleIcon.setImageResource(2131427508);
            agentButton.setImageResource(2131427462);
        }

        backIcon.setOnClickListener(new CloseClickListener(this));
        agentButton.setOnClickListener(new ApplyClickListener(this));

    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected int getContentResId() {
        return 2131361880;
    }

    /**
     * Applies the same images as roles 2 and 3 and sets roleId to 3, so later reads of roleId
     * match the new display.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VipPaySuccessEvent event) {
        //刷新代理身份显示
        roleIcon.setImageResource(2131427508);
        agentButton.setImageResource(2131427462);
        roleId = 3;
    }

    /**
     * Starts registerAgent through startAsync, with this activity as both context and view for
     * RealnameObserver.
     */
    final void requestAgentInfo() {
        startAsync(getService(UserApi.class, this).registerAgent(), new RealnameObserver(this, this));
    }
}
