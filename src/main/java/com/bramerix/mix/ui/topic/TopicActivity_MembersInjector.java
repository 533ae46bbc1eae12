/*
 * Fills TopicActivity's three injected fields from providers: the presenter, the activity instance
 * and the grid layout manager. The providers are fixed at construction, either directly or through
 * create. injectMembers takes one value from each provider and assigns it to the activity's
 * package-visible fields. The static inject methods each set a single field from a given provider.
 */
package com.bramerix.mix.ui.topic;

import android.support.v7.app.AppCompatActivity;

import com.bramerix.mix.ui.layoutmanager.MyGridLayoutManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TopicActivity_MembersInjector implements MembersInjector<TopicActivity> {
  private final Provider<TopicPresenter<TopMvpView>> mPresenterProvider;

  private final Provider<AppCompatActivity> mActivityProvider;

  private final Provider<MyGridLayoutManager> gridLayoutManagerProvider;

  public TopicActivity_MembersInjector(
      Provider<TopicPresenter<TopMvpView>> mPresenterProvider,
      Provider<AppCompatActivity> mActivityProvider,
      Provider<MyGridLayoutManager> gridLayoutManagerProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later, at get.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mActivityProvider != null;
    this.mActivityProvider = mActivityProvider;
    assert gridLayoutManagerProvider != null;
    this.gridLayoutManagerProvider = gridLayoutManagerProvider;
  }

  public static MembersInjector<TopicActivity> create(
      Provider<TopicPresenter<TopMvpView>> mPresenterProvider,
      Provider<AppCompatActivity> mActivityProvider,
      Provider<MyGridLayoutManager> gridLayoutManagerProvider) {
    return new TopicActivity_MembersInjector(
        mPresenterProvider, mActivityProvider, gridLayoutManagerProvider);
  }

  @Override
  public void injectMembers(TopicActivity instance) {
    // A null activity is rejected up front with a NullPointerException rather than failing at the
    // first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each assignment calls get on its provider; whether that returns a shared or a new instance
    // depends on how the provider is scoped.
    instance.mPresenter = mPresenterProvider.get();
    instance.mActivity = mActivityProvider.get();
    instance.gridLayoutManager = gridLayoutManagerProvider.get();
  }

  public static void injectMPresenter(
      TopicActivity instance, Provider<TopicPresenter<TopMvpView>> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMActivity(
      TopicActivity instance, Provider<AppCompatActivity> mActivityProvider) {
    instance.mActivity = mActivityProvider.get();
  }

  public static void injectGridLayoutManager(
      TopicActivity instance, Provider<MyGridLayoutManager> gridLayoutManagerProvider) {
    instance.gridLayoutManager = gridLayoutManagerProvider.get();
  }
}
