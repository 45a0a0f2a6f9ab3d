/*
 * Wires an ActivityGoodsList to its layout. Each bound field of the activity is looked up under
 * source by resource id and cast to its widget type, and the back and search views forward their
 * clicks to the activity's onViewClicked with the tapped view. The two clickable views are also
 * kept in fields here, because unbind needs them to detach the listeners after it has nulled the
 * activity's fields.
 */
package com.mivevel.android_mall.goods;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivevel.android_mall.R;

public class ActivityGoodsList_ViewBinding implements Unbinder {
  private ActivityGoodsList target;

  private View viewIvBack;
  private View viewTvSearch;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * before this runs, or the required lookups throw.
   */
  public ActivityGoodsList_ViewBinding(ActivityGoodsList target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityGoodsList_ViewBinding(final ActivityGoodsList target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'etKeyword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ActivityGoodsList target = this.target;
    // A second unbind fails here rather than touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.etKeyword = null;
    target.tvSearch = null;
    target.rv = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
  }
}
