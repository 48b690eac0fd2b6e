/*
 * Pages through red packet entries, showing each as a card with a portrait, a nickname, text and
 * up to three images. destroyItem puts removed pages into a pool of views, and instantiateItem
 * takes the first pooled view before it inflates a new one, so holders are created only for new
 * views. Each page view is also the key object the pager gets back, which is why isViewFromObject
 * compares by identity.
 */
package io.cxc.user.ui.main.adapter.map;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import io.cxc.user.R;
import io.cxc.user.entity.responsebean.RedPackBean;
import io.cxc.user.date.ImagePicker;

import java.util.LinkedList;
import java.util.List;

public class RedPacketPagerAdapter extends PagerAdapter {
    /**
     * Detached page views waiting for reuse; each carries its ViewHolder as its untagged tag.
     */
    private LinkedList<View> recycledViews = new LinkedList<>();
    final List<RedPackBean> redPacks;

    public RedPacketPagerAdapter(List<RedPackBean> redPacks) {
        this.redPacks = redPacks;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = (View) object;
        container.removeView(view);
        recycledViews.add(view);
    }

    @Override
    public int getCount() {
        return redPacks.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ViewHolder holder;
        View view;
        Context context = container.getContext();
        // A new view stores its holder with setTag, and a reused view finds the holder again that
        // way.
        if (recycledViews.size() == 0) {
            view = View.inflate(context, R.layout.item_red_pack, null);
            holder = new ViewHolder();
            holder.container = view.findViewById(R.id.container);
            holder.portrait = view.findViewById(R.id.portrait);
            holder.nickname = view.findViewById(R.id.nickname);
            holder.introduction = view.findViewById(R.id.introduction);
            holder.subtitle = view.findViewById(R.id.subtitle);
            holder.firstImage = view.findViewById(R.id.m_logo_1);
            holder.secondImage = view.findViewById(R.id.m_logo_2);
            holder.thirdImage = view.findViewById(R.id.m_logo_3);
            view.setTag(holder);
        } else {
            view = recycledViews.removeFirst();
            holder = (ViewHolder) view.getTag();
        }
        // The position is stored under key_tag and the click listener is replaced on every bind,
        // so a reused view reports its new position.
        view.setTag(R.id.key_tag, position);
        view.setOnClickListener(new MapUserClickListener(this, context, position));
        bindItem(context, holder, position);
        container.addView(view);
        return view;
    }

    private void bindItem(Context context, ViewHolder holder, int position) {
        RedPackBean redPackBean = redPacks.get(position);
        // Sets a corner radius of 15dp, a shadow elevation of 10dp and a shadow alpha of 0.2, with
        // the dp values converted to pixels for the device.
        holder.container.setRadiusAndShadow(QMUIDisplayHelper.dp2px(context, 15), QMUIDisplayHelper.dp2px(context, 10), 0.2f);
        holder.portrait.setTag(R.id.tag_portrait_position, position);
        Glide.with(context).load(redPackBean.getPortrait()).into(holder.portrait);
        holder.nickname.setText(redPackBean.getNickname());
        holder.introduction.setText(redPackBean.getRed_introduce());
        holder.subtitle.setText(redPackBean.getRed_introduce());
        // Shows as many of the three image slots as there are images, and any images beyond three
        // are ignored. Hidden slots use INVISIBLE, so they keep their space. Example: two images
        // fill the first two slots and hide the third.
        List<String> red_img = redPackBean.getRed_img();
        if (red_img.size() > 2) {
            ImagePicker.loadImageWithPlaceholder(context, red_img.get(0), holder.firstImage);
            ImagePicker.loadImageWithPlaceholder(context, red_img.get(1), holder.secondImage);
            ImagePicker.loadImageWithPlaceholder(context, red_img.get(2), holder.thirdImage);
            holder.firstImage.setVisibility(View.VISIBLE);
            holder.secondImage.setVisibility(View.VISIBLE);
            holder.thirdImage.setVisibility(View.VISIBLE);
        } else if (red_img.size() == 2) {
            ImagePicker.loadImageWithPlaceholder(context, red_img.get(0), holder.firstImage);
            ImagePicker.loadImageWithPlaceholder(context, red_img.get(1), holder.secondImage);
            holder.firstImage.setVisibility(View.VISIBLE);
            holder.secondImage.setVisibility(View.VISIBLE);
            holder.thirdImage.setVisibility(View.INVISIBLE);
        } else if (red_img.size() == 1) {
            ImagePicker.loadImageWithPlaceholder(context, red_img.get(0), holder.firstImage);
            holder.firstImage.setVisibility(View.VISIBLE);
            holder.secondImage.setVisibility(View.INVISIBLE);
            holder.thirdImage.setVisibility(View.INVISIBLE);
        } else {
            holder.firstImage.setVisibility(View.INVISIBLE);
            holder.secondImage.setVisibility(View.INVISIBLE);
            holder.thirdImage.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself, so identity is the match.
        return view == object;
    }


    /**
     * Holds one page's looked-up child views so reuse skips findViewById.
     */
    public final class ViewHolder {
        public QMUILinearLayout container;
        public QMUIRadiusImageView portrait;
        public TextView nickname;
        public TextView introduction;
        public TextView subtitle;
        public ImageView firstImage;
        public ImageView secondImage;
        public ImageView thirdImage;
    }
}
