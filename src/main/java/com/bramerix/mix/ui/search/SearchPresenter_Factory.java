/*
 * Supplies SearchPresenter objects for Dagger injection. Construction captures a members injector
 * and providers for the data manager, the scheduler provider and the composite disposable. get()
 * draws one value from each provider, passes them to the presenter constructor and applies the
 * members injector before returning.
 */
package com.bramerix.mix.ui.search;

import com.bramerix.mix.data.DataManager;
import com.bramerix.mix.utils.rx.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Builds a SearchPresenter for injection; every get() call creates a new instance rather than reusing
 * one.
 */
public final class SearchPresenter_Factory<V extends SearchMvpView> implements Factory<SearchPresenter<V>> {
  /**
   * Fills the presenter's injected members once it is constructed; one injector serves every
   * presenter this factory builds.
   */
  private final MembersInjector<SearchPresenter<V>> searchPresenterMembersInjector;

  /**
   * Queried on each get(); the factory stores nothing it receives from a provider.
   */
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public SearchPresenter_Factory(
      MembersInjector<SearchPresenter<V>> searchPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    // Checked only with assertions enabled; a null that slips through surfaces as a
    // NullPointerException at the first get().
    assert searchPresenterMembersInjector != null;
    this.searchPresenterMembersInjector = searchPresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert compositeDisposableProvider != null;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public SearchPresenter<V> get() {
    return MembersInjectors.injectMembers(
        searchPresenterMembersInjector,
        new SearchPresenter<V>(
            dataManagerProvider.get(),
            schedulerProvider.get(),
            compositeDisposableProvider.get()));
  }

  /**
   * Static path to a factory; V is inferred from the injector's type, so the caller needs no cast.
   */
  public static <V extends SearchMvpView> Factory<SearchPresenter<V>> create(
      MembersInjector<SearchPresenter<V>> searchPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new SearchPresenter_Factory<V>(
        searchPresenterMembersInjector,
        dataManagerProvider,
        schedulerProvider,
        compositeDisposableProvider);
  }
}
