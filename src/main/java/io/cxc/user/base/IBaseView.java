/*
 * Presenters and observers hold a screen as this type, so any screen used with them must implement
 * every method here.
 */
package io.cxc.user.base;

import android.app.Activity;
import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.concurrent.TimeUnit;

/**
 * What presenters and observers ask of a screen: progress, toasts, lifecycle-bound async work and
 * image upload. BaseActivity and BaseFragment implement it.
 */
public interface IBaseView {

    void close();

    /**
     * The three overloads take a flag with a message, a string resource id, or just a message.
     */
    void showProgress(boolean isShow, String loadingMsg);

    void showProgress(int msgId);

    void showProgress(String loadingMsg);

    void hideProgress();

    void hideProgressDelay();

    void imgCompress(BasePresenter basePresenter, String path, Activity activity, IBaseView iBaseView, int type);

    void showToast(int msgId);

    void showToast(String msg);

    <T> void startAsync(Observable<T> source, Observer<T> observer);

    void startDelayAsync(long delay, TimeUnit unit, Observer<Long> observer);

    void startIntervalAsync(long delay, TimeUnit unit, Observer<Long> observer);

    <T> LifecycleTransformer<T> bind();

    /**
     * Lets code that holds only this interface reach resources and system services.
     */
    Context getContext();

    void setTempImg(String path);
}
