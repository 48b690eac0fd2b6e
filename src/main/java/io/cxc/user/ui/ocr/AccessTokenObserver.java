/*
 * onNext copies the returned access token into OcrPresenter.accessToken and logs the bean's words
 * field. An error is only logged, which leaves whatever token value the presenter already held.
 * onSubscribe and onComplete do nothing.
 */
package io.cxc.user.ui.ocr;

import android.util.Log;

import io.cxc.user.ui.ocr.model.OcrWordBean;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observes the access token request and hands the token to the presenter.
 */
class AccessTokenObserver implements Observer<OcrWordBean>{
    final OcrPresenter presenter;

    AccessTokenObserver(OcrPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(OcrWordBean ocrWordBean) {
        presenter.accessToken = ocrWordBean.getAccessToken();
        Log.e("Access token", String.valueOf(ocrWordBean.getWords()));
    }

    @Override
    public void onError(Throwable e) {
        Log.e("Access token", "error");
    }

    @Override
    public void onComplete() {

    }
}
