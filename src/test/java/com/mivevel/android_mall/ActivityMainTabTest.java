/*
 * Checks that ActivityMainTab opens the tab named by the static current_tab: for home it shows
 * FragmentHome2 in fl_content, and for the cart it selects that item, shows the fragment tagged
 * "tab" plus its id, and creates no home fragment.
 */
package com.mivevel.android_mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ActivityMainTabTest extends MallTest {

    @Test
    public void opensOnHomeAndOnTheCartTabWhenAsked() {
        ActivityMainTab.current_tab = R.id.navigation_home;
        ActivityMainTab home = Robolectric.buildActivity(ActivityMainTab.class).setup().get();
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        assertTrue(shown instanceof FragmentHome2);
        assertEquals(R.id.navigation_home, home.navigation.getSelectedItemId());

        // current_tab is static, so it must be set before the activity is built.
        ActivityMainTab.current_tab = R.id.navigation_cart;
        ActivityMainTab cart = Robolectric.buildActivity(ActivityMainTab.class).setup().get();
        assertEquals(R.id.navigation_cart, cart.navigation.getSelectedItemId());
        assertTrue(cart.getSupportFragmentManager().findFragmentByTag("tab" + R.id.navigation_cart).isVisible());
        assertTrue(cart.getSupportFragmentManager().findFragmentByTag("tab" + R.id.navigation_home) == null);
    }
}
