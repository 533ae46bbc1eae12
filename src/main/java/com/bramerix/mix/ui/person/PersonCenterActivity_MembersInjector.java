/*
 * Fills the three @Inject fields of PersonCenterActivity (presenter, activity and grid layout
 * manager) from their Dagger providers. injectMembers sets all three at once with one get() call
 * per provider, and each static inject method sets a single field.
 */
package com.bramerix.mix.ui.person;

import android.support.v7.app.AppCompatActivity;

import com.bramerix.mix.ui.layoutmanager.MyGridLayoutManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonCenterActivity_MembersInjector implements MembersInjector<PersonCenterActivity> {
  private final Provider<PersonCenterPresenter<PersonCenterMvpView>> mPresenterProvider;

  private final Provider<AppCompatActivity> mActivityProvider;

  private final Provider<MyGridLayoutManager> gridLayoutManagerProvider;

  public PersonCenterActivity_MembersInjector(
      Provider<PersonCenterPresenter<PersonCenterMvpView>> mPresenterProvider,
      Provider<AppCompatActivity> mActivityProvider,
      Provider<MyGridLayoutManager> gridLayoutManagerProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider shows up as a
    // NullPointerException only when injectMembers calls it.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mActivityProvider != null;
    this.mActivityProvider = mActivityProvider;
    assert gridLayoutManagerProvider != null;
    this.gridLayoutManagerProvider = gridLayoutManagerProvider;
  }

  public static MembersInjector<PersonCenterActivity> create(
      Provider<PersonCenterPresenter<PersonCenterMvpView>> mPresenterProvider,
      Provider<AppCompatActivity> mActivityProvider,
      Provider<MyGridLayoutManager> gridLayoutManagerProvider) {
    return new PersonCenterActivity_MembersInjector(
        mPresenterProvider, mActivityProvider, gridLayoutManagerProvider);
  }

  @Override
  public void injectMembers(PersonCenterActivity instance) {
    // A null activity fails here with an explicit message instead of at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
    instance.mActivity = mActivityProvider.get();
    instance.gridLayoutManager = gridLayoutManagerProvider.get();
  }

  /**
   * Each static helper sets one field from its provider, without touching the other two.
   */
  public static void injectMPresenter(
      PersonCenterActivity instance,
      Provider<PersonCenterPresenter<PersonCenterMvpView>> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMActivity(
      PersonCenterActivity instance, Provider<AppCompatActivity> mActivityProvider) {
    instance.mActivity = mActivityProvider.get();
  }

  public static void injectGridLayoutManager(
      PersonCenterActivity instance, Provider<MyGridLayoutManager> gridLayoutManagerProvider) {
    instance.gridLayoutManager = gridLayoutManagerProvider.get();
  }
}
