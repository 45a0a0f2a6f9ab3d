/*
 * Robolectric test of paying right after ordering. It submits a one-item order to a stored address
 * and follows the dialog's positive button to the pay page. It then checks the code and price
 * shown, and that a payment attempt ends in the unavailable-service toast with o_state still 0 and
 * the page open.
 */
package com.mivevel.android_mall.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.mivevel.android_mall.MallTest;
import com.mivevel.android_mall.goods.ActivitySureOrder;
import com.mivevel.android_mall.goods.SureOrderTest;
import com.zhao.tool.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class OrderPayTest extends MallTest {

    @Test
    public void payingNowShowsTheUnpaidAnswerAndTheOrderStaysUnpaid() {
        // A stored contact and address let the order be submitted without opening the address
        // list.
        SPUtils.put(RuntimeEnvironment.getApplication(), "o_linkman", "张三");
        SPUtils.put(RuntimeEnvironment.getApplication(), "o_address", "北京市朝阳区建国路88号");
        // One item at 39.9 is under 1000, so freight of 10 is added, giving the 49.90 that the pay
        // page must show.
        ActivitySureOrder sure = SureOrderTest.buyNow(1, 39.9f, 1);
        sure.findViewById(com.mivevel.android_mall.R.id.tv_sure).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The positive button starts the pay page and passes the new order's code as the o_code
        // extra.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(sure).getNextStartedActivity();
        String code = (String) server.orders().get(0).get("o_code");
        assertEquals(code, next.getStringExtra("o_code"));

        ActivityOrderPay pay = Robolectric.buildActivity(ActivityOrderPay.class, next).setup().get();
        // Waits until the price text is non-empty before reading the code and price.
        waitFor(() -> pay.tvPrice.length() > 0);
        assertEquals("订单号：" + code + " ¥ 49.90", pay.tvCode.getText() + " " + pay.tvPrice.getText());
        shadowOf(Looper.getMainLooper()).idle();
        pay.tvPay.performClick();
        // Payment ends in the unavailable-service toast, and the server still holds o_state 0 for
        // the order.
        waitFor(() -> "支付未完成：支付服务不可用".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.orders().get(0).get("o_state"));
        assertFalse(pay.isFinishing());
    }
}
