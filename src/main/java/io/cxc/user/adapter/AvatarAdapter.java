/*
 * Shows each list string as an image, loaded by ImagePicker into the row's img view.
 */
package io.cxc.user.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.cxc.user.R;
import io.cxc.user.date.ImagePicker;

public class AvatarAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


  public AvatarAdapter(int layoutResId) {
    super(layoutResId);
  }


  @Override
  protected void convert(BaseViewHolder helper, String item) {

    ImageView imageView = helper.getView(R.id.img);

    // The item string goes to the loader unchanged, along with the context the base adapter holds.
    ImagePicker.loadImage(mContext, item, imageView);

  }


}
