/**
 * Stand-in for youth Banner's OnBannerListener: told the index of the page that was tapped.
 */
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
