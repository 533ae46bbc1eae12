/*
 * A Dagger members injector that fills the search screen's layout manager, activity and presenter
 * fields from providers. injectMembers sets all three in one call. The static inject methods each
 * set a single field for callers that need only one.
 */
package com.bramerix.mix.ui.search;

import android.support.v7.app.AppCompatActivity;

import com.bramerix.mix.ui.layoutmanager.MyGridLayoutManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the search screen's layout manager, activity and presenter, a fresh value from each
 * provider.
 */
public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  private final Provider<MyGridLayoutManager> layoutManagerProvider;

  private final Provider<AppCompatActivity> mActivityProvider;

  private final Provider<SearchPresenter<SearchMvpView>> mPresenterProvider;

  public SearchActivity_MembersInjector(
      Provider<MyGridLayoutManager> layoutManagerProvider,
      Provider<AppCompatActivity> mActivityProvider,
      Provider<SearchPresenter<SearchMvpView>> mPresenterProvider) {
    assert layoutManagerProvider != null;
    this.layoutManagerProvider = layoutManagerProvider;
    assert mActivityProvider != null;
    this.mActivityProvider = mActivityProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SearchActivity> create(
      Provider<MyGridLayoutManager> layoutManagerProvider,
      Provider<AppCompatActivity> mActivityProvider,
      Provider<SearchPresenter<SearchMvpView>> mPresenterProvider) {
    return new SearchActivity_MembersInjector(layoutManagerProvider, mActivityProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    // The null check runs before any provider is called, so a null activity pulls no values.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets whatever its provider's get() returns at this moment; the order of the
    // assignments is fixed here.
    instance.layoutManager = layoutManagerProvider.get();
    instance.mActivity = mActivityProvider.get();
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Unlike injectMembers, these static helpers do not check the instance for null.
   */
  public static void injectLayoutManager(SearchActivity instance,
      Provider<MyGridLayoutManager> layoutManagerProvider) {
    instance.layoutManager = layoutManagerProvider.get();
  }

  public static void injectMActivity(SearchActivity instance,
      Provider<AppCompatActivity> mActivityProvider) {
    instance.mActivity = mActivityProvider.get();
  }

  public static void injectMPresenter(SearchActivity instance,
      Provider<SearchPresenter<SearchMvpView>> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
