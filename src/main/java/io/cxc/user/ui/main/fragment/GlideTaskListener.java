/*
 * Glide request callback that turns one queued map task into a marker on the fragment's map once
 * the task's image load ends. On success, the loaded drawable goes to fragment.addMarker. On
 * failure, the marker is still added with a null drawable, so each task ends in a marker either
 * way.
 */
package io.cxc.user.ui.main.fragment;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import io.cxc.user.entity.bean.GlideTaskBean;

class GlideTaskListener implements RequestListener<Drawable> {

    final HomeRedPacketMapFragment fragment;
    final GlideTaskBean task;

    GlideTaskListener(HomeRedPacketMapFragment fragment, GlideTaskBean task) {
        this.fragment = fragment;
        this.task = task;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // 添加Marker覆盖物
        fragment.addMarker(task.getUserAvatar(), task.getViewAvatar(), task.getLatLng(), task.getBundle(), resource);
        // Returning false leaves the request unhandled here, so Glide still sets the resource on
        // its target as usual.
        return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // 添加Marker覆盖物
        fragment.addMarker(task.getUserAvatar(), task.getViewAvatar(), task.getLatLng(), task.getBundle(), null);
        // Returning false lets Glide go on to notify the target of the failure.
        return false;
    }
}
