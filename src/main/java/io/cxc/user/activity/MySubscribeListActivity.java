/*
 * Shows all of the user's reservations in one unpaged request and reloads the whole list after
 * each change. Tapping a row opens SubscribeDetailActivity with its reserve id; a row's cancel
 * button stores that id in mCancelId and asks for confirmation, and confirming sends the
 * cancellation and then refetches the list. The list is also refetched when a started activity
 * returns result code 1. Body code 1 fills the list, -2 posts a token-failure event, and other
 * codes show the server's message.
 */
package io.cxc.user.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import io.cxc.user.R;
import io.cxc.user.adapter.MySubscribeAdapter;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.entity.BaseRequestBean;
import io.cxc.user.bean.MerchantSubscribeListBean;
import io.cxc.user.constant.EventConstants;
import io.cxc.user.eventbus.MessageEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的预约列表
 */
public class MySubscribeListActivity extends BaseActivity {

    private RecyclerView mRvSub;
    private MySubscribeAdapter mAdapter;
    /**
     * Holds the list from the last successful fetch; each fetch replaces it.
     */
    private List<MerchantSubscribeListBean.DataBean.DatasBean> mDatas;
    private QMUIDialog mQmuiDialog;

    // 要取消的预约ID
    private int mCancelId;

    /**
     * Opens this screen with no extras.
     */
    public static void startToMySubscribeListActivity(Context context) {
        Intent intent = new Intent(context, MySubscribeListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_my_subscribe_list;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();

        // The private no-argument overload; it sets up the title bar and then the text.
        setTitle();

        mRvSub = (RecyclerView) findViewById(R.id.rv_my_sub);

        mRvSub.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new MySubscribeAdapter();
        // Shown by the adapter when the fetched list is empty.
        View emptyV = View.inflate(this, R.layout.layout_empty_view, null);
        TextView tvEmpty = ((TextView) emptyV.findViewById(R.id.tv_empty));
        tvEmpty.setText("暂时还没有预约店铺～");
        mAdapter.setEmptyView(emptyV);

        mRvSub.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's current data, so the position matches the rows on
                // screen.
                int reserve_id = mAdapter.getData().get(position).getReserve_id();
                SubscribeDetailActivity.startToSubscribeDetailActivity(MySubscribeListActivity.this, reserve_id);
            }
        });

        // The cast unboxes the view's tag, so the adapter must tag each cancel button with a
        // non-null Integer reserve id.
        mAdapter.setOnCancelSubBtnClickLitener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 记录该预约id
                mCancelId = (int) view.getTag();
                // 询问是否取消
                showCancelSubDialog();
            }
        });

        getSubscribeListData();
    }

    private void getSubscribeListData() {
        showLoading();
        Call<MerchantSubscribeListBean> call = mRetrofitService.getSubscribeList(mToken);
        addCallToCancelList(call);
        call.enqueue(new Callback<MerchantSubscribeListBean>() {
            @Override
            public void onResponse(Call<MerchantSubscribeListBean> call, Response<MerchantSubscribeListBean> response) {
                // Only HTTP 200 is parsed; any other status shows the generic error.
                if (response.code() == 200) {
                    MerchantSubscribeListBean bean = response.body();
                    if (bean == null) {
                        showNetErrorModal();
                    } else {
                        if (bean.getCode() == -2) {
                            EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                        } else if (bean.getCode() == 1) {
                            mDatas = bean.getData().getDatas();
                            // Replaces all rows, so the reload after a cancellation does not
                            // duplicate entries.
                            mAdapter.replaceData(mDatas);
                            hideLoading();
                        } else {
                            showNetErrorModal(bean.getMsg());
                        }
                    }
                } else {
                    showNetErrorModal();
                }
            }

            @Override
            public void onFailure(Call<MerchantSubscribeListBean> call, Throwable t) {
                showNetErrorModal();
                t.printStackTrace();
                hideLoading();
            }
        });
    }

    private void setTitle() {
        initTitle();
        setTitle("我的预约");
    }

    private void showCancelSubDialog() {
        // Built once; its confirm action calls cancelSub, which reads mCancelId at that moment, so
        // the id must be stored before the dialog is shown.
        if (mQmuiDialog == null) {
            mQmuiDialog = new QMUIDialog.MessageDialogBuilder(this)
                    .setMessage("确定取消预约吗？")
                    .addAction("取消", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                        }
                    }).addAction(0, "确定", 2, new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            cancelSub();
                            dialog.dismiss();
                        }
                    }).create(R.style.QMUI_Dialog);
        }

        mQmuiDialog.show();
    }

    private void cancelSub() {
        showLoading();
        // Cancels by the int reserve id, not by order number.
        Call<BaseRequestBean> call = mRetrofitService.cancelSubscribeMerchant(mToken, mCancelId);
        addCallToCancelList(call);
        call.enqueue(new Callback<BaseRequestBean>() {
            @Override
            public void onResponse(Call<BaseRequestBean> call, Response<BaseRequestBean> response) {
                if (response.code() == 200) {
                    BaseRequestBean bean = response.body();
                    if (bean == null) {
                        showNetErrorModal();
                    } else {
                        if (bean.getCode() == -2) {
                            EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                        } else if (bean.getCode() == 1) {
                            // On success the full list is refetched, which calls showLoading again
                            // and hides it when the new list arrives.
                            getSubscribeListData();
                        } else {
                            showNetErrorModal(bean.getMsg());
                        }
                    }
                } else {
                    showNetErrorModal();
                }
            }

            @Override
            public void onFailure(Call<BaseRequestBean> call, Throwable t) {
                showNetErrorModal();
                t.printStackTrace();
                hideLoading();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any request code counts; only the result code 1 triggers a reload.
        if (resultCode == 1) {
            getSubscribeListData();
        }
    }
}
