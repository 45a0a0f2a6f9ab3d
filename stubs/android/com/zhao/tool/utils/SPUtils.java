// Stand-in for the unpublished com.zhao.tool utility library: typed SharedPreferences access.
package com.zhao.tool.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {
    private static SharedPreferences sp(Context c) { return c.getSharedPreferences("share_data", Context.MODE_PRIVATE); }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor e = sp(context).edit();
        if (value instanceof Integer) e.putInt(key, (Integer) value);
        else if (value instanceof Boolean) e.putBoolean(key, (Boolean) value);
        else if (value instanceof Float) e.putFloat(key, (Float) value);
        else if (value instanceof Long) e.putLong(key, (Long) value);
        else e.putString(key, value.toString());
        e.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        Object v = sp(context).getAll().get(key);
        return v == null || (defaultValue != null && v.getClass() != defaultValue.getClass()) ? defaultValue : v;
    }

    public static void remove(Context context, String key) { sp(context).edit().remove(key).apply(); }
}
