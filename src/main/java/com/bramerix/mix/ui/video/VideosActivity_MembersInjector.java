/*
 * Fills the three @Inject fields of VideosActivity (presenter, activity and grid layout manager)
 * from Dagger providers. The activity component calls injectMembers during onCreate, and the
 * static inject methods set one field each from a given provider. Each field receives whatever its
 * provider's get() returns at that moment, so scoping is decided by the bindings, not here.
 */
package com.bramerix.mix.ui.video;

import android.support.v7.app.AppCompatActivity;

import com.bramerix.mix.ui.layoutmanager.MyGridLayoutManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideosActivity_MembersInjector implements MembersInjector<VideosActivity> {
  private final Provider<VideosPresenter<VideosMvpView>> mPresenterProvider;

  private final Provider<AppCompatActivity> mActivityProvider;

  private final Provider<MyGridLayoutManager> gridLayoutManagerProvider;

  public VideosActivity_MembersInjector(
      Provider<VideosPresenter<VideosMvpView>> mPresenterProvider,
      Provider<AppCompatActivity> mActivityProvider,
      Provider<MyGridLayoutManager> gridLayoutManagerProvider) {
    // These assert statements only run when Java assertions are enabled; otherwise a null provider
    // is stored and fails later on get().
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mActivityProvider != null;
    this.mActivityProvider = mActivityProvider;
    assert gridLayoutManagerProvider != null;
    this.gridLayoutManagerProvider = gridLayoutManagerProvider;
  }

  public static MembersInjector<VideosActivity> create(
      Provider<VideosPresenter<VideosMvpView>> mPresenterProvider,
      Provider<AppCompatActivity> mActivityProvider,
      Provider<MyGridLayoutManager> gridLayoutManagerProvider) {
    return new VideosActivity_MembersInjector(
        mPresenterProvider, mActivityProvider, gridLayoutManagerProvider);
  }

  @Override
  public void injectMembers(VideosActivity instance) {
    // A null activity is rejected with a NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
    instance.mActivity = mActivityProvider.get();
    instance.gridLayoutManager = gridLayoutManagerProvider.get();
  }

  /**
   * Sets only mPresenter, leaving the other two fields as they are.
   */
  public static void injectMPresenter(
      VideosActivity instance,
      Provider<VideosPresenter<VideosMvpView>> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMActivity(
      VideosActivity instance, Provider<AppCompatActivity> mActivityProvider) {
    instance.mActivity = mActivityProvider.get();
  }

  public static void injectGridLayoutManager(
      VideosActivity instance, Provider<MyGridLayoutManager> gridLayoutManagerProvider) {
    instance.gridLayoutManager = gridLayoutManagerProvider.get();
  }
}
