package com.dallavan.huikangyunbao.bean;

/**
 * One tool of a SmallToolsActivityBean group.
 */
public class SmallToolsActivityItemBean {
}
