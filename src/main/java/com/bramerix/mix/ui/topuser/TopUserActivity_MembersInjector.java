/*
 * Fills the two injected fields of TopUserActivity from Dagger providers. injectMembers sets
 * mActivity and mPresenter together, while the static injectMActivity and injectMPresenter set one
 * field each. create builds an instance from the two providers.
 */
package com.bramerix.mix.ui.topuser;

import android.support.v7.app.AppCompatActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TopUserActivity_MembersInjector implements MembersInjector<TopUserActivity> {
  private final Provider<AppCompatActivity> mActivityProvider;

  private final Provider<TopUserPresenter<TopUserMvpView>> mPresenterProvider;

  public TopUserActivity_MembersInjector(
      Provider<AppCompatActivity> mActivityProvider,
      Provider<TopUserPresenter<TopUserMvpView>> mPresenterProvider) {
    // These asserts reject null providers only when Java assertions are enabled; otherwise a null
    // provider fails later, on its first get call.
    assert mActivityProvider != null;
    this.mActivityProvider = mActivityProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TopUserActivity> create(
      Provider<AppCompatActivity> mActivityProvider,
      Provider<TopUserPresenter<TopUserMvpView>> mPresenterProvider) {
    return new TopUserActivity_MembersInjector(mActivityProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(TopUserActivity instance) {
    // A null target is rejected with a NullPointerException before either provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mActivity = mActivityProvider.get();
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMActivity(
      TopUserActivity instance, Provider<AppCompatActivity> mActivityProvider) {
    instance.mActivity = mActivityProvider.get();
  }

  public static void injectMPresenter(
      TopUserActivity instance,
      Provider<TopUserPresenter<TopUserMvpView>> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
