/*
 * Drives the home fragment of ActivityMainTab against the MallServer that MallTest starts. Each
 * test opens the home tab and waits for dataList, the full list of sections built from the server
 * reply, while the adapter shows that list page by page through its load-more module. The tests
 * check section order and paging, pull to refresh, a refused reply, empty categories and products,
 * reuse of rows, and the taps that start other activities. Views are measured and laid out by hand
 * with layout, because findViewHolderForAdapterPosition only finds holders that a layout pass has
 * created.
 */
package com.mivevel.android_mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mivevel.android_mall.FragmentHome2.HomeItem;
import com.mivevel.android_mall.goods.ActivityGoodsInfo;
import com.mivevel.android_mall.goods.ActivityGoodsList;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class FragmentHome2Test extends MallTest {
    ActivityMainTab activity;
    FragmentHome2 home;

    @Before
    public void open() {
        // current_tab is static, and another test may have left it on a different tab.
        ActivityMainTab.current_tab = R.id.navigation_home;
        activity = Robolectric.buildActivity(ActivityMainTab.class).setup().get();
        home = (FragmentHome2) activity.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        // dataList stays null until the first reply has been built on the main looper.
        waitFor(() -> home.dataList != null);
    }

    List<Integer> shownTypes() {
        // Item types of what the adapter currently shows, to compare with the same span of
        // dataList.
        return home.multipleItemQuickAdapter.getData().stream().map(HomeItem::getItemType).collect(Collectors.toList());
    }

    @Test
    public void sectionsInOrderRevealedFiveAtATime() {
        List<Integer> types = home.dataList.stream().map(HomeItem::getItemType).collect(Collectors.toList());
        // banner, menu, new goods header and row, then a header and a row for each of the 5
        // categories with pd_set2 products, the "猜你喜欢" title and all 14 products.
        assertEquals(List.of(HomeItem.BANNER, HomeItem.MENU_BANNER, HomeItem.NEW_IMG, HomeItem.NEW_GOODS,
                HomeItem.TYPE_IMG, HomeItem.TYPE_GOODS), types.subList(0, 6));
        // Index 13 is the last category row: the 4 leading items and 5 header-and-row pairs fill
        // indexes 0 to 13.
        assertEquals(HomeItem.TYPE_GOODS, (int) types.get(13));
        assertEquals(HomeItem.LIKE_TEXT, (int) types.get(14));
        // 29 = 4 for banner, menu and the new goods pair + 2 × 5 categories + 1 title + 14
        // products.
        assertEquals(29, types.size());
        assertEquals(14, types.stream().filter(t -> t == HomeItem.LIKE_GOODS).count());
        assertEquals(2, home.dataList.get(1).menuBannerList.size());
        assertEquals(5, home.dataList.get(3).newGoodsList.size());

        // Only the first page of 5 is shown at the start.
        assertEquals(types.subList(0, 5), shownTypes());
        // Each load adds 5 items; the fifth load adds only the last 4, so min caps the expected
        // count at 29.
        for (int shown = 10; shown <= 30; shown += 5) {
            home.multipleItemQuickAdapter.getLoadMoreModule().loadMoreToLoading();
            // A condition that is already true runs the main looper once, which finishes the work
            // the load posted.
            waitFor(() -> true);
            assertEquals(types.subList(0, Math.min(shown, 29)), shownTypes());
        }
        home.multipleItemQuickAdapter.getLoadMoreModule().loadMoreToLoading();
        waitFor(() -> true);
        // One more load after the list is exhausted turns load-more off and adds nothing.
        assertFalse(home.multipleItemQuickAdapter.getLoadMoreModule().isEnableLoadMore());
        assertEquals(29, shownTypes().size());
    }

    @Test
    public void pullToRefreshShowsTheFirstPageAgain() throws Exception {
        home.multipleItemQuickAdapter.getLoadMoreModule().loadMoreToLoading();
        // Two pages are on screen before the refresh.
        waitFor(() -> home.multipleItemQuickAdapter.getData().size() == 10);
        refresh();
        // A refresh puts the adapter back to the first page of 5 and ends the spinner.
        assertEquals(5, home.multipleItemQuickAdapter.getData().size());
        assertFalse(home.refreshLayout.isRefreshing());
    }

    /** What a pull on the refresh layout calls. */
    void pull() throws Exception {
        // Reads the listener SwipeRefreshLayout keeps in its mListener field and calls it as a
        // finished pull would, without faking touches.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(home.refreshLayout)).onRefresh();
    }

    /** Pulls and waits for the list that the reply builds. */
    void refresh() throws Exception {
        List<HomeItem> before = home.dataList;
        pull();
        // Each handled reply builds a new list, so a change of identity marks that the refresh
        // reply has been processed.
        waitFor(() -> home.dataList != before);
    }

    @Test
    public void aRefusalLeavesTheListAsItWas() throws Exception {
        home.multipleItemQuickAdapter.getLoadMoreModule().loadMoreToLoading();
        waitFor(() -> home.multipleItemQuickAdapter.getData().size() == 10);
        List<HomeItem> before = home.dataList;
        // mall_home sent to order.php, which refuses an unknown command with flag 0.
        System.setProperty("mall.url", server.url() + "api/order.php?to=");
        try {
            pull();
            waitFor(() -> true);
            // A refusal leaves dataList unchanged, so there is nothing to wait for; the sleep
            // gives the network thread time to answer and the second waitFor runs what it posted.
            Thread.sleep(300);
            waitFor(() -> true);
            assertSame(before, home.dataList);
            assertEquals(10, home.multipleItemQuickAdapter.getData().size());
        } finally {
            // Restored in finally so later tests reach the normal address even when an assertion
            // fails.
            System.setProperty("mall.url", server.url());
        }
        // The two pages on screen stay, so the next load shows the third.
        home.multipleItemQuickAdapter.getLoadMoreModule().loadMoreToLoading();
        waitFor(() -> true);
        // The third load shows 15 items, the first 15 of the unchanged list.
        assertEquals(home.dataList.subList(0, 15), home.multipleItemQuickAdapter.getData());
    }

    @Test
    public void noCategoriesOrProductsLeaveTheBannerMenuAndTitle() throws Exception {
        // Copies are taken because the server's lists are cleared in place and refilled after the
        // refresh.
        List<Map<String, Object>> types = new ArrayList<>(server.list("type")), products = new ArrayList<>(server.list("products"));
        server.list("type").clear();
        server.list("products").clear();
        try {
            refresh();
        } finally {
            server.list("type").addAll(types);
            server.list("products").addAll(products);
        }
        // With no categories and no products, the new goods section is left out too, and only
        // banner, menu and the like title remain.
        assertEquals(List.of(HomeItem.BANNER, HomeItem.MENU_BANNER, HomeItem.LIKE_TEXT), shownTypes());
        // Lays out the list with these three items so they get bound; any exception there fails
        // the test.
        layout(home.rl, 1080, 2000);
    }

    static List<?> rowGoods(RecyclerView.ViewHolder row) {
        // Goods of a row's inner recyclerView, read from that nested list's adapter.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) row.itemView.findViewById(R.id.recyclerView)).getAdapter()).getData();
    }

    @Test
    public void reusedAndRefreshedRowsShowTheirOwnGoods() throws Exception {
        // Shows all of dataList at once so positions 5 and 7 both exist.
        home.multipleItemQuickAdapter.setList(home.dataList);
        // A tall layout gives every section a holder.
        layout(home.rl, 1080, 20000);
        // the first category's row taken for the second one, as scrolling does
        BaseViewHolder row = (BaseViewHolder) home.rl.findViewHolderForAdapterPosition(5);
        // Position 5 is the first category's goods row and 7 the second's; after rebinding, the
        // inner list must hold exactly the second category's list object.
        home.multipleItemQuickAdapter.bindViewHolder(row, 7);
        assertSame(home.dataList.get(7).typeGoodsList, rowGoods(row));

        // pd_id 5 becomes new goods; the refreshed new goods row shows six
        Map<String, Object> p5 = server.list("products").get(4);
        p5.put("pd_set1", 1L);
        try {
            refresh();
        } finally {
            p5.put("pd_set1", 0L);
        }
        layout(home.rl, 1080, 20000);
        // Position 3 is the new goods row; it held 5 goods before, so 6 shows it was rebound with
        // the refreshed list.
        assertEquals(6, rowGoods(home.rl.findViewHolderForAdapterPosition(3)).size());
    }

    /**
     * Measures at exact sizes and lays out at the origin, so a RecyclerView creates holders for
     * the positions that fit.
     */
    static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    @Test
    public void tapsOpenTheGoodsPageAndTheGoodsList() {
        RecyclerView rl = home.rl;
        layout(rl, 1080, 20000);
        // a product of the new goods row
        RecyclerView newRow = rl.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.recyclerView);
        // The nested row is laid out wide enough for its items; its position 1 is the product with
        // pd_id 3.
        layout(newRow, 5000, 1000);
        newRow.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityGoodsInfo.class.getName(), intent.getComponent().getClassName());
        assertEquals(3, intent.getIntExtra("pd_id", 0));

        // a menu entry of the first menu page
        GridView gv = rl.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.gv);
        // Entry 1 of the first menu page opens the goods list for category 2, named 蔬菜.
        gv.performItemClick(gv, 1, 0);
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityGoodsList.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("pt_id", 0));
        assertEquals("蔬菜", intent.getStringExtra("pt_name"));

        // a product card of "猜你喜欢"
        home.multipleItemQuickAdapter.setList(home.dataList);
        layout(rl, 1080, 20000);
        rl.findViewHolderForAdapterPosition(15).itemView.performClick();
        assertEquals(1, shadowOf(activity).getNextStartedActivity().getIntExtra("pd_id", 0));

        // The search bar opens the goods list with no category, so pt_name is absent and pt_id
        // falls back to 0.
        home.llSearch.performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityGoodsList.class.getName(), intent.getComponent().getClassName());
        assertNull(intent.getStringExtra("pt_name"));
        assertTrue(intent.getIntExtra("pt_id", 0) == 0);
    }
}
