/*
 * Shows the user's invite screen and shares an invite webpage through the WeChat SDK. initView
 * requests the invite data through UserApi and hands the response to PopularizeInfoObserver. It
 * then creates the WeChat API handle, styles the title bar and status bar, and prepares a share
 * dialog with two items. Tapping the invite-friend view opens that dialog. shareWebpage sends a
 * webpage message with a scaled thumbnail to the scene given by index.
 */
package io.cxc.user.ui.user.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import io.cxc.user.R;
import com.kongzue.dialog.v3.ShareDialog;
import com.kongzue.dialog.util.DialogSettings;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.cxc.user.api.UserApi;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.date.AppUtils;
import io.cxc.user.entity.responsebean.UsershareRegisterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 推广
 **/
public class PopularizeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These views are filled in by PopularizeActivity_ViewBinding from the same ids.
     */
    @BindView(2131231220)
    LinearLayout llList;
    @BindView(2131231745)
    TextView tvInviteFrend;
    @BindView(2131231744)
    TextView tvInviteCode;
    @BindView(2131231894)
    TextView tvValid;
    @BindView(2131231743)
    TextView tvInvite;
    @BindView(2131231146)
    ImageView ivQrCode;
    UsershareRegisterBean.DataBean shareData;

    private ShareDialog shareDialog;
    private IWXAPI wxApi;
    /**
     * The values 0 and 1 match the positions of the two share items; in the WeChat SDK, scene 0
     * sends to a chat and 1 to Moments.
     */
    private final int firstIndex = 0;
    private final int secondIndex = 1;

    @Override
    protected int getContentResId() {
        return 2131361860;
    }

    @Override
    public void initView() {
        loadInviteInfo();
        // wxApi must be set before shareWebpage runs, because that method calls sendReq on it.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        initTitle();
        setTitle("推广", getResources().getColor(R.color.white));
        setLeftIcon(2131427476);
        setTitleBackground(getResources().getColor(2131034430));

        tvInviteFrend.setOnClickListener(this);

        // The dialog is only built here; it is shown later from onClick.
        showShareDialog();
        QMUIStatusBarHelper.setStatusBarDarkMode(this);//修改状态栏为深色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();//获取当前界面窗口对象
            // The layout extends under a transparent status bar on Lollipop and newer versions.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);//布局延伸到状态栏下方
            window.setStatusBarColor(Color.TRANSPARENT);//设置状态栏颜色
        }
    }

    @Override
    public void initPresenter() {

    }

    private void loadInviteInfo() {
        startAsync(getService(UserApi.class, this).getShareRegister(), new PopularizeInfoObserver(this, this));
    }


    private void showShareDialog() {
        List<ShareDialog.Item> items = new ArrayList<>();
        // Item order matters: the friend item comes first at position 0 and the Moments item
        // second at position 1.
        items.add(new ShareDialog.Item(this, 2131427396, "微信好友"));
        items.add(new ShareDialog.Item(this, 2131427395, "微信朋友圈"));

        shareDialog = ShareDialog.build(this);
        shareDialog.setStyle(DialogSettings.STYLE.STYLE_IOS);
        shareDialog.setTitle("分享");
        shareDialog.setItems(items);
        shareDialog.setOnItemClickListener(new PopularizeShareDialogListener(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131231745:
                if (shareDialog != null)
                    shareDialog.show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (shareDialog != null)
            shareDialog = null;
    }

    private String buildTransaction(String type) {
        // Builds a request id from the type plus the current time in milliseconds, such as
        // "webpage" followed by the time; a null type gives only the time.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    final void shareWebpage(String title, String content, String address, int index) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = address;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = content;

        // The decoded drawable is scaled to 150 by 150 pixels and the full-size bitmap is
        // recycled, leaving only the scaled copy to encode as thumbData.
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), 2131427381);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 150, 150, true);
        thumb.recycle();
        msg.thumbData = AppUtils.bitmapToBytes(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // index is passed straight through as the WeChat scene, so the caller chooses chat or
        // Moments.
        req.scene = index;
        wxApi.sendReq(req);
    }
}
