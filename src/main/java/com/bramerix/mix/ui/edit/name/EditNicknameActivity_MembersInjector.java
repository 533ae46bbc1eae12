/*
 * Fills the two injected fields of the nickname edit activity from providers given at
 * construction. injectMembers asks each provider for a value on every call, and the static methods
 * set one field at a time.
 */
package com.bramerix.mix.ui.edit.name;

import android.support.v7.app.AppCompatActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditNicknameActivity_MembersInjector
    implements MembersInjector<EditNicknameActivity> {
  private final Provider<EditNicknamePresenter<EditNicknameMvpView>> mPresenterProvider;

  private final Provider<AppCompatActivity> mActivityProvider;

  public EditNicknameActivity_MembersInjector(
      Provider<EditNicknamePresenter<EditNicknameMvpView>> mPresenterProvider,
      Provider<AppCompatActivity> mActivityProvider) {
    // These checks run only when assertions are enabled; if they are off, a null provider fails
    // later at get().
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mActivityProvider != null;
    this.mActivityProvider = mActivityProvider;
  }

  public static MembersInjector<EditNicknameActivity> create(
      Provider<EditNicknamePresenter<EditNicknameMvpView>> mPresenterProvider,
      Provider<AppCompatActivity> mActivityProvider) {
    return new EditNicknameActivity_MembersInjector(mPresenterProvider, mActivityProvider);
  }

  @Override
  public void injectMembers(EditNicknameActivity instance) {
    // A null instance is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether the presenter and activity values are new or shared objects depends on the providers
    // passed in.
    instance.mPresenter = mPresenterProvider.get();
    instance.mActivity = mActivityProvider.get();
  }

  public static void injectMPresenter(
      EditNicknameActivity instance,
      Provider<EditNicknamePresenter<EditNicknameMvpView>> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMActivity(
      EditNicknameActivity instance, Provider<AppCompatActivity> mActivityProvider) {
    instance.mActivity = mActivityProvider.get();
  }
}
