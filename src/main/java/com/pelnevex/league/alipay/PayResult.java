package com.pelnevex.league.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * The Alipay SDK's payment answer: resultStatus ("9000" paid, "8000" processing, "6001" cancelled
 * by the user, "4000" failed, ...), result and memo. A null map or a missing key gives null for
 * that part.
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves all three parts null, and toString then prints "null" for each.
        if (rawResult == null) {
            return;
        }
        // Keys are matched exactly and case-sensitively; any other key is ignored.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public String toString() {
        // For logging, e.g. "resultStatus={9000};memo={...};result={...}".
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
