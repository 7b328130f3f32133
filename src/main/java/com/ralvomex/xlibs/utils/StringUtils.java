/*
 * Static helpers that check strings, arrays and lists for emptiness and split a URL's query part
 * into decoded key-value pairs.
 */
package com.ralvomex.xlibs.utils;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * True only for a null or zero-length array; the elements are not inspected.
     */
    public static boolean isEmpty(Object... obj) {
        if (obj == null || obj.length == 0)
            return true;
        else
            return false;
    }

    /**
     * The literal text "null" counts as empty, as does ""; a blank string such as " " does not.
     */
    public static boolean isEmpty(String str) {
        if (str == null || str.length() <= 0 || str.equals("null"))
            return true;
        else
            return false;
    }

    /**
     * True as soon as any argument is empty by the single-string rule; with no arguments it
     * returns false.
     */
    public static boolean isEmpty(String... args) {
        boolean tag = false;
        for (int i = 0; i < args.length; i++) {
            if (isEmpty(args[i])) {
                tag = true;
                break;
            }
        }
        return tag;
    }

    /**
     * Example: "x?id=5&name=a%20b&flag" gives {id=5, name=a b}; flag has no '=' and is dropped, a
     * repeated key keeps the last value, and a parameter whose value fails to decode is logged and
     * skipped.
     */
    public static HashMap<String, String> parseUrlParams(String url) {
        HashMap<String, String> result = new HashMap<String, String>();
        if (url != null) {
            int query = url.indexOf("?");
            if (query != -1)
                url = url.substring(query + 1);
            String[] params = url.split("&");
            for (String param : params) {
                String[] array = param.split("=");
                if (array.length >= 2) {
                    try {
                        String decoded = URLDecoder.decode(array[1], "UTF-8").trim();
                        result.put(array[0].trim(), decoded);
                    } catch (Exception e) {
                        LogCat.e("IntentUtils", "parseUrlParams", e);
                    }
                }
            }
        }
        return result;
    }

    public static String parseUrlParam(String url, String key) {
        // Braces are removed first, so "?id={5}" yields "5"; a missing key returns null.
        HashMap<String, String> comParams = StringUtils.parseUrlParams(url.replace("{", "").replace("}", ""));
        return comParams != null ? comParams.get(key) : "";
    }
    public static boolean isEmpty(List<?> list){
        return list == null || list.size()==0 ;

    }
}
