/*
 * Handles a successful transfer response for RollOffActivity, then closes the activity 1600 ms
 * later through a one-shot Timer that runs FinishActivityTask.
 */
package io.cxc.user.ui.payment.activity;

import io.cxc.user.base.IBaseView;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.event.NewBillUpdataEvent;
import io.cxc.user.entity.responsebean.UserEarningsBalanceBean;
import io.reactivex.disposables.Disposable;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

class RollOffObserver extends BaseObserver<UserEarningsBalanceBean> {

    final RollOffActivity activity;

    RollOffObserver(RollOffActivity activity, IBaseView baseView) {
        super(baseView);
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.hideProgress();
    }

    @Override
    public void onNext(UserEarningsBalanceBean baseBean) {
        // Shows success and hands a NewBillUpdataEvent to EventBus.getDefault().post.
        activity.showModal(4, " 转出成功！");
        EventBus.getDefault().post(new NewBillUpdataEvent());
        final Timer timer = new Timer();
        // FinishActivityTask reaches the activity through this observer's activity field.
        final TimerTask finishTask = new FinishActivityTask(this);
        // The wrapper cancels the Timer in a finally block, so its background thread ends after
        // the single run even if finish throws.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    finishTask.run();
                } finally {
                    timer.cancel();
                }
            }
        }, 1600);
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.showLoading();
    }
}
