/*
 * Copies a value from each of two providers into the activity's mActivity and presenter fields,
 * either both at once through injectMembers or one at a time through the static helpers.
 */
package com.bramerix.mix.ui.playvideo;

import android.support.v7.app.AppCompatActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the activity and presenter fields, taking a fresh value from each provider.
 */
public final class VideoDetailActivity_MembersInjector
    implements MembersInjector<VideoDetailActivity> {
  private final Provider<AppCompatActivity> mActivityProvider;

  /**
   * The presenter is typed against the view interface, so the activity sees only
   * VideoDetailMvpPresenter's calls.
   */
  private final Provider<VideoDetailMvpPresenter<VideoDetailMvpView>> presenterProvider;

  public VideoDetailActivity_MembersInjector(
      Provider<AppCompatActivity> mActivityProvider,
      Provider<VideoDetailMvpPresenter<VideoDetailMvpView>> presenterProvider) {
    assert mActivityProvider != null;
    this.mActivityProvider = mActivityProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VideoDetailActivity> create(
      Provider<AppCompatActivity> mActivityProvider,
      Provider<VideoDetailMvpPresenter<VideoDetailMvpView>> presenterProvider) {
    return new VideoDetailActivity_MembersInjector(mActivityProvider, presenterProvider);
  }

  @Override
  public void injectMembers(VideoDetailActivity instance) {
    // A null instance fails here with a clear message instead of on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mActivity = mActivityProvider.get();
    instance.presenter = presenterProvider.get();
  }

  /**
   * The static helpers set one field each and skip the null check that injectMembers makes.
   */
  public static void injectMActivity(
      VideoDetailActivity instance, Provider<AppCompatActivity> mActivityProvider) {
    instance.mActivity = mActivityProvider.get();
  }

  public static void injectPresenter(
      VideoDetailActivity instance,
      Provider<VideoDetailMvpPresenter<VideoDetailMvpView>> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
