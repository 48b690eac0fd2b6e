package io.cxc.user.entity.bean;

import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

/**
 * A map marker waiting for its avatar: where it goes, what it carries, the image to load and the
 * marker view the image goes into.
 */
public class GlideTaskBean {

    private Bundle bundle;
    private LatLng latLng;
    private String url;
    private QMUIRadiusImageView userAvatar;
    private View viewAvatar;

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public QMUIRadiusImageView getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(QMUIRadiusImageView userAvatar) {
        this.userAvatar = userAvatar;
    }

    public View getViewAvatar() {
        return viewAvatar;
    }

    public void setViewAvatar(View viewAvatar) {
        this.viewAvatar = viewAvatar;
    }
}
