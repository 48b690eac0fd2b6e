/*
 * Builds and shows the complaint action sheet from a complaint-info response, showing a progress
 * indicator on subscribe and hiding it on completion. Each of the four response values that is
 * non-null and non-empty becomes one sheet item. Tapping that item calls the activity's
 * loadGrabRecords with that value's fixed number.
 */
package io.cxc.user.ui.red.activity;

import io.cxc.user.base.IBaseView;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.responsebean.GetComplainInfoBean;
import io.cxc.user.widget.ActionSheetDialog;
import io.reactivex.disposables.Disposable;

class ComplainSheetObserver extends BaseObserver<GetComplainInfoBean> {

    final RedPacketInfoActivity activity;

    ComplainSheetObserver(RedPacketInfoActivity activity, IBaseView baseView) {
        super(baseView);
        this.activity = activity;
    }

    @Override
    public void onNext(GetComplainInfoBean value) {
        // With no data the method returns before any dialog is created, so nothing is shown.
        if (value.getData() == null) {
            return;
        }
        ActionSheetDialog dialog = new ActionSheetDialog(activity);

        dialog.build();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setTitle("投诉");

        // Item numbers follow the field, not the position in the sheet: if value1 is empty, the
        // first item shown is value2 and it calls loadGrabRecords(2).
        if (value.getData().getValue1() != null && !value.getData().getValue1().isEmpty()) {
            dialog.addSheetItem(value.getData().getValue1(), ActionSheetDialog.SheetItemColor.LightWhite,
                    item -> activity.loadGrabRecords(1));
        }

        if (value.getData().getValue2() != null && !value.getData().getValue2().isEmpty()) {
            dialog.addSheetItem(value.getData().getValue2(), ActionSheetDialog.SheetItemColor.LightWhite,
                    item -> activity.loadGrabRecords(2));
        }

        if (value.getData().getValue3() != null && !value.getData().getValue3().isEmpty()) {
            dialog.addSheetItem(value.getData().getValue3(), ActionSheetDialog.SheetItemColor.LightWhite,
                    item -> activity.loadGrabRecords(3));
        }

        if (value.getData().getValue4() != null && !value.getData().getValue4().isEmpty()) {
            dialog.addSheetItem(value.getData().getValue4(), ActionSheetDialog.SheetItemColor.LightWhite,
                    item -> activity.loadGrabRecords(4));
        }

        // The dialog is shown only after every available item has been added.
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
