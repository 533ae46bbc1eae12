/*
 * Dagger members injector that sets InterestActivity's mPresenter and mActivity from two
 * providers.
 */
package com.bramerix.mix.ui.interest;

import android.support.v7.app.AppCompatActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InterestActivity_MembersInjector implements MembersInjector<InterestActivity> {
  private final Provider<InterestPresenter<InterestMvpView>> mPresenterProvider;

  private final Provider<AppCompatActivity> mActivityProvider;

  public InterestActivity_MembersInjector(
      Provider<InterestPresenter<InterestMvpView>> mPresenterProvider,
      Provider<AppCompatActivity> mActivityProvider) {
    // These asserts check only when assertions are enabled; otherwise a null provider fails later,
    // when get() is called on it.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mActivityProvider != null;
    this.mActivityProvider = mActivityProvider;
  }

  public static MembersInjector<InterestActivity> create(
      Provider<InterestPresenter<InterestMvpView>> mPresenterProvider,
      Provider<AppCompatActivity> mActivityProvider) {
    return new InterestActivity_MembersInjector(mPresenterProvider, mActivityProvider);
  }

  @Override
  public void injectMembers(InterestActivity instance) {
    // Both fields are set on every call, each from its provider's get().
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
    instance.mActivity = mActivityProvider.get();
  }

  /**
   * These static helpers each set one field, for callers that inject a single member.
   */
  public static void injectMPresenter(
      InterestActivity instance, Provider<InterestPresenter<InterestMvpView>> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMActivity(
      InterestActivity instance, Provider<AppCompatActivity> mActivityProvider) {
    instance.mActivity = mActivityProvider.get();
  }
}
