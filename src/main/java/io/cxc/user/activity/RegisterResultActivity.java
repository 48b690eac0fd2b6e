/*
 * Shows the outcome of agent registration from the integer extra register_result. A value of 0
 * shows the failure panel with the bottom bar, and any other value shows the success panel with a
 * finish button; every button only closes the screen.
 */
package io.cxc.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import io.cxc.user.R;
import io.cxc.user.base.BaseActivity;

public class RegisterResultActivity extends BaseActivity {
    @BindView(R.id.rl_success)
    RelativeLayout mRlSuccess;
    @BindView(R.id.rl_failed)
    RelativeLayout mRlFailed;
    @BindView(R.id.btn_finish)
    Button mBtnFinish;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    private int mRegisterResult;
    @Override
    protected void initData() {
        super.initData();
        // A missing extra defaults to 0, so the failure layout is shown.
        mRegisterResult = getIntent().getIntExtra("register_result", 0);
    }

    @Override
    protected void initView() {
        super.initView();
        initTitle();
        setTitle("注册代理");
        showViewByResult();
    }

    /**
     * 根据注册结果展示不同的界面
     */
    private void showViewByResult(){
        // Each branch sets all four views, so exactly one panel and its matching buttons are
        // visible.
        if (mRegisterResult == 0) {
            mRlFailed.setVisibility(View.VISIBLE);
            mRlSuccess.setVisibility(View.GONE);
            mBtnFinish.setVisibility(View.GONE);
            mLlBottom.setVisibility(View.VISIBLE);
        }else {
            mRlFailed.setVisibility(View.GONE);
            mRlSuccess.setVisibility(View.VISIBLE);
            mBtnFinish.setVisibility(View.VISIBLE);
            mLlBottom.setVisibility(View.GONE);
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_register_result;
    }

    /**
     * All three ids share the same action and simply finish this screen.
     */
    @OnClick({R.id.btn_finish, R.id.btn_pre, R.id.btn_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_finish:
            case R.id.btn_pre:
            case R.id.btn_out:
                finish();
                break;
        }
    }
}
