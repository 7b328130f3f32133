package com.ralvomex.mall.model;

import java.io.Serializable;

/**
 * A custom attribute row of a goods: name and value.
 */
public class GoodsCustomProperties implements Serializable {
    public String attrName;
    public String attrSonValue;
}
