/*
 * Shows one topic's items in a paged grid under a header with the topic's image and description,
 * with pull-to-refresh and load-more. The topic id, title, description and image URL come from the
 * launching intent. The injected presenter fetches pages and reports back through the TopMvpView
 * callbacks, which update the adapter and switch between the loading, empty, error and normal
 * views. The page counter is shared by refresh, load-more and the load-more failure callback,
 * which rolls it back. After a successful upload result, the activity also raises today's upload
 * count in the points database and may show a dialog.
 */
package com.bramerix.mix.ui.topic;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.gms.analytics.HitBuilders;
import com.umeng.analytics.MobclickAgent;
import com.bramerix.bed.mvp.R;
import com.bramerix.mix.data.db.PointsDBManager;
import com.bramerix.mix.model.points.PointsBean;
import com.bramerix.mix.ui.base.BaseActivity;
import com.bramerix.mix.ui.custom.CustomLoadMore;
import com.bramerix.mix.ui.home.RuleDialog;
import com.bramerix.mix.ui.home.nearby.video.MultiItem;
import com.bramerix.mix.ui.layoutmanager.MyGridLayoutManager;
import com.bramerix.mix.util.NetworkImageUtils;
import com.bramerix.mix.util.SPUtils;
import com.bramerix.mix.util.SizeUtils;
import com.bramerix.mix.utils.OpenActivityUtils;
import com.bramerix.mix.utils.TextStyleUtils;
import com.bramerix.mix.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class TopicActivity extends BaseActivity implements TopMvpView,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Request code that onActivityResult checks to treat a returned RESULT_OK as a finished
     * upload.
     */
    public static final int UPLOAD_REQUEST_CODE = 2;

    @Inject
    TopicPresenter<TopMvpView> mPresenter;

    @BindView(R.id.activity_topic_back)
    ImageView backIv;

    @BindView(R.id.title_edit_rl)
    RelativeLayout editRl;

    @BindView(R.id.app_title)
    TextView titleTv;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.activity_topic_loadingView)
    View loadingView;

    @BindView(R.id.activity_topic_emptyView)
    View emptyView;

    @BindView(R.id.activity_topic_errorView)
    View errorView;

    @BindView(R.id.activity_topic_recyclerview)
    RecyclerView recyclerView;

    /**
     * Created in initAdapter over mDatas; it must exist before setListener runs, because
     * setListener registers listeners on it.
     */
    private TopicAdapter mAdapter;

    @BindView(R.id.activity_topic_swipe)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * The list the adapter is built on and that getDatas hands to the presenter;
     * onLoadMoreRequested reads its size to decide whether another page exists.
     */
    private List<MultiItem> mDatas = new ArrayList<>();

    //分页页数
    private int page = 1;

    /**
     * Inflated without a parent in initViews and added as the adapter's header, so the background
     * image and description scroll with the list.
     */
    private View headerView;

    private ImageView bgImageIv;
    private TextView descTv;
    private TextView publishBtn;

    // data
    private String title;
    /**
     * Set to -1 when the intent carries no "tid" extra.
     */
    private int tid;
    private String desc;
    private String bg_url;

    @Inject
    AppCompatActivity mActivity;

    @Inject
    MyGridLayoutManager gridLayoutManager;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic);
        // Injection has to come before onAttach, since mPresenter is only set by it.
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(this);
        showLoading();
        // Order matters: initVar fills title and bg_url used by initViews, initViews creates
        // headerView that initAdapter attaches, initAdapter creates mAdapter that setListener
        // needs, and initData last attaches the adapter and asks for page 1.
        initVar();
        initViews();
        initAdapter();
        setListener();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports a screen view to the analytics tracker on every resume.
        mTracker.setScreenName("TopicActivity");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        // Paired with the MobclickAgent.onPause call in onPause so Umeng can measure the time
        // spent on this screen.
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

    private void initVar(){
        Intent it = getIntent();
        if(it != null){
            title = it.getStringExtra("title");
            tid = it.getIntExtra("tid",-1);
            desc = it.getStringExtra("desc");
            bg_url = it.getStringExtra("photo");
        }
    }

    private void initViews(){
        headerView = LayoutInflater.from(mActivity).inflate(R.layout.header_topic, null, false);
        bgImageIv = headerView.findViewById(R.id.head_topic_bgImage);
        descTv = headerView.findViewById(R.id.head_topic_desc);
        publishBtn = headerView.findViewById(R.id.head_topic_publish);

        titleTv.setText(title);
        // INVISIBLE rather than GONE, so the edit area still takes up its layout space.
        editRl.setVisibility(View.INVISIBLE);
        TextStyleUtils.setFakeBlodText(titleTv);

        NetworkImageUtils.loadNormal(this,bg_url,bgImageIv);
    }

    private void setListener(){
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying from the empty or error view shows the loading view, then reloads from
                // page 1.
                showLoadingView();
                onRefresh();
            }
        });
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingView();
                onRefresh();
            }
        });
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        publishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter registers child clicks only on the item image, so that is the one
                // case handled.
                switch (view.getId()) {
                    case R.id.item_type_left_image:
                        // The event label is "toVideo" followed by the clicked item's category,
                        // "/" and title.
                        sendAnalyticsEvent("TopActivity_AppClick","toVideo" + mDatas.get(position).getCategory() + "/" + mDatas.get(position).getTitle());
                        // Passes the whole list and the clicked position, so the player can start
                        // at that item.
                        OpenActivityUtils.openPlayActivity(mActivity,mDatas,position);
                        break;
                }
            }
        });

        mAdapter.setOnLoadMoreListener(this, recyclerView);

        swipeRefreshLayout.setOnRefreshListener(this);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Net vertical scroll since the listener was added; upward scrolls give a negative dy
            // and lower it.
            private int totalDy = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                totalDy += dy;
                Log.d("------>totalDy:",""+totalDy);
                // 滑动距离超过阈值时显示工具栏
                if(totalDy >= SizeUtils.dp2px(mActivity,100.0F)){
                    toolbar.setVisibility(View.VISIBLE);
                }else{
                    toolbar.setVisibility(View.GONE);
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for UPLOAD_REQUEST_CODE counts as an upload.
        if (requestCode == UPLOAD_REQUEST_CODE && resultCode == RESULT_OK) {
            showMessage(getString(R.string.upload_success));
            // Each getPointBean call reads today's record again. With 4 uploads recorded, the
            // count becomes 5 and the dialog shows; once it is 5, nothing is added or shown.
            if (getPointBean().getCurrentUploadNum() < 5) {
                if (getPointBean().getCurrentUploadNum() < 5) {
                    PointsBean bean = getPointBean();
                    bean.setCurrentUploadNum(bean.getCurrentUploadNum() + 1);
                    // Writes the raised count back so the next lookup sees it.
                    PointsDBManager.getInstance(mActivity).updatePointsBean(bean);
                    // The dialog is built from the upload-success text and the value 15, with
                    // showPoint set to false.
                    mPresenter.showSigninDialog(mActivity, RuleDialog.getDialogBean(getString(R.string.dialog_rule_upload_succefully), 15), false);
                }
            }
        }
    }
    /**
     * Looks up today's points record for the uid saved under "user". If none exists, it creates
     * and inserts one with daily limits of 15 comments, follows and likes and 5 shares and
     * uploads, so a non-null record is always returned.
     */
    private PointsBean getPointBean() {
        PointsBean pointsBean;
        pointsBean = PointsDBManager.getInstance(mActivity).queryPointsBean(new SPUtils(mActivity, "user").getString("uid"), TimeUtils.getToday());
        if(pointsBean == null){
            pointsBean = new PointsBean();
            pointsBean.setTime(TimeUtils.getToday());
            pointsBean.setUid(new SPUtils(mActivity, "user").getString("uid"));
            pointsBean.setMaxCommentNum(15);
            pointsBean.setMaxFollowNum(15);
            pointsBean.setMaxLikeNum(15);
            pointsBean.setMaxShareNum(5);
            pointsBean.setMaxUploadNum(5);
            PointsDBManager.getInstance(mActivity).insertPointsBean(pointsBean);
        }
        return pointsBean;
    }


    @OnClick(R.id.activity_topic_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_person_center_back:
                finish();
                break;
        }
    }


    private void initAdapter(){
        // The adapter gets mDatas as its initial list.
        mAdapter = new TopicAdapter(mActivity, mDatas);
        mAdapter.addHeaderView(headerView);
        mAdapter.setLoadMoreView(new CustomLoadMore());
        recyclerView.setLayoutManager(gridLayoutManager);
        // Each position's span comes from its item; updateDatas sets the span to 2 for every item
        // it receives.
        mAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return mDatas.get(position).getSpanSize();
            }
        });
    }
    private void initData() {
        descTv.setText(desc);
        // The adapter is attached only here, after the header and listeners are in place; page 1
        // is then requested.
        recyclerView.setAdapter(mAdapter);
        getDatas(page);
    }


    /**
     * 获取数据
     *
     * @param page
     */
    private void getDatas(int page) {
        // The presenter also receives the current list, and tid selects the topic.
        mPresenter.getDatas(mActivity,mDatas,page,tid);
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter from this view before the activity is torn down.
        mPresenter.onDetach();
        super.onDestroy();
    }


    @Override
    public void onRefresh() {
        // Load-more is turned off during a refresh so a page request cannot overlap it;
        // updateDatas turns it back on.
        mAdapter.setEnableLoadMore(false);
        page = 1;
        getDatas(page);
    }

    @Override
    public void onLoadMoreRequested() {
        // The check counts on 10 items per page. On page 2 with 17 items, 17 < 20, so load-more
        // ends; with 20 items, page 3 is requested.
        if (mDatas.size() < page * 10) {
            mAdapter.loadMoreEnd();
        } else {
            // Pull-to-refresh is off while a next page loads; updateDatas or loadMoreFail turns it
            // back on.
            swipeRefreshLayout.setEnabled(false);
            page++;
            getDatas(page);
        }
    }

    @Override
    public void getDataFail() {
        // Only stops the refresh spinner; whichever of the loading, empty, error or list views is
        // showing stays as it was.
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
        // Undoes the page++ from onLoadMoreRequested, so the next load-more asks for the same page
        // again. Refresh is re-enabled here because no updateDatas call follows a failure.
        page--;
        swipeRefreshLayout.setEnabled(true);
        mAdapter.loadMoreFail();
    }

    @Override
    public void updateDatas(List<MultiItem> datas) {
        swipeRefreshLayout.setEnabled(true);
        mAdapter.setEnableLoadMore(true);
        for (MultiItem item :
                datas) {
            // Every item is forced to type 2, the grid layout TopicAdapter registers, and to a
            // span of 2.
            item.setItemType(2);
            item.setSpanSize(2);
        }
        // Replaces the adapter's content with the received list instead of appending to it.
        mAdapter.setNewData(datas);
        swipeRefreshLayout.setRefreshing(false);
        showNormalView();
    }


    @Override
    public void showNormalView() {
        // Each of the four show methods stops the refresh spinner and leaves exactly one of the
        // list, loading, empty and error views visible.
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
