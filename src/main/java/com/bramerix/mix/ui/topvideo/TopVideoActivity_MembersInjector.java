/*
 * Fills the three @Inject fields of TopVideoActivity from providers. injectMembers sets all three
 * at once, and each static helper sets a single field. Each provider's get is called at injection
 * time, so the activity keeps whatever instance the provider returns at that moment. The
 * constructor checks that every provider is non-null, but only when Java assertions are enabled.
 */
package com.bramerix.mix.ui.topvideo;

import android.support.v7.app.AppCompatActivity;

import com.bramerix.mix.ui.layoutmanager.MyGridLayoutManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TopVideoActivity_MembersInjector implements MembersInjector<TopVideoActivity> {
  private final Provider<AppCompatActivity> mActivityProvider;

  private final Provider<TopVideoPresenter<TopVideoMvpView>> mPresenterProvider;

  private final Provider<MyGridLayoutManager> layoutManagerProvider;

  public TopVideoActivity_MembersInjector(
      Provider<AppCompatActivity> mActivityProvider,
      Provider<TopVideoPresenter<TopVideoMvpView>> mPresenterProvider,
      Provider<MyGridLayoutManager> layoutManagerProvider) {
    assert mActivityProvider != null;
    this.mActivityProvider = mActivityProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert layoutManagerProvider != null;
    this.layoutManagerProvider = layoutManagerProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<TopVideoActivity> create(
      Provider<AppCompatActivity> mActivityProvider,
      Provider<TopVideoPresenter<TopVideoMvpView>> mPresenterProvider,
      Provider<MyGridLayoutManager> layoutManagerProvider) {
    return new TopVideoActivity_MembersInjector(
        mActivityProvider, mPresenterProvider, layoutManagerProvider);
  }

  @Override
  public void injectMembers(TopVideoActivity instance) {
    // Fails with a clear message on a null target before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct field writes work because the fields are package-private and this class is in the
    // same package.
    instance.mActivity = mActivityProvider.get();
    instance.mPresenter = mPresenterProvider.get();
    instance.layoutManager = layoutManagerProvider.get();
  }

  public static void injectMActivity(
      TopVideoActivity instance, Provider<AppCompatActivity> mActivityProvider) {
    instance.mActivity = mActivityProvider.get();
  }

  public static void injectMPresenter(
      TopVideoActivity instance,
      Provider<TopVideoPresenter<TopVideoMvpView>> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectLayoutManager(
      TopVideoActivity instance, Provider<MyGridLayoutManager> layoutManagerProvider) {
    instance.layoutManager = layoutManagerProvider.get();
  }
}
