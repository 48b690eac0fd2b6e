/*
 * Holds the user's delivery addresses as a list. Each entry carries the same fields that
 * EditAddressAddBean sends, address_id included, so an address can go to the edit screen whole and
 * be sent back with its id.
 */
package io.cxc.user.entity.responsebean;

import io.cxc.user.entity.BaseRequestBean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of v2/getAddressList: the user's delivery addresses.
 */
public class GetAddressListBean extends BaseRequestBean {

    /**
     * Stays null when the answer has no data field, because nothing initialises it.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One address. Serializable because the edit screen receives it as an Intent extra.
     */
    public static class DataBean implements Serializable {

        /**
         * This is the value EditAddressAddBean.setAddress_id takes when this address is edited.
         */
        private int address_id;
        private String address;
        private String flooraddress;
        private double lat;
        private double lng;
        private String name;
        private String phone;
        /** 1 = man, 0 = woman. */
        private int sex;

        public int getAddress_id() {
            return address_id;
        }

        public String getAddress() {
            return address;
        }

        public String getFlooraddress() {
            return flooraddress;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public int getSex() {
            return sex;
        }
    }
}
