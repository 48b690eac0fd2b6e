/*
 * Starts the red-packet requests: nearby packets, map shops, and claiming a packet. Each method
 * gets an Observable from UserApi, pairs it with a matching subscriber that reports back to the
 * given RedPacketView, and hands both to BasePresenter.subscribe.
 */
package io.cxc.user.redpacket.presenter;

import android.content.Context;

import io.cxc.user.api.UserApi;
import io.cxc.user.base.BasePresenter;
import io.cxc.user.entity.responsebean.GetmapRedBean;
import io.cxc.user.entity.responsebean.MapShopBean;
import io.cxc.user.entity.responsebean.NearlyRedBean;
import io.cxc.user.redpacket.view.RedPacketView;

public class RedPacketPresenter extends BasePresenter {
    UserApi service;

    public RedPacketPresenter(Context context) {
        // context is set before initService, because getService is given this context.
        this.context = context;
        initService();
    }

    public void loadNearlyRed(String  lng,String  lat, RedPacketView callback) {
        io.reactivex.Observable<NearlyRedBean> observable = service.getNearbyRedPackets(lng, lat);
        // The callback is passed twice: once as the IBaseView the base observer needs, and once as
        // the RedPacketView that receives the data.
        NearlyRedSubscriber subscriber = new NearlyRedSubscriber(this, callback, callback);
        subscribe(callback, observable, subscriber);
    }
    public void loadMapShops(String  lng,String  lat, RedPacketView callback) {
        io.reactivex.Observable<MapShopBean> observable = service.getMapShops(lng, lat);
        MapShopSubscriber subscriber = new MapShopSubscriber(this, callback, callback);
        subscribe(callback, observable, subscriber);
    }

    @Override
    protected void initService() {
        service = getService(UserApi.class, context);
    }


    //获取地图红包
    public void receiveRedPacket(int mid, String position, int id, RedPacketView callback) {
        io.reactivex.Observable<GetmapRedBean> observable = service.getMapRedPacket(mid, position, id );
        // mid and position are handed to the subscriber as code and message, and come back
        // unchanged in showRedPacketResult on completion.
        RedPacketSubscriber subscriber = new RedPacketSubscriber(this, callback, callback,mid, position);
        subscribe(callback, observable, subscriber);
    }
}
