/*
 * Binding for CategoryActivity: the constructor looks up the indicator, the pager, the back area
 * and the player layout in the given source view and writes them into the activity's fields,
 * failing at once if any is missing or of another type. The back area's listener forwards to the
 * activity's onClick. unbind may run only once; a second call throws IllegalStateException.
 */
package com.bramerix.mix.ui.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramerix.bed.mvp.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Finds CategoryActivity's required views and wires the back area to onClick. unbind reverses
 * all of this.
 */
public class CategoryActivity_ViewBinding implements Unbinder {
  private CategoryActivity target;

  private View backView;

  @UiThread
  public CategoryActivity_ViewBinding(CategoryActivity target) {
    // Without a source view the window's decor view is searched, so this works only once
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategoryActivity_ViewBinding(final CategoryActivity target, View source) {
    this.target = target;

    View view;
    target.indicator = Utils.findRequiredViewAsType(source, R.id.activity_category_indicator, "field 'indicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_category_viewpager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.activity_category_backrl, "field 'backRl' and method 'onClick'");
    target.backRl = Utils.castView(view, R.id.activity_category_backrl, "field 'backRl'", RelativeLayout.class);
    backView = view;
    // The debouncing listener drops further clicks until the first one has been handled on the
    // main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.playerLayout = Utils.findRequiredViewAsType(source, R.id.category_player_layout, "field 'playerLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of clearing the fields twice.
    this.target = null;

    target.indicator = null;
    target.viewPager = null;
    target.backRl = null;
    target.playerLayout = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
