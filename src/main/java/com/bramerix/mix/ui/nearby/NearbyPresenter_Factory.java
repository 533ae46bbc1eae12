/*
 * Holds a provider for each of NearbyPresenter's constructor arguments plus a members injector, so
 * whoever holds the Factory can ask get for a presenter without knowing how its dependencies are
 * built. The factory keeps no state beyond these four references.
 */
package com.bramerix.mix.ui.nearby;

import com.bramerix.mix.data.DataManager;
import com.bramerix.mix.utils.rx.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Creates NearbyPresenter instances from the three constructor dependencies.
 */
public final class NearbyPresenter_Factory<V extends NearbyMvpView>
        implements Factory<NearbyPresenter<V>> {
    /**
     * Each new presenter goes through MembersInjectors.injectMembers, which returns the same
     * instance after injecting it.
     */
    private final MembersInjector<NearbyPresenter<V>> nearbyPresenterMembersInjector;

    /**
     * Whether presenters share one DataManager, scheduler provider or disposable container depends
     * on these providers, because get asks each of them again for every presenter.
     */
    private final Provider<DataManager> dataManagerProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    private final Provider<CompositeDisposable> compositeDisposableProvider;

    public NearbyPresenter_Factory(
            MembersInjector<NearbyPresenter<V>> nearbyPresenterMembersInjector,
            Provider<DataManager> dataManagerProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> compositeDisposableProvider) {
        // These asserts only run when assertions are enabled.
        assert nearbyPresenterMembersInjector != null;
        this.nearbyPresenterMembersInjector = nearbyPresenterMembersInjector;
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
        assert compositeDisposableProvider != null;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    @Override
    public NearbyPresenter<V> get() {
        // Every call builds a new presenter with fresh dependencies. Member injection runs after
        // construction.
        return MembersInjectors.injectMembers(
                nearbyPresenterMembersInjector,
                new NearbyPresenter<>(
                        dataManagerProvider.get(),
                        schedulerProvider.get(),
                        compositeDisposableProvider.get()));
    }

    /**
     * Static entry point that just wraps the constructor.
     */
    public static <V extends NearbyMvpView> Factory<NearbyPresenter<V>> create(
            MembersInjector<NearbyPresenter<V>> nearbyPresenterMembersInjector,
            Provider<DataManager> dataManagerProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> compositeDisposableProvider) {
        // The type arguments are inferred from the return type, so the caller's V carries through.
        return new NearbyPresenter_Factory<>(
                nearbyPresenterMembersInjector,
                dataManagerProvider,
                schedulerProvider,
                compositeDisposableProvider);
    }
}
