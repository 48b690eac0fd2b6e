/*
 * Builds a new placeholder view for an empty list from layout_rv_empty and sets the given text on
 * its tv_empty label. One overload takes literal text, the other a string resource id.
 */
package io.cxc.user.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import io.cxc.user.R;

public class EmptyViewUtil {

    public EmptyViewUtil() {
    }

    public static View getEmptyView(Context context , String hint){
        // Inflated with no parent, so the XML root's layout params are not applied and the caller
        // must attach the view.
        View view =LayoutInflater.from(context).inflate(R.layout.layout_rv_empty,null);
        TextView tvEmpty =  view.findViewById(R.id.tv_empty);
        tvEmpty.setText(hint);
        return view;
    }

    public static  View getEmptyView(Context context , int stringResId){
        View view =LayoutInflater.from(context).inflate(R.layout.layout_rv_empty,null);
        TextView tvEmpty =  view.findViewById(R.id.tv_empty);
        tvEmpty.setText(stringResId);
        return view;
    }
}
