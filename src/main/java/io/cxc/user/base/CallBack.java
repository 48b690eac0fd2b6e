package io.cxc.user.base;

import io.cxc.user.net.BaseObserver;

/**
 * Observer that hands a successful answer to onSuccess and a failure to onFailure. The default
 * onFailure does what BaseObserver does with an error (hide the progress, show the message, or
 * report a lost session).
 */
public abstract class CallBack<T> extends BaseObserver<T> {

    private Throwable error;

    public CallBack(IBaseView baseView) {
        super(baseView);
    }

    protected abstract void onSuccess(T data);

    protected void onFailure(String msg) {
        super.onError(error);
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        error = e;
        onFailure(e.getMessage());
    }
}
