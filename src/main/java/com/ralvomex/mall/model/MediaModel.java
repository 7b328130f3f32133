package com.ralvomex.mall.model;

import java.io.Serializable;

/**
 * One image of a goods' gallery.
 */
public class MediaModel implements Serializable {
    public String goodsImage;
}
