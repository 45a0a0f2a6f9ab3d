/*
 * Robolectric tests of the order confirmation page. buyNow starts the page with a one-item goods
 * extra, and the tests check freight and totals, picking an address through the address list, the
 * order the test server records on submit, and the order list that the dialog leads to. The
 * submitted order is read back through server.orders(), so those assertions check what the page
 * actually sent.
 */
package com.mivevel.android_mall.goods;

import static com.mivevel.android_mall.goods.GoodsInfoTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mivevel.android_mall.MallTest;
import com.mivevel.android_mall.R;
import com.mivevel.android_mall.net.LocalDate;
import com.mivevel.android_mall.member.ActivityAddressList;
import com.mivevel.android_mall.order.ActivityOrderList;
import com.zhao.tool.utils.SPUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class SureOrderTest extends MallTest {

    /** Starts the confirmation as ActivityGoodsInfo.toBuySoon does, for a no-spec seed product, logged in as member 1. */
    public static ActivitySureOrder buyNow(int pd, float price, int number) {
        Context ctx = RuntimeEnvironment.getApplication();
        // Member 1 is saved before setup() creates the page, so the page starts logged in.
        LocalDate.SaveUserInfo(ctx, Map.of("mem_id", 1));
        // The id is zero-padded to four digits. For example, pd 1 gives G0001 and P0001, the codes
        // the submitted items are compared against.
        String code = String.format("%04d", pd);
        Map<String, Object> m = new HashMap<>();
        m.put("g_code", "G" + code);
        m.put("pd_name", "商品" + pd);
        m.put("oi_single_price", price);
        m.put("oi_number", number);
        // oi_price is the float product of price and number. For example, 39.9f × 2 gives 79.8.
        m.put("oi_price", price * number);
        m.put("pd_json", "{\"gcode\":\"G" + code + "\"}");
        m.put("pd_photo", "upload/p" + pd + ".jpg");
        m.put("pd_code", "P" + code);
        m.put("selectSpecName", "");
        // The goods extra is a Gson JSON array holding this single item map.
        Intent i = new Intent(ctx, ActivitySureOrder.class).putExtra("goods", new Gson().toJson(List.of(m)));
        return Robolectric.buildActivity(ActivitySureOrder.class, i).setup().get();
    }

    @Test
    public void picksAnAddressSubmitsAndListsTheOrderUnpaid() {
        ActivitySureOrder a = buyNow(1, 39.9f, 2);
        // The item total is 39.9 × 2 = 79.80, below the 1000 at which the other test ships free.
        // Freight of 10 is therefore added, giving 79.80 + 10.00 = 89.80.
        assertEquals("+10.0", a.tvYun.getText().toString());
        assertEquals("89.80(含运费10.00元)", a.tvTotalPrice.getText().toString());
        assertTrue(texts(a.nslv).containsAll(List.of("商品1", "39.9", "2")));
        // Submitting without an address only toasts, and no order reaches the server.
        click(a.tvSure);
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        assertTrue(server.orders().isEmpty());

        // The address row opens the address list with type 2. The test builds that list from the
        // captured intent, waits for its two rows and taps the second.
        click(a.llAddress);
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(2, pick.getIntExtra("type", 0));
        ActivityAddressList list = Robolectric.buildActivity(ActivityAddressList.class, pick).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv);
        waitFor(() -> rv.getChildCount() == 2);
        click(rv.getChildAt(1));
        // Picking a row finishes the list with RESULT_OK and stores the address and phone in
        // shared preferences. The result intent is then handed back to the confirmation page by
        // receiveResult.
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals("上海市浦东新区世纪大道100号", SPUtils.get(list, "o_address", ""));
        assertEquals("13900000000", SPUtils.get(list, "o_linktel", ""));
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        assertEquals("李四 13900000000", a.tvName.getText() + " " + a.tvPhone.getText());

        // Once an address is set, submitting records the order and then shows a dialog. The order
        // carries the picked contact, a real pay of 89.8, and one item with exactly the listed
        // fields; selectSpecName is not among them.
        click(a.tvSure);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        Map<String, Object> o = server.orders().get(0);
        assertEquals("李四", o.get("o_linkman"));
        assertEquals(89.8, (double) o.get("o_realpay"), 1e-4);
        assertEquals("[{pd_code=P0001, g_code=G0001, pd_name=商品1, oi_single_price=39.9, oi_number=2, oi_price=79.8, "
                + "pd_json={\"gcode\":\"G0001\"}, pd_photo=upload/p1.jpg}]", o.get("items").toString());
        // The negative button starts the order list with tabIndex 2 and finishes this page. The
        // new order then appears there unpaid, with its code and the 89.80 total.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(2, next.getBundleExtra("data").getInt("tabIndex"));
        assertTrue(a.isFinishing());
        ActivityOrderList orders = Robolectric.buildActivity(ActivityOrderList.class, next).setup().get();
        RecyclerView orv = orders.findViewById(R.id.rv);
        waitFor(() -> orv.getChildCount() == 1);
        assertEquals(List.of("订单号：" + o.get("o_code"), "商品1", "¥ 89.80", "待付款"), texts(orv));
    }

    @Test
    public void overThousandShipsFreeAndAStoredAddressShowsAtOnce() {
        // A stored contact and address let the page show them on start, with no pick needed.
        SPUtils.put(RuntimeEnvironment.getApplication(), "o_linkman", "张三");
        SPUtils.put(RuntimeEnvironment.getApplication(), "o_address", "北京市朝阳区建国路88号");
        ActivitySureOrder a = buyNow(12, 2599f, 1);
        // The total of 2599 × 1 is over 1000, so freight is 0 and the total reads 2599.00. In this
        // case ll3 is GONE.
        assertEquals("订单满1000,包邮", a.tvYun.getText().toString());
        assertEquals("2599.00(含运费0.00元)", a.tvTotalPrice.getText().toString());
        assertEquals("张三", a.tvName.getText().toString());
        assertEquals(android.view.View.GONE, a.ll3.getVisibility());
    }
}
