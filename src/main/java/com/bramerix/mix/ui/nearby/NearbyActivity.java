/*
 * Screen that shows nearby users as avatar markers on a Google map, with a grid of their videos
 * below it. onCreate injects dependencies, binds views, attaches the presenter, starts the
 * asynchronous map load and reads the device location. Results come back through NearbyMvpView
 * callbacks: updateShowData replaces the markers and the grid, and the show*View methods switch
 * between the list, loading, empty and error panels. Fetches start from pull-to-refresh, retry and
 * empty-view taps, load-more and camera moves. All of them share the page counter and the
 * latitude, longitude and zoom fields, which camera moves overwrite.
 */
package com.bramerix.mix.ui.nearby;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.umeng.analytics.MobclickAgent;
import com.dorsatro.common.utils.BlurBitmap;
import com.bramerix.bed.mvp.R;
import com.bramerix.mix.model.LocationBean;
import com.bramerix.mix.ui.base.BaseActivity;
import com.bramerix.mix.ui.custom.CustomLoadMore;
import com.bramerix.mix.ui.home.nearby.video.MultiItem;
import com.bramerix.mix.ui.home.nearby.video.NearbyDialog;
import com.bramerix.mix.ui.home.nearby.video.NearbyDialogAdapter;
import com.bramerix.mix.ui.layoutmanager.MyGridLayoutManager;
import com.bramerix.mix.ui.widget.MySupportMapFragment;
import com.bramerix.mix.util.SPUtils;
import com.bramerix.mix.util.glide.GlideCircleTransform;
import com.bramerix.mix.utils.LocationUtils;
import com.bramerix.mix.utils.OpenActivityUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts as its own map-ready, refresh, load-more, camera-change and marker-click listener, so all
 * these callbacks read and write the same fields on the main thread.
 */
public class NearbyActivity extends BaseActivity implements NearbyMvpView,OnMapReadyCallback ,SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, GoogleMap.OnCameraChangeListener, GoogleMap.OnMarkerClickListener{
    /**
     * Used as the context for Glide, analytics events, dialogs and navigation.
     */
    @Inject
    AppCompatActivity mActivity;
    @Inject
    NearbyPresenter<NearbyMvpView> mPresenter;
    /**
     * Installed on the recycler in initData; the adapter's span lookup sets how many columns each
     * item takes.
     */
    @Inject
    MyGridLayoutManager layoutManager;

    @BindView(R.id.activity_nearby_appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.activity_nearby_toolbar)
    Toolbar toolbar;
    @BindView(R.id.activity_nearby_collapsing)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.activity_nearby_swipe)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.activity_nearby_errorView)
    View errorView;
    @BindView(R.id.activity_nearby_loadingView)
    View loadingView;
    @BindView(R.id.activity_nearby_emptyView)
    View emptyView;
    @BindView(R.id.activity_nearby_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.activity_nearby_list)
    ImageView listBtn;
    @BindView(R.id.activity_nearby_location)
    ImageView locationBtn;
    @BindView(R.id.btn_retry)
    Button btn_retry;



    /**
     * Set in onMapReady, and null until the asynchronous map load finishes.
     */
    private GoogleMap map;
    private MySupportMapFragment mapFragment;
    private GroundOverlay mGroundOverlay;
    private GroundOverlay mGroundOverlayRotated;
    private LocationManager locationManager;
    /**
     * Starts at 17 and is overwritten on every camera move; it is also sent with each data
     * request.
     */
    private int zoom = 17;

    /**
     * These start as the device location read in initData, then follow the camera centre after
     * each move, so requests are for the area in view.
     */
    private double longitude;
    private double latitude;
    /**
     * Fixed at the device location read in initData; onMapReady and the location button centre the
     * camera on it.
     */
    private LatLng userLatlng;
    // data init
    private List<MultiItem> mDatas = new ArrayList<>();
    /**
     * Handed to the presenter with every request, together with mDatas.
     */
    private List<LocationBean> locationBeanList = new ArrayList<>();
    private NearbyAdapter mAdapter;
    /**
     * Time in milliseconds of the last fetch started by a camera move. It starts at 0, so the
     * first move always passes the time check.
     */
    private long lastCameraFetchTime;


    /**
     * Markers for other users from the current result, removed from the map when the next result
     * arrives. The user's own marker is never added here, so it stays on the map.
     */
    private List<Marker> markerList = new ArrayList<>();
    /**
     * Raised by each result, so avatars still loading for an earlier result add no marker.
     */
    private int markerRound;
    /**
     * One-based grid page. It is reset to 1 by refresh and camera fetches, raised by load-more and
     * lowered again when load-more fails.
     */
    private int page = 1;


    /**
     * Last touch state reported by the map fragment; camera moves that happen while it is true
     * start no fetch.
     */
    private boolean isOnTouch = false;

    private List<LocationBean> totalLocUserList = new ArrayList<>();
    /**
     * Users from the latest result who have a photo and a name other than guest. The list dialog
     * shows them, and marker clicks are resolved against them.
     */
    private List<LocationBean> areaLocUserList = new ArrayList<>();


 //dialog listView
    private NearbyDialogAdapter dialogAdapter;
    /**
     * Order matters here: injection comes before binding and attaching so that mPresenter and
     * mActivity exist, binding comes before initView so the views are set, and the adapter is
     * built before setListener registers handlers on it. No fetch starts here; the first one
     * normally comes from the camera move in onMapReady, which onCameraChange reports.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby);
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(NearbyActivity.this);
        initView();
        initAdapter();
        setListener();

        initData();
    }


    @Override
    protected void onResume() {
        super.onResume();
        mTracker.setScreenName("NearbyActivity");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }
    /**
     * Left empty; all setup runs from onCreate.
     */
    @Override
    protected  void setUp(){

    }

    // init View
    private void initView() {

        // activity内容view
        toolbar.setNavigationIcon(R.mipmap.nearby_back);
        toolbar.setTitle(getString(R.string.nearby_title));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The expanded title is transparent, so the title shows only once the toolbar has
        // collapsed over the map.
        collapsingToolbarLayout.setExpandedTitleColor(getResources().getColor(R.color.transparent));
        // google map fragment view
        mapFragment = (MySupportMapFragment)getSupportFragmentManager()
                .findFragmentById(R.id.activity_nearby_map);
        // While the map is touched, the collapsing layout asks its parents not to intercept, so a
        // drag pans the map instead of scrolling the app bar. The stored flag also blocks camera
        // fetches in the middle of a gesture.
        mapFragment.setListener(new MySupportMapFragment.OnTouchListener() {
            @Override
            public void onTouch(boolean calbackValueisOnTouch) {
                isOnTouch  = calbackValueisOnTouch;
                collapsingToolbarLayout.requestDisallowInterceptTouchEvent(true);
            }
        });
        // Asynchronous; onMapReady runs later with the map instance.
        mapFragment.getMapAsync(this);
    }
    //init Adapter
    private void initAdapter(){
        // The span-size and click handlers index mDatas by adapter position, so mDatas must stay
        // in step with the adapter's items.
        mAdapter = new NearbyAdapter(mActivity,mDatas);
    }

    // Listener
    private void setListener(){
        // Tapping the empty view or the retry button shows the loading panel and refetches page 1
        // at the current coordinates.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingView();
                onRefresh();
            }
        });
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingView();
                onRefresh();
            }
        });
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The bar counts as fully collapsed once the offset reaches the total scroll
                // range. For example, an offset of -300 with a range of 300 gives the collapsed
                // back icon, and -299 keeps the map icon.
                if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()){

                    toolbar.setNavigationIcon(R.mipmap.category_back);

                }else {
                    toolbar.setNavigationIcon(R.mipmap.nearby_back);
                }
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
                switch (view.getId()){
                    // A tap on a video thumbnail logs the item's category and title to both
                    // analytics services, then opens the player with the whole list and the tapped
                    // position.
                    case R.id.item_type_left_image:
                        sendAnalyticsEvent("NearbyActivity_AppClick","toVideo"+mDatas.get(position).getCategory()+"/"+mDatas.get(position).getTitle());
                        MobclickAgent.onEvent(mActivity,"clickVideo","clcikVideo: "+mDatas.get(position).getCategory()+"/"+mDatas.get(position).getTitle());
                        OpenActivityUtils.openPlayActivity(mActivity,mDatas,position);
                        break;
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(this);
        // Each item's own span size sets its width, and updateShowData sets that size to 2 for
        // every item.
        mAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                return mDatas.get(i).getSpanSize();
            }
        });
        // Load-more is tied to this recycler, and disableLoadMoreIfNotFullPage keeps it from
        // firing when the first page does not fill the screen.
        mAdapter.setOnLoadMoreListener(this, recyclerView);
        mAdapter.disableLoadMoreIfNotFullPage();

    }

    // Data init
    private void initData(){

        mAdapter.setLoadMoreView(new CustomLoadMore());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);
        showLoading();
        // The location is looked up twice, once for each coordinate. The same values seed both the
        // request coordinates and userLatlng.
        locationManager = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
        longitude = LocationUtils.getLbs(mActivity,locationManager).getLongitude();//经度
        latitude  = LocationUtils.getLbs(mActivity,locationManager).getLatitude();//纬度
        userLatlng = new LatLng(latitude,longitude);


    }
    // 获取数据
    private void getData(final String latitude, final String longitude, final int page){
        // get network data
        mPresenter.getDatas(mActivity,zoom,latitude,longitude,locationBeanList,mDatas,page,"location");
    }

    @OnClick(R.id.activity_nearby_location)
    public  void onClick(View v){
        // Before the map is ready there is nothing to move; onMapReady centres it on the user.
        if (map == null) {
            return;
        }
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(userLatlng,zoom));
    }
    /**
     * Does nothing when the latest result had no users with photos; otherwise it opens a new
     * dialog listing them.
     */
    @OnClick(R.id.activity_nearby_list)
    public  void showList(){
        if(areaLocUserList.size() > 0) {
            dialogAdapter = new NearbyDialogAdapter(mActivity, null, areaLocUserList);
            NearbyDialog dialog = new NearbyDialog(mActivity, R.style.add_dialog);
            dialog.setmAdapter(dialogAdapter);
            dialog.show();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Both listeners are registered before the camera moves, so the move below already reaches
        // onCameraChange.
        map = googleMap;
        map.setOnCameraChangeListener(this);
        map.setOnMarkerClickListener(this);

        // The camera is centred on the user at the current zoom, and that move normally triggers
        // the first fetch. The user's own marker is then drawn from the photo URL saved in the
        // login preferences, titled MySelf.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(userLatlng,zoom));

        // marker 图标形式添加到地图上
        addMyMarker(new SPUtils(mActivity,"login").getString("photoUrl"),latitude,longitude,"MySelf",true);

        Log.d("mapready","mapReady");

        map.setContentDescription("Google Map with ground overlay.");

    }

    /**
     * Replaces the whole result. Grid items become type 2 with span 2, the previous users' markers
     * are removed, and markerRound is raised. A marker is then requested for each user who has a
     * photo and a name other than guest. Refresh and load-more, which onRefresh or
     * onLoadMoreRequested turned off, are turned back on here.
     */
    @Override
    public void updateShowData(List<LocationBean> locationBeans, List<MultiItem> mData) {
        swipeRefreshLayout.setEnabled(true);
        mAdapter.setEnableLoadMore(true);
        for (MultiItem multiItem : mData) {
            multiItem.setItemType(2);
            multiItem.setSpanSize(2);
        }
        areaLocUserList.clear();
        for(Marker marker: markerList){
            marker.remove();
        }
        markerList.clear();
        // Raised before the new markers are requested, so each new request captures the new round.
        markerRound++;
        for(int i= 0; i < locationBeans.size();i++){
            LocationBean bean = locationBeans.get(i);
            String name = bean.getName();
            // Users without a photo, or named guest, stay in the grid data but get neither a
            // marker nor a list entry. Their coordinates arrive as strings, and a value
            // Double.parseDouble cannot read throws NumberFormatException out of this method.
            if (bean.getPhoto() != null && !bean.getPhoto().equals("") && !bean.getName().equals("guest")){
                // 根据条件对地图添加marker
                areaLocUserList.add(bean);
                addMyMarker(bean.getPhoto(),Double.parseDouble(bean.getLatitude()),Double.parseDouble(bean.getLongitude()),bean.getName(),false);
            }
        }
        swipeRefreshLayout.setRefreshing(false);
        // setNewData replaces the items rather than appending them, so a load-more result must
        // already contain the earlier pages if the grid is to keep them.
        mAdapter.setNewData(mData);
        showNormalView();
    }

    private void addLocaUserList(List<LocationBean> totalLocUserList, List<LocationBean> addList){
    }

    // 加载头像并缩放为圆形 marker 添加到地图上
    private void addMyMarker(String url, final double latitude,final double longitude, final String title,final boolean myself){
        // Loading is asynchronous. A marker appears only when the image arrives, and only if no
        // newer result came first; this target does not handle a failed load.
        final int round = markerRound;
        // The avatar is cropped to a circle, and the default head image stands in if the load
        // fails.
        Glide.with(mActivity).load(url).transform(new GlideCircleTransform(mActivity)).error(R.mipmap.default_head).dontAnimate().into(new SimpleTarget<GlideDrawable>() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            public void onResourceReady(GlideDrawable resource,  GlideAnimation<? super GlideDrawable> glideAnimation) {
                // getDrawable.getCurrent 获取drawable，再转bitmap
                Drawable d = resource.getCurrent();
                Bitmap bitmap = BlurBitmap.drawableToBitmap(d);
                // 60*2 gives a 120 by 120 pixel marker icon.
                Bitmap newbm = BlurBitmap.getResizedBitmap(bitmap,60*2,60*2);
                // Only other users' markers are checked against the round and kept in markerList;
                // the user's own marker is added without that check and is never removed.
                if(!myself) {
                    if (round != markerRound) {
                        return;
                    }
                    markerList.add(map.addMarker(new MarkerOptions()
                            .position(new LatLng(latitude, longitude))
                            .icon(BitmapDescriptorFactory.fromBitmap(newbm))
                            .title(title)));
                }else {
                    map.addMarker(new MarkerOptions()
                            .position(new LatLng(latitude, longitude))
                            .icon(BitmapDescriptorFactory.fromBitmap(newbm))
                            .title(title));
                }
                Log.d("NearItemL","width -- : "+newbm.getWidth());
                Log.d("NearItemL","height -- : "+newbm.getHeight());

            }
        });
    }
    @Override
    protected void onDestroy() {
        // Detaches the presenter before the base class tears the activity down.
        mPresenter.onDetach();
        super.onDestroy();

    }

    /**
     * Only stops the refresh spinner; the visible panel and the page number stay as they were.
     */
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

    /**
     * Undoes the page++ from onLoadMoreRequested so that the next attempt asks for the same page.
     * For example, if page 3 fails, page goes back to 2 and the retry raises it to 3 again.
     */
    @Override
    public void loadMoreFail() {

        page--;
        swipeRefreshLayout.setEnabled(true);

        mAdapter.loadMoreFail();
    }

    /**
     * On page 1 the app bar is expanded so the map comes back into view; later pages leave the
     * scroll position alone.
     */
    @Override
    public void showNormalView() {
        if (page == 1) {
            appBarLayout.setExpanded(true);
        }
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
    }

    /**
     * Each of the four panel methods shows exactly one of the list, loading, empty and error
     * views, hides the other three and stops the refresh spinner.
     */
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




    /**
     * Load-more is turned off while page 1 is fetched, and updateShowData turns it back on. The
     * coordinates are sent as decimal strings built by string concatenation.
     */
    @Override
    public void onRefresh() {
        mAdapter.setEnableLoadMore(false);
        page = 1;
        getData(latitude +"",longitude + "",page);

    }

    /**
     * The size of mDatas is taken as the count of loaded items, so fewer than page*10 means the
     * last page came back short. For example, on page 2 with 15 items, 15 is less than 20 and
     * loading ends; with 20 items, page becomes 3 and that page is requested.
     */
    @Override
    public void onLoadMoreRequested() {
        // 每页 10 条，不足一页说明没有更多数据
        if (mDatas.size() < page * 10) {
            mAdapter.loadMoreEnd();
        } else {
            // Pull-to-refresh stays off while a page loads; updateShowData or loadMoreFail turns
            // it back on.
            swipeRefreshLayout.setEnabled(false);
            page++;
            getData(latitude +"",longitude + "",page);

        }
    }

    /**
     * Every camera move updates the request coordinates and the zoom, even when no fetch follows.
     * Page 1 is fetched only if more than 2000 ms have passed since the last camera fetch and the
     * map is not being touched. For example, moves at 10.0 s, 11.5 s and 12.5 s fetch at 10.0 s
     * and 12.5 s. A skipped move queues nothing; the next move that qualifies fetches for wherever
     * the camera is by then.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

        Log.d("cameraPosition:",cameraPosition.target.latitude + "    "+cameraPosition.target.longitude);
        // 地图改变需要刷新变化地图
        latitude = cameraPosition.target.latitude;
        longitude = cameraPosition.target.longitude;
        // The zoom is truncated, so 16.8 becomes 16.
        zoom = (int)cameraPosition.zoom;
            if ((System.currentTimeMillis() - lastCameraFetchTime)> (2000)) {
                if (!isOnTouch){
                    // 如果在移动中 不做处理
                    lastCameraFetchTime = System.currentTimeMillis();
                    page = 1;
                    getData(latitude +"",longitude + "",page);

                }
            }



    }
    /**
     * The title match ignores case, and the first user with that name wins, so two users with the
     * same name both open the first one's page. The user's own marker, titled MySelf, matches only
     * a user with that name.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {

        // Markers arrive in image-load order, so the user is looked up by name, not by index.
        for(int i = 0; i < areaLocUserList.size();i++) {
            if (marker.getTitle().equalsIgnoreCase(areaLocUserList.get(i).getName())){
                sendAnalyticsEvent("NearbyActivity_AppClick","toPersoncenter"+areaLocUserList.get(i).getName());
                MobclickAgent.onEvent(mActivity,"toPersoncenter","toPersoncenter: "+areaLocUserList.get(i).getName());
                OpenActivityUtils.openPersonCenterActivity(mActivity,areaLocUserList.get(i).getUid());
                break;
            }

        }

        // Returning false keeps the map's default marker handling, which centres the camera on the
        // marker and shows its info window.
        return false;
    }

}
