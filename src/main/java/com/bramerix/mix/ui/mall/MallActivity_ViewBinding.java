/*
 * Binds four views from a MallActivity layout into the activity's fields, and clears them again.
 * The one-argument constructor searches the window's decor view, and the two-argument one searches
 * whatever root it is given. Each lookup throws, naming the field, if the id is missing or the
 * view has another type. unbind works only once: it nulls the target before clearing the fields,
 * so a second call throws.
 */
package com.bramerix.mix.ui.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramerix.bed.mvp.R;

public class MallActivity_ViewBinding implements Unbinder {
  private MallActivity target;

  @UiThread
  public MallActivity_ViewBinding(MallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallActivity_ViewBinding(MallActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.activity_mall_webview, "field 'webView'", ProgressWebView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.searchRl = Utils.findRequiredViewAsType(source, R.id.title_edit_rl, "field 'searchRl'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.app_title, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.toolbar = null;
    target.searchRl = null;
    target.titleTv = null;
  }
}
