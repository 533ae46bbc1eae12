package com.bramerix.mix.ui.home.nearby;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bramerix.bed.mvp.R;
import com.bramerix.mix.facebookplayer.FacebookPlayerFullscreenListener;
import com.bramerix.mix.facebookplayer.FacebookPlayerView;
import com.bramerix.mix.model.me.MeResponse;
import com.bramerix.mix.ui.home.HomeVideoAdapter;
import com.bramerix.mix.ui.home.OnPlayerFullscreenListener;
import com.bramerix.mix.ui.home.nearby.video.MultiItem;
import com.bramerix.mix.ui.nearby.NearbyActivity;
import com.bramerix.mix.util.SPUtils;
import com.bramerix.mix.utils.OpenActivityUtils;
import com.bramerix.mix.utils.UrlBuilder;
import com.bramerix.mix.youtubeplayer.AbstractYouTubeListener;
import com.bramerix.mix.youtubeplayer.YouTubePlayerFullScreenListener;
import com.bramerix.mix.youtubeplayer.YouTubePlayerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rx2androidnetworking.Rx2AndroidNetworking;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import tcking.github.com.giraffeplayer.GiraffePlayer;

/**
 * The Nearby tab: the server's feed of videos, ten a page. A row plays inline in the player its
 * source needs (the local player, YouTube's or Facebook's web player), one row at a time, and
 * goes fullscreen through the OnPlayerFullscreenListener, which moves the player view.
 */
public class NearbyFragment extends Fragment implements BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {

    private static final String FEED_URL = "http://api.app.example/api/v1/feed/";

    private OnPlayerFullscreenListener onPlayerFullscreenListener;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final List<MultiItem> mDatas = new ArrayList<>();
    private HomeVideoAdapter adapter;
    private RecyclerView recyclerView;
    private TextView messageTv;
    private int page = 1;

    /**
     * The row playing: its player container, its picture view (the local player's view), and
     * the player in use.
     */
    private MultiItem playingItem;
    private RelativeLayout playingLayout;
    private View localPlayerView;
    private GiraffePlayer player;
    private YouTubePlayerView youTubePlayerView;
    private FacebookPlayerView facebookPlayerView;
    private boolean localFullscreen;

    public static NearbyFragment newInstance() {
        return new NearbyFragment();
    }

    public void setOnPlayerFullScreenListener(OnPlayerFullscreenListener listener) {
        this.onPlayerFullscreenListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nearby, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.fragment_nearby_list);
        messageTv = (TextView) view.findViewById(R.id.fragment_nearby_message);
        messageTv.setOnClickListener(this);
        view.findViewById(R.id.fragment_nearby_map).setOnClickListener(this);
        adapter = new HomeVideoAdapter(mDatas, true);
        adapter.setOnItemChildClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setRecyclerListener(new RecyclerView.RecyclerListener() {
            @Override
            public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
                if (holder.itemView.findViewById(R.id.item_home_video_layout) == playingLayout) {
                    stopPlaying();
                }
            }
        });
        loadPage(1);
        return view;
    }

    private void loadPage(final int page) {
        String uid = new SPUtils(getContext(), "user").getString("uid");
        disposables.add(Rx2AndroidNetworking.get(FEED_URL + UrlBuilder.buildProfileParams(getContext(), uid, page, 10, "nearby"))
                .addHeaders("token", new SPUtils(getContext(), "token").getString("token"))
                .build()
                .getObjectObservable(MeResponse.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    List<MultiItem> videos = response.getData().getVideo();
                    if (page == 1) {
                        stopPlaying();
                        mDatas.clear();
                    }
                    this.page = page;
                    mDatas.addAll(videos);
                    adapter.notifyDataSetChanged();
                    if (videos.size() < 10) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                    messageTv.setText(R.string.home_feed_empty);
                    messageTv.setVisibility(mDatas.isEmpty() ? View.VISIBLE : View.GONE);
                }, throwable -> {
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_nearby_message:
                messageTv.setText(R.string.home_loading);
                loadPage(1);
                break;
            case R.id.fragment_nearby_map:
                startActivity(new Intent(getActivity(), NearbyActivity.class));
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.item_home_video_play:
                play(position);
                break;
            case R.id.item_home_video_full:
                if (mDatas.get(position) != playingItem) {
                    play(position);
                }
                toggleLocalFullscreen();
                break;
            case R.id.item_home_video_thumb:
            case R.id.item_home_video_title:
                OpenActivityUtils.openPlayActivity(getActivity(), mDatas, position);
                break;
            case R.id.item_home_video_head:
                OpenActivityUtils.openPersonCenterActivity(getActivity(), mDatas.get(position).getUid());
                break;
        }
    }

    private void play(int position) {
        stopPlaying();
        MultiItem item = mDatas.get(position);
        BaseViewHolder holder = (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            return;
        }
        playingItem = item;
        playingLayout = holder.getView(R.id.item_home_video_layout);
        localPlayerView = holder.getView(R.id.item_home_video_local);
        if (HomeVideoAdapter.isLocal(item)) {
            player = new GiraffePlayer(getActivity(), localPlayerView);
            player.setGif("gif".equals(item.getVideofrom()));
            player.play(item.getUrl());
        } else if ("facebook".equals(item.getVideofrom())) {
            facebookPlayerView = new FacebookPlayerView(getActivity());
            facebookPlayerView.initialize("YOUR_FACEBOOK_APP_ID", item.getUrl());
            facebookPlayerView.getFacebookPlayerControlWrapper().setVideoTitle(item.getTitle());
            facebookPlayerView.setFacebookPlayerFullscreenListener(new FacebookPlayerFullscreenListener() {
                @Override
                public void onFacebookPlayerEnterFullScreen() {
                    facebookPlayerView.getFacebookPlayerControlWrapper().onFacebookPlayerEnterFullScreen();
                    facebookPlayerView.showBackBtn(true);
                    enterFullscreen(null, null, facebookPlayerView);
                }

                @Override
                public void onFacebookPlayerExitFullScreen() {
                    facebookPlayerView.getFacebookPlayerControlWrapper().onFacebookPlayerExitFullScreen();
                    facebookPlayerView.showBackBtn(false);
                    exitFullscreen(null, null, facebookPlayerView);
                }
            });
            showWebPlayer(facebookPlayerView);
        } else {
            final String url = item.getUrl();
            youTubePlayerView = new YouTubePlayerView(getActivity());
            youTubePlayerView.initialize(new AbstractYouTubeListener() {
                @Override
                public void onReady() {
                    youTubePlayerView.loadVideo(url.substring(url.indexOf('=') + 1), 0);
                }
            }, true);
            youTubePlayerView.addFullScreenListener(new YouTubePlayerFullScreenListener() {
                @Override
                public void onYouTubePlayerEnterFullScreen() {
                    enterFullscreen(null, youTubePlayerView, null);
                }

                @Override
                public void onYouTubePlayerExitFullScreen() {
                    exitFullscreen(null, youTubePlayerView, null);
                }
            });
            showWebPlayer(youTubePlayerView);
        }
        adapter.setPlayingItem(item);
        holder.setVisible(R.id.item_home_video_play, false);
    }

    private void showWebPlayer(View webPlayer) {
        playingLayout.removeAllViews();
        playingLayout.addView(webPlayer, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void toggleLocalFullscreen() {
        if (player == null) {
            return;
        }
        TextView fullBtn = (TextView) localPlayerView.findViewById(R.id.item_home_video_full);
        if (!localFullscreen) {
            localFullscreen = true;
            fullBtn.setText(R.string.player_exit_fullscreen);
            enterFullscreen(player, null, null);
        } else {
            localFullscreen = false;
            fullBtn.setText(R.string.player_fullscreen);
            exitFullscreen(player, null, null);
        }
    }

    private void enterFullscreen(GiraffePlayer player, YouTubePlayerView youTube, FacebookPlayerView facebook) {
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        if (onPlayerFullscreenListener != null) {
            onPlayerFullscreenListener.onPlayerFullscreen(player, player == null ? null : localPlayerView, youTube,
                    facebook, playingLayout);
        }
    }

    private void exitFullscreen(GiraffePlayer player, YouTubePlayerView youTube, FacebookPlayerView facebook) {
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (onPlayerFullscreenListener != null) {
            onPlayerFullscreenListener.onPlayerExitFullscreen(player, player == null ? null : localPlayerView, youTube,
                    facebook, playingLayout);
        }
    }

    /**
     * Stops the row playing, if any, and puts its picture back.
     */
    private void stopPlaying() {
        if (playingItem == null) {
            return;
        }
        if (localFullscreen) {
            toggleLocalFullscreen();
        }
        if (player != null) {
            player.onDestroy();
        }
        if (youTubePlayerView != null) {
            if (youTubePlayerView.isFullScreen()) {
                youTubePlayerView.toggleFullScreen();
            }
            youTubePlayerView.releaseDanmukuView();
            youTubePlayerView.release();
        }
        if (facebookPlayerView != null) {
            if (facebookPlayerView.isFullScreen()) {
                facebookPlayerView.toggleFullScreen();
            }
            facebookPlayerView.removeMessageAndCallbacks();
            facebookPlayerView.release();
        }
        if (localPlayerView.getParent() != playingLayout) {
            playingLayout.removeAllViews();
            playingLayout.addView(localPlayerView);
        }
        localPlayerView.findViewById(R.id.item_home_video_play).setVisibility(View.VISIBLE);
        player = null;
        youTubePlayerView = null;
        facebookPlayerView = null;
        playingItem = null;
        adapter.setPlayingItem(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            player.onPause();
        }
        if (youTubePlayerView != null) {
            youTubePlayerView.pauseVideo();
        }
        if (facebookPlayerView != null) {
            facebookPlayerView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (player != null) {
            player.onResume();
        }
    }

    @Override
    public void onDestroyView() {
        stopPlaying();
        disposables.clear();
        super.onDestroyView();
    }
}
