/*
 * Shows the user's profile page: avatar, nickname, an agent button whose style depends on the
 * user's role, and rows that open other screens. onViewCreated binds the views and starts an
 * asynchronous profile request. showPersonalData stores the result and caches the realnameStatus
 * and roleId that the click handlers branch on. The fragment is the single click listener for
 * every row and dispatches by view id. initView registers it with EventBus, and four event types
 * each reload the profile.
 */
package io.cxc.user.ui.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import io.cxc.user.R;
import io.cxc.user.api.UserApi;
import io.cxc.user.base.BaseFragment;
import io.cxc.user.base.IBaseView;
import io.cxc.user.date.ImagePicker;
import io.cxc.user.date.SpUtils;
import io.cxc.user.entity.event.NewLoginPwdEvent;
import io.cxc.user.entity.event.NewPayPwdEvent;
import io.cxc.user.entity.event.RealnameSuccessEvent;
import io.cxc.user.entity.event.RegisterSuccessEvent;
import io.cxc.user.entity.responsebean.NewPersonalDataBean;
import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.ui.common.activity.AdressManageActivity;
import io.cxc.user.ui.order.activity.OrderListActivity;
import io.cxc.user.ui.payment.activity.WithdrawAccountActivity;
import io.cxc.user.ui.red.activity.RedPacketLogsActivity;
import io.cxc.user.ui.user.activity.MyMerchantActivity;
import io.cxc.user.ui.user.activity.OtherOpActivity;
import io.cxc.user.ui.user.activity.PersonalDataActivity;
import io.cxc.user.ui.user.activity.ToBeAgentActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <pre>
 *     desc  : 我的Fragment
 * </pre>
 */
public class MineNewFragment extends BaseFragment implements IBaseView, View.OnClickListener {
    private QMUIRadiusImageView avatarView;
    private TextView nicknameView;
    private TextView descView;
    private TextView subtitleView;
    private TextView agentButton;
    private View otherOpView;
    /**
     * Last loaded profile. It is null until showPersonalData runs, and it is passed on to
     * OtherOpActivity and ToBeAgentActivity.
     */
    NewPersonalDataBean.DataBean userData;
    /**
     * Real-name state: 0 is unverified, 1 is under review, and 2 lets the user proceed. Other
     * values do nothing in the click branches. Its default of 0 means taps before loading get the
     * verify prompt.
     */
    int realnameStatus;
    /**
     * Role used to style the agent button, and checked against 1 in onAgentApplyClick.
     */
    int roleId;
    /**
     * Most recent hint dialog, kept so that bindViews can close one still showing when the view is
     * rebuilt.
     */
    QMUIDialog mHintDialog;

    public static MineNewFragment newInstance() {
        return new MineNewFragment();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_mine_new;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
    }

    /**
     * Ids with no case, such as avatar and manage_ln, reach default and do nothing even though
     * bindViews gives them this listener.
     */
    @NoDoubleClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_layout_order:
                loadUserStats();
                break;
            case R.id.phone_number:
                AdressManageActivity.start(getActivity());
                break;
            case R.id.other_op:
                OtherOpActivity.start(getActivity(), userData);
                break;
            case R.id.user_account:
                onAgentApplyClick();
                break;
            case R.id.address_ln:
                OrderListActivity.start(getActivity());
                break;
            case R.id.settings_linear:
                startActivity(new Intent(getActivity(), PersonalDataActivity.class));
                break;
            case R.id.red_packet_ln:
                startActivity(new Intent(getActivity(), RedPacketLogsActivity.class));
                break;
            case R.id.signOut:
                startActivity(new Intent(getActivity(), WithdrawAccountActivity.class));
                break;
            case R.id.agent:
                Log.e("xiaoming", String.valueOf(realnameStatus) + " ==== " + String.valueOf(roleId));
                // Same realnameStatus gate as onAgentApplyClick. For status 2, both role branches
                // open ToBeAgentActivity with userData under the extra key NewPersonalData.
                switch (realnameStatus) {
                    case 0:
                        //未认证
                        showHintDialog("您还未进行实名认证,是否认证？", "认证后才能升级为代理!", "立即认证");
                        break;
                    case 1:
                        //正在审核中
                        showModal(4, "您已进行实名认证审核中,请耐心等待!");
                        break;
                    case 2:
                        if (roleId != 1) {
                            Intent intent = new Intent(getActivity(), ToBeAgentActivity.class);
                            intent.putExtra("NewPersonalData", userData);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), ToBeAgentActivity.class);
                            intent.putExtra("NewPersonalData", userData);
                            startActivity(intent);
                        }
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Delivered on the main thread. A finished real-name verification reloads the profile so that
     * realnameStatus is refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RealnameSuccessEvent event) {
        loadUserInfo();
    }


    /**
     * Views are bound here because bindViews needs the inflated root view.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }

    /**
     * Registration, login-password and pay-password events reload the profile the same way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RegisterSuccessEvent event) {
        loadUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NewLoginPwdEvent event) {
        loadUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NewPayPwdEvent event) {
        loadUserInfo();
    }

    /**
     * Looks up the header views and points each clickable row at this fragment. It ends by
     * requesting the profile, so the data is requested only after the views it fills are set.
     */
    private void bindViews(View view) {
        avatarView = view.findViewById(R.id.avatar);
        nicknameView = view.findViewById(R.id.nickname);
        descView = view.findViewById(R.id.desc);
        subtitleView = view.findViewById(R.id.subtitle);
        agentButton = view.findViewById(R.id.agent);
        otherOpView = view.findViewById(R.id.other_op);

        avatarView.setOnClickListener(this);
        otherOpView.setOnClickListener(this);
        // A hint dialog left open from an earlier view is closed before the new view takes over.
        if (mHintDialog != null && mHintDialog.isShowing()) {
            mHintDialog.dismiss();
        }
        agentButton.setOnClickListener(this);


        view.findViewById(R.id.user_account).setOnClickListener(this);
        view.findViewById(R.id.manage_ln).setOnClickListener(this);
        view.findViewById(R.id.address_ln).setOnClickListener(this);
        //红包管理
        view.findViewById(R.id.red_packet_ln).setOnClickListener(this);
        view.findViewById(R.id.settings_linear).setOnClickListener(this);
        view.findViewById(R.id.signOut).setOnClickListener(this);
        view.findViewById(R.id.tv_layout_order).setOnClickListener(this);
        view.findViewById(R.id.phone_number).setOnClickListener(this);
        loadUserInfo();
    }

    /**
     * Requests the about-us data through UserApi asynchronously, and UserStatsObserver handles the
     * reply.
     */
    private void loadUserStats() {
        startAsync(getBaseActivity().getService(UserApi.class, getActivity()).getAboutUs(), new UserStatsObserver(this, this));
    }

    /**
     * Requests the personal data asynchronously, and PersonalDataObserver handles the reply.
     */
    private void loadUserInfo() {
        startAsync(getBaseActivity().getService(UserApi.class, getBaseActivity()).getPersonalData(), new PersonalDataObserver(this, this));
    }

    /**
     * In every branch the avatar goes into avatarView, and the nickname is shown and saved under
     * NICKNAME in SpUtils. Only roles 1 to 4 also restyle the agent button and set the promo
     * texts. The avatar is also passed through ImagePicker before the switch.
     */
    void showPersonalData(NewPersonalDataBean.DataBean dataBean) {
        userData = dataBean;
        ImagePicker.loadImage(getActivity(), dataBean.getPortrait(), avatarView);
        realnameStatus = userData.getIs_realname();
        roleId = userData.getRole_id();
        // Roles 1 and 4 get yellow_light text on combutton_bg, and roles 2 and 3 get appEdit text
        // on buttonbg_blue. Any other role keeps the layout's own button style.
        switch (roleId) {
            case 1:
            case 4:
                agentButton.setText("代理申请");
                agentButton.setTextColor(getResources().getColor(R.color.yellow_light));
                agentButton.setBackgroundResource(R.drawable.combutton_bg);
                descView.setText("零元开店，分红赚不停！");
                subtitleView.setText("零成本成为代理，享受每笔消费分红");
                Glide.with(getActivity()).load(dataBean.getPortrait()).into(avatarView);
                nicknameView.setText(dataBean.getNickname());
                SpUtils.put(getActivity(), "NICKNAME", dataBean.getNickname());
                break;
            case 2:
            case 3:
                agentButton.setText("代理申请");
                agentButton.setTextColor(getResources().getColor(R.color.appEdit));
                agentButton.setBackgroundResource(R.drawable.buttonbg_blue);
                descView.setText("零元开店，分红赚不停！");
                subtitleView.setText("零成本成为代理，享受每笔消费分红");
                Glide.with(getActivity()).load(dataBean.getPortrait()).into(avatarView);
                nicknameView.setText(dataBean.getNickname());
                SpUtils.put(getActivity(), "NICKNAME", dataBean.getNickname());
                break;
            default:
                Glide.with(getActivity()).load(dataBean.getPortrait()).into(avatarView);
                nicknameView.setText(dataBean.getNickname());
                SpUtils.put(getActivity(), "NICKNAME", dataBean.getNickname());
                break;
        }
    }


    /**
     * Gates the user_account row. Status 0 gets the verify prompt and status 1 a notice. Status 2
     * with role 1 gets a modal leading to agent sign-up, while any other role opens
     * MyMerchantActivity with that role. Other statuses do nothing.
     */
    private void onAgentApplyClick() {
        switch (realnameStatus) {
            case 0:
                //未认证
                showHintDialog("您还未进行实名认证,是否认证？", "认证后才能升级为代理!", "立即认证");
                break;
            case 1:
                //正在审核中
                showModal(4, "实名认证正在审核中... ");
                break;
            case 2:
                if (userData.getRole_id() == 1) {
                    // The lambda runs from the modal's callback and opens ToBeAgentActivity with
                    // the profile.
                    showModal(4, "请先注册成为代理", dialog -> {
                        Intent intent = new Intent(getActivity(), ToBeAgentActivity.class);
                        intent.putExtra("NewPersonalData", userData);
                        startActivity(intent);
                    });

                } else {
                    MyMerchantActivity.start(getActivity(), userData.getRole_id());
                }
                break;
        }
    }

    /**
     * Builds a new dialog on each call and replaces mHintDialog. btnNo gets a DismissClickListener
     * and btnYes a RealNameClickListener, each given this fragment.
     */
    private void showHintDialog(String title, String content, String text) {
        QMUIDialog.CustomDialogBuilder builder = new QMUIDialog.CustomDialogBuilder(getContext());
        builder.setLayout(R.layout.dialog_center_replace_ll);
        mHintDialog = builder.create();
        // The views are looked up after create, from the custom layout set on the builder.
        TextView tvTitle = mHintDialog.findViewById(R.id.tvTitle);
        TextView tvContent = mHintDialog.findViewById(R.id.tvContent);
        Button btnYes = mHintDialog.findViewById(R.id.btnYes);
        tvTitle.setText(title);
        tvContent.setText(content);
        btnYes.setText(text);
        mHintDialog.findViewById(R.id.btnNo).setOnClickListener(new DismissClickListener(this));
        btnYes.setOnClickListener(new RealNameClickListener(this));
        mHintDialog.show();
    }


}
