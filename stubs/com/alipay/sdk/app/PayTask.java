/*
 * Stand-in for the Alipay SDK's pay task (billing). No payment can be made here: payV2 always
 * answers unpaid, as a payment the user cancelled (resultStatus 6001), in the SDK's result map.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户取消支付");
        return result;
    }
}
