/*
 * Holds the home grid reply: a status code and a list of tools. Unlike the catalogue's tools, name
 * and imgname here have setters, along with the local type, so an entry can be relabelled or given
 * a new image locally, such as the "全部工具" cell.
 */
package com.dallavan.huikangyunbao.bean;

import java.util.List;

/**
 * The home grid's tools (cbs_mch.UserToolsinfoService/getUsertoolsarr).
 */
public class SmallToolsMainBean {
    private int code;
    private List<BodyBean> body;

    public int getCode() {
        return code;
    }

    public List<BodyBean> getBody() {
        return body;
    }

    /**
     * type is local: the state of the "全部工具" entry.
     */
    public static class BodyBean {
        private String id;
        private String name;
        private String imgname;
        private int islogin;
        private String url;
        /**
         * type holds 0 on each entry unless setType is called or the reply fills it.
         */
        private int type;

        public String getId() {
            return id;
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

        public String getUrl() {
            return url;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
