/*
 * Binds each comment row: the author portrait via Glide, the nickname, time and text, plus a
 * three-column grid of the comment's images. Each bind builds a fresh CommentImageAdapter for the
 * row's RecyclerView. It also attaches a CommentImageClickListener2 holding this adapter and the
 * row's image list, so a tapped image can be previewed with this adapter's context.
 */
package io.cxc.user.shop.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import io.cxc.user.R;
import io.cxc.user.entity.CommentBean;

import java.util.List;

public class CommentListAdapter extends BaseQuickAdapter<CommentBean.DataBean, BaseViewHolder> {
    /**
     * Overwritten on every convert, so it refers only to the image adapter of the row bound last.
     */
    private CommentImageAdapter imageAdapter;
    public CommentListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, CommentBean.DataBean item) {
        QMUIRadiusImageView portrait = holder.getView(R.id.commerntlist_imgportrait);
        RecyclerView mRVimages =  holder.getView(R.id.commerntlist_imgs);
        // A new image adapter and layout manager on every bind replace whatever a recycled row
        // showed for its previous comment.
        imageAdapter=new CommentImageAdapter(mContext);
        mRVimages.setLayoutManager(new GridLayoutManager(mContext,3));
        mRVimages.setAdapter(imageAdapter);
        final List<String> info = item.getContent_image();
        imageAdapter.addData(info);
        imageAdapter.setOnItemClickListener(new CommentImageClickListener2(CommentListAdapter.this,info));
        Glide.with(mContext)
                .load(item.getPortrait())
                .into(portrait);
        holder.setText(R.id.commerntlist_name, item.getNickname())
                .setText(R.id.commerntlist_time,item.getAdd_time())
                .setText(R.id.commerntlist_content,item.getContent());
    }

    /**
     * Gives classes in this package the inherited mContext, which CommentImageClickListener2
     * passes to ImagePreview.
     */
    Context getContext() {
        return mContext;
    }
}
