/*
 * Shows the user's delivery addresses in a RecyclerView and requests them from the server when the
 * page opens and whenever an AddressListRefreshEvent is posted. initView registers with EventBus,
 * reads the type extra, sets a title action handled by AddAddressClickListener and sets up the
 * list before the first load. Each load goes through startAsync with an AddressListObserver that
 * receives this activity.
 */
package io.cxc.user.ui.common.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import io.cxc.user.R;
import io.cxc.user.api.UserApi;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.entity.event.AddressListRefreshEvent;
import io.cxc.user.entity.responsebean.GetAddressListBean;
import io.cxc.user.ui.user.adapter.AddressListAdapter;
import io.cxc.user.tool.ListDividerDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 收货地址管理
 */
public class AdressManageActivity extends BaseActivity {
    @BindView(R.id.id_list)
    RecyclerView list;
    @BindView(R.id.tv_id_null_list)
    TextView notice;
    /**
     * Set from the extra written by startWithType; start writes none, so it reads as 0.
     */
    int type;
    AddressListAdapter adapter;
    List<GetAddressListBean.DataBean> addresses = new ArrayList<>();

    @Override
    protected int getContentResId() {
        return R.layout.activity_address_manager;
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        type = getIntent().getIntExtra("type", 0);
        initTitle();
        setTitle("我的收货地址");
        setRight("新增地址", getResources().getColor(R.color.red_lu), new
                // （跳转地址编辑页）
                AddAddressClickListener(this));

        // 处理显示的列表的视图显示
        // 1、设置RecyclerView的布局
        list.setLayoutManager(new LinearLayoutManager(this));
        // 加分割线
        list.addItemDecoration(new ListDividerDecoration(this));
        // 创建RecyclerView的适配器
        adapter = new AddressListAdapter(R.layout.item_address);
        // 添加点击事件
        adapter.setOnItemClickListener(new AddressItemClickListener(this));
        // 2、设置RecyclerView适配器
        list.setAdapter(adapter);
        // Called last, so the layout manager and adapter are in place before any result arrives.
        loadAddressList();
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Delivered on the main thread; each event starts a fresh request, so several events in a row
     * start several loads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AddressListRefreshEvent data) {
        loadAddressList();
    }

    /**
     * 跳转 收货地址管理界面，携带类型
     */
    public static void startWithType(Context context, int type) {
        Intent starter = new Intent(context, AdressManageActivity.class);
        // Read back in initView with a default of 0.
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    private void loadAddressList() {
        // 获取用户地址列表 请求
        UserApi addressApi = getService(UserApi.class, this);
        startAsync(addressApi.getAddressList(), new AddressListObserver(this, this));
    }

    /**
     * 跳转 收货地址管理界面
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, AdressManageActivity.class);
        context.startActivity(starter);
    }
}
