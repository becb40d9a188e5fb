package io.talredex.cloudstore.utils;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic for amounts: doubles go through their decimal text, so 0.1 + 0.2
 * gives 0.3, not 0.30000000000000004.
 */
public class Arith {

    public static double add(double v1, double v2) {
        return BigDecimal.valueOf(v1).add(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double sub(double v1, double v2) {
        return BigDecimal.valueOf(v1).subtract(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double mul(double v1, double v2) {
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).doubleValue();
    }
}
