/*
 * Creates SearchUserPresenter instances for Dagger. It holds a members injector plus providers for
 * DataManager, SchedulerProvider and CompositeDisposable. Each get() pulls one value from each
 * provider in that order, constructs the presenter, and then lets the injector fill its injected
 * members before returning it.
 */
package com.bramerix.mix.ui.search.user;

import com.bramerix.mix.data.DataManager;
import com.bramerix.mix.utils.rx.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class SearchUserPresenter_Factory<V extends SearchUserMvpView> implements Factory<SearchUserPresenter<V>> {
  /**
   * Runs after the constructor, so anything it injects is not yet set while the presenter's
   * constructor executes.
   */
  private final MembersInjector<SearchUserPresenter<V>> searchUserPresenterMembersInjector;
  private final Provider<DataManager> dataManagerProvider;
  private final Provider<SchedulerProvider> schedulerProvider;
  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public SearchUserPresenter_Factory(
      MembersInjector<SearchUserPresenter<V>> searchUserPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    // Without assertions enabled these lines do nothing, and a null provider only fails when get()
    // dereferences it.
    assert searchUserPresenterMembersInjector != null;
    this.searchUserPresenterMembersInjector = searchUserPresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert compositeDisposableProvider != null;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public SearchUserPresenter<V> get() {
    // Builds a fresh presenter on every call. Whether the three dependencies are shared between
    // presenters depends on the providers, not on this factory.
    return MembersInjectors.injectMembers(
        searchUserPresenterMembersInjector,
        new SearchUserPresenter<V>(
            dataManagerProvider.get(),
            schedulerProvider.get(),
            compositeDisposableProvider.get()));
  }

  public static <V extends SearchUserMvpView> Factory<SearchUserPresenter<V>> create(
      MembersInjector<SearchUserPresenter<V>> searchUserPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new SearchUserPresenter_Factory<>(
        searchUserPresenterMembersInjector,
        dataManagerProvider,
        schedulerProvider,
        compositeDisposableProvider);
  }
}
