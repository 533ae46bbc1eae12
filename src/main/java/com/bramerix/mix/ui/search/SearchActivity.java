/*
 * Runs a search screen in which typed words are sent to a presenter that fills a grid of video
 * items and a horizontal header row of matching users, and saved search history is shown before
 * the first search. Text typed into the edit field is copied into editWords on every change, and
 * search, refresh and the header's more button all read it from there. The item list mDatas is
 * shared: the presenter fills it, ad slots are inserted into it, and history edits change it in
 * place. Paging uses the page counter, which load more raises and loadMoreFail lowers again.
 */
package com.bramerix.mix.ui.search;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.InstreamVideoAdListener;
import com.facebook.ads.InstreamVideoAdView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.analytics.HitBuilders;
import com.umeng.analytics.MobclickAgent;
import com.bramerix.bed.mvp.R;
import com.bramerix.mix.data.db.SearchDBManager;
import com.bramerix.mix.model.search.SearchHistoryBean;
import com.bramerix.mix.model.search.SearchUserBean;
import com.bramerix.mix.ui.base.BaseActivity;
import com.bramerix.mix.ui.custom.CustomLoadMore;
import com.bramerix.mix.ui.home.following.HeadItemClickListener;
import com.bramerix.mix.ui.home.nearby.video.MultiItem;
import com.bramerix.mix.ui.layoutmanager.MyGridLayoutManager;
import com.bramerix.mix.ui.layoutmanager.MyLinearLayoutManager;
import com.bramerix.mix.util.SPUtils;
import com.bramerix.mix.utils.OpenActivityUtils;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class SearchActivity extends BaseActivity implements SearchMvpView, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Injection in onCreate must run before initAdapter and before the presenter is attached,
     * because this manager, the activity context and the presenter are all null until then.
     */
    @Inject
    MyGridLayoutManager layoutManager;

    @Inject
    AppCompatActivity mActivity;

    @Inject
    SearchPresenter<SearchMvpView> mPresenter;

    /**
     * Header view for the user row, inflated in initView and added above the grid in initAdapter.
     */
    private View headView;
    private MyLinearLayoutManager headLayoutManager;
    private RecyclerView headRecyclerView;
    private SearchHeadAdapter headAdapter;
    private ImageView moreIv;

    @BindView(R.id.activity_search_swipe)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.activity_search_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.activity_search_cancel)
    TextView cancelTv;
    @BindView(R.id.activity_search_edittext)
    EditText editText;
    @BindView(R.id.activity_search_search)
    ImageView searchIv;
    private SearchAdapter mAdapter;
    private String editWords;
    private String searchWords;
    /**
     * Every instream ad view created, kept so that onRefresh and onDestroy can destroy them.
     */
    private List<InstreamVideoAdView> adViews = new ArrayList<>();
    /**
     * Maps each instream slot's list index to its ad view, and is handed to the adapter.
     */
    private Map<Integer, InstreamVideoAdView> adViewMap = new HashMap<>();
    /**
     * Maps each native ad slot's list index to the container the ad is inflated into, and is
     * handed to the adapter.
     */
    private Map<Integer, LinearLayout> nativeAdMap = new HashMap<>();
    /**
     * Single list that backs the grid adapter and is passed to the presenter, so presenter writes
     * show up once the adapter is told of them.
     */
    private List<MultiItem> mDatas = new ArrayList<>();
    private NativeAd nativeAd;

    /**
     * One-based page number of the last page requested.
     */
    private int page = 1;

    @BindView(R.id.activity_search_errorView)
    View errorView;
    @BindView(R.id.activity_search_loadingView)
    View loadingView;
    @BindView(R.id.activity_search_emptyView)
    View emptyView;

    /**
     * User results shown in the header row, filled by the presenter through getData.
     */
    private List<SearchUserBean> mHeadDatas = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The order matters: the layout must exist before ButterKnife binds views, and injection
        // must run before onAttach, initAdapter and setListener use the injected fields. Saved
        // history is loaded into mDatas last.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(SearchActivity.this);
        initView();
        initAdapter();
        setListener();
        mPresenter.getHistory(mActivity, mDatas);
    }

    @Override
    protected void onResume() {
        // Sends a screen view hit to the tracker and starts the Umeng session, which onPause
        // closes again.
        super.onResume();
        mTracker.setScreenName("SearchActivity");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void setUp() {

    }

    @OnClick({R.id.activity_search_cancel, R.id.activity_search_search})
    public void onClick(View view) {
        // The cancel text closes the screen. The search icon runs the same search as the keyboard
        // search action.
        switch (view.getId()) {
            case R.id.activity_search_cancel:
                finish();
                break;
            case R.id.activity_search_search:
                search();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        SearchDBManager.deleteInstance();
        // The presenter is detached and every instream view and the native ad destroyed before
        // super.onDestroy.
        mPresenter.onDetach();
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        //释放所有广告
        for (InstreamVideoAdView adView : adViews) {
            if (adView != null) {
                adView.destroy();
            }
        }
        nativeAdMap.clear();
        adViewMap.clear();
        adViews.clear();
        SearchDBManager.deleteInstance();
        super.onDestroy();
    }

    private void search() {
        // A null, empty or all-space input is ignored, so the keyboard stays open and nothing is
        // requested or saved.
        if (editWords != null && !editWords.trim().equals("")) {
            //输入法受否下滑
            InputMethodManager imm =
                    (InputMethodManager) (SearchActivity.this)
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // searchWords holds the term of the current result set, so later pages still use it
            // even after the user edits the field.
            searchWords = editWords;
            //重置page
            page = 1;
            //搜索数据
            initData();
            //插入搜索历史
            insertSearchHistory();
        }
    }

    private void insertSearchHistory() {
        // A history row records the local default date-time format of now, the typed words, and
        // the uid read from the "user" preferences.
        SearchHistoryBean searchHistoryBean = new SearchHistoryBean();
        DateFormat df = DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.DEFAULT);
        searchHistoryBean.setTime(df.format(new Date()));
        searchHistoryBean.setWords(editWords);
        searchHistoryBean.setUid((new SPUtils(mActivity, "user")).getString("uid"));
        mPresenter.insertSearchHistory(mActivity, searchHistoryBean);
    }

    private void showNativeAd() {
        // The previous native ad is unregistered from its views and destroyed before the field is
        // replaced.
        if (nativeAd != null) {
            nativeAd.unregisterView();
            nativeAd.destroy();
        }
        nativeAd = new NativeAd(mActivity, "YOUR_NATIVE_PLACEMENT_ID");

        final LinearLayout nativeAdContainer = new LinearLayout(mActivity);
        final MultiItem multiItem = new MultiItem(0, 4);
        // With ten or more items the slot goes in eight places from the end. With 20 items it
        // lands at index 12 and 8 items follow it. With 5 items it is appended at index 5. The
        // same index is stored as the item's page and as the map key.
        if (mDatas.size() >= 10) {
            multiItem.setPage(mDatas.size() - 8);
            nativeAdMap.put(mDatas.size() - 8, nativeAdContainer);
            mDatas.add(mDatas.size() - 8, multiItem);
        } else {
            multiItem.setPage(mDatas.size());
            nativeAdMap.put(mDatas.size(), nativeAdContainer);
            mDatas.add(mDatas.size(), multiItem);
        }
        // Called from updateShowData, so each successful load adds one more native slot. Older
        // entries stay in nativeAdMap until onRefresh or onDestroy clears it.
        mAdapter.setNativeAdMap(nativeAdMap);
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                // Ad error callback
                MobclickAgent.onEvent(mActivity, "adError", "adError");
                Log.d("facebookAd", "onAdError:" + error.getErrorCode());
                // Removes this ad's own slot, if the list still holds it: a newer list may not,
                // and its index may then belong to a newer slot.
                if (mDatas != null && mDatas.remove(multiItem)) {
                    nativeAdMap.remove(multiItem.getPage());
                    mAdapter.setNewData(mDatas);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("facebookAd", "onAdLoaded");
                MobclickAgent.onEvent(mActivity, "adShow", "adShow");
                LayoutInflater inflater = LayoutInflater.from(mActivity);
                // Add the Ad view into the ad container.
                LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout_2, nativeAdContainer, false);
                nativeAdContainer.addView(adView);

                ImageView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                // Setting the Text
                nativeAdTitle.setText(nativeAd.getAdTitle());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdBody.setText(nativeAd.getAdBody());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

                // Downloading and setting the ad icon.
                NativeAd.Image adIcon = nativeAd.getAdIcon();
                NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

                // Wire up the media view with the native ad.
                nativeAdMedia.setNativeAd(nativeAd);

                LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                AdChoicesView adChoicesView = new AdChoicesView(mActivity, nativeAd, true);
                adChoicesContainer.addView(adChoicesView);

                // Register the Title and cta button to listen for clicks.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                // The whole container is registered, but only the title and the call-to-action
                // button are passed as clickable views.
                nativeAd.registerViewForInteraction(nativeAdContainer, clickableViews);
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("facebookAd", "onAdClicked");
                MobclickAgent.onEvent(mActivity, "adClicked", "adClicked -- search");

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("facebookAd", "onLoggingImpression");
                MobclickAgent.onEvent(mActivity, "adLoggingImpression", "adLoggingImpression");
            }
        });
        nativeAd.loadAd();
    }


    /**
     * The parameter hides the field of the same name, so the slot goes into whatever list the
     * caller passes. The placement rule is the same as in showNativeAd.
     */
    private void loadInstreamAd(final List<MultiItem> mDatas) {
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        // Create the instream video ad view instance
        final InstreamVideoAdView adView = new InstreamVideoAdView(
                mActivity,
                "YOUR_PLACEMENT_ID",
                new AdSize(recyclerView.getMeasuredWidth(), 200));
        // The view is tracked before loading so it gets destroyed even if no callback ever
        // arrives.
        adViews.add(adView);
        final MultiItem multiItem = new MultiItem(0, 4);
        if (mDatas.size() >= 10) {
            multiItem.setPage(mDatas.size() - 8);
            adViewMap.put(mDatas.size() - 8, adView);
            mDatas.add(mDatas.size() - 8, multiItem);
        } else {
            multiItem.setPage(mDatas.size());
            adViewMap.put(mDatas.size(), adView);
            mDatas.add(mDatas.size(), multiItem);
        }
        mAdapter.setAdViewMap(adViewMap);
        // Set a listener to get notified on changes or when the user interact with the ad
        adView.setAdListener(new InstreamVideoAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("facebookAd", "onAdLoaded");
                MobclickAgent.onEvent(mActivity, "adShow", "adShow");
            }

            @Override
            public void onAdVideoComplete(Ad ad) {
                Log.d("facebookAd", "onAdVideoComplete");
                MobclickAgent.onEvent(mActivity, "adComplete", "adComplete");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.d("facebookAd", "AdError:" + adError.getErrorCode());
                MobclickAgent.onEvent(mActivity, "adError", "adError");
                // Drops this slot's map entry and its list entry, both found by the page value
                // recorded when the slot was inserted, then resets the adapter data.
                adViewMap.remove(multiItem.getPage());
                mDatas.remove(multiItem.getPage());
                mAdapter.setNewData(mDatas);
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("facebookAd", "onAdClicked");
                MobclickAgent.onEvent(mActivity, "adClicked", "adClicked");

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("facebookAd", "onLoggingImpression");
                MobclickAgent.onEvent(mActivity, "adLoggingImpression", "adLoggingImpression");

            }
        });
        // Load the ad
        adView.loadAd();


    }

    private void initView() {
        // Inflated with no parent, so the root layout params from the XML are not applied.
        headView = LayoutInflater.from(mActivity).inflate(R.layout.head_following, null);
        headRecyclerView = headView.findViewById(R.id.head_following_recyclerview);
        moreIv = headView.findViewById(R.id.head_following_more);

    }

    private void initAdapter() {
        mAdapter = new SearchAdapter(mActivity, mDatas);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter.setLoadMoreView(new CustomLoadMore());
        // Each row's span width comes from its own MultiItem, which lets ad, history and result
        // rows take different widths in the same grid.
        mAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return mDatas.get(position).getSpanSize();
            }
        });
        recyclerView.setAdapter(mAdapter);
        // The header goes above the grid items, and its inner recycler scrolls the user row
        // horizontally.
        mAdapter.addHeaderView(headView);
        headAdapter = new SearchHeadAdapter(mActivity, mHeadDatas);
        headLayoutManager = new MyLinearLayoutManager(mActivity);
        headLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        headRecyclerView.setLayoutManager(headLayoutManager);
        headRecyclerView.setAdapter(headAdapter);

    }

    private void setListener() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                Log.d("inputWords:", s.toString());
                // editWords follows the field on every change, so setting the text from code also
                // updates it before search reads it.
                editWords = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false leaves the IME free to run its own handling after the search
                // starts.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                }
                return false;
            }
        });
        // The empty view and the error view both retry by showing the loading view and then
        // running the pull-to-refresh path.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoadingView();
                onRefresh();
            }
        });
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoadingView();
                onRefresh();
            }
        });
        headAdapter.setOnHeadItemClickListener(new HeadItemClickListener() {
            @Override
            public void headItemClick(int position) {
                // Opens the profile of the tapped user by that user's uid.
                OpenActivityUtils.openPersonCenterActivity(mActivity, mHeadDatas.get(position).getUid());

            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {
                    case R.id.item_nearby_image:
                        sendAnalyticsEvent("SearchActivity_AppClick", "toVideo" + mDatas.get(position).getCategory() + "/" + mDatas.get(position).getTitle());
                        MobclickAgent.onEvent(mActivity, "clickVideo", "clcikVideo: " + mDatas.get(position).getCategory() + "/" + mDatas.get(position).getTitle());
                        // The play screen gets the whole list and the tapped position, not just
                        // the single item.
                        OpenActivityUtils.openPlayActivity(mActivity, mDatas, position);
                        break;
                    case R.id.item_nearby_headImg:
                        sendAnalyticsEvent("SearchActivity_AppClick", "toPersoncenter" + mDatas.get(position).getUsername());
                        MobclickAgent.onEvent(mActivity, "toPersoncenter", "toPersoncenter: " + mDatas.get(position).getUsername());
                        OpenActivityUtils.openPersonCenterActivity(mActivity, mDatas.get(position).getUid());
                        break;
                    case R.id.item_type_left_image:
                        sendAnalyticsEvent("SearchActivity_AppClick", "toVideo" + mDatas.get(position).getCategory() + "/" + mDatas.get(position).getTitle());
                        MobclickAgent.onEvent(mActivity, "clickVideo", "clcikVideo: " + mDatas.get(position).getCategory() + "/" + mDatas.get(position).getTitle());
                        OpenActivityUtils.openPlayActivity(mActivity, mDatas, position);
                        break;
                    case R.id.item_search_history_title:
                        // setText fires the TextWatcher, so editWords already holds the history
                        // words when search runs.
                        editText.setText(mDatas.get(position).getTitle());
                        search();
                        break;
                    case R.id.item_search_history_end:
                        // More than one item means real history rows exist besides the footer. In
                        // that case the stored history is deleted and the list rebuilt with only
                        // an empty-state footer. With just the footer there is nothing to delete,
                        // and only a redraw happens.
                        if (mDatas.size() > 1) {
                            //清空历史数据
                            mPresenter.deleteAll(mActivity);
                            mDatas.clear();
                            addHistoryEnd(mDatas);
                        }
                        mAdapter.notifyDataSetChanged();
                        break;
                    case R.id.item_search_history_delete:
                        // The delete request is built from the row's id, uid, time and title,
                        // which mirror the fields saved by insertSearchHistory.
                        SearchHistoryBean searchHistoryBean = new SearchHistoryBean();
                        searchHistoryBean.setId(mDatas.get(position).getId());
                        searchHistoryBean.setUid(mDatas.get(position).getUid());
                        searchHistoryBean.setTime(mDatas.get(position).getTime());
                        searchHistoryBean.setWords(mDatas.get(position).getTitle());
                        mPresenter.deleteSearchHistory(mActivity, searchHistoryBean);
                        mDatas.remove(position);
                        // When only the footer remains after removing a row, its title is changed
                        // to the empty-history text.
                        if (mDatas.size() == 1) {
                            mDatas.get(0).setTitle("No search history");
                        }
                        mAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        // Load more is tied to this recycler. It is turned off while the first page does not fill
        // the screen.
        mAdapter.setOnLoadMoreListener(SearchActivity.this, recyclerView);
        mAdapter.disableLoadMoreIfNotFullPage();
        swipeRefreshLayout.setOnRefreshListener(this);
        moreIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the full user search with the current field text, which may differ from
                // the last searched term.
                OpenActivityUtils.openSearchUserActivity(mActivity, 1, editWords);
            }
        });
    }

    private void initData() {
        showLoading();
        getData(page);
    }

    private void getData(int mPage) {
        mPresenter.getDatas(mActivity, mHeadDatas, mDatas, mPage, searchWords);
    }

    @Override
    public void onRefresh() {
        // Load more is paused during the refresh. updateShowData turns it back on.
        mAdapter.setEnableLoadMore(false);
        swipeRefreshLayout.setRefreshing(true);
        //释放所有广告
        for (InstreamVideoAdView adView : adViews) {
            if (adView != null) {
                adView.destroy();
            }
        }
        nativeAdMap.clear();
        adViewMap.clear();
        adViews.clear();

        // Refresh searches the current field text from page 1. With a blank field it shows the
        // empty view and requests nothing.
        if (editWords != null && !editWords.trim().equals("")) {
            searchWords = editWords;
            page = 1;
            getData(page);
        } else {
            showEmptyView();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Each page is expected to hold ten items, and ad slots in mDatas count toward the size.
        // With page 1 and 7 items, 7 < 10 ends loading. With page 2 and 20 items, page 3 is
        // requested.
        if (mDatas.size() < page * 10) {
            mAdapter.loadMoreEnd();
        } else {
            // Pull-to-refresh stays off while a page loads; updateShowData or loadMoreFail turns
            // it back on.
            swipeRefreshLayout.setEnabled(false);
            page++;
            getData(page);
        }
    }

    @Override
    public void updateHistoryData(List<MultiItem> mDatas) {
        // The history list already ends with the presenter's footer item. History has no paging,
        // so load more ends at once.
        mAdapter.setNewData(mDatas);
        mAdapter.loadMoreEnd();
    }

    private void addHistoryEnd(final List<MultiItem> mDatas) {
        // Footer row for the history list. Its only caller runs it after clearing the list, so
        // there it always gets the no-data title.
        MultiItem multiItem = new MultiItem(5, 4);
        if (mDatas.size() > 0) {
            multiItem.setTitle(getString(R.string.clear_search_history));
        } else {
            multiItem.setTitle(getString(R.string.search_no_data));
        }
        mDatas.add(multiItem);
    }

    @Override
    public void updateShowData(List<SearchUserBean> mHeadDatas, List<MultiItem> mDatas) {
        // Re-enables the swipe gesture that onLoadMoreRequested turned off, and re-enables load
        // more.
        swipeRefreshLayout.setEnabled(true);
        mAdapter.setEnableLoadMore(true);
        moreIv.setVisibility(View.VISIBLE);
        headView.setVisibility(View.VISIBLE);
        headAdapter.notifyDataSetChanged();
        // If users matched but no videos did, one placeholder row is added so the grid under the
        // header is not empty.
        if (mHeadDatas.size() > 0 && mDatas.size() == 0) {
            MultiItem item = new MultiItem(6, 4);
            mDatas.add(item);
        }
        mAdapter.setNewData(mDatas);
        swipeRefreshLayout.setRefreshing(false);
        showNormalView();
        // The native ad is placed into the field list after the adapter has the new data.
        showNativeAd();
    }

    @Override
    public void getDataFail() {
        // Only the refresh spinner stops. The page counter and the visible view stay as they are.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void loadMoreCompleted() {
        mAdapter.loadMoreComplete();
    }

    @Override
    public void loadMoreEnd() {
        mAdapter.loadMoreEnd();
    }

    @Override
    public void loadMoreFail() {
        // Undoes the increment from onLoadMoreRequested, so a retry asks for the same page.
        page--;
        swipeRefreshLayout.setEnabled(true);
        mAdapter.loadMoreFail();
    }

    @Override
    public void showNormalView() {
        // The four show methods each leave exactly one of the grid, loading, empty and error views
        // visible, and each stops the refresh spinner first.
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
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void showErrorView() {
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }
}
