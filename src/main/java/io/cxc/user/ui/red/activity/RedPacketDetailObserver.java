/*
 * Fills the red packet detail screen from one response. It stores the packet data on the activity
 * and writes the claim counts, the amount or a grabbed-out message, the sender name, the intro and
 * the avatar. It then rebuilds the image thumbnails and their preview list and replaces the
 * receivers and comments lists. Finally it resets the activity's paging flags so later
 * CommentListObserver pages append, and both onNext and onComplete stop the pull-to-refresh
 * animation.
 */
package io.cxc.user.ui.red.activity;

import android.view.View;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.bean.ImageInfo;

import com.bumptech.glide.Glide;

import io.cxc.user.base.IBaseView;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.responsebean.CmtRedBean;
import io.cxc.user.entity.responsebean.RobToRedBean;
import io.reactivex.disposables.Disposable;

import java.util.List;

class RedPacketDetailObserver extends BaseObserver<RobToRedBean> {

    final RedPacketInfoActivity activity;

    RedPacketDetailObserver(RedPacketInfoActivity activity, IBaseView baseView) {
        super(baseView);
        this.activity = activity;
    }

    @Override
    public void onNext(RobToRedBean value) {
        activity.redPacketData = value.getData();

        String amount = "" + activity.redPacketData.getGet_money();

        // Only is_myself == 0 leaves out the money; any other value also appends the claimed and
        // total money. For example, 3 of 10 packets claimed shows 已领取3/10个 in the shorter form.
        if (value.getData().getIs_myself() == 0) {
            activity.countView.setText("已领取" + value.getData().getRed_get_num() + "/" + value.getData().getRed_num() + "个");
        } else {
            activity.countView.setText("已领取" + value.getData().getRed_get_num() + "/" + value.getData().getRed_num() + "个，共" + value.getData().getRed_get() + "/" + value.getData().getRed_money() + "元");
        }

        try {
            // A zero get_money shows a claimed-by-count message when is_myself is 1 and the
            // grabbed-out message otherwise, hiding the content view in both cases.
            if (activity.redPacketData.getGet_money() == 0) {
                if (activity.redPacketData.getIs_myself() == 1) {
                    activity.senderView.setTextSize(20);
                    activity.senderView.setText("已被" + activity.redPacketData.getRed_get_num() + "人领取");
                    activity.contentView.setVisibility(View.GONE);
                    activity.counterView.setText("下方内容更精彩");
                } else {
                    activity.senderView.setTextSize(20);
                    activity.senderView.setText("已经抢完啦");
                    activity.contentView.setVisibility(View.GONE);
                    activity.counterView.setText("下方内容更精彩");
                }
            } else {
                // throws when the amount is not a number, falling back to the "grabbed out" state
                Float.parseFloat(amount);
                activity.senderView.setText(amount);
                activity.counterView.setText("已存入余额");
            }
        } catch (Exception e) {
            // Any exception in the block above lands here and shows the same grabbed-out state as
            // a zero amount for a non-owner.
            activity.senderView.setTextSize(20);
            activity.senderView.setText("已经抢完啦");
            activity.contentView.setVisibility(View.GONE);
            activity.counterView.setText("下方内容更精彩");
        }
        activity.remarkView.setVisibility(View.GONE);
        activity.amountView.setText(activity.redPacketData.getNickname() + "的红包");
        activity.statusView.setText(activity.redPacketData.getRed_introduce());
        Glide.with(activity).load(activity.redPacketData.getPortrait()).into(activity.avatarView);

        List<String> thumbs = activity.redPacketData.getRed_img();
        // The old URL and preview lists are cleared only when new thumbnails exist, so an empty
        // image list leaves the previous thumbnails in the adapter.
        if (thumbs.size() != 0) {
            activity.imageUrls.clear();
            activity.imageInfos.clear();
        }

        for (int i = 0; i < thumbs.size(); i++) {
            String thumb = thumbs.get(i);

            activity.imageUrls.add(thumb);
            ImageInfo info = new ImageInfo();
            // The same URL is used as both thumbnail and original, so the preview loads one
            // address at both sizes.
            info.setThumbnailUrl(thumb);
            info.setOriginUrl(thumb);
            activity.imageInfos.add(info);
        }

        activity.thumbAdapter.replaceData(activity.imageUrls);
        activity.thumbAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The preview starts at the tapped position over the whole info list, which is built
            // in the same order as imageUrls, so the indexes line up.
            if (activity.imageInfos != null && activity.imageInfos.size() > 0) {
                ImagePreview
                        .getInstance()
                        .setContext(activity)
                        .setIndex(position)
                        .setImageInfoList(activity.imageInfos)
                        .start();
            }

        });

        activity.receivers = value.getData().getGet_red();
        activity.giftAdapter.replaceData(activity.receivers);

        List<CmtRedBean> cmts = value.getData().getCmt_red();
        activity.commentAdapter.replaceData(cmts);

        // Clearing firstPage makes the next CommentListObserver page append to these comments
        // instead of replacing them.
        activity.firstPage = false;
        activity.noMore = false;
        activity.springView.onFinishFreshAndLoad();
    }

    @Override
    public void onComplete() {
        activity.hideProgress();
        activity.springView.onFinishFreshAndLoad();
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.showProgress(2131558489);
    }
}
