/*
 * Holds the login reply: a status code and a body with two lists, the user data and the user's
 * babies. Because the user comes as a list rather than a single object, callers must pick the row
 * they need from it, and either list may be empty.
 */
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

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private List<UserBean> user;
        private List<BabyBean> baby;

        public List<UserBean> getUser() {
            return user;
        }

        public List<BabyBean> getBaby() {
            return baby;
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
            /**
             * user_IDENTITY is a String, so checks against a state must compare strings such as
             * "0" or "2", not ints.
             */
            private String user_IDENTITY;
            /**
             * Only the first ten characters of childbirth_DATE form the yyyy-MM-dd part, so
             * callers cut it with substring(0, 10) before parsing.
             */
            private String childbirth_DATE;

            public String getId() {
                return id;
            }

            public String getNname() {
                return nname;
            }

            public String getPhone() {
                return phone;
            }

            public String getImg() {
                return img;
            }

            public String getSex() {
                return sex;
            }

            public String getId_NUMBER() {
                return id_NUMBER;
            }

            public String getName() {
                return name;
            }

            public String getUser_IDENTITY() {
                return user_IDENTITY;
            }

            public String getChildbirth_DATE() {
                return childbirth_DATE;
            }
        }

        public static class BabyBean {
            private String id;
            private String baby_NAME;
            private String baby_SEX;
            /**
             * The birth date is kept as the raw string from the reply; it is not parsed here.
             */
            private String date_OF_BIRTH;

            public String getId() {
                return id;
            }

            public String getBaby_NAME() {
                return baby_NAME;
            }

            public String getBaby_SEX() {
                return baby_SEX;
            }

            public String getDate_OF_BIRTH() {
                return date_OF_BIRTH;
            }
        }
    }
}
