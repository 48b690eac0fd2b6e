/*
 * Shows the status of one withdrawal, identified by the int "withdraw_id" extra. onCreate requests
 * its detail, and on a code-1 response the time, amount and account are filled in. Status 2 or 3
 * colours the second progress line and marks the audit step done; 2 then shows the success icon
 * and text, and 3 shows the failure icon, text and the server's reason. The content container is
 * made visible only after that response.
 */
package io.cxc.user.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.cxc.user.R;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.bean.WithdrawDetailBean;
import io.cxc.user.constant.EventConstants;
import io.cxc.user.eventbus.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 提现结果
 */
public class WithdrawDetailActivity extends BaseActivity {
    /**
     * Read from the intent's "withdraw_id" extra; a missing extra gives 0, which is still sent as
     * the id.
     */
    private int mWithdrawId;

    private TextView mTvInitiateTime, mTvWithdrawMoney, mTvWithdrawAccount, mTvResult, mTvResultContent;
    private ImageView mIvAudit, mIvResult;
    private View mViewLineTwo;

    @Override
    public int initLayout() {
        return R.layout.activity_withdraw_detail;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWithdrawDetail();
    }

    @Override
    protected void initData() {
        super.initData();
        mWithdrawId = getIntent().getIntExtra("withdraw_id", 0);
    }

    @Override
    public void initView() {
        super.initView();
        initTitle();
        setTitle("余额提现");

        mTvInitiateTime = findViewById(R.id.tv_initiate_time);
        mTvWithdrawMoney = findViewById(R.id.tv_withdraw_money);
        mTvWithdrawAccount = findViewById(R.id.tv_withdraw_account);

        mViewLineTwo = findViewById(R.id.view_line_two);
        mIvAudit = findViewById(R.id.iv_audit);
        mIvResult = findViewById(R.id.iv_result);
        mTvResult = findViewById(R.id.tv_result);
        mTvResultContent = findViewById(R.id.tv_result_content);

        findViewById(R.id.btn_complete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 获取提现详情
     */
    private void getWithdrawDetail() {
        showLoading();
        // Sends the token and the id, and registers the call with the base class's cancel list.
        Call<WithdrawDetailBean> call = mRetrofitService.getWithdrawDetail(mToken, mWithdrawId);
        addCallToCancelList(call);
        call.enqueue(new Callback<WithdrawDetailBean>() {
            @Override
            public void onResponse(@NonNull Call<WithdrawDetailBean> call, @NonNull Response<WithdrawDetailBean> response) {
                // A non-200 status, empty body or body code other than 1 stops here. Code -2 posts
                // TOKEN_FAILURE and other codes show the server's message; in each case the
                // content is not made visible.
                if (response.code() != 200) {
                    showNetErrorModal();
                    return;
                }

                WithdrawDetailBean bean = response.body();
                if (bean == null) {
                    showNetErrorModal();
                    return;
                }

                if (bean.getCode() != 1) {
                    if (bean.getCode() == -2) {
                        EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                    } else {
                        showNetErrorModal(bean.getMsg());
                    }
                    return;
                }

                hideLoading();

                WithdrawDetailBean.DataBean.DatasBean detail = bean.getData().getDatas();
                mTvInitiateTime.setText(detail.getAdd_time());
                // The amount is shown as the server gives it after ¥, without reformatting.
                String money = "¥" + detail.getMoney();
                mTvWithdrawMoney.setText(money);
                // Account shown as the holder name followed by the card number in parentheses.
                String account = detail.getTx_name() + "(" + detail.getCard_no() + ")";
                mTvWithdrawAccount.setText(account);

                int status = detail.getStatus();
                // Steps shared by both end states: the second line turns primary colour, the audit
                // icon shows done, and the result text is recoloured.
                if (status == 2 || status == 3) {//提现成功或失败的逻辑
                    mViewLineTwo.setBackgroundColor(ContextCompat.getColor(WithdrawDetailActivity.this, R.color.color_primary));
                    mIvAudit.setImageResource(R.mipmap.ic_withdraw_success);
                    mTvResult.setTextColor(ContextCompat.getColor(WithdrawDetailActivity.this, R.color.color_gray_47));
                }

                // Any status other than 2 or 3 leaves the result icon and text as the layout
                // defines them.
                switch (status) {
                    case 2:
                        mIvResult.setImageResource(R.mipmap.ic_withdraw_success);//设置成功图标
                        mTvResult.setText("提现成功");
                        break;
                    case 3:
                        mIvResult.setImageResource(R.mipmap.ic_withdraw_failed);//设置失败图标
                        mTvResult.setText("提现失败");
                        mTvResultContent.setText(detail.getTx_text());//设置失败结果
                        break;
                    default:
                        break;
                }

                // Made visible only here, so nothing half-filled is shown before a successful
                // response.
                findViewById(R.id.ll_content).setVisibility(View.VISIBLE);//显示详情内容
            }

            @Override
            public void onFailure(@NonNull Call<WithdrawDetailBean> call, @NonNull Throwable t) {
                showNetErrorModal();
                t.printStackTrace();
            }
        });
    }
}
