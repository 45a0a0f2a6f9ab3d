/*
 * Fills FragmentCart's list and empty-text fields from the fragment's inflated view, and nulls
 * both on unbind. A missing id or a wrong widget type fails at bind time. unbind may run once; the
 * second call throws IllegalStateException.
 */
package com.mivevel.android_mall;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FragmentCart_ViewBinding implements Unbinder {
  private FragmentCart target;

  public FragmentCart_ViewBinding(FragmentCart target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentCart target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.tvEmpty = null;
  }
}
