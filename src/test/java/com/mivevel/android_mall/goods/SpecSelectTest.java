/*
 * Robolectric tests of the spec picker that a goods page opens. They tap options in the picker's
 * group rows, then check each option's text colour, the price and stock shown, the toast given
 * while a group is still unchosen, and the limits of the amount stepper. open captures the intent
 * that the goods page starts and builds the picker from it. option finds an option by its text
 * once the main looper has run.
 */
package com.mivevel.android_mall.goods;

import static com.mivevel.android_mall.goods.GoodsInfoTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.mivevel.android_mall.MallTest;
import com.mivevel.android_mall.R;
import com.zhao.tool.view.FlowLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SpecSelectTest extends MallTest {
    /** The picker as the goods page of pd_id opens it with the tapped button. */
    static ActivitySpecSelect open(ActivityGoodsInfo goods, int button) {
        // Under Robolectric the button only records the started intent. The picker is then built
        // from that intent, so it gets the same extras the goods page put on it.
        click(goods.findViewById(button));
        Intent i = shadowOf(goods).getNextStartedActivity();
        return Robolectric.buildActivity(ActivitySpecSelect.class, i).setup().get();
    }

    /**
     * Looks in row group of lvSpec for the FlowLayout option whose text equals name. Idling the
     * main looper first lets posted row updates land. If no option matches, the test fails with
     * the name as the message.
     */
    static TextView option(ActivitySpecSelect s, int group, String name) {
        shadowOf(Looper.getMainLooper()).idle();
        FlowLayout fl = s.lvSpec.getChildAt(group).findViewById(R.id.fl);
        for (int k = 0; k < fl.getChildCount(); k++) {
            if (((TextView) fl.getChildAt(k)).getText().toString().equals(name)) return (TextView) fl.getChildAt(k);
        }
        throw new AssertionError(name);
    }

    @Test
    public void greysUnsellableOptionsAndRefusesUntilEveryGroupIsChosen() {
        GoodsInfoTest.login();
        ActivitySpecSelect s = open(GoodsInfoTest.open(13), R.id.ll_spec);
        // With 蓝 chosen in the first group, S in the second group shows textColor2 while M shows
        // textDefault. A tap on S leaves its colour at textColor2, so S does not become chosen.
        click(option(s, 0, "蓝"));
        TextView small = option(s, 1, "S");
        assertEquals(s.getColor(R.color.textColor2), small.getCurrentTextColor());
        assertEquals(s.getColor(R.color.textDefault), option(s, 1, "M").getCurrentTextColor());
        click(small);
        assertEquals(s.getColor(R.color.textColor2), option(s, 1, "S").getCurrentTextColor());
        // Adding to cart while the second group is unchosen must only toast and keep the picker
        // open.
        click(s.tvAddToCart);
        assertEquals("请选择规格", ShadowToast.getTextOfLatestToast());
        assertFalse(s.isFinishing());

        // Tapping L and then M leaves M chosen. The price and stock shown are then those of the 蓝
        // M combination, and M shows colorPrimary.
        click(option(s, 1, "L"));
        click(option(s, 1, "M"));
        assertEquals("62.00", s.tvPrice.getText().toString());
        assertEquals("6", s.tvStock.getText().toString());
        assertEquals(s.getColor(R.color.colorPrimary), option(s, 1, "M").getCurrentTextColor());
        // A second tap on 蓝 clears it. The price falls back to 0 and S shows textDefault again.
        click(option(s, 0, "蓝"));
        assertEquals("0", s.tvPrice.getText().toString());
        assertEquals(s.getColor(R.color.textDefault), option(s, 1, "S").getCurrentTextColor());
    }

    @Test
    public void amountStartsAtOneMinusStopsAtOneAndAClearedFieldBuysThat() {
        GoodsInfoTest.login();
        // Opened through the buy button. The amount starts at 1, plus raises it to 2, and two
        // minus taps stop at 1 rather than going to 0.
        ActivitySpecSelect s = open(GoodsInfoTest.open(14), R.id.tv_to_buy);
        assertEquals("1", s.etAmount.getText().toString());
        click(s.ivAdd);
        assertEquals("2", s.etAmount.getText().toString());
        click(s.ivReduce);
        click(s.ivReduce);
        assertEquals("1", s.etAmount.getText().toString());
        click(option(s, 0, "白"));
        click(option(s, 1, "40"));
        // An emptied amount field still buys 1. The expected value is 1, not the 0 that
        // getIntExtra gives when c_number is absent.
        s.etAmount.setText("");
        click(s.tvToBuy);
        assertEquals(1, shadowOf(s).getResultIntent().getIntExtra("c_number", 0));
    }
}
