/*
 * Caches child-view lookups for one inflated row and is stored as that row view's tag, so a
 * recycled view returns the same holder.
 */
package io.cxc.user.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class ViewHolder {
    public View rootView;

    Map<Integer, View> viewCache = new HashMap<>();

    public View getView(Integer resId) {
        // A null lookup is not cached, so a missing id is searched again on each call; with the
        // no-argument constructor rootView stays null and this throws.
        if (viewCache.get(resId) == null) {
            viewCache.put(resId, rootView.findViewById(resId));
        }
        return viewCache.get(resId);
    }


    /**
     * 返回与convertView绑定的ViewHolder，convertView为空时先创建
     */
    public static ViewHolder get(View convertView, ViewGroup parent, int resLayout) {
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), resLayout, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        // A non-null convertView must already carry a ViewHolder tag.
        return (ViewHolder) convertView.getTag();
    }


    public ViewHolder(View rootView) {
        this.rootView = rootView;
    }

    public ViewHolder() {
    }

    /**
     * 返回TextView
     */
    public TextView getTextView(int resId) {
        return (TextView) getView(resId);
    }

}
