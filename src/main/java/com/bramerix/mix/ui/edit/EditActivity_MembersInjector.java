/*
 * Fills EditActivity's two injected fields from a pair of providers given at construction.
 * injectMembers sets both fields at once and throws a NullPointerException for a null activity.
 * The two static methods each set one field from a provider passed with the call.
 */
package com.bramerix.mix.ui.edit;

import android.support.v7.app.AppCompatActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets EditActivity's presenter and activity fields, taking a fresh value from each provider.
 */
public final class EditActivity_MembersInjector implements MembersInjector<EditActivity> {
  private final Provider<EditPresenter<EditMvpView>> mPresenterProvider;

  private final Provider<AppCompatActivity> mActivityProvider;

  public EditActivity_MembersInjector(
      Provider<EditPresenter<EditMvpView>> mPresenterProvider,
      Provider<AppCompatActivity> mActivityProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider is stored,
    // and calling get on it throws a NullPointerException.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mActivityProvider != null;
    this.mActivityProvider = mActivityProvider;
  }

  public static MembersInjector<EditActivity> create(
      Provider<EditPresenter<EditMvpView>> mPresenterProvider,
      Provider<AppCompatActivity> mActivityProvider) {
    return new EditActivity_MembersInjector(mPresenterProvider, mActivityProvider);
  }

  @Override
  public void injectMembers(EditActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are package-private, which lets this class, in the same package, write them
    // directly.
    instance.mPresenter = mPresenterProvider.get();
    instance.mActivity = mActivityProvider.get();
  }

  public static void injectMPresenter(
      EditActivity instance, Provider<EditPresenter<EditMvpView>> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMActivity(
      EditActivity instance, Provider<AppCompatActivity> mActivityProvider) {
    instance.mActivity = mActivityProvider.get();
  }
}
