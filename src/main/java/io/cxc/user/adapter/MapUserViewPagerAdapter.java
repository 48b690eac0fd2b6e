/*
 * Pages through nearby-user cards in a ViewPager. A card layout is inflated only when no recycled
 * view is waiting, and pages removed by destroyItem are reused. Each page view carries its
 * position in a keyed tag. One shared click listener reads that tag, or the avatar's own tag, and
 * reports item or avatar clicks to an optional OnItemClickListener. setView fills each card from
 * the list given at construction, and getCount reads the same list.
 */
package io.cxc.user.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import io.cxc.user.R;
import io.cxc.user.bean.MapUserPeripheryBean;
import io.cxc.user.widget.FourPicImageView;

import java.util.LinkedList;
import java.util.List;

public class MapUserViewPagerAdapter extends PagerAdapter {
    /**
     * 缓存View
     */
    private LinkedList<View> mViewCache = new LinkedList<>();
    /**
     * The list is kept by reference, so getCount and every bind read the caller's list directly.
     */
    private final List<MapUserPeripheryBean.DataBean.UserDataBean> mDatas;
    private OnItemClickListener mListener;

    public MapUserViewPagerAdapter(List<MapUserPeripheryBean.DataBean.UserDataBean> mDatas) {
        this.mDatas = mDatas;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Context context = container.getContext();
        View view;
        ViewHolder holder;
        // An empty cache means a fresh view. Its child views are looked up once and kept in a
        // ViewHolder on the view's default tag, so recycled views skip the findViewById calls.
        if (mViewCache.size() == 0) {
            view = View.inflate(context, R.layout.item_map_user_viewpager, null);
            holder = new ViewHolder();
            holder.qllItem = (QMUILinearLayout) view.findViewById(R.id.qrl_item);
            holder.qivAvatar = (QMUIRadiusImageView) view.findViewById(R.id.qiv_avatar);
            holder.tvName = (TextView) view.findViewById(R.id.tv_username);
            holder.tvSigned = (TextView) view.findViewById(R.id.tv_signed);
            holder.tvDes = (TextView) view.findViewById(R.id.tv_des);
            holder.fourPicImageView = (FourPicImageView) view.findViewById(R.id.fr_image_content);
            view.setTag(holder);
        } else {
            view = mViewCache.removeFirst();
            holder = (ViewHolder) view.getTag();
        }
        // The position goes in a keyed tag, separate from the holder tag. It is rewritten on every
        // reuse so the shared click listener reports the page's current position.
        view.setTag(R.id.indexTag, position);
        view.setOnClickListener(mOnClickListener);
        setView(context, holder, position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = (View) object;
        container.removeView(view);
        // The removed view is kept for reuse, not discarded. Its old position tag stays until
        // instantiateItem overwrites it.
        mViewCache.add(view);
    }

    /**
     * Fills one card from mDatas at the given position. The avatar gets its own keyed position tag
     * so its clicks can be told apart from clicks on the card.
     */
    private void setView(Context context, ViewHolder holder, int position) {
        MapUserPeripheryBean.DataBean.UserDataBean userData = mDatas.get(position);
        holder.qllItem.setRadiusAndShadow(QMUIDisplayHelper.dp2px(context, 2),QMUIDisplayHelper.dp2px(context, 10),0.2f);
        holder.qivAvatar.setTag(R.id.user_avatar, position);
        holder.qivAvatar.setOnClickListener(mOnClickListener);
        Glide.with(context).load("http://api.example" + userData.getPortrait()).into(holder.qivAvatar);
        holder.tvName.setText(userData.getNickname());
        holder.tvSigned.setText(userData.getSignature());
        holder.tvDes.setText(userData.getRed_introduce());
        // red_img holds comma-separated values; for example "a.jpg,b.jpg" becomes a two-element
        // array handed to FourPicImageView.
        String[] split = userData.getRed_img().split(",");
        holder.fourPicImageView.setImageUrlArray(split);
    }

    /**
     * One listener serves every page and avatar. A click on qiv_avatar goes to onAvatarClick with
     * the position from the user_avatar tag. Any other view goes to onItemClick with the indexTag
     * position and that user's red_id. Clicks are ignored while no listener is set.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mListener == null) return;
            if (view.getId() == R.id.qiv_avatar) {
                int user_avatar = (int) view.getTag(R.id.user_avatar);
                MapUserPeripheryBean.DataBean.UserDataBean userData = mDatas.get(user_avatar);
                mListener.onAvatarClick(user_avatar, view);
            } else {
                int indexTag = (int) view.getTag(R.id.indexTag);
                MapUserPeripheryBean.DataBean.UserDataBean userData = mDatas.get(indexTag);
                mListener.onItemClick(indexTag, userData.getRed_id(), view);
            }
        }
    };

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the page view itself as the key object, so an identity
        // comparison is enough.
        return view == o;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, int hongbao_id, View item);

        void onAvatarClick(int position, View item);
    }

    /**
     * Child views found once per inflated page. They travel with the view through its default tag
     * when it is reused.
     */
    public final class ViewHolder {
        public QMUILinearLayout qllItem;
        public QMUIRadiusImageView qivAvatar;
        public TextView tvName;
        public TextView tvSigned;
        public TextView tvDes;
        public FourPicImageView fourPicImageView;
    }


}
