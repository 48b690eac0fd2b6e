/*
 * Reports a successful red-packet claim. The reply body is ignored, and on completion a
 * RedPacketSuccessEvent is posted through the default EventBus, after which the view is told the
 * claimed mid and position with a visible flag of true.
 */
package io.cxc.user.redpacket.presenter;

import io.cxc.user.base.IBaseView;
import io.cxc.user.entity.event.RedPacketSuccessEvent;
import io.cxc.user.entity.responsebean.GetmapRedBean;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.redpacket.view.RedPacketView;

import org.greenrobot.eventbus.EventBus;

class RedPacketSubscriber extends BaseObserver<GetmapRedBean> {
    final RedPacketPresenter presenter;
    final RedPacketView callback;
    /**
     * Holds the mid given to receiveRedPacket, not a value taken from the reply.
     */
    final int code;
    /**
     * Holds the position given to receiveRedPacket.
     */
    final String message;

    RedPacketSubscriber(RedPacketPresenter presenter, IBaseView view, RedPacketView callback, int code, String message) {
        super(view);
        this.presenter = presenter;
        this.callback = callback;
        this.code = code;
        this.message = message;
    }

    @Override
    public void onNext(GetmapRedBean getmapRedBean) {
    }
    @Override
    public void onComplete() {
        // The event is posted before the view callback, so other subscribers hear of the claim
        // first.
        EventBus.getDefault().post(new RedPacketSuccessEvent());
        callback.showRedPacketResult(code,message,true);
    }
}
