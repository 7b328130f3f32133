/*
 * Pairs a title with a list of SmallToolsActivityItemBean items, set together by the constructor
 * and replaceable through setters.
 */
package com.dallavan.huikangyunbao.bean;

import java.util.List;

public class SmallToolsActivityBean {
    private String title;
    private List<SmallToolsActivityItemBean> smallToolsBeanList;

    /**
     * Stores the list reference as given, so later changes to that list show through
     * getSmallToolsBeanList.
     */
    public SmallToolsActivityBean(String title, List<SmallToolsActivityItemBean> smallToolsBeanList) {
        this.title = title;
        this.smallToolsBeanList = smallToolsBeanList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<SmallToolsActivityItemBean> getSmallToolsBeanList() {
        return smallToolsBeanList;
    }

    public void setSmallToolsBeanList(List<SmallToolsActivityItemBean> smallToolsBeanList) {
        this.smallToolsBeanList = smallToolsBeanList;
    }
}
