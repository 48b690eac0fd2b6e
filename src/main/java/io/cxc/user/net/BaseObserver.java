package io.cxc.user.net;

import io.cxc.user.R;
import io.cxc.user.app.RetrofitClient;
import io.cxc.user.base.IBaseView;
import io.cxc.user.entity.event.TokenFailureEvent;
import io.cxc.user.exception.LoginFailException;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

/**
 * Observer of an API call: onNext receives only answers the server accepted (RetrofitClient turns
 * the others into errors). An error hides the progress and shows its message; a lost session
 * posts TokenFailureEvent, which takes the user back to login.
 */
public abstract class BaseObserver<T> implements Observer<T> {

    private final IBaseView baseView;

    public BaseObserver(IBaseView baseView) {
        this.baseView = baseView;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        baseView.hideProgress();
        if (e instanceof LoginFailException) {
            EventBus.getDefault().post(new TokenFailureEvent());
        } else if (e instanceof RetrofitClient.ApiException) {
            baseView.showToast(e.getMessage());
        } else if (e instanceof IOException) {
            baseView.showToast(R.string.net_error);
        } else {
            baseView.showToast(R.string.system_error);
        }
    }

    @Override
    public void onComplete() {
        baseView.hideProgress();
    }
}
