/*
 * Dagger factory wiring for CategoryPresenter: the component hands it one members injector and
 * three providers, and each get asks every provider once, constructs the presenter with those
 * values and passes it through the injector before returning it.
 */
package com.bramerix.mix.ui.category;

import com.bramerix.mix.data.DataManager;
import com.bramerix.mix.utils.rx.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Creates CategoryPresenter instances from the three constructor dependencies.
 */
public final class CategoryPresenter_Factory<V extends CategoryFragmentMvpView>
        implements Factory<CategoryPresenter<V>> {
    private final MembersInjector<CategoryPresenter<V>> categoryPresenterMembersInjector;

    /**
     * Each provider is asked on every get; whether it returns a shared object depends on its
     * binding in the component.
     */
    private final Provider<DataManager> dataManagerProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    private final Provider<CompositeDisposable> compositeDisposableProvider;

    public CategoryPresenter_Factory(
            MembersInjector<CategoryPresenter<V>> categoryPresenterMembersInjector,
            Provider<DataManager> dataManagerProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> compositeDisposableProvider) {
        // These asserts only run when assertions are enabled.
        assert categoryPresenterMembersInjector != null;
        // With assertions off, a null is accepted here and fails only when get uses it.
        this.categoryPresenterMembersInjector = categoryPresenterMembersInjector;
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
        assert compositeDisposableProvider != null;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    /**
     * The presenter is fully constructed from the three provider values before the injector sees
     * it, and the injector's result is what is returned.
     */
    @Override
    public CategoryPresenter<V> get() {
        // Every call builds a new presenter with fresh dependencies. Member injection runs after
        // construction.
        return MembersInjectors.injectMembers(
                categoryPresenterMembersInjector,
                new CategoryPresenter<>(
                        dataManagerProvider.get(),
                        schedulerProvider.get(),
                        compositeDisposableProvider.get()));
    }

    /**
     * Static entry point that just wraps the constructor.
     */
    public static <V extends CategoryFragmentMvpView> Factory<CategoryPresenter<V>> create(
            MembersInjector<CategoryPresenter<V>> categoryPresenterMembersInjector,
            Provider<DataManager> dataManagerProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> compositeDisposableProvider) {
        // Gives the same result as calling the constructor, with the type parameter inferred for
        // the caller.
        return new CategoryPresenter_Factory<>(
                categoryPresenterMembersInjector,
                dataManagerProvider,
                schedulerProvider,
                compositeDisposableProvider);
    }
}
