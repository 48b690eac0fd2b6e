/*
 * Shows a daily top-ten ranking with two tabs, a send list and a get list, each with its own rule
 * text. initView sets up a transparent status bar, binds the views, selects the send tab and then
 * loads the rule and today's send ranking. A tab click switches ruleType and the list type and
 * reloads both for today. The arrows step the shown day back or forward through getDate, which
 * keeps that day in mTimeLong and mDateStr. Each rank request carries a sequence number, so only
 * the newest response may replace the adapter's data.
 */
package io.cxc.user.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import io.cxc.user.R;
import io.cxc.user.adapter.RankAdapter;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.bean.RankRuleBean;
import io.cxc.user.bean.RankTopTenBean;
import io.cxc.user.constant.EventConstants;
import io.cxc.user.eventbus.MessageEvent;
import io.cxc.user.weight.ScrollTextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RankActivity extends BaseActivity implements View.OnClickListener {
    private ScrollTextView mTvRule;
    private TextView mTvDate;
    private TextView mTvTabLeft;
    private TextView mTvTabRight;
    private ImageView mIvDateBefore;
    private RecyclerView mRvRank;
    private ImageView mIvGoButton;
    private RankAdapter mAdapter;

    private Date mDate;
    private SimpleDateFormat mDateFormat;
    /**
     * Millisecond timestamp of the shown day. Each arrow click moves it by exactly 86,400,000 ms,
     * so it keeps the time of day from the last reset to now.
     */
    private long mTimeLong;
    private String mDateStr;

    /**
     * These values are sent as the list type to getRankTopTen. The left tab uses LIST_TYPE_SEND
     * and the right tab uses LIST_TYPE_GET.
     */
    private final int LIST_TYPE_GET = 1;
    private final int LIST_TYPE_SEND = 2;

    public static void startToRankActivity(Context context) {
        Intent intent = new Intent(context, RankActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void initView() {
        super.initView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // On Lollipop and later the translucent flag added just above is cleared again. The layout
        // is instead extended under a status bar painted transparent, so the KitKat flag only
        // stays in effect on API 19 and 20.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //隐藏或显示虚拟键盘 的时候 根布局大小不变 全屏显示内容
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(ContextCompat.getColor(RankActivity.this, R.color.color_gray_4a));
        }
        // Puts the status bar into QMUI's light mode, so its icons stay readable over the
        // transparent bar.
        QMUIStatusBarHelper.setStatusBarLightMode(RankActivity.this);

        mTvDate = ((TextView) findViewById(R.id.tv_date));
        mTvTabLeft = ((TextView) findViewById(R.id.tv_tab_left));
        mTvTabRight = ((TextView) findViewById(R.id.tv_tab_right));
        mTvRule = ((ScrollTextView) findViewById(R.id.tv_rule));
        mTvRule.setOnClickListener(this);
        mTvTabLeft.setOnClickListener(this);
        mTvTabRight.setOnClickListener(this);
        mRvRank = ((RecyclerView) findViewById(R.id.rv_rank));
        mRvRank.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RankAdapter();
        mRvRank.setAdapter(mAdapter);
        findViewById(R.id.iv_arrow_left).setOnClickListener(this);
        findViewById(R.id.iv_arrow_right).setOnClickListener(this);
        mIvGoButton = (ImageView) findViewById(R.id.iv_tuiguang);
        mIvGoButton.setOnClickListener(this);
        // This must run after mIvGoButton is bound, because it sets that button's image. It
        // selects the send tab to match the LIST_TYPE_SEND request below.
        setTextStyle(true);

        getRuleData();
        getRankData(LIST_TYPE_SEND, 0);
    }

    /**
     * Sent to getRankRule: 1 for the send tab and 2 for the get tab. onClick sets it before
     * calling getRuleData, because the request reads it when the call is built.
     */
    private int ruleType = 1;

    /**
     * Loads the rule text for the current ruleType and shows the content of the first returned
     * rule in the scrolling rule view.
     */
    private void getRuleData() {
        Call<RankRuleBean> call = mRetrofitService.getRankRule(mToken, ruleType);
        addCallToCancelList(call);
        call.enqueue(new Callback<RankRuleBean>() {
            @Override
            public void onResponse(Call<RankRuleBean> call, Response<RankRuleBean> response) {
                // A non-200 status or a null body shows the generic network modal. A code of -2
                // posts TOKEN_FAILURE on the EventBus instead. Any other code except 1 shows the
                // server's message.
                if (response.code() != 200) {
                    showNetErrorModal();
                    return;
                }
                RankRuleBean body = response.body();
                if (body == null) {
                    showNetErrorModal();
                    return;
                }
                if (body.getCode() == -2) {
                    EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                    return;
                }
                if (body.getCode() != 1) {
                    showNetErrorModal(body.getMsg());
                    return;
                }
                List<RankRuleBean.DataBean> rules = body.getData();
                // A null or empty rule list leaves the previous rule text on screen.
                if (rules == null || rules.isEmpty())
                    return;
                RankRuleBean.DataBean bean = rules.get(0);
                mTvRule.setText(bean.getContent());
            }

            @Override
            public void onFailure(Call<RankRuleBean> call, Throwable t) {
                showNetErrorModal();
                t.printStackTrace();
            }
        });
    }

    /**
     * type 0 resets to the current moment and creates the formatter, so it must run before any
     * step. type 1 adds one day and type -1 subtracts one. Any other value keeps mDateStr as it
     * is. In every case the result is also written to the date label.
     */
    private String getDate(int type) {
        if (type == 0) {
            mDate = new Date();
            mTimeLong = mDate.getTime();
            mDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            mDateStr = mDateFormat.format(mDate);
        }
        if (type == 1) {
            // The product 86,400,000 still fits in an int before it is added to the long. For
            // example, stepping back from a timestamp T gives T - 86400000, formatted as the
            // previous yyyy-MM-dd.
            mTimeLong += 24 * 60 * 60 * 1000;
            mDateStr = mDateFormat.format(new Date(mTimeLong));
        }
        if (type == -1) {
            mTimeLong -= 24 * 60 * 60 * 1000;
            mDateStr = mDateFormat.format(new Date(mTimeLong));
        }
        mTvDate.setText(mDateStr);
        return mDateStr;
    }

    /**
     * List type of the latest request. The arrow buttons reuse it and the go button branches on
     * it. It is set when a request starts, not when its response arrives.
     */
    private int mCrrentListType;

    /**
     * Counts rank requests so that only the latest one updates the list.
     */
    private int mRankRequestId;

    /**
     * listType picks the ranking and type is passed to getDate (0 means today, 1 or -1 steps a
     * day). The formatted day is sent as the date parameter.
     */
    private void getRankData(int listType, int type) {
        mCrrentListType = listType;
        String today = getDate(type);
        // Pre-increment gives each request a fresh id, which the callback captures as a final
        // copy.
        final int requestId = ++mRankRequestId;
        Call<RankTopTenBean> call = mRetrofitService.getRankTopTen(mToken, mCrrentListType, today);
        addCallToCancelList(call);
        call.enqueue(new Callback<RankTopTenBean>() {
            @Override
            public void onResponse(Call<RankTopTenBean> call, Response<RankTopTenBean> response) {
                // Example: two quick left-arrow clicks start requests 2 and 3. If response 2
                // arrives after response 3, it is dropped, so the list stays in step with the date
                // label.
                if (requestId != mRankRequestId) {
                    return;
                }
                if (response.code() != 200) {
                    showNetErrorModal();
                    return;
                }
                RankTopTenBean body = response.body();
                if (body == null) {
                    showNetErrorModal();
                    return;
                }
                if (body.getCode() == -2) {
                    EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                    return;
                }
                if (body.getCode() != 1) {
                    showNetErrorModal(body.getMsg());
                    return;
                }
                List<RankTopTenBean.DataBean> list = body.getData();
                // Replaces the whole list with the entries for the requested day.
                mAdapter.replaceData(list);
            }

            @Override
            public void onFailure(Call<RankTopTenBean> call, Throwable t) {
                showNetErrorModal();
                t.printStackTrace();
            }
        });
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_rank;
    }

    /**
     * Tab clicks always reset the date to today. The arrows keep the current list type and only
     * move the date.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tab_left:
                //赠送排行tab
                setTextStyle(true);
                ruleType = 1;
                getRuleData();
                getRankData(LIST_TYPE_SEND, 0);
                break;
            case R.id.tv_tab_right:
                //获赠排行tab
                setTextStyle(false);
                ruleType = 2;
                getRuleData();
                getRankData(LIST_TYPE_GET, 0);
                break;
            case R.id.iv_arrow_left:
                getRankData(mCrrentListType, -1);
                break;
            case R.id.iv_arrow_right:
                getRankData(mCrrentListType, 1);
                break;
            // On the send list, the go button opens ReleaseRpActivity and closes this screen. On
            // the get list it only closes this screen.
            case R.id.iv_tuiguang:
                if (mCrrentListType == LIST_TYPE_SEND) {
                    startActivity(new Intent(this, ReleaseRpActivity.class));
                    finish();
                } else if (mCrrentListType == LIST_TYPE_GET) {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Marks exactly one tab as selected and swaps the go button image to match the chosen list.
     */
    private void setTextStyle(boolean isSendList) {
        mTvTabLeft.setSelected(isSendList);
        mTvTabRight.setSelected(!isSendList);
        mIvGoButton.setImageResource(isSendList ? R.mipmap.go_to_send : R.mipmap.go_to_tuiguang_text);
    }
}
