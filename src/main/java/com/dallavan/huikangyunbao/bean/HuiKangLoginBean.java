package com.dallavan.huikangyunbao.bean;

import java.util.List;

/**
 * Login reply (cbs_mch.UserService/getLogin): the user row and the user's babies.
 */
public class HuiKangLoginBean {
    private int code;
    private BodyBean body;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public static class BodyBean {
        private List<UserBean> user;
        private List<BabyBean> baby;

        public List<UserBean> getUser() {
            return user;
        }

        public void setUser(List<UserBean> user) {
            this.user = user;
        }

        public List<BabyBean> getBaby() {
            return baby;
        }

        public void setBaby(List<BabyBean> baby) {
            this.baby = baby;
        }

        /**
         * user_IDENTITY: "0" baby mom, otherwise the state (1 备孕, 2 孕期, ...); childbirth_DATE starts with yyyy-MM-dd.
         */
        public static class UserBean {
            private String id;
            private String nname;
            private String phone;
            private String img;
            private String sex;
            private String id_NUMBER;
            private String name;
            private String user_IDENTITY;
            private String childbirth_DATE;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getNname() {
                return nname;
            }

            public void setNname(String nname) {
                this.nname = nname;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getId_NUMBER() {
                return id_NUMBER;
            }

            public void setId_NUMBER(String id_NUMBER) {
                this.id_NUMBER = id_NUMBER;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getUser_IDENTITY() {
                return user_IDENTITY;
            }

            public void setUser_IDENTITY(String user_IDENTITY) {
                this.user_IDENTITY = user_IDENTITY;
            }

            public String getChildbirth_DATE() {
                return childbirth_DATE;
            }

            public void setChildbirth_DATE(String childbirth_DATE) {
                this.childbirth_DATE = childbirth_DATE;
            }
        }

        public static class BabyBean {
            private String id;
            private String baby_NAME;
            private String baby_SEX;
            private String date_OF_BIRTH;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getBaby_NAME() {
                return baby_NAME;
            }

            public void setBaby_NAME(String baby_NAME) {
                this.baby_NAME = baby_NAME;
            }

            public String getBaby_SEX() {
                return baby_SEX;
            }

            public void setBaby_SEX(String baby_SEX) {
                this.baby_SEX = baby_SEX;
            }

            public String getDate_OF_BIRTH() {
                return date_OF_BIRTH;
            }

            public void setDate_OF_BIRTH(String date_OF_BIRTH) {
                this.date_OF_BIRTH = date_OF_BIRTH;
            }
        }
    }
}
