// Stand-in for the unpublished com.zhao.tool utility library: null-safe typed reads from Gson maps.
package com.zhao.tool.utils;

import java.util.*;

@SuppressWarnings("unchecked")
public class MapUtil {
    private static Object get(Map<String, ?> map, String key) { return map == null ? null : map.get(key); }

    private static Number num(Map<String, ?> map, String key) {
        Object v = get(map, key);
        if (v instanceof Number) return (Number) v;
        if (v instanceof String) {
            String s = ((String) v).trim();
            try {
                return s.matches("-?\\d+") ? (Number) Long.parseLong(s) : (Number) Double.parseDouble(s);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    public static int getInt(Map<String, ?> map, String key) { return num(map, key).intValue(); }
    public static long getLong(Map<String, ?> map, String key) { return num(map, key).longValue(); }
    public static float getFloat(Map<String, ?> map, String key) { return num(map, key).floatValue(); }

    public static String getString(Map<String, ?> map, String key) {
        Object v = get(map, key);
        if (v == null) return "";
        if (v instanceof Double || v instanceof Float) {
            double d = ((Number) v).doubleValue();
            if (d == Math.rint(d) && Math.abs(d) < 1e15) return String.valueOf((long) d);
        }
        return v.toString();
    }

    public static Map<String, Object> getMap(Map<String, ?> map, String key) {
        Object v = get(map, key);
        return v instanceof Map ? (Map<String, Object>) v : new HashMap<>();
    }

    public static List<Map<String, Object>> getList(Map<String, ?> map, String key) {
        Object v = get(map, key);
        return v instanceof List ? (List<Map<String, Object>>) v : new ArrayList<>();
    }
}
