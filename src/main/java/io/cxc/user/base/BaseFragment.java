/*
 * Base for screens shown as fragments: it inflates the subclass's layout once, keeps that view
 * through later view re-creations, binds it with ButterKnife, and gives subclasses loading and
 * hint dialogs, toasts and Rx helpers bound to the fragment's lifecycle. The framework calls
 * onAttach first, which stores the host in mContext. onCreate then fetches the Retrofit service
 * and saved token and calls initPresenter, and onCreateView runs initData and initView on the
 * first inflation only. A nonzero initLayout switches on the service, token, EventBus registration
 * and initData. Picked images arrive through EventBus and go to the presenter set with
 * setBasePresenter for compression and upload.
 */
package io.cxc.user.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.bean.ImagePickEvent;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.cxc.user.R;
import io.cxc.user.date.ImagePicker;
import io.cxc.user.date.SpUtils;
import io.cxc.user.eventbus.MessageEvent;
import io.cxc.user.httpservice.RetrofitService;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.internal.CustomAdapt;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public abstract class BaseFragment extends RxFragment implements IBaseView, CustomAdapt {
    protected View mLayoutView;
    /**
     * Text of the current loading dialog; showLoading compares against it to decide whether the
     * dialog must be rebuilt.
     */
    protected String mLastLoadingWord = "";
    protected QMUITipDialog mLoadingDialog;
    /**
     * Latest hint built by showModal; while it is showing, further modals are dropped, and
     * closeObserver dismisses it.
     */
    private QMUITipDialog mHintDialog;

    /**
     * True from onCreateView until onDestroyView; dialogs are only shown while it is set.
     */
    private boolean mIsShow = true;
    private BasePresenter basePresenter;
    protected ImageView tempImageView;   //选取图片时临时显示的图片

    /**
     * Icon types passed to QMUITipDialog.Builder.setIconType; showLoading uses ICON_LOADING and
     * showNetErrorModal uses ICON_FAIL.
     */
    protected final int ICON_SUCCESS = 2;
    protected final int ICON_FAIL = 3;
    protected final int ICON_INFO = 4;
    protected final int ICON_LOADING = 1;


    public BaseFragment() {
    }

    /**
     * One observer shared by every showModal call: each 1500 ms timer emits once and dismisses
     * whichever hint dialog mHintDialog holds at that moment.
     */
    private Observer<Long> closeObserver = new Observer<Long>() {
        @Override
        public void onSubscribe(Disposable disposable) {
        }

        @Override
        public void onNext(Long aLong) {
            mHintDialog.dismiss();
        }

        @Override
        public void onError(Throwable throwable) {
        }

        @Override
        public void onComplete() {
        }


    };

    /**
     * 设置布局id
     *
     * @return
     */
    public int getLayoutRes() {
        // Subclasses choose the layout by overriding initLayout, which returns 0 by default.
        return initLayout();
    }


    /**
     * 加载布局
     *
     * @param inflater
     * @param container
     * @return
     */
    private View getCreateView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View createView = inflater.inflate(getLayoutRes(), container, false);
        return createView;
    }


    /**
     * bind
     *
     * @param <T>
     * @return
     */
    @Override
    public <T> LifecycleTransformer<T> bind() {
        // RxFragment ends the stream at the lifecycle event matching the one at subscription, e.g.
        // subscribed during onCreateView, it ends at onDestroyView.
        return bindToLifecycle();
    }

    @Override
    public void close() {
        getBaseActivity().close();
    }


    protected int dp2px(int dp) {
        return QMUIDisplayHelper.dp2px(getActivity(), dp);
    }

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    public BasePresenter getBasePresenter() {
        return basePresenter;
    }

    @Override
    public Context getContext() {
        // Delegates to the host, so the host activity must be a BaseActivity or the cast in
        // getBaseActivity fails.
        return getBaseActivity().getContext();
    }

    public ImageView getTempImageView() {
        return tempImageView;
    }

    public void hideLoading() {
        // The loading dialog is built lazily by the first showLoading, so it may not exist yet.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void hideProgress() {
        hideLoading();

    }

    @Override
    public void hideProgressDelay() {
        // Goes through startAsync, so if the lifecycle binding ends before 500 ms the dialog is
        // not hidden by this timer.
        startDelayAsync(500, TimeUnit.MILLISECONDS, new DisposableObserver<Long>() {
            @Override
            public void onNext(final Long aLong) {
                hideLoading();
            }

            @Override
            public void onError(final Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 调用presenter的图片压缩方法
     *
     * @param basePresenter
     * @param path
     * @param activity
     * @param iBaseView
     * @param type
     */
    @Override
    public void imgCompress(BasePresenter basePresenter, String path, Activity activity, IBaseView iBaseView, int type) {
        // Uses the presenter passed in, not necessarily the stored one; onMessageEvent passes the
        // stored presenter.
        basePresenter.imgCompress(path, activity, iBaseView, type);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext is already set here because onAttach runs before onCreate.
        if (initLayout() != 0) {
            mRetrofitService = getBaseActivity().getService(RetrofitService.class, mContext);
            mToken = (String) SpUtils.get(mContext, "TOKEN", "");
        }
        // Runs whatever initLayout returns; onMessageEvent ignores picked images until a presenter
        // has been stored with setBasePresenter.
        initPresenter();
    }

    /**
     * 该方法是把布局显示出来的方法
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mIsShow = true;
        // The isRegistered check matters on view re-creation: EventBus refuses to register the
        // same subscriber twice.
        if (initLayout() != 0 && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A kept view may still sit in its old container, and a view with a parent cannot be added
        // to another, so it is detached before being returned again.
        if (mLayoutView != null) {
            ViewGroup parent = (ViewGroup) mLayoutView.getParent();
            if (parent != null) {
                parent.removeView(mLayoutView);
            }
        } else {
            mLayoutView = getCreateView(inflater, container);
            ButterKnife.bind(this, mLayoutView);
            // initData and initView run once per fragment instance, not on each view re-creation.
            if (initLayout() != 0) {
                initData();
            }
            // 初始化控件
            initView();
        }
        return mLayoutView;


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Until the view is created again, showLoading and showModal still build dialogs but no
        // longer show them.
        mIsShow = false;
        hideLoading();
        // Retrofit calls registered through addCallToCancelList are cancelled here and the list is
        // emptied.
        for (Call<?> call : mCalls) {
            call.cancel();
        }
        mCalls.clear();
        //取消订阅
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * 选取图片后的回调
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ImagePickEvent event) {
        // Only the first picked image is compressed.
        ArrayList<ImageItem> images = event.getItems();
        if (images != null && images.size() > 0 && getBasePresenter() != null) {
            // The event code travels as type through compression and upload and comes back in the
            // ImageCompressEvent.
            imgCompress(getBasePresenter(), images.get(0).path, getActivity(), this, event.getCode());
        }
    }

    public void initPresenter() {
    }

    protected void initView() {
    }

    public void setBasePresenter(final BasePresenter basePresenter) {
        this.basePresenter = basePresenter;
    }

    public void setTempImageView(ImageView tempImageView) {
        this.tempImageView = tempImageView;
    }

    /**
     * 图片压缩时显示临时图片
     *
     * @param path
     */
    @Override
    public void setTempImg(String path) {
        // Without a temp image view nothing is previewed during upload.
        if (tempImageView != null) {
            ImagePicker.loadImageWithPlaceholder(getActivity(), path, tempImageView);
        }
    }

    /**
     * showLoading:
     *
     * @param progressText
     */
    public void showLoading(String... progressText) {
        // Only the first text is used, and no argument means an empty tip word.
        String text = progressText.length == 0 ? "" : progressText[0];
        // Example: showLoading() then showLoading("a") differ in text, so the first dialog is
        // hidden and a new one built; repeating showLoading("a") reuses the existing dialog.
        if (mLoadingDialog == null || !TextUtils.equals(mLastLoadingWord, text)) {
            hideLoading();
            QMUITipDialog.Builder builder = new QMUITipDialog.Builder(getBaseActivity());
            builder.setIconType(ICON_LOADING)
                    .setTipWord(progressText.length == 0 ? "" : progressText[0]);
            mLoadingDialog = builder.create();
            mLastLoadingWord = text;
        }
        // The dialog is built even when the view is gone, but only shown while mIsShow holds.
        if (mIsShow) {
            mLoadingDialog.show();
        }

    }

    /**
     * showModal:
     *
     * @param type
     * @param text
     */
    public void showModal(int type, String text, DialogInterface.OnDismissListener... onDismissListeners) {
        // A request arriving while a hint is visible is dropped, not queued.
        if (mHintDialog != null && mHintDialog.isShowing()) {
            return;
        }
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(getActivity());
        builder.setIconType(type)
                .setTipWord(text);
        mHintDialog = builder.create();
        // Only the first dismiss listener is attached.
        if (onDismissListeners.length > 0) {
            mHintDialog.setOnDismissListener(onDismissListeners[0]);
        }
        if (mIsShow && !getActivity().isFinishing()) {
            mHintDialog.show();
        }
        // The close timer starts even when the dialog was not shown.
        startDelayAsync(1500, TimeUnit.MILLISECONDS, closeObserver);
    }

    @Override
    public void showProgress(String text) {
        showProgress(true, text);
    }

    @Override
    public void showProgress(int textID) {
        showProgress(getString(textID));
    }

    @Override
    public void showProgress(boolean isShow, String text) {
        // isShow is ignored; every call shows the loading dialog.
        showLoading(text);
    }

    @Override
    public void showToast(String msg) {
        // Toasts are skipped when the fragment is not added or is being removed.
        if (getStatus()) {
            getBaseActivity().showToast(msg);
        }
    }

    @Override
    public void showToast(int textid) {
        showToast(getString(textid));
    }

    private boolean getStatus() {
        return isAdded() && !isRemoving();
    }

    @Override
    public float getSizeInDp() {
        // AndroidAutoSize scales this fragment as if the screen width were 400 dp.
        return 400;
    }

    @Override

    public boolean isBaseOnWidth() {
        return true;
    }

    /**
     * startAsync 异步操作(RXjava)
     *
     * @param observable
     * @param observer
     * @param <T>
     */
    @Override
    public <T> void startAsync(final Observable<T> observable, final Observer<T> observer) {
        // Work runs on the io scheduler, results arrive on the main thread, and bind() stops
        // delivery when the matching lifecycle event comes.
        observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bind())
                .subscribe(observer);
    }

    /**
     * startDelayAsync 跟据延时时间调用方法
     *
     * @param delaySeconds
     * @param unit
     * @param observer
     */
    @Override
    public void startDelayAsync(long delaySeconds, TimeUnit unit, final Observer<Long> observer) {
        // The timer emits a single 0L after the delay and completes; the unit, not the parameter
        // name, decides the time scale.
        Observable<Long> timer = Observable.timer(delaySeconds, unit);
        startAsync(timer, observer);
    }


    /**
     * startIntervalAsync 定时异步调用
     *
     * @param delayTime
     * @param unit
     * @param observer
     */
    @Override
    public void startIntervalAsync(final long delayTime, TimeUnit unit, Observer<Long> observer) {
        // Emits 0, 1, 2, and so on every delayTime, the first after one period, until the
        // lifecycle binding ends it.
        Observable<Long> interval = Observable.interval(delayTime, unit);
        startAsync(interval, observer);
    }

    // The older screens' API (fragment/): as BaseActivity's, with the host as mContext, the view as
    // getContentView(), and a title bar of their own (initTitle first).
    protected final String TAG = getClass().getSimpleName();
    /**
     * Set in onAttach, which requires the host to be a FragmentActivity.
     */
    protected FragmentActivity mContext;
    protected RetrofitService mRetrofitService;
    protected String mToken;
    private final List<Call<?>> mCalls = new ArrayList<>();
    private QMUIRelativeLayout mQrlTitle;
    private TextView mTvTitle;

    protected int initLayout() {
        return 0;
    }

    protected void initData() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = (FragmentActivity) context;
    }

    protected View getContentView() {
        return mLayoutView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent event) {
    }

    /**
     * Registered calls are cancelled in onDestroyView.
     */
    protected void addCallToCancelList(Call<?> call) {
        mCalls.add(call);
    }

    protected void showNetErrorModal() {
        showNetErrorModal(getString(R.string.str_network_error));
    }

    protected void showNetErrorModal(String msg) {
        // Loading is hidden first so the failure hint is not stacked with the spinner.
        hideLoading();
        showModal(ICON_FAIL, msg);
    }

    protected void closeKeyboard() {
        // With no focused view there is no window token, so the keyboard is left alone.
        View focus = mContext.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    protected void initTitle() {
        // Needs mLayoutView, so it can run from initView at the earliest, and the layout must
        // contain qrl_title and tv_title or the title setters below fail on null.
        mQrlTitle = mLayoutView.findViewById(R.id.qrl_title);
        mTvTitle = mLayoutView.findViewById(R.id.tv_title);
    }

    protected void setTitle(String title, int textColor) {
        mTvTitle.setText(title);
        mTvTitle.setTextColor(textColor);
    }

    protected void setTitleBackground(int color) {
        mQrlTitle.setBackgroundColor(color);
    }

    protected void removeShadow() {
        mQrlTitle.setRadiusAndShadow(0, 0, 0);
    }

    // Room for a status bar drawn over the title (a full-screen host).
    protected void setTitlePaddingTop(int px) {
        // Only the top padding changes; left, right and bottom are kept.
        mQrlTitle.setPadding(mQrlTitle.getPaddingLeft(), px, mQrlTitle.getPaddingRight(), mQrlTitle.getPaddingBottom());
    }
}
