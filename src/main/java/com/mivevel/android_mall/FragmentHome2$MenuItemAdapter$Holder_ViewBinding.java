/*
 * Finds the image and text views of one menu cell in the given view and stores them in the
 * holder's iv and text fields; unbind nulls them again. Each lookup requires the id to exist with
 * the stated widget type. The target is cleared first, so calling unbind twice throws instead of
 * clearing twice.
 */
package com.mivevel.android_mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds a Holder to an item_menu cell.
 */
public class FragmentHome2$MenuItemAdapter$Holder_ViewBinding implements Unbinder {
  private FragmentHome2.MenuItemAdapter.Holder target;

  public FragmentHome2$MenuItemAdapter$Holder_ViewBinding(FragmentHome2.MenuItemAdapter.Holder target,
      View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentHome2.MenuItemAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.text = null;
  }
}
