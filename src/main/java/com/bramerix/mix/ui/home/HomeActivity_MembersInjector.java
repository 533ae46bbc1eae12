/*
 * Dagger member injector for HomeActivity. It fills the package-visible homePresenter and
 * mActivity fields from their providers. injectMembers sets both fields and throws
 * NullPointerException for a null instance. Each static helper sets one field from the provider it
 * is given. The constructor's null checks are plain assert statements, so they run only when
 * assertions are enabled.
 */
package com.bramerix.mix.ui.home;

import android.support.v7.app.AppCompatActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<HomePresenter<HomeMvpView>> homePresenterProvider;

  private final Provider<AppCompatActivity> mActivityProvider;

  public HomeActivity_MembersInjector(
      Provider<HomePresenter<HomeMvpView>> homePresenterProvider,
      Provider<AppCompatActivity> mActivityProvider) {
    assert homePresenterProvider != null;
    this.homePresenterProvider = homePresenterProvider;
    assert mActivityProvider != null;
    this.mActivityProvider = mActivityProvider;
  }

  public static MembersInjector<HomeActivity> create(
      Provider<HomePresenter<HomeMvpView>> homePresenterProvider,
      Provider<AppCompatActivity> mActivityProvider) {
    return new HomeActivity_MembersInjector(homePresenterProvider, mActivityProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call gets a value from the provider, so whether the instance is shared depends on the
    // provider's scope.
    instance.homePresenter = homePresenterProvider.get();
    instance.mActivity = mActivityProvider.get();
  }

  public static void injectHomePresenter(
      HomeActivity instance, Provider<HomePresenter<HomeMvpView>> homePresenterProvider) {
    instance.homePresenter = homePresenterProvider.get();
  }

  public static void injectMActivity(
      HomeActivity instance, Provider<AppCompatActivity> mActivityProvider) {
    instance.mActivity = mActivityProvider.get();
  }
}
