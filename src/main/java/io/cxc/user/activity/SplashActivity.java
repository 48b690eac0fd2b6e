/*
 * Runs the startup screen. Once the location and storage permissions are granted, it asks the
 * server for the latest version. It then checks for a saved token, asks the server whether that
 * token is still valid, and after a two-second delay opens either the main screen or the login
 * screen. Permission results come back through EasyPermissions callbacks, and the request code
 * decides whether a grant resumes the version check or starts the APK download. The update path
 * runs from the update dialog to the progress dialog held in mDownloadDialog, then the download,
 * then the install step. On Android 8 and above, that step may pass through the unknown-sources
 * settings screen and return via onActivityResult. mFilePath is written when the download
 * completes and read when installing.
 */
package io.cxc.user.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.qmuiteam.qmui.util.QMUIPackageHelper;
import com.qmuiteam.qmui.widget.QMUIProgressBar;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import io.cxc.user.R;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.entity.BaseRequestBean;
import io.cxc.user.bean.LatestVersionBean;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @description : 启动页活动
 */
public class SplashActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Request code for the startup permission set; onPermissionsGranted treats any code other than
     * REQUEST_PERMISSION as this one and resumes the version check.
     */
    private static final int LOCATION_CODE = 1;

    //所需权限
    private String[] mPermissions = {"android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * mLocalVersion holds the installed version name read in initView; mFilePath is the downloaded
     * APK path, set in the download completed callback and read by openApk; mDownloadLink is the
     * URL handed to the downloader.
     */
    private String mLocalVersion, mFilePath, mDownloadLink;
    /**
     * Progress dialog created by showDownloadDialog; the progress, success and failure callbacks
     * look up views in it or dismiss it, so it has to be shown before a download starts, as both
     * dialog actions do.
     */
    private QMUIDialog mDownloadDialog;
    /**
     * Request code for the storage-only permission asked before downloading; a grant under this
     * code goes straight to downloadFile.
     */
    private final int REQUEST_PERMISSION = 0x11;    //请求权限
    /**
     * Request code for the unknown-sources settings screen; onActivityResult re-runs the install
     * check when that screen returns RESULT_OK.
     */
    private final int INSTALL_PERMISSION = 0x12;

    @Override
    protected void initView() {
        super.initView();

        // Version name of the installed app, later split on dots and compared with the server's
        // version string.
        mLocalVersion = QMUIPackageHelper.getAppVersion(this);
        Log.d(TAG, "has token: " + !TextUtils.isEmpty(mToken));
        checkLocationPermission();  //检测定位权限
    }

    /**
     * @description : 检测定位权限
     */
    private void checkLocationPermission() {
        // All three permissions must already be held to skip the prompt; otherwise the result
        // comes back through onRequestPermissionsResult to onPermissionsGranted or
        // onPermissionsDenied.
        if (EasyPermissions.hasPermissions(this, mPermissions)) {
            getLatestVersion(); //有权限，获取服务器最新版本号
        } else {
            new PermissionRequest
                    .Builder(this, LOCATION_CODE, mPermissions)
                    .setPositiveButtonText("确定")
                    .setNegativeButtonText("")
                    .setRationale("应用需要以下权限才能正常使用")
                    .setTheme(R.style.SplashDialogTheme)
                    .build();
            EasyPermissions.requestPermissions(this, "应用需要以下权限才能正常使用", LOCATION_CODE, mPermissions);
        }
    }

    /**
     * @description : 获取服务器最新版本号
     */
    private void getLatestVersion() {
        // Each handled outcome of this request (HTTP error, empty body, a code other than 1,
        // network failure, or a completed comparison) ends in checkTokenState, so startup
        // continues to the token check.
        Call<LatestVersionBean> latestVersion = mRetrofitService.getLatestVersion(1);
        addCallToCancelList(latestVersion);
        latestVersion.enqueue(new Callback<LatestVersionBean>() {
            @Override
            public void onResponse(@NonNull Call<LatestVersionBean> call, @NonNull Response<LatestVersionBean> response) {
                if (response.code() != HttpURLConnection.HTTP_OK) {
                    checkTokenState();
                    return;
                }
                LatestVersionBean body = response.body();
                if (body == null) {
                    checkTokenState();
                    return;
                }
                Log.d(TAG, "getLatestVersion: " + body.toString());
                if (body.getCode() != 1) {
                    checkTokenState();
                    return;
                }
                // Takes the first entry as the latest release; both version strings are split on
                // literal dots, e.g. "1.2.3" becomes ["1","2","3"].
                List<LatestVersionBean.DataBean.DatasBean> datas = body.getData().getDatas();
                String[] destVersion = datas.get(0).getVersion().split("\\.");
                String[] localVersion = mLocalVersion.split("\\.");
                // Segments are compared only when both versions have the same count; the loop
                // parses each pair as integers and stops at the first pair that differs, so
                // "1.2.3" against "1.3.0" stops at index 1. Whatever the loop finds, control then
                // continues to checkTokenState.
                if (localVersion.length == destVersion.length) {
                    for (int i = 0; i < localVersion.length; i++) {
                        Integer.parseInt(destVersion[i]);
                        Integer.parseInt(localVersion[i]);
                        if (Integer.parseInt(destVersion[i]) != Integer.parseInt(localVersion[i])) break;
                    }
                }
                checkTokenState();
            }

            @Override
            public void onFailure(@NonNull Call<LatestVersionBean> call, @NonNull Throwable t) {
                t.printStackTrace();
                checkTokenState();
            }
        });
    }

    /**
     * @description : 检测用户token状态
     */
    private void checkTokenState() {
        // Without a stored token the user goes straight to login; otherwise the token is validated
        // against the server first.
        if (TextUtils.isEmpty(mToken)) {    //本地无用户信息
            startToNextActivity(false);
        } else {    //有用户信息，检测有效性
            checkToken();
        }
    }

    /**
     * @description : 显示提醒更新对话框
     */
    private void showUpdateDialog() {
        QMUIDialog.MessageDialogBuilder messageDialogBuilder = new QMUIDialog.MessageDialogBuilder(this);
        messageDialogBuilder.setCancelable(false);
        messageDialogBuilder.setCanceledOnTouchOutside(false);
        messageDialogBuilder.setTitle("提示");
        messageDialogBuilder.setMessage("有新的版本，请更新至最新版本！");
        messageDialogBuilder.addAction("下载更新", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                // The progress dialog is opened before judgePermission so that mDownloadDialog
                // exists when the download callbacks fire; the dialog cannot be cancelled, so this
                // action is its only way out.
                showDownloadDialog();   //进度条对话框
                judgePermission();  //判断权限并开始下载
                dialog.dismiss();
            }
        });
        QMUIDialog messageDialog = messageDialogBuilder.create();
        messageDialog.show();
    }

    /**
     * @description : 展示下载进度对话框
     */
    private void showDownloadDialog() {
        // The layout supplies the qpb_progress bar and tv_progress text that the progress callback
        // looks up; each call replaces the previous instance in mDownloadDialog.
        QMUIDialog.CustomDialogBuilder customDialogBuilder = new QMUIDialog.CustomDialogBuilder(this);
        customDialogBuilder.setCancelable(false);
        customDialogBuilder.setCanceledOnTouchOutside(false);
        customDialogBuilder.setTitle("下载进度");
        customDialogBuilder.setLayout(R.layout.layout_download_progress);
        mDownloadDialog = customDialogBuilder.create();
        mDownloadDialog.show();
    }

    /**
     * @description : 展示下载失败对话框
     */
    private void showDownloadFailDialog() {
        // Closes the progress dialog first; retry opens a fresh one and restarts the permission
        // check and download.
        mDownloadDialog.dismiss();
        QMUIDialog.MessageDialogBuilder messageDialogBuilder = new QMUIDialog.MessageDialogBuilder(this);
        messageDialogBuilder.setCancelable(false);
        messageDialogBuilder.setCanceledOnTouchOutside(false);
        messageDialogBuilder.setTitle("提示");
        messageDialogBuilder.setMessage("下载失败，请重试");
        messageDialogBuilder.addAction("重试", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                showDownloadDialog();   //进度条对话框
                judgePermission();  //判断权限并开始下载
                dialog.dismiss();
            }
        });
        QMUIDialog messageDialog = messageDialogBuilder.create();
        messageDialog.show();
    }

    /**
     * @description : 展示下载成功对话框
     */
    private void showDownloadSuccessDialog() {
        mDownloadDialog.dismiss();
        QMUIDialog.MessageDialogBuilder messageDialogBuilder = new QMUIDialog.MessageDialogBuilder(this);
        messageDialogBuilder.setCancelable(false);
        messageDialogBuilder.setCanceledOnTouchOutside(false);
        messageDialogBuilder.setTitle("提示");
        messageDialogBuilder.setMessage("下载成功");
        messageDialogBuilder.addAction("立即安装", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                // This dialog is not dismissed here, so if the install is abandoned the user can
                // tap install again; the path comes from mFilePath.
                checkInstallPermission();   //安装更新文件
            }
        });
        QMUIDialog messageDialog = messageDialogBuilder.create();
        messageDialog.show();
    }

    /**
     * @description : 开始下载文件
     */
    private void downloadFile() {
        // setForceReDownload makes each attempt fetch the file again to
        // Downloads/CxcUser/update.apk rather than reuse a file already there.
        FileDownloader.setup(this);
        FileDownloader.getImpl().create(mDownloadLink)
                .setPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/CxcUser/update.apk")
                .setForceReDownload(true)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // Percent done from byte counts, e.g. 512 of 2048 bytes gives 0.25 * 100 =
                        // 25, shown on the bar and as "25%".
                        int progress = (int) ((float) soFarBytes / (float) totalBytes * 100f);
                        Log.d(TAG, String.valueOf(progress));
                        QMUIProgressBar progressBar = (QMUIProgressBar) mDownloadDialog.findViewById(R.id.qpb_progress);
                        TextView tvProgress = (TextView) mDownloadDialog.findViewById(R.id.tv_progress);
                        progressBar.setProgress(progress);
                        tvProgress.setText(progress + "%");
                    }

                    // mFilePath is assigned before checkInstallPermission because openApk reads
                    // it; the install flow starts at once, while the success dialog lets the user
                    // start it again.
                    @Override
                    protected void completed(BaseDownloadTask task) {
                        showDownloadSuccessDialog();
                        mFilePath = task.getPath();
                        checkInstallPermission();
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    // Dismisses the progress dialog and offers a retry.
                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        showDownloadFailDialog();
                        Log.d(TAG, "error: 下载失败");
                        e.printStackTrace();
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {

                    }

                    @Override
                    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {

                    }

                    @Override
                    protected void blockComplete(BaseDownloadTask task) {

                    }
                }).start();
    }

    //判断权限
    private void judgePermission() {
        // Only storage write access is needed to save the APK; if it is missing, the grant returns
        // to onPermissionsGranted under REQUEST_PERMISSION, which then starts the download.
        if (EasyPermissions.hasPermissions(this, getNeedPermissions())) {   //判断是否已获取
            downloadFile();
        } else {
            EasyPermissions.requestPermissions(this, "访问存储空间以下载Apk", REQUEST_PERMISSION, getNeedPermissions());
        }
    }

    /**
     * @description : 获取所需权限
     */
    private String[] getNeedPermissions() {
        return new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
    }


//------------------------------------------------------------权限管理-----------------------------------------------------------


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the system result to EasyPermissions, which sorts granted and denied
        // permissions into the two callbacks below.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // A storage grant resumes the download; any other request code is the startup request and
        // resumes the version check.
        if (requestCode == REQUEST_PERMISSION) {
            downloadFile();
            return;
        }
        getLatestVersion(); //有定位权限，获取服务器最新版本号
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // A denial for either request shows a message and closes the activity when the dialog's
        // dismiss listener fires.
        showModal(4, "应用权限不足，无法使用应用", new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the unknown-sources settings screen with RESULT_OK re-runs the check,
        // which installs if the permission is now granted.
        if (resultCode == Activity.RESULT_OK && requestCode == this.INSTALL_PERMISSION) {
            checkInstallPermission();
        }
    }

    /**
     * @description : 检测安装权限
     */
    private void checkInstallPermission() {
        // From Android 8, installing needs the per-app unknown-sources permission; if it is
        // missing, the settings screen is opened instead. Earlier versions install directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean installAllowed = getPackageManager().canRequestPackageInstalls();
            if (installAllowed) { //如果允许安装
                openApk(mFilePath);
            } else {
                openInstallPermission();
            }
        } else {
            openApk(mFilePath);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void openInstallPermission() {
        // Targets the settings page for this package only, using "package:" followed by the
        // package name, and waits for its result under INSTALL_PERMISSION.
        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        this.startActivityForResult(intent, this.INSTALL_PERMISSION);
    }

    /**
     * @description : 安装更新文件
     */
    private void openApk(String path) {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        File file;
        // From Android 7, file URIs cannot be passed to other apps, so the APK is exposed through
        // the FileProvider with authority "io.cxc.user" and the installer gets temporary read
        // access; older versions use a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            file = new File(path);
            uri = FileProvider.getUriForFile(this, "io.cxc.user", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            uri = Uri.fromFile(new File(path));
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        }
        // NEW_TASK lets the package installer start as its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    /**
     * @description : 跳转下一个活动
     */
    private void startToNextActivity(final boolean mShowFlag) {
        // Keeps the splash on screen for two seconds, then opens the main screen for true or the
        // login screen for false, and finishes so back does not return here.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mShowFlag) {    //进入主页面
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                } else {    //进入登录页面
                    startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                }
                finish();
            }
        }, 2000);
    }

    /**
     * @description : 检测用户信息
     */
    private void checkToken() {
        // Asks the server whether mToken is still valid. HTTP errors, an empty body, code -2 and
        // network failure send the user to login; code 1 and any other code open the main screen.
        Call<BaseRequestBean> baseBeanCall = mRetrofitService.userNonePwd(mToken);
        addCallToCancelList(baseBeanCall);
        baseBeanCall.enqueue(new Callback<BaseRequestBean>() {
            @Override
            public void onResponse(@NonNull Call<BaseRequestBean> call, @NonNull Response<BaseRequestBean> response) {
                if (response.code() != HttpURLConnection.HTTP_OK) {
                    startToNextActivity(false);
                    return;
                }
                BaseRequestBean body = response.body();
                if (body == null) {
                    startToNextActivity(false);
                    return;
                }
                if (body.getCode() == 1) {  //成功
                } else if (body.getCode() == -2) {  //登录失效
                    startToNextActivity(false);
                    return;
                }
                //其他情况
                startToNextActivity(true);
            }

            @Override
            public void onFailure(@NonNull Call<BaseRequestBean> call, @NonNull Throwable t) {
                startToNextActivity(false);
                t.printStackTrace();
            }
        });
    }

    /**
     * Layout shown for the splash screen.
     */
    @Override
    protected int initLayout() {
        return R.layout.activity_splash;
    }
}
