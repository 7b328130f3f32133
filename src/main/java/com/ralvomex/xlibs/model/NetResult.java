package com.ralvomex.xlibs.model;

import java.util.ArrayList;

/**
 * A parsed reply, filled by BaseOkHttp.parserData: a plain text value (data), one decoded object
 * (resultData) or a decoded list (resultList). hasNext stays true unless the reply says there is
 * no further page.
 */
public class NetResult {
    private String data;
    private Object resultData;
    private ArrayList resultList;
    private boolean hasNext = true;

    public String getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data == null ? null : data.toString();
    }

    public <T> T getResultData() {
        return (T) resultData;
    }

    public void setResultData(Object resultData) {
        this.resultData = resultData;
    }

    public ArrayList getResultList() {
        return resultList;
    }

    public void setResultList(ArrayList resultList) {
        this.resultList = resultList;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }
}
