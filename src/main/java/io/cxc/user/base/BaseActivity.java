/*
 * Base screen for the app's activities. onCreate sets the layout, status bar, ButterKnife
 * bindings, presenter and views in a fixed order, then pushes the screen onto ActivityStack;
 * finish and onDestroy take it off again. Screens whose initLayout is non-zero also get a Retrofit
 * service, the saved token and EventBus registration before their layout is set, and initData runs
 * for them before initView. Loading and hint dialogs, toasts and title bar setters carry out the
 * IBaseView calls from presenters. The title bar views are found only by initTitle, so a subclass
 * must call it before any title or right-button setter.
 */
package io.cxc.user.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.lzy.imagepicker.bean.ImageItem;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.cxc.user.R;
import io.cxc.user.ui.main.activity.MainActivity;
import io.cxc.user.app.ActivityStack;
import io.cxc.user.app.RetrofitClient;
import io.cxc.user.date.AppUtils;
import io.cxc.user.date.SpUtils;
import io.cxc.user.eventbus.MessageEvent;
import io.cxc.user.httpservice.RetrofitService;
import io.cxc.user.date.DimenUtils;
import io.cxc.user.date.ImagePicker;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * Extends RxAppCompatActivity so that bindToLifecycle is available to startAsync and to every
 * timer built on it.
 */
public abstract class BaseActivity extends RxAppCompatActivity
    implements IBaseView, CustomAdapt {

  /**
   * Reused across showLoading calls while the tip word stays the same; mLastLoadingWord holds the
   * word it was built with.
   */
  protected QMUITipDialog mLoadingDialog;
  protected String mLastLoadingWord = "";
  /**
   * Starts true and is set false in onDestroy, so dialogs are no longer shown on a destroyed
   * screen.
   */
  private boolean mIsShow = true;
  private TextView mTvBack;
  public LinearLayout mLlBack;//整个里面的控件 左边
  protected ImageView tempImageView;
  private TextView mTvTitle;
  private QMUIRelativeLayout mQrlTitle;
  private TextView mTvRight;
  protected ImageView mIvRight;
  private ImageView mIvBack;
  private LinearLayout mLlRight;
  private ProgressDialog mProgressDialog;
  /**
   * Holds only the latest toast; each showToast replaces the reference without cancelling the one
   * before.
   */
  private Toast toast;//提示
  /**
   * Presenter that picked images are forwarded to; while it is null, onMessageEvent ignores image
   * pick events.
   */
  private BasePresenter basePresenter;

  //通过getService获取接口
  public <T> T getService(Class<T> service, Context context) {
    // Delegates to the shared RetrofitClient; initOlder uses it to build mRetrofitService.
    return RetrofitClient.getInstance().createService(service, context);
  }

  //获取状态栏高度
  public int getStatusBarHeight() {
    int result = 0;
    // getIdentifier returns 0 when the platform has no such dimen, so the height then falls back
    // to 0 instead of failing.
    int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
    if (resourceId > 0) {
      result = getResources().getDimensionPixelSize(resourceId);
    }
    return result;
  }

  protected TextView getTvCountDownView() {
    // Null until initTitle has looked up tv_countDown in the layout.
    return mTvCountDown;
  }

  private TextView mTvCountDown;

  /**
   * 是否设置状态栏颜色
   */
  public boolean isImmersion() {
    // A subclass that returns false skips initStatusBar's light-mode and colour setup.
    return true;
  }

  //布局的id
  protected int getContentResId() {
    // Defaults to initLayout, so older screens only override that. onCreate passes this id to
    // setContentView unless setBinding(true) was called before super.onCreate.
    return initLayout();
  }

  //初始化Presenter
  public void initPresenter() {
  }

  //初始化视图
  protected void initView() {
  }

  //退回
  public void backHome() {
    // finish is overridden below, so this screen also leaves ActivityStack before the others are
    // closed.
    finish();
    // Finishes this screen, then every tracked activity except MainActivity ones, leaving that
    // screen on top.
    ActivityStack.getInstance().finishAllExcept(MainActivity.class);
  }

  //回到首页
  public void goHome() {
    // Same as backHome, except that the soft keyboard is hidden before finishing.
    AppUtils.hideKeyboard(this);
    finish();
    ActivityStack.getInstance().finishAllExcept(MainActivity.class);
  }

  @Override
  public void close() {
    finish();
    // Sets a custom exit transition; it is called right after finish so that it applies to this
    // closing.
    overridePendingTransition(2130772019, 2130772020);
  }

  @Override
  public void finish() {
    super.finish();
    // Every finish path, including close, backHome and goHome, removes the screen from
    // ActivityStack; onDestroy removes it again.
    ActivityStack.getInstance().removeActivity(this);
  }

  /**
   * Shows a tip dialog with the given icon type and dismisses it after 1.5 seconds. A call made
   * while a hint is still showing is dropped, and only the first dismiss listener is used; it
   * fires when the timer closes the dialog.
   */
  public void showModal(int type, String msg, DialogInterface.OnDismissListener... listener) {
    if (mHintDialog != null && mHintDialog.isShowing()) {
      return;
    }
    QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
    builder.setIconType(type);
    builder.setTipWord(msg);
    mHintDialog = builder.create();
    if (listener.length > 0) {
      mHintDialog.setOnDismissListener(listener[0]);
    }
    // While the screen is hidden or finishing, the dialog is still built and the timer still runs;
    // only show is skipped.
    if (mIsShow && !isFinishing()) {
      mHintDialog.show();
    }
    // The timer emits once after 1500 ms and then completes, which is why the dismiss sits in
    // onComplete rather than onNext.
    startDelayAsync(1500, TimeUnit.MILLISECONDS, new Observer<Long>() {
      @Override
      public void onSubscribe(Disposable d) {
      }

      @Override
      public void onNext(Long aLong) {

      }

      @Override
      public void onError(Throwable e) {
      }

      @Override
      public void onComplete() {
        mHintDialog.dismiss();
      }
    });
  }

  private QMUITipDialog mHintDialog;

  /**
   * Icon type codes handed to QMUITipDialog.Builder.setIconType; showNetErrorModal uses ICON_FAIL
   * and showLoading uses ICON_LOADING.
   */
  protected final int ICON_SUCCESS = 2;
  protected final int ICON_FAIL = 3;
  protected final int ICON_INFO = 4;
  protected final int ICON_LOADING = 1;

  //显示Loading
  public void showLoading(String... loadWording) {
    // Only the first argument counts; with none, the tip word is empty.
    String load = loadWording.length == 0 ? "" : loadWording[0];
    // A dialog is built only when none exists or the word has changed. For example,
    // showLoading("A") twice shows the same dialog, while a later showLoading("B") dismisses it
    // and builds another.
    if (mLoadingDialog == null || !TextUtils.equals(mLastLoadingWord, load)) {
      if (mLoadingDialog != null) {
        mLoadingDialog.dismiss();
      }
      QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
      builder.setIconType(ICON_LOADING);
      builder.setTipWord(loadWording.length == 0 ? "" : loadWording[0]);
      mLoadingDialog = builder.create();
      mLastLoadingWord = load;
    }
    // After onDestroy mIsShow is false, so a late call may build the dialog but never shows it.
    if (mIsShow) {
      mLoadingDialog.show();
    }
  }

  //隐藏Loading
  public void hideLoading() {
    // Dismisses but keeps the dialog, so the next showLoading with the same word reuses it.
    if (mLoadingDialog != null) {
      mLoadingDialog.dismiss();
    }
  }

  @Override
  public void showProgress(boolean isShow, String loadingMsg) {
    // isShow is ignored; every showProgress overload ends in showLoading with the message.
    showLoading(loadingMsg);
  }

  @Override
  public void showProgress(int i) {
    // Resolves the string resource id, then goes through the String overload.
    showProgress(getString(i));
  }

  @Override
  public void hideProgress() {
    hideLoading();
  }

  @Override
  public void showProgress(String loadingMsg) {
    showProgress(true, loadingMsg);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A non-zero initLayout marks an older screen, and only those run initOlder and initData.
    boolean older = initLayout() != 0;
    if (older) {
      initOlder();
    }
    // Screens using data binding call setBinding(true) before super.onCreate and set their own
    // content view, so this step is skipped for them.
    if (!isUseDataBinding) {
      setContentView(getContentResId());
    }
    initStatusBar();
    // Binds after setContentView, because ButterKnife looks up views in the inflated layout.
    ButterKnife.bind(this);
    // initPresenter runs before initData and initView, so both can use the presenter.
    initPresenter();
    if (older) {
      initData();
    }
    initView();

    // The screen joins ActivityStack only after all setup has run.
    ActivityStack.getInstance().pushActivity(this);
  }

  private boolean isUseDataBinding = false;

  public void setBinding(boolean useDataBinding) {
    isUseDataBinding = useDataBinding;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Cleared before hideLoading so that later showLoading or showModal calls do not show anything
    // on this screen.
    mIsShow = false;
    hideLoading();
    ActivityStack.getInstance().removeActivity(this);
    // Cancels every Retrofit call registered through addCallToCancelList.
    for (Call<?> call : mCalls) {
      call.cancel();
    }
      // Checked because only screens that ran initOlder, or subclasses that registered themselves,
      // are registered.
      if (EventBus.getDefault().isRegistered(this)) {
        EventBus.getDefault().unregister(this);
      }
  }

  /**
   * Called only while this screen is registered with EventBus. It takes the first picked image and
   * passes its path and the event code to the presenter for compression; an empty pick or a null
   * presenter is ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(com.lzy.imagepicker.bean.ImagePickEvent event) {

    ArrayList<ImageItem> images = event.getItems();
    if (images != null && images.size() > 0 ) {
      if(getBasePresenter() != null) {


        imgCompress(getBasePresenter(), images.get(0).path, this, this, event.getCode());

      }
    }
  }

  @Override
  public void imgCompress(BasePresenter basePresenter, String path, Activity activity,
      IBaseView iBaseView, int i) {
    // Delegates to the given presenter; onMessageEvent passes this activity both as the Activity
    // and as the IBaseView.
    basePresenter.imgCompress(path, activity, iBaseView, i);
  }

  protected String getRightText() {
    // Like every title bar helper below, this needs initTitle to have run, because mTvRight is
    // found there.
    return mTvRight.getText().toString();
  }

  /**
   * Overload beside Activity.setTitle(CharSequence); it writes to the custom title bar text, not
   * to the window title.
   */
  public void setTitle(String title) {
    mTvTitle.setText(title);
  }

  public void viewNoContinuousClick(View v) {
  }

  protected void setTitle(String title, int textColor) {
    setTitle(title);
    setBaseTitleColor(textColor);
  }
  protected void setBaseTitleColor(int textColor){
    mTvTitle.setTextColor(textColor);
  }
  protected void setTitleBackground(int resBg) {
    // The value goes to setBackgroundColor, so it must be a colour value, not a resource id.
    mQrlTitle.setBackgroundColor(resBg);
  }

  //移除阴影
  protected void removeShadow() {
    // Zero radius, elevation and shadow alpha leave the title bar flat.
    mQrlTitle.setRadiusAndShadow(0, 0, 0);
  }

  /**
   * Each combined overload is built from the single-purpose setRight forms. The click listener
   * goes on the whole right area mLlRight, so it covers both the text and the icon.
   */
  protected void setRight(String right, int textColor, View.OnClickListener listener) {
    setRight(right);
    setRight(textColor);
    setRight(listener);
  }

  protected void setRight(String right, int textColor) {
    setRight(right);
    setRight(textColor);
  }

  protected void setRight(String right, View.OnClickListener listener) {
    setRight(right);
    setRight(listener);
  }

  protected void setRightSize(float fontSize) {
    mTvRight.setTextSize(fontSize);
  }

  protected void setRight(String right) {
    mTvRight.setText(right);
  }

  protected void setRight(int textColor) {
    mTvRight.setTextColor(textColor);
  }

  protected void setRightBack(int backAsset) {
    // Sets the right text to 6sp, converted to pixels, and pads it 10dp left and right and 3dp top
    // and bottom, so the text sits inside the background drawable.
    mTvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.spToPx(this, 6));
    mTvRight.setPadding(DimenUtils.dpToPx(this, 10), DimenUtils.dpToPx(this, 3),
        DimenUtils.dpToPx(this, 10), DimenUtils.dpToPx(this, 3));
    mTvRight.setBackgroundResource(backAsset);
  }

  protected void setLeft(String left) {
    mTvBack.setText(left);
  }

  protected void setLeft(int textColor) {
    mTvBack.setTextColor(textColor);
  }
  public void setRightIcon(Drawable drawable) {
    // This class never hides the right icon again after this.
    mIvRight.setVisibility(View.VISIBLE);
    mIvRight.setImageDrawable(drawable);
  }
  protected void setRightIcon(Drawable drawable, View.OnClickListener listener) {
    mIvRight.setVisibility(View.VISIBLE);
    mIvRight.setImageDrawable(drawable);
    setRight(listener);
  }
  protected void setRight(View.OnClickListener listener) {
    mLlRight.setOnClickListener(listener);
  }
  protected void setLeftIcon(int resId){
    mIvBack .setImageResource(resId);
  }
  protected void setLeftIconIsVisible(boolean state){
    if(state) mIvBack.setVisibility(View.VISIBLE);
    else mIvBack.setVisibility(View.GONE);
  }
  public void setBackVisibility(boolean visible) {
    // Hides the whole back area, text and icon together, unlike setLeftIconIsVisible, which
    // affects only the icon.
    mLlBack.setVisibility(visible ? View.VISIBLE : View.GONE);
  }
  public void startActivity(Class<?> cls, Bundle extras) {
    android.content.Intent intent = new android.content.Intent(this, cls);
    // extras may be null; the intent then carries no extras.
    if (extras != null) intent.putExtras(extras);
    startActivity(intent);
  }
  protected void setRight(String right, Typeface typeface, View.OnClickListener listener) {
    setRight(right);
    mTvRight.setTypeface(typeface);
    setRight(listener);
  }


  @Override
  public void showToast(int msg) {
    showToast(getString(msg));
  }

  @Override
  public void showToast(String msg) {
    // No toast is shown while the screen is finishing.
    if (isFinishing()) {
      return;
    }
    toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
    toast.show();
  }

  @Override
  public void setTitleColor(int color) {
    mTvTitle.setTextColor(color);
  }

  @Override
  public <T> void startAsync(Observable<T> source, Observer<T> observer) {
    // The source subscribes and unsubscribes on the io scheduler, and the observer is called on
    // the main thread. bind() ends the stream at the lifecycle event opposite to the one in which
    // it was subscribed, for example onDestroy for a call made in onCreate.
    source.subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(this.<T>bind())
        .subscribe(observer);
  }

  @Override
  public void startDelayAsync(long delay, TimeUnit unit, Observer<Long> observer) {
    // Observable.timer emits a single 0 after the delay, then completes.
    startAsync(Observable.timer(delay, unit), observer);
  }

  @Override
  public void startIntervalAsync(long delay, TimeUnit unit, Observer<Long> observer) {
    // Despite its name, delay is the period: interval emits 0, 1, 2 and so on, the first after one
    // period, until the lifecycle binding ends it.
    startAsync(Observable.interval(delay, unit), observer);
  }

  @Override
  public <T> LifecycleTransformer<T> bind() {
    return bindToLifecycle();
  }

  @Override
  public boolean isBaseOnWidth() {
    return true;
  }

  @Override
  public float getSizeInDp() {
    // Together with isBaseOnWidth, this makes the screen-size adapter treat the screen width as
    // 400 dp.
    return 400;
  }

  @Override
  public Context getContext() {
    return this;
  }

  @Override
  public void hideProgressDelay() {
    // The loading dialog is hidden 500 ms later, in onNext, which receives the timer's single
    // item.
    startDelayAsync(500, TimeUnit.MILLISECONDS, new DisposableObserver<Long>() {
      @Override
      public void onNext(Long aLong) {
        hideLoading();
      }

      @Override
      public void onError(Throwable e) {

      }

      @Override
      public void onComplete() {

      }
    });
  }



  /**
   * 选择图片后将选择图片显示在这个控件上
   */
  public void setTempImageView(ImageView tempImageView) {
    this.tempImageView = tempImageView;
  }
  public ImageView getTempImageView() {
    return tempImageView;
  }

  @Override
  public void setTempImg(String s) {
    // Without a target view, the picked image is not shown anywhere.
    if (this.tempImageView != null){
      ImagePicker.loadImageWithPlaceholder(this, s, this.tempImageView);
    }
  }

  // 获取BasePresenter
  public BasePresenter getBasePresenter() {
    return basePresenter;
  }
  // 设置BasePresenter
  public void setBasePresenter(BasePresenter basePresenter) {
    this.basePresenter = basePresenter;
  }

  public void initStatusBar() {
    if (isImmersion()) {
      initStatsBarColor();

    }
  }

  public void initStatsBarColor() {
    initStatsBarColor(0);
  }

  /**
   * colorId 为 0 时使用默认颜色
   */
  public void initStatsBarColor(int colorId) {
    // Both branches put the status bar in light mode. A colorId of 0 picks the app's default
    // colour resource, and any other value is used as a colour resource id. Below Lollipop, only
    // the light mode is applied.
    if (colorId == 0) {
      QMUIStatusBarHelper.setStatusBarLightMode(this);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, 2131034241));
      }
    } else {
      QMUIStatusBarHelper.setStatusBarLightMode(this);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, colorId));
      }
    }
  }

  //输入框失去焦点时：去除输入法
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // An activity receives only touches that no view consumed. On each such ACTION_DOWN, the
    // keyboard is hidden from the focused view's window.
    InputMethodManager inputManager = (InputMethodManager) this.getSystemService(
        Context.INPUT_METHOD_SERVICE);
    if (inputManager != null && event.getAction() == MotionEvent.ACTION_DOWN) {
      if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
        inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
            InputMethodManager.HIDE_NOT_ALWAYS);
      }
    }
    return super.onTouchEvent(event);
  }

  /**
   * Subclasses call this after setContentView, and only with layouts that contain the title bar
   * ids; the title setters rely on the fields set here. It also repeats the default status bar
   * setup.
   */
  protected void initTitle() {
    QMUIStatusBarHelper.setStatusBarLightMode(this);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      getWindow().setStatusBarColor(ContextCompat.getColor(this, 2131034241));
    }
    mQrlTitle = (QMUIRelativeLayout) findViewById(R.id.qrl_title);
    mTvTitle = (TextView) findViewById(R.id.tv_title);
    mLlRight = (LinearLayout) findViewById(R.id.ll_right);
    mTvRight = (TextView) findViewById(R.id.tv_right);
    mIvRight = (ImageView) findViewById(R.id.iv_right);
    mIvBack = (ImageView) findViewById(R.id.iv_back);
    mTvBack = (TextView) findViewById(R.id.tv_back);
    mTvCountDown = (TextView) findViewById(R.id.tv_countDown);
    mLlBack = (LinearLayout) findViewById(R.id.ll_back);
    mLlBack.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Calling BaseActivity.super skips any onBackPressed override in the subclass and runs
            // the inherited back handling directly.
            BaseActivity.super.onBackPressed();
          }
        });

  }


  // The older screens' API (activity/): they give their layout by initLayout, read their extras in
  // initData (before initView), talk to the server through mRetrofitService with the session
  // token mToken, and get the MessageEvents they subscribe to without registering themselves.
  protected final String TAG = getClass().getSimpleName();
  protected RetrofitService mRetrofitService;
  /**
   * Read once in initOlder, so a token saved later is not seen by this screen until it is created
   * again.
   */
  protected String mToken;
  private final List<Call<?>> mCalls = new ArrayList<>();

  protected int initLayout() {
    return 0;
  }

  protected void initData() {
  }

  private void initOlder() {
    // Registration happens here, so older screens must not register with EventBus again
    // themselves.
    mRetrofitService = getService(RetrofitService.class, this);
    // A missing token reads as an empty string.
    mToken = (String) SpUtils.get(this, "TOKEN", "");
    EventBus.getDefault().register(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessage(MessageEvent event) {
  }

  // Cancelled in onDestroy, so no answer reaches a closed screen.
  protected void addCallToCancelList(Call<?> call) {
    mCalls.add(call);
  }

  protected void showNetErrorModal() {
    showNetErrorModal(getString(R.string.str_network_error));
  }

  protected void showNetErrorModal(String msg) {
    // Hides the loading dialog first, then shows a fail hint that closes itself after 1.5 s, as
    // showModal does.
    hideLoading();
    showModal(ICON_FAIL, msg);
  }

  protected void setStateBarColor(int color) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // Takes a colour value rather than a resource id, unlike initStatsBarColor(int); below
      // Lollipop, nothing changes.
      getWindow().setStatusBarColor(color);
    }
  }

  protected int dp2px(int dp) {
    return DimenUtils.dpToPx(this, dp);
  }
}
