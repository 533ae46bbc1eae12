/*
 * Builds a VideosPresenter from three providers, then lets a members injector finish it, so
 * construction and injection stay in one place for the caller. The four collaborators are fixed
 * when the factory is created and only read afterwards. V is carried through the types and never
 * used at run time. create is the static way to obtain the factory.
 */
package com.bramerix.mix.ui.video;

import com.bramerix.mix.data.DataManager;
import com.bramerix.mix.utils.rx.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Creates VideosPresenter instances from the three constructor dependencies.
 */
public final class VideosPresenter_Factory<V extends VideosMvpView>
        implements Factory<VideosPresenter<V>> {
    /**
     * Fills the presenter's injected members after the constructor runs, on the same instance that
     * get() returns.
     */
    private final MembersInjector<VideosPresenter<V>> videosPresenterMembersInjector;

    /**
     * Called once per get(); whether that gives a new or a shared object is up to the provider.
     */
    private final Provider<DataManager> dataManagerProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    private final Provider<CompositeDisposable> compositeDisposableProvider;

    public VideosPresenter_Factory(
            MembersInjector<VideosPresenter<V>> videosPresenterMembersInjector,
            Provider<DataManager> dataManagerProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> compositeDisposableProvider) {
        // These asserts only run when assertions are enabled.
        assert videosPresenterMembersInjector != null;
        // With assertions off, a null here is stored and the failure surfaces as a
        // NullPointerException on the first get().
        this.videosPresenterMembersInjector = videosPresenterMembersInjector;
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
        assert compositeDisposableProvider != null;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    @Override
    public VideosPresenter<V> get() {
        // Every call builds a new presenter with fresh dependencies. Member injection runs after
        // construction.
        return MembersInjectors.injectMembers(
                videosPresenterMembersInjector,
                new VideosPresenter<>(
                        dataManagerProvider.get(),
                        schedulerProvider.get(),
                        compositeDisposableProvider.get()));
    }

    /**
     * Static entry point that just wraps the constructor.
     */
    public static <V extends VideosMvpView> Factory<VideosPresenter<V>> create(
            MembersInjector<VideosPresenter<V>> videosPresenterMembersInjector,
            Provider<DataManager> dataManagerProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> compositeDisposableProvider) {
        // The diamond takes V from create's own type parameter.
        return new VideosPresenter_Factory<>(
                videosPresenterMembersInjector,
                dataManagerProvider,
                schedulerProvider,
                compositeDisposableProvider);
    }
}
