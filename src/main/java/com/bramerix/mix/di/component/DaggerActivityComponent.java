/*
 * Implements ActivityComponent. The constructor turns each ActivityModule method into a Provider.
 * Each inject call then builds that screen's members injector from those providers and a presenter
 * factory, and fills the target. Every presenter factory takes a members injector that does
 * nothing plus the same three providers, for DataManager, SchedulerProvider and
 * CompositeDisposable. Only the grid layout manager and video-detail presenter providers call
 * other providers when asked. A module must be set on the Builder before build(), or build throws.
 */
package com.bramerix.mix.di.component;

import android.support.v7.app.AppCompatActivity;

import com.bramerix.mix.data.DataManager;
import com.bramerix.mix.di.module.ActivityModule;
import com.bramerix.mix.ui.cache.CacheActivity;
import com.bramerix.mix.ui.cache.CacheActivity_MembersInjector;
import com.bramerix.mix.ui.cache.CacheMvpView;
import com.bramerix.mix.ui.cache.CachePresenter_Factory;
import com.bramerix.mix.ui.cache.CachingActivty;
import com.bramerix.mix.ui.cache.CachingActivty_MembersInjector;
import com.bramerix.mix.ui.category.CategoryActivity;
import com.bramerix.mix.ui.category.CategoryActivity_MembersInjector;
import com.bramerix.mix.ui.category.CategoryFragment;
import com.bramerix.mix.ui.category.CategoryFragmentMvpView;
import com.bramerix.mix.ui.category.CategoryFragment_MembersInjector;
import com.bramerix.mix.ui.category.CategoryPresenter_Factory;
import com.bramerix.mix.ui.collection.CollectionActivity;
import com.bramerix.mix.ui.collection.CollectionActivity_MembersInjector;
import com.bramerix.mix.ui.collection.CollectionMvpView;
import com.bramerix.mix.ui.collection.CollectionPresenter_Factory;
import com.bramerix.mix.ui.comments.CommentsActivity;
import com.bramerix.mix.ui.comments.CommentsActivity_MembersInjector;
import com.bramerix.mix.ui.comments.CommentsMvpView;
import com.bramerix.mix.ui.comments.CommentsPresenter_Factory;
import com.bramerix.mix.ui.edit.EditActivity;
import com.bramerix.mix.ui.edit.EditActivity_MembersInjector;
import com.bramerix.mix.ui.edit.EditMvpView;
import com.bramerix.mix.ui.edit.EditPresenter_Factory;
import com.bramerix.mix.ui.edit.bio.BioActivity;
import com.bramerix.mix.ui.edit.bio.BioActivity_MembersInjector;
import com.bramerix.mix.ui.edit.bio.BioMvpView;
import com.bramerix.mix.ui.edit.bio.BioPresenter_Factory;
import com.bramerix.mix.ui.edit.name.EditNicknameActivity;
import com.bramerix.mix.ui.edit.name.EditNicknameActivity_MembersInjector;
import com.bramerix.mix.ui.edit.name.EditNicknameMvpView;
import com.bramerix.mix.ui.edit.name.EditNicknamePresenter_Factory;
import com.bramerix.mix.ui.follower.FollowerActivity;
import com.bramerix.mix.ui.follower.FollowerActivity_MembersInjector;
import com.bramerix.mix.ui.follower.FollowerMvpView;
import com.bramerix.mix.ui.follower.FollowerPresenter_Factory;
import com.bramerix.mix.ui.history.HistoryActivity;
import com.bramerix.mix.ui.history.HistoryActivity_MembersInjector;
import com.bramerix.mix.ui.history.HistoryMvpView;
import com.bramerix.mix.ui.history.HistoryPresenter_Factory;
import com.bramerix.mix.ui.home.HomeActivity;
import com.bramerix.mix.ui.home.HomeActivity_MembersInjector;
import com.bramerix.mix.ui.home.HomeMvpView;
import com.bramerix.mix.ui.home.HomePresenter_Factory;
import com.bramerix.mix.ui.interest.InterestActivity;
import com.bramerix.mix.ui.interest.InterestActivity_MembersInjector;
import com.bramerix.mix.ui.interest.InterestMvpView;
import com.bramerix.mix.ui.interest.InterestPresenter_Factory;
import com.bramerix.mix.ui.layoutmanager.MyGridLayoutManager;
import com.bramerix.mix.ui.likes.LikesActivity;
import com.bramerix.mix.ui.likes.LikesActivity_MembersInjector;
import com.bramerix.mix.ui.likes.LikesMvpView;
import com.bramerix.mix.ui.likes.LikesPresenter_Factory;
import com.bramerix.mix.ui.login.LoginActivity;
import com.bramerix.mix.ui.login.LoginActivity_MembersInjector;
import com.bramerix.mix.ui.login.LoginMvpView;
import com.bramerix.mix.ui.login.LoginPresenter_Factory;
import com.bramerix.mix.ui.mall.MallActivity;
import com.bramerix.mix.ui.mall.MallActivity_MembersInjector;
import com.bramerix.mix.ui.mall.MallMvpView;
import com.bramerix.mix.ui.mall.MallPresenter_Factory;
import com.bramerix.mix.ui.nearby.NearbyActivity;
import com.bramerix.mix.ui.nearby.NearbyActivity_MembersInjector;
import com.bramerix.mix.ui.nearby.NearbyMvpView;
import com.bramerix.mix.ui.nearby.NearbyPresenter_Factory;
import com.bramerix.mix.ui.person.PersonCenterActivity;
import com.bramerix.mix.ui.person.PersonCenterActivity_MembersInjector;
import com.bramerix.mix.ui.person.PersonCenterMvpView;
import com.bramerix.mix.ui.person.PersonCenterPresenter_Factory;
import com.bramerix.mix.ui.playvideo.VideoDetailActivity;
import com.bramerix.mix.ui.playvideo.VideoDetailActivity_MembersInjector;
import com.bramerix.mix.ui.playvideo.VideoDetailMvpPresenter;
import com.bramerix.mix.ui.playvideo.VideoDetailMvpView;
import com.bramerix.mix.ui.playvideo.VideoDetailPresenter;
import com.bramerix.mix.ui.playvideo.VideoDetailPresenter_Factory;
import com.bramerix.mix.ui.search.SearchActivity;
import com.bramerix.mix.ui.search.SearchActivity_MembersInjector;
import com.bramerix.mix.ui.search.SearchMvpView;
import com.bramerix.mix.ui.search.SearchPresenter_Factory;
import com.bramerix.mix.ui.search.user.SearchUserActivity;
import com.bramerix.mix.ui.search.user.SearchUserActivity_MembersInjector;
import com.bramerix.mix.ui.search.user.SearchUserMvpView;
import com.bramerix.mix.ui.search.user.SearchUserPresenter_Factory;
import com.bramerix.mix.ui.topic.TopMvpView;
import com.bramerix.mix.ui.topic.TopicActivity;
import com.bramerix.mix.ui.topic.TopicActivity_MembersInjector;
import com.bramerix.mix.ui.topic.TopicPresenter_Factory;
import com.bramerix.mix.ui.topuser.TopUserActivity;
import com.bramerix.mix.ui.topuser.TopUserActivity_MembersInjector;
import com.bramerix.mix.ui.topuser.TopUserMvpView;
import com.bramerix.mix.ui.topuser.TopUserPresenter_Factory;
import com.bramerix.mix.ui.topvideo.TopVideoActivity;
import com.bramerix.mix.ui.topvideo.TopVideoActivity_MembersInjector;
import com.bramerix.mix.ui.topvideo.TopVideoMvpView;
import com.bramerix.mix.ui.topvideo.TopVideoPresenter_Factory;
import com.bramerix.mix.ui.video.VideosActivity;
import com.bramerix.mix.ui.video.VideosActivity_MembersInjector;
import com.bramerix.mix.ui.video.VideosMvpView;
import com.bramerix.mix.ui.video.VideosPresenter_Factory;
import com.bramerix.mix.utils.rx.SchedulerProvider;

import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * The ActivityComponent, wired by hand from the module and the factories and member injectors
 * beside each class. Every provider gives a fresh value, except the activity itself.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Calls module.provideActivity on each get. Every injector receives it, and so does the grid
   * layout manager provider.
   */
  private Provider<AppCompatActivity> provideActivityProvider;

  /**
   * Passed to every presenter factory, together with the scheduler and disposable providers.
   */
  private Provider<DataManager> provideDataManagerProvider;

  private Provider<SchedulerProvider> provideSchedulerProvider;

  /**
   * Passed to each presenter factory, so every presenter is built with whatever
   * module.provideCompositeDisposable returns at that moment.
   */
  private Provider<CompositeDisposable> provideCompositeDisposableProvider;

  /**
   * Builds a MyGridLayoutManager from the activity when asked. It goes only to the ten screens
   * whose injectors take a grid layout manager: Likes, Comments, TopVideo, Videos, Follower,
   * PersonCenter, Topic, SearchUser, Search and Nearby.
   */
  private Provider<MyGridLayoutManager> provideGridLayoutManagerProvider;

  /**
   * Typed by the VideoDetailMvpPresenter interface, not the concrete class, because
   * VideoDetailActivity's injector expects that type.
   */
  private Provider<VideoDetailMvpPresenter<VideoDetailMvpView>> provideVideoDetailPresenterProvider;

  private DaggerActivityComponent(Builder builder) {
    // Read once here; the Builder guarantees it is non-null.
    final ActivityModule module = builder.activityModule;
    // Method references postpone each module call until a provider's get, so constructing the
    // component builds nothing from the module.
    this.provideActivityProvider = module::provideActivity;
    this.provideDataManagerProvider = module::provideDataManager;
    this.provideSchedulerProvider = module::provideSchedulerProvider;
    this.provideCompositeDisposableProvider = module::provideCompositeDisposable;
    // The lambda reads provideActivityProvider only when get runs, so it always uses the activity
    // provider assigned just above.
    this.provideGridLayoutManagerProvider =
        () -> module.provideGridLayoutManager(provideActivityProvider.get());
    // Made once and reused by every VideoDetailActivity injection. It holds providers, not values,
    // so the data manager, scheduler and disposable are fetched only when a presenter is built.
    final Provider<VideoDetailPresenter<VideoDetailMvpView>> videoDetailPresenterProvider =
        VideoDetailPresenter_Factory.<VideoDetailMvpView>create(
            MembersInjectors.noOp(),
            provideDataManagerProvider,
            provideSchedulerProvider,
            provideCompositeDisposableProvider);
    // module.provideVideoDetailPresenter receives the concrete presenter and returns it as
    // VideoDetailMvpPresenter, so the module decides which object the screen finally gets.
    this.provideVideoDetailPresenterProvider =
        () -> module.provideVideoDetailPresenter(videoDetailPresenterProvider.get());
  }

  /**
   * Usual entry point: builder().activityModule(module).build().
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(BioActivity activity) {
    // Each call builds a new presenter factory and members injector, and nothing is kept between
    // inject calls. The arguments are providers, so the presenter and the activity are fetched
    // during injectMembers. The order here is presenter first, then activity.
    BioActivity_MembersInjector.create(
            BioPresenter_Factory.<BioMvpView>create(
                MembersInjectors.noOp(),
                provideDataManagerProvider,
                provideSchedulerProvider,
                provideCompositeDisposableProvider),
            provideActivityProvider)
        .injectMembers(activity);
  }

  @Override
  public void inject(EditNicknameActivity activity) {
    // Same shape as BioActivity: presenter factory, then activity provider, with no grid.
    EditNicknameActivity_MembersInjector.create(
            EditNicknamePresenter_Factory.<EditNicknameMvpView>create(
                MembersInjectors.noOp(),
                provideDataManagerProvider,
                provideSchedulerProvider,
                provideCompositeDisposableProvider),
            provideActivityProvider)
        .injectMembers(activity);
  }

  @Override
  public void inject(InterestActivity activity) {
    // Same two-argument shape: the interest presenter, then the activity.
    InterestActivity_MembersInjector.create(
            InterestPresenter_Factory.<InterestMvpView>create(
                MembersInjectors.noOp(),
                provideDataManagerProvider,
                provideSchedulerProvider,
                provideCompositeDisposableProvider),
            provideActivityProvider)
        .injectMembers(activity);
  }

  @Override
  public void inject(LoginActivity activity) {
    // Login gets only its presenter and the activity; no grid layout manager.
    LoginActivity_MembersInjector.create(
            LoginPresenter_Factory.<LoginMvpView>create(
                MembersInjectors.noOp(),
                provideDataManagerProvider,
                provideSchedulerProvider,
                provideCompositeDisposableProvider),
            provideActivityProvider)
        .injectMembers(activity);
  }

  @Override
  public void inject(LikesActivity activity) {
    // A third argument, the grid layout manager provider, gives this list screen a
    // MyGridLayoutManager built from the module's activity.
    LikesActivity_MembersInjector.create(
            LikesPresenter_Factory.<LikesMvpView>create(
                MembersInjectors.noOp(),
                provideDataManagerProvider,
                provideSchedulerProvider,
                provideCompositeDisposableProvider),
            provideActivityProvider,
            provideGridLayoutManagerProvider)
        .injectMembers(activity);
  }

  @Override
  public void inject(CommentsActivity activity) {
    // Presenter, activity, then grid, as for LikesActivity.
    CommentsActivity_MembersInjector.create(
            CommentsPresenter_Factory.<CommentsMvpView>create(
                MembersInjectors.noOp(),
                provideDataManagerProvider,
                provideSchedulerProvider,
                provideCompositeDisposableProvider),
            provideActivityProvider,
            provideGridLayoutManagerProvider)
        .injectMembers(activity);
  }

  @Override
  public void inject(TopVideoActivity activity) {
    // This injector takes the activity first, then the presenter, then the grid. The order differs
    // from screen to screen and must follow each injector's create parameters; the Provider types
    // tell the compiler which is which.
    TopVideoActivity_MembersInjector.create(
            provideActivityProvider,
            TopVideoPresenter_Factory.<TopVideoMvpView>create(
                MembersInjectors.noOp(),
                provideDataManagerProvider,
                provideSchedulerProvider,
                provideCompositeDisposableProvider),
            provideGridLayoutManagerProvider)
        .injectMembers(activity);
  }

  @Override
  public void inject(VideosActivity activity) {
    // Presenter, activity, then grid.
    VideosActivity_MembersInjector.create(
            VideosPresenter_Factory.<VideosMvpView>create(
                MembersInjectors.noOp(),
                provideDataManagerProvider,
                provideSchedulerProvider,
                provideCompositeDisposableProvider),
            provideActivityProvider,
            provideGridLayoutManagerProvider)
        .injectMembers(activity);
  }

  @Override
  public void inject(CollectionActivity activity) {
    // Activity first, presenter second, and no grid provider.
    CollectionActivity_MembersInjector.create(
            provideActivityProvider,
            CollectionPresenter_Factory.<CollectionMvpView>create(
                MembersInjectors.noOp(),
                provideDataManagerProvider,
                provideSchedulerProvider,
                provideCompositeDisposableProvider))
        .injectMembers(activity);
  }

  @Override
  public void inject(HomeActivity activity) {
    // Presenter, then activity; the home screen gets no grid.
    HomeActivity_MembersInjector.create(
            HomePresenter_Factory.<HomeMvpView>create(
                MembersInjectors.noOp(),
                provideDataManagerProvider,
                provideSchedulerProvider,
                provideCompositeDisposableProvider),
            provideActivityProvider)
        .injectMembers(activity);
  }

  @Override
  public void inject(FollowerActivity activity) {
    // Presenter, activity, then grid.
    FollowerActivity_MembersInjector.create(
            FollowerPresenter_Factory.<FollowerMvpView>create(
                MembersInjectors.noOp(),
                provideDataManagerProvider,
                provideSchedulerProvider,
                provideCompositeDisposableProvider),
            provideActivityProvider,
            provideGridLayoutManagerProvider)
        .injectMembers(activity);
  }

  @Override
  public void inject(PersonCenterActivity activity) {
    // Presenter, activity, then grid, like the other list screens.
    PersonCenterActivity_MembersInjector.create(
            PersonCenterPresenter_Factory.<PersonCenterMvpView>create(
                MembersInjectors.noOp(),
                provideDataManagerProvider,
                provideSchedulerProvider,
                provideCompositeDisposableProvider),
            provideActivityProvider,
            provideGridLayoutManagerProvider)
        .injectMembers(activity);
  }

  @Override
  public void inject(TopUserActivity activity) {
    // Activity first, then presenter, with no grid.
    TopUserActivity_MembersInjector.create(
            provideActivityProvider,
            TopUserPresenter_Factory.<TopUserMvpView>create(
                MembersInjectors.noOp(),
                provideDataManagerProvider,
                provideSchedulerProvider,
                provideCompositeDisposableProvider))
        .injectMembers(activity);
  }

  @Override
  public void inject(TopicActivity activity) {
    // The presenter factory is typed with TopMvpView for this screen, followed by activity and
    // grid.
    TopicActivity_MembersInjector.create(
            TopicPresenter_Factory.<TopMvpView>create(
                MembersInjectors.noOp(),
                provideDataManagerProvider,
                provideSchedulerProvider,
                provideCompositeDisposableProvider),
            provideActivityProvider,
            provideGridLayoutManagerProvider)
        .injectMembers(activity);
  }

  @Override
  public void inject(SearchUserActivity activity) {
    // Activity, presenter, then grid.
    SearchUserActivity_MembersInjector.create(
            provideActivityProvider,
            SearchUserPresenter_Factory.<SearchUserMvpView>create(
                MembersInjectors.noOp(),
                provideDataManagerProvider,
                provideSchedulerProvider,
                provideCompositeDisposableProvider),
            provideGridLayoutManagerProvider)
        .injectMembers(activity);
  }

  @Override
  public void inject(HistoryActivity activity) {
    // Presenter, then activity; no grid.
    HistoryActivity_MembersInjector.create(
            HistoryPresenter_Factory.<HistoryMvpView>create(
                MembersInjectors.noOp(),
                provideDataManagerProvider,
                provideSchedulerProvider,
                provideCompositeDisposableProvider),
            provideActivityProvider)
        .injectMembers(activity);
  }

  @Override
  public void inject(SearchActivity activity) {
    // Here the grid provider comes first, before the activity and the presenter.
    SearchActivity_MembersInjector.create(
            provideGridLayoutManagerProvider,
            provideActivityProvider,
            SearchPresenter_Factory.<SearchMvpView>create(
                MembersInjectors.noOp(),
                provideDataManagerProvider,
                provideSchedulerProvider,
                provideCompositeDisposableProvider))
        .injectMembers(activity);
  }

  @Override
  public void inject(VideoDetailActivity activity) {
    // The only injector that uses the field provideVideoDetailPresenterProvider instead of
    // building a factory inline.
    VideoDetailActivity_MembersInjector.create(
            provideActivityProvider,
            provideVideoDetailPresenterProvider)
        .injectMembers(activity);
  }

  @Override
  public void inject(CacheActivity activity) {
    // Activity first, then a CachePresenter typed with CacheMvpView.
    CacheActivity_MembersInjector.create(
            provideActivityProvider,
            CachePresenter_Factory.<CacheMvpView>create(
                MembersInjectors.noOp(),
                provideDataManagerProvider,
                provideSchedulerProvider,
                provideCompositeDisposableProvider))
        .injectMembers(activity);
  }

  @Override
  public void inject(CachingActivty activity) {
    // Builds its own CachePresenter factory, separate from the one CacheActivity gets, with the
    // same CacheMvpView type.
    CachingActivty_MembersInjector.create(
            provideActivityProvider,
            CachePresenter_Factory.<CacheMvpView>create(
                MembersInjectors.noOp(),
                provideDataManagerProvider,
                provideSchedulerProvider,
                provideCompositeDisposableProvider))
        .injectMembers(activity);
  }

  @Override
  public void inject(NearbyActivity activity) {
    // Activity, presenter, then grid.
    NearbyActivity_MembersInjector.create(
            provideActivityProvider,
            NearbyPresenter_Factory.<NearbyMvpView>create(
                MembersInjectors.noOp(),
                provideDataManagerProvider,
                provideSchedulerProvider,
                provideCompositeDisposableProvider),
            provideGridLayoutManagerProvider)
        .injectMembers(activity);
  }

  @Override
  public void inject(CategoryActivity activity) {
    // Uses CategoryPresenter typed with CategoryFragmentMvpView, the same view type that
    // CategoryFragment gets.
    CategoryActivity_MembersInjector.create(
            CategoryPresenter_Factory.<CategoryFragmentMvpView>create(
                MembersInjectors.noOp(),
                provideDataManagerProvider,
                provideSchedulerProvider,
                provideCompositeDisposableProvider),
            provideActivityProvider)
        .injectMembers(activity);
  }

  @Override
  public void inject(CategoryFragment fragment) {
    // Even for a fragment, the injector is given the module's activity provider, so the fragment
    // is injected from the same ActivityModule as its screen.
    CategoryFragment_MembersInjector.create(
            CategoryPresenter_Factory.<CategoryFragmentMvpView>create(
                MembersInjectors.noOp(),
                provideDataManagerProvider,
                provideSchedulerProvider,
                provideCompositeDisposableProvider),
            provideActivityProvider)
        .injectMembers(fragment);
  }

  @Override
  public void inject(MallActivity activity) {
    // Presenter, then activity; no grid.
    MallActivity_MembersInjector.create(
            MallPresenter_Factory.<MallMvpView>create(
                MembersInjectors.noOp(),
                provideDataManagerProvider,
                provideSchedulerProvider,
                provideCompositeDisposableProvider),
            provideActivityProvider)
        .injectMembers(activity);
  }

  @Override
  public void inject(EditActivity activity) {
    // Presenter, then activity; no grid.
    EditActivity_MembersInjector.create(
            EditPresenter_Factory.<EditMvpView>create(
                MembersInjectors.noOp(),
                provideDataManagerProvider,
                provideSchedulerProvider,
                provideCompositeDisposableProvider),
            provideActivityProvider)
        .injectMembers(activity);
  }

  /**
   * Holds the module until build. It can be set more than once, and the last value set is used.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    /**
     * Private, so builders come only from DaggerActivityComponent.builder().
     */
    private Builder() {}

    public ActivityComponent build() {
      // A builder with no module fails here with an IllegalStateException that names the module
      // class.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      // The constructor copies the module into providers, so later changes to this builder do not
      // affect the built component.
      return new DaggerActivityComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Preconditions.checkNotNull rejects null at once, so build never sees a module that was set
      // to null.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }
  }
}
