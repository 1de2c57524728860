/*
 * Holds the package names of two target app builds and a mutable static choice between them, which
 * DocPay.setIsUAT switches.
 */
package com.mo.doc.pay.util;

public class Contant {
    public static String pakageName_pro = "com.bocmacau.com";
    public static String pakageName_uat = "com.yitong.cbmacau.mbank.android";
    public static String pakageName = "com.bocmacau.com";

    public static boolean isUAT = false;
}
