package io.cxc.user.base;

import io.cxc.user.entity.Response;
import io.cxc.user.net.BaseObserver;

/**
 * Observer of an answer in the envelope Response {code, msg, data}. Errors are handled as in
 * BaseObserver; a successful answer goes to onSuccess, where filerData gives its data part.
 */
public abstract class DataObserver<T> extends BaseObserver<Response<T>> {

    public DataObserver(IBaseView baseView) {
        super(baseView);
    }

    public abstract void onSuccess(Response<T> response, DataObserver<T> observer);

    @Override
    public void onNext(Response<T> response) {
        onSuccess(response, this);
    }

    /** The data part of the answer, or null when the answer has none. */
    protected T filerData(Response<T> response) {
        return response == null ? null : response.getData();
    }
}
