/*
 * Delegates phone-number validation unchanged to StringUtils.checkPhone.
 */
package com.dallavan.huikangyunbao.utils;

/**
 * 正则校验。手机号的规则在 StringUtils.checkPhone。
 */
public class RegularUtils {
    //校验手机号
    public static boolean checkPhone(String value) {
        return StringUtils.checkPhone(value);
    }
}
