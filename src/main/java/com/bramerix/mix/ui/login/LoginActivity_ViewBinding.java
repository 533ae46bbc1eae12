/*
 * Looks up LoginActivity's name field and routes clicks on its sign-in and guest buttons to the
 * activity's one onClick, passing the clicked view; unbind reverses both.
 */
package com.bramerix.mix.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramerix.bed.mvp.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View signInView;

  private View guestView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the window's root, so lookups can reach any view in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws if no view has this id or if the view is not an EditText; the quoted text names the
    // field in that error.
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.activity_login_name_et, "field 'nameEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_login_sign_in, "method 'onClick'");
    // Kept so unbind can remove the listener after the activity's fields are gone.
    signInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_guest, "method 'onClick'");
    guestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind fails here, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameEt = null;

    signInView.setOnClickListener(null);
    signInView = null;
    guestView.setOnClickListener(null);
    guestView = null;
  }
}
