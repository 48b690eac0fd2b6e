package io.cxc.user.entity.requestbean;

/**
 * Form fields of v2/editAddress: those of v2/addAddress plus address_id. The fields are declared
 * here rather than inherited, because AppUtils.objectToMap reads only the class's own fields.
 */
public class EditAddressAddBean {

    private int address_id;
    private String address;
    private double lat;
    private double lng;
    private String name;
    private String phone;
    private String flooraddress;
    /** 1 = man, 0 = woman. */
    private int sex;

    public void setAddress_id(int address_id) {
        this.address_id = address_id;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setFlooraddress(String flooraddress) {
        this.flooraddress = flooraddress;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
