/*
 * Fills SearchUserActivity's three injected fields, mActivity, mPresenter and layoutManager, from
 * Dagger providers. injectMembers rejects a null activity, then assigns each field from its
 * provider's get(). The static inject methods each set a single field the same way, and create is
 * a factory for the constructor.
 */
package com.bramerix.mix.ui.search.user;

import android.support.v7.app.AppCompatActivity;

import com.bramerix.mix.ui.layoutmanager.MyGridLayoutManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchUserActivity_MembersInjector
    implements MembersInjector<SearchUserActivity> {
  private final Provider<AppCompatActivity> mActivityProvider;

  private final Provider<SearchUserPresenter<SearchUserMvpView>> mPresenterProvider;

  private final Provider<MyGridLayoutManager> layoutManagerProvider;

  public SearchUserActivity_MembersInjector(
      Provider<AppCompatActivity> mActivityProvider,
      Provider<SearchUserPresenter<SearchUserMvpView>> mPresenterProvider,
      Provider<MyGridLayoutManager> layoutManagerProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider fails
    // only when injection calls get().
    assert mActivityProvider != null;
    this.mActivityProvider = mActivityProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert layoutManagerProvider != null;
    this.layoutManagerProvider = layoutManagerProvider;
  }

  public static MembersInjector<SearchUserActivity> create(
      Provider<AppCompatActivity> mActivityProvider,
      Provider<SearchUserPresenter<SearchUserMvpView>> mPresenterProvider,
      Provider<MyGridLayoutManager> layoutManagerProvider) {
    return new SearchUserActivity_MembersInjector(
        mActivityProvider, mPresenterProvider, layoutManagerProvider);
  }

  @Override
  public void injectMembers(SearchUserActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() call is made at injection time, so the activity receives whatever instance each
    // provider returns at that moment.
    instance.mActivity = mActivityProvider.get();
    instance.mPresenter = mPresenterProvider.get();
    instance.layoutManager = layoutManagerProvider.get();
  }

  public static void injectMActivity(
      SearchUserActivity instance, Provider<AppCompatActivity> mActivityProvider) {
    instance.mActivity = mActivityProvider.get();
  }

  public static void injectMPresenter(
      SearchUserActivity instance,
      Provider<SearchUserPresenter<SearchUserMvpView>> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectLayoutManager(
      SearchUserActivity instance, Provider<MyGridLayoutManager> layoutManagerProvider) {
    instance.layoutManager = layoutManagerProvider.get();
  }
}
