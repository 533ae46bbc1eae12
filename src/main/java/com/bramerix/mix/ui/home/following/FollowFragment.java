/*
 * Drives the Following tab from one paged request. loadPage(1) runs on every resume, refills the
 * head strip and restarts the video list. onLoadMoreRequested asks for the page after the last one
 * that loaded. Both lists are owned here and shared with their adapters, which are told to redraw
 * after each change. messageTv serves as the guest prompt, the empty and error notice and the
 * retry button, and onClick decides what a tap on it does from the guest check.
 */
package com.bramerix.mix.ui.home.following;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bramerix.bed.mvp.R;
import com.bramerix.mix.model.me.MeResponse;
import com.bramerix.mix.ui.follower.FollowerMultiItem;
import com.bramerix.mix.ui.home.HomeVideoAdapter;
import com.bramerix.mix.ui.home.nearby.video.MultiItem;
import com.bramerix.mix.ui.login.LoginActivity;
import com.bramerix.mix.util.SPUtils;
import com.bramerix.mix.utils.OpenActivityUtils;
import com.bramerix.mix.utils.UrlBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rx2androidnetworking.Rx2AndroidNetworking;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The Following tab: the strip of the people the user follows and their videos, ten a page.
 * A guest is asked to sign in instead.
 */
public class FollowFragment extends Fragment implements View.OnClickListener, HeadItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    private static final String FEED_URL = "https://api.app.example/api/v1/feed/";

    private final CompositeDisposable disposables = new CompositeDisposable();
    private final List<FollowerMultiItem> mHeadDatas = new ArrayList<>();
    private final List<MultiItem> mDatas = new ArrayList<>();
    private FollowHeadAdapter headAdapter;
    private HomeVideoAdapter adapter;
    private TextView messageTv;
    /**
     * The last page that loaded; it moves only on success, so a failed load-more asks for the same
     * number again.
     */
    private int page = 1;

    public static FollowFragment newInstance() {
        return new FollowFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_follow, container, false);
        messageTv = view.findViewById(R.id.fragment_follow_message);
        messageTv.setOnClickListener(this);
        view.findViewById(R.id.head_following_more).setOnClickListener(this);
        RecyclerView headRecyclerView = view.findViewById(R.id.head_following_recyclerview);
        headRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        headAdapter = new FollowHeadAdapter(mHeadDatas);
        headAdapter.setOnHeadItemClickListener(this);
        headRecyclerView.setAdapter(headAdapter);
        RecyclerView recyclerView = view.findViewById(R.id.fragment_follow_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new HomeVideoAdapter(mDatas, false);
        adapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, recyclerView);
        return view;
    }

    /**
     * Loads page 1 on every return, so a guest who signs in sees the feed, and a follow or an
     * unfollow made elsewhere shows in the strip.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadPage(1);
    }

    private static boolean isGuest(SPUtils user) {
        // A missing userType counts as a guest, as does "guest".
        return user.getString("userType") == null || user.getString("userType").equals("guest");
    }

    private void loadPage(final int page) {
        SPUtils user = new SPUtils(getContext(), "user");
        // A guest gets the sign-in prompt and no request; the message's visibility is left as it
        // is.
        if (isGuest(user)) {
            messageTv.setText(R.string.follow_guest);
            return;
        }
        // Ten items a page under the "following" type for the signed-in uid, with the stored token
        // as a header.
        disposables.add(Rx2AndroidNetworking.get(FEED_URL + UrlBuilder.buildProfileParams(getContext(),
                user.getString("uid"), page, 10, "following"))
                .addHeaders("token", new SPUtils(getContext(), "token").getString("token"))
                .build()
                .getObjectObservable(MeResponse.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    List<MultiItem> videos = response.getData().getVideo();
                    // Only page 1 refreshes the head strip and empties the videos, so later pages
                    // append.
                    if (page == 1) {
                        mHeadDatas.clear();
                        mHeadDatas.addAll(response.getData().getFollowing());
                        headAdapter.notifyDataSetChanged();
                        mDatas.clear();
                    }
                    this.page = page;
                    mDatas.addAll(videos);
                    adapter.notifyDataSetChanged();
                    // Fewer than ten means no further page: a page 1 with 10 videos keeps
                    // load-more on, then a page 2 with 4 ends it, with page left at 2.
                    if (videos.size() < 10) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                    // The notice says nobody is followed when the strip is empty, otherwise that
                    // the feed is empty, and it shows only when no video is listed.
                    messageTv.setText(mHeadDatas.isEmpty() ? R.string.follow_nobody : R.string.home_feed_empty);
                    messageTv.setVisibility(mDatas.isEmpty() ? View.VISIBLE : View.GONE);
                }, throwable -> {
                    // A failed later page is reported to the adapter's load-more state; a failed
                    // first page shows the error on the message, which a tap retries.
                    if (page > 1) {
                        adapter.loadMoreFail();
                    } else {
                        messageTv.setText(R.string.home_feed_error);
                        messageTv.setVisibility(View.VISIBLE);
                    }
                }));
    }

    @Override
    public void onLoadMoreRequested() {
        loadPage(page + 1);
    }

    /**
     * The message opens the sign-in for a guest and retries a failed load otherwise. "More"
     * (head_following_more) opens the list of the people followed.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.head_following_more) {
            // Page 1 and type 2 are the same arguments MeFragment's Following entry passes.
            OpenActivityUtils.openFollowerActivity(getActivity(), new SPUtils(getContext(), "user").getString("uid"), 1, 2);
        }
        if (v.getId() == R.id.fragment_follow_message) {
            if (isGuest(new SPUtils(getContext(), "user"))) {
                // "close" is set on the sign-in, as MeFragment also does; on return onResume loads
                // the feed.
                startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("close", true));
            } else {
                // Shows loading until the new request's result replaces the text.
                messageTv.setText(R.string.home_loading);
                loadPage(1);
            }
        }
    }

    /**
     * mHeadDatas.get(position) is the person tapped; it opens their page.
     */
    @Override
    public void headItemClick(int position) {
        OpenActivityUtils.openPersonCenterActivity(getActivity(), mHeadDatas.get(position).getUid());
    }

    /**
     * A video's picture or title opens the player screen, its uploader their page.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.item_home_video_head) {
            // The adapter parameter shadows the field; positions index mDatas, the list
            // HomeVideoAdapter shows.
            OpenActivityUtils.openPersonCenterActivity(getActivity(), mDatas.get(position).getUid());
        } else {
            // Any other child opens the player with the whole list and the tapped position.
            OpenActivityUtils.openPlayActivity(getActivity(), mDatas, position);
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels pending requests so their callbacks do not touch the destroyed views; the
        // container stays usable for the next view.
        disposables.clear();
        super.onDestroyView();
    }
}
