/*
 * Checks typed input against fixed patterns; only a whole-string match counts.
 */
package io.talredex.base.widget;

import java.util.regex.Pattern;

/**
 * Input format checks.
 */
public class RegexValidateUtils {

    // 11 digits starting 13-19, e.g. 13800000001
    private static final Pattern CELLPHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * matches() needs the entire string to fit; a null argument throws NullPointerException.
     */
    public static boolean checkCellphone(String cellphone) {
        return CELLPHONE.matcher(cellphone).matches();
    }
}
