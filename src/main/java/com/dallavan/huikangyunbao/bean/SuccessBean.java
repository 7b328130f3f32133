/*
 * Holds one private int code and declares no methods to read it.
 */
package com.dallavan.huikangyunbao.bean;

public class SuccessBean {
    /**
     * body :
     * code : 0
     */

    private int code;

}
