/*
 * Shows a paged list of messages with load-more. On create it sets up the RecyclerView adapter and
 * fetches the page held in mPageNumber, starting at 1. Each successful page is appended, and the
 * counter advances until the server's total page count is reached. Scrolling to the end triggers
 * the next fetch, and tapping an item opens MessageDetailActivity with that message's type and id.
 */
package io.cxc.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.cxc.user.R;
import io.cxc.user.adapter.MessageAdapter;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.bean.MessagesBean;
import io.cxc.user.constant.EventConstants;
import io.cxc.user.eventbus.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class MessageActivity extends BaseActivity
{
    private RecyclerView mRvMessages;
    private MessageAdapter mAdapter;
    /**
     * One-based number of the next page to fetch; it advances only after a successful page that is
     * not the last.
     */
    private int mPageNumber = 1;

    @Override
    protected int initLayout()
    {
        return R.layout.activity_message;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // initAdapter uses mRvMessages, so it must run after initView has found the RecyclerView.
        initAdapter();
        getMessages();
    }

    @Override
    protected void initView()
    {
        super.initView();

        initTitle();
        setTitle("消息通知");
        mRvMessages = (RecyclerView) findViewById(R.id.rv_messages);
    }

    private void initAdapter()
    {
        mRvMessages.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MessageAdapter(R.layout.item_message);
        // Stops load-more from firing when the first page does not fill the screen.
        mAdapter.disableLoadMoreIfNotFullPage(mRvMessages);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener()
        {
            @Override
            public void onLoadMoreRequested()
            {
                // Fetches whatever page mPageNumber currently holds, which is the next page after
                // a success and the same page again after a failure.
                getMessages();
            }
        }, mRvMessages);
        mRvMessages.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position)
            {
                MessagesBean.DataBean.DatasBean datasBean = mAdapter.getData().get(position);
                Intent intent = new Intent(MessageActivity.this, MessageDetailActivity.class);
                // These extra keys must match the ones MessageDetailActivity reads in initData.
                intent.putExtra("MESSAGE_TYPE", datasBean.getType());
                intent.putExtra("MESSAGE_ID", datasBean.getM_id());
                startActivity(intent);
            }
        });
    }

    private void getMessages()
    {
        final Call<MessagesBean> messages = mRetrofitService.getMessages(this.mToken, mPageNumber);
        addCallToCancelList(messages);
        messages.enqueue(new retrofit2.Callback<MessagesBean>()
        {
            @Override
            public void onResponse(@NonNull Call<MessagesBean> call, @NonNull Response<MessagesBean> response)
            {

                // Each error path ends the load-more footer with loadMoreFail so the user can
                // retry the same page. The exception is code -2, which posts TOKEN_FAILURE
                // instead.
                if (response.code() != 200)
                {
                    Log.e(TAG, "getMessages code: " + response.code());
                    mAdapter.loadMoreFail();
                    return;
                }

                final MessagesBean messagesBean = response.body();
                if (messagesBean == null)
                {
                    mAdapter.loadMoreFail();
                    return;
                }

                Log.d(TAG, "getMessages: " + messagesBean.toString());
                if (messagesBean.getCode() != 1)
                {
                    if (messagesBean.getCode() == -2)
                    {
                        EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                    }
                    else
                        mAdapter.loadMoreFail();
                }
                else
                {
                    MessagesBean.DataBean data = messagesBean.getData();
                    // Appends to the existing items rather than replacing them.
                    mAdapter.addData(data.getDatas());
                    // With total_page 3, pages 1 and 2 complete and advance the counter. Page 3
                    // ends loading, and the counter stays at 3.
                    if (mPageNumber >= data.getTotal_page())
                    {
                        mAdapter.loadMoreEnd();
                    }
                    else
                    {
                        mAdapter.loadMoreComplete();
                        mPageNumber++;
                    }
                }

            }

            @Override
            public void onFailure(@NonNull Call<MessagesBean> call, @NonNull Throwable t)
            {
                mAdapter.loadMoreFail();
                Log.e(TAG, "getMessages: ", t);
            }
        });
    }
}
