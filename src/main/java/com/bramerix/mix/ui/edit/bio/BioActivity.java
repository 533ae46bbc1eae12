/*
 * Screen for editing a bio text. It starts from the "bio" string extra and shows a live count as
 * length/200. On save it returns the trimmed text under the same "bio" key with RESULT_OK.
 * onCreate sets the layout, injects fields, attaches the presenter and then binds views, so
 * initVar and setListener run only after the views exist. The presenter is detached in onDestroy
 * before the superclass teardown. The four view-state callbacks do nothing here, and each resume
 * reports a screen view to both analytics services.
 */
package com.bramerix.mix.ui.edit.bio;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.umeng.analytics.MobclickAgent;
import com.bramerix.bed.mvp.R;
import com.bramerix.mix.ui.base.BaseActivity;
import com.bramerix.mix.utils.TextStyleUtils;

import javax.inject.Inject;

public class BioActivity extends BaseActivity implements BioMvpView {
    @Inject
    BioPresenter<BioMvpView> mPresenter;

    @Inject
    AppCompatActivity mActivity;

    @BindView(R.id.activity_edit_bio_title)
    TextView titleTv;
    @BindView(R.id.activity_edit_bio_cancel)
    ImageView backBtn;
    @BindView(R.id.activity_edit_bio_save)
    ImageView saveIv;
    @BindView(R.id.activity_edit_bio_et)
    EditText bioEt;
    @BindView(R.id.activity_edit_bio_tv)
    TextView editNum;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bio);
        // Injection must come before onAttach, so that mPresenter is set when it is called.
        getActivityComponent().inject(this);
        mPresenter.onAttach(this);
        // Binding must come before initVar and setListener, because both read bioEt and editNum.
        setUnBinder(ButterKnife.bind(this));
        TextStyleUtils.setFakeBlodText(titleTv);
        initVar();
        setListener();
    }

    @Override
    protected void setUp() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen name is a fixed string, so every resume reports the same "BioActivity"
        // screen.
        mTracker.setScreenName("BioActivity");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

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

    private void initVar() {
        if (getIntent() != null) {
            // For example, an extra of "  hi " shows as "hi".
            bioEt.setText(getIntent().getStringExtra("bio").trim());
            // The count is set here because the TextWatcher is only added later in setListener and
            // never sees this setText. For "hi" it reads 2/200.
            editNum.setText(bioEt.getText().toString().length() + "/200");
        }
    }

    private void setListener() {
        bioEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s is the whole current text, so the count is its full length, not the size of
                // the edit. The 200 is only displayed, and nothing here limits input.
                editNum.setText(s.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.activity_edit_bio_cancel, R.id.activity_edit_bio_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_edit_bio_cancel:
                // Cancel finishes without calling setResult, so the caller gets Android's default
                // cancelled result and no data.
                finish();
                break;

            case R.id.activity_edit_bio_save:
                Intent intent = new Intent();
                // Trimmed again, so spaces typed at either end while editing are dropped from the
                // returned text.
                intent.putExtra("bio", bioEt.getText().toString().trim());
                setResult(RESULT_OK, intent);
                finish();
                break;

            default:
                break;
        }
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
