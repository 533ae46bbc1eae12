/*
 * Sign-in screen built on the presenter pattern: the presenter is injected, attached in onCreate
 * and detached in onDestroy. Tapping a button hands the name and user type to the presenter, which
 * reports back through loginSuccess or loginFail. On success the uid, user type, token and photo
 * URL go into shared preferences, a first sign-in also opens the interest picker, and the screen
 * finishes with RESULT_OK.
 */
package com.bramerix.mix.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.umeng.analytics.MobclickAgent;
import com.bramerix.bed.mvp.R;
import com.bramerix.mix.model.login.LoginResponse;
import com.bramerix.mix.ui.base.BaseActivity;
import com.bramerix.mix.ui.interest.InterestActivity;
import com.bramerix.mix.util.SPUtils;

import javax.inject.Inject;

/**
 * Signs the user in (a name) or in as a guest. The server issues uid and token; they are stored
 * with the user type and the photo for the other screens. A first sign-in goes on to the interest
 * picker with the extra "close" passed on. The caller gets RESULT_OK.
 */
public class LoginActivity extends BaseActivity implements LoginMvpView {

    /**
     * Both fields are package-visible because the members injector assigns them directly.
     */
    @Inject
    LoginPresenter<LoginMvpView> mPresenter;
    @Inject
    AppCompatActivity mActivity;
    @BindView(R.id.activity_login_name_et)
    EditText nameEt;

    /**
     * Read from the launching intent and only passed on to the interest picker.
     */
    private boolean close;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Injection must come before onAttach, since mPresenter is null until then.
        getActivityComponent().inject(this);

        // Binding after setContentView lets ButterKnife find nameEt in the inflated layout.
        setUnBinder(ButterKnife.bind(this));

        mPresenter.onAttach(this);

        close = getIntent().getBooleanExtra("close", false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics screen view is sent on every resume, not only on first open.
        mTracker.setScreenName("LoginActivity");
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

    @OnClick({R.id.activity_login_sign_in, R.id.activity_login_guest})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_login_sign_in:
                String name = nameEt.getText().toString().trim();
                // The name is trimmed first, so an input of only spaces is also rejected.
                if (name.equals("")) {
                    showMessage("Name can't be empty!");
                    return;
                }
                mPresenter.login(mActivity, name, "user");
                break;
            case R.id.activity_login_guest:
                // A guest sign-in sends no name.
                mPresenter.login(mActivity, null, "guest");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void loginSuccess(LoginResponse.Data data) {
        // The four values go to three preference files: "user" holds uid and userType, "token"
        // holds the token and "login" holds photoUrl. Other screens read them by these names.
        SPUtils userUtils = new SPUtils(mActivity, "user");
        userUtils.putString("uid", data.getUid());
        userUtils.putString("userType", data.getUserType());
        new SPUtils(mActivity, "token").putString("token", data.getToken());
        new SPUtils(mActivity, "login").putString("photoUrl", data.getPhoto());
        // The interest picker opens only on the account's first sign-in; it gets the new uid and
        // the passed-on close flag.
        if (data.isFirst()) {
            Intent intent = new Intent(mActivity, InterestActivity.class);
            intent.putExtra("uid", data.getUid());
            intent.putExtra("close", close);
            startActivity(intent);
        }
        // The result is set and the screen finishes on every success, including when the interest
        // picker was started.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void loginFail(String msg) {
        showMessage(msg);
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
}
