/*
 * Opens a full-screen preview of the comment image tapped in a row's image strip. The adapter's
 * images list is cleared and refilled with just that image, so the preview always holds one
 * picture at index 0.
 */
package io.cxc.user.shop.adapter;

import android.util.Log;
import android.view.View;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.bean.ImageInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.cxc.user.entity.bean.GetUserCommentBean;
import io.cxc.user.tool.click.NoDoubleClick;

 class CommentImageClickListener implements BaseQuickAdapter.OnItemClickListener {
     final UserCommentListAdapter adapter;
     final GetUserCommentBean.DataBean goodsData;

     CommentImageClickListener(UserCommentListAdapter adapter, GetUserCommentBean.DataBean goodsData) {
         this.adapter = adapter;
         this.goodsData = goodsData;
     }

     @Override
     @NoDoubleClick
     public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    Log.e("mkp", "position" + position);
    // Every row of UserCommentListAdapter shares this list, so it is cleared first to drop the
    // image from an earlier tap.
    this.adapter.images.clear();
    ImageInfo imageInfo = new ImageInfo();
    // Thumbnail and original use the same URL, taken from this comment's images at the tapped
    // position.
    imageInfo.setThumbnailUrl(goodsData.getCmt_img().get(position));
    imageInfo.setOriginUrl(goodsData.getCmt_img().get(position));
    this.adapter.images.add(imageInfo);
    ImagePreview preview = ImagePreview.getInstance();
    preview.setContext(this.adapter.mContext);
    preview.setIndex(0);
    preview.setShowDownButton(false);
    preview.setEnableDragClose(true);
    preview.setImageInfoList(this.adapter.images);
    preview.start();
     }
 }
