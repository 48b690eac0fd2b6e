/*
 * Fills the fast-food list screen's images from one TakeoutImgBean. A non-empty banner list goes
 * to showBanner, and up to five entries of the yzsj_img list are loaded in order into five fixed
 * icon views. Subscribe and completion do nothing, so this request shows no progress indicator.
 */
package io.cxc.user.ui.shop.activity;

import io.cxc.user.base.IBaseView;
import io.cxc.user.date.ImagePicker;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.responsebean.TakeoutImgBean;
import io.reactivex.disposables.Disposable;

class FastFoodListBannerObserver extends BaseObserver<TakeoutImgBean> {

    final FastFoodListActivity activity;

    FastFoodListBannerObserver(FastFoodListActivity activity, IBaseView baseView) {
        super(baseView);
        this.activity = activity;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(TakeoutImgBean data) {
        // A null bean or null data skips all image work. Each list is also skipped on its own when
        // it is null or empty.
        if (data!=null && data.getData()!=null ) {
            if (data.getData().getBanner_img()!=null && !data.getData().getBanner_img().isEmpty()) {
                activity.showBanner(data.getData().getBanner_img());
            }
            if (data.getData().getYzsj_img()!=null && !data.getData().getYzsj_img().isEmpty()) {
                // Index i fills the i-th icon view, and entries past index 4 match no case and are
                // ignored. With fewer than five entries, the remaining icons keep whatever they
                // showed before. For example, three entries fill ivIconOne through ivIconThree
                // only.
                for (int i=0;i<data.getData().getYzsj_img().size();i++) {
                    switch (i){
                        case 0:
                            ImagePicker.loadImage(activity,data.getData().getYzsj_img().get(0),activity.ivIconOne);
                            break;
                        case 1:
                            ImagePicker.loadImage(activity,data.getData().getYzsj_img().get(1),activity.ivIconTwo);
                            break;
                        case 2:
                            ImagePicker.loadImage(activity,data.getData().getYzsj_img().get(2),activity.ivIconThree);
                            break;
                        case 3:
                            ImagePicker.loadImage(activity,data.getData().getYzsj_img().get(3),activity.ivIconFour);
                            break;
                        case 4:
                            ImagePicker.loadImage(activity,data.getData().getYzsj_img().get(4),activity.ivIconFive);
                            break;
                    }
                }
            }
        }
    }
}
