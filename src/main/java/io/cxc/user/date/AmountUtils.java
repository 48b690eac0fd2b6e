package io.cxc.user.date;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.regex.Pattern;

/**
 * 金额格式化与输入校验: money is shown with two decimals, rounded half up (12.345 gives "12.35");
 * phone numbers, e-mail addresses and the unified social credit code are checked by their formats.
 */
public class AmountUtils {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern LANDLINE = Pattern.compile("^(0\\d{2,3}-?)?[1-9]\\d{6,7}(-\\d{1,4})?$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    /**
     * Characters of a unified social credit code, in the order of their values 0..30.
     */
    private static final String CODE_CHARS = "0123456789ABCDEFGHJKLMNPQRTUWXY";
    private static final int[] CODE_WEIGHTS = {1, 3, 9, 27, 19, 26, 16, 17, 20, 29, 25, 13, 8, 24, 10, 30, 28};

    /**
     * Rounds half up to two decimals, e.g. 4.005 gives 4.01.
     */
    public static double round(double amount) {
        return BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * Two decimals, rounded half up: 5 gives "5.00", 1234.5 gives "1234.50".
     */
    public static String format(double amount) {
        return BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String formatAmount(double amount) {
        return format(amount);
    }

    /**
     * An 11-digit mainland mobile number, e.g. 13812345678.
     */
    public static boolean isMobile(String number) {
        return number != null && MOBILE.matcher(number).matches();
    }

    /**
     * A fixed-line number with an optional area code and extension, e.g. 010-12345678 or 87654321.
     */
    public static boolean isLandline(String number) {
        return number != null && LANDLINE.matcher(number).matches();
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    /**
     * Checks an 18-character unified social credit code: allowed characters, and the last one as
     * the check character of the first 17 (weighted sum modulo 31).
     */
    public static boolean isCodeValid(String code) {
        if (code == null) {
            return false;
        }
        String upper = code.trim().toUpperCase();
        if (upper.length() != 18) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            int value = CODE_CHARS.indexOf(upper.charAt(i));
            if (value < 0) {
                return false;
            }
            sum += value * CODE_WEIGHTS[i];
        }
        int check = (31 - sum % 31) % 31;
        return upper.charAt(17) == CODE_CHARS.charAt(check);
    }
}
