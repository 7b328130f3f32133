/*
 * Carries only the status code of the save call; no body is read.
 */
package com.dallavan.huikangyunbao.bean;

/**
 * Reply of cbs_mch.UserToolsinfoService/saveUsertools.
 */
public class EditSmallToolsBean {
    private int code;

    public int getCode() {
        return code;
    }
}
