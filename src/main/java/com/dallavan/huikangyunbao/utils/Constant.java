/*
 * Declares an empty public class with no constants or methods.
 */
package com.dallavan.huikangyunbao.utils;

public class Constant {
}
