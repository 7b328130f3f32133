package com.ralvomex.mall.model.shop;

import java.io.Serializable;

/**
 * A goods class of a shop: the shop's tabs (gcId, gcName) and its main classes (scName).
 */
public class StoreClassModel implements Serializable {
    public long gcId;
    public String gcName;
    public String scName;

    public StoreClassModel() {
    }
}
