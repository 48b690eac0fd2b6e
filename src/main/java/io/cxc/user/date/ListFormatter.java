package io.cxc.user.date;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ListFormatter {
    /**
     * 将 Java 中的列表序列化为 JSON 后格式化成形如 (v1+v2) 的字符串。
     * @param list 输入列表
     * @return 输出格式化后的字符串
     */
    public static String formatListJson(ArrayList<String> list) {
        // Example: ["a","b"] becomes (a+b). An empty list stays "[]" because neither bracket
        // pattern occurs in it.
        String str = new Gson().toJson(list);
        return str.replace("[\"", "(")
                .replace("\"]", ")")
                .replace("\",\"", "+");
    }


    /**
     * Constructs a string of the list. Looks like:
     *
     * ["v1","v2"]
     *
     * Where the v's are the items of the list in their order,
     * each quoted and separated by ','.
     *
     * @param list input
     * @return formatted string, or "str_empty" if the list is null
     */
    public static String formatList(List<String> list) {
        // Only a null list gives the sentinel; an empty one is formatted normally.
        if (null == list) {
            return "str_empty";
        }

        // Items are not escaped, and a null item appears as "null" inside quotes. An empty list
        // gives "[]".
        StringBuilder listBuilder = new StringBuilder();
        try {
            listBuilder.append("[");
            for (String item : list);
            for (int i = 0; i < list.size(); i++) {
                listBuilder.append("\"");
                listBuilder.append(list.get(i));
                listBuilder.append("\"");
                if ((list.size() - 1) != i) {
                    listBuilder.append(",");
                }
            }
            listBuilder.append("]");
        } catch (Exception e) {
            throw new RuntimeException("cause:" + e.toString());
        }

        return listBuilder.toString();
    }
}
