/*
 * Produces TopicPresenter instances for Dagger, with the view type bounded by TopMvpView. The
 * constructor keeps a members injector and three dependency providers. get() builds the presenter
 * from freshly requested provider values and then applies member injection, and create() is a
 * static shortcut to the constructor.
 */
package com.bramerix.mix.ui.topic;

import com.bramerix.mix.data.DataManager;
import com.bramerix.mix.utils.rx.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class TopicPresenter_Factory<V extends TopMvpView> implements Factory<TopicPresenter<V>> {
  /**
   * Shared by every presenter this factory creates, and applied to each one after construction.
   */
  private final MembersInjector<TopicPresenter<V>> topicPresenterMembersInjector;
  private final Provider<DataManager> dataManagerProvider;
  private final Provider<SchedulerProvider> schedulerProvider;
  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public TopicPresenter_Factory(
      MembersInjector<TopicPresenter<V>> topicPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    // Active only when assertions are enabled; a null stored here is not noticed until get() calls
    // into it.
    assert topicPresenterMembersInjector != null;
    this.topicPresenterMembersInjector = topicPresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert compositeDisposableProvider != null;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public TopicPresenter<V> get() {
    // Provider calls happen in argument order, data manager first. injectMembers returns the very
    // object passed in, so the caller receives the constructed presenter with its members filled.
    return MembersInjectors.injectMembers(
        topicPresenterMembersInjector,
        new TopicPresenter<V>(
            dataManagerProvider.get(),
            schedulerProvider.get(),
            compositeDisposableProvider.get()));
  }

  public static <V extends TopMvpView> Factory<TopicPresenter<V>> create(
      MembersInjector<TopicPresenter<V>> topicPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new TopicPresenter_Factory<>(
        topicPresenterMembersInjector,
        dataManagerProvider,
        schedulerProvider,
        compositeDisposableProvider);
  }
}
