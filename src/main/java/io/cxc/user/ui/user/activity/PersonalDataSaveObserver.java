/*
 * Reacts to the result of saving personal data. onSubscribe shows a progress indicator. onNext
 * confirms success, posts RegisterSuccessEvent, reloads the profile and clears all six edit flags.
 * onComplete hides the indicator.
 */
package io.cxc.user.ui.user.activity;

import android.widget.Toast;

import io.cxc.user.base.IBaseView;
import io.cxc.user.entity.event.RegisterSuccessEvent;
import io.cxc.user.entity.responsebean.BaseResultBean;
import io.cxc.user.net.BaseObserver;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

class PersonalDataSaveObserver extends BaseObserver<BaseResultBean> {
    final PersonalDataActivity activity;

    PersonalDataSaveObserver(PersonalDataActivity activity, IBaseView iBaseView) {
        super(iBaseView);
        this.activity = activity;
    }

    @Override
    public void onNext(BaseResultBean baseResultBean) {
        Toast.makeText(activity, "修改成功！", Toast.LENGTH_SHORT).show();
        EventBus.getDefault().post(new RegisterSuccessEvent());
        activity.loadPersonalData();
        // Clearing the flags lets PersonalDataExitListener finish the screen without asking for
        // confirmation.
        activity.avatarChanged = false;
        activity.birthdayChanged = false;
        activity.nicknameChanged = false;
        activity.cityChanged = false;
        activity.genderChanged = false;
        activity.signatureChanged = false;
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
