/*
 * Lists comments for the shop whose id it reads from the hosting MerchantDetailActivity, loading
 * them page by page into a RecyclerView through UserCommerntListAdapter. mPage is the next page to
 * request, and mIsLoadMore tells the callback whether to append or replace: the first call from
 * onViewCreated replaces, and each load-more request appends. Tapping a comment's images turns
 * their comma-separated paths into full URLs and opens them in ImagePreview at the tapped
 * position.
 */
package io.cxc.user.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.bean.ImageInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.cxc.user.R;
import io.cxc.user.activity.MerchantDetailActivity;
import io.cxc.user.adapter.UserCommerntListAdapter;
import io.cxc.user.base.BaseFragment;
import io.cxc.user.bean.MerchantCommentBean;
import io.cxc.user.constant.EventConstants;
import io.cxc.user.eventbus.MessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewPagerCommentFragment extends BaseFragment {
    private RecyclerView mRvComment;
    private UserCommerntListAdapter mAdapter;
    /**
     * Set by the load-more listener and cleared only after a successful append; on failure it
     * stays true, so the retried request still appends.
     */
    private boolean mIsLoadMore;
    private List<ImageInfo> mImageInfoList = new ArrayList<>();
    /**
     * Advanced only after a successful page that is not the last, so a failed page is requested
     * again.
     */
    private int mPage = 1;

    @Override
    protected int initLayout() {
        return R.layout.fragment_viewpager_comment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRvComment = view.findViewById(R.id.rv_comment);
        mRvComment.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new UserCommerntListAdapter(mContext);
        mRvComment.setAdapter(mAdapter);
        // Keeps the adapter from triggering load-more while the first page does not fill the list.
        mAdapter.disableLoadMoreIfNotFullPage(mRvComment);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mIsLoadMore = true;
                getListData();
            }
        }, mRvComment);
        View viewEmpty = View.inflate(mContext, R.layout.layout_empty_view, null);
        TextView textView = viewEmpty.findViewById(R.id.tv_empty);
        textView.setText("该商户暂时没有评论～");
        mAdapter.setEmptyView(viewEmpty);
        mAdapter.setOnItemImageViewClicklistener(new UserCommerntListAdapter.OnItemImageViewClicklistener() {
            @Override
            public void onViewClick(int position, String images) {
                // The shared list is cleared first so earlier taps add nothing; each relative path
                // gets the same host prefix, and the thumbnail and original use one URL.
                String[] image = images.split(",");
                mImageInfoList.clear();
                for (int i = 0; i < image.length; i++) {
                    String url = "http://api.shop.example" + image[i];
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.setThumbnailUrl(url);
                    imageInfo.setOriginUrl(url);
                    mImageInfoList.add(imageInfo);
                }
                ImagePreview.getInstance()
                        // 上下文
                        .setContext(mContext)
                        // 设置从第几张开始看（索引从0开始）
                        .setIndex(position)
                        .setShowDownButton(false)
                        // 允许拖拽关闭
                        .setEnableDragClose(true)
                        .setImageInfoList(mImageInfoList)
                        // 最后 一定要调用start() 方法
                        .start();
            }
        });
        getListData();//获取列表数据
    }

    /**
     * 获取列表数据
     */
    private void getListData() {
        // The fragment must be hosted by MerchantDetailActivity, as the cast fails for any other
        // host.
        int shopId = ((MerchantDetailActivity) getActivity()).mShopId;
        Call<MerchantCommentBean> call = mRetrofitService.getMerchantComment(mToken, shopId, mPage);
        addCallToCancelList(call);
        call.enqueue(new Callback<MerchantCommentBean>() {
            @Override
            public void onResponse(Call<MerchantCommentBean> call, Response<MerchantCommentBean> response) {
                // A non-200 status, null body, -2 code or any other code except 1 each calls
                // loadMoreFail, so the footer leaves its loading state.
                if (response.code() != 200) {
                    mAdapter.loadMoreFail();
                    showNetErrorModal();
                    Log.e(TAG, "getListData:code =" + response.code());
                    return;
                }
                MerchantCommentBean bean = response.body();
                if (bean == null) {
                    mAdapter.loadMoreFail();
                    showNetErrorModal();
                    return;
                }
                if (bean.getCode() == -2) {//token失效
                    mAdapter.loadMoreFail();
                    EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                    return;
                }
                if (bean.getCode() == 1) {//成功
                    List<MerchantCommentBean.DataBean.DatasBean> datasList = bean.getData().getDatas();
                    if (mIsLoadMore) {//加载更多
                        mAdapter.addData(datasList);
                        mIsLoadMore = false;
                    } else {
                        mAdapter.replaceData(datasList);
                    }
                    // With total_page 3, after page 3 loads mPage stays 3 and loadMoreEnd stops
                    // further requests; for pages 1 and 2 the counter advances for the next
                    // load-more.
                    if (mPage >= bean.getData().getTotal_page()) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();
                        mPage++;
                    }

                } else {//失败
                    mAdapter.loadMoreFail();
                    showNetErrorModal(bean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<MerchantCommentBean> call, Throwable t) {
                mAdapter.loadMoreFail();
                showNetErrorModal();
                Log.e(TAG, "getListData: ", t);
                t.printStackTrace();
            }
        });
    }

    private BaseQuickAdapter.OnItemClickListener mOnItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        }
    };

}
