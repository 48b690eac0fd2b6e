/*
 * Runs a four-step login and registration flow in a paged view. initData builds the fragment list,
 * and initView later passes that list to the pager adapter, so initData must run first. nextPage
 * and saveAccountData are public for callers that hold this activity. The back arrow and the back
 * key each step one page back; on the first page the arrow is hidden, and the back key leaves the
 * activity.
 */
package io.cxc.user.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import io.cxc.user.R;
import io.cxc.user.adapter.MainPagerAdapter;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.bean.LoginBean;
import io.cxc.user.fragment.PhoneLoginFragment;
import io.cxc.user.fragment.RegisterPasswordFragment;
import io.cxc.user.fragment.RegisterVerifyFragment;
import io.cxc.user.fragment.WeChatLoginFragment;
import io.cxc.user.date.SpUtils;
import io.cxc.user.weight.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 登录界面
 */

public class LoginActivity extends BaseActivity {

    private NoScrollViewPager mNsvpContent;
    private List<Fragment> mFragments;
    private RelativeLayout mRlBack;

    @Override
    protected int initLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG, "timeStamp: " + System.currentTimeMillis());
    }

    @Override
    protected void initData() {
        super.initData();
        // The list order is the page order: index 0 is the first page, where the back arrow is
        // hidden and back exits.
        mFragments = new ArrayList<>();
        mFragments.add(new WeChatLoginFragment());
        mFragments.add(new PhoneLoginFragment());
        mFragments.add(new RegisterVerifyFragment());
        mFragments.add(new RegisterPasswordFragment());
    }

    @Override
    protected void initView() {
        super.initView();
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.color_white));
        }
        mRlBack = findViewById(R.id.rl_back);
        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps one page back. The clamp stops page 0 from becoming -1, so a tap on the
                // first page stays put. mNsvpContent is read only on a tap, after initView has
                // assigned it below.
                int i = mNsvpContent.getCurrentItem() - 1;
                if (i < 0) {
                    i = 0;
                }
                mNsvpContent.setCurrentItem(i, false);
            }
        });
        mNsvpContent = findViewById(R.id.nsvp_content);
        // With four pages, a limit of three keeps every page alive, so input on earlier steps
        // survives going back.
        mNsvpContent.setOffscreenPageLimit(3);
        MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager(), mFragments);
        mNsvpContent.setAdapter(adapter);
        mNsvpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // INVISIBLE rather than GONE keeps the arrow's space, so the layout does not shift
                // between steps.
                if (position == 0) {
                    mRlBack.setVisibility(View.INVISIBLE);
                } else {
                    mRlBack.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    // 下一页
    public void nextPage(boolean isSmoothScroll) {
        // Advances one page from the current one; the caller chooses whether the change animates.
        mNsvpContent.setCurrentItem(mNsvpContent.getCurrentItem() + 1, isSmoothScroll);
    }

    // 保存用户登录信息
    public void saveAccountData(LoginBean.DataBean dataBean, String phone, String password) {

        // Stores the phone, password, token and user id under fixed keys. The user_info list of
        // dataBean must hold at least one entry, because only the id of its first element is
        // saved.
        SpUtils.put(this, "PHONE", phone);
        SpUtils.put(this, "PASSWORD", password);
        SpUtils.put(this, "TOKEN", dataBean.getToken());
        SpUtils.put(this, "USER_ID", dataBean.getUser_info().get(0).getId());
    }

    @Override
    public void onBackPressed() {
        // On the first page, back falls through to the default behaviour. For example, on page 2
        // it moves to page 1 without animation.
        int position = mNsvpContent.getCurrentItem();
        if (position <= 0) {
            super.onBackPressed();
        } else {
            mNsvpContent.setCurrentItem(position - 1, false);
        }
    }
}
