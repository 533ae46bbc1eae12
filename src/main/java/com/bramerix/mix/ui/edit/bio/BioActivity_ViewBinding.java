/*
 * Binds BioActivity's views with Butter Knife. The constructor finds five views by id under the
 * source view, stores them in the activity's fields, and sends clicks on the cancel and save views
 * to target.onClick. unbind undoes this by clearing those fields and both listeners. A missing id
 * or a view of the wrong type makes the lookup fail at bind time, and the quoted field name
 * appears in the message.
 */
package com.bramerix.mix.ui.edit.bio;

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

public class BioActivity_ViewBinding implements Unbinder {
  private BioActivity target;

  private View cancelView;

  private View saveView;

  @UiThread
  public BioActivity_ViewBinding(BioActivity target) {
    // With no source given, the search starts at the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BioActivity_ViewBinding(final BioActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.activity_edit_bio_title, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_edit_bio_cancel, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.activity_edit_bio_cancel, "field 'backBtn'", ImageView.class);
    // Kept so that unbind can later remove this listener.
    cancelView = view;
    // Butter Knife's debouncing listener ignores a click that comes too soon after another, so a
    // quick double tap on save is not handled twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_edit_bio_save, "field 'saveIv' and method 'onClick'");
    target.saveIv = Utils.castView(view, R.id.activity_edit_bio_save, "field 'saveIv'", ImageView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bioEt = Utils.findRequiredViewAsType(source, R.id.activity_edit_bio_et, "field 'bioEt'", EditText.class);
    target.editNum = Utils.findRequiredViewAsType(source, R.id.activity_edit_bio_tv, "field 'editNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BioActivity target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.backBtn = null;
    target.saveIv = null;
    target.bioEt = null;
    target.editNum = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
