/*
 * Shows example payment screenshots, each a title plus a drawable resource image loaded with
 * Glide, and can empty the whole list at once.
 */
package io.cxc.user.friends.adapter;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.cxc.user.R;
import io.cxc.user.entity.ocrBean.PayScreenshotBean;

import java.util.List;

public class PayScreenshotAdapter extends BaseQuickAdapter<PayScreenshotBean, BaseViewHolder> {


    public PayScreenshotAdapter(int layoutResId) {
        super(layoutResId);
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void convert(BaseViewHolder helper, PayScreenshotBean item) {
        helper.setText(R.id.tv_exmaple,item.getTitle());//标题

        ImageView img = helper.getView(R.id.img);
        // getPicId returns a drawable resource id, and Context.getDrawable(int) needs API 21,
        // which is why convert carries the annotation.
        Glide.with(mContext).load(mContext.getDrawable(item.getPicId())).into(img);
    }

    public void clearData() {
      List<PayScreenshotBean>payScreenshotBeans=this.getData();

      // Clears the adapter's backing list in place; the full refresh then redraws the list as
      // empty.
      payScreenshotBeans.clear();
      notifyDataSetChanged();

    }
}
