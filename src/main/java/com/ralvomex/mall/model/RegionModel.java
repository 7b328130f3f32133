package com.ralvomex.mall.model;

import java.io.Serializable;

/**
 * A province, city or district.
 */
public class RegionModel implements Serializable {
    public long id;
    public String title;
}
