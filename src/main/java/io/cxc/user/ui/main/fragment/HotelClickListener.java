/*
 * Forwards clicks to MerchantFragment.onTvHotelClicked through ButterKnife's
 * DebouncingOnClickListener, which filters repeated clicks before doClick runs. It holds the view
 * binding and the fragment.
 */
package io.cxc.user.ui.main.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HotelClickListener extends DebouncingOnClickListener {
  final MerchantFragment_ViewBinding binding;

  final MerchantFragment fragment;

  HotelClickListener(MerchantFragment_ViewBinding binding, MerchantFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onTvHotelClicked();
  }
}
