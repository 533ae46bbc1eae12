/*
 * Shows a paged video feed in a RecyclerView, with a message view that doubles as a retry button
 * and a map button gated by a location permission. onCreateView wires the adapter and at once asks
 * loadPage for page 1. loadPage fetches ten items on the io scheduler and merges them on the main
 * thread into mDatas, the list the adapter was built on. Page 1 replaces the list and stops any
 * playing row, while later pages append. Inline playback goes through the single InlinePlayer:
 * play stops the current row before starting another, and recycling or destroying the playing
 * row's view stops it.
 */
package com.bramerix.mix.ui.home.nearby;

import android.Manifest;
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
import com.bramerix.mix.ui.home.HomeVideoAdapter;
import com.bramerix.mix.ui.home.OnPlayerFullscreenListener;
import com.bramerix.mix.ui.home.nearby.video.MultiItem;
import com.bramerix.mix.ui.nearby.NearbyActivity;
import com.bramerix.mix.util.SPUtils;
import com.bramerix.mix.utils.OpenActivityUtils;
import com.bramerix.mix.utils.PermissionUtils;
import com.bramerix.mix.utils.UrlBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rx2androidnetworking.Rx2AndroidNetworking;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The Nearby tab: the server's feed of videos, ten a page. A row plays inline in the player its
 * source needs (the local player, YouTube's or Facebook's web player), one row at a time, and
 * goes fullscreen through the OnPlayerFullscreenListener, which moves the player view.
 */
public class NearbyFragment extends Fragment implements BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener, PermissionUtils.OnRequestPermissionListener {

    /**
     * Base of the feed request; UrlBuilder appends the query for uid, page, page size and the
     * "nearby" feed.
     */
    private static final String FEED_URL = "https://api.app.example/api/v1/feed/";

    /**
     * Holds every feed request; clearing it in onDestroyView disposes any request still in flight,
     * so no callback touches a destroyed view.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The adapter shares this list and loadPage edits it in place, so it must never be reassigned.
     */
    private final List<MultiItem> mDatas = new ArrayList<>();
    private HomeVideoAdapter adapter;
    private RecyclerView recyclerView;
    private TextView messageTv;
    /**
     * Last page loaded successfully. It is set only in the success callback, so a failed page n+1
     * leaves it at n and the next load-more asks for n+1 again.
     */
    private int page = 1;

    /**
     * The one player shared by all rows; the fragment checks which row it owns through
     * getPlayingLayout and getPlayingItem.
     */
    private final InlinePlayer inlinePlayer = new InlinePlayer(this, true);

    public static NearbyFragment newInstance() {
        return new NearbyFragment();
    }

    public void setOnPlayerFullScreenListener(OnPlayerFullscreenListener listener) {
        inlinePlayer.setOnPlayerFullScreenListener(listener);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nearby, container, false);
        recyclerView = view.findViewById(R.id.fragment_nearby_list);
        messageTv = view.findViewById(R.id.fragment_nearby_message);
        messageTv.setOnClickListener(this);
        view.findViewById(R.id.fragment_nearby_map).setOnClickListener(this);
        adapter = new HomeVideoAdapter(mDatas, true);
        adapter.setOnItemChildClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // The adapter calls onLoadMoreRequested when the list nears its end, until loadMoreEnd has
        // been called.
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setRecyclerListener(new RecyclerView.RecyclerListener() {
            @Override
            public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
                // The views are compared by identity. If the recycled holder's layout is the one
                // hosting the video, playback stops; otherwise the video would stay in a view
                // being rebound to another item.
                if (holder.itemView.findViewById(R.id.item_home_video_layout) == inlinePlayer.getPlayingLayout()) {
                    stopPlaying();
                }
            }
        });
        loadPage(1);
        return view;
    }

    private void loadPage(final int page) {
        // uid and token are read from shared preferences on every call, so a new login takes
        // effect on the next load.
        String uid = new SPUtils(getContext(), "user").getString("uid");
        // The page size 10 here must match the check against 10 below, or the end of the feed is
        // detected wrongly.
        disposables.add(Rx2AndroidNetworking.get(FEED_URL + UrlBuilder.buildProfileParams(getContext(), uid, page, 10, "nearby"))
                .addHeaders("token", new SPUtils(getContext(), "token").getString("token"))
                .build()
                .getObjectObservable(MeResponse.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    List<MultiItem> videos = response.getData().getVideo();
                    if (page == 1) {
                        // A refresh must stop playback before clearing, because the playing item
                        // and view belong to the old list.
                        stopPlaying();
                        mDatas.clear();
                    }
                    this.page = page;
                    mDatas.addAll(videos);
                    adapter.notifyDataSetChanged();
                    // A short page marks the end. With 7 items, loadMoreEnd stops further
                    // requests. With exactly 10, loadMoreComplete allows one more request, and if
                    // that page holds 0 items, 0 < 10 ends it then.
                    if (videos.size() < 10) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                    // The text is reset on each success, so stale loading or error text never
                    // stays; the view shows only when the list is empty.
                    messageTv.setText(R.string.home_feed_empty);
                    messageTv.setVisibility(mDatas.isEmpty() ? View.VISIBLE : View.GONE);
                }, throwable -> {
                    // A failed later page shows the adapter's retry footer and keeps the list. A
                    // failed page 1 shows the error in messageTv, and tapping it reloads.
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
        // Asks for the page after the last one loaded, not after the last one requested.
        loadPage(page + 1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_nearby_message:
                // The message view acts as the retry button for page 1.
                messageTv.setText(R.string.home_loading);
                loadPage(1);
                break;
            case R.id.fragment_nearby_map:
                // The listener is set on the shared PermissionUtils instance right before each
                // request, so the result reaches this fragment.
                PermissionUtils.getInstance().setOnRequestPermissionListener(this);
                PermissionUtils.getInstance().requestPermission(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 0);
                break;
        }
    }

    @Override
    public void requestPermissionSuccess() {
        // Reached only when location permission is granted.
        startActivity(new Intent(getActivity(), NearbyActivity.class));
    }

    /**
     * A denial does nothing; the map simply does not open.
     */
    @Override
    public void requestPermissionFail() {
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.item_home_video_play:
                play(position);
                break;
            case R.id.item_home_video_full:
                // Tapping fullscreen on a row that is not playing starts it first. On the playing
                // row it only toggles fullscreen.
                if (mDatas.get(position) != inlinePlayer.getPlayingItem()) {
                    play(position);
                }
                inlinePlayer.toggleLocalFullscreen();
                break;
            case R.id.item_home_video_thumb:
            case R.id.item_home_video_title:
                // The whole list and the position are passed, so the opened screen can show the
                // tapped video among its neighbours.
                OpenActivityUtils.openPlayActivity(getActivity(), mDatas, position);
                break;
            case R.id.item_home_video_head:
                OpenActivityUtils.openPersonCenterActivity(getActivity(), mDatas.get(position).getUid());
                break;
        }
    }

    private void play(int position) {
        // This runs before the holder lookup, so even when the target row can't be found, the
        // previous video has already stopped.
        stopPlaying();
        MultiItem item = mDatas.get(position);
        BaseViewHolder holder = (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out; nothing
        // then plays.
        if (holder == null) {
            return;
        }
        inlinePlayer.play(item, holder.getView(R.id.item_home_video_layout), holder.getView(R.id.item_home_video_local));
        // The adapter is told which item plays so it can render that row to match; the row's play
        // button is hidden.
        adapter.setPlayingItem(item);
        holder.setVisible(R.id.item_home_video_play, false);
    }

    /**
     * Stops the row playing, if any, and puts its picture back.
     */
    private void stopPlaying() {
        inlinePlayer.stop();
        adapter.setPlayingItem(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume are forwarded so the player follows the fragment's lifecycle.
        inlinePlayer.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        inlinePlayer.onResume();
    }

    @Override
    public void onDestroyView() {
        // Playback stops before the requests are disposed and the views released.
        stopPlaying();
        disposables.clear();
        super.onDestroyView();
    }
}
