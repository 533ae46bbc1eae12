/*
 * Shows the profile's current name, bio and picture from the start intent, then sends each edit
 * through EditPresenter. Tapping a row starts the nickname or bio screen, and tapping the picture
 * opens the system picker, each under its own request code; onActivityResult turns the returned
 * value into a presenter call. The presenter reports back through updateSuccess, updateFail,
 * uploadSuccess and uploadFail. Only the two success callbacks change what is on screen, and for
 * name and bio they also change the values later handed to the edit screens.
 */
package com.bramerix.mix.ui.edit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.umeng.analytics.MobclickAgent;
import com.bramerix.bed.mvp.R;
import com.bramerix.mix.ui.base.BaseActivity;
import com.bramerix.mix.ui.edit.bio.BioActivity;
import com.bramerix.mix.ui.edit.name.EditNicknameActivity;
import com.bramerix.mix.util.NetworkImageUtils;
import com.bramerix.mix.util.SPUtils;
import com.bramerix.mix.utils.TextStyleUtils;

import javax.inject.Inject;

/**
 * Edits the signed-in user's profile: the nickname and the bio come back from their own screens,
 * the picture from the system's image picker. Each change is saved on the server and shown once
 * the server has taken it.
 */
public class EditActivity extends BaseActivity implements EditMvpView {

    /**
     * Request codes for startActivityForResult; onActivityResult switches on them to tell which
     * screen returned.
     */
    public static final int REQUEST_NAME = 1;
    public static final int REQUEST_BIO = 2;
    public static final int REQUEST_PICTURE = 3;

    @BindView(R.id.activity_edit_title)
    TextView titleTv;
    @BindView(R.id.activity_edit_photo)
    ImageView photoIv;
    @BindView(R.id.activity_edit_name)
    TextView nameTv;
    @BindView(R.id.activity_edit_desc)
    TextView descTv;

    @Inject
    EditPresenter<EditMvpView> mPresenter;
    @Inject
    AppCompatActivity mActivity;

    /**
     * Read from the SPUtils store named user in setUp and sent with every save.
     */
    private String uid;
    /**
     * Holds the name and bio currently shown, replaced only after the server accepts a change, so
     * each edit screen opens with the value on screen.
     */
    private String name;
    private String bio;

    /**
     * name, bio and photo are the profile's current values, as the Me tab shows them.
     */
    public static Intent getStartIntent(Context context, String name, String bio, String photo) {
        // The extra keys here must match the ones setUp reads back.
        return new Intent(context, EditActivity.class)
                .putExtra("name", name)
                .putExtra("bio", bio)
                .putExtra("photo", photo);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        // Injection has to come before onAttach, because mPresenter is null until the component
        // fills it.
        getActivityComponent().inject(this);
        mPresenter.onAttach(this);
        // Views are bound before setUp, because setUp writes to them.
        setUnBinder(ButterKnife.bind(this));
        setUp();
    }

    @Override
    protected void setUp() {
        TextStyleUtils.setFakeBlodText(titleTv);
        uid = new SPUtils(this, "user").getString("uid");
        name = getIntent().getStringExtra("name");
        bio = getIntent().getStringExtra("bio");
        // BioActivity needs a bio to start from.
        if (bio == null) {
            bio = "";
        }
        nameTv.setText(name);
        descTv.setText(bio);
        // The picture is loaded only when its address is non-empty; otherwise the layout's own
        // image stays.
        showPhoto(getIntent().getStringExtra("photo"));
    }

    private void showPhoto(String photo) {
        if (!TextUtils.isEmpty(photo)) {
            NetworkImageUtils.loadCircle(this, photo, photoIv);
        }
    }

    @OnClick({R.id.activity_edit_back, R.id.activity_edit_photo, R.id.activity_edit_name_rl, R.id.activity_edit_desc_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_edit_back:
                finish();
                break;
            case R.id.activity_edit_photo:
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("image/*");
                startActivityForResult(pick, REQUEST_PICTURE);
                break;
            case R.id.activity_edit_name_rl:
                // The current name goes along so the nickname screen starts from it; that screen's
                // result carries the new name under the same key.
                startActivityForResult(new Intent(this, EditNicknameActivity.class).putExtra("name", name), REQUEST_NAME);
                break;
            case R.id.activity_edit_desc_rl:
                startActivityForResult(new Intent(this, BioActivity.class).putExtra("bio", bio), REQUEST_BIO);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen, or one that returns no Intent, leaves everything as it is.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_NAME:
                mPresenter.updateProfile(mActivity, uid, "name", data.getStringExtra("name"));
                break;
            case REQUEST_BIO:
                // The bio is stored on the server under the field name description, so
                // updateSuccess sees that string as its action.
                mPresenter.updateProfile(mActivity, uid, "description", data.getStringExtra("bio"));
                break;
            case REQUEST_PICTURE:
                // Only a result that carries a Uri is uploaded.
                if (data.getData() != null) {
                    mPresenter.uploadPicture(mActivity, uid, data.getData());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void updateSuccess(String action, String content) {
        // Any action other than name is taken as the bio; the only other action sent above is
        // description.
        if ("name".equals(action)) {
            name = content;
            nameTv.setText(content);
        } else {
            bio = content;
            descTv.setText(content);
        }
    }

    @Override
    public void updateFail() {
        showMessage(R.string.edit_save_fail);
    }

    @Override
    public void uploadSuccess(GetPictureData data) {
        String photo = data.getInfo().getPhoto();
        // The signed-in user's own picture, as the map screen reads it.
        new SPUtils(this, "login").putString("photoUrl", photo);
        // The new photo is shown as soon as the server returns its address.
        showPhoto(photo);
    }

    @Override
    public void uploadFail() {
        showMessage(R.string.edit_save_fail);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen comes forward, it reports a screen view to the analytics tracker
        // and resumes the Umeng session, which onPause closes.
        mTracker.setScreenName("EditActivity");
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
