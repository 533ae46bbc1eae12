/*
 * Fills BioActivity's two @Inject fields, the presenter and the activity, from the providers it
 * holds. injectMembers sets both fields after rejecting a null activity. Each static helper sets
 * just one field and does no null check. Every call asks its provider again, so whether the
 * activity gets a shared or a new object depends on the provider's scoping.
 */
package com.bramerix.mix.ui.edit.bio;

import android.support.v7.app.AppCompatActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BioActivity_MembersInjector implements MembersInjector<BioActivity> {
  private final Provider<BioPresenter<BioMvpView>> mPresenterProvider;

  private final Provider<AppCompatActivity> mActivityProvider;

  public BioActivity_MembersInjector(
      Provider<BioPresenter<BioMvpView>> mPresenterProvider,
      Provider<AppCompatActivity> mActivityProvider) {
    // Checked only when Java assertions are enabled; otherwise a null provider is stored and fails
    // on first use.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mActivityProvider != null;
    this.mActivityProvider = mActivityProvider;
  }

  public static MembersInjector<BioActivity> create(
      Provider<BioPresenter<BioMvpView>> mPresenterProvider,
      Provider<AppCompatActivity> mActivityProvider) {
    return new BioActivity_MembersInjector(mPresenterProvider, mActivityProvider);
  }

  @Override
  public void injectMembers(BioActivity instance) {
    // The explicit check gives a clear message. The static helpers below would instead throw a
    // plain NullPointerException when they set the field.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
    instance.mActivity = mActivityProvider.get();
  }

  public static void injectMPresenter(
      BioActivity instance, Provider<BioPresenter<BioMvpView>> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMActivity(
      BioActivity instance, Provider<AppCompatActivity> mActivityProvider) {
    instance.mActivity = mActivityProvider.get();
  }
}
