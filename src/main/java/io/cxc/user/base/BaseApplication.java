/*
 * Application that stores itself as a static instance in onCreate and sets up the map SDK, crash
 * reporting, logging, the city list, a job queue and the click interval. It also holds
 * process-wide settings read by other code: the server base URL chosen from the app name, an
 * optional upload host and image host, and the login result. getContext returns null until
 * onCreate has stored the instance.
 */
package io.cxc.user.base;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.orhanobut.logger.Logger;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;
import com.birbit.android.jobqueue.log.CustomLogger;
import io.cxc.user.R;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;

import io.cxc.user.date.RegionDataProvider;
import io.cxc.user.entity.merchants.NewCityBean;
import io.cxc.user.entity.responsebean.WeChatLoginBean;
import io.cxc.user.tool.click.DoubleClickConfig;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class BaseApplication extends Application {

  private static BaseApplication mInstance;
  private JobManager jobManager;
  private WeChatLoginBean weChatLoginBean;//微信登陆后返回的信息
  /**
   * Filled once in onCreate by RegionDataProvider.loadCities.
   */
  public static ArrayList<NewCityBean> cityOnes;//存放城市数据列表
  private String AppUrl ;//域名
  private String uploadHost;//七牛上传地址（host:port），为空时由七牛自动选区
  private String imageHost;//图片地址前缀，为空时用代码里的图片域名
  public static Context getContext(){
    return mInstance;
  }
  /**
   * Once onCreate has run, this returns the running application object stored there.
   */
  public static BaseApplication getInstance() {
    if (mInstance == null) {
      synchronized (BaseApplication.class) {
        if (mInstance == null) {
          mInstance = new BaseApplication();
        }
      }
    }
    return mInstance;
  }
  /**
   * Builds a job queue that runs 1 to 3 consumers. A consumer is added for every 3 waiting jobs,
   * and idle consumers above the minimum stop after 120 seconds. The logger drops every message
   * even though it reports debug as enabled.
   */
  private void configureJobManager() {
    Configuration.Builder builder = new Configuration.Builder(this);
    builder.customLogger(new CustomLogger() {
      private final static String TAG = "JOBS";

      @Override
      public void d(String text, Object... args) {
      }

      @Override
      public void e(Throwable t, String text, Object... args) {
      }

      @Override
      public void e(String text, Object... args) {
      }

      @Override
      public void v(String text, Object... args) {

      }

      @Override
      public boolean isDebugEnabled() {
        return true;
      }
    });
    builder.minConsumerCount(1);
    builder.maxConsumerCount(3);
    builder.loadFactor(3);
    builder.consumerKeepAlive(120);
    Configuration config = builder.build();
    jobManager = new JobManager(config);
  }
  private void initBaiduMap(){
    SDKInitializer.initialize(this);
    // Sets up the map SDK and makes it use GCJ02 coordinates.
    SDKInitializer.setCoordType(CoordType.GCJ02);
  }
  // 解决android开发输出Accessing hidden method错误
  private void disableAPIDialog() {
    // 若API < 28 直接返回
    if (Build.VERSION.SDK_INT < 28) {
      return;
    }
    try {
      // Uses reflection to set ActivityThread.mHiddenApiWarningShown, so the platform treats its
      // hidden-API warning as already shown. Any reflection failure is only printed, and startup
      // carries on.
      Class clazz = Class.forName("android.app.ActivityThread");
      Method currentActivityThread = clazz.getDeclaredMethod("currentActivityThread");
      currentActivityThread.setAccessible(true);
      Object activityThread = currentActivityThread.invoke(null);
      Field mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown");
      mHiddenApiWarningShown.setAccessible(true);
      mHiddenApiWarningShown.setBoolean(activityThread, true);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  @Override
  public void onCreate() {
    super.onCreate();
    disableAPIDialog();
    initBaiduMap();
    mInstance=this;
    // Turns off the automatic upgrade check; it is set before Bugly.init so that it applies from
    // the first start.
    Beta.autoCheckUpgrade = false;
    Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);//bugly 日志收集平台
    Logger.addLogAdapter(new com.orhanobut.logger.AndroidLogAdapter());
    cityOnes = RegionDataProvider.loadCities(this, "package.json");//需要导入的城市列表
    configureJobManager();

    // The base URL depends on the app_name string, so builds with different names use different
    // servers; setAppUrl can replace it later.
    setUrl();

    DoubleClickConfig.setInterval(500);//防重复点击间隔
  }
  private void setUrl() {
    if(getResources().getString(R.string.app_name).equals("示例支付")){
      AppUrl= "https://service-one.example/";
    }else {
      AppUrl = "http://service-two.example/";
    }
  }
  public String getAppUrl() {
    return AppUrl;
  }
  public JobManager getJobManager() {
    return jobManager;
  }

  public WeChatLoginBean getWeChatLoginBean() {
    return weChatLoginBean;
  }

  public void setWeChatLoginBean(WeChatLoginBean weChatLoginBean) {
    this.weChatLoginBean = weChatLoginBean;
  }
  public void setAppUrl(String url){
    AppUrl = url;
  }
  public String getUploadHost() {
    return uploadHost;
  }
  public void setUploadHost(String host) {
    // A null host turns the library's log upload back on; any other value, even an empty one,
    // turns it off.
    uploadHost = host;
    // 指定了上传地址时，七牛的上传日志也不再发往七牛
    com.qiniu.android.collect.Config.isUpload = host == null;
  }
  /** The prefix of a relative image address: the set image host, else the code's own. */
  public String getImageHost(String codeHost) {
    return imageHost == null ? codeHost : imageHost;
  }
  public void setImageHost(String host) {
    imageHost = host;
  }
}
