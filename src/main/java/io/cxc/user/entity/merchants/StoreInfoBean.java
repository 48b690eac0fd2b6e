/*
 * Gathers what is entered about one store into a single Serializable object. It holds a
 * StroeNameBean for the names, an AddreesBean for the address and a SaveIndustryBean for the
 * chosen industry, plus contact, phone, mail, store phone and two key strings. Setters store the
 * nested beans by reference, so a change made through an object a getter returns shows up here
 * too.
 */
package io.cxc.user.entity.merchants;

import java.io.Serializable;

/**
 * 门店信息对象
 */
public class StoreInfoBean implements Serializable {
    StroeNameBean nameBean;//门店名称信息
    AddreesBean addressBean;//门店地址信息
    /**
     * Holds the whole SaveIndustryBean, with all three levels and the level-three code, rather
     * than a single code string.
     */
    SaveIndustryBean industryCode;//行业信息
    String contact;//联系人
    String phone;//联系人电话
    String mail;//联系人邮箱
    String standbyPhone;//门店联系方式
    /**
     * Two independent key strings; nothing here links qiniuKey to qiniuKey_n, and each setter
     * replaces only its own field.
     */
    String qiniuKey;
    String qiniuKey_n;

    public AddreesBean getAddressBean() {
        return addressBean;
    }

    public String getContact() {
        return contact;
    }

    public SaveIndustryBean getIndustryCode() {
        return industryCode;
    }

    public String getMail() {
        return mail;
    }

    public StroeNameBean getNameBean() {
        return nameBean;
    }

    public String getPhone() {
        return phone;
    }

    public String getQiniuKey() {
        return qiniuKey;
    }

    public String getQiniuKey_n() {
        return qiniuKey_n;
    }

    public String getStandbyPhone() {
        return standbyPhone;
    }

    public void setAddressBean(AddreesBean addressBean) {
        this.addressBean = addressBean;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setIndustryCode(SaveIndustryBean industryCode) {
        this.industryCode = industryCode;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setNameBean(StroeNameBean nameBean) {
        this.nameBean = nameBean;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setQiniuKey(String qiniuKey) {
        this.qiniuKey = qiniuKey;
    }

    public void setQiniuKey_n(String qiniuKey_n) {
        this.qiniuKey_n = qiniuKey_n;
    }

    public void setStandbyPhone(String standbyPhone) {
        this.standbyPhone = standbyPhone;
    }

    @Override
    public String toString() {
        // Nested beans print through their own toString, so nameBean expands to its three name
        // fields; industryCode is also wrapped in quotes.
        return "StoreInfoBean{" +
                "nameBean=" + nameBean +
                ", addressBean=" + addressBean +
                ", industryCode='" + industryCode + '\'' +
                ", contact='" + contact + '\'' +
                ", phone='" + phone + '\'' +
                ", mail='" + mail + '\'' +
                ", standbyPhone='" + standbyPhone + '\'' +
                ", qiniuKey='" + qiniuKey + '\'' +
                ", qiniuKey_n='" + qiniuKey_n + '\'' +
                '}';
    }
}
