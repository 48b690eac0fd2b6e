/*
 * Wires InviteActivity to its layout: the constructor looks up each bound view inside the given
 * root, assigns it to the activity's field, and attaches debouncing click listeners that forward
 * to onViewClicked for tv_rule, tv_friend, tv_friend_awake and tv_invite. The four click views are
 * kept so unbind can detach their listeners. unbind clears every field and listener and may run
 * only once. Any required id missing from the root, or of the wrong type, makes the constructor
 * throw.
 */
package io.cxc.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.cxc.user.R;
import io.cxc.user.weight.NoScrollViewPager;

public class InviteActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private InviteActivity target;

  /**
   * Kept only so unbind can remove this view's listener.
   */
  private View tvRuleClickView;

  private View tvFriendClickView;

  private View tvFriendAwakeClickView;

  private View tvInviteClickView;

  @UiThread
  public InviteActivity_ViewBinding(InviteActivity target) {
    // Uses the window's decor view as the root, so the lookup covers the whole content of the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or not a TextView; the quoted field name
    // appears in the exception message.
    target.mTvBroadcast = Utils.findRequiredViewAsType(source, R.id.tv_broadcast, "field 'mTvBroadcast'", TextView.class);
    target.mTvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'mTvInviteCode'", TextView.class);
    target.mTvInviteNum = Utils.findRequiredViewAsType(source, R.id.tv_invite_num, "field 'mTvInviteNum'", TextView.class);
    target.mTvFriendNum = Utils.findRequiredViewAsType(source, R.id.tv_friend_num, "field 'mTvFriendNum'", TextView.class);
    target.mTvProfit = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'mTvProfit'", TextView.class);
    // This view is both a field and a click target, so it is found once, then cast, stored and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tv_rule, "field 'mTvRule' and method 'onViewClicked'");
    target.mTvRule = Utils.castView(view, R.id.tv_rule, "field 'mTvRule'", TextView.class);
    tvRuleClickView = view;
    // The debouncing listener ignores a rapid repeat tap before it forwards the click to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_friend, "field 'mTvFriend' and method 'onViewClicked'");
    target.mTvFriend = Utils.castView(view, R.id.tv_friend, "field 'mTvFriend'", TextView.class);
    tvFriendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_friend_awake, "field 'mTvFriendAwake' and method 'onViewClicked'");
    target.mTvFriendAwake = Utils.castView(view, R.id.tv_friend_awake, "field 'mTvFriendAwake'", TextView.class);
    tvFriendAwakeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", NoScrollViewPager.class);
    // tv_invite has no field in the activity; it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.tv_invite, "method 'onViewClicked'");
    tvInviteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbind.
    target.mTvBroadcast = null;
    target.mTvInviteCode = null;
    target.mTvInviteNum = null;
    target.mTvFriendNum = null;
    target.mTvProfit = null;
    target.mTvRule = null;
    target.mTvFriend = null;
    target.mTvFriendAwake = null;
    target.mViewPager = null;

    // Removing the listeners drops the anonymous classes that reference target, so the views no
    // longer keep the activity reachable.
    tvRuleClickView.setOnClickListener(null);
    tvRuleClickView = null;
    tvFriendClickView.setOnClickListener(null);
    tvFriendClickView = null;
    tvFriendAwakeClickView.setOnClickListener(null);
    tvFriendAwakeClickView = null;
    tvInviteClickView.setOnClickListener(null);
    tvInviteClickView = null;
  }
}
