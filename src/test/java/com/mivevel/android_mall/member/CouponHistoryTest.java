/*
 * Robolectric test of the coupon history tabs. Each tab shows three rows, and every row's im_tag
 * uses one stamp drawable: coupon_used under tv1 and coupon_out_date under tv2. The chosen tab's
 * text is colorPrimary and the other tab's is black.
 */
package com.mivevel.android_mall.member;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivevel.android_mall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CouponHistoryTest {

    /**
     * Drains the main looper so the list reflects the last tab click. It then checks every row's
     * stamp by the resource id Robolectric records for the drawable, and checks both tab colours.
     */
    static void assertTab(ActivityCouponHistory a, TextView on, TextView off, int stamp) {
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, a.lv.getChildCount());
        for (int i = 0; i < 3; i++) {
            ImageView tag = a.lv.getChildAt(i).findViewById(R.id.im_tag);
            assertEquals(stamp, shadowOf(tag.getDrawable()).getCreatedFromResId());
        }
        assertEquals(a.getColor(R.color.colorPrimary), on.getCurrentTextColor());
        assertEquals(a.getColor(R.color.black), off.getCurrentTextColor());
    }

    @Test
    public void tabsSwitchEveryStampAndTheHighlight() {
        ActivityCouponHistory a = Robolectric.buildActivity(ActivityCouponHistory.class).setup().get();
        assertTab(a, a.tv1, a.tv2, R.drawable.coupon_used);
        a.tv2.performClick();
        assertTab(a, a.tv2, a.tv1, R.drawable.coupon_out_date);
        // Switching back checks that the first tab's stamps and highlight come back, not just that
        // the first render was right.
        a.tv1.performClick();
        assertTab(a, a.tv1, a.tv2, R.drawable.coupon_used);
    }
}
