package io.cxc.user.api;

import io.cxc.user.entity.BaseRequestBean;
import io.cxc.user.entity.responsebean.GetAddressListBean;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Delivery address API
 * 收货地址接口
 */
public interface AddressApi {

    /**
     * Get address list
     * 获取地址列表
     */
    @POST("v2/getAddressList")
    Observable<GetAddressListBean> getAddressList();

    /**
     * Add address (address, lat, lng, name, phone, flooraddress, sex)
     * 添加地址
     */
    @FormUrlEncoded
    @POST("v2/addAddress")
    Observable<BaseRequestBean> addAddress(@FieldMap Map<String, Object> params);

    /**
     * Edit address (the fields of addAddress plus address_id)
     * 编辑地址
     */
    @FormUrlEncoded
    @POST("v2/editAddress")
    Observable<BaseRequestBean> editAddress(@FieldMap Map<String, Object> params);

    /**
     * Delete address
     * 删除地址
     */
    @FormUrlEncoded
    @POST("v2/deleteAddress")
    Observable<BaseRequestBean> deleteAddress(@Field("address_id") int addressId);
}
