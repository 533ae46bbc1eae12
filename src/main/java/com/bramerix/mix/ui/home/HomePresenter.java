/*
 * Connects the home screen to the points and holiday endpoints and builds its points dialogs.
 * getIntegral and signIn send the same request, built by getPointsObservable, and differ only in
 * which view callbacks they report to; getHolidayMsg fetches the holiday theme. Each request
 * carries the stored token as a header, runs on the io scheduler, reports on the ui scheduler and
 * joins the shared CompositeDisposable. Results and errors reach the view only while it is
 * attached. The dialog methods share ruleDialog, which reads the dialog and holiday flags from
 * preferences.
 */
package com.bramerix.mix.ui.home;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.androidnetworking.error.ANError;
import com.bramerix.bed.mvp.R;
import com.bramerix.mix.data.DataManager;
import com.bramerix.mix.model.holiday.HolidayResponse;
import com.bramerix.mix.model.points.PointsResponse;
import com.bramerix.mix.ui.base.BasePresenter;
import com.bramerix.mix.util.SPUtils;
import com.bramerix.mix.utils.UrlBuilder;
import com.bramerix.mix.utils.rx.SchedulerProvider;
import com.rx2androidnetworking.Rx2AndroidNetworking;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

/**
 * Presenter of the home screen: the day's points and sign-in, the holiday theme, the points
 * dialogs and the camera button.
 */
public class HomePresenter<V extends HomeMvpView> extends BasePresenter<V> implements HomeMvpPresenter<V> {

    /**
     * The points URL is completed by appending the parameter string that UrlBuilder builds.
     */
    private static final String POINTS_URL = "https://api.app.example/api/v1/points/";
    private static final String HOLIDAY_URL = "https://api.app.example/api/v1/holiday/";

    @Inject
    public HomePresenter(DataManager dataManager, SchedulerProvider schedulerProvider,
                         CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void onCameraClick(Context context) {
        // Delegates straight to the view; getMvpView is called without an attached check, so a
        // view must be attached.
        getMvpView().openCamear(context);
    }

    /**
     * The user's counts of today's rewarded comments, follows and likes.
     */
    @Override
    public void getIntegral(AppCompatActivity activity, String uid, String type, int score, String source) {
        // The same request as signIn; only the callbacks differ, so what the server does depends
        // entirely on the type, score and source passed in.
        getCompositeDisposable().add(getPointsObservable(activity, uid, type, score, source)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(new Consumer<PointsResponse>() {
                    @Override
                    public void accept(PointsResponse response) throws Exception {
                        if (isViewAttached()) {
                            getMvpView().getPointsSuccess(response);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Every error is logged, but the failure callback and the API error
                        // handling run only while a view is attached, so an error after detach
                        // shows nothing.
                        Log.d("PointsResponse error:", throwable.toString());
                        if (isViewAttached()) {
                            getMvpView().getPointsFailed();
                            // handleError passes only ANError to handleApiError; other throwables
                            // get nothing beyond getPointsFailed.
                            handleError(throwable);
                        }
                    }
                }));
    }

    /**
     * Adds score points on the server for the daily sign-in.
     */
    @Override
    public void signIn(AppCompatActivity activity, String uid, String type, int score, String source) {
        getCompositeDisposable().add(getPointsObservable(activity, uid, type, score, source)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(new Consumer<PointsResponse>() {
                    @Override
                    public void accept(PointsResponse response) throws Exception {
                        if (isViewAttached()) {
                            getMvpView().signInSuccess();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.d("SignIn error:", throwable.toString());
                        if (isViewAttached()) {
                            getMvpView().signInFailed();
                            handleError(throwable);
                        }
                    }
                }));
    }

    @Override
    public void showRuleDialog(AppCompatActivity activity, BaseDialogBean initBean) {
        // Shown with Cancel and close both hidden, so OK is the dialog's only button.
        ruleDialog(activity, initBean).setCloseBtnVisible(false).show();
    }

    /**
     * The dialog after a sign-in or an upload; showRule adds the list of the points rules.
     */
    @Override
    public void showSigninDialog(AppCompatActivity activity, BaseDialogBean initBean, boolean showRule) {
        if (!showRule) {
            // This clears the rule list on the caller's own bean, so a later showRule call with
            // the same bean shows no rules.
            initBean.setRuleBeanList(null);
        }
        ruleDialog(activity, initBean).setCloseBtnVisible(true).show();
    }

    private RuleDialog ruleDialog(AppCompatActivity activity, BaseDialogBean bean) {
        // Each dialog is built fresh with Theme_Translucent, OK shown and Cancel hidden. The
        // holiday pictures appear only if both the "dialog" showDialog flag and the "holiday"
        // isHoliday flag are true, because RuleDialog.show checks both. No RuleClickListener is
        // set, so OK only dismisses.
        return new RuleDialog(activity, android.R.style.Theme_Translucent)
                .setBtnVisible(true).setCancelVisible(false).setOkVisible(true)
                .setOkString(activity.getString(R.string.rule_ok))
                .setShowDialog(new SPUtils(activity, "dialog").getBoolean("showDialog"))
                .setTopBtnMsg(bean.getTopBtnString(), activity.getResources().getColor(R.color.rule_dialog_text),
                        activity.getResources().getColor(R.color.rule_dialog_top_bg))
                .setFacade(new SPUtils(activity, "holiday").getBoolean("isHoliday"))
                .setAdapter(new RuleDialogAdapter(activity, bean));
    }

    @Override
    public void getHolidayMsg(AppCompatActivity activity) {
        // The token is read from preferences on the calling thread each time the request is built.
        getCompositeDisposable().add(Rx2AndroidNetworking.get(HOLIDAY_URL)
                .addHeaders("token", new SPUtils(activity, "token").getString("token"))
                .build()
                .getObjectObservable(HolidayResponse.class)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(new Consumer<HolidayResponse>() {
                    @Override
                    public void accept(HolidayResponse response) throws Exception {
                        if (isViewAttached()) {
                            getMvpView().getHolidayMsgSuccess(response);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.d("Holiday error:", throwable.toString());
                        if (isViewAttached()) {
                            getMvpView().getHolidayMsgFailed();
                            handleError(throwable);
                        }
                    }
                }));
    }

    private void handleError(Throwable throwable) {
        // Any other throwable stops here; only the log line and the view's failure callback record
        // it.
        if (throwable instanceof ANError) {
            handleApiError((ANError) throwable);
        }
    }

    private Observable<PointsResponse> getPointsObservable(AppCompatActivity activity, String uid, String action,
                                                           int score, String source) {
        // The parameter string is appended directly after POINTS_URL's trailing slash, so
        // buildPointsParams must return text that is valid in that position.
        return Rx2AndroidNetworking.get(POINTS_URL + UrlBuilder.buildPointsParams(activity, uid, action, score, source))
                .addHeaders("token", new SPUtils(activity, "token").getString("token"))
                .build()
                .getObjectObservable(PointsResponse.class);
    }
}
