package io.cxc.user.bean;

/**
 * Values of the first merchant entry step: the contact's name, phone and email.
 */
public class Step1Bean {

    private String name;
    private String phone;
    private String email;

    public Step1Bean(String name, String phone, String email) {
        this.name = name;
        this.phone = phone;
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }
}
