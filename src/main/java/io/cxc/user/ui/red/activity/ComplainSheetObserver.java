package io.cxc.user.ui.red.activity;

import io.cxc.user.base.IBaseView;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.responsebean.GetComplainInfoBean;
import io.cxc.user.widget.ActionSheetDialog;
import io.reactivex.disposables.Disposable;

/**
 * Builds the complaint action sheet from up to four reasons in the response.
 */
class ComplainSheetObserver extends BaseObserver<GetComplainInfoBean> {

    final RedPacketInfoActivity activity;

    ComplainSheetObserver(RedPacketInfoActivity activity, IBaseView baseView) {
        super(baseView);
        this.activity = activity;
    }

    @Override
    public void onNext(GetComplainInfoBean value) {
        ActionSheetDialog dialog = new ActionSheetDialog(activity);

        dialog.build();
        // The back key does not close the sheet, but a touch outside it does.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setTitle("投诉");

        // A reason is added only when its text is non-empty. Each one passes its fixed index, 1 to
        // 4, to loadGrabRecords, so the indexes stay the same when earlier reasons are skipped.
        if (value.getData().get_$1() != null && !value.getData().get_$1().isEmpty()) {
            dialog.addSheetItem(value.getData().get_$1(), ActionSheetDialog.SheetItemColor.LightWhite,
                    item -> activity.loadGrabRecords(1));
        }

        if (value.getData().get_$2() != null && !value.getData().get_$2().isEmpty()) {
            dialog.addSheetItem(value.getData().get_$2(), ActionSheetDialog.SheetItemColor.LightWhite,
                    item -> activity.loadGrabRecords(2));
        }

        if (value.getData().get_$3() != null && !value.getData().get_$3().isEmpty()) {
            dialog.addSheetItem(value.getData().get_$3(), ActionSheetDialog.SheetItemColor.LightWhite,
                    item -> activity.loadGrabRecords(3));
        }

        if (value.getData().get_$4() != null && !value.getData().get_$4().isEmpty()) {
            dialog.addSheetItem(value.getData().get_$4(), ActionSheetDialog.SheetItemColor.LightWhite,
                    item -> activity.loadGrabRecords(4));
        }

        dialog.show();
    }

    @Override
    public void onComplete() {
        activity.hideProgress();
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.showProgress(2131558489);
    }
}
