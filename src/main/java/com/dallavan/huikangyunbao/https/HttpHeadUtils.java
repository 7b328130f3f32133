/*
 * Builds a new map holding the two gateway headers from a service name and a method name, e.g.
 * getHead("cbs_mch.UserService", "getLogin").
 */
package com.dallavan.huikangyunbao.https;

import java.util.HashMap;
import java.util.Map;

/**
 * 接口请求头：网关按服务名和方法名分发 *.jsonRequest 请求。
 */
public class HttpHeadUtils {
    public static final String SERVICE_ID = "X-Service-Id";
    public static final String SERVICE_METHOD = "X-Service-Method";

    public static Map<String, String> getHead(String serviceId, String method) {
        Map<String, String> head = new HashMap<>();
        head.put(SERVICE_ID, serviceId);
        head.put(SERVICE_METHOD, method);
        return head;
    }
}
