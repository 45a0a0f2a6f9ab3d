/*
 * Robolectric tests of LocalDate's stored login and browse history. Login state follows
 * SaveUserInfo and exit. getUserID gives the saved mem_id unless App.userTestUser is set. The
 * browse list keeps each product once, newest first.
 */
package com.mivevel.android_mall.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;

import com.mivevel.android_mall.App;
import com.zhao.tool.utils.MapUtil;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalDateTest {
    Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void loginIdTestUserAndExit() {
        assertFalse(LocalDate.ifLogin(ctx));
        LocalDate.SaveUserInfo(ctx, Map.of("mem_id", 7, "nickname", "n"));
        assertTrue(LocalDate.ifLogin(ctx));
        assertEquals(7, LocalDate.getUserID(ctx));
        // With userTestUser on, getUserID gives 9 instead of the saved 7. The finally block clears
        // the static flag so later tests see it off.
        App.userTestUser = true;
        try {
            assertEquals(9, LocalDate.getUserID(ctx));
        } finally {
            App.userTestUser = false;
        }
        LocalDate.exit(ctx);
        assertFalse(LocalDate.ifLogin(ctx));
    }

    List<Integer> browsed() {
        return LocalDate.getBrowseList(ctx).stream().map(m -> MapUtil.getInt(m, "pd_id")).collect(Collectors.toList());
    }

    @Test
    public void browseListNewestFirstWithoutRepeats() {
        // Products 1, 2, 3 and then 1 again are browsed, with SystemClock.sleep moving
        // Robolectric's clock 1 s between them. The repeat moves 1 to the front instead of adding
        // a row, so the list reads 1, 3, 2.
        for (int pd : new int[]{1, 2, 3, 1}) {
            LocalDate.setBrowseList(ctx, "p" + pd, "p" + pd + ".jpg", pd);
            SystemClock.sleep(1000);
        }
        assertEquals(List.of(1, 3, 2), browsed());
        // Index 1 holds product 3, whose photo is kept as it was passed.
        assertEquals("p3.jpg", LocalDate.getBrowseList(ctx).get(1).get("pd_photo"));
        // removeBrowse takes a pd_id. Removing 1 leaves 3, 2.
        LocalDate.removeBrowse(ctx, 1);
        assertEquals(List.of(3, 2), browsed());
    }
}
