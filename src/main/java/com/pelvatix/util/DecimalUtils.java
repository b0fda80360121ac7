/*
 * Money arithmetic and formatting built on BigDecimal, rounding half-up and mostly to three
 * decimals. The formatting methods return "0" for null and drop the fractional part when a value
 * is whole. The arithmetic methods convert doubles through BigDecimal.valueOf, which uses the
 * double's shortest decimal string, so 0.1 + 0.2 comes out as 0.3 rather than a binary-rounded
 * sum. Empty string inputs count as zero.
 */
package com.pelvatix.util;

import android.text.TextUtils;

import java.math.BigDecimal;

public class DecimalUtils {
    public static String formatPrice(Double amount) {
        if (amount == null) {
            return "0";
        }
        // new BigDecimal(double) keeps the exact binary value, so the whole-number test below only
        // succeeds for amounts a double holds exactly; 12.0 returns "12", 12.3456 rounds to
        // "12.346" and 12.5 prints as "12.5".
        BigDecimal a = new BigDecimal(amount);
        BigDecimal b = new BigDecimal(a.intValue());
        if (a.compareTo(BigDecimal.ZERO) == 0) {
            //0.000
            return "0";
        }
        if (a.subtract(b).compareTo(BigDecimal.ZERO) == 0) {
            //12.000=>12
            return b.toString();
        }
        a = a.setScale(3, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
        return a.toPlainString();
    }

    public static String formatWithScale(Double amount, int decimals) {
        if (amount == null) {
            return "0";
        }
        return BigDecimal.valueOf(amount).setScale(decimals, BigDecimal.ROUND_HALF_UP).toString();

    }

    public static String formatPriceOptional(Double amount, int decimals) {
        if (amount == null) {
            return "0";
        }
        // Values within one millionth of their truncated integer print as that integer, so
        // 3.0000001 gives "3"; other values get exactly decimals places, so 3.1 with 2 gives
        // "3.10".
        if (Math.abs(amount - amount.intValue()) > 0.000001) {
            return formatWithScale(amount, decimals);
        } else {
            return String.valueOf(amount.intValue());
        }
    }

    public static BigDecimal addAmount(double amount1, double amount2) {
        BigDecimal a = BigDecimal.valueOf(amount1);
        BigDecimal b = BigDecimal.valueOf(amount2);
        return a.add(b).setScale(3, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * Returns the plain integer when the sum is whole and otherwise the sum at scale 3, so results
     * come back at different scales: 1.5 + 0.5 gives 2, while 1.25 + 0.5 gives 1.750.
     */
    public static BigDecimal addToAmount(BigDecimal a, double b) {
        a = a.add(BigDecimal.valueOf(b));
        BigDecimal c = new BigDecimal(a.intValue());
        if (a.compareTo(BigDecimal.ZERO) == 0) {
            return new BigDecimal(0);
        }
        if (a.subtract(c).compareTo(BigDecimal.ZERO) == 0) {
            return c;
        }
        a = a.setScale(3, BigDecimal.ROUND_HALF_UP);
        return a;
    }

    public static double subtractAmount(double amount1, double amount2) {
        BigDecimal a = BigDecimal.valueOf(amount1);
        BigDecimal b = BigDecimal.valueOf(amount2);
        return a.subtract(b).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double addToStringAmount(String amount1, double amount) {
        if (TextUtils.isEmpty(amount1)) {
            amount1 = "0";
        }
        // Only null or empty text is mapped to zero; new BigDecimal(String) throws
        // NumberFormatException for any other text that is not a number.
        BigDecimal new_amount = new BigDecimal(amount1).add(BigDecimal.valueOf(amount));
        return new_amount.setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double subtractFromStringAmount(String amount1, double amount) {
        if (TextUtils.isEmpty(amount1)) {
            amount1 = "0";
        }
        BigDecimal new_amount = new BigDecimal(amount1).subtract(BigDecimal.valueOf(amount));
        return new_amount.setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static boolean isNotGreaterThan(String max, String input) {
        BigDecimal maxBD = TextUtils.isEmpty(max) ? new BigDecimal("0").setScale(3, BigDecimal.ROUND_HALF_UP)
                : new BigDecimal(max).setScale(3, BigDecimal.ROUND_HALF_UP);
        BigDecimal inputBD = TextUtils.isEmpty(input) ? new BigDecimal("0").setScale(3, BigDecimal.ROUND_HALF_UP)
                : new BigDecimal(input).setScale(3, BigDecimal.ROUND_HALF_UP);

        // Returns true when max is at most input after both are rounded to three decimals, with
        // empty text counting as zero; max "1.000" and input "1.0004" therefore give true.
        return maxBD.compareTo(inputBD) != 1;
    }
}
