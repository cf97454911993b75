// Stand-in for the Alipay SDK: no Alipay here; payV2 answers at once with resultStatus "4000" (not paid).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static String resultStatus = "4000";

    /**
     * Tests: payV2's resultStatus, "9000" paid, default "4000"
     */
    public static void setResultStatus(String status) {
        resultStatus = status;
    }

    public PayTask(Activity activity) {
    }

    /**
     * Ignores orderInfo and pays nothing, unlike the Alipay SDK; only resultStatus is returned.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        return result;
    }
}
