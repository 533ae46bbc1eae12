/*
 * Supplies CategoryActivity's injected fields, mPresenter and mActivity, from Dagger providers.
 * injectMembers fills both fields; the static methods fill one field each.
 */
package com.bramerix.mix.ui.category;

import android.support.v7.app.AppCompatActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategoryActivity_MembersInjector implements MembersInjector<CategoryActivity> {
  private final Provider<CategoryPresenter<CategoryFragmentMvpView>> mPresenterProvider;

  private final Provider<AppCompatActivity> mActivityProvider;

  public CategoryActivity_MembersInjector(
      Provider<CategoryPresenter<CategoryFragmentMvpView>> mPresenterProvider,
      Provider<AppCompatActivity> mActivityProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later at get().
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mActivityProvider != null;
    this.mActivityProvider = mActivityProvider;
  }

  public static MembersInjector<CategoryActivity> create(
      Provider<CategoryPresenter<CategoryFragmentMvpView>> mPresenterProvider,
      Provider<AppCompatActivity> mActivityProvider) {
    return new CategoryActivity_MembersInjector(mPresenterProvider, mActivityProvider);
  }

  @Override
  public void injectMembers(CategoryActivity instance) {
    // A null instance fails immediately with a clear message instead of a bare field-access error.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A new get() is made on each provider for every injection, so whether instances are shared
    // depends on the provider's scope.
    instance.mPresenter = mPresenterProvider.get();
    instance.mActivity = mActivityProvider.get();
  }

  /**
   * Fills only mPresenter, leaving mActivity unchanged.
   */
  public static void injectMPresenter(CategoryActivity instance,
      Provider<CategoryPresenter<CategoryFragmentMvpView>> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMActivity(CategoryActivity instance,
      Provider<AppCompatActivity> mActivityProvider) {
    instance.mActivity = mActivityProvider.get();
  }
}
