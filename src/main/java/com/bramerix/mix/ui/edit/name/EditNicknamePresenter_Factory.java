/*
 * Produces nickname presenters on request. get builds a presenter from three dependency providers
 * and then applies a members injector to it. Every call to get asks each provider again, so
 * whether the results are shared depends on those providers. create is a static shortcut for the
 * constructor.
 */
package com.bramerix.mix.ui.edit.name;

import com.bramerix.mix.data.DataManager;
import com.bramerix.mix.utils.rx.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class EditNicknamePresenter_Factory<V extends EditNicknameMvpView>
    implements Factory<EditNicknamePresenter<V>> {
  private final MembersInjector<EditNicknamePresenter<V>> editNicknamePresenterMembersInjector;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public EditNicknamePresenter_Factory(
      MembersInjector<EditNicknamePresenter<V>> editNicknamePresenterMembersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    // Like the other checks below, this runs only when assertions are enabled.
    assert editNicknamePresenterMembersInjector != null;
    this.editNicknamePresenterMembersInjector = editNicknamePresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert compositeDisposableProvider != null;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public EditNicknamePresenter<V> get() {
    // The constructor arguments are resolved and the object is built before members injection, so
    // any injected fields or methods act on a fully constructed presenter, which is then returned.
    return MembersInjectors.injectMembers(
        editNicknamePresenterMembersInjector,
        new EditNicknamePresenter<V>(
            dataManagerProvider.get(),
            schedulerProvider.get(),
            compositeDisposableProvider.get()));
  }

  /**
   * V is inferred at the call site, so one static method serves any view type that satisfies the
   * bound.
   */
  public static <V extends EditNicknameMvpView> Factory<EditNicknamePresenter<V>> create(
      MembersInjector<EditNicknamePresenter<V>> editNicknamePresenterMembersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new EditNicknamePresenter_Factory<V>(
        editNicknamePresenterMembersInjector,
        dataManagerProvider,
        schedulerProvider,
        compositeDisposableProvider);
  }
}
