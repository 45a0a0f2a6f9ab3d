/*
 * Assigns FragmentHome2's search bar, refresh layout and list fields from the fragment's view, and
 * routes taps on the search bar to onViewClicked. The search bar is also kept in llSearchClick so
 * unbind can detach its listener after the fields are cleared. unbind may run once; a second call
 * throws.
 */
package com.mivevel.android_mall;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the fragment's views from its inflated root (fragments bind with a view, never the window).
 */
public class FragmentHome2_ViewBinding implements Unbinder {
  private FragmentHome2 target;

  private View llSearchClick;

  public FragmentHome2_ViewBinding(final FragmentHome2 target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and then used both for the field and for the listener.
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    llSearchClick = view;
    // The debouncing listener drops a tap that follows one it has just handled, so a fast double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FragmentHome2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSearch = null;
    target.refreshLayout = null;
    target.rl = null;

    // Removing the listener ends the view's hold on the fragment through the anonymous listener.
    llSearchClick.setOnClickListener(null);
    llSearchClick = null;
  }
}
