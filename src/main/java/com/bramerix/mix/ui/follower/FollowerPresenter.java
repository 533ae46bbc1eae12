/*
 * Loads a user's follower or following list one page at a time and sends follow requests, passing
 * each outcome to the attached view. Each request is an HTTP GET Observable with a "token" header
 * read from the "token" preference file. It runs on the io scheduler, is observed on the ui
 * scheduler, and is added to the CompositeDisposable given at construction. The caller's list is
 * changed in place: page 1 clears it, later pages append to it. The view then gets the whole list
 * plus an end-or-more signal based on a page size of 10.
 */
package com.bramerix.mix.ui.follower;

import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.androidnetworking.error.ANError;
import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.bramerix.bed.mvp.R;
import com.bramerix.mix.data.DataManager;
import com.bramerix.mix.model.me.MeResponse;
import com.bramerix.mix.ui.base.BasePresenter;
import com.bramerix.mix.ui.home.BaseDialogBean;
import com.bramerix.mix.ui.home.RuleDialog;
import com.bramerix.mix.ui.home.RuleDialogAdapter;
import com.bramerix.mix.util.SPUtils;
import com.bramerix.mix.utils.UrlBuilder;
import com.bramerix.mix.utils.rx.SchedulerProvider;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import javax.inject.Inject;

/**
 * V lets one presenter serve any view type that implements FollowerMvpView.
 */
public class FollowerPresenter<V extends FollowerMvpView> extends BasePresenter<V>
        implements FollowerMvpPresenter<V> {

    /**
     * The three dependencies go straight to BasePresenter; FollowerPresenter_Factory calls this
     * constructor.
     */
    @Inject
    public FollowerPresenter(DataManager dataManager,
                             SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }


    /**
     * mDatas should be the list the view shows, because getFollowerData clears it on page 1 and
     * appends to it on every page.
     */
    @Override
    public void getData(AppCompatActivity context, List<FollowerMultiItem> mDatas, String uid, int page, String action) {
        getFollowerData(context, mDatas, uid, page, action);
    }

    /**
     * position is not sent to the server; it comes back through followSuccess so the view knows
     * which row to update.
     */
    @Override
    public void onFollowClick(AppCompatActivity context, String uid, String fuid, String action, int position) {
        follow(context, uid, fuid, action, position);
    }

    /**
     * A new dialog is built on every call; dialogBean supplies the top button text and the adapter
     * content, and the top button is black on white.
     */
    @Override
    public void showRuleDialog(AppCompatActivity context, BaseDialogBean dialogBean) {
        // The "showDialog" and "isHoliday" flags come from the "dialog" and "holiday" preference
        // files. Only the OK button shows, labelled with the exit string.
        RuleDialog ruleDialog = new RuleDialog(context, android.R.style.Theme_Translucent);
        ruleDialog.setBtnVisible(true).setCancelVisible(false).setOkVisible(true).setOkString(context.getString(R.string.exit))
                .setCloseBtnVisible(false).setShowDialog(new SPUtils(context, "dialog").getBoolean("showDialog"))
                .setTopBtnMsg(dialogBean.getTopBtnString(), context.getResources().getColor(R.color.black),
                        context.getResources().getColor(R.color.white))
                .setFacade(new SPUtils(context, "holiday").getBoolean("isHoliday"))
                .setRuleClickListener(ruleClickListener)
                .setAdapter(new RuleDialogAdapter(context, dialogBean)).show();
    }

    /**
     * One call fetches one page; the caller must increase page for load-more and pass 1 to
     * refresh.
     */
    public void getFollowerData(AppCompatActivity context, List<FollowerMultiItem> mDatas, String uid, int page, String action) {

        getCompositeDisposable().add(getFollowerObservable(context, uid, page, action)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(new Consumer<MeResponse>() {
                    @Override
                    public void accept(MeResponse response) throws Exception {
                        getMvpView().hideLoading();
                        if (!isViewAttached()) {
                            return;
                        }
                        // An empty or missing first page clears the list, shows the empty view and
                        // returns without setting load-more state.
                        if (page == 1) {
                            // The list is cleared before the emptiness check, so an empty first
                            // page also empties the list the view holds.
                            mDatas.clear();
                            //无数据 直接返回
                            if (action.equalsIgnoreCase("follower")) {
                                if (response.getData().getFollower() == null || response.getData().getFollower().size() == 0) {
                                    getMvpView().showEmptyView();
                                    return;
                                }
                            } else {
                                if (response.getData().getFollowing() == null || response.getData().getFollowing().size() == 0) {
                                    getMvpView().showEmptyView();
                                    return;
                                }
                            }
                        }
                        // Pages after the first skip the empty check, so the response must carry a
                        // non-null list here; an empty later page adds nothing and ends load-more.
                        if (action.equalsIgnoreCase("follower")) {
                            mDatas.addAll(response.getData().getFollower());
                            getMvpView().updateShowData(mDatas);
                            // Only this page's item count is passed, not the total held in mDatas.
                            getLoadResponse(response.getData().getFollower().size());
                        } else {
                            mDatas.addAll(response.getData().getFollowing());
                            getMvpView().updateShowData(mDatas);
                            getLoadResponse(response.getData().getFollowing().size());
                        }
                        Log.d("FollowResponse success:", mDatas.toString());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.d("FollowResponse error:", throwable.toString());
                        getMvpView().hideLoading();
                        getMvpView().getDataFail();
                        // A failed later page keeps the items already shown and reports only the
                        // load-more failure; a failed first page replaces the list with the error
                        // view.
                        if (page > 1) {
                            getMvpView().loadMoreFail();
                        } else {
                            getMvpView().showErrorView();
                        }
                        if (!isViewAttached()) {
                            return;
                        }
                        // Only errors raised by the networking library go to handleApiError; any
                        // other throwable only changes the view state.
                        if (throwable instanceof ANError) {
                            ANError anError = (ANError) throwable;
                            handleApiError(anError);
                        }
                    }
                }));
    }

    /**
     * The threshold matches the page size of 10 sent in getFollowerObservable. For example, 7
     * items call loadMoreEnd. Exactly 10 call loadMoreCompleted, so one more page is requested
     * even when it is the last; that page returns 0 items and then ends.
     */
    private void getLoadResponse(int size) {
        if (size < 10){
            getMvpView().loadMoreEnd();
        } else {
            getMvpView().loadMoreCompleted();
        }
    }

    private Observable<MeResponse> getFollowerObservable(AppCompatActivity context, String uid, int page, String action) {
        String baseUrl = "https://api.clipshare.example/api/v1/profile/";
        // UrlBuilder adds uid, page, the page size of 10 and action as request parameters after
        // the base path.
        String params = UrlBuilder.buildProfileParams(context, uid, page, 10, action);
        String url = baseUrl + params;
        return Rx2AndroidNetworking.get(url)
                .addHeaders("token", new SPUtils(context, "token").getString("token"))
                .build()
                .getObjectObservable(MeResponse.class);
    }

    /**
     * Uses the same scheduler and disposable pattern as getFollowerData, but it has no paging and
     * changes no list.
     */
    private void follow(AppCompatActivity context, String uid, String fuid, String action, int position) {
        getCompositeDisposable().add(getFollowObservable(context, uid, fuid, action)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(new Consumer<MeResponse>() {
                    @Override
                    public void accept(MeResponse response) throws Exception {
                        Log.d("follow success:", response.getData().getFocus() + "");
                        getMvpView().hideLoading();
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().followSuccess(position);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.d("follow error:", throwable.toString());
                        // In this error path the attach check runs before any view call.
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().hideLoading();
                        getMvpView().followFail();
                        if (throwable instanceof ANError) {
                            ANError anError = (ANError) throwable;
                            handleApiError(anError);
                        }
                    }
                }));
    }

    /**
     * The "follow" tag lets this request be cancelled by tag through the networking library.
     */
    private Observable<MeResponse> getFollowObservable(AppCompatActivity context, String uid, String fuid, String action) {
        String baseUrl = "https://api.clipshare.example/api/v1/following/";
        String params = UrlBuilder.buildFollowClickParams(context, uid, fuid, action);
        String url = baseUrl + params;
        return Rx2AndroidNetworking.get(url)
                .setTag("follow")
                .addHeaders("token", new SPUtils(context, "token").getString("token"))
                .build()
                .getObjectObservable(MeResponse.class);
    }

    private RuleDialog.RuleClickListener ruleClickListener = new RuleDialog.RuleClickListener() {
        @Override
        public void okClick() {

        }

        @Override
        public void cancelClick() {
        }
    };
}
