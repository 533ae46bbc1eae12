/*
 * Sets the activity's mActivity and mPresenter fields from their providers, either both at once or
 * one at a time through static helpers.
 */
package com.bramerix.mix.ui.cache;

import android.support.v7.app.AppCompatActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CachingActivty_MembersInjector implements MembersInjector<CachingActivty> {
  private final Provider<AppCompatActivity> mActivityProvider;

  private final Provider<CachePresenter<CacheMvpView>> mPresenterProvider;

  public CachingActivty_MembersInjector(
      Provider<AppCompatActivity> mActivityProvider,
      Provider<CachePresenter<CacheMvpView>> mPresenterProvider) {
    assert mActivityProvider != null;
    this.mActivityProvider = mActivityProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CachingActivty> create(
      Provider<AppCompatActivity> mActivityProvider,
      Provider<CachePresenter<CacheMvpView>> mPresenterProvider) {
    return new CachingActivty_MembersInjector(mActivityProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(CachingActivty instance) {
    // A null instance fails at once with a clear message instead of at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get again, so the provider decides whether the presenter is new or
    // shared.
    instance.mActivity = mActivityProvider.get();
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * These helpers write the fields directly, which works because mActivity and mPresenter are
   * package-private and this class is in the same package.
   */
  public static void injectMActivity(
      CachingActivty instance, Provider<AppCompatActivity> mActivityProvider) {
    instance.mActivity = mActivityProvider.get();
  }

  public static void injectMPresenter(
      CachingActivty instance, Provider<CachePresenter<CacheMvpView>> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
