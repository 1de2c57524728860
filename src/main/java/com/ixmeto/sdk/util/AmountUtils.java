/*
 * Converts amounts in cents to two-decimal display strings.
 */
package com.ixmeto.sdk.util;

import java.math.BigDecimal;

public class AmountUtils {
    /**
     * 分转元，保留两位小数："150" -> "1.50"；不是数字时抛出 NumberFormatException
     */
    public static String defChangeF2Y(String amount) {
        // "5" gives "0.05"; "1234.5" becomes 12.345 and rounds half up to "12.35".
        return new BigDecimal(amount).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
