/*
 * Robolectric test of the coupon center list. It builds the first five row views through the
 * adapter and reads each Holder from the view tag. It checks the two badge images at the start of
 * each name, the amount and threshold texts, and that grabbing a coupon posts the member code and
 * an expiry to the test server. label reads a private label field from an ImageSpan's drawable by
 * reflection.
 */
package com.mivevel.android_mall.member;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;

import com.mivevel.android_mall.MallTest;
import com.mivevel.android_mall.net.LocalDate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class CouponCenterTest extends MallTest {

    /**
     * Throws ClassCastException if the span is not an ImageSpan, and NoSuchFieldException if its
     * drawable's class declares no label field.
     */
    static String label(Object span) throws Exception {
        Object d = ((ImageSpan) span).getDrawable();
        java.lang.reflect.Field f = d.getClass().getDeclaredField("label");
        f.setAccessible(true);
        return (String) f.get(d);
    }

    @Test
    public void rowsShowBadgesAmountsAndGrabSendsTheMemberAndExpiry() throws Exception {
        // mem_id is given as a Double, the type Gson yields for numbers in a Map<String, Object>.
        // mem_code is the value a grab must send.
        LocalDate.SaveUserInfo(RuntimeEnvironment.getApplication(), Map.of("mem_id", 1.0, "mem_code", "M20260001"));
        ActivityCouponCenter a = Robolectric.buildActivity(ActivityCouponCenter.class).setup().get();
        // Waits for the adapter to be set before asking it for rows.
        waitFor(() -> a.lv.getAdapter() != null);
        List<ActivityCouponCenter.CouponAdapter.Holder> rows = new ArrayList<>();
        // getView with a null convertView inflates each row, and the row's tag holds its Holder.
        for (int i = 0; i < 5; i++) rows.add((ActivityCouponCenter.CouponAdapter.Holder) a.lv.getAdapter().getView(i, null, a.lv).getTag());
        String[][] want = {{"自营券", "满减"}, {"店铺券", "立减"}, {"自营券", "折扣"}, {"店铺券", "优惠码"}};
        // In each of the first four rows, the two ImageSpans read as the scope badge then the kind
        // badge. The second span starts at index 2, just after the first badge's two characters.
        for (int i = 0; i < 4; i++) {
            Spanned name = (Spanned) rows.get(i).tvName.getText();
            ImageSpan[] spans = name.getSpans(0, name.length(), ImageSpan.class);
            assertEquals(want[i][0] + want[i][1], label(spans[0]) + label(spans[1]));
            assertEquals(2, name.getSpanStart(spans[1]));
        }
        // Row 0 shows 20.0 off with a 199.0 threshold. Row 2 is a discount shown as 8.5折, with the
        // currency sign and threshold hidden. spv shows on row 0 but not on row 3.
        assertEquals("20.0 满199.0可用", rows.get(0).tvCouponMoney.getText() + " " + rows.get(0).tvCouponFullMoney.getText());
        assertEquals("8.5折", rows.get(2).tvCouponMoney.getText().toString());
        assertEquals(View.INVISIBLE, rows.get(2).tvRmb.getVisibility());
        assertEquals(View.INVISIBLE, rows.get(2).tvCouponFullMoney.getVisibility());
        assertEquals(View.VISIBLE, rows.get(0).spv.getVisibility());
        assertEquals(View.INVISIBLE, rows.get(3).spv.getVisibility());

        // Each grab is awaited through the server's count. The first grab also waits for its
        // success toast, then the looper is drained before the second tap.
        rows.get(0).tvBtn.performClick();
        waitFor(() -> server.grabs().size() == 1);
        waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idle();
        rows.get(2).tvBtn.performClick();
        waitFor(() -> server.grabs().size() == 2);
        // The second grab's expected expiry is today plus 30 days, formatted yyyy-MM-dd in the
        // default zone, followed by 23:59:59. The L keeps 30 × 86,400,000 = 2,592,000,000 in long
        // range; that product overflows an int. The first grab sends its coupon's fixed expiry
        // instead.
        String in30 = new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis() + 30 * 86400000L);
        assertEquals("2027-12-31 23:59:59", server.grabs().get(0).get("g_lost_time"));
        assertEquals("M20260001", server.grabs().get(0).get("mem_code"));
        assertEquals(in30 + " 23:59:59", server.grabs().get(1).get("g_lost_time"));
    }
}
