/*
 * Maps the profile answer: datas holds one profile object extending ProfileBean, which adds phone,
 * sex, birthday and invite code to the inherited signature and avatar fields.
 */
package io.cxc.user.bean;

/**
 * The user's profile (sex: 0 woman, 1 man) with the user's own invite code.
 */
public class PersonalDataBean extends ResultBean<PersonalDataBean.DataBean> {

    public static class DataBean extends Datas<PersonalDataBean.DataBean.DatasBean> {

        public static class DatasBean extends ProfileBean {

            private String phone;
            /**
             * sex is an int, so a missing key reads as 0, the same as the woman value.
             */
            private int sex;
            private String birthday;
            private String invite_code;

            public String getPhone() {
                return phone;
            }

            public int getSex() {
                return sex;
            }

            public String getBirthday() {
                return birthday;
            }

            public String getInvite_code() {
                return invite_code;
            }
        }
    }
}
