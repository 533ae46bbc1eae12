/*
 * Builds CollectionPresenter instances for dependency injection. get() takes a DataManager,
 * SchedulerProvider and CompositeDisposable from its providers and constructs a new presenter with
 * them. It then runs the members injector over the presenter and returns it. create is a static
 * shorthand for the constructor.
 */
package com.bramerix.mix.ui.collection;

import com.bramerix.mix.data.DataManager;
import com.bramerix.mix.utils.rx.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class CollectionPresenter_Factory<V extends CollectionMvpView> implements Factory<CollectionPresenter<V>> {
  private final MembersInjector<CollectionPresenter<V>> collectionPresenterMembersInjector;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public CollectionPresenter_Factory(
      MembersInjector<CollectionPresenter<V>> collectionPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    // These asserts run only when assertions are enabled; otherwise a null argument surfaces when
    // get() is first called.
    assert collectionPresenterMembersInjector != null;
    this.collectionPresenterMembersInjector = collectionPresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert compositeDisposableProvider != null;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public CollectionPresenter<V> get() {
    // Each call builds a new presenter from whatever the providers return at that moment.
    return MembersInjectors.injectMembers(
        collectionPresenterMembersInjector,
        new CollectionPresenter<V>(
            dataManagerProvider.get(), 
            schedulerProvider.get(), 
            compositeDisposableProvider.get()));
  }

  public static <V extends CollectionMvpView> Factory<CollectionPresenter<V>> create(
      MembersInjector<CollectionPresenter<V>> collectionPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new CollectionPresenter_Factory<V>(
        collectionPresenterMembersInjector, dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }
}
