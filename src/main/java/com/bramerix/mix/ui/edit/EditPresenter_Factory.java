/*
 * Supplies EditPresenter instances to Dagger. Each get() call asks the three providers for a data
 * manager, a scheduler provider and a disposable container, and passes them to the EditPresenter
 * constructor. It then runs the members injector on the new object before returning it, so
 * constructor arguments are resolved before any field injection. The factory keeps no presenter
 * between calls, and whether two presenters share a dependency depends on how each provider is
 * scoped.
 */
package com.bramerix.mix.ui.edit;

import com.bramerix.mix.data.DataManager;
import com.bramerix.mix.utils.rx.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class EditPresenter_Factory<V extends EditMvpView> implements Factory<EditPresenter<V>> {
  private final MembersInjector<EditPresenter<V>> editPresenterMembersInjector;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public EditPresenter_Factory(
      MembersInjector<EditPresenter<V>> editPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    // These null checks run only when Java assertions are enabled. Without them a null argument is
    // stored as given and fails only when get() calls it.
    assert editPresenterMembersInjector != null;
    this.editPresenterMembersInjector = editPresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert compositeDisposableProvider != null;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public EditPresenter<V> get() {
    // The presenter is built first and then handed to the members injector, and the injector's
    // result is what callers receive.
    return MembersInjectors.injectMembers(
        editPresenterMembersInjector,
        new EditPresenter<V>(
            dataManagerProvider.get(),
            schedulerProvider.get(),
            compositeDisposableProvider.get()));
  }

  /**
   * Same as calling the constructor. The caller fixes V, so one factory produces presenters for a
   * single view type.
   */
  public static <V extends EditMvpView> Factory<EditPresenter<V>> create(
      MembersInjector<EditPresenter<V>> editPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new EditPresenter_Factory<V>(
        editPresenterMembersInjector,
        dataManagerProvider,
        schedulerProvider,
        compositeDisposableProvider);
  }
}
