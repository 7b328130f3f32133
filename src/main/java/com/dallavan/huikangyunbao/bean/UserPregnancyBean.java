/*
 * Models a response made of an int code and a body describing one user's profile and pregnancy
 * state. Every body value, including flags and the childbirth date, is held as a String. Every
 * getter and setter only reads or writes its field, with no checks or conversion.
 */
package com.dallavan.huikangyunbao.bean;

public class UserPregnancyBean {


    /**
     * body : {"id_NUMBER":"","name":"","id":"018cb46d-033a-49b1-9a59-57e1782df2d6","is_PARENTING":"0","yzyt":"","menstrual_CYCLE":"0","is_PREGNANT":"0","user_IDENTITY":"0","childbirth_DATE":"20180102"}
     * code : 0
     */

    private BodyBean body;
    /**
     * Unlike the body values, code is an int, so an unset value reads as 0.
     */
    private int code;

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

    /**
     * Static nested type, so it can be created without an outer UserPregnancyBean; getBody returns
     * null until one is set.
     */
    public static class BodyBean {
        /**
         * id_NUMBER :
         * name :
         * id : 018cb46d-033a-49b1-9a59-57e1782df2d6
         * is_PARENTING : 0
         * yzyt :
         * menstrual_CYCLE : 0
         * is_PREGNANT : 0
         * user_IDENTITY : 0
         * childbirth_DATE : 20180102
         */

        private String id_NUMBER;
        private String name;
        private String id;
        /**
         * is_PARENTING, is_PREGNANT, menstrual_CYCLE and user_IDENTITY are Strings, so callers
         * compare them as text, for example against the string 0 rather than the number.
         */
        private String is_PARENTING;
        private String yzyt;
        private String menstrual_CYCLE;
        private String is_PREGNANT;
        private String user_IDENTITY;
        /**
         * Kept as a raw String; nothing here parses or validates it as a date.
         */
        private String childbirth_DATE;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getIs_PARENTING() {
            return is_PARENTING;
        }

        public void setIs_PARENTING(String is_PARENTING) {
            this.is_PARENTING = is_PARENTING;
        }

        public String getYzyt() {
            return yzyt;
        }

        public void setYzyt(String yzyt) {
            this.yzyt = yzyt;
        }

        public String getMenstrual_CYCLE() {
            return menstrual_CYCLE;
        }

        public void setMenstrual_CYCLE(String menstrual_CYCLE) {
            this.menstrual_CYCLE = menstrual_CYCLE;
        }

        public String getIs_PREGNANT() {
            return is_PREGNANT;
        }

        public void setIs_PREGNANT(String is_PREGNANT) {
            this.is_PREGNANT = is_PREGNANT;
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
}
