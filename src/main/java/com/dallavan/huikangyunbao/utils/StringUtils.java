/*
 * Checks that a string is exactly eleven digits, starting with 1 and then 3–9.
 */
package com.dallavan.huikangyunbao.utils;

public class StringUtils {
    //校验手机号
    public static boolean checkPhone(String value) {
        return value != null && value.matches("^1[3-9][0-9]\\d{8}$");
    }
}
