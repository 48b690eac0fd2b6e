package io.cxc.user.util;

public class StringUtil {

    /**
     * 截取
     * @param str 源字符串
     * @param x 起始下标
     */
    public static String subStringSomeIndexToEnd(String str, int x) {
        // x must be within 0..str.length(), or StringIndexOutOfBoundsException is thrown. x equal
        // to the length gives "".
        return str.substring(x);
    }
}
