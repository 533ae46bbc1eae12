package com.bramerix.mix.ui.edit.name;

import com.bramerix.mix.ui.base.MvpPresenter;

/**
 * Presenter contract for the nickname screen; it adds nothing to its base.
 */
public interface EditNicknameMvpPresenter<V extends EditNicknameMvpView> extends MvpPresenter<V> {
}
