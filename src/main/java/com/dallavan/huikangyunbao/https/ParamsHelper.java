/*
 * Builds a new map of the two form fields, phone and content, that sendMessageCode posts
 * URL-encoded.
 */
package com.dallavan.huikangyunbao.https;

import java.util.HashMap;
import java.util.Map;

/**
 * 短信接口的参数（表单字段）。
 */
public class ParamsHelper {

    /**
     * @param phone   接收短信的手机号，如 "+8613800000000"
     * @param content 短信模板参数，JSON 数组字符串，如 ["1234"]
     */
    public static Map<String, Object> getSendMessageParams(String phone, String content) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("content", content);
        return params;
    }
}
