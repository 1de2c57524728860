/*
 * Stand-in for the UnionPay SDK (a payment service, not served by any registry): its result codes.
 */
package com.unionpay;

public class UPSEInfoResp {
    public static final int SUCCESS = 0;
}
