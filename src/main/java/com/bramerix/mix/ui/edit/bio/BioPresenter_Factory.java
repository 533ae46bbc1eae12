/*
 * Creates BioPresenter objects for Dagger. On each get() it pulls one value from each of its three
 * providers, builds the presenter through its constructor, and then passes it through the members
 * injector. The factory holds only the four references it was given and caches nothing. Calling
 * get() twice therefore builds two presenters, and whether they share dependencies is decided by
 * the providers.
 */
package com.bramerix.mix.ui.edit.bio;

import com.bramerix.mix.data.DataManager;
import com.bramerix.mix.utils.rx.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class BioPresenter_Factory<V extends BioMvpView> implements Factory<BioPresenter<V>> {
  private final MembersInjector<BioPresenter<V>> bioPresenterMembersInjector;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public BioPresenter_Factory(
      MembersInjector<BioPresenter<V>> bioPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    // Only enforced when the JVM runs with assertions enabled. Otherwise a null provider is
    // accepted here and fails when get() uses it.
    assert bioPresenterMembersInjector != null;
    this.bioPresenterMembersInjector = bioPresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert compositeDisposableProvider != null;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public BioPresenter<V> get() {
    // Construction comes first and member injection second, so any injected fields are set only
    // after the BasePresenter constructor has run.
    return MembersInjectors.injectMembers(
        bioPresenterMembersInjector,
        new BioPresenter<V>(
            dataManagerProvider.get(),
            schedulerProvider.get(),
            compositeDisposableProvider.get()));
  }

  /**
   * Static shortcut for the constructor. V is chosen by the caller.
   */
  public static <V extends BioMvpView> Factory<BioPresenter<V>> create(
      MembersInjector<BioPresenter<V>> bioPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new BioPresenter_Factory<V>(
        bioPresenterMembersInjector,
        dataManagerProvider,
        schedulerProvider,
        compositeDisposableProvider);
  }
}
