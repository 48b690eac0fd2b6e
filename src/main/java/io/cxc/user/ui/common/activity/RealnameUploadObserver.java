package io.cxc.user.ui.common.activity;

import io.cxc.user.base.IBaseView;
import io.cxc.user.date.SpUtils;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.event.RealnameSuccessEvent;
import io.cxc.user.entity.responsebean.BaseResultBean;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * Observes the real-name verification upload for ThreePicUploadActivity. It shows a progress
 * indicator on subscribe and hides it on completion. A result with a non-null message announces
 * success, posts an event, stores the verified flag and closes the page.
 */
class RealnameUploadObserver extends BaseObserver<BaseResultBean> {
    final ThreePicUploadActivity activity;

    RealnameUploadObserver(ThreePicUploadActivity activity, IBaseView view) {
        super(view);
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.showProgress(2131558489);
    }

    @Override
    public void onNext(BaseResultBean resultBean) {
        // A null message ends handling with no toast, no event and no stored flag, and the page
        // stays open.
        if (resultBean.getMsg() == null) {
            return;
        }
        activity.showToast("认证信息录入成功");
        EventBus.getDefault().post(new RealnameSuccessEvent());
        SpUtils.put(activity, "is_realname", 1);
        activity.finish();
    }

    @Override
    public void onComplete() {
        activity.hideProgress();
    }
}
