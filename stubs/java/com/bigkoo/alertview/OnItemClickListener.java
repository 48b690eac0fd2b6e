package com.bigkoo.alertview;

/** Stand-in for AlertView's OnItemClickListener: o is the AlertView, position the tapped button (-1 = cancel). */
public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
