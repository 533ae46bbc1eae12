/*
 * Lets the user edit a nickname received in the launching intent's "name" extra and hands the
 * trimmed result back to the caller. onCreate injects dependencies, attaches the presenter, binds
 * the views, fills the field and then installs a watcher that shows the clear icon only while the
 * field holds text. Save checks the input and returns it with RESULT_OK before finishing, while
 * cancel finishes without setting a result. onResume and onPause report the screen to two
 * analytics services, and onDestroy detaches the presenter.
 */
package com.bramerix.mix.ui.edit.name;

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

public class EditNicknameActivity extends BaseActivity implements EditNicknameMvpView {
    @BindView(R.id.activity_edit_nickname_et)
    EditText nameEt;
    @BindView(R.id.activity_edit_nickname_close)
    ImageView closeIv;
    @BindView(R.id.activity_edit_nickname_save)
    ImageView saveIv;
    @BindView(R.id.activity_edit_nickname_cancel)
    ImageView cancelBtn;
    @BindView(R.id.activity_edit_nickname_title)
    TextView titleTv;

    @Inject
    EditNicknamePresenter<EditNicknameMvpView> mPresenter;
    @Inject
    AppCompatActivity mActivity;

    /**
     * Set only in initVar from the intent; save reads the EditText, not this field.
     */
    private String name = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_nickname);

        // Must run before onAttach on the next line, because mPresenter stays null until
        // injection.
        getActivityComponent().inject(this);

        mPresenter.onAttach(this);

        // Binding has to happen before initVar and setListener, which both use the bound nameEt
        // and closeIv.
        setUnBinder(ButterKnife.bind(this));

        TextStyleUtils.setFakeBlodText(titleTv);

        // The text is filled before the watcher is added, so this first setText does not run
        // onTextChanged and the close icon starts with its layout visibility.
        initVar();

        setListener();
    }

    @Override
    protected void setUp() {

    }

    private void initVar() {
        if(getIntent()!= null) {
            name = getIntent().getStringExtra("name");
            nameEt.setText(name);
        }
    }

    private void setListener() {
        nameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change, including the clear done by the close icon, so emptying
                // the field hides that icon.
                if (s.length() > 0) {
                    closeIv.setVisibility(View.VISIBLE);
                } else {
                    closeIv.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Handles clicks from all three views; the binding class forwards each of them here.
     */
    @OnClick({R.id.activity_edit_nickname_cancel, R.id.activity_edit_nickname_save, R.id.activity_edit_nickname_close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_edit_nickname_cancel:
                finish();
                break;
            case R.id.activity_edit_nickname_save:
                // Whitespace-only input counts as empty: "   " trims to "", so the message is
                // shown and the screen stays open.
                if(nameEt.getText().toString().trim().equals("")) {
                    showMessage("Nickname can't be empty!");
                } else {
                    Intent mIntent = new Intent();
                    // The reply uses the same "name" key as the incoming extra, and the text is
                    // trimmed again, so " abc " comes back as "abc".
                    mIntent.putExtra("name", nameEt.getText().toString().trim());
                    setResult(RESULT_OK, mIntent);
                    finish();
                }
                break;
            case R.id.activity_edit_nickname_close:
                // Empties the field; the watcher then hides this close icon.
                nameEt.setText("");
                break;
        }
    }


    /**
     * These view-state callbacks are left empty because this screen has no loading, empty or error
     * state.
     */
    @Override
    public void showLoadingView() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void showNormalView() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen name is set before the hit is built so the screen view is recorded under it.
        mTracker.setScreenName("EditNicknameActivity");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        // Pairs with MobclickAgent.onPause below so each visit is counted as one resume and pause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before the activity's own teardown runs.
        mPresenter.onDetach();
        super.onDestroy();
    }
}
