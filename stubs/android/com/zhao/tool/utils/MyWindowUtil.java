// Stand-in for the unpublished com.zhao.tool utility library: screen size.
package com.zhao.tool.utils;

import android.content.Context;

public class MyWindowUtil {
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
