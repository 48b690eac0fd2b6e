/*
 * Fetches the invite-rule text with the user's token as soon as the view is created and shows it
 * in a single TextView. Error handling follows the same pattern as the other requests: a missing
 * body shows a network error, code -2 posts TOKEN_FAILURE, and any other code besides 1 shows the
 * server's message.
 */
package io.cxc.user.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import io.cxc.user.R;
import io.cxc.user.base.BaseFragment;
import io.cxc.user.bean.RuleBean;
import io.cxc.user.constant.EventConstants;
import io.cxc.user.eventbus.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @Package io.cxc.user.fragment
 * @Description: 邀请好友-规则
 */
public class RuleFragment extends BaseFragment {

    private TextView mTvRule;

    @Override
    protected int initLayout() {
        return R.layout.fragment_rule_invite;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTvRule = view.findViewById(R.id.tv_rule);

        // Runs on every view creation, so the text is fetched again whenever the view is rebuilt.
        getRule();
    }

    private void getRule() {
        final Call<RuleBean> ruleCall = mRetrofitService.getRule(mToken);
        // Registers the call with the base fragment's cancel list.
        addCallToCancelList(ruleCall);
        ruleCall.enqueue(new Callback<RuleBean>() {
            @Override
            public void onResponse(Call<RuleBean> call, Response<RuleBean> response) {
                // Retrofit returns a null body for non-2xx responses, so this one check covers
                // both bad status and empty body; the status code is logged.
                RuleBean ruleBean = response.body();
                // 网络错误
                if (ruleBean == null) {
                    showNetErrorModal();
                    Log.e(TAG, "getSearchResult: code= " + response.code());
                    return;
                }
                // token 过期
                if (ruleBean.getCode() == -2) {
                    EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                    return;
                }
                // 接口返回错误信息
                if (ruleBean.getCode() != 1) {
                    showNetErrorModal(ruleBean.getMsg());
                    return;
                }
                // Shows the content only after code 1.
                mTvRule.setText(ruleBean.getData().getContent());
            }

            @Override
            public void onFailure(Call<RuleBean> call, Throwable t) {
                // A call that was cancelled also ends in onFailure; it is skipped so that no error
                // modal appears for it.
                if (call.isCanceled()) {
                    return;
                }
                showNetErrorModal();
                Log.e(TAG, "getRule: onFailure", t);
            }
        });
    }
}
