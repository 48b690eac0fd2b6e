/*
 * Carries a store's rate code, start and end times and an uploaded contract key as strings. Gson
 * maps them to JSON through @SerializedName, and the accessors do plain reads and writes with no
 * checks.
 */
package io.cxc.user.entity.merchants;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StoreFactorageBean implements Serializable {
    /**
     * The JSON key rate_code lands in factorage. Likewise, starttime, endtime and protocal fill
     * start_time, end_time and qiniuKey, so match the server payload by these keys, not by the
     * field names.
     */
    @SerializedName("rate_code")
    String factorage;
    //起始时间
    @SerializedName("starttime")
    String start_time;
    //结束时间
    @SerializedName("endtime")
    String end_time;
    //上传的商户合同
    @SerializedName("protocal")
    String qiniuKey;

    public String getEnd_time() {
        return end_time;
    }

    public String getFactorage() {
        return factorage;
    }

    public String getQiniuKey() {
        return qiniuKey;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setFactorage(String factorage) {
        this.factorage = factorage;
    }

    public void setQiniuKey(String qiniuKey) {
        this.qiniuKey = qiniuKey;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    @Override
    public String toString() {
        return "StoreFactorageBean{" +
                "factorage='" + factorage + '\'' +
                ", start_time='" + start_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", qiniuKey='" + qiniuKey + '\'' +
                '}';
    }
}
