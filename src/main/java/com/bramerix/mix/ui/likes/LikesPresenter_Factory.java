/*
 * Dagger factory for LikesPresenter. get builds a new presenter from the current data manager,
 * scheduler provider and CompositeDisposable supplied by the providers, then runs the members
 * injector on it before returning it.
 */
package com.bramerix.mix.ui.likes;

import com.bramerix.mix.data.DataManager;
import com.bramerix.mix.utils.rx.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class LikesPresenter_Factory<V extends LikesMvpView>
        implements Factory<LikesPresenter<V>> {
    private final MembersInjector<LikesPresenter<V>> likesPresenterMembersInjector;

    private final Provider<DataManager> dataManagerProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    private final Provider<CompositeDisposable> compositeDisposableProvider;

    public LikesPresenter_Factory(
            MembersInjector<LikesPresenter<V>> likesPresenterMembersInjector,
            Provider<DataManager> dataManagerProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> compositeDisposableProvider) {
        // These asserts run only when assertions are enabled.
        assert likesPresenterMembersInjector != null;
        this.likesPresenterMembersInjector = likesPresenterMembersInjector;
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
        assert compositeDisposableProvider != null;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    @Override
    public LikesPresenter<V> get() {
        // Constructor injection happens first, then member injection on the finished object; all
        // three providers are read on every call.
        return MembersInjectors.injectMembers(
                likesPresenterMembersInjector,
                new LikesPresenter<>(
                        dataManagerProvider.get(),
                        schedulerProvider.get(),
                        compositeDisposableProvider.get()));
    }

    /**
     * Static entry point equivalent to the constructor, letting callers have the type parameter V
     * inferred.
     */
    public static <V extends LikesMvpView> Factory<LikesPresenter<V>> create(
            MembersInjector<LikesPresenter<V>> likesPresenterMembersInjector,
            Provider<DataManager> dataManagerProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> compositeDisposableProvider) {
        return new LikesPresenter_Factory<>(
                likesPresenterMembersInjector,
                dataManagerProvider,
                schedulerProvider,
                compositeDisposableProvider);
    }
}
