/*
 * Holds one banner entry; getMallId reads the "id" parameter after the last "?" in url, and
 * returns 0 if any step throws, including when url is null.
 */
package com.ralvomex.mall.model;

import com.ralvomex.xlibs.utils.StringUtils;

import java.io.Serializable;

public class BakImgModel implements Serializable {
    public String title, id, url, imgUrl;
    public int category;

    /**
     * 通过对应的URL地址解析出相关的id参数
     */
    public Long getMallId() {
        long longValue = 0L;
        try {
            longValue = Long.parseLong(StringUtils
                    .parseUrlParams(url.substring(url.lastIndexOf("?") + 1))
                    .get("id"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return longValue;
    }
}
