/*
 * Shows user search results in a grid and handles searching, paging, refresh and following.
 * onCreate injects fields, binds views, attaches the presenter, reads the uid and the intent's
 * pageFrom and searchWords, builds the FollowerAdapter, wires listeners and requests page 1. A
 * search from the button or the keyboard's search action resets page to 1, fetches and records a
 * history entry; refresh and load-more reuse getDatas with the page field. The presenter answers
 * through the SearchUserMvpView callbacks, which fill the adapter, move the page counter back on
 * failure and switch among the list, loading, empty and error views.
 */
package com.bramerix.mix.ui.search.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.gms.analytics.HitBuilders;
import com.umeng.analytics.MobclickAgent;
import com.bramerix.bed.mvp.R;
import com.bramerix.mix.data.db.SearchDBManager;
import com.bramerix.mix.model.search.SearchHistoryBean;
import com.bramerix.mix.ui.base.BaseActivity;
import com.bramerix.mix.ui.custom.CustomLoadMore;
import com.bramerix.mix.ui.follower.FollowerAdapter;
import com.bramerix.mix.ui.follower.FollowerMultiItem;
import com.bramerix.mix.ui.layoutmanager.MyGridLayoutManager;
import com.bramerix.mix.util.SPUtils;
import com.bramerix.mix.utils.OpenActivityUtils;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class SearchUserActivity extends BaseActivity implements SearchUserMvpView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.activity_search_swipe)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.activity_search_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.activity_search_edittext)
    EditText editText;
    @BindView(R.id.activity_search_search)
    ImageView searchIv;
    @BindView(R.id.activity_search_cancel)
    TextView cancelTv;
    @BindView(R.id.activity_search_loadingView)
    View loadingView;
    @BindView(R.id.activity_search_emptyView)
    View emptyView;
    @BindView(R.id.activity_search_errorView)
    View errorView;

    @Inject
    AppCompatActivity mActivity;
    @Inject
    SearchUserPresenter<SearchUserMvpView> mPresenter;
    @Inject
    MyGridLayoutManager layoutManager;

    /**
     * The list given to the adapter at construction; span sizes and click positions are read from
     * it, and onLoadMoreRequested compares its size against page * 10.
     */
    private List<FollowerMultiItem> mDatas = new ArrayList<>();
    private FollowerAdapter mAdapter;
    /**
     * Read once in initVar; follow requests send it as the acting user.
     */
    private String uid;
    private String searchWords;
    /**
     * Taken from the "pageFrom" intent extra, default 1, and passed on to FollowerAdapter.
     */
    private int pageFrom;


    /**
     * The 1-based page of the latest request: search and refresh reset it, load-more advances it
     * and loadMoreFail moves it back.
     */
    private int page = 1;

    /**
     * Order matters here. Injection comes first because initVar reads mActivity, and
     * ButterKnife.bind must precede initVar's editText.setText. The presenter is attached before
     * initData so its callbacks have a view, and initAdapter must run before setListener, which
     * configures mAdapter.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        getActivityComponent().inject(this);
        ButterKnife.bind(this);
        mPresenter.onAttach(this);
        showLoading();
        initVar();
        initAdapter();
        setListener();
        initData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        //在onResume中调用
        mTracker.setScreenName("SearchUserActivity");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        // Paired with MobclickAgent.onPause in onPause, so the two calls bracket the time this
        // screen is in front.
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

    /**
     * Reads the uid once from the SPUtils "user" store; with no intent, pageFrom stays 0 and
     * searchWords stays null.
     */
    private void initVar() {
        uid = new SPUtils(mActivity, "user").getString("uid");
        Intent intent = getIntent();
        if (intent != null) {
            pageFrom = intent.getIntExtra("pageFrom", 1);
            searchWords = intent.getStringExtra("searchWords");
            editText.setText(searchWords);
        }
    }

    /**
     * The adapter wraps mDatas and receives pageFrom; CustomLoadMore supplies the footer shown
     * while paging.
     */
    private void initAdapter() {
        mAdapter = new FollowerAdapter(mDatas, this,pageFrom);
        recyclerView.setLayoutManager(layoutManager);
        //loadMore
        mAdapter.setLoadMoreView(new CustomLoadMore());
        recyclerView.setAdapter(mAdapter);
    }

    @OnClick({R.id.activity_search_cancel, R.id.activity_search_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_search_cancel:
                finish();
                break;
            case R.id.activity_search_search:
                search();
                break;
        }
    }

    /**
     * Blank input returns before the keyboard is hidden or anything is fetched or recorded. The
     * page resets to 1 so the first result replaces the current list, and the history entry is
     * recorded after the request starts, using the same trimmed words.
     */
    private void search() {
        searchWords = editText.getText().toString().trim();
        if (searchWords.trim().equals("")) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText
                        .getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
        showLoading();
        page = 1;
        getDatas(page);
        insertSearchHistory();
    }

    //插入数据库
    private void insertSearchHistory(){
        // Stamps the entry with the current date and time as text in the default locale's medium
        // format, adds the words and the uid from SPUtils, and hands it to the presenter.
        SearchHistoryBean historyBean = new SearchHistoryBean();

        DateFormat df;
        df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM);
        historyBean.setTime(df.format(new Date()));
        historyBean.setWords(searchWords);
        historyBean.setUid(new SPUtils(mActivity, "user").getString("uid"));
        mPresenter.insertSearchHistory(mActivity, historyBean);
    }


    private void initData() {
        getDatas(page);
    }

    //从网络获取和更新 数据
    private void getDatas(int page) {
        // Every fetch passes the shared mDatas and the current searchWords; page is the page
        // field's value at call time.
        mPresenter.getData(mActivity, mDatas, page, searchWords);
    }



    /**
     * Load-more stays off for the whole refresh and is switched back on in updateShowData. The
     * blank check looks at the last submitted searchWords, not the field, so a screen opened
     * without words shows the empty view; only after the check passes is the field re-read.
     */
    @Override
    public void onRefresh() {
        mAdapter.setEnableLoadMore(false);
        if (searchWords==null||searchWords.trim().equals("")){
            showEmptyView();
            return;
        }
        searchWords = editText.getText().toString().trim();
        page = 1;
        getDatas(page);
    }

    /**
     * Detaches the presenter and releases the SearchDBManager instance through deleteInstance.
     */
    @Override
    protected void onDestroy() {
        SearchDBManager.deleteInstance();
        mPresenter.onDetach();
        SearchDBManager.deleteInstance();
        super.onDestroy();
    }

    @Override
    public void onLoadMoreRequested() {

        // A short page is treated as the last. After page 1 with 8 rows, 8 < 10 ends paging; with
        // 10 rows, page becomes 2, and 20 rows are then needed before page 3 is requested.
        if (mDatas.size() < (page * 10)) {
            mAdapter.loadMoreEnd();
            return;
        }
        // Pull-to-refresh is disabled while a page loads; updateShowData or loadMoreFail
        // re-enables it.
        swipeRefreshLayout.setEnabled(false);
        page += 1;
        getDatas(page);
    }

    //设置展示的数据
    @Override
    public void updateShowData(List<FollowerMultiItem> mDatas) {
        // The parameter shadows the field of the same name. Every item gets type 1 and span size
        // 4, which the SpanSizeLookup in setListener reads, and then the adapter's data is
        // replaced.
        swipeRefreshLayout.setEnabled(true);
        mAdapter.setEnableLoadMore(true);
        for (FollowerMultiItem item : mDatas) {
            item.setItemType(1);
            item.setSpanSize(4);
        }
        mAdapter.setNewData(mDatas);
        swipeRefreshLayout.setRefreshing(false);
        showNormalView();

    }

    @Override
    public void getDataFail() {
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
        // Undoes the increment made in onLoadMoreRequested so the next load-more asks for the same
        // page again; a failed page 3 leaves page at 2.
        page -= 1;
        swipeRefreshLayout.setEnabled(true);
        mAdapter.loadMoreFail();
    }

    @Override
    public void followSuccess(int position) {
        // Toggles the follow flag: 0 becomes 1 and any other value becomes 0. The position comes
        // from the item child click that started the follow.
        mDatas.get(position).setFocus(mDatas.get(position).getFocus() == 0 ? 1 : 0);
        mAdapter.setNewData(mDatas);

    }

    @Override
    public void followFail() {
        showMessage("Follow Failed");
    }

    /**
     * Wires keyboard search, retry taps, refresh, span sizes, item clicks and load-more; it needs
     * the mAdapter built in initAdapter.
     */
    private void setListener() {
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            // 搜索按钮回调
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 按下搜索键后 具体操作的代码 eg: 执行搜索
                    search();
                }
                // Returning false leaves the editor action unconsumed, so default handling still
                // runs after search.
                return false;
            }
        });

        // Tapping the empty or error view shows the loading view and reruns onRefresh, which falls
        // back to the empty view while no words have been submitted.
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

        swipeRefreshLayout.setOnRefreshListener(this);
        mAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // Span size comes from each row, which updateShowData sets to 4.
                return mDatas.get(position).getSpanSize();
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.item_follower_headImg:
                    case R.id.item_follower_name:
                        // Tapping the avatar or name logs an event carrying the row's name and
                        // opens the person center for that row's uid.
                        sendAnalyticsEvent("SearchUserActivity_AppClick", "SearchUserActivity_toPersoncenter"+mDatas.get(position).getName());
                        OpenActivityUtils.openPersonCenterActivity(mActivity, mDatas.get(position).getUid());
                        break;
                    case R.id.item_follower_btn:
                        //判断当前用户是否是游客权限
                        if (new SPUtils(mActivity, "user").getString("userType").equals("guest")) {
                            // Guest accounts, marked by userType "guest" in the SPUtils "user"
                            // store, send no follow request and get no feedback.
                            return;
                        }
                        showLoading();
                        sendAnalyticsEvent("SearchUserActivity_AppClick", "follow"+mDatas.get(position).getName());

                        // The request carries the current uid, the row's uid, the action
                        // "following" and the position that followSuccess later toggles.
                        mPresenter.onFollowClick(mActivity, uid, mDatas.get(position).getUid(), "following", position);

                        break;
                    default:


                }

            }
        });
        mAdapter.setOnLoadMoreListener(this, recyclerView);
        mAdapter.disableLoadMoreIfNotFullPage();
    }


    /**
     * Each of the four state methods stops the refresh spinner and leaves exactly one of the list,
     * loading, empty and error views visible.
     */
    @Override
    public void showNormalView() {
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
