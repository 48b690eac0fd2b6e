package io.cxc.user.bean;

import com.baidu.mapapi.model.LatLng;

import java.io.Serializable;
import java.util.List;

/**
 * How many red packets each city has. latLng is not in the answer: the map sets it once the
 * city's name is geocoded.
 */
public class RedCityBean extends ResultBean<List<RedCityBean.DataBean>> {

    public static class DataBean implements Serializable {

        private String red_city;
        private String red_num;
        private LatLng latLng;

        public String getRed_city() {
            return red_city;
        }

        public String getRed_num() {
            return red_num;
        }

        public LatLng getLatLng() {
            return latLng;
        }

        public void setLatLng(LatLng latLng) {
            this.latLng = latLng;
        }
    }
}
