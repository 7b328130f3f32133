/*
 * Holds the grouped tool catalogue reply: a status code and a list of groups, each with a name and
 * its tools. Only isadd and show on a tool have setters, so those two are the only values here
 * that code can change after the reply is read.
 */
package com.dallavan.huikangyunbao.bean;

import java.util.List;

/**
 * All tools by group (cbs_mch.HealthToolsService/findHealthTools).
 */
public class AllSmallToolsBean {
    private int code;
    private List<BodyBean> body;

    public int getCode() {
        return code;
    }

    public List<BodyBean> getBody() {
        return body;
    }

    /**
     * One group: its name and its tools.
     */
    public static class BodyBean {
        private String name;
        /**
         * This list is handed straight to the nested grid adapter by SmallToolsActivityRvadapter.
         */
        private List<SubListBean> subList;

        public String getName() {
            return name;
        }

        public List<SubListBean> getSubList() {
            return subList;
        }

        /**
         * isadd > 0: the tool is on the home grid; show is local (the add/delete badge is shown).
         */
        public static class SubListBean {
            private String id;
            private String name;
            private String imgname;
            private int islogin;
            private String url;
            /**
             * isadd is an int flag. Any positive value counts as on the home grid, and zero or
             * less counts as not added.
             */
            private int isadd;
            /**
             * show starts as false on each tool until setShow is called.
             */
            private boolean show;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImgname() {
                return imgname;
            }

            public int getIslogin() {
                return islogin;
            }

            public String getUrl() {
                return url;
            }

            public int getIsadd() {
                return isadd;
            }

            public void setIsadd(int isadd) {
                this.isadd = isadd;
            }

            public boolean isShow() {
                return show;
            }

            public void setShow(boolean show) {
                this.show = show;
            }
        }
    }
}
