/*
 * Links the nickname activity's layout views to its fields and sends clicks on the close, save and
 * cancel views to its onClick method. The constructor finds each view by id under a root view and
 * fails if a view is missing or has the wrong type. It keeps the three clickable views in its own
 * fields so that unbind can remove their listeners. unbind clears the target's view fields and
 * those listeners, and it can run only once.
 */
package com.bramerix.mix.ui.edit.name;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramerix.bed.mvp.R;

public class EditNicknameActivity_ViewBinding implements Unbinder {
  private EditNicknameActivity target;

  /**
   * These three fields hold the close, save and cancel views, in the order they are assigned
   * below, so unbind can still reach them after the target's fields are cleared.
   */
  private View view2131689707;

  private View view2131689706;

  private View view2131689704;

  @UiThread
  public EditNicknameActivity_ViewBinding(EditNicknameActivity target) {
    // Uses the whole window as the root, so it must run after setContentView has inflated the
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditNicknameActivity_ViewBinding(final EditNicknameActivity target, View source) {
    this.target = target;

    View view;
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.activity_edit_nickname_et, "field 'nameEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_edit_nickname_close, "field 'closeIv' and method 'onClick'");
    target.closeIv = Utils.castView(view, R.id.activity_edit_nickname_close, "field 'closeIv'", ImageView.class);
    view2131689707 = view;
    // The debouncing listener ignores a click that comes too soon after the previous one, so a
    // fast double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_edit_nickname_save, "field 'saveIv' and method 'onClick'");
    target.saveIv = Utils.castView(view, R.id.activity_edit_nickname_save, "field 'saveIv'", ImageView.class);
    view2131689706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_edit_nickname_cancel, "field 'cancelBtn' and method 'onClick'");
    target.cancelBtn = Utils.castView(view, R.id.activity_edit_nickname_cancel, "field 'cancelBtn'", ImageView.class);
    view2131689704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.activity_edit_nickname_title, "field 'titleTv'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    EditNicknameActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameEt = null;
    target.closeIv = null;
    target.saveIv = null;
    target.cancelBtn = null;
    target.titleTv = null;

    // Listeners are removed through the saved views because the target's own view fields were
    // nulled above.
    view2131689707.setOnClickListener(null);
    view2131689707 = null;
    view2131689706.setOnClickListener(null);
    view2131689706 = null;
    view2131689704.setOnClickListener(null);
    view2131689704 = null;
  }
}
