package io.cxc.user.bean;

/**
 * The user's profile (sex: 0 woman, 1 man).
 */
public class PersonalDataBean extends ResultBean<PersonalDataBean.DataBean> {

    public static class DataBean extends Datas<PersonalDataBean.DataBean.DatasBean> {

        public static class DatasBean extends ProfileBean {

            private String phone;
            private int sex;
            private String birthday;

            public String getPhone() {
                return phone;
            }

            public int getSex() {
                return sex;
            }

            public String getBirthday() {
                return birthday;
            }
        }
    }
}
