/*
 * Stores one integer count for each combination of mem_id, pd_id and g_code in SPUtils
 * preferences, under a key built by key. setCartNum writes the count of a CartNum and getCartNum
 * reads it back, passing 0 as the default.
 */
package com.mivevel.android_mall.goods;

import android.content.Context;

import com.zhao.tool.utils.SPUtils;

/**
 * Keeps, per member, product and spec code, how many of it the member has put in the cart.
 */
public class CartNumUtil {

    public static class CartNum {
        int pd_id;
        String g_code;
        int num;
        int mem_id;

        public CartNum(int pd_id, String g_code, int num, int mem_id) {
            this.pd_id = pd_id;
            this.g_code = g_code;
            this.num = num;
            this.mem_id = mem_id;
        }
    }

    static String key(int pd_id, String g_code, int mem_id) {
        // For mem_id 7, pd_id 12 and g_code "A1" the key is "cart_num_7_12_A1"; a null g_code
        // becomes the text "null".
        return "cart_num_" + mem_id + "_" + pd_id + "_" + g_code;
    }

    public static int getCartNum(Context context, int pd_id, String g_code, int mem_id) {
        return (Integer) SPUtils.get(context, key(pd_id, g_code, mem_id), 0);
    }

    public static void setCartNum(Context context, CartNum cartNum) {
        SPUtils.put(context, key(cartNum.pd_id, cartNum.g_code, cartNum.mem_id), cartNum.num);
    }
}
