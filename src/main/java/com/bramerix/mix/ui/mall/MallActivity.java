/*
 * onCreate injects the activity's dependencies, attaches the presenter, binds the views and then
 * calls setUp, which styles the toolbar and starts loading the mall page. onResume and onPause
 * report the screen to Google Analytics and Umeng, and onDestroy detaches the presenter.
 */
package com.bramerix.mix.ui.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.HitBuilders;
import com.umeng.analytics.MobclickAgent;
import com.bramerix.bed.mvp.R;
import com.bramerix.mix.ui.base.BaseActivity;
import com.bramerix.mix.utils.TextStyleUtils;

import javax.inject.Inject;

/**
 * The mall: a web page shown in a ProgressWebView under the toolbar. The toolbar's back arrow
 * leaves the screen.
 */
public class MallActivity extends BaseActivity implements MallMvpView {

    /**
     * Loaded in setUp, so it is requested again on every onCreate.
     */
    static final String MALL_URL = "http://api.app.example/mall/";

    @BindView(R.id.activity_mall_webview)
    ProgressWebView webView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_edit_rl)
    RelativeLayout searchRl;
    @BindView(R.id.app_title)
    TextView titleTv;

    @Inject
    MallPresenter<MallMvpView> mPresenter;
    @Inject
    AppCompatActivity mActivity;

    /**
     * The intent carries no extras.
     */
    public static Intent getStartIntent(Context context) {
        return new Intent(context, MallActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall);
        // Must come before onAttach, because mPresenter is only set by this injection.
        getActivityComponent().inject(this);
        mPresenter.onAttach(this);
        // bind needs the content set by setContentView and must run before setUp, which uses the
        // bound views.
        setUnBinder(ButterKnife.bind(this));
        setUp();
    }

    @Override
    protected void setUp() {
        titleTv.setText(R.string.mall_title);
        TextStyleUtils.setFakeBlodText(titleTv);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Links and redirects open inside the page rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(MALL_URL);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen name is set on the tracker before the hit, so the screen view is recorded
        // under "MallActivity".
        mTracker.setScreenName("MallActivity");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        // Paired with MobclickAgent.onPause below; Umeng's session statistics need both calls.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void showNormalView() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showErrorView() {

    }
}
