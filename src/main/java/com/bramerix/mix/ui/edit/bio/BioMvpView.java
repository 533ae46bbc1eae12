package com.bramerix.mix.ui.edit.bio;

import com.bramerix.mix.ui.base.MvpView;

/**
 * Adds nothing to MvpView; BioActivity leaves the four show...View methods empty.
 */
public interface BioMvpView extends MvpView {
}
