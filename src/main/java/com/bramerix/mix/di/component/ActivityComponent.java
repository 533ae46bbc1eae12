/*
 * Declares the per-activity component built from ActivityModule. DaggerActivityComponent
 * implements every method. A caller builds the component through its Builder with a module, then
 * calls the overload that matches the screen's class, and that call sets the screen's presenter
 * and helpers.
 */
package com.bramerix.mix.di.component;

import com.bramerix.mix.di.PerActivity;
import com.bramerix.mix.di.module.ActivityModule;
import com.bramerix.mix.ui.cache.CacheActivity;
import com.bramerix.mix.ui.cache.CachingActivty;
import com.bramerix.mix.ui.category.CategoryActivity;
import com.bramerix.mix.ui.category.CategoryFragment;
import com.bramerix.mix.ui.collection.CollectionActivity;
import com.bramerix.mix.ui.comments.CommentsActivity;
import com.bramerix.mix.ui.edit.EditActivity;
import com.bramerix.mix.ui.edit.bio.BioActivity;
import com.bramerix.mix.ui.edit.name.EditNicknameActivity;
import com.bramerix.mix.ui.follower.FollowerActivity;
import com.bramerix.mix.ui.history.HistoryActivity;
import com.bramerix.mix.ui.home.HomeActivity;
import com.bramerix.mix.ui.interest.InterestActivity;
import com.bramerix.mix.ui.likes.LikesActivity;
import com.bramerix.mix.ui.login.LoginActivity;
import com.bramerix.mix.ui.mall.MallActivity;
import com.bramerix.mix.ui.nearby.NearbyActivity;
import com.bramerix.mix.ui.person.PersonCenterActivity;
import com.bramerix.mix.ui.playvideo.VideoDetailActivity;
import com.bramerix.mix.ui.search.SearchActivity;
import com.bramerix.mix.ui.search.user.SearchUserActivity;
import com.bramerix.mix.ui.topic.TopicActivity;
import com.bramerix.mix.ui.topuser.TopUserActivity;
import com.bramerix.mix.ui.topvideo.TopVideoActivity;
import com.bramerix.mix.ui.video.VideosActivity;

import dagger.Component;

/**
 * One inject method for each screen that asks its component for its fields.
 */
@PerActivity
@Component(modules = ActivityModule.class)
public interface ActivityComponent {

    /**
     * The overload is chosen by the argument's static type. There is no overload for
     * AppCompatActivity, so a caller must pass its concrete screen class.
     */
    void inject(BioActivity activity);

    void inject(EditNicknameActivity activity);

    void inject(InterestActivity activity);
    /**
     * Login, like most screens here, gets its presenter together with the activity from the
     * module.
     */
    void inject(LoginActivity activity);

    void inject(LikesActivity activity);

    void inject(CommentsActivity activity);

    void inject(TopVideoActivity activity);

    /**
     * The list screens, such as this one, also receive a grid layout manager in
     * DaggerActivityComponent.
     */
    void inject(VideosActivity activity);

    void inject(CollectionActivity activity);

    void inject(HomeActivity activity);

    void inject(FollowerActivity activity);

    void inject(PersonCenterActivity activity);

    void inject(TopUserActivity activity);

    void inject(TopicActivity activity);

    void inject(SearchUserActivity activity);

    void inject(HistoryActivity activity);

    void inject(SearchActivity activity);

    /**
     * The only screen whose presenter comes through an ActivityModule method rather than straight
     * from its factory.
     */
    void inject(VideoDetailActivity activity);

    void inject(CacheActivity activity);

    /**
     * CacheActivity and CachingActivty both receive a CachePresenter typed with CacheMvpView.
     */
    void inject(CachingActivty activity);

    void inject(NearbyActivity activity);

    void inject(CategoryActivity activity);

    /**
     * The only overload for a fragment. It gets the same CategoryPresenter type, with
     * CategoryFragmentMvpView, as CategoryActivity does.
     */
    void inject(CategoryFragment fragment);

    void inject(MallActivity activity);

    void inject(EditActivity activity);
}
