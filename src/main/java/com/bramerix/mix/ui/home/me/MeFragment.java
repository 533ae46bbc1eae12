/*
 * Shows the Me tab and reacts to its entries. onCreateView hooks every id in ENTRIES to onClick.
 * onResume re-reads the notification flags and the user type each time the tab returns, and for a
 * signed-in user loadProfile fetches the profile and fills the header. The fetched user is kept in
 * me, which the Edit entry needs. The flags live in the "fcm_token" preferences, and the uid and
 * type in "user".
 */
package com.bramerix.mix.ui.home.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramerix.bed.mvp.R;
import com.bramerix.mix.model.me.MeResponse;
import com.bramerix.mix.ui.cache.CacheActivity;
import com.bramerix.mix.ui.collection.CollectionActivity;
import com.bramerix.mix.ui.comments.CommentsActivity;
import com.bramerix.mix.ui.edit.EditActivity;
import com.bramerix.mix.ui.history.HistoryActivity;
import com.bramerix.mix.ui.interest.InterestActivity;
import com.bramerix.mix.ui.likes.LikesActivity;
import com.bramerix.mix.ui.login.LoginActivity;
import com.bramerix.mix.ui.video.VideosActivity;
import com.bramerix.mix.util.SPUtils;
import com.bramerix.mix.utils.OpenActivityUtils;
import com.bramerix.mix.utils.UrlBuilder;
import com.bumptech.glide.Glide;
import com.rx2androidnetworking.Rx2AndroidNetworking;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The Me tab: the user's profile from the server and the entries to their videos, likes,
 * comments, collection, watch history, downloads, followers and following, profile editing and
 * interests. "New" marks Likes and Comments while a notification's flag (HomeActivity sets them)
 * is up. A guest gets the sign-in instead of the profile.
 */
public class MeFragment extends Fragment implements View.OnClickListener {

    private static final String PROFILE_URL = "https://api.app.example/api/v1/profile/";
    /**
     * Each id here must exist in fragment_me, because onCreateView calls setOnClickListener on
     * whatever findViewById returns for it.
     */
    private static final int[] ENTRIES = {R.id.me_sign_in, R.id.me_videos, R.id.me_followers, R.id.me_following,
            R.id.me_my_videos, R.id.me_likes, R.id.me_comments, R.id.me_collection, R.id.me_history,
            R.id.me_downloads, R.id.me_edit, R.id.me_interests};

    private final CompositeDisposable disposables = new CompositeDisposable();
    private View root;
    /**
     * Null until a profile load succeeds; onClick's Edit branch does nothing while it is null.
     */
    private MeResponse.User me;

    public static MeFragment newInstance() {
        return new MeFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_me, container, false);
        for (int id : ENTRIES) {
            root.findViewById(id).setOnClickListener(this);
        }
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        SPUtils notify = new SPUtils(getContext(), "fcm_token");
        // Read on every resume, so a flag raised while the tab was hidden shows its mark when the
        // user comes back, and one cleared by onClick stays down.
        root.findViewById(R.id.me_likes_new).setVisibility(notify.getBoolean("notify_like") ? View.VISIBLE : View.GONE);
        root.findViewById(R.id.me_comments_new).setVisibility(
                notify.getBoolean("notify_comment") || notify.getBoolean("notify_rely") ? View.VISIBLE : View.GONE);
        SPUtils user = new SPUtils(getContext(), "user");
        // Same rule as the Following tab: no userType or "guest" means a guest.
        boolean guest = user.getString("userType") == null || user.getString("userType").equals("guest");
        root.findViewById(R.id.me_sign_in).setVisibility(guest ? View.VISIBLE : View.GONE);
        root.findViewById(R.id.me_profile).setVisibility(guest ? View.GONE : View.VISIBLE);
        // The profile is fetched again on each resume, so counts and edits made elsewhere show up.
        if (!guest) {
            loadProfile(user.getString("uid"));
        }
    }

    private void loadProfile(String uid) {
        // Uses the profile URL with page 1, ten items and the "user" type for the stored uid,
        // sending the stored token as a header.
        disposables.add(Rx2AndroidNetworking.get(PROFILE_URL + UrlBuilder.buildProfileParams(getContext(), uid, 1, 10, "user"))
                .addHeaders("token", new SPUtils(getContext(), "token").getString("token"))
                .build()
                .getObjectObservable(MeResponse.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The user is stored before the views are filled, so Edit can start with its
                    // name, description and photo.
                    me = response.getData().getUser();
                    ((TextView) root.findViewById(R.id.me_name)).setText(me.getName());
                    ((TextView) root.findViewById(R.id.me_desc)).setText(me.getDescription());
                    ((TextView) root.findViewById(R.id.me_videos)).setText(getString(R.string.me_videos_count, me.getVideo()));
                    ((TextView) root.findViewById(R.id.me_followers)).setText(getString(R.string.me_followers_count, me.getFollowers()));
                    ((TextView) root.findViewById(R.id.me_following)).setText(getString(R.string.me_following_count, me.getFollowing()));
                    // Glide with the fragment ties the load to its lifecycle; on failure only the
                    // name field changes, to the feed error text.
                    Glide.with(this).load(me.getPhoto()).into((ImageView) root.findViewById(R.id.me_head));
                }, throwable -> ((TextView) root.findViewById(R.id.me_name)).setText(R.string.home_feed_error)));
    }

    /**
     * Opening Likes or Comments takes its "New" mark down.
     */
    @Override
    public void onClick(View v) {
        // Read up front because the Likes and Comments branches clear their flags.
        SPUtils notify = new SPUtils(getContext(), "fcm_token");
        switch (v.getId()) {
            case R.id.me_sign_in:
                startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("close", true));
                break;
            case R.id.me_likes:
                // The flag is cleared and the mark hidden before LikesActivity starts, so the next
                // onResume keeps it down.
                notify.putBoolean("notify_like", false);
                root.findViewById(R.id.me_likes_new).setVisibility(View.GONE);
                startActivity(new Intent(getActivity(), LikesActivity.class));
                break;
            case R.id.me_comments:
                notify.putBoolean("notify_comment", false);
                // Both comment flags go down, matching the two that raise the Comments mark.
                notify.putBoolean("notify_rely", false);
                root.findViewById(R.id.me_comments_new).setVisibility(View.GONE);
                startActivity(new Intent(getActivity(), CommentsActivity.class));
                break;
            case R.id.me_videos:
            // Both the count and the list entry open the same screen.
            case R.id.me_my_videos:
                startActivity(new Intent(getActivity(), VideosActivity.class));
                break;
            case R.id.me_collection:
                startActivity(new Intent(getActivity(), CollectionActivity.class));
                break;
            case R.id.me_history:
                startActivity(new Intent(getActivity(), HistoryActivity.class));
                break;
            case R.id.me_downloads:
                startActivity(new Intent(getActivity(), CacheActivity.class));
                break;
            case R.id.me_followers:
                // The last argument is 1 for the followers entry and 2 for the following entry.
                OpenActivityUtils.openFollowerActivity(getActivity(), new SPUtils(getContext(), "user").getString("uid"), 1, 1);
                break;
            case R.id.me_following:
                OpenActivityUtils.openFollowerActivity(getActivity(), new SPUtils(getContext(), "user").getString("uid"), 1, 2);
                break;
            case R.id.me_interests:
                startActivity(new Intent(getActivity(), InterestActivity.class)
                        .putExtra("uid", new SPUtils(getContext(), "user").getString("uid")).putExtra("close", true));
                break;
            case R.id.me_edit:
                // A tap before any profile has loaded successfully does nothing.
                if (me != null) {
                    startActivity(EditActivity.getStartIntent(getActivity(), me.getName(), me.getDescription(), me.getPhoto()));
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Stops pending profile requests so a late result does not write into the destroyed view.
        disposables.clear();
        super.onDestroyView();
    }
}
