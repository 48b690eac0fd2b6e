/*
 * Fills the invite screen from the share-registration response. It stores the data on the activity
 * for later sharing, shows the invited and valid counts and the invite code, and draws a QR code
 * of the invite URL. A progress indicator is shown from subscription until completion.
 */
package io.cxc.user.ui.user.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.uuzuche.lib_zxing.activity.CodeUtils;

import io.cxc.user.base.IBaseView;
import io.cxc.user.date.DimenUtils;
import io.cxc.user.entity.responsebean.UsershareRegisterBean;
import io.cxc.user.net.BaseObserver;
import io.reactivex.disposables.Disposable;

class PopularizeInfoObserver extends BaseObserver<UsershareRegisterBean> {
    final PopularizeActivity activity;

    PopularizeInfoObserver(PopularizeActivity activity, IBaseView iBaseView) {
        super(iBaseView);
        this.activity = activity;
    }

    @Override
    public void onNext(UsershareRegisterBean usershareRegisterBean) {
        // With null data the views keep their earlier text and shareData stays as it was, so
        // before any data arrives the share dialog does nothing.
        if (usershareRegisterBean.getData() != null) {
            activity.shareData = usershareRegisterBean.getData();
            activity.tvInvite.setText(usershareRegisterBean.getData().getAll_peoples() + "位");
            activity.tvValid.setText(usershareRegisterBean.getData().getValid_people() + "位");
            // Appending an empty string turns the code into text whatever its type, and shows
            // "null" when the code is missing.
            activity.tvInviteCode.setText(usershareRegisterBean.getData().getInvite_code() + "");
            Bitmap logo = BitmapFactory.decodeResource(activity.getResources(), 2131427381);
            // The QR image is 200 by 200 dp, converted to pixels for this device, and the decoded
            // bitmap is passed in as its logo.
            Bitmap mBitmap1 = CodeUtils.createImage(usershareRegisterBean.getData().getInvite_url(),
                    DimenUtils.dp2px(activity, 200F), DimenUtils.dp2px(activity, 200F), logo);
            activity.ivQrCode.setImageBitmap(mBitmap1);
        }
    }

    @Override
    public void onComplete() {
        activity.hideProgress();
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        activity.showProgress(2131558489);
    }
}
