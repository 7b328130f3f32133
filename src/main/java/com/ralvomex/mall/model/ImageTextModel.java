package com.ralvomex.mall.model;

import java.io.Serializable;

/**
 * The rich-text page of a banner; note is HTML.
 */
public class ImageTextModel implements Serializable {
    public String note;
}
