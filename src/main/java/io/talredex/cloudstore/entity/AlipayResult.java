package io.talredex.cloudstore.entity;

import java.util.Map;

/**
 * The result map of Alipay's PayTask.payV2, read by its keys; resultStatus "9000" means paid.
 */
public class AlipayResult {

    private String resultStatus;
    private String result;

    public AlipayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
