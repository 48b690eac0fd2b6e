/*
 * Shows details of a received red packet: the sender's avatar and name, the amount this user got,
 * a count and money summary, and a list of other claimants. All data comes from the
 * RedPacketRecivedInfoBean passed as a serializable extra. initData reads it before initView binds
 * the views and calls setView to fill them. Avatar clicks in the header or in list rows both go
 * through startToUserInfoAct, which picks a merchant or user page by role id.
 */
package io.cxc.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import io.cxc.user.R;
import io.cxc.user.adapter.RedPacketReceivedDetailAdapter;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.bean.RedPacketRecivedInfoBean;
import io.cxc.user.util.RegExpUtils;
import io.cxc.user.widget.RedHeaderReboundScrollView;
import io.cxc.user.weight.WrapContentRecyclerView;

import java.util.List;

public class RedPacketReceivedInfoActivity extends BaseActivity {

    private RedHeaderReboundScrollView mScrollView;
    private QMUIRadiusImageView mQivAvatar;
    private TextView mTvRedName;
    private TextView mTvRedMoney;
    private TextView mTvRedStateDes;
    private TextView mTvGetInfo;
    private int mRedId;
    private WrapContentRecyclerView mRvReceived;
    private RedPacketReceivedDetailAdapter mAdapter;
    private int mColorWhite;
    private int mColorRed;
    private TextView mTvYuan;
    private RedPacketRecivedInfoBean mDataBean;

    /**
     * The extra keys used here must match the ones initData reads.
     */
    public static void startToRedPacketReceivedInfoActivity(Context context, int id, RedPacketRecivedInfoBean dataBean) {
        Intent intent = new Intent(context, RedPacketReceivedInfoActivity.class);
        intent.putExtra("red_packet_id_intent", id);
        intent.putExtra("databean", dataBean);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();
        // Falls back to -1 when the id extra is absent.
        mRedId = getIntent().getIntExtra("red_packet_id_intent", -1);
        mDataBean = (RedPacketRecivedInfoBean) getIntent().getSerializableExtra("databean");
    }

    @Override
    protected void initView() {
        super.initView();
        mColorWhite = getResources().getColor(R.color.color_white);
        mColorRed = getResources().getColor(R.color.color_red_packet);
        initTitle();
        setTitle("领取信息");
        setTitleColor(mColorWhite);
        setTitleBackground(mColorRed);
        setLeft("");
        setLeftIcon(R.mipmap.left_arrow);
        removeShadow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(mColorRed);
        }
        mTvGetInfo = (TextView) findViewById(R.id.tv_get_info);
        mQivAvatar = (QMUIRadiusImageView) findViewById(R.id.qiv_avatar);
        mTvRedName = (TextView) findViewById(R.id.tv_red_name);
        mTvRedMoney = (TextView) findViewById(R.id.tv_red_money);
        mTvRedStateDes = (TextView) findViewById(R.id.tv_red_state_des);
        mTvYuan = (TextView) findViewById(R.id.tv_yuan);
        mScrollView = (RedHeaderReboundScrollView) findViewById(R.id.myReboundScrollView);
        mRvReceived = (WrapContentRecyclerView) findViewById(R.id.rv_received);

        // Paints the rebound scroll view's header in the same red as the title bar and status bar.
        mScrollView.setHeaderViewColor(mColorRed);

        findViewById(R.id.qiv_avatar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the sender's ids from the bean at click time.
                RedPacketRecivedInfoBean.DataBean.UinfoBean uinfo = mDataBean.getData().getUinfo();
                startToUserInfoAct(uinfo.getRole_id(), uinfo.getPeople_id());// role_id, people_id
            }
        });
        //数据列表
        mRvReceived.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RedPacketReceivedDetailAdapter();
        mAdapter.setOnItemAvatarClickListener(new RedPacketReceivedDetailAdapter.OnItemAvatarClickListener() {
            @Override
            public void onAvatarClick(int people_id, int role_id) {
                startToUserInfoAct(role_id, people_id);
            }
        });
        mRvReceived.setAdapter(mAdapter);

        setView(mDataBean);


    }

    /**
     * A role_id of 2 opens the merchant detail page. Any other role opens UserInfoActivity,
     * passing the role as USER_TYPE and the id as USER_ID.
     */
    private void startToUserInfoAct(int role_id, int people_id) {
        if (role_id == 2) {// 商家
            MerchantDetailActivity.startToMerchantInfoActivity(this, people_id);
        } else {
            Intent intent = new Intent(RedPacketReceivedInfoActivity.this, UserInfoActivity.class);
            intent.putExtra("USER_TYPE", role_id);//类型 1|用户 2|商家
            intent.putExtra("USER_ID", people_id);//用户ID
            startActivity(intent);
        }
    }

    private void setView(RedPacketRecivedInfoBean dataBean) {
        //头部信息
        RedPacketRecivedInfoBean.DataBean.UinfoBean uinfo = dataBean.getData().getUinfo();

        String get_money = uinfo.getGet_money();// 领取到的红包money
        // The parse only tests the value. Numeric text such as "1.50" is shown as the amount with
        // the stored-in-balance note. Any text that fails to parse, including null, is caught and
        // shows the all-claimed message with a smaller size, a hidden yuan label and an empty
        // note.
        try {
            Float.parseFloat(get_money); // 未抢完
            mTvRedMoney.setText(get_money);
            mTvRedStateDes.setText("已存入余额");
        } catch (Exception e) {// 已抢完
            mTvRedMoney.setTextSize(20);
            mTvRedMoney.setText("已经抢完啦");
            mTvYuan.setVisibility(View.GONE);
            mTvRedStateDes.setText("");
        }

        // Builds the avatar URL by joining a fixed prefix to the portrait path from the bean.
        Glide.with(this).load("http://img.example" + dataBean.getData().getUinfo().getPortrait()).into(mQivAvatar);
        mTvRedName.setText(uinfo.getNickname());

        double red_get_money = uinfo.getRed_get_money();// 已领取金额
        String red_money = uinfo.getRed_money();
        // Both money values go through RegExpUtils.roundPoint2 before being joined into one line
        // of the form "claimed count/total count, claimed money/total money".
        String roundMoneyTotal = RegExpUtils.roundPoint2(Double.valueOf(red_get_money));
        red_money = RegExpUtils.roundPoint2(red_money);
        mTvGetInfo.setText("已领取 " + uinfo.getRed_get_num() + "/" + uinfo.getRed_num() + ",共计" + roundMoneyTotal + "/" + red_money + "元");

        List<RedPacketRecivedInfoBean.DataBean.OtuinfoBean> otuinfo = dataBean.getData().getOtuinfo();
        // The other claimants replace the whole adapter list.
        mAdapter.replaceData(otuinfo);

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_red_packet_received_info;
    }
}
