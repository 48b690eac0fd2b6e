/*
 * Shows the user's balance and income figures, plus a chart that splits one month's income between
 * two kinds. initView binds the views and click handlers. onViewCreated then builds the month
 * picker, which fills mTime with the current month, and fires the assets and month-income
 * requests. Picking a month rewrites mTime and repeats only the month-income request, while an
 * AmountChangeEvent repeats both. Both Retrofit callbacks screen a response the same way: a
 * non-200 status or empty body shows the network-error modal, code -2 posts a token-failure event,
 * any other code but 1 shows the server message, and a finishing activity skips the view updates.
 */
package io.cxc.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.qqtheme.framework.picker.DatePicker;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.timqi.sectorprogressview.SectorProgressView;

import io.cxc.user.R;
import io.cxc.user.activity.CardPackageActivity;
import io.cxc.user.activity.MoneyDetailActivity;
import io.cxc.user.activity.WithdrawActivity;
import io.cxc.user.base.BaseFragment;
import io.cxc.user.bean.AssetsSelBean;
import io.cxc.user.bean.MonthIncomeBean;
import io.cxc.user.constant.EventConstants;
import io.cxc.user.eventbus.AmountChangeEvent;
import io.cxc.user.eventbus.MessageEvent;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class XiaochengFragment extends BaseFragment implements View.OnClickListener {

    private TextView mTvTotal, mTvIncomeYesterday, mTvIncomeMonth, mTvIncomeTotal;

    private TextView mTvIncomeRed, mTvIncomeOrange, mTvDate;

    private SectorProgressView mSpv;

    /**
     * Built once in initDatePickerDialog and only shown from the date row, so the same picker
     * keeps the last chosen month between openings.
     */
    private DatePicker mPicker;

    /**
     * Month sent to findMonthIncome as the year, a dash and the month; set to the current month
     * before the first request and replaced by each picker choice.
     */
    private String mTime;

    @Override
    protected int initLayout() {
        return R.layout.fragment_xiaocheng;
    }

    @Override
    protected void initView() {
        super.initView();

        View view = getContentView();

        initTitle();
        setTitlePaddingTop(QMUIStatusBarHelper.getStatusbarHeight(mContext));
        setTitle("小诚", ContextCompat.getColor(mContext, R.color.color_white));
        setTitleBackground(ContextCompat.getColor(mContext, R.color.color_primary));
        removeShadow();

        mTvTotal = view.findViewById(R.id.tv_total);
        mTvIncomeYesterday = view.findViewById(R.id.tv_income_yesterday);
        mTvIncomeMonth = view.findViewById(R.id.tv_income_month);
        mTvIncomeTotal = view.findViewById(R.id.tv_income_total);

        mTvIncomeRed = view.findViewById(R.id.tv_income_red);
        mTvIncomeOrange = view.findViewById(R.id.tv_income_orange);
        mTvDate = view.findViewById(R.id.tv_date);
        mSpv = view.findViewById(R.id.spv);

        // Each of these rows reports to onClick, which dispatches on the view id.
        view.findViewById(R.id.ll_withdraw).setOnClickListener(this);
        view.findViewById(R.id.ll_card_package).setOnClickListener(this);
        view.findViewById(R.id.ll_xc_pay).setOnClickListener(this);
        view.findViewById(R.id.ll_raiders).setOnClickListener(this);
        view.findViewById(R.id.ll_detail).setOnClickListener(this);
        view.findViewById(R.id.ll_date).setOnClickListener(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The picker must be built first because it sets mTime and the date label; calling
        // findMonthIncome before it would send a null month.
        initDatePickerDialog();
        findAsserts();
        findMonthIncome();
    }


    private void initDatePickerDialog() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so March reads 2 and becomes 3, pads to "03", and mTime
        // becomes the year followed by "-03"; the label shows the same padded month.
        int month = calendar.get(Calendar.MONTH) + 1;
        String monthStr = month < 10 ? "0" + month : month + "";
        mTime = year + "-" + monthStr;
        mTvDate.setText(String.format("%s年%s月", String.valueOf(year), monthStr));
        // mode 1: year and month only
        mPicker = new DatePicker(mContext, 1);
        mPicker.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        mPicker.setWidth(mPicker.getScreenWidthPixels());
        // Selectable months run from January 2012 to December 2099; setSelectedItem takes the
        // one-based month, so the picker opens on the current month.
        mPicker.setRangeStart(2012, 1, 1);
        mPicker.setRangeEnd(2099, 12, 1);
        mPicker.setSelectedItem(year, month);
        mPicker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
            @Override
            public void onDatePicked(String year, String month) {
                // The picker hands over year and month as strings, which go into the label and
                // mTime as given; only the monthly income is reloaded, since the asset figures
                // don't depend on the month.
                Log.d(TAG, year + "-" + month);
                mTvDate.setText(String.format("%s年%s月", year, month));
                mTime = year + "-" + month;
                findMonthIncome();
            }
        });
    }

    private void findAsserts() {
        Call<AssetsSelBean> call = mRetrofitService.findAssert(mToken);
        addCallToCancelList(call);
        call.enqueue(new Callback<AssetsSelBean>() {
            @Override
            public void onResponse(Call<AssetsSelBean> call, Response<AssetsSelBean> response) {
                // The checks run in this order so the body is read only after a 200 status, and
                // its code only once the body is non-null.
                if (response.code() != 200) {
                    showNetErrorModal();
                    Log.e(TAG, "code=" + response.code());
                    return;
                }
                AssetsSelBean body = response.body();
                if (body == null) {
                    showNetErrorModal();
                    return;
                }
                // Code -2 is tested before the general non-1 branch, so it posts the TOKEN_FAILURE
                // event instead of showing an error modal, and nothing on screen changes.
                if (body.getCode() == -2) {
                    EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                    return;
                }
                if (body.getCode() != 1) {
                    showNetErrorModal(body.getMsg());
                    return;
                }
                // Once the host activity is finishing, the response is dropped instead of being
                // written into its views.
                if (mContext.isFinishing()) {
                    return;
                }
                // The server's strings go into the views as returned; the yesterday, month and
                // history lines only add fixed text around them.
                mTvTotal.setText(body.getData().getBalance());
                mTvIncomeYesterday.setText(String.format("+ %s", body.getData().getYest_money()));
                mTvIncomeMonth.setText(String.format("本月收益：%s元", body.getData().getSum_money()));
                mTvIncomeTotal.setText(String.format("历史收益：%s元", body.getData().getProfit()));
            }

            @Override
            public void onFailure(Call<AssetsSelBean> call, Throwable t) {
                // 网络错误
                showNetErrorModal();
                // Reached on transport failures such as no connection or a timeout, instead of
                // onResponse.
                t.printStackTrace();
            }
        });
    }

    private void findMonthIncome() {
        // Sends whatever month mTime holds at call time, the same month the date label shows.
        Call<MonthIncomeBean> call = mRetrofitService.findMonthIncome(mToken, mTime);
        addCallToCancelList(call);
        call.enqueue(new Callback<MonthIncomeBean>() {
            @Override
            public void onResponse(Call<MonthIncomeBean> call, Response<MonthIncomeBean> response) {
                if (response.code() != 200) {
                    showNetErrorModal();
                    Log.e(TAG, "code=" + response.code());
                    return;
                }
                MonthIncomeBean body = response.body();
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
                if (mContext.isFinishing()) {
                    return;
                }
                mTvIncomeRed.setText(String.format("￥%s", body.getData().getRed().getMoney()));
                mTvIncomeOrange.setText(String.format("￥%s", body.getData().getRebate().getMoney()));

                // Only the rebate rate is scaled into the chart, so a rebate rate of 0.25 gives
                // 25f. If it is zero but the red rate isn't, the chart shows 0. If both are zero,
                // it falls back to an even 50.
                double rebateRate = body.getData().getRebate().getRate();
                double redRate = body.getData().getRed().getRate();
                if (rebateRate != 0) {
                    mSpv.setPercent((float) (rebateRate * 100));
                } else if (redRate != 0) {
                    mSpv.setPercent(0f);
                } else {
                    mSpv.setPercent(50f);
                }

            }

            @Override
            public void onFailure(Call<MonthIncomeBean> call, Throwable t) {
                //  网络错误
                showNetErrorModal();
                t.printStackTrace();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_withdraw: // 提现
                startActivity(new Intent(mContext, WithdrawActivity.class));
                break;
            case R.id.ll_card_package: // 卡包
                startActivity(new Intent(mContext, CardPackageActivity.class));
                break;
            case R.id.ll_xc_pay:
            case R.id.ll_raiders:
                // Both entries share this branch and only show a type-4 modal with an in-progress
                // notice instead of opening a screen.
                showModal(4, "功能完善中");
                break;
            case R.id.ll_detail: // 收益明细
                startActivity(new Intent(mContext, MoneyDetailActivity.class));
                break;
            case R.id.ll_date: // 选择月份
                // Opens the picker built in onViewCreated; choosing a month runs onDatePicked,
                // which reloads the monthly figures.
                mPicker.show();
                break;
        }
    }

    /**
     * Runs on the main thread; any amount change refreshes both the totals and the chart for the
     * month currently held in mTime.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(AmountChangeEvent event) {
        findAsserts();
        findMonthIncome();
    }


}
