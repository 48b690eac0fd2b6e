/*
 * Builds the home tab: three profit dials with rotating pointers, a flipper of notices, shortcut
 * buttons and a three-tab pager of HomeLineFragment pages. Once the views are bound, it starts two
 * token-authenticated Retrofit requests and registers both with addCallToCancelList. getProfit
 * fills the profit texts and turns each rate into a pointer angle, and getKb fills the flipper
 * with two notices per page. Both handle replies the same way: a null body or a failure shows an
 * error modal, code 1 applies the data, code -2 posts TOKEN_FAILURE on the default EventBus, and
 * any other code shows the server message. Tapping the center dial plays a sound and reloads the
 * profits.
 */
package io.cxc.user.fragment;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.util.Pair;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;

import io.cxc.user.R;
import io.cxc.user.activity.InviteActivity;
import io.cxc.user.activity.MessageActivity;
import io.cxc.user.activity.ScanActivity;
import io.cxc.user.activity.SearchActivity;
import io.cxc.user.activity.WithdrawActivity;
import io.cxc.user.adapter.MainHomePagerAdapter;
import io.cxc.user.base.BaseFragment;
import io.cxc.user.bean.HomeProfitBean;
import io.cxc.user.bean.KbBean;
import io.cxc.user.constant.EventConstants;
import io.cxc.user.eventbus.MessageEvent;
import io.cxc.user.weight.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainHomeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Holds consume_profit from getProfit; the text views below hold total_profit and
     * friend_profit in the same way.
     */
    private TextView mTvConsume;

    private TextView mTvTotal;

    private TextView mTvFriend;

    /**
     * The center pointer shows total_rate, the left pointer consume_rate and the right pointer
     * friend_rate.
     */
    private ImageView mIvPointerCenter;

    private ImageView mIvPointerLeft;

    private ImageView mIvPointerRight;

    /**
     * Pages are appended by setViewFlipperData, one page per pair of notices.
     */
    private ViewFlipper mViewFlipper;

    private TabLayout mTabLayout;

    private NoScrollViewPager mViewPager;

    /**
     * Created on the first center-dial tap by playMp3 and released in onDestroy.
     */
    private MediaPlayer mMediaPlayer;

    @Override
    protected int initLayout() {
        return R.layout.fragment_1;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The views must be bound before the two requests start, because their callbacks write
        // straight into the fields set by initHomeView.
        super.onViewCreated(view, savedInstanceState);
        initHomeView(view);
        getProfit();
        getKb();
    }

    private void initHomeView(View view) {
        initTopView(view);
        initQmuiView(view);
        initBottomView(view);
    }

    private void initTopView(View view) {
        view.findViewById(R.id.iv_message).setOnClickListener(this);
        view.findViewById(R.id.qll_search).setOnClickListener(this);

        mTvConsume = view.findViewById(R.id.tv_consume_profit);
        mTvTotal = view.findViewById(R.id.tv_total_profit);
        mTvFriend = view.findViewById(R.id.tv_friend_profit);
        mIvPointerCenter = view.findViewById(R.id.iv_pointer_center);
        mIvPointerLeft = view.findViewById(R.id.iv_pointer_left);
        mIvPointerRight = view.findViewById(R.id.iv_pointer_right);
        mViewFlipper = view.findViewById(R.id.view_flipper);
    }

    /**
     * 仪表盘箭头旋转动画
     *
     * @param iv    需要旋转的ImageView
     * @param angle 需要旋转的角度
     */
    private void rotateAnimation(ImageView iv, float angle) {
        // Each call starts from 0 degrees, so a reload from a center tap sweeps the pointer again
        // from rest instead of from its last angle; fillAfter then leaves it at the final angle.
        Log.d(TAG, "rotateAnimation: ");
        //rotate表示的是旋转，fromDegrees和toDegrees表示的是度数，这里是自转，所以pivotXType和pivotYType都是Relative_to_self，pivotXValue和pivotYValue都是0.5F
        RotateAnimation rotateAnimation = new RotateAnimation(0F, angle,
                Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        //动画运动的曲线,这里的LinearInterpolator()是匀速
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(2000);// 动画执行的时间
        // 重复次数，值表示你要执行几次的意思，INFINITE表示永久循环
        rotateAnimation.setRepeatCount(0);
        //true表示停止时保持状态
        rotateAnimation.setFillAfter(true);
        //表示动画的开始时间，10表示10ms后进行动画
        rotateAnimation.setStartOffset(10);
        iv.startAnimation(rotateAnimation);// 开始动画
    }

    private void playMp3() {
        // The player is created once and reused on later taps.
        if (mMediaPlayer == null) {
            mMediaPlayer = MediaPlayer.create(mContext, R.raw.roar);
        }
        // A tap while the sound is still playing does nothing, so the clip never overlaps or
        // restarts partway through.
        if (!mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
        }
    }


    private void initQmuiView(View view) {
        QMUIRelativeLayout qrl1 = view.findViewById(R.id.qrl_center);
        QMUIRelativeLayout qrl2 = view.findViewById(R.id.qrl_left);
        QMUIRelativeLayout qrl3 = view.findViewById(R.id.qrl_right);
        qrl1.setOnClickListener(this);
        qrl2.setOnClickListener(this);
        qrl3.setOnClickListener(this);
        QMUIRelativeLayout qrl4 = view.findViewById(R.id.qrl_scan);
        QMUIRelativeLayout qrl5 = view.findViewById(R.id.qrl_withdraw);
        QMUIRelativeLayout qrl6 = view.findViewById(R.id.qrl_bill);
        QMUIRelativeLayout qrl7 = view.findViewById(R.id.qrl_spread);

        // Arguments are corner radius and shadow elevation, converted from dp to pixels, plus
        // shadow alpha; for example, the center dial gets a 73 dp radius and 15 dp elevation.
        qrl1.setRadiusAndShadow(dp2px(73), dp2px(15), 0.3f);
        qrl2.setRadiusAndShadow(dp2px(50), dp2px(10), 0.3f);
        qrl3.setRadiusAndShadow(dp2px(50), dp2px(10), 0.3f);
        qrl4.setRadiusAndShadow(dp2px(31), dp2px(20), 0.3f);
        qrl5.setRadiusAndShadow(dp2px(25), dp2px(20), 0.3f);
        qrl6.setRadiusAndShadow(dp2px(25), dp2px(20), 0.3f);
        qrl7.setRadiusAndShadow(dp2px(25), dp2px(20), 0.3f);

        // Taps on the four shortcuts are taken by the ll_ containers, not by the rounded qrl views
        // inside them.
        view.findViewById(R.id.ll_scan).setOnClickListener(this);
        view.findViewById(R.id.ll_withdraw).setOnClickListener(this);
        view.findViewById(R.id.ll_bill).setOnClickListener(this);
        view.findViewById(R.id.ll_spread).setOnClickListener(this);
    }

    private void initBottomView(View view) {
        mTabLayout = view.findViewById(R.id.tab_layout);
        mViewPager = view.findViewById(R.id.view_pager);

        List<Fragment> fragments = new ArrayList<>();
        // The arguments 1, 2 and 3 line up with the tab titles below by list position, so page i
        // shows under title i.
        fragments.add(HomeLineFragment.getInstance(1));
        fragments.add(HomeLineFragment.getInstance(2));
        fragments.add(HomeLineFragment.getInstance(3));

        List<String> tab = new ArrayList<>();
        tab.add("近七日");
        tab.add("近一月");
        tab.add("近三月");
        MainHomePagerAdapter adapter = new MainHomePagerAdapter(getChildFragmentManager(), fragments, tab);
        mViewPager.setAdapter(adapter);
        // With three pages, a limit of 3 keeps every page created, so switching tabs does not
        // rebuild them.
        mViewPager.setOffscreenPageLimit(3);
        // The tab titles are taken from the adapter, which was given the tab list.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    private void getProfit() {
        Log.d(TAG, "getProfit: ");
        Call<HomeProfitBean> call = mRetrofitService.getHomeProfit(mToken);
        // Registered so the pending request can be cancelled along with the others the base class
        // tracks.
        addCallToCancelList(call);
        call.enqueue(new Callback<HomeProfitBean>() {
            @Override
            public void onResponse(Call<HomeProfitBean> call, Response<HomeProfitBean> response) {
                HomeProfitBean bean = response.body();
                // Retrofit gives a null body for non-2xx replies or an empty body; the HTTP code
                // is logged for these.
                if (bean == null) {
                    Log.e(TAG, "onResponse:code =" + response.code());
                    showNetErrorModal();
                    return;
                }
                Log.d(TAG, bean.toString());
                if (bean.getCode() == 1) {
                    mTvConsume.setText(bean.getData().getConsume_profit());
                    mTvTotal.setText(bean.getData().getTotal_profit());
                    mTvFriend.setText(bean.getData().getFriend_profit());

                    // 比例乘以 270 得到指针旋转角度
                    float consumeDegrees = bean.getData().getConsume_rate() * 270;
                    float totalDegrees = bean.getData().getTotal_rate() * 270;
                    float friendDegrees = bean.getData().getFriend_rate() * 270;
                    rotateAnimation(mIvPointerLeft, consumeDegrees);
                    rotateAnimation(mIvPointerCenter, totalDegrees);
                    rotateAnimation(mIvPointerRight, friendDegrees);

                } else if (bean.getCode() == -2) {
                    // Code -2 is left to whichever subscriber handles TOKEN_FAILURE; nothing on
                    // this screen changes.
                    EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                } else showNetErrorModal(bean.getMsg());
            }

            @Override
            public void onFailure(Call<HomeProfitBean> call, Throwable t) {
                showNetErrorModal();
                Log.e(TAG, "getProfit: ", t);
            }
        });
    }

    private void getKb() {
        Call<KbBean> call = mRetrofitService.getKb(mToken);
        // Handled like getProfit, except that success fills the notice flipper.
        addCallToCancelList(call);
        call.enqueue(new Callback<KbBean>() {
            @Override
            public void onResponse(Call<KbBean> call, Response<KbBean> response) {
                KbBean bean = response.body();
                if (bean == null) {
                    Log.e(TAG, "getKb:code =" + response.code());
                    showNetErrorModal();
                    return;
                }
                Log.d(TAG, "onResponse: " + bean.toString());
                if (bean.getCode() == 1) {
                    setViewFlipperData(bean.getData().getDatas());
                } else if (bean.getCode() == -2) {
                    EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                } else showNetErrorModal(bean.getMsg());
            }

            @Override
            public void onFailure(Call<KbBean> call, Throwable t) {
                showNetErrorModal();
                Log.e(TAG, "getKb: ", t);
            }
        });
    }

    private void setViewFlipperData(List<KbBean.DataBean.DatasBean> datas) {
        // Walks the list two items at a time; for 5 notices the pages are (0,1), (2,3) and then
        // (4) alone.
        for (int i = 0; i < datas.size(); i += 2) {
            int index = i + 1;
            if (index < datas.size()) {
                // Inflated with no parent, and attached when it is added to the flipper.
                View view = LayoutInflater.from(mContext).inflate(R.layout.layout_kb, null);
                ((TextView) view.findViewById(R.id.tv_one)).setText(datas.get(i).getCdt_content());
                ((TextView) view.findViewById(R.id.tv_two)).setText(datas.get(index).getCdt_content());
                mViewFlipper.addView(view);
            } else {
                // An odd last item fills only tv_one; tv_two keeps whatever the layout defines.
                View view = LayoutInflater.from(mContext).inflate(R.layout.layout_kb, null);
                ((TextView) view.findViewById(R.id.tv_one)).setText(datas.get(i).getCdt_content());
                mViewFlipper.addView(view);
            }
        }
    }

    /**
     * 在 3 秒内将进度从 0 动画到指定值
     */
    private void simulateProgress(CircleProgressBar progressBar, int progress) {
        // Emits whole numbers from 0 up to progress; for progress 80, the bar steps through 0 to
        // 80 over the 3000 ms set below.
        ValueAnimator animator = ValueAnimator.ofInt(0, progress);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                progressBar.setProgress(value);
            }
        });
        animator.setDuration(3000);
        animator.start();
    }

    private void startSearchActivity() {
        // Pairs the search bar with the transition name "profile" so the scene transition can
        // animate it into SearchActivity.
        Pair<View, String> pair = Pair.create(getContentView().findViewById(R.id.qll_search), "profile");
        ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(
                mContext, pair);
        Intent intent = new Intent(mContext, SearchActivity.class);
        startActivity(intent, compat.toBundle());
    }


    @Override
    public void onClick(View view) {
        // Dispatch is by view id; ids that have no case fall through to default and do nothing.
        switch (view.getId()) {
            case R.id.iv_message:
                startActivity(new Intent(mContext, MessageActivity.class));
                break;
            case R.id.qll_search:
                startSearchActivity();
                break;
            // Plays the sound and refetches the profits, so the pointers sweep again with the
            // fresh rates.
            case R.id.qrl_center:
                playMp3();
                getProfit();
                break;
            case R.id.ll_scan:
                startActivity(new Intent(mContext, ScanActivity.class));
                break;
            case R.id.ll_withdraw:
                startActivity(new Intent(mContext, WithdrawActivity.class));
                break;
            case R.id.ll_bill:
                // The bill shortcut only shows a notice modal and opens no screen.
                showModal(4, "功能开发中...");
                break;
            case R.id.ll_spread:
                startActivity(new Intent(mContext, InviteActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player exists only if the center dial was tapped, so the null check covers screens
        // where it was never created.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
    }
}
