/*
 * Shows the bill list and its statistics as two pages of a non-swiping pager. Pages are switched
 * only by the radio group, which also swaps the title between 账单 and 统计.
 */
package io.cxc.user.activity;

import android.support.v4.app.Fragment;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import io.cxc.user.R;
import io.cxc.user.adapter.MainPagerAdapter;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.fragment.BillFragment;
import io.cxc.user.fragment.StatisticsFragment;
import io.cxc.user.weight.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class BillActivity extends BaseActivity {
    @BindView(R.id.nsvp_content)
    NoScrollViewPager mNsvpContent;
    @BindView(R.id.rb_bill)
    RadioButton mRbBill;
    @BindView(R.id.rb_statistics)
    RadioButton mRbStatistics;
    @BindView(R.id.rg_nav)
    RadioGroup mRgNav;

    @Override
    protected void initView() {
        super.initView();
        initTitle();
        setTitle("账单");
        // initViewPager uses the bound views, so view binding has to have happened before initView
        // runs.
        initViewPager();
    }

    private void initViewPager() {
        List<Fragment> list = new ArrayList<>();
        BillFragment billFragment = new BillFragment();
        StatisticsFragment statisticsFragment = new StatisticsFragment();
        list.add(billFragment);
        list.add(statisticsFragment);
        MainPagerAdapter pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), list);
        mNsvpContent.setAdapter(pagerAdapter);

        // The button is checked before the listener is attached, so this initial selection does
        // not fire onCheckedChanged. The title set above and the pager's default page 0 already
        // match it.
        mRgNav.check(R.id.rb_bill);
        mRgNav.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_bill:
                        setTitle("账单");
                        mNsvpContent.setCurrentItem(0);
                        break;
                    case R.id.rb_statistics:
                        setTitle("统计");
                        mNsvpContent.setCurrentItem(1);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_bill;
    }
}
