// Stand-in for the Alipay app-pay SDK's PayTask (com.alipay.sdk.app), which no registry here
// serves: a billing stand-in that answers unpaid; only tests may make it answer paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** Set only by tests: when true, payV2 answers paid ("9000"). App code never sets it. */
    public static volatile boolean paidInTests = false;

    public PayTask(Activity activity) {
    }

    /**
     * Answers with the keys a pay result is read from: "resultStatus" ("9000" paid, "6001" not
     * paid), "result" (the order info when paid) and "memo".
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        if (paidInTests) {
            result.put("resultStatus", "9000");
            result.put("result", orderInfo);
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "not paid");
        }
        return result;
    }
}
