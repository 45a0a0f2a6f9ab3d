/*
 * Looks up ActivityAddressList's back view and RecyclerView under source. The back view calls
 * onViewClicked, which takes no view because it only closes the screen.
 */
package com.mivevel.android_mall.member;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivevel.android_mall.R;

public class ActivityAddressList_ViewBinding implements Unbinder {
  private ActivityAddressList target;

  private View viewIvBack;

  public ActivityAddressList_ViewBinding(ActivityAddressList target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityAddressList_ViewBinding(final ActivityAddressList target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept so unbind can remove the click listener; the RecyclerView needs no such field because
    // it is given no listener.
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ActivityAddressList target = this.target;
    // Binding may be cleared only once; a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rv = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
