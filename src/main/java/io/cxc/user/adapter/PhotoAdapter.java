/*
 * Shows image strings in rows. An empty or null string becomes a placeholder row with the launcher
 * icon and a hidden cancel control. Any other string loads its image and shows the cancel control.
 */
package io.cxc.user.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.cxc.user.R;
import io.cxc.user.date.ImagePicker;

public class PhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

   public PhotoAdapter(int layoutResId) {
      super(layoutResId);
   }


   @Override
   protected void convert(BaseViewHolder helper, String item) {
      ImageView imageView = helper.getView(R.id.img);

      // TextUtils.isEmpty covers both null and zero-length items, so either one produces the
      // placeholder row.
      if (TextUtils.isEmpty(item)) {
         Glide.with(mContext).load(R.mipmap.ic_launcher).into(imageView);
         helper.setVisible(R.id.cancel, false);
      } else {
         ImagePicker.loadImage(mContext, item, imageView);
         helper.setVisible(R.id.cancel, true);
      }

      // The listener is registered on every row, even where cancel is hidden, so the owner's
      // child-click handler gets cancel taps together with the row position.
      helper.addOnClickListener(R.id.cancel);

   }
}
