/*
 * Holds a store's three name strings, stroeName, registerName and stroeJC. The only constructor
 * takes all three, so code must supply each one, possibly null, when creating an instance, and
 * setters can replace them later.
 */
package io.cxc.user.entity.merchants;

import java.io.Serializable;

/**
 * 门店名称
 */
public class StroeNameBean implements Serializable {
    String stroeName;
    String registerName;
    String stroeJC;
    /**
     * As the only constructor, it removes the implicit no-argument one, so every instance starts
     * from these three values in this order.
     */
    public StroeNameBean(String stroeName, String registerName, String stroeJC) {
        this.stroeName = stroeName;
        this.registerName = registerName;
        this.stroeJC = stroeJC;
    }

    public String getRegisterName() {
        return registerName;
    }

    public String getStroeJC() {
        return stroeJC;
    }

    public String getStroeName() {
        return stroeName;
    }

    public void setRegisterName(String registerName) {
        this.registerName = registerName;
    }

    public void setStroeJC(String stroeJC) {
        this.stroeJC = stroeJC;
    }

    public void setStroeName(String stroeName) {
        this.stroeName = stroeName;
    }

    @Override
    public String toString() {
        return "StroeNameBean{" +
                "stroeName='" + stroeName + '\'' +
                ", registerName='" + registerName + '\'' +
                ", stroeJC='" + stroeJC + '\'' +
                '}';
    }
}
