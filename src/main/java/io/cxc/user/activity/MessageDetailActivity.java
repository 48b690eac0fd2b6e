/*
 * Shows one message in full. The type and id come from the launch intent and are sent in one
 * detail request. On success, a MESSAGE_READ event is posted for any type. Types 1, 2 and 3 then
 * fill the title, image, date, amount, order number and content, and make the content container
 * visible.
 */
package io.cxc.user.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.cxc.user.R;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.bean.MessageDetailBean;
import io.cxc.user.constant.EventConstants;
import io.cxc.user.eventbus.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class MessageDetailActivity extends BaseActivity
{
    /**
     * Defaults to 0 when the extra is missing; a 0 type falls through the switch without filling
     * anything.
     */
    private int mMessageType;
    private int mMessageId;
    private ImageView mIvPicture;
    private TextView mTvDate;
    private TextView mTvMoney;
    private TextView mTvOlderNumber;
    private TextView mTvContent;

    @Override
    protected int initLayout()
    {
        return R.layout.activity_message_detail;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The request uses mMessageType and mMessageId, which initData reads from the intent.
        getMessageDetail();
    }

    @Override
    protected void initData()
    {
        super.initData();
        mMessageType = getIntent().getIntExtra("MESSAGE_TYPE", 0);
        mMessageId = getIntent().getIntExtra("MESSAGE_ID", 0);
    }

    @Override
    protected void initView()
    {
        super.initView();

        initTitle();
        mIvPicture = (ImageView) findViewById(R.id.iv_picture);
        mTvDate = (TextView) findViewById(R.id.tv_date);
        mTvMoney = (TextView) findViewById(R.id.tv_money);
        mTvOlderNumber = (TextView) findViewById(R.id.tv_order_number);
        mTvContent = (TextView) findViewById(R.id.tv_content);
    }

    /**
     * 获取详细消息
     * <p>类型 1、2、3 的消息显示详情内容，其它类型不显示</p>
     */
    private void getMessageDetail()
    {
        showLoading();
        Call<MessageDetailBean> messageDetail = mRetrofitService.getMessageDetail(this.mToken, mMessageType, mMessageId);
        addCallToCancelList(messageDetail);
        messageDetail.enqueue(new retrofit2.Callback<MessageDetailBean>()
        {
            @Override
            public void onResponse(@NonNull Call<MessageDetailBean> call, @NonNull Response<MessageDetailBean> response)
            {

                // Error paths show a dialog and return without calling hideLoading, which only
                // runs on success.
                if (response.code() != 200)
                {
                    showNetErrorModal();
                    return;
                }

                MessageDetailBean messageDetailBean = response.body();
                if (messageDetailBean == null)
                {
                    showNetErrorModal();
                    return;
                }
                if (messageDetailBean.getCode() != 1)
                {
                    // Code -2 means the token expired; it is broadcast as TOKEN_FAILURE, and no
                    // message dialog is shown.
                    if (messageDetailBean.getCode() == -2)
                    {
                        EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                        return;
                    }
                    showNetErrorModal(messageDetailBean.getMsg());
                    return;
                }

                // Reached only on success; MESSAGE_READ is then posted before the type is checked,
                // so the message counts as read even if nothing is displayed.
                hideLoading();
                //发送消息已读事件
                EventBus.getDefault().post(new MessageEvent(EventConstants.MESSAGE_READ));

                MessageDetailBean.DataBean data = messageDetailBean.getData();

                // Types 1, 2 and 3 share one layout; any other type leaves the views and the
                // container untouched.
                switch (mMessageType)
                {
                    case 1:
                    case 2:
                    case 3:
                        setTitle(data.getTitle());
                        // The image path from the server is relative, so it is prefixed with the
                        // server base address.
                        Glide.with(MessageDetailActivity.this).load("http://shop-api.example" + data.getMess_img()).into(mIvPicture);
                        mTvDate.setText(data.getAdd_time());
                        mTvMoney.setText(data.getMoney());
                        mTvOlderNumber.setText(data.getCdt_osn());
                        mTvContent.setText(data.getContent());

                        // The content container is revealed only after every field is filled.
                        findViewById(R.id.sv_content).setVisibility(View.VISIBLE);
                        break;
                    default:
                }
            }

            @Override
            public void onFailure(@NonNull Call<MessageDetailBean> call, @NonNull Throwable t)
            {
                showNetErrorModal();
                Log.e(TAG, "getMessageDetail: ", t);
            }
        });
    }
}
