/*
 * Shows each user comment with portrait, nickname, time, text, score and star bar, plus a
 * horizontal strip of its images. Each bind builds a new image adapter for the strip and attaches
 * a CommentImageClickListener for that comment. That listener previews a tapped image through the
 * images list held here.
 */
package io.cxc.user.shop.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cc.shinichi.library.bean.ImageInfo;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import io.cxc.user.R;
import io.cxc.user.entity.bean.GetUserCommentBean;
import io.cxc.user.widget.RatingBar;

import java.util.ArrayList;
import java.util.List;

public class UserCommentListAdapter extends BaseQuickAdapter<GetUserCommentBean.DataBean, BaseViewHolder> {

    /**
     * Holds the constructor's context; the image strip, Glide and the click listener's preview all
     * use this field.
     */
    Context mContext;
    /**
     * Shared by all rows and rewritten on each image tap.
     */
    List<ImageInfo> images = new ArrayList<>();

    /**
     * Reassigned on every bind, so it ends up pointing at the adapter of the last bound row.
     */
    private CommentImageAdapter imageAdapter;

    public UserCommentListAdapter(Context context) {
        super(R.layout.item_user_comment);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetUserCommentBean.DataBean item) {
        QMUIRadiusImageView portrait = helper.getView(R.id.portrait);
        RecyclerView recycleImages = helper.getView(R.id.recycle_images);
        // A new adapter and layout manager per bind keep each row's strip showing only that
        // comment's images.
        imageAdapter = new CommentImageAdapter(mContext);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleImages.setLayoutManager(linearLayoutManager);
        recycleImages.setAdapter(imageAdapter);
        imageAdapter.addData(item.getCmt_img());
        imageAdapter.setOnItemClickListener(new CommentImageClickListener(this, item));

        Glide.with(mContext).load(item.getPortrait()).into(portrait);
        helper.setText(R.id.name, item.getNickname())
                .setText(R.id.time, item.getAdd_time())
                .setText(R.id.content, item.getComment())
                .setText(R.id.score, item.getStarts() + "分");
        ((RatingBar) helper.getView(R.id.rating_bar)).setSelectedNumber(Float.parseFloat("" + item.getStarts()));
    }
}
