/*
 * Stand-in for the UnionPay SDK (a payment service, not served by any registry): the answer to
 * UPPayAssistEx.getSEPayInfo.
 */
package com.unionpay;

import android.os.Bundle;

public interface UPQuerySEPayInfoCallback {
    void onResult(String SEName, String seType, int cardNumbers, Bundle reserved);

    void onError(String SEName, String seType, String errorCode, String errorDesc);
}
