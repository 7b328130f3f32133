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

    public void setCode(int code) {
        this.code = code;
    }

    public List<BodyBean> getBody() {
        return body;
    }

    public void setBody(List<BodyBean> body) {
        this.body = body;
    }

    /**
     * One group: its name and its tools.
     */
    public static class BodyBean {
        private String name;
        private List<SubListBean> subList;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<SubListBean> getSubList() {
            return subList;
        }

        public void setSubList(List<SubListBean> subList) {
            this.subList = subList;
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
            private int isadd;
            private boolean show;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImgname() {
                return imgname;
            }

            public void setImgname(String imgname) {
                this.imgname = imgname;
            }

            public int getIslogin() {
                return islogin;
            }

            public void setIslogin(int islogin) {
                this.islogin = islogin;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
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
