/*
 * Shows the About page. The title, an underlined terms label and the app version are set on the
 * view, and the body text is fetched from the server once at creation and rendered as HTML. The
 * callback works through the response: code 1 fills the body from the first returned entry, and -2
 * broadcasts a token-failure event. Any other code, an HTTP status other than 200, a null body or
 * a network failure shows an error modal.
 */
package io.cxc.user.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.Log;
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIPackageHelper;

import io.cxc.user.R;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.bean.AboutUsBean;
import io.cxc.user.constant.EventConstants;
import io.cxc.user.eventbus.MessageEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AboutUsActivity extends BaseActivity {
    private TextView mTvContent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fires the request once per creation. The callback writes into mTvContent, which initView
        // assigns, so that lookup must be done before a response arrives.
        getAboutUs();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();
        initTitle();
        setTitle("关于小诚付");

        TextView tvTerms = (TextView) findViewById(R.id.tv_terms);
        // Paint.setFlags replaces the whole flag set, which is why anti-aliasing is switched back
        // on in the next line.
        tvTerms.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvTerms.getPaint().setAntiAlias(true);

        TextView tvVersion = (TextView) findViewById(R.id.tv_version);
        // For example, a version name of 1.2.0 displays as 小诚付v1.2.0.
        tvVersion.setText("小诚付v" + QMUIPackageHelper.getAppVersion(this));

        mTvContent = (TextView) findViewById(R.id.tv_content);
    }

    /**
     * 获取关于我们数据
     */
    private void getAboutUs() {
        showLoading();
        Call<AboutUsBean> call = mRetrofitService.getAboutUs(mToken);
        addCallToCancelList(call);
        call.enqueue(new Callback<AboutUsBean>() {
            @Override
            public void onResponse(@NonNull Call<AboutUsBean> call, @NonNull Response<AboutUsBean> response) {
                if (response.code() == 200) {
                    AboutUsBean aboutUsBean = response.body();
                    if (aboutUsBean == null) {
                        showNetErrorModal();
                        return;
                    }
                    // hideLoading is called only on this success path; every other branch shows a
                    // modal instead.
                    if (aboutUsBean.getCode() == 1) {
                        hideLoading();
                        List<AboutUsBean.DataBean.DatasBean> datas = aboutUsBean.getData().getDatas();
                        // Only the first entry is shown. A null or empty list is treated the same
                        // as a server error.
                        if (datas != null && !datas.isEmpty()) {
                            AboutUsBean.DataBean.DatasBean datasBean = datas.get(0);
                            // The content is HTML markup, so its tags are rendered as styled text
                            // rather than shown literally.
                            mTvContent.setText(Html.fromHtml(datasBean.getContent()));
                        } else {
                            showNetErrorModal();
                        }
                    } else if (aboutUsBean.getCode() == -2) {// token失效
                        EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                    } else {
                        showNetErrorModal(aboutUsBean.getMsg());
                    }
                } else {
                    showNetErrorModal();
                }
            }

            @Override
            public void onFailure(@NonNull Call<AboutUsBean> call, @NonNull Throwable t) {
                Log.e(TAG, "getAboutUs: ", t);
                showNetErrorModal();
            }
        });
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_about_us;
    }
}
