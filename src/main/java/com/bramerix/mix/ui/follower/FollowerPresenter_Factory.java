/*
 * Dagger factory for FollowerPresenter. Each get() builds a new presenter through its @Inject
 * constructor, using values taken from three providers, and then runs the members injector on it.
 * The factory holds no presenter itself, so every get() call returns a fresh instance.
 */
package com.bramerix.mix.ui.follower;

import com.bramerix.mix.data.DataManager;
import com.bramerix.mix.utils.rx.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * The view type V is carried through, so the factory returns FollowerPresenter<V> without casts.
 */
public final class FollowerPresenter_Factory<V extends FollowerMvpView> implements Factory<FollowerPresenter<V>> {
  private final MembersInjector<FollowerPresenter<V>> followerPresenterMembersInjector;
  private final Provider<DataManager> dataManagerProvider;
  private final Provider<SchedulerProvider> schedulerProvider;
  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public FollowerPresenter_Factory(
      MembersInjector<FollowerPresenter<V>> followerPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise a null provider is stored
    // and fails only at get().
    assert followerPresenterMembersInjector != null;
    this.followerPresenterMembersInjector = followerPresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert compositeDisposableProvider != null;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public FollowerPresenter<V> get() {
    // Constructor injection runs first and field injection second; injectMembers returns the same
    // instance it received.
    return MembersInjectors.injectMembers(
        followerPresenterMembersInjector,
        new FollowerPresenter<V>(
            dataManagerProvider.get(),
            schedulerProvider.get(),
            compositeDisposableProvider.get()));
  }

  /**
   * Static entry point for wiring code; it wraps the four arguments in a new factory unchanged.
   */
  public static <V extends FollowerMvpView> Factory<FollowerPresenter<V>> create(
      MembersInjector<FollowerPresenter<V>> followerPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new FollowerPresenter_Factory<>(
        followerPresenterMembersInjector,
        dataManagerProvider,
        schedulerProvider,
        compositeDisposableProvider);
  }
}
