/*
 * Fills ActivityMainTab's navigation field, searching the whole decor view when given only the
 * activity, and nulls the field again on unbind. unbind may run once; a second call finds no
 * target and throws.
 */
package com.mivevel.android_mall;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class ActivityMainTab_ViewBinding implements Unbinder {
  private ActivityMainTab target;

  public ActivityMainTab_ViewBinding(ActivityMainTab target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityMainTab_ViewBinding(ActivityMainTab target, View source) {
    this.target = target;

    // Binding fails at once if the layout lacks R.id.navigation or it is not a
    // BottomNavigationView.
    target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", BottomNavigationView.class);
  }

  @Override
  public void unbind() {
    ActivityMainTab target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation = null;
  }
}
