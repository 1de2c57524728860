/*
 * A payment callback with two outcomes; both methods take an untyped payload.
 */
package com.mo.doc.pay.callback;

/**
 * 支付回调
 *
 */
public interface OnPayCallBack {
    void onSuccess(Object o);

    void onFailure(Object o);
}
