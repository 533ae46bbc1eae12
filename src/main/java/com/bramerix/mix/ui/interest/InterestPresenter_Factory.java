/*
 * Dagger factory for InterestPresenter. Each get() builds a new presenter from the data manager,
 * scheduler and disposable providers, then runs the members injector on it before returning it.
 * create is a static shortcut to the constructor with the same four arguments.
 */
package com.bramerix.mix.ui.interest;

import com.bramerix.mix.data.DataManager;
import com.bramerix.mix.utils.rx.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class InterestPresenter_Factory<V extends InterestMvpView>
    implements Factory<InterestPresenter<V>> {
  private final MembersInjector<InterestPresenter<V>> interestPresenterMembersInjector;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public InterestPresenter_Factory(
      MembersInjector<InterestPresenter<V>> interestPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    // These asserts run only when assertions are enabled, so null arguments are not rejected
    // otherwise.
    assert interestPresenterMembersInjector != null;
    this.interestPresenterMembersInjector = interestPresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert compositeDisposableProvider != null;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public InterestPresenter<V> get() {
    // Nothing is cached here, so two get() calls return two distinct presenters.
    return MembersInjectors.injectMembers(
        interestPresenterMembersInjector,
        new InterestPresenter<V>(
            dataManagerProvider.get(),
            schedulerProvider.get(),
            compositeDisposableProvider.get()));
  }

  public static <V extends InterestMvpView> Factory<InterestPresenter<V>> create(
      MembersInjector<InterestPresenter<V>> interestPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new InterestPresenter_Factory<V>(
        interestPresenterMembersInjector,
        dataManagerProvider,
        schedulerProvider,
        compositeDisposableProvider);
  }
}
