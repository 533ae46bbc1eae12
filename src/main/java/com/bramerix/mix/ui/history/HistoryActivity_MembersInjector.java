/*
 * Dagger members injector that fills HistoryActivity's two injected fields, mPresenter and
 * mActivity, from providers. Those fields are package-private, so this class can assign them
 * directly because it is in the same package. Injecting into a null activity throws
 * NullPointerException, and each static helper sets one field.
 */
package com.bramerix.mix.ui.history;

import android.support.v7.app.AppCompatActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistoryActivity_MembersInjector implements MembersInjector<HistoryActivity> {
  private final Provider<HistoryPresenter<HistoryMvpView>> mPresenterProvider;
  private final Provider<AppCompatActivity> mActivityProvider;

  public HistoryActivity_MembersInjector(
      Provider<HistoryPresenter<HistoryMvpView>> mPresenterProvider,
      Provider<AppCompatActivity> mActivityProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mActivityProvider != null;
    this.mActivityProvider = mActivityProvider;
  }

  public static MembersInjector<HistoryActivity> create(
      Provider<HistoryPresenter<HistoryMvpView>> mPresenterProvider,
      Provider<AppCompatActivity> mActivityProvider) {
    return new HistoryActivity_MembersInjector(mPresenterProvider, mActivityProvider);
  }

  @Override
  public void injectMembers(HistoryActivity instance) {
    // The null check applies only here; the static helpers below dereference instance without
    // checking it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is queried once per injection, so whether the instances are shared depends on
    // how the providers are scoped.
    instance.mPresenter = mPresenterProvider.get();
    instance.mActivity = mActivityProvider.get();
  }

  /**
   * Sets only the presenter field, leaving mActivity unchanged.
   */
  public static void injectMPresenter(HistoryActivity instance,
      Provider<HistoryPresenter<HistoryMvpView>> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMActivity(HistoryActivity instance,
      Provider<AppCompatActivity> mActivityProvider) {
    instance.mActivity = mActivityProvider.get();
  }
}
