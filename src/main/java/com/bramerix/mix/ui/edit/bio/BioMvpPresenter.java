/*
 * Presenter contract for the bio screen. It adds nothing to MvpPresenter beyond tying V to
 * BioMvpView.
 */
package com.bramerix.mix.ui.edit.bio;

import com.bramerix.mix.ui.base.MvpPresenter;

public interface BioMvpPresenter<V extends BioMvpView> extends MvpPresenter<V> {
}
