package com.dallavan.huikangyunbao.bean;

/**
 * One tool of a SmallToolsActivityBean group.
 */
public class SmallToolsActivityItemBean {
    private String name;
    private String imgname;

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
}
