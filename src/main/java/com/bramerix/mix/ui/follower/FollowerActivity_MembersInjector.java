/*
 * Fills FollowerActivity's three injected fields (presenter, activity and grid layout manager)
 * from Providers. The providers are kept from construction, and get() is called on every
 * injection. Whether an injection gets a new or a shared instance therefore depends on each
 * provider. injectMembers sets all three fields. The static helpers each set one field on a given
 * instance. Assigning the fields directly relies on their package-private access in the same
 * package.
 */
package com.bramerix.mix.ui.follower;

import android.support.v7.app.AppCompatActivity;

import com.bramerix.mix.ui.layoutmanager.MyGridLayoutManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FollowerActivity_MembersInjector implements MembersInjector<FollowerActivity> {
  private final Provider<FollowerPresenter<FollowerMvpView>> mPresenterProvider;

  private final Provider<AppCompatActivity> mActivityProvider;

  private final Provider<MyGridLayoutManager> layoutManagerProvider;

  public FollowerActivity_MembersInjector(
      Provider<FollowerPresenter<FollowerMvpView>> mPresenterProvider,
      Provider<AppCompatActivity> mActivityProvider,
      Provider<MyGridLayoutManager> layoutManagerProvider) {
    // These null checks run only when Java assertions are enabled.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mActivityProvider != null;
    this.mActivityProvider = mActivityProvider;
    assert layoutManagerProvider != null;
    this.layoutManagerProvider = layoutManagerProvider;
  }

  public static MembersInjector<FollowerActivity> create(
      Provider<FollowerPresenter<FollowerMvpView>> mPresenterProvider,
      Provider<AppCompatActivity> mActivityProvider,
      Provider<MyGridLayoutManager> layoutManagerProvider) {
    return new FollowerActivity_MembersInjector(
        mPresenterProvider, mActivityProvider, layoutManagerProvider);
  }

  @Override
  public void injectMembers(FollowerActivity instance) {
    // A null target fails at once with a descriptive NullPointerException, before any provider is
    // asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
    instance.mActivity = mActivityProvider.get();
    instance.layoutManager = layoutManagerProvider.get();
  }

  public static void injectMPresenter(
      FollowerActivity instance,
      Provider<FollowerPresenter<FollowerMvpView>> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMActivity(
      FollowerActivity instance, Provider<AppCompatActivity> mActivityProvider) {
    instance.mActivity = mActivityProvider.get();
  }

  public static void injectLayoutManager(
      FollowerActivity instance, Provider<MyGridLayoutManager> layoutManagerProvider) {
    instance.layoutManager = layoutManagerProvider.get();
  }
}
