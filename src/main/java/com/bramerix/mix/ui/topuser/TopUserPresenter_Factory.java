/*
 * Supplies TopUserPresenter instances to Dagger. Four constructor arguments are kept: a members
 * injector and providers for the data manager, the scheduler provider and the composite
 * disposable. get() creates the presenter from one value per provider and applies the injector to
 * it; the class keeps no other state.
 */
package com.bramerix.mix.ui.topuser;

import com.bramerix.mix.data.DataManager;
import com.bramerix.mix.utils.rx.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class TopUserPresenter_Factory<V extends TopUserMvpView> implements Factory<TopUserPresenter<V>> {
  /**
   * Used on every presenter after its constructor runs, never before.
   */
  private final MembersInjector<TopUserPresenter<V>> topUserPresenterMembersInjector;
  private final Provider<DataManager> dataManagerProvider;
  private final Provider<SchedulerProvider> schedulerProvider;
  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public TopUserPresenter_Factory(
      MembersInjector<TopUserPresenter<V>> topUserPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    // Null checks that apply only when assertions are on; otherwise a missing provider shows up as
    // a NullPointerException in get().
    assert topUserPresenterMembersInjector != null;
    this.topUserPresenterMembersInjector = topUserPresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert compositeDisposableProvider != null;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public TopUserPresenter<V> get() {
    // Each call constructs a new presenter; the factory caches neither presenters nor provider
    // values.
    return MembersInjectors.injectMembers(
        topUserPresenterMembersInjector,
        new TopUserPresenter<V>(
            dataManagerProvider.get(),
            schedulerProvider.get(),
            compositeDisposableProvider.get()));
  }

  /**
   * Builds the factory with V inferred from the injector argument.
   */
  public static <V extends TopUserMvpView> Factory<TopUserPresenter<V>> create(
      MembersInjector<TopUserPresenter<V>> topUserPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new TopUserPresenter_Factory<>(
        topUserPresenterMembersInjector,
        dataManagerProvider,
        schedulerProvider,
        compositeDisposableProvider);
  }
}
