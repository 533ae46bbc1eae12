/*
 * Supplies PersonCenterPresenter instances to Dagger. The constructor stores a members injector
 * and one provider per constructor dependency. get() reads the three providers, builds the
 * presenter from them, then runs member injection on it. create() builds the factory from the same
 * four arguments.
 */
package com.bramerix.mix.ui.person;

import com.bramerix.mix.data.DataManager;
import com.bramerix.mix.utils.rx.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class PersonCenterPresenter_Factory<V extends PersonCenterMvpView> implements Factory<PersonCenterPresenter<V>> {
  private final MembersInjector<PersonCenterPresenter<V>> personCenterPresenterMembersInjector;
  private final Provider<DataManager> dataManagerProvider;
  private final Provider<SchedulerProvider> schedulerProvider;
  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public PersonCenterPresenter_Factory(
      MembersInjector<PersonCenterPresenter<V>> personCenterPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    // These checks run only when assertions are enabled. Otherwise a null argument is stored as is
    // and fails later with a NullPointerException inside get().
    assert personCenterPresenterMembersInjector != null;
    this.personCenterPresenterMembersInjector = personCenterPresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert compositeDisposableProvider != null;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public PersonCenterPresenter<V> get() {
    // Arguments are evaluated left to right, so the data manager, scheduler and disposable
    // providers are asked in that order. Injection happens after the constructor returns and hands
    // back the same instance, so nothing injected into fields is available inside the constructor.
    return MembersInjectors.injectMembers(
        personCenterPresenterMembersInjector,
        new PersonCenterPresenter<V>(
            dataManagerProvider.get(),
            schedulerProvider.get(),
            compositeDisposableProvider.get()));
  }

  public static <V extends PersonCenterMvpView> Factory<PersonCenterPresenter<V>> create(
      MembersInjector<PersonCenterPresenter<V>> personCenterPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new PersonCenterPresenter_Factory<>(
        personCenterPresenterMembersInjector,
        dataManagerProvider,
        schedulerProvider,
        compositeDisposableProvider);
  }
}
