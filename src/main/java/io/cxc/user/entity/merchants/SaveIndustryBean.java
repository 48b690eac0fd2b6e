/*
 * Holds one three-level industry choice as strings for levels one, two and three, plus a code for
 * level three. It is filled either through the four-argument constructor or field by field with
 * setters after the empty constructor.
 */
package io.cxc.user.entity.merchants;

import java.io.Serializable;

/**
 * 保存所选的三级行业信息
 */
public class SaveIndustryBean implements Serializable {
    String one;
    String two;
    String three;
    /**
     * Only the third level carries a code alongside its value.
     */
    String threeCode;

    public SaveIndustryBean() {
    }

    public String getOne() {
        return one;
    }

    public String getThree() {
        return three;
    }

    public String getThreeCode() {
        return threeCode;
    }

    public String getTwo() {
        return two;
    }

    public void setOne(String one) {
        this.one = one;
    }

    public void setThree(String three) {
        this.three = three;
    }

    public void setThreeCode(String threeCode) {
        this.threeCode = threeCode;
    }

    public void setTwo(String two) {
        this.two = two;
    }


    @Override
    public String toString() {
        // The output shows the three levels but not threeCode, so two instances that print alike
        // may still hold different codes.
        return "SaveIndustryBean{" +
                "one='" + one + '\'' +
                ", two='" + two + '\'' +
                ", three='" + three + '\'' +
                '}';
    }

    public SaveIndustryBean(String one, String two, String three,String threeCode) {
        this.one = one;
        this.two = two;
        this.three = three;
        this.threeCode = threeCode;
    }
}
