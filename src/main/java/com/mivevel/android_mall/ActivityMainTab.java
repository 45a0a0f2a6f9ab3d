/*
 * Hosts the home and cart fragments in one container and switches between them from the bottom
 * navigation bar. init routes the bar's item selection to showTab. onResume then selects
 * current_tab, which runs that listener, so both the first showing and every return pass through
 * showTab. showTab keeps one fragment per tab under the tag "tab" plus the menu id. It creates
 * that fragment on first use and afterwards only hides and shows it, so each tab keeps its views
 * between switches.
 */
package com.mivevel.android_mall;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mivevel.android_mall.base.BaseActivity;
import com.mivevel.android_mall.base.BaseFragment;

/**
 * Start screen: the home and cart tabs over a bottom navigation bar.
 */
public class ActivityMainTab extends BaseActivity {
    /**
     * The tab shown each time the screen starts or comes back; other pages set it before opening
     * this screen.
     */
    public static int current_tab = R.id.navigation_home;

    @BindView(R.id.navigation)
    BottomNavigationView navigation;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_main_tab;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Returning true lets the bar mark the tapped item as selected.
        navigation.setOnNavigationItemSelectedListener(item -> {
            showTab(item.getItemId());
            return true;
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        navigation.setSelectedItemId(current_tab);
    }

    void showTab(int id) {
        current_tab = id;
        FragmentManager fm = getSupportFragmentManager();
        // Null on the first visit to this tab, which makes the branch below create the fragment.
        Fragment shown = fm.findFragmentByTag("tab" + id);
        FragmentTransaction transaction = fm.beginTransaction();
        // Every other BaseFragment is hidden. Showing an existing one later makes
        // BaseFragment.onHiddenChanged call initDateAgain, so the tab reloads its data.
        for (Fragment f : fm.getFragments()) {
            if (f instanceof BaseFragment && f != shown) transaction.hide(f);
        }
        if (shown == null) {
            // Any id other than navigation_cart gets the home fragment.
            transaction.add(R.id.fl_content, id == R.id.navigation_cart ? new FragmentCart() : new FragmentHome2(), "tab" + id);
        } else {
            transaction.show(shown);
        }
        // commitNow applies the change before returning, so a tap right after this one already
        // finds the new tag.
        transaction.commitNow();
    }
}
