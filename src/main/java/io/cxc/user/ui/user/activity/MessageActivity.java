/*
 * Shows the system message list. initView sets the title, then setupRecyclerView attaches a
 * vertical list with an empty-state view and at once starts a single request, whose response is
 * handled by MessageListObserver.
 */
package io.cxc.user.ui.user.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import io.cxc.user.R;
import io.cxc.user.api.UserApi;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.ui.user.adapter.SystemMessageAdapter;

public class MessageActivity extends BaseActivity {
    SystemMessageAdapter adapter;
    private RecyclerView recyclerView;

    private int pageNo = 1;

    @Override
    protected int getContentResId() {
        return R.layout.activity_message;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        initTitle();
        setTitle("消息通知");
        recyclerView = findViewById(R.id.rv_messages);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new SystemMessageAdapter(R.layout.item_message);
        // Inflated with a null parent, so layout params declared on the layout's root are not
        // applied.
        View emptyView =  LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        TextView tvEmpty =emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("暂无数据，返回重新加载");
        adapter.setEmptyView(emptyView);

        recyclerView.setAdapter(adapter);
        loadMessages();
    }

    private void loadMessages() {
        // startAsync from BaseActivity runs UserApi.getSystemMessages, and MessageListObserver
        // receives the result with this activity as both owner and view.
        startAsync(getService(UserApi.class, this).getSystemMessages(), new MessageListObserver(this, this));
    }

}
