/*
 * Builds TopVideoPresenter instances for the injection graph. Each get call takes values from the
 * three providers, constructs a new presenter, and then runs the members injector on it. create is
 * a static shortcut for the constructor. No caching happens here, so each get call returns a new
 * presenter. The constructor checks that all four dependencies are non-null, but only when Java
 * assertions are enabled.
 */
package com.bramerix.mix.ui.topvideo;

import com.bramerix.mix.data.DataManager;
import com.bramerix.mix.utils.rx.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class TopVideoPresenter_Factory<V extends TopVideoMvpView> implements Factory<TopVideoPresenter<V>> {
  /**
   * Applied after construction to perform whatever member injection the presenter type defines.
   */
  private final MembersInjector<TopVideoPresenter<V>> topVideoPresenterMembersInjector;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public TopVideoPresenter_Factory(
      MembersInjector<TopVideoPresenter<V>> topVideoPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    assert topVideoPresenterMembersInjector != null;
    this.topVideoPresenterMembersInjector = topVideoPresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert compositeDisposableProvider != null;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public TopVideoPresenter<V> get() {
    // The presenter is constructed first and member-injected second, so the object returned
    // already has its injected members set.
    return MembersInjectors.injectMembers(
        topVideoPresenterMembersInjector,
        new TopVideoPresenter<V>(
            dataManagerProvider.get(),
            schedulerProvider.get(),
            compositeDisposableProvider.get()));
  }

  public static <V extends TopVideoMvpView> Factory<TopVideoPresenter<V>> create(
      MembersInjector<TopVideoPresenter<V>> topVideoPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new TopVideoPresenter_Factory<V>(topVideoPresenterMembersInjector, dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }
}
