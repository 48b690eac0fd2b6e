/*
 * Caches the child views of one inflated list-item view so repeated lookups skip findViewById.
 * creadCommonViewHolder inflates the layout only when no recycled view is passed, stores a new
 * holder in that view's tag and returns the holder read back from the tag. getView then fills the
 * id-to-view map lazily from convertView.
 */
package io.cxc.user.helper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class CommonViewHolder {
    Map<Integer, View> widgets = new HashMap<>();
    public View convertView;

    public CommonViewHolder() {

    }

    public CommonViewHolder(View convertView) {
        this.convertView = convertView;

    }

    public void setView(Integer id, View view) {
        widgets.put(id, view);
    }

    public View getView(Integer id) {
        // A holder made with the empty constructor has a null convertView, so this lookup needs
        // the one-argument constructor or the factory.
        if (widgets.get(id) == null) {
            widgets.put(id, convertView.findViewById(id));
        }
        return widgets.get(id);
    }

    public static CommonViewHolder creadCommonViewHolder(View convertView, ViewGroup parent, int resId) {
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), resId, null);
            convertView.setTag(new CommonViewHolder(convertView));
        }
        // A recycled convertView must already carry a CommonViewHolder tag, or this cast fails.
        return (CommonViewHolder) convertView.getTag();
    }

    public ImageView getImageView(int resId) {
        return (ImageView) getView(resId);
    }

    public TextView getTextView(int resId) {
        return (TextView) getView(resId);
    }
}
