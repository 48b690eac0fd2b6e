/*
 * Checks a string against one email pattern (null gives false) and formats numbers to two
 * decimals, half up; the String overload parses first, so null or non-numeric text throws.
 */
package io.cxc.user.util;

import java.math.BigDecimal;
import java.util.regex.Pattern;

public class RegExpUtils {
    private static final Pattern EMAIL =
            Pattern.compile("^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    public static boolean isEmailAddress(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    /**
     * The amount with two decimals, rounded half up: 3.456 gives "3.46", 2 gives "2.00".
     */
    public static String roundPoint2(double value) {
        // String.valueOf gives the shortest decimal text of the double, so 2.675 becomes "2.68"
        // instead of rounding its slightly smaller binary value down.
        return new BigDecimal(String.valueOf(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static String roundPoint2(String value) {
        return roundPoint2(Double.parseDouble(value));
    }
}
