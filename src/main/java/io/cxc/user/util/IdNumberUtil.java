package io.cxc.user.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class IdNumberUtil {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    /**
     * An 18-character resident ID number: 17 digits of which 6 to 13 are a real birth date, and
     * the check character (digit or X) that the weighted sum of the 17 digits gives.
     */
    public static boolean isValidIdNo(String idNo) {
        if (idNo == null || !idNo.toUpperCase(Locale.ROOT).matches("\\d{17}[\\dX]")) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        format.setLenient(false);
        try {
            format.parse(idNo.substring(6, 14));
        } catch (ParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idNo.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECK_CODES.charAt(sum % 11) == Character.toUpperCase(idNo.charAt(17));
    }
}
