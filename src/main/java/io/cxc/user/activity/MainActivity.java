/*
 * Shows the main screen, where a bottom bar of radio buttons drives a paged view of four
 * fragments. An end-side filter drawer picks a distance range and a trade id. Gestures cannot open
 * the drawer; it opens or closes only through openOrCloseDrawer, which a DrawerMenuEvent triggers.
 * The sender's from value is kept in mFrom and sent back, with the chosen range and trade, in a
 * DrawerMenuResultEvent posted on confirm. Other EventBus handlers toggle a red packet dialog,
 * warn on token failure and return to LoginActivity on logout.
 */
package io.cxc.user.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import io.cxc.user.R;
import io.cxc.user.adapter.MainPagerAdapter;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.bean.NavigationBarBean;
import io.cxc.user.constant.EventConstants;
import io.cxc.user.eventbus.DrawerMenuEvent;
import io.cxc.user.eventbus.DrawerMenuResultEvent;
import io.cxc.user.eventbus.MessageEvent;
import io.cxc.user.eventbus.RedPacketClickEvent;
import io.cxc.user.fragment.HomeRedPacketMapFragment;
import io.cxc.user.fragment.MainHomeFragment;
import io.cxc.user.fragment.MerchantFragment;
import io.cxc.user.ui.main.fragment.MineNewFragment;
import io.cxc.user.util.SingleToast;
import io.cxc.user.weight.NoScrollViewPager;
import io.cxc.user.weight.RedPacketDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 主界面，包含所有主功能界面
 */

public class MainActivity extends BaseActivity {

    private NoScrollViewPager mNsvpContent;
    private RadioGroup mRgNav;
    private List<NavigationBarBean> mNavs;
    private RedPacketDialog mRedPacketDialog;
    private TextView mTvKM0;
    private TextView mTvKM1;
    private TextView mTvKM3;
    private TextView mTvKM4;
    private EditText mEtKMinput;
    private TextView mTvZongHe;
    private TextView mTvYuLe;
    private TextView mTvGouWu;
    private TextView mTvLvYou;
    private TextView mTvJiuDian;
    private TextView mTvMeiShi;
    private TextView mTvClear;
    private TextView mTvConfirm;
    private DrawerLayout mDlDrawer;
    /**
     * Distance filter chosen in the drawer. It starts at 3 and clear resets it to 3; confirm may
     * replace it with any integer typed into mEtKMinput.
     */
    private int mDistRange = 3;
    /**
     * Trade filter id sent with the result. It starts at 1, which clear restores, and each trade
     * item sets its own fixed number.
     */
    private int mTradeId = 1;
    /**
     * The from value of the last DrawerMenuEvent, sent back unchanged so the result carries the
     * same from as the request that opened the drawer.
     */
    private int mFrom;
    /**
     * Time of the last back press that showed the exit hint. Starting at 0 makes the first press
     * always show the hint.
     */
    private long exitTime = 0;

    private DrawerLayout.SimpleDrawerListener mSimpleDrawerListener = new DrawerLayout.SimpleDrawerListener() {
        @Override
        public void onDrawerOpened(View drawerView) {
            // Making the open drawer clickable keeps taps on its empty areas from reaching the
            // content beneath.
            drawerView.setClickable(true);
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            super.onDrawerClosed(drawerView);
        }
    };
    private RedPacketDialog.OnRedPacketClickListener mOnRedPacketClickListener = new RedPacketDialog.OnRedPacketClickListener() {
        @Override
        public void OnOpenClick(int id) {
            // The open button passes the red packet id on to RedPacketInfoActivity.
            RedPacketInfoActivity.startToRedPacketInfoActivity(MainActivity.this, id, true);

        }
    };

    @Override
    protected int initLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate. It uses mNsvpContent and mRgNav, which initView assigns, so
        // initView must have run before this call.
        initNavigationBar();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.color_white));
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        mNsvpContent = findViewById(R.id.nsvp_content);
        mDlDrawer = findViewById(R.id.dl_drawer);
        mRgNav = findViewById(R.id.rg_nav);
        // While locked closed, a swipe cannot open the drawer, but the openDrawer call in
        // openOrCloseDrawer still can.
        mDlDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDlDrawer.addDrawerListener(mSimpleDrawerListener);
        initDrawerView();
    }

    // 初始化侧边栏
    private void initDrawerView() {
        // mTvKM4 is bound to tv_km_5, which matches the R.id.tv_km_5 case in mOnDrawerListener
        // that sets a range of 5.
        mTvKM0 = findViewById(R.id.tv_km_0);
        mTvKM1 = findViewById(R.id.tv_km_1);
        mTvKM3 = findViewById(R.id.tv_km_3);
        mTvKM4 = findViewById(R.id.tv_km_5);
        mEtKMinput = findViewById(R.id.et_km_input);
        mTvZongHe = findViewById(R.id.tv_zonghe);
        mTvYuLe = findViewById(R.id.tv_yule);
        mTvGouWu = findViewById(R.id.tv_gouwu);
        mTvLvYou = findViewById(R.id.tv_lvyou);
        mTvJiuDian = findViewById(R.id.tv_jiudian);
        mTvMeiShi = findViewById(R.id.tv_meishi);
        mTvClear = findViewById(R.id.tv_clear);
        mTvConfirm = findViewById(R.id.tv_confirm);
        mTvKM0.setOnClickListener(mOnDrawerListener);
        mTvKM1.setOnClickListener(mOnDrawerListener);
        mTvKM3.setOnClickListener(mOnDrawerListener);
        mTvKM4.setOnClickListener(mOnDrawerListener);
        mTvZongHe.setOnClickListener(mOnDrawerListener);
        mTvYuLe.setOnClickListener(mOnDrawerListener);
        mTvGouWu.setOnClickListener(mOnDrawerListener);
        mTvLvYou.setOnClickListener(mOnDrawerListener);
        mTvJiuDian.setOnClickListener(mOnDrawerListener);
        mTvMeiShi.setOnClickListener(mOnDrawerListener);
        mTvClear.setOnClickListener(mOnDrawerListener);
        mTvConfirm.setOnClickListener(mOnDrawerListener);
        // Focusing the custom distance field deselects every preset range item, because the field
        // matches none of them, and it also empties the field.
        mEtKMinput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    changeDrawerRangeItemStyle(v);
                }
            }
        });
    }

    // 初始化底部导航栏
    private void initNavigationBar() {
        // The order of the fragments here is the page order that the child indexes of the bottom
        // bar select.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new MainHomeFragment());
        fragments.add(new MerchantFragment());
        fragments.add(new HomeRedPacketMapFragment());
        fragments.add(new MineNewFragment());
        mNsvpContent.setOffscreenPageLimit(4);
        MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager(), fragments);
        mNsvpContent.setAdapter(adapter);
        mNavs = new ArrayList<>();
        mNavs.add(new NavigationBarBean("首页", R.drawable.selector_nav_xiaocheng));
        mNavs.add(new NavigationBarBean("商户", R.drawable.selector_nav_home));
        mNavs.add(new NavigationBarBean("地图", R.drawable.selector_nav_community));
        mNavs.add(new NavigationBarBean("我的", R.drawable.selector_nav_mine));
        for (NavigationBarBean navigationBarBean : mNavs) {
            // Zero width with weight 1 gives each bar item an equal share of the bar's width.
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.MATCH_PARENT, 1.0f);
            // A big item becomes an inflated publish view, raised 22dp above the bar, that opens
            // ReleaseRpActivity instead of switching pages.
            if (navigationBarBean.isBig()) {
                View ivPublish = getLayoutInflater().inflate(R.layout.layout_publish_button, null);
                layoutParams.setMargins(0, QMUIDisplayHelper.dp2px(this, -22), 0, 0);
                ivPublish.setLayoutParams(layoutParams);
                mRgNav.addView(ivPublish);
                ivPublish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 跳转至发布板块
                        startActivity(new Intent(MainActivity.this, ReleaseRpActivity.class));
                    }
                });
            } else {
                RadioButton radioButton = new RadioButton(MainActivity.this);
                radioButton.setLayoutParams(layoutParams);
                radioButton.setGravity(Gravity.CENTER_HORIZONTAL);
                // Removing the radio circle leaves only the text and the 28dp icon placed above
                // it.
                radioButton.setButtonDrawable(null);
                radioButton.setTextColor(ContextCompat.getColorStateList(this, R.color.color_nav_nor));
                radioButton.setText(navigationBarBean.getName());
                radioButton.setTextSize(12);
                radioButton.setPadding(0, QMUIDisplayHelper.dp2px(this, 6), 0, 0);
                // setCompoundDrawables needs explicit bounds, hence setBounds; a null drawable
                // leaves the button with text only.
                Drawable drawable = ContextCompat.getDrawable(this, navigationBarBean.getDrawable());
                if (drawable != null) {
                    drawable.setBounds(0, 0, QMUIDisplayHelper.dp2px(this, 28), QMUIDisplayHelper.dp2px(this, 28));
                    radioButton.setCompoundDrawables(null, drawable, null, null);
                    radioButton.setCompoundDrawablePadding(QMUIDisplayHelper.dp2px(this, 2));
                }
                mRgNav.addView(radioButton);
            }
        }
        mRgNav.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Child index i is used both to read mNavs and as the page index, so bar children,
                // mNavs and fragments must share one order. Big entries are skipped because their
                // child is not a RadioButton. The checked button shows its page without animation
                // and takes the primary colour; all others revert.
                for (int i = 0; i < mRgNav.getChildCount(); i++) {
                    if (!mNavs.get(i).isBig()) {
                        RadioButton radioButton = (RadioButton) mRgNav.getChildAt(i);
                        if (checkedId == radioButton.getId()) {
                            mNsvpContent.setCurrentItem(i, false);
                            radioButton.setTextColor(ContextCompat.getColorStateList(MainActivity.this, R.color.color_primary));
                        } else {
                            radioButton.setTextColor(ContextCompat.getColorStateList(MainActivity.this, R.color.color_nav_nor));
                        }
                    }
                }
            }
        });
        // Checking the first child fires the listener above, which shows page 0 and colours its
        // button.
        mRgNav.check(mRgNav.getChildAt(0).getId());
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(final MessageEvent event) {
        // Token failure only shows a toast. Logout opens LoginActivity and finishes this activity,
        // so back cannot return to it.
        if (event.getFlag() == EventConstants.TOKEN_FAILURE) {
            // token失效
            SingleToast.showToast(getApplicationContext(), "账号失效，请重新登录");
        } else if (event.getFlag() == EventConstants.LOGOUT) {
            // 退出登录
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    // 侧边栏打开或关闭
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(DrawerMenuEvent event) {
        // Every event toggles the drawer, so the same event both opens and closes it; the from
        // value is updated either way.
        openOrCloseDrawer();
        mFrom = event.getFrom();
    }

    // 红包点击事件，显示或隐藏红包弹窗
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(final RedPacketClickEvent event) {
        // The dialog is created once, on the first event, and then reused. Its data is refreshed
        // on every event before the show-or-dismiss toggle, so a second click while it is showing
        // closes it.
        if (mRedPacketDialog == null) {
            mRedPacketDialog = new RedPacketDialog(this);
            mRedPacketDialog.setOnRedPacketClickListener(mOnRedPacketClickListener);
        }
        // 实时更新数据
        mRedPacketDialog.setData(event.getId(), event.getAvatar(), event.getName(),
                event.getAddress(), event.getMarker());
        Log.d("token", "event.getId():" + event.getId());
        if (!mRedPacketDialog.isShowing()) {
            mRedPacketDialog.show();
        } else {
            mRedPacketDialog.dismiss();
        }

    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the press and closes. Otherwise two presses within 2000 ms exit.
        // For example, a press at 10000 ms shows the hint and stores 10000; a press at 11500 ms
        // (gap 1500) exits, while one at 12500 ms (gap 2500) shows the hint again.
        if (mDlDrawer.isDrawerOpen(Gravity.END)) {
            mDlDrawer.closeDrawer(Gravity.END);
        } else {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                SingleToast.showToast(getApplicationContext(), "再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                super.onBackPressed();
            }
        }
    }

    // 侧边栏距离和类型点击事件监听
    private View.OnClickListener mOnDrawerListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Range items set mDistRange and trade items set mTradeId, then restyle their own
            // group. tv_km_0 and tv_km_3 both give 3.
            switch (view.getId()) {
                case R.id.tv_km_0:
                    mDistRange = 3;
                    changeDrawerRangeItemStyle(view);
                    break;
                case R.id.tv_km_1:
                    mDistRange = 1;
                    changeDrawerRangeItemStyle(view);
                    break;
                case R.id.tv_km_3:
                    mDistRange = 3;
                    changeDrawerRangeItemStyle(view);
                    break;
                case R.id.tv_km_5:
                    mDistRange = 5;
                    changeDrawerRangeItemStyle(view);
                    break;
                case R.id.tv_zonghe:
                    mTradeId = 7;
                    changeDrawerTradeItemStyle(view);
                    break;
                case R.id.tv_yule:
                    mTradeId = 3;
                    changeDrawerTradeItemStyle(view);
                    break;
                case R.id.tv_gouwu:
                    mTradeId = 4;
                    changeDrawerTradeItemStyle(view);
                    break;
                case R.id.tv_lvyou:
                    mTradeId = 5;
                    changeDrawerTradeItemStyle(view);
                    break;
                case R.id.tv_jiudian:
                    mTradeId = 6;
                    changeDrawerTradeItemStyle(view);
                    break;
                case R.id.tv_meishi:
                    mTradeId = 2;
                    changeDrawerTradeItemStyle(view);
                    break;
                case R.id.tv_clear:
                    // Clear restores the starting values and passes its own view, which matches no
                    // item. Every range and trade item is deselected and the custom field is
                    // emptied.
                    mDistRange = 3;
                    mTradeId = 1;
                    changeDrawerRangeItemStyle(view);
                    changeDrawerTradeItemStyle(view);
                    break;
                case R.id.tv_confirm:
                    // A non-blank custom entry overrides the selected range, so "10" gives 10.
                    // Text that is not an integer, such as "2.5", leaves mDistRange unchanged.
                    // Choosing a preset empties the field, so whichever was set last wins.
                    String input = mEtKMinput.getText().toString().trim();
                    if (!TextUtils.isEmpty(input)) {
                        try {
                            mDistRange = Integer.parseInt(input);
                        } catch (NumberFormatException e) {
                            // 输入无效时保留原距离
                        }
                    }
                    // The result carries the stored from value and both filters. The drawer is
                    // then toggled, which closes it, because confirm is tapped inside the open
                    // drawer.
                    DrawerMenuResultEvent resultEvent = new DrawerMenuResultEvent();
                    resultEvent.setFrom(mFrom);
                    resultEvent.setRange(mDistRange);
                    resultEvent.setTrade(mTradeId);
                    EventBus.getDefault().post(resultEvent);
                    openOrCloseDrawer();
                    break;
            }
        }
    };

    // 打开或关闭侧边栏
    public void openOrCloseDrawer() {
        // Toggles the end-side drawer based on its current state; callers cannot ask for a
        // specific state.
        if (mDlDrawer.isDrawerOpen(Gravity.END)) {
            mDlDrawer.closeDrawer(Gravity.END);
        } else {
            mDlDrawer.openDrawer(Gravity.END);
        }
    }

    // 改变侧边栏距离选择的选中样式
    private void changeDrawerRangeItemStyle(View view) {
        // Selects only the item equal to view and deselects the rest. It always empties the custom
        // distance field.
        mTvKM0.setSelected(view == mTvKM0);
        mTvKM1.setSelected(view == mTvKM1);
        mTvKM3.setSelected(view == mTvKM3);
        mTvKM4.setSelected(view == mTvKM4);
        mEtKMinput.setText("");
    }

    // 改变侧边栏类型选择的选中样式
    private void changeDrawerTradeItemStyle(View view) {
        // Applies the same one-of-many selection to the six trade items; a view outside this group
        // deselects all of them.
        mTvMeiShi.setSelected(view == mTvMeiShi);
        mTvYuLe.setSelected(view == mTvYuLe);
        mTvGouWu.setSelected(view == mTvGouWu);
        mTvLvYou.setSelected(view == mTvLvYou);
        mTvJiuDian.setSelected(view == mTvJiuDian);
        mTvZongHe.setSelected(view == mTvZongHe);
    }

}
