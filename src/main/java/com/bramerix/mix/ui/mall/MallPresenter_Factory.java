/*
 * Builds MallPresenter instances for Dagger. get constructs a presenter from the current values of
 * the data manager, scheduler and disposable providers. It then passes the presenter through the
 * members injector before returning it, so field injection always happens after construction. The
 * factory keeps no instance, so each call to get yields a new presenter.
 */
package com.bramerix.mix.ui.mall;

import com.bramerix.mix.data.DataManager;
import com.bramerix.mix.utils.rx.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class MallPresenter_Factory<V extends MallMvpView> implements Factory<MallPresenter<V>> {
  /**
   * Runs on each new presenter after its constructor, for any fields the presenter marks for
   * injection.
   */
  private final MembersInjector<MallPresenter<V>> mallPresenterMembersInjector;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public MallPresenter_Factory(
      MembersInjector<MallPresenter<V>> mallPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    assert mallPresenterMembersInjector != null;
    this.mallPresenterMembersInjector = mallPresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert compositeDisposableProvider != null;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public MallPresenter<V> get() {
    // The three providers are read in argument order, once per call.
    return MembersInjectors.injectMembers(
        mallPresenterMembersInjector,
        new MallPresenter<V>(
            dataManagerProvider.get(),
            schedulerProvider.get(),
            compositeDisposableProvider.get()));
  }

  /**
   * Only forwards to the constructor, which lets callers have V inferred.
   */
  public static <V extends MallMvpView> Factory<MallPresenter<V>> create(
      MembersInjector<MallPresenter<V>> mallPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new MallPresenter_Factory<V>(
        mallPresenterMembersInjector, dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }
}
