/*
 * Turns an int amount in fen into a two-decimal price: 1234 gives "¥ 12.34", and 5 gives "¥ 0.05".
 */
package com.norrenia.lzcms.liveroom.util;

import java.text.DecimalFormat;

public class MoneyConvertUtil {

    public static String covertPrice(int fen) {
        DecimalFormat df = new DecimalFormat("#0.00");
        String result=df.format((double)fen / 100);
        return "\u00a5 "+result;
    }
}
