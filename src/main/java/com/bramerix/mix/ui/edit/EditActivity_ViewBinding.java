/*
 * Connects EditActivity's layout to its fields and to its onClick method. The constructor looks up
 * each view by id, sets the four view fields and hooks four views to onClick through debouncing
 * listeners. It keeps the clickable views so that unbind can detach their listeners and clear the
 * fields.
 */
package com.bramerix.mix.ui.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramerix.bed.mvp.R;

/**
 * Finds the profile-edit screen's views and routes the back button, the picture and the two rows
 * to onClick. unbind undoes all of this.
 */
public class EditActivity_ViewBinding implements Unbinder {
  private EditActivity target;

  private View backView;

  private View photoView;

  private View nameView;

  private View descView;

  @UiThread
  public EditActivity_ViewBinding(EditActivity target) {
    // Given only the activity, the search starts at its window's decor view, so the content view
    // must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditActivity_ViewBinding(final EditActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing from the layout; the quoted text names the
    // field or method in that error.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.activity_edit_title, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_edit_back, "method 'onClick'");
    backView = view;
    // The debouncing listener drops a click that arrives right after another, before the main
    // thread has moved on, so a quick double tap starts one screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_edit_photo, "field 'photoIv' and method 'onClick'");
    // The picture view is both a field and a click target, so it is found once and then cast to
    // ImageView.
    target.photoIv = Utils.castView(view, R.id.activity_edit_photo, "field 'photoIv'", ImageView.class);
    photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_edit_name_rl, "method 'onClick'");
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_edit_desc_rl, "method 'onClick'");
    descView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.activity_edit_name, "field 'nameTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.activity_edit_desc, "field 'descTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditActivity target = this.target;
    // A second unbind fails here, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.photoIv = null;
    target.nameTv = null;
    target.descTv = null;

    backView.setOnClickListener(null);
    backView = null;
    photoView.setOnClickListener(null);
    photoView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    descView.setOnClickListener(null);
    descView = null;
  }
}
