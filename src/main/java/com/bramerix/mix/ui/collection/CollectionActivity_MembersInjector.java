/*
 * Fills CollectionActivity's two @Inject fields, mActivity and mPresenter, from the providers it
 * is built with. injectMembers sets both; each static method sets one field from the provider it
 * is given. Every injection calls get() again, so whether instances are shared depends on the
 * providers.
 */
package com.bramerix.mix.ui.collection;

import android.support.v7.app.AppCompatActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CollectionActivity_MembersInjector implements MembersInjector<CollectionActivity> {
  private final Provider<AppCompatActivity> mActivityProvider;

  private final Provider<CollectionPresenter<CollectionMvpView>> mPresenterProvider;

  public CollectionActivity_MembersInjector(
      Provider<AppCompatActivity> mActivityProvider,
      Provider<CollectionPresenter<CollectionMvpView>> mPresenterProvider) {
    // assert only checks when assertions are enabled; otherwise a null provider is stored and
    // fails with a NullPointerException at its first get().
    assert mActivityProvider != null;
    this.mActivityProvider = mActivityProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CollectionActivity> create(
      Provider<AppCompatActivity> mActivityProvider,
      Provider<CollectionPresenter<CollectionMvpView>> mPresenterProvider) {
    return new CollectionActivity_MembersInjector(mActivityProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(CollectionActivity instance) {
    // A null target fails at once with an explicit message, before any field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mActivity = mActivityProvider.get();
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMActivity(
      CollectionActivity instance, Provider<AppCompatActivity> mActivityProvider) {
    instance.mActivity = mActivityProvider.get();
  }

  public static void injectMPresenter(
      CollectionActivity instance,
      Provider<CollectionPresenter<CollectionMvpView>> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
