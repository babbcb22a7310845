/*
 * Checks for unsigned decimal digits with an optional fractional part: "12" and "3.14" pass, while
 * "-1", "1." and ".5" fail.
 */
package com.drarotro.utils.validate;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NumberValidator {

    public static boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("^[0-9]+(\\.[0-9]+)?$");
        Matcher match = pattern.matcher(str);
        if (match.matches() == false) {
            return false;
        } else {
            return true;
        }
    }
}
