package com.misarex.younixiaoyuan.utils;

import java.math.BigDecimal;

public class DecimalUtils {

    /**
     * Rounds half up to the given number of decimal places, so 2.345 becomes 2.35.
     */
    public static double roundDouble(double value, int scale) {
        // Going through Double.toString uses the shortest decimal form, so 2.345 rounds as written
        // rather than as its binary value 2.34499…
        return new BigDecimal(Double.toString(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
