/*
 * Tests ActivityGoodsList against the server that MallTest starts. Opened from a menu entry with
 * pt_id and pt_name, it titles itself with the category name and lists that category's products; a
 * submitted keyword narrows the list, and a tapped row starts ActivityGoodsInfo with its pd_id.
 * Opened with no extras, it lists all 14 products under a fixed title and shows spec products at
 * their lowest spec price. The recycler view is measured and laid out by hand so holders exist for
 * clicks and text checks.
 */
package com.mivevel.android_mall.goods;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.mivevel.android_mall.MallTest;
import com.zhao.tool.utils.MapUtil;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ActivityGoodsListTest extends MallTest {

    List<String> names(ActivityGoodsList activity) {
        // Product names in the adapter's order, read with MapUtil from each row's map.
        return activity.adapter.getData().stream().map(m -> MapUtil.getString(m, "pd_name")).collect(Collectors.toList());
    }

    @Test
    public void aCategoryAndAKeywordNarrowTheListAndATapOpensTheProduct() {
        Intent menu = new Intent(RuntimeEnvironment.getApplication(), ActivityGoodsList.class).putExtra("pt_id", 1).putExtra("pt_name", "水果");
        ActivityGoodsList activity = Robolectric.buildActivity(ActivityGoodsList.class, menu).setup().get();
        // The adapter starts empty and fills when the reply has been handled on the main looper.
        waitFor(() -> !activity.adapter.getData().isEmpty());
        assertEquals("水果", activity.tvTitle.getText().toString());
        assertEquals(List.of("红富士苹果 5斤装", "海南香蕉 3斤", "阳光玫瑰葡萄 2斤"), names(activity));

        activity.etKeyword.setText("香蕉");
        activity.tvSearch.performClick();
        // Only one product of category 1 matches the keyword, so a size of 1 marks the reply as
        // handled.
        waitFor(() -> activity.adapter.getData().size() == 1);
        assertEquals(List.of("海南香蕉 3斤"), names(activity));

        activity.rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        activity.rv.layout(0, 0, 1080, 1920);
        activity.rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityGoodsInfo.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("pd_id", 0));

        activity.etKeyword.setText("没有这种商品");
        // Pending main-looper work from the text change runs before the tap.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        activity.tvSearch.performClick();
        // A keyword that matches nothing empties the list instead of keeping the previous result.
        waitFor(() -> activity.adapter.getData().isEmpty());
    }

    @Test
    public void theSearchBarListsEveryProductUnderAPlainTitle() {
        ActivityGoodsList activity = Robolectric.buildActivity(ActivityGoodsList.class).setup().get();
        waitFor(() -> !activity.adapter.getData().isEmpty());
        assertEquals("商品列表", activity.tvTitle.getText().toString());
        assertEquals(14, activity.adapter.getData().size());
        // A height of 20000 pixels gives every one of the 14 rows a holder, including position 12.
        activity.rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        activity.rv.layout(0, 0, 1080, 20000);
        // a spec product shows its lowest spec price, as the home cards do
        assertEquals("59.0", ((android.widget.TextView) activity.rv.findViewHolderForAdapterPosition(12).itemView.findViewById(com.mivevel.android_mall.R.id.tv_price)).getText().toString());
    }
}
