/*
 * Injects LoginActivity's two fields from their providers. create builds an injector, and
 * injectMembers fills mPresenter and mActivity on a non-null instance.
 */
package com.bramerix.mix.ui.login;

import android.support.v7.app.AppCompatActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginPresenter<LoginMvpView>> mPresenterProvider;

  private final Provider<AppCompatActivity> mActivityProvider;

  public LoginActivity_MembersInjector(
      Provider<LoginPresenter<LoginMvpView>> mPresenterProvider,
      Provider<AppCompatActivity> mActivityProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider surfaces
    // later, in injectMembers.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mActivityProvider != null;
    this.mActivityProvider = mActivityProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<LoginPresenter<LoginMvpView>> mPresenterProvider,
      Provider<AppCompatActivity> mActivityProvider) {
    return new LoginActivity_MembersInjector(mPresenterProvider, mActivityProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // A null target is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider anew, so whether instances are shared depends on the
    // provider's binding.
    instance.mPresenter = mPresenterProvider.get();
    instance.mActivity = mActivityProvider.get();
  }
}
