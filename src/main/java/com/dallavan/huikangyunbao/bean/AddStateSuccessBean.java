/*
 * Declares an empty type with no fields or methods.
 */
package com.dallavan.huikangyunbao.bean;

public class AddStateSuccessBean {

}
