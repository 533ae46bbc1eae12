package com.bramerix.mix.ui.edit.name;

import com.bramerix.mix.ui.base.MvpView;

/**
 * View contract for the nickname screen; it declares no methods of its own.
 */
public interface EditNicknameMvpView extends MvpView {
}
