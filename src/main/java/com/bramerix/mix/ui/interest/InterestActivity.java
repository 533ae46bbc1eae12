/*
 * Lets the user pick up to three of nine interests in a three-column grid and sends the choice to
 * the server. onCreate injects dependencies, binds views, attaches the presenter, reads uid and
 * close from the intent, then fills mDatas and sets up the adapter. mDatas is shared with
 * InterestAdapter. Its checkbox callbacks update the list and turn the confirm button on or off. A
 * confirm tap joins the checked names and hands them to the presenter, which answers through
 * confirmSuccess or confirmFail.
 */
package com.bramerix.mix.ui.interest;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.umeng.analytics.MobclickAgent;
import com.bramerix.bed.mvp.R;
import com.bramerix.mix.ui.base.BaseActivity;
import com.bramerix.mix.ui.home.HomeActivity;
import com.bramerix.mix.ui.layoutmanager.MyGridLayoutManager;
import com.bramerix.mix.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class InterestActivity extends BaseActivity implements InterestMvpView{

    @Inject
    InterestPresenter<InterestMvpView> mPresenter;
    @Inject
    AppCompatActivity mActivity;
    @BindView(R.id.activity_interest_confirm)
    TextView confirmTv;
    @BindView(R.id.activity_interest_recyclerview)
    RecyclerView recyclerView;

    private InterestAdapter mAdapter;
    /**
     * The same list instance is handed to the adapter, so the checked flags changed here are what
     * the adapter binds from.
     */
    private List<InterestBean> mDatas = new ArrayList<>();

    /**
     * names, colors and imgs are parallel arrays: index i of each describes the same interest, and
     * initData reads indices 0 to 8.
     */
    private int[] names = new int[]{R.string.fun, R.string.ad, R.string.sport,
            R.string.music, R.string.game, R.string.food,
            R.string.movie, R.string.pet, R.string.creative};
    private int[] colors = new int[]{R.color.fun_text_color, R.color.ad_text_color, R.color.sport_text_color,
            R.color.music_text_color, R.color.game_text_color, R.color.food_text_color,
            R.color.movie_text_color, R.color.pet_text_color, R.color.creative_text_color};
    private int[] imgs = new int[]{R.mipmap.fun_interest, R.mipmap.ad_interest, R.mipmap.sport_interest,
                    R.mipmap.music_interest, R.mipmap.game_interest, R.mipmap.food_interest,
                    R.mipmap.movie_interest, R.mipmap.pet_interest, R.mipmap.creative_interest};
    /**
     * Reused across confirm taps; onClick empties it before rebuilding.
     */
    private StringBuffer content = new StringBuffer();
    private String uid;
    /**
     * When true, a successful confirm only finishes this screen instead of opening HomeActivity.
     */
    private boolean close;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interest);

        // Injection must come before onAttach and initData, which use mPresenter and mActivity.
        // Binding must also come before initData, which uses recyclerView.
        getActivityComponent().inject(this);

        setUnBinder(ButterKnife.bind(this));

        mPresenter.onAttach(this);

        initVar();

        initData();
    }

    private void initVar() {
        Intent intent = getIntent();
        // Without these extras, uid stays null and close stays false, so confirmSuccess skips
        // saving uid and opens HomeActivity.
        if (intent!=null){
            uid = intent.getStringExtra("uid");
            close = intent.getBooleanExtra("close",false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mTracker.setScreenName("InterestActivity");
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

    private void initData() {
        // The bound of 9 matches the length of the three arrays above; a larger bound would throw
        // ArrayIndexOutOfBoundsException.
        for (int i=0;i<9;i++){
            InterestBean interestBean = new InterestBean();
            interestBean.setName(getResources().getString(names[i]));
            interestBean.setColor(colors[i]);
            interestBean.setImage(imgs[i]);
            interestBean.setChecked(false);
            mDatas.add(interestBean);
        }
        MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(mActivity,3);
        recyclerView.setLayoutManager(gridLayoutManager);
        mAdapter = new InterestAdapter(mActivity);
        mAdapter.setmDatas(mDatas);
        mAdapter.setOnCheckedChangedListener(new OnCheckedChangedListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, ImageView imageView, boolean isChecked, int position) {
                // The count is taken before this change is stored in mDatas, so it reflects the
                // previous selection.
                int checkedNum = 0;
                for (InterestBean bean:mDatas){
                    if (bean.isChecked()){
                        checkedNum ++;
                    }
                }
                // At most three interests can be selected; once reached, only unchecking is applied
                if (checkedNum<3){
                    // Example: with two items checked, tapping a third gives checkedNum 2, so the
                    // flag is stored and the overlay shown; the recount below then yields 3.
                    mDatas.get(position).setChecked(isChecked);
                    if (isChecked) {
                        imageView.setVisibility(View.VISIBLE);
                    }else {
                        imageView.setVisibility(View.GONE);
                    }
                }else {
                    if (mDatas.get(position).isChecked()){
                        mDatas.get(position).setChecked(isChecked);
                        imageView.setVisibility(View.GONE);
                    }else {
                        // With three already checked, a tap on a fourth is reverted here. The
                        // revert fires this listener again with isChecked false and lands in this
                        // branch once more. That second setChecked(false) hits an already
                        // unchecked box, so no further event follows.
                        buttonView.setChecked(false);
                    }
                }
                // The recount after the change keeps the confirm button in step with the
                // selection: any checked item makes it clickable, none makes it gray and
                // unclickable.
                checkedNum = 0;
                for (InterestBean bean:mDatas){
                    if (bean.isChecked()){
                        checkedNum ++;
                    }
                }
                if (checkedNum>0){
                    confirmTv.setBackgroundResource(R.drawable.bg_topic_publish);
                    confirmTv.setClickable(true);
                }else {
                    confirmTv.setBackgroundResource(R.drawable.bg_topic_publish_gray);
                    confirmTv.setClickable(false);
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDetach();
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

    @OnClick({R.id.activity_interest_confirm})
    public void onClick(View view) {
        // Emptied first so a repeated tap does not append to the previous result.
        content.setLength(0);
        for (int i=0;i<mDatas.size();i++){
            Log.d("isChecked",mDatas.get(i).isChecked()+"");
            if (mDatas.get(i).isChecked()){
                // Each checked name has every '#' removed and gets a trailing comma; names 'A#'
                // and 'B' give 'A,B,'.
                content.append(mDatas.get(i).getName().replace("#","")+",");
            }
        }
        // Nothing is sent when no item is checked. Otherwise the last comma is cut, so 'A,B,'
        // becomes 'A,B'.
        if (content.length()>0){
            String s = content.toString();
            mPresenter.confirm(mActivity,uid,s.substring(0,s.length()-1));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // Closes the screen directly without calling super.
        finish();
    }

    @Override
    public void confirmSuccess() {
        // uid is written to the 'user' preferences only when it is neither null nor empty.
        if (uid != null&&!uid.equals("")){
            SPUtils spUtils = new SPUtils(mActivity,"user");
            spUtils.putString("uid",uid);
        }
        // The close extra decides whether HomeActivity is opened; this screen finishes either way.
        if (!close) {
            Intent intent = new Intent(mActivity, HomeActivity.class);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void confirmFail() {
        showMessage("confirm failed!");
    }
}
