/*
 * Tests the product page ActivityGoodsInfo against the MallServer that MallTest starts, clearing
 * its carts and favourites before each test. Helpers open a page by pd_id and wait for its scroll
 * view, log in by saving a member id through LocalDate, and pass a spec choice from
 * ActivitySpecSelect back to the page as its result. The tests cover the shown fields and scroll
 * effects, pull to refresh, the favourite heart, adding to the cart before and after login, buying
 * now with the goods JSON handed to ActivitySureOrder, calling and sharing, and the cart and
 * orders buttons. Most taps go through click, which idles the main looper so the work a tap posts
 * runs before the next check.
 */
package com.mivevel.android_mall.goods;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.mivevel.android_mall.ActivityMainTab;
import com.mivevel.android_mall.App;
import com.mivevel.android_mall.FragmentCart;
import com.mivevel.android_mall.MallTest;
import com.mivevel.android_mall.R;
import com.mivevel.android_mall.login.ActivityLogin;
import com.mivevel.android_mall.login.LoginTest;
import com.mivevel.android_mall.net.LocalDate;
import com.mivevel.android_mall.net.URLs;
import com.mivevel.android_mall.order.ActivityOrderList;
import com.youth.banner.adapter.BannerAdapter;
import com.zhao.tool.utils.GsonTool;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class GoodsInfoTest extends MallTest {
    /**
     * The helper treats msv becoming visible as the sign that the page has shown its data.
     */
    static ActivityGoodsInfo open(int pdId) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ActivityGoodsInfo.class).putExtra("pd_id", pdId);
        ActivityGoodsInfo a = Robolectric.buildActivity(ActivityGoodsInfo.class, i).setup().get();
        waitFor(() -> a.msv.getVisibility() == View.VISIBLE);
        return a;
    }

    static void click(View v) {
        v.performClick();
        // Idling runs what the tap posted; replies from the network thread still need waitFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void login() {
        // A saved user map with mem_id 1.0 stands for a logged-in member, and the double matches
        // what Gson gives for JSON numbers in a map.
        LocalDate.SaveUserInfo(RuntimeEnvironment.getApplication(), Map.of("mem_id", 1.0));
    }

    static boolean liked(ImageView im) {
        // Tells which heart is shown by the drawable resource the image was created from.
        return shadowOf(im.getDrawable()).getCreatedFromResId() == R.drawable.like_yes;
    }

    /**
     * Checks that the started activity is ActivitySureOrder, that its goods extra is a JSON list
     * of exactly one item, and that the order screen shows that item's name; returns the item.
     */
    static Map<String, Object> bought(ActivityGoodsInfo a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(ActivitySureOrder.class.getName(), i.getComponent().getClassName());
        List<Map<String, Object>> goods = new Gson().fromJson(i.getStringExtra("goods"), GsonTool.LIST_TYPE);
        assertEquals(1, goods.size());
        ActivitySureOrder o = Robolectric.buildActivity(ActivitySureOrder.class, i).setup().get();
        assertTrue(texts(o.getWindow().getDecorView()).contains(goods.get(0).get("pd_name")));
        return goods.get(0);
    }

    /** Opens the picker with the page's button, picks one option per group and the amount, taps the same button there and hands the result back. */
    static void choose(ActivityGoodsInfo a, int button, int amount, String... names) {
        // The picker shows only the button that opened it, and the other one is gone.
        ActivitySpecSelect s = SpecSelectTest.open(a, button);
        assertEquals(View.GONE, s.findViewById(button == R.id.tv_to_buy ? R.id.tv_add_to_cart : R.id.tv_to_buy).getVisibility());
        // One option name per spec group, in group order.
        for (int g = 0; g < names.length; g++) click(SpecSelectTest.option(s, g, names[g]));
        // The amount starts at 1, so amount - 1 taps on plus are needed; amount 2 taps once.
        for (int k = 1; k < amount; k++) click(s.ivAdd);
        click(s.findViewById(button));
        // The picker's result code and intent are delivered to the page by hand, as
        // onActivityResult would receive them.
        shadowOf(a).receiveResult(s.getIntent(), shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
    }

    @Before
    public void clean() {
        // The server starts once per class, so its lists carry over between tests unless cleared.
        server.carts().clear();
        server.favourites().clear();
    }

    @Test
    public void showsTheProductFadesInTheTitleAndRefreshes() throws Exception {
        login();
        ActivityGoodsInfo a = open(1);
        List<String> t = texts(a.msv);
        // Price, name, tags, sales, attributes and a review with its author all appear under msv.
        assertTrue(t.containsAll(List.of("¥ 39.90", "红富士苹果 5斤装", "新品", "热卖", "产地直发", "月销128份", "山东烟台", "2.5kg", "小王", "2", "老陈", "回购第三次了")));
        BannerAdapter<?, ?> pics = a.bannerImg.getAdapter();
        // Three banner pictures, checked at both ends.
        assertEquals(List.of(3, "upload/p1.jpg", "upload/p1_2.jpg"), List.of(pics.getRealCount(), pics.getData(0), pics.getData(2)));
        assertEquals(View.VISIBLE, a.tvShowMoreEva.getVisibility());
        // Product 1 has no specs, so the spec row stays hidden.
        assertEquals(View.GONE, a.llSpec.getVisibility());
        assertFalse(liked(a.imLike));
        assertTrue(shadowOf(a.webView).getLastLoadDataWithBaseURL().data.contains("<p>烟台红富士，脆甜多汁。</p>"));
        // Opening the page also puts the product first in the local browse list.
        assertEquals("红富士苹果 5斤装", LocalDate.getBrowseList(a).get(0).get("pd_name"));

        a.msv.scrollTo(0, 50);
        int alpha = ((ColorDrawable) a.rl.getBackground()).getAlpha();
        // At 50 pixels the header background is part way through its fade, neither fully clear nor
        // opaque.
        assertTrue(alpha > 0 && alpha < 255);
        assertEquals(View.GONE, a.tvTitle.getVisibility());
        // The title appears only after a longer scroll.
        a.msv.scrollTo(0, 2000);
        assertEquals(View.VISIBLE, a.tvTitle.getVisibility());
        a.msv.scrollTo(0, 0);

        // Product 1 becomes a favourite on the server, so the refresh has a change to show.
        server.favourites().add(Map.of("mem_id", 1, "pd_id", 1));
        long now = SystemClock.uptimeMillis();
        ViewGroup r = a.refreshLayout;
        // A drag from y 100 to 1500 in 50-pixel steps, long enough to start the refresh.
        r.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 150; y <= 1500; y += 50) r.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, y, 0));
        r.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 1500, 0));
        assertTrue(a.refreshLayout.isRefreshing());
        // Robolectric draws no frames, so the spinner's animation never ends by itself; end it as the last frame does.
        View spinner = r.getChildAt(r.getChildAt(0) == a.msv ? 1 : 0);
        // The spinner is whichever child is not msv; onAnimationEnd is looked up on its runtime
        // class by reflection.
        Method end = spinner.getClass().getMethod("onAnimationEnd");
        end.setAccessible(true);
        end.invoke(spinner);
        // The refresh reloads the favourite state, so the heart turns on once the spinner has
        // stopped.
        waitFor(() -> liked(a.imLike) && !a.refreshLayout.isRefreshing());
    }

    @Test
    public void heartTogglesTheFavourite() {
        login();
        ActivityGoodsInfo a = open(1);
        // Each tap flips the favourite on the server, and the heart follows the reply.
        click(a.llLike);
        waitFor(() -> liked(a.imLike));
        assertEquals(List.of(Map.of("mem_id", 1, "pd_id", 1)), server.favourites());
        click(a.llLike);
        waitFor(() -> !liked(a.imLike));
        assertTrue(server.favourites().isEmpty());
    }

    @Test
    public void addsToCartAfterLoggingInAndCountsLaterAddsLocally() throws Exception {
        ActivityGoodsInfo a = open(1);
        click(a.tvAddToCart);
        // Without a login, the cart button opens the login screen instead.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(ActivityLogin.class.getName(), i.getComponent().getClassName());
        ActivityLogin l = Robolectric.buildActivity(ActivityLogin.class, i).setup().get();
        LoginTest.submit(l, "13800000000", "123456");
        // The login screen finishes once the submit succeeds.
        waitFor(l::isFinishing);

        // A first add that never reaches the server is not counted, so the next one sends it.
        System.setProperty("mall.url", server.url() + "down/");
        try {
            click(a.tvAddToCart);
            // There is no state to wait on, so the sleep lets the failing request end and waitFor
            // runs its callback.
            Thread.sleep(300);
            waitFor(() -> true);
        } finally {
            System.setProperty("mall.url", server.url());
        }
        click(a.tvAddToCart);
        // This second tap is the one that reaches the server.
        waitFor(() -> server.carts().size() == 1);
        waitFor(() -> "添加到购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("G0001", server.carts().get(0).get("g_code"));
        ShadowToast.reset();
        // Later adds of the same goods are counted locally: the toast shows at once, the local
        // count rises to 2, and the server keeps a single cart row.
        click(a.tvAddToCart);
        assertEquals("添加到购物车成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, CartNumUtil.getCartNum(a, 1, "G0001", 1));
        assertEquals(1, server.carts().size());
    }

    @Test
    public void addsTheChosenSpecToCart() {
        login();
        // Product 13 has specs, so the price shows its lowest and highest spec prices.
        ActivityGoodsInfo a = open(13);
        assertEquals("¥ 59.0~¥ 65.0", a.tvPrice.getText().toString());
        assertEquals(View.VISIBLE, a.llSpec.getVisibility());
        // Two of red in size L; the cart row gets that spec's own goods code and its price of
        // 65.0.
        choose(a, R.id.tv_add_to_cart, 2, "红", "L");
        waitFor(() -> server.carts().size() == 1);
        Map<String, Object> c = server.carts().get(0);
        assertEquals(List.of("G0013-RL", 65.0, 2), List.of(c.get("g_code"), c.get("c_price"), c.get("c_number")));
        // The chosen option names are quoted, joined by commas and shown after the label.
        assertEquals("已选择:\"红\",\"L\"", a.tvSpec.getText().toString());
    }

    @Test
    public void buysNowWithTheGoodsJson() {
        ActivityGoodsInfo a = open(1);
        click(a.tvToBuy);
        // Buying also needs a login first.
        assertEquals(ActivityLogin.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        login();
        click(a.tvToBuy);
        Map<String, Object> g = bought(a);
        // oi_number comes back as 1.0 because Gson reads JSON numbers in a map as doubles; pd_json
        // holds only the goods code for a product without specs.
        assertEquals(List.of("G0001", "P0001", "红富士苹果 5斤装", 39.9, 1.0, "{\"gcode\":\"G0001\"}", "upload/p1.jpg"),
                List.of(g.get("g_code"), g.get("pd_code"), g.get("pd_name"), g.get("oi_single_price"), g.get("oi_number"), g.get("pd_json"), g.get("pd_photo")));
    }

    @Test
    public void buysTheChosenSpecNow() {
        login();
        ActivityGoodsInfo a = open(13);
        choose(a, R.id.tv_to_buy, 2, "蓝", "M");
        Map<String, Object> g = bought(a);
        // oi_price = 62.0 × 2 = 124.0, and pd_json carries the chosen spec's price.
        assertEquals(List.of("G0013-BM", 62.0, 2.0, 124.0, "\"蓝\",\"M\""),
                List.of(g.get("g_code"), g.get("oi_single_price"), g.get("oi_number"), g.get("oi_price"), g.get("selectSpecName")));
        assertEquals(62.0, ((Map<?, ?>) new Gson().fromJson((String) g.get("pd_json"), Map.class)).get("price"));
    }

    @Test
    public void callsTheMallsPhoneOnlyWhenConfigured() {
        ActivityGoodsInfo a = open(2);
        // The phone number comes from the app config, which is loaded by its own request.
        waitFor(() -> App.getInstance().getConfig().containsKey("sys_phone"));
        click(a.llLink);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, i.getAction());
        // The positive button dials the configured number.
        assertEquals("tel:400-800-1234", i.getDataString());
        ShadowDialog.reset();
        // With the config emptied, tapping call shows no dialog at all.
        App.getInstance().getConfig().clear();
        click(a.llLink);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void sharesTheMallsAddressAndStaysOpenWithNoBuyers() {
        ActivityGoodsInfo a = open(2);
        // Robolectric keeps the window hidden; tell the buyers' marquee it is shown, as a device does, so it flips.
        a.xmv1.dispatchWindowVisibilityChanged(View.VISIBLE);
        // Four seconds of main-looper time let the marquee run, and the page must not finish when
        // there are no buyers to show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(a.isFinishing());
        // The page still shows its own product's name.
        assertTrue(texts(a.msv).contains("海南香蕉 3斤"));
        click(a.llShare);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, i.getAction());
        // The chooser wraps the send intent, whose text is the mall's address.
        assertEquals(URLs.URL, ((Intent) i.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        // The toast appears as soon as the chooser is started, since ShareUtil reports completion
        // at that point.
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cartButtonShowsTheCartTabAndOrdersButtonTheOrders() {
        login();
        ActivityGoodsInfo a = open(1);
        click(a.tvAddToCart);
        waitFor(() -> server.carts().size() == 1);
        click(a.llCart);
        // The intent from the cart button opens ActivityMainTab on its cart tab.
        ActivityMainTab m = Robolectric.buildActivity(ActivityMainTab.class, shadowOf(a).getNextStartedActivity()).setup().get();
        Fragment f = m.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        assertTrue(f instanceof FragmentCart);
        // The cart fragment loads the row added above, with its code, price and count.
        waitFor(() -> texts(f.getView()).containsAll(List.of("红富士苹果 5斤装", "G0001", "¥ 39.90", "x1")));
        click(a.llOrder);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(ActivityOrderList.class.getName(), i.getComponent().getClassName());
        // The orders screen is only built, so the test fails if it cannot start.
        Robolectric.buildActivity(ActivityOrderList.class, i).setup();
    }
}
