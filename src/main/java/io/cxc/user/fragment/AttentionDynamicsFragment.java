package io.cxc.user.fragment;

import io.cxc.user.bean.GroupItemBean;

import retrofit2.Call;

/**
 * 社区-关注动态: the red packets of the users one follows, in the hot feed's list, page by page.
 */
public class AttentionDynamicsFragment extends HotRecommendedFragment {

    @Override
    protected Call<GroupItemBean> requestPage(int page) {
        return mRetrofitService.getUserCmuFollow(mToken, page);
    }
}
