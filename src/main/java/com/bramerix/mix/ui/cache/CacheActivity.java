/*
 * Screen that lists finished downloads under a header tracking one download still in progress.
 * onCreate binds the views, inflates the header, passes mDatas to the presenter's getCached and
 * shows the list. onResume calls getCaching on the presenter, and setCaching receives a list of
 * tasks: it picks the latest unfinished one, shows its progress, and binds DownLoadService so that
 * a progress listener for that task is added to the download manager. When that listener sees the
 * byte count reach the total, it reloads both the list and the header. An edit mode, toggled from
 * the title bar, lets the user check rows and delete their database records and files.
 */
package com.bramerix.mix.ui.cache;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.bramerix.mix.download.HttpDbUtil;
import com.bramerix.mix.download.interfaces.IDownloadProgress;
import com.bramerix.mix.download.models.DownLoadModel;
import com.bramerix.mix.download.models.DownloadInfo;
import com.bramerix.mix.service.DownLoadService;
import com.bramerix.mix.ui.base.BaseActivity;
import com.bramerix.mix.ui.layoutmanager.MyLinearLayoutManager;
import com.bramerix.mix.ui.playvideo.VideoDetailActivity;
import com.bramerix.mix.utils.TextStyleUtils;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

public class CacheActivity extends BaseActivity implements CacheMvpView {

    /**
     * Request code for the in-progress screen; onActivityResult reloads both lists only when that
     * screen returns RESULT_OK.
     */
    public static final int REQUEST_CACHING = 0;

    @Inject
    AppCompatActivity mActivity;
    @Inject
    CachePresenter<CacheMvpView> mPresenter;
    @BindView(R.id.activity_cache_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.title_edit_rl)
    RelativeLayout editRl;
    @BindView(R.id.title_edit)
    TextView editTv;
    @BindView(R.id.app_title)
    TextView titleTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.activity_cache_footer)
    LinearLayout deleteLl;

    @BindView(R.id.footer_delete_cancel)
    TextView cancelTv;
    @BindView(R.id.footer_delete_selectAll)
    TextView selectAllTv;
    @BindView(R.id.footer_delete_delete)
    TextView deleteTv;

    private View headView;
    /**
     * The adapter gets this same list object, and getCached is handed it every time the finished
     * list is reloaded.
     */
    private List<CacheMultiItem> mDatas = new ArrayList<>();
    private CacheAdapter mAdapter;
    private MyLinearLayoutManager layoutManager;
    private RelativeLayout cachingRl;
    private TextView cachedNum;
    private TextView cachingNum;
    private ProgressBar cachingProgress;
    private TextView cachedSpeed;
    private TextView cacheName;
    private Timer refreshTimer;
    private TimerTask refreshTimerTask;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cache);

        // Sets mActivity and mPresenter, so it must run before onAttach and before the header is
        // inflated with mActivity.
        getActivityComponent().inject(this);

        // The @BindView fields and the click handler are usable only after this line; the returned
        // unbinder goes to setUnBinder.
        setUnBinder(ButterKnife.bind(this));

        mPresenter.onAttach(CacheActivity.this);

        titleTv.setText(R.string.cache_title);
        TextStyleUtils.setFakeBlodText(titleTv);
        editRl.setVisibility(View.VISIBLE);
        // The header is inflated with no parent and later added to the adapter. Its child views
        // are looked up here by hand because they are not part of the activity layout.
        headView = LayoutInflater.from(mActivity).inflate(R.layout.layout_cache_top,null);
        cachingRl = headView.findViewById(R.id.layout_cache_caching_rl);
        cachedNum = headView.findViewById(R.id.layout_cache_cached);
        cacheName = headView.findViewById(R.id.layout_cache_name);
        cachedSpeed = headView.findViewById(R.id.layout_cache_speed);
        cachingNum = headView.findViewById(R.id.layout_cache_caching);
        cachingProgress = headView.findViewById(R.id.layout_cache_process);
        // The order matters: setListener needs the mAdapter made by initAdapter, and initData
        // attaches the adapter to the list and adds the header.
        initAdapter();
        setListener();
        initData();
    }

    @Override
    protected void onResume(){
        super.onResume();
        // Runs on every resume, so the header refreshes after returning from other screens,
        // including the in-progress one.
        initHead();
        mTracker.setScreenName("CacheActivity");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause(){
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void initHead(){
        mPresenter.getCaching();
    }

    private void setListener(){
        cachingRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CacheActivity.this,CachingActivty.class);
                // Started for a result so onActivityResult can reload the lists when it returns.
                startActivityForResult(intent,REQUEST_CACHING);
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
                        // In edit mode a tap toggles the row's check. Otherwise it opens the
                        // video on the local player, passing the local file path.
                        if(mAdapter.isEdit()){
                            mDatas.get(position).setChecked(!mDatas.get(position).isChecked());
                            mAdapter.notifyDataSetChanged();
                        }
                        else{
                            Intent intent = new Intent(CacheActivity.this,VideoDetailActivity.class);
                            CacheMultiItem item = mDatas.get(position);
                            intent.putExtra("vid",item.getInfo().getVid());
                            intent.putExtra("videoUrl",mDatas.get(position).getFilePath());
                            intent.putExtra("videoFrom","local");
                            startActivity(intent);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void initAdapter(){
        mAdapter = new CacheAdapter(CacheActivity.this,mDatas);
    }
    private void initData(){
        layoutManager = new MyLinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // getCached gets mDatas before the adapter does, and cachedNum is read from mDatas.size()
        // right after, so the count reflects whatever getCached left in the list.
        mPresenter.getCached(mDatas);
        mAdapter.setNewData(mDatas);
        recyclerView.setAdapter(mAdapter);
        // The header is added after the adapter is attached and sits above the finished rows.
        mAdapter.addHeaderView(headView);
        cachedNum.setText(getString(R.string.cache_cached, "" + mDatas.size()));
    }
    @Override
    protected void setUp() {

    }

    /**
     * One handler serves the three footer buttons and the title edit button. Each branch first
     * changes the view state and then tells the presenter which button was pressed.
     */
    @OnClick({R.id.footer_delete_delete,R.id.footer_delete_cancel,R.id.footer_delete_selectAll,R.id.title_edit_rl})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.footer_delete_cancel:
                deleteLl.setVisibility(View.GONE);
                mAdapter.setEdit(false);
                for(CacheMultiItem history : mDatas){
                    history.setChecked(false);
                }
                editTv.setText(getString(R.string.history_edit));
                // Passing the same list to setNewData redraws the rows with every check cleared.
                mAdapter.setNewData(mDatas);

                mPresenter.cancelClick();
                break;
            case R.id.footer_delete_selectAll:
                for(CacheMultiItem history : mDatas){
                    history.setChecked(true);
                }
                mAdapter.setNewData(mDatas);

                mPresenter.selectAllClick();
                break;
            case R.id.footer_delete_delete:
                try{
                    // Each checked row loses its database record and then its file. A failed file
                    // delete is caught for that row alone, so the remaining rows are still
                    // processed. The list is then rebuilt through getCached rather than by
                    // removing rows here.
                    for(int i = 0 ; i < mDatas.size() ; i ++){
                        if(mDatas.get(i).isChecked()){
                            HttpDbUtil.instance.delete(mDatas.get(i).getInfo());
                            File file = new File(mDatas.get(i).getFilePath());
                            try {
                                if (file.exists()) {
                                    file.delete();
                                }
                            }
                            catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    mPresenter.getCached(mDatas);
                    mAdapter.setNewData(mDatas);
                    cachedNum.setText(getString(R.string.cache_cached, "" + mDatas.size()));
                }catch (Exception e){
                    e.printStackTrace();
                }
                // With nothing left to delete, edit mode and the footer are switched off.
                if(mDatas.size() == 0){
                    editTv.setText(getString(R.string.history_edit));
                    mAdapter.setEdit(false);
                    deleteLl.setVisibility(View.GONE);
                }

                mPresenter.deleteClick();

                break;
            case R.id.title_edit_rl:
                // The title button toggles edit mode. Leaving it keeps the checks as they are;
                // entering it clears every check and shows the footer.
                if(mAdapter.isEdit()){
                    deleteLl.setVisibility(View.GONE);
                    mAdapter.setEdit(false);
                    editTv.setText(getString(R.string.history_edit));
                    mAdapter.notifyDataSetChanged();

                    mPresenter.okClick();
                }
                else {
                    deleteLl.setVisibility(View.VISIBLE);
                    mAdapter.setEdit(true);
                    editTv.setText(getString(R.string.history_ok));
                    for(CacheMultiItem history : mDatas){
                        history.setChecked(false);
                    }
                    mAdapter.notifyDataSetChanged();

                    mPresenter.editClick();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter drops this view before the activity is torn down, and the header's
        // service connection and progress listener go with it.
        mPresenter.onDetach();
        if (serviceConnection != null) {
            unbindService(serviceConnection);
        }
        // registeredProgress is still null if no service connection ever completed.
        DownLoadManager.getManager().removeTaskprogress(registeredProgress);
        super.onDestroy();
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
     * The task the header shows. It is reassigned only when setCaching finds an unfinished task,
     * so it carries over between calls; the service connection reads its key.
     */
    DownloadInfo info;

    @Override
    public void setCaching(List<DownloadInfo> list) {

        // An empty list resets the header. If every task in a non-empty list is finished, the
        // header is redrawn from the previous info, or left alone when there is none.
        if(list.size() > 0){
            // take the most recent task that is not finished
            for(int i = list.size() - 1 ; i >= 0 ; i --){
                DownloadInfo temp = list.get(i);
                if( temp.getState() != DownloadInfo.STATE_FINISHED){
                    info = temp;
                    break;
                }
            }
            if(null != info){
                DownLoadModel model = new DownLoadModel();
                model.setInfo(info);
                // The bar's max and position are byte counts cast to int.
                cachingProgress.setMax((int) info.getFileLength());
                cachingProgress.setProgress((int) info.getProgress());
                // Below 1 MB downloaded, progress is shown in KB, otherwise in MB; the total is
                // always in MB, each rounded to one decimal. For example, 512000 of 10485760 bytes
                // shows 500.0KB/10.0MB, and 2621440 of the same total shows 2.5MB/10.0MB.
                if(info.getProgress()/1024 < 1024){
                    cachedSpeed.setText(Double.toString(getRealNum((double)info.getProgress()/1024)) + "KB/"+Double.toString(getRealNum((double)info.getFileLength()/1024/1024)) + "MB");
                }
                else {
                    cachedSpeed.setText(Double.toString(getRealNum((double)info.getProgress()/1024/1024)) + "MB/"+Double.toString(getRealNum((double)info.getFileLength()/1024/1024)) + "MB");
                }

                // Repeats the formatting above on each callback. The listener is only built here;
                // the service connection registers it once the bind completes.
                iDownloadProgress = new IDownloadProgress() {
                    @Override
                    public void onProgress(long key, long progress, long total, boolean done) {
                        Log.d("Cach","here -- :" + progress);
                        cachingProgress.setMax((int) total);
                        cachingProgress.setProgress((int) progress);
                        double curP,curTotal;
                        if(progress/1024 < 1024){
                            curP = (double)progress/1024;
                            curTotal = (double)total/1024/1024;
                            cachedSpeed.setText(Double.toString(getRealNum(curP)) + "KB/"+Double.toString(getRealNum(curTotal)) + "MB");
                        }
                        else {
                            curP = (double)progress/1024/1024;
                            curTotal = (double)total/1024/1024;
                            cachedSpeed.setText(Double.toString(getRealNum(curP)) + "MB/"+Double.toString(getRealNum(curTotal)) + "MB");
                        }
                        // Completion is judged from the byte counts, not from the state. The total
                        // != 0 check stops a zero total, where 0 >= 0 would hold, from counting as
                        // done.
                        if(progress >= total && total != 0){
                            cachedSpeed.setText("done");
                            mPresenter.getCached(mDatas);
                            mAdapter.setNewData(mDatas);
                            cachedNum.setText(getString(R.string.cache_cached, "" + mDatas.size()));
                            // Asks for the in-progress tasks again so the header can move on to
                            // another unfinished task.
                            mPresenter.getCaching();
                        }
                    }

                    @Override
                    public void onSucess(String result) {

                    }

                    @Override
                    public void onFailed(Throwable throwable, String reason) {

                    }
                };
                // Counts every task not finished, the same rule used to pick info.
                int cachingNumTemp = 0;
                for(DownloadInfo tempdownloadInfo: list) {
                    if (tempdownloadInfo.getState() != DownloadInfo.STATE_FINISHED) {
                        cachingNumTemp++;
                    }
                }
                cachingNum.setText(getString(R.string.cache_caching, "" + cachingNumTemp));
                cacheName.setText(info.getFileName());

                // BIND_AUTO_CREATE creates the service if it is not running. The connection
                // registers iDownloadProgress under info's key, and replaces the one made before.
                Intent intent = new Intent(this,DownLoadService.class);
                // Binding hands this intent to onBind, which reads no extras; the connection takes
                // the key from info instead.
                intent.putExtra("key",info.getKey());
                // Unbinding the previous connection first keeps one binding for this activity,
                // even though setCaching runs on every resume and after each completed task.
                if (serviceConnection != null) {
                    unbindService(serviceConnection);
                }
                serviceConnection = new MyServiceConnection();
                bindService(intent,serviceConnection,BIND_AUTO_CREATE);

            }
        }
        else {
            // With no tasks at all, the header resets and the count shows 0.
            cachingProgress.setProgress(0);
            cachedSpeed.setText("");
            cachingNum.setText(getString(R.string.cache_caching, "" + list.size()));
            cacheName.setText("nothing");
        }
    }


    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data){
        if (requestCode == REQUEST_CACHING && resultCode == RESULT_OK) {

            // Same reload as when a download completes: the finished list and its count, then the
            // header.
            mPresenter.getCached(mDatas);
            mAdapter.setNewData(mDatas);
            cachedNum.setText(getString(R.string.cache_cached, "" + mDatas.size()));
            mPresenter.getCaching();

        }
    }

    /**
     * Rounds half up to one decimal: 1.25 becomes 1.3 and 500 becomes 500.0. new
     * BigDecimal(double) takes the exact binary value, so 0.15, which is stored just below, rounds
     * to 0.1.
     */
    private double getRealNum(double num){
        return new BigDecimal(num).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * The listener built by the latest setCaching; a connection registers whichever one is current
     * when it completes.
     */
    IDownloadProgress iDownloadProgress;

    /**
     * The current binding; it stays null until setCaching first binds.
     */
    private MyServiceConnection serviceConnection;

    /** The listener the last connection registered; the next one takes its place. */
    private IDownloadProgress registeredProgress;

    List<DownLoadModel> data = new ArrayList<>();

    /**
     * Adds the header's listener to the download manager once a bind completes.
     */
    private class MyServiceConnection implements ServiceConnection{

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast works only because DownLoadService runs in this process and returns its own
            // DownloadBinder.
            DownLoadService.DownloadBinder binder = (DownLoadService.DownloadBinder) service;
            // The listener from the previous connection is removed first, so only one header
            // listener stays registered.
            DownLoadManager.getManager().removeTaskprogress(registeredProgress);
            registeredProgress = iDownloadProgress;
            // Uses info and iDownloadProgress as they are when the connection arrives, not as they
            // were when bindService was called.
            binder.getService().addDownloadProgress(info.getKey(),iDownloadProgress);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }
}
