/*
 * Holds the server base URL and the API endpoints built from it by string concatenation, so
 * changing URL moves every endpoint at once.
 */
package com.mivevel.android_mall.net;

public class URLs {
    public static final String URL = "https://mall.example/";

    public static final String H5 = URL + "api/html/";
    public static final String ARTICLE = URL + "api/article.php";
    public static final String MALL = URL + "api/mall.php";
    public static final String ORDER = URL + "api/order.php";
    public static final String COUPON = URL + "api/coupon.php";
    public static final String MEMBER = URL + "api/member.php";
    public static final String SYSTEM = URL + "api/system.php";
    public static final String MONEY = URL + "api/money.php";
    public static final String WXPAY = URL + "api/wxpay.php";

    /**
     * Page opened for the privacy terms.
     */
    public static final String PRIVACY = URL + "Privacy.html";// 隐私条款链接
    /**
     * Set to the bare base URL.
     */
    public static final String IMG = URL;
}
