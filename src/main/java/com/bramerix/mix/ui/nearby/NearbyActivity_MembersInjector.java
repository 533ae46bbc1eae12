/*
 * Dagger's member injector for NearbyActivity: the constructor stores one provider per field, and
 * injectMembers asks each provider for a value on every call, so whether a second injection yields
 * the same objects depends on the providers.
 */
package com.bramerix.mix.ui.nearby;

import android.support.v7.app.AppCompatActivity;

import com.bramerix.mix.ui.layoutmanager.MyGridLayoutManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills NearbyActivity's mActivity, mPresenter and layoutManager from their providers.
 */
public final class NearbyActivity_MembersInjector implements MembersInjector<NearbyActivity> {
  private final Provider<AppCompatActivity> mActivityProvider;

  private final Provider<NearbyPresenter<NearbyMvpView>> mPresenterProvider;

  private final Provider<MyGridLayoutManager> layoutManagerProvider;

  public NearbyActivity_MembersInjector(
      Provider<AppCompatActivity> mActivityProvider,
      Provider<NearbyPresenter<NearbyMvpView>> mPresenterProvider,
      Provider<MyGridLayoutManager> layoutManagerProvider) {
    // Asserts run only when assertions are enabled, so otherwise a null provider is only noticed
    // when injectMembers calls it.
    assert mActivityProvider != null;
    this.mActivityProvider = mActivityProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert layoutManagerProvider != null;
    this.layoutManagerProvider = layoutManagerProvider;
  }

  public static MembersInjector<NearbyActivity> create(
      Provider<AppCompatActivity> mActivityProvider,
      Provider<NearbyPresenter<NearbyMvpView>> mPresenterProvider,
      Provider<MyGridLayoutManager> layoutManagerProvider) {
    return new NearbyActivity_MembersInjector(mActivityProvider, mPresenterProvider, layoutManagerProvider);
  }

  @Override
  public void injectMembers(NearbyActivity instance) {
    // A null activity fails at once with a clear message rather than at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are written directly, so NearbyActivity must keep them visible to this package
    // rather than private.
    instance.mActivity = mActivityProvider.get();
    instance.mPresenter = mPresenterProvider.get();
    instance.layoutManager = layoutManagerProvider.get();
  }

  /**
   * Each static method sets a single field, and unlike injectMembers it does no null check on the
   * activity.
   */
  public static void injectMActivity(NearbyActivity instance,
      Provider<AppCompatActivity> mActivityProvider) {
    instance.mActivity = mActivityProvider.get();
  }

  public static void injectMPresenter(NearbyActivity instance,
      Provider<NearbyPresenter<NearbyMvpView>> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectLayoutManager(NearbyActivity instance,
      Provider<MyGridLayoutManager> layoutManagerProvider) {
    instance.layoutManager = layoutManagerProvider.get();
  }
}
