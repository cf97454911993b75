/*
 * Adds two amounts, or multiplies one by an int count, in BigDecimal and returns a double.
 */
package com.dj.dingjunmall.util;

import java.math.BigDecimal;

/**
 * Money sums in BigDecimal, without double errors (0.1 + 0.2)
 */
public class PriceUtil {
    public static double add(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    /**
     * Double.toString turns 1.1 into the decimal 1.1, so mul(1.1, 3) returns 3.3 instead of
     * 3.3000000000000003; the sum or product then goes back to the nearest double.
     */
    public static double mul(double v1, int v2) {
        return new BigDecimal(Double.toString(v1)).multiply(BigDecimal.valueOf(v2)).doubleValue();
    }
}
