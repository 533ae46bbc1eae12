/*
 * View contract for screens that can also close a dialog named by a tag.
 */
package com.bramerix.mix.ui.base;

public interface DialogMvpView extends MvpView {
    void dismissDialog(String tag);
}
