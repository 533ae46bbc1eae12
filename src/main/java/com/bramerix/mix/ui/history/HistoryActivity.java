/*
 * Screen that lists history items and has an edit mode for deleting several at once. The presenter
 * fills the shared mDatas on every resume and on retry taps, then calls updateDatas. In edit mode
 * the footer can cancel, select all, or delete the checked items. Deleted items move to
 * mDeleteDatas and go to the presenter, and deleteSuccess then refreshes the list. Each show*View
 * method makes exactly one of the recycler, loading, empty and error views visible.
 */
package com.bramerix.mix.ui.history;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.gms.analytics.HitBuilders;
import com.umeng.analytics.MobclickAgent;
import com.bramerix.bed.mvp.R;
import com.bramerix.mix.data.db.DBManager;
import com.bramerix.mix.ui.base.BaseActivity;
import com.bramerix.mix.ui.home.nearby.video.MultiItem;
import com.bramerix.mix.ui.layoutmanager.MyLinearLayoutManager;
import com.bramerix.mix.utils.OpenActivityUtils;
import com.bramerix.mix.utils.TextStyleUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HistoryActivity extends BaseActivity implements HistoryMvpView {

    /**
     * Used as the context for the presenter, the adapter, analytics events and opening the player.
     */
    @Inject
    AppCompatActivity mActivity;
    @Inject
    HistoryPresenter<HistoryMvpView> mPresenter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_title)
    TextView titleTv;
    @BindView(R.id.title_edit_rl)
    RelativeLayout editRl;
    @BindView(R.id.title_edit)
    TextView editTv;

    @BindView(R.id.activity_history_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.activity_history_footer)
    LinearLayout deleteLl;
    @BindView(R.id.footer_delete_cancel)
    TextView cancelTv;
    @BindView(R.id.footer_delete_selectAll)
    TextView selectAllTv;
    @BindView(R.id.footer_delete_delete)
    TextView deleteTv;
    @BindView(R.id.activity_history_loadingView)
    View loadingView;
    @BindView(R.id.activity_history_errorView)
    View errorView;
    @BindView(R.id.activity_history_emptyView)
    View emptyView;

    /**
     * The same list object goes to the adapter and to the presenter, so a change made by any of
     * them is seen by the others.
     */
    private List<MultiItem> mDatas = new ArrayList<>();
    /**
     * Holds items already removed from mDatas until the presenter confirms the delete;
     * deleteSuccess clears it.
     */
    private List<MultiItem> mDeleteDatas = new ArrayList<>();
    private HistoryAdapter mAdapter;
    private MyLinearLayoutManager layoutManager;

    @Override
    protected void setUp() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        // Injection has to happen before onAttach, and the view binding before initAdapter,
        // because both of those use the injected and bound fields.
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(this);

        titleTv.setText(R.string.history_title);
        TextStyleUtils.setFakeBlodText(titleTv);
        editRl.setVisibility(View.VISIBLE);

        // initAdapter must run before setListener and initData, which both use mAdapter.
        initAdapter();
        setListener();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume also refreshes the list after returning from the player.
        mPresenter.getHistory(mActivity, mDatas);
        mTracker.setScreenName("HistoryActivity");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void setListener() {
        // The empty view and the error view both act as retry buttons.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingView();
                mPresenter.getHistory(mActivity, mDatas);
            }
        });
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingView();
                mPresenter.getHistory(mActivity, mDatas);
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
                switch (view.getId()) {
                    case R.id.item_history:
                        // In edit mode a tap toggles that row's check; otherwise it opens the
                        // player with the whole list, starting at the tapped position.
                        if (mAdapter.isEdit()) {
                            mDatas.get(position).setChecked(mDatas.get(position).isChecked()
                                    ? false : true);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            MobclickAgent.onEvent(mActivity, "clickVideo", "clcikVideo: " + mDatas.get(position).getCategory()
                                    + "/" + mDatas.get(position).getTitle());
                            OpenActivityUtils.openPlayActivity(mActivity, mDatas, position);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void initAdapter() {
        mAdapter = new HistoryAdapter(mActivity, mDatas);
    }

    private void initData() {
        layoutManager = new MyLinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);
    }

    @OnClick({R.id.footer_delete_cancel, R.id.footer_delete_selectAll, R.id.footer_delete_delete, R.id.title_edit_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            // Leaving edit mode through cancel also unchecks every item, so old selections do not
            // show again.
            case R.id.footer_delete_cancel:
                deleteLl.setVisibility(View.GONE);
                mAdapter.setEdit(false);
                for (MultiItem multiItem : mDatas) {
                    multiItem.setChecked(false);
                }
                editTv.setText(getString(R.string.history_edit));
                mAdapter.setNewData(mDatas);
                break;
            // Checks every item but stays in edit mode; nothing is deleted until the delete button
            // is tapped.
            case R.id.footer_delete_selectAll:
                for (MultiItem multiItem : mDatas) {
                    multiItem.setChecked(true);
                }
                mAdapter.setNewData(mDatas);
                break;
            case R.id.footer_delete_delete:
                // After remove(i), the next item moves into index i, so i-- makes the loop check
                // it. For example, [A✓, B✓, C]: A is removed and i goes back to 0, then B is
                // removed, then C stays and the loop ends.
                for (int i = 0; i < mDatas.size(); i++) {
                    if (mDatas.get(i).isChecked()) {
                        mDeleteDatas.add(mDatas.get(i));
                        mDatas.remove(i);
                        i--;
                    }
                }
                // Items are taken out of mDatas before the presenter confirms, but the adapter is
                // only refreshed in deleteSuccess; with nothing checked, an empty list is sent.
                mPresenter.deleteHistory(mActivity, mDeleteDatas);
                break;
            case R.id.title_edit_rl:
                // Leaving edit mode here keeps the check flags, but entering it again clears them.
                if (mAdapter.isEdit()) {
                    deleteLl.setVisibility(View.GONE);
                    mAdapter.setEdit(false);
                    editTv.setText(getString(R.string.history_edit));
                    mAdapter.notifyDataSetChanged();
                } else {
                    deleteLl.setVisibility(View.VISIBLE);
                    mAdapter.setEdit(true);
                    editTv.setText(getString(R.string.history_ok));
                    for (MultiItem multiItem : mDatas) {
                        multiItem.setChecked(false);
                    }
                    mAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void deleteSuccess() {
        // An empty list hides the edit button, exits edit mode and shows the empty view; otherwise
        // edit mode stays on for more deletes.
        mDeleteDatas.clear();
        if (mDatas.size() == 0) {
            editTv.setText(getString(R.string.history_edit));
            editRl.setVisibility(View.INVISIBLE);
            mAdapter.setEdit(false);
            deleteLl.setVisibility(View.GONE);
            showEmptyView();
        }
        mAdapter.setNewData(mDatas);
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before the shared database instance is released, and
        // super.onDestroy runs last.
        mPresenter.onDetach();
        //顺便在这里释放数据库实例
        DBManager.deleteInstance();
        super.onDestroy();
    }

    @Override
    public void updateDatas(List<MultiItem> mDatas) {
        mAdapter.setNewData(mDatas);
        if (mDatas.size() == 0) {
            editRl.setVisibility(View.INVISIBLE);
            showEmptyView();
        } else {
            editRl.setVisibility(View.VISIBLE);
            showNormalView();
        }
    }

    @Override
    public void showNormalView() {
        recyclerView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingView() {
        recyclerView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyView() {
        recyclerView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void showErrorView() {
        recyclerView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }
}
