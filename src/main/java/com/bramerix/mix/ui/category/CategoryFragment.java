/*
 * Shows one category's video list and drives its paging through CategoryPresenter: onCreateView
 * injects, binds, attaches the presenter and starts page 1, and the presenter fills the shared
 * mDatas list and answers through the MvpView callbacks, which set loading, noMore, footerState
 * and the visible state view. Binding the last video row posts loadMore, which asks for the next
 * page only when the previous one was full. The adapter shows mDatas plus one footer row whenever
 * footerState is not FOOTER_NONE. onDestroyView stops the player, detaches the presenter and
 * unbinds, and a null unbinder tells posted work the views are gone.
 */
package com.bramerix.mix.ui.category;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bramerix.bed.mvp.R;
import com.bramerix.mix.model.BaseResponse;
import com.bramerix.mix.ui.base.BaseActivity;
import com.bramerix.mix.ui.custom.MySwipeRefreshLayout;
import com.bramerix.mix.ui.home.HomeVideoAdapter;
import com.bramerix.mix.ui.home.OnPlayerFullscreenListener;
import com.bramerix.mix.ui.home.nearby.InlinePlayer;
import com.bramerix.mix.ui.home.nearby.video.MultiItem;
import com.bramerix.mix.utils.OpenActivityUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;


/**
 * One category's videos, ten a page, with pull to refresh. A row plays inline in the player its
 * source needs (the local player, YouTube's or Facebook's web player), one row at a time, and
 * goes fullscreen through the OnPlayerFullscreenListener, which moves the player view. The
 * picture or the title opens the player screen.
 */
public class CategoryFragment extends Fragment implements CategoryFragmentMvpView, View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Adapter view types: every position inside mDatas is a video, and the one position after it
     * is the footer.
     */
    private static final int TYPE_VIDEO = 1;
    private static final int TYPE_LOAD_MORE = 2;

    /** The load-more row: not shown, loading, failed (tap to retry), or no more videos. */
    private static final int FOOTER_NONE = 0;
    private static final int FOOTER_LOADING = 1;
    private static final int FOOTER_FAIL = 2;
    private static final int FOOTER_END = 3;

    @Inject
    CategoryPresenter<CategoryFragmentMvpView> mPresenter;
    @Inject
    AppCompatActivity mActivity;

    @BindView(R.id.fragment_nearby_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.fragment_swipe_refresh)
    MySwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.fragment_nearby_loadingView)
    View loadingView;
    @BindView(R.id.fragment_nearby_emptyView)
    View emptyView;
    @BindView(R.id.fragment_nearby_errorView)
    View errorView;
    @BindView(R.id.btn_retry)
    Button btn_retry;

    private Unbinder unbinder;
    /**
     * Owned here but filled by CategoryPresenter.getDatas, which clears it for page 1 and appends
     * later pages; the adapter reads it directly.
     */
    private final List<MultiItem> mDatas = new ArrayList<>();
    private VideoAdapter mAdapter;
    /** The category's name as the server knows it ("Fun", ...). */
    private String title;
    /** The last page asked for; 1-based. */
    private int page = 1;
    /** True while a page request is out. */
    private boolean loading;
    /** True once a page came back shorter than 10. */
    private boolean noMore;
    private int footerState = FOOTER_NONE;

    /**
     * One player is shared by all rows, so starting one row stops whichever row was playing.
     */
    private final InlinePlayer inlinePlayer = new InlinePlayer(this, false);

    /**
     * The title travels in the arguments bundle, so it survives the system recreating the
     * fragment.
     */
    public static CategoryFragment newInstance(String title) {
        CategoryFragment fragment = new CategoryFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnPlayerFullScreenListener(OnPlayerFullscreenListener listener) {
        inlinePlayer.setOnPlayerFullScreenListener(listener);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, container, false);
        ((BaseActivity) getActivity()).getActivityComponent().inject(this);
        unbinder = ButterKnife.bind(this, view);
        mPresenter.onAttach(this);
        title = getArguments().getString("title");

        mAdapter = new VideoAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(mAdapter);
        // A recycled row whose video layout holds the running player is stopped, so the player
        // does not stay inside a row reused for another video.
        recyclerView.setRecyclerListener(new RecyclerView.RecyclerListener() {
            @Override
            public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
                if (holder.itemView.findViewById(R.id.item_home_video_layout) == inlinePlayer.getPlayingLayout()) {
                    inlinePlayer.stop();
                }
            }
        });
        swipeRefreshLayout.setOnRefreshListener(this);
        emptyView.setOnClickListener(this);
        btn_retry.setOnClickListener(this);

        // The full loading view covers the list until page 1 answers with refreshData,
        // showEmptyView or showErrorView.
        showLoadingView();
        onRefresh();
        return view;
    }

    @Override
    public void onRefresh() {
        // Refreshing stops playback and restarts at page 1; the presenter replaces mDatas when
        // that page arrives.
        inlinePlayer.stop();
        page = 1;
        // Setting loading keeps loadMore idle while page 1 is out.
        loading = true;
        mPresenter.getDatas(mActivity, mDatas, title, page);
    }

    /** Asks for the next page when the last one was full and none is out. */
    private void loadMore() {
        // The size test passes only when every page so far was full: after page 1 returns ten
        // videos, 10 < 1 * 10 is false and page 2 is asked for; after page 2 returns four, 14 < 20
        // stops further requests.
        if (loading || noMore || mDatas.size() < page * 10) {
            return;
        }
        loading = true;
        // Pull to refresh stays off while a page loads.
        swipeRefreshLayout.setEnabled(false);
        page++;
        mPresenter.getDatas(mActivity, mDatas, title, page);
    }

    private final Runnable loadMoreRunnable = new Runnable() {
        @Override
        public void run() {
            // The post can run after onDestroyView; unbinder is null then and the views are gone,
            // so nothing is asked for.
            if (unbinder != null) {
                loadMore();
            }
        }
    };

    @Override
    public void onClick(View v) {
        // The empty view and the retry button both start over from page 1 behind the loading view.
        switch (v.getId()) {
            case R.id.fragment_nearby_emptyView:
            case R.id.btn_retry:
                showLoadingView();
                onRefresh();
                break;
        }
    }

    // ---- CategoryFragmentMvpView ----

    @Override
    public void refreshData(List<MultiItem> data) {
        // Page 1 arrived: paging is unlocked, any footer left from earlier pages is dropped and
        // the list is shown.
        loading = false;
        swipeRefreshLayout.setEnabled(true);
        footerState = FOOTER_NONE;
        showNormalView();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateDatas(List<MultiItem> mDatas) {
        // A later page arrived; the presenter has already appended it to mDatas and removed the
        // loading footer, so only the flags and the redraw are left.
        loading = false;
        swipeRefreshLayout.setEnabled(true);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getDataFail() {
        // The presenter calls this before loadMoreFail or showErrorView, so loading is already
        // false once a retry becomes possible.
        loading = false;
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void loadMoreCompleted() {
        noMore = false;
    }

    @Override
    public void loadMoreEnd() {
        // On page 1 a short result needs no footer; from page 2 on, the end row tells the user the
        // list is complete.
        noMore = true;
        if (page > 1) {
            footerState = FOOTER_END;
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadMoreFail() {
        // The same page is asked for again on a tap on the load-more row.
        page--;
        // Pull to refresh is re-enabled here because updateDatas does not run for a failed page.
        swipeRefreshLayout.setEnabled(true);
        footerState = FOOTER_FAIL;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void addLoadMoreView() {
        // The presenter calls this before it requests any page after the first.
        footerState = FOOTER_LOADING;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void removeLoadMoreView() {
        footerState = FOOTER_NONE;
        mAdapter.notifyDataSetChanged();
    }

    /** No row of this list sends an action whose result comes back here. */
    @Override
    public void reponse(String opera, BaseResponse result, int position) {
    }

    @Override
    public void showNormalView() {
        // Each of the four state methods stops the refresh spinner and shows exactly one of the
        // list, loading, empty and error views.
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingView() {
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyView() {
        // Page 1 came back empty, so loading is cleared here as refreshData would clear it.
        loading = false;
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showErrorView() {
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    // The screen-wide calls go to the activity.

    @Override
    public void showMessage(String message) {
        ((BaseActivity) mActivity).showMessage(message);
    }

    @Override
    public void showMessage(@StringRes int resId) {
        ((BaseActivity) mActivity).showMessage(resId);
    }

    @Override
    public void onError(@StringRes int resId) {
        ((BaseActivity) mActivity).onError(resId);
    }

    @Override
    public void onError(String message) {
        ((BaseActivity) mActivity).onError(message);
    }

    @Override
    public boolean isNetworkConnected() {
        return ((BaseActivity) mActivity).isNetworkConnected();
    }

    @Override
    public void hideKeyboard() {
        ((BaseActivity) mActivity).hideKeyboard();
    }

    /**
     * A 401 seen by the presenter ends here and finishes the hosting activity.
     */
    @Override
    public void openActivityOnTokenExpire() {
        ((BaseActivity) mActivity).openActivityOnTokenExpire();
    }

    @Override
    public void showLoading() {
        ((BaseActivity) mActivity).showLoading();
    }

    @Override
    public void hideLoading() {
        ((BaseActivity) mActivity).hideLoading();
    }

    // ---- inline play ----

    private void play(int position) {
        // The old player is stopped before the holder lookup, so a row that is off screen (no
        // holder) leaves nothing playing.
        inlinePlayer.stop();
        MultiItem item = mDatas.get(position);
        VideoHolder holder = (VideoHolder) recyclerView.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            return;
        }
        inlinePlayer.play(item, holder.layout, holder.local);
        // Hiding the play button here matches onBind, which hides it for the playing item whenever
        // the row is rebound.
        holder.play.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume are passed on so that the inline player follows the fragment's
        // lifecycle.
        inlinePlayer.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        inlinePlayer.onResume();
    }

    @Override
    public void onDestroyView() {
        inlinePlayer.stop();
        // Detaching disposes the in-flight requests before the views are unbound, so no callback
        // reaches a released view; nulling unbinder then stops loadMoreRunnable.
        mPresenter.onDetach();
        unbinder.unbind();
        unbinder = null;
        super.onDestroyView();
    }

    // ---- the list ----

    private class VideoAdapter extends RecyclerView.Adapter<BaseViewHolder> {

        @Override
        public int getItemCount() {
            // Example: ten videos with footerState FOOTER_LOADING gives eleven items, the eleventh
            // being the footer.
            return mDatas.size() + (footerState == FOOTER_NONE ? 0 : 1);
        }

        @Override
        public int getItemViewType(int position) {
            return position < mDatas.size() ? TYPE_VIDEO : TYPE_LOAD_MORE;
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == TYPE_VIDEO) {
                return new VideoHolder(inflater.inflate(R.layout.item_home_video, parent, false));
            }
            return new LoadMoreHolder(inflater.inflate(R.layout.lists_load_more, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            holder.onBind(position);
            // Reaching the last row asks for the next page, after this layout pass.
            if (position == mDatas.size() - 1) {
                // RecyclerView rejects adapter changes during a layout pass, and loadMore leads
                // straight into addLoadMoreView's notifyDataSetChanged.
                recyclerView.post(loadMoreRunnable);
            }
        }
    }

    private class VideoHolder extends BaseViewHolder implements View.OnClickListener {
        final ImageView head;
        final TextView name;
        final RelativeLayout layout;
        final View local;
        final ImageView thumb;
        final View play;
        final View full;
        final TextView title;
        final TextView info;

        VideoHolder(View itemView) {
            super(itemView);
            head = itemView.findViewById(R.id.item_home_video_head);
            name = itemView.findViewById(R.id.item_home_video_name);
            layout = itemView.findViewById(R.id.item_home_video_layout);
            local = itemView.findViewById(R.id.item_home_video_local);
            thumb = itemView.findViewById(R.id.item_home_video_thumb);
            play = itemView.findViewById(R.id.item_home_video_play);
            full = itemView.findViewById(R.id.item_home_video_full);
            title = itemView.findViewById(R.id.item_home_video_title);
            info = itemView.findViewById(R.id.item_home_video_info);
            thumb.setOnClickListener(this);
            title.setOnClickListener(this);
            play.setOnClickListener(this);
            full.setOnClickListener(this);
        }

        @Override
        protected void onBind(int position) {
            MultiItem item = mDatas.get(position);
            name.setText(item.getUsername());
            title.setText(item.getTitle());
            info.setText(getString(R.string.home_video_info, item.getCategory(), item.getVisit(), item.getLike()));
            // Compared by reference with the player's current item.
            play.setVisibility(item != inlinePlayer.getPlayingItem() ? View.VISIBLE : View.INVISIBLE);
            // The fullscreen button is shown only for items that HomeVideoAdapter.isLocal accepts.
            full.setVisibility(HomeVideoAdapter.isLocal(item) ? View.VISIBLE : View.INVISIBLE);
            Glide.with(CategoryFragment.this).load(item.getThumbnail()).into(thumb);
            Glide.with(CategoryFragment.this).load(item.getUserphoto()).into(head);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // A click can arrive while the row is being removed or rebound; with no adapter
            // position there is no item to act on.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            switch (v.getId()) {
                case R.id.item_home_video_play:
                    play(position);
                    break;
                case R.id.item_home_video_full:
                    // Fullscreen on a row that is not playing starts it first, then toggles.
                    if (mDatas.get(position) != inlinePlayer.getPlayingItem()) {
                        play(position);
                    }
                    inlinePlayer.toggleLocalFullscreen();
                    break;
                case R.id.item_home_video_thumb:
                case R.id.item_home_video_title:
                    OpenActivityUtils.openPlayActivity(mActivity, mDatas, position);
                    break;
            }
        }
    }

    private class LoadMoreHolder extends BaseViewHolder {

        LoadMoreHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a failed footer reacts to taps; loadMore then asks again for the page
                    // that loadMoreFail stepped back from, for example page 2 again after page was
                    // put back to 1.
                    if (footerState == FOOTER_FAIL) {
                        loadMore();
                    }
                }
            });
        }

        @Override
        protected void onBind(int position) {
            // One footer child is visible for each of the three shown states; FOOTER_NONE never
            // binds, since the footer row does not exist then.
            itemView.findViewById(R.id.lists_load_more_loading).setVisibility(footerState == FOOTER_LOADING ? View.VISIBLE : View.GONE);
            itemView.findViewById(R.id.lists_load_more_fail).setVisibility(footerState == FOOTER_FAIL ? View.VISIBLE : View.GONE);
            itemView.findViewById(R.id.lists_load_more_end).setVisibility(footerState == FOOTER_END ? View.VISIBLE : View.GONE);
        }
    }
}
