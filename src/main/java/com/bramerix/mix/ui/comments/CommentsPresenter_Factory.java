/*
 * Supplies CommentsPresenter instances for injection. Each get() builds a new presenter from the
 * current values of the data manager, scheduler and disposable providers. It then runs the members
 * injector on that presenter before returning it. The static create method wires the four
 * dependencies into a new factory.
 */
package com.bramerix.mix.ui.comments;

import com.bramerix.mix.data.DataManager;
import com.bramerix.mix.utils.rx.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class CommentsPresenter_Factory<V extends CommentsMvpView> implements Factory<CommentsPresenter<V>> {
  /**
   * Applied after construction to fill any injected fields of the new presenter.
   */
  private final MembersInjector<CommentsPresenter<V>> commentsPresenterMembersInjector;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public CommentsPresenter_Factory(
      MembersInjector<CommentsPresenter<V>> commentsPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    // These null checks run only when assertions are enabled.
    assert commentsPresenterMembersInjector != null;
    this.commentsPresenterMembersInjector = commentsPresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert compositeDisposableProvider != null;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public CommentsPresenter<V> get() {
    // Nothing is cached here, so each call constructs and returns a fresh presenter.
    return MembersInjectors.injectMembers(
        commentsPresenterMembersInjector,
        new CommentsPresenter<V>(
            dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get()));
  }

  public static <V extends CommentsMvpView> Factory<CommentsPresenter<V>> create(
      MembersInjector<CommentsPresenter<V>> commentsPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new CommentsPresenter_Factory<V>(
        commentsPresenterMembersInjector,
        dataManagerProvider,
        schedulerProvider,
        compositeDisposableProvider);
  }
}
