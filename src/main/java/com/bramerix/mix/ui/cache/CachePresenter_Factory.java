/*
 * Each call to get builds a new CachePresenter from the three providers' current values, then runs
 * the members injector on it before returning it.
 */
package com.bramerix.mix.ui.cache;

import com.bramerix.mix.data.DataManager;
import com.bramerix.mix.utils.rx.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class CachePresenter_Factory<V extends CacheMvpView> implements Factory<CachePresenter<V>> {
  /**
   * Applied to each new presenter after construction, so injected fields and methods are set
   * before it is returned.
   */
  private final MembersInjector<CachePresenter<V>> cachePresenterMembersInjector;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public CachePresenter_Factory(
      MembersInjector<CachePresenter<V>> cachePresenterMembersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider fails later,
    // on the first get.
    assert cachePresenterMembersInjector != null;
    this.cachePresenterMembersInjector = cachePresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert compositeDisposableProvider != null;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public CachePresenter<V> get() {
    return MembersInjectors.injectMembers(
        cachePresenterMembersInjector,
        new CachePresenter<V>(
            dataManagerProvider.get(),
            schedulerProvider.get(),
            compositeDisposableProvider.get()));
  }

  /**
   * Static entry point that only wraps the constructor; the caller's type arguments fix V.
   */
  public static <V extends CacheMvpView> Factory<CachePresenter<V>> create(
      MembersInjector<CachePresenter<V>> cachePresenterMembersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new CachePresenter_Factory<V>(
        cachePresenterMembersInjector,
        dataManagerProvider,
        schedulerProvider,
        compositeDisposableProvider);
  }
}
