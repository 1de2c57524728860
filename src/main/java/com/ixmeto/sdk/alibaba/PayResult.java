/*
 * Copies three entries out of the raw result map; a key absent from the map leaves its field null,
 * and only resultStatus can be read from outside.
 */
package com.ixmeto.sdk.alibaba;

import java.util.Map;

/**
 * 支付宝 PayTask.payV2 返回的结果：resultStatus、result、memo
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
