/*
 * Assigns HomeActivity's tab bar, pager and player container fields from its views, and clears
 * them again on unbind.
 */
package com.bramerix.mix.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramerix.bed.mvp.R;
import com.bramerix.mix.jptabbar.JPTabBar;

/**
 * Finds the tab bar, the pager and the fullscreen player container. unbind clears them.
 */
public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Searches the whole window from the decor view down, so the activity's content view must be
    // set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if an id is missing or its view has another type, and
    // names the field in the message.
    target.mTabbar = Utils.findRequiredViewAsType(source, R.id.tabbar, "field 'mTabbar'", JPTabBar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewpager.class);
    target.playerLayout = Utils.findRequiredViewAsType(source, R.id.home_player_layout, "field 'playerLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabbar = null;
    target.viewPager = null;
    target.playerLayout = null;
  }
}
