/*
 * Presenter contract for the mall screen; it adds nothing beyond MvpPresenter.
 */
package com.bramerix.mix.ui.mall;

import com.bramerix.mix.di.PerActivity;
import com.bramerix.mix.ui.base.MvpPresenter;

@PerActivity
public interface MallMvpPresenter  <V extends MallMvpView> extends MvpPresenter<V> {
}
