/*
 * Turns a members injector and three providers into ready HistoryPresenter objects for dependency
 * injection. get() pulls a DataManager, a SchedulerProvider and a CompositeDisposable from their
 * providers and passes them to the presenter's constructor. Only then does it hand the new object
 * to the members injector, so field injection always works on a fully constructed presenter.
 * create is a static entry point that wires the same four collaborators.
 */
package com.bramerix.mix.ui.history;

import com.bramerix.mix.data.DataManager;
import com.bramerix.mix.utils.rx.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Builds a HistoryPresenter for injection; every get() call creates a new instance rather than reusing
 * one.
 */
public final class HistoryPresenter_Factory<V extends HistoryMvpView> implements Factory<HistoryPresenter<V>> {
  private final MembersInjector<HistoryPresenter<V>> historyPresenterMembersInjector;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public HistoryPresenter_Factory(
      MembersInjector<HistoryPresenter<V>> historyPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    // These null checks run only when the JVM has assertions enabled. In a normal run a null
    // argument is stored as is and shows up later as a NullPointerException inside get().
    assert historyPresenterMembersInjector != null;
    this.historyPresenterMembersInjector = historyPresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert compositeDisposableProvider != null;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public HistoryPresenter<V> get() {
    // The providers are asked again on every call. Whether two presenters share one DataManager or
    // one disposable set therefore depends on those providers' bindings, not on this factory.
    return MembersInjectors.injectMembers(
        historyPresenterMembersInjector,
        new HistoryPresenter<V>(
            dataManagerProvider.get(),
            schedulerProvider.get(),
            compositeDisposableProvider.get()));
  }

  public static <V extends HistoryMvpView> Factory<HistoryPresenter<V>> create(
      MembersInjector<HistoryPresenter<V>> historyPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new HistoryPresenter_Factory<V>(
        historyPresenterMembersInjector,
        dataManagerProvider,
        schedulerProvider,
        compositeDisposableProvider);
  }
}
