/*
 * Fills the two injected fields of a MallActivity, the presenter and the host activity, from
 * Dagger providers. The constructor or create stores the providers. injectMembers then asks each
 * provider for a value on every call, so whether instances are shared depends on the providers,
 * not on this class. Each static inject method sets just one field from the provider it is given.
 */
package com.bramerix.mix.ui.mall;

import android.support.v7.app.AppCompatActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MallActivity_MembersInjector implements MembersInjector<MallActivity> {
  private final Provider<MallPresenter<MallMvpView>> mPresenterProvider;

  private final Provider<AppCompatActivity> mActivityProvider;

  public MallActivity_MembersInjector(
      Provider<MallPresenter<MallMvpView>> mPresenterProvider,
      Provider<AppCompatActivity> mActivityProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mActivityProvider != null;
    this.mActivityProvider = mActivityProvider;
  }

  public static MembersInjector<MallActivity> create(
      Provider<MallPresenter<MallMvpView>> mPresenterProvider,
      Provider<AppCompatActivity> mActivityProvider) {
    return new MallActivity_MembersInjector(
        mPresenterProvider, mActivityProvider);
  }

  @Override
  public void injectMembers(MallActivity instance) {
    // A null target is rejected before any provider is asked for a value, so no provider work is
    // done for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
    instance.mActivity = mActivityProvider.get();
  }

  public static void injectMPresenter(
      MallActivity instance, Provider<MallPresenter<MallMvpView>> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMActivity(
      MallActivity instance, Provider<AppCompatActivity> mActivityProvider) {
    instance.mActivity = mActivityProvider.get();
  }
}
