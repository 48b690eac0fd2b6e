/*
 * Serializable holder for a picked address: three levels, each kept as a code and a display name,
 * plus a free-text address string. It is either built empty and filled through setters, or filled
 * all at once by the seven-argument constructor.
 */
package io.cxc.user.entity.merchants;

import java.io.Serializable;

public class AddreesBean implements Serializable{
    String sfCode;
    String sJCode;
    String QJCode;
    String address;
    String sfName;
    String sJName;
    String QJName;

    public AddreesBean() {
    }

    public String getAddress() {
        return address;
    }

    public String getQJCode() {
        return QJCode;
    }

    public String getQJName() {
        return QJName;
    }

    public String getSfCode() {
        return sfCode;
    }

    public String getSfName() {
        return sfName;
    }

    public String getsJCode() {
        return sJCode;
    }

    public String getsJName() {
        return sJName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setQJCode(String QJCode) {
        this.QJCode = QJCode;
    }

    public void setQJName(String QJName) {
        this.QJName = QJName;
    }

    public void setSfCode(String sfCode) {
        this.sfCode = sfCode;
    }

    public void setSfName(String sfName) {
        this.sfName = sfName;
    }

    public void setsJCode(String sJCode) {
        this.sJCode = sJCode;
    }

    public void setsJName(String sJName) {
        this.sJName = sJName;
    }

    @Override
    public String toString() {
        // Prints the three codes and the address but none of the three names, so a logged instance
        // does not show the picked levels by name.
        return "AddreesBean{" +
                "sfCode=" + sfCode +
                ", sJCode=" + sJCode +
                ", QJCode=" + QJCode +
                ", address='" + address + '\'' +
                '}';
    }

    /**
     * Arguments run codes first, then address, then names; since all seven are Strings, passing
     * them out of that order swaps values without any compile error.
     */
    public AddreesBean(String sfCode, String sJCode, String QJCode, String address, String sfName, String sJName, String QJName) {
        this.sfCode = sfCode;
        this.sJCode = sJCode;
        this.QJCode = QJCode;
        this.address = address;
        this.sfName = sfName;
        this.sJName = sJName;
        this.QJName = QJName;
    }
}
