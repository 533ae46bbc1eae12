/*
 * A Dagger factory that builds the video-detail presenter from three providers and then runs
 * member injection on it. The constructor stores the providers, and create is the static entry
 * that wraps them. get() pulls one value from each provider, constructs the presenter, and passes
 * it through MembersInjectors.injectMembers, which returns the same instance.
 */
package com.bramerix.mix.ui.playvideo;

import com.bramerix.mix.data.DataManager;
import com.bramerix.mix.utils.rx.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Builds a VideoDetailPresenter for injection; every get() call creates a new instance.
 */
public final class VideoDetailPresenter_Factory<V extends VideoDetailMvpView>
    implements Factory<VideoDetailPresenter<V>> {
  /**
   * Applied to each new presenter after construction, to fill any injected fields or methods.
   */
  private final MembersInjector<VideoDetailPresenter<V>> videoDetailPresenterMembersInjector;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public VideoDetailPresenter_Factory(
      MembersInjector<VideoDetailPresenter<V>> videoDetailPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    // These asserts run only when Java assertions are enabled; without them a null provider is
    // stored unchecked.
    assert videoDetailPresenterMembersInjector != null;
    this.videoDetailPresenterMembersInjector = videoDetailPresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert compositeDisposableProvider != null;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public VideoDetailPresenter<V> get() {
    // Construction comes first and members injection second, so injected members are set only
    // after the constructor has run.
    return MembersInjectors.injectMembers(
        videoDetailPresenterMembersInjector,
        new VideoDetailPresenter<V>(
            dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get()));
  }

  /**
   * Static entry that only wraps the given providers; nothing is built until get() is called.
   */
  public static <V extends VideoDetailMvpView> Factory<VideoDetailPresenter<V>> create(
      MembersInjector<VideoDetailPresenter<V>> videoDetailPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new VideoDetailPresenter_Factory<V>(
        videoDetailPresenterMembersInjector,
        dataManagerProvider,
        schedulerProvider,
        compositeDisposableProvider);
  }
}
