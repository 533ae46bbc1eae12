/*
 * Sets CacheActivity's two injected fields, the host AppCompatActivity and the CachePresenter,
 * from Dagger providers. injectMembers sets both fields at once, while each static inject method
 * sets a single field. Every call asks the provider again for a value, so the provider's scoping
 * decides whether the same instance comes back.
 */
package com.bramerix.mix.ui.cache;

import android.support.v7.app.AppCompatActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CacheActivity_MembersInjector implements MembersInjector<CacheActivity> {
  private final Provider<AppCompatActivity> mActivityProvider;
  private final Provider<CachePresenter<CacheMvpView>> mPresenterProvider;

  public CacheActivity_MembersInjector(
      Provider<AppCompatActivity> mActivityProvider,
      Provider<CachePresenter<CacheMvpView>> mPresenterProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored as
    // given.
    assert mActivityProvider != null;
    this.mActivityProvider = mActivityProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CacheActivity> create(
      Provider<AppCompatActivity> mActivityProvider,
      Provider<CachePresenter<CacheMvpView>> mPresenterProvider) {
    return new CacheActivity_MembersInjector(mActivityProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(CacheActivity instance) {
    // A null target fails with NullPointerException instead of being skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mActivity = mActivityProvider.get();
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMActivity(
      CacheActivity instance, Provider<AppCompatActivity> mActivityProvider) {
    instance.mActivity = mActivityProvider.get();
  }

  public static void injectMPresenter(
      CacheActivity instance, Provider<CachePresenter<CacheMvpView>> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
