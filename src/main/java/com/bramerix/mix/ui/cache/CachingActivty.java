/*
 * Shows unfinished downloads in a list and lets the user select and remove them. onCreate injects
 * dependencies, binds views, attaches the presenter and then builds the list. The presenter fills
 * mDatas with one type 2 item per unfinished download, and the adapter is given that same list, so
 * later refills show up once it rebinds. The title's edit toggle shows a footer with select-all,
 * delete and cancel and switches the adapter's checkbox mode. Delete removes each checked task
 * from the download manager and rebuilds the list, and tapping a row opens the video's detail
 * screen.
 */
package com.bramerix.mix.ui.cache;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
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
import com.bramerix.mix.download.DownLoadManager;
import com.bramerix.mix.download.models.DownloadInfo;
import com.bramerix.mix.ui.base.BaseActivity;
import com.bramerix.mix.ui.layoutmanager.MyLinearLayoutManager;
import com.bramerix.mix.ui.playvideo.VideoDetailActivity;
import com.bramerix.mix.utils.TextStyleUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CachingActivty extends BaseActivity implements CacheMvpView {

    @BindView(R.id.app_title)
    TextView titleTv;

    @BindView(R.id.title_edit_rl)
    RelativeLayout editRl;

    @BindView(R.id.title_edit)
    TextView editTv;

    @BindView(R.id.activity_cache_footer)
    LinearLayout deleteLl;

    @BindView(R.id.footer_delete_selectAll)
    TextView selectAllTv;

    @BindView(R.id.footer_delete_delete)
    TextView deleteTv;

    @BindView(R.id.footer_delete_cancel)
    TextView cancelTv;

    @BindView(R.id.activity_videos_recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.activity_videos_loadingView)
    View loadingView;

    @BindView(R.id.activity_videos_errorView)
    View errorView;

    @BindView(R.id.activity_videos_emptyView)
    View emptyView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Inject
    AppCompatActivity mActivity;

    @Inject
    CachePresenter<CacheMvpView> mPresenter;
    private MyLinearLayoutManager layoutManager;
    /**
     * Shared with the adapter and the presenter: the presenter clears and refills it, and the
     * adapter removes finished items from it.
     */
    private List<CacheMultiItem> mDatas = new ArrayList<>();
    private CacheAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caching_videos);
        // Injection must come first, because onAttach, initView and initData all use injected or
        // bound fields.
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(this);
        initView();
        initData();

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_history_cb:
                        // Outside edit mode, a checkbox tap only shows a message with the
                        // position.
                        if (mAdapter.isEdit()) {
                            // Flips the item's flag and rebinds, since convert reads the checkbox
                            // state from the item.
                            mDatas.get(position).setChecked(!mDatas.get(position).isChecked());
                            mAdapter.notifyDataSetChanged();
                        } else {
                            showMessage("Item" + position);
                        }
                        break;
                    case R.id.item_download:
                        Intent intent = new Intent(CachingActivty.this, VideoDetailActivity.class);
                        // mDatas is the adapter's own list, so the click position indexes it
                        // directly.
                        CacheMultiItem item = mDatas.get(position);
                        intent.putExtra("vid", item.getInfo().getVid());
                        intent.putExtra("videoFrom", item.getInfo().getVideoFrom());
                        startActivity(intent);
                        break;
                }
            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is set before finish so the calling screen receives it.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    private void initView() {
        titleTv.setText("Caching");
        TextStyleUtils.setFakeBlodText(titleTv);
        editRl.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化数据
     */
    private void initData() {

        layoutManager = new MyLinearLayoutManager(mActivity);
        layoutManager.setOrientation(MyLinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // Filled before the adapter is built, so the first layout already has the rows.
        mPresenter.setCachingList(mDatas);
        mAdapter = new CacheAdapter(this, mDatas);
        // Passes the same list again, so mDatas and the adapter's data stay one object.
        mAdapter.setNewData(mDatas);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void setUp() {


    }

    @Override
    public void showNormalView() {

    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showErrorView() {

    }

    /**
     * One handler for four ids; each branch ends with the matching presenter hook, and all of
     * those hooks are empty in CachePresenter.
     */
    @OnClick({R.id.title_edit_rl, R.id.footer_delete_selectAll, R.id.footer_delete_delete, R.id.footer_delete_cancel})
    void edit(View view) {

        switch (view.getId()) {
            case R.id.title_edit_rl:

                // In edit mode the title button acts as OK. It hides the footer, leaves edit mode
                // and rebinds so the checkboxes hide. Check flags stay set until the next entry
                // into edit mode clears them.
                if (mAdapter.isEdit()) {
                    deleteLl.setVisibility(View.GONE);
                    mAdapter.setEdit(false);

                    editTv.setText(getString(R.string.history_edit));
                    mAdapter.notifyDataSetChanged();
                    mPresenter.okClick();
                } else {
                    deleteLl.setVisibility(View.VISIBLE);
                    mAdapter.setEdit(true);

                    editTv.setText(getString(R.string.history_ok));
                    // Each entry into edit mode starts with nothing selected.
                    for (CacheMultiItem data : mDatas) {
                        data.setChecked(false);
                    }
                    mAdapter.notifyDataSetChanged();

                    mPresenter.editClick();

                }

                break;
            case R.id.footer_delete_selectAll:
                for (CacheMultiItem data : mDatas) {
                    data.setChecked(true);
                }
                // Handing over the same list again serves here as a rebind.
                mAdapter.setNewData(mDatas);
                mPresenter.selectAllClick();
                break;
            case R.id.footer_delete_delete:
                try {
                    // The loop only removes tasks from the manager, and mDatas is rebuilt from the
                    // manager's list afterwards, so no index shifts during the loop.
                    for (int i = 0; i < mDatas.size(); i++) {
                        if (mDatas.get(i).isChecked()) {
                            DownLoadManager.getManager().removeTask(mDatas.get(i).getInfo());
                        }
                    }

                    mPresenter.setCachingList(mDatas);
                    mAdapter.setNewData(mDatas);

                } catch (Exception e) {
                    // A failure in removal or rebuild is printed, and the edit-mode exit check
                    // below still runs.
                    e.printStackTrace();
                }
                if (mDatas.size() == 0) {
                    //如果删除完item之后，一个都没有剩下，自动退出编辑状态
                    editTv.setText(getString(R.string.history_edit));
                    mAdapter.setEdit(false);
                    deleteLl.setVisibility(View.GONE);
                }
                mPresenter.deleteClick();
                break;
            case R.id.footer_delete_cancel:
                deleteLl.setVisibility(View.GONE);
                mAdapter.setEdit(false);
                for (CacheMultiItem data : mDatas) {
                    data.setChecked(false);
                }

                editTv.setText(getString(R.string.history_edit));
                mAdapter.setNewData(mDatas);
                mPresenter.cancelClick();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume reports a screen view to the inherited tracker and resumes the analytics
        // agent, and onPause pauses the agent to match.
        mTracker.setScreenName("CachingActivity");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Receives the list from the presenter's getCaching; the body does nothing with it.
     */
    @Override
    public void setCaching(List<DownloadInfo> list) {

    }
}
