package com.bramerix.mix.ui.edit.bio;

import com.bramerix.mix.ui.base.MvpView;

/**
 * Adds nothing to MvpView; BioActivity leaves every inherited method empty.
 */
public interface BioMvpView extends MvpView {
}
