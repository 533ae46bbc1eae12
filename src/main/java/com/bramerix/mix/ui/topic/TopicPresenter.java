/*
 * Fetches a topic's videos from the server ten at a time and fills them into a list owned by the
 * screen; it also builds the points dialogs. The request is added to the presenter's
 * CompositeDisposable, runs on the IO scheduler and reports on the UI scheduler. Results are
 * dropped when no view is attached. showRuleDialog opens the same dialog as showSigninDialog, with
 * the points badge always on.
 */
package com.bramerix.mix.ui.topic;

import android.support.v7.app.AppCompatActivity;

import com.androidnetworking.error.ANError;
import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.bramerix.bed.mvp.R;
import com.bramerix.mix.data.DataManager;
import com.bramerix.mix.model.topuser.TopUserResponse;
import com.bramerix.mix.ui.base.BasePresenter;
import com.bramerix.mix.ui.home.BaseDialogBean;
import com.bramerix.mix.ui.home.RuleDialog;
import com.bramerix.mix.ui.home.RuleDialogAdapter;
import com.bramerix.mix.ui.home.nearby.video.MultiItem;
import com.bramerix.mix.util.SPUtils;
import com.bramerix.mix.utils.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import javax.inject.Inject;

/**
 * Presenter of a topic: the topic's videos, newest first, ten per page, filled into the screen's
 * list (page 1 replaces it), and the points dialogs.
 */
public class TopicPresenter<V extends TopMvpView> extends BasePresenter<V> implements TopicMvpPresenter<V> {

    /**
     * Takes the same three dependencies as BasePresenter; TopicPresenter_Factory creates the
     * instances.
     */
    @Inject
    public TopicPresenter(DataManager dataManager,
                          SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void getDatas(AppCompatActivity activity, final List<MultiItem> datas, final int page, int tid) {
        // tid and page are joined into the query as given. The size sent, 10, matches the
        // threshold that ends paging below.
        String url = "https://api.clipshare.example/api/v1/topic/?tid=" + tid + "&page=" + page + "&size=10";
        getCompositeDisposable().add(Rx2AndroidNetworking.get(url)
                .setTag("topic")
                .addHeaders("token", new SPUtils(activity, "token").getString("token"))
                .build()
                .getObjectObservable(TopUserResponse.class)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(new Consumer<TopUserResponse>() {
                    @Override
                    public void accept(TopUserResponse response) throws Exception {
                        // The view may have detached while the request ran on the IO scheduler;
                        // the early return keeps getMvpView from being used without a view.
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().hideLoading();
                        List<MultiItem> videos = response.getData().getVideo();
                        // Page 1 clears datas so a refresh replaces the list. An empty first page
                        // shows the empty view and returns with datas empty, without updateDatas
                        // or a load-more callback.
                        if (page == 1) {
                            datas.clear();
                            if (videos.size() == 0) {
                                getMvpView().showEmptyView();
                                return;
                            }
                        }
                        // The server's items are appended directly. For example, 10 videos and
                        // then 4 leave 14 items, and the second page calls loadMoreEnd.
                        datas.addAll(videos);
                        getMvpView().updateDatas(datas);
                        if (videos.size() < 10) {
                            getMvpView().loadMoreEnd();
                        } else {
                            getMvpView().loadMoreCompleted();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().hideLoading();
                        // getDataFail runs for every failure. A failed first page shows the full
                        // error view; a failed later page fails only the footer, so the items
                        // already loaded stay.
                        getMvpView().getDataFail();
                        if (page > 1) {
                            getMvpView().loadMoreFail();
                        } else {
                            getMvpView().showErrorView();
                        }
                        if (throwable instanceof ANError) {
                            handleApiError((ANError) throwable);
                        }
                    }
                }));
    }

    /**
     * The points dialog for a reward; showPoint shows the "+points" badge over the rules.
     */
    @Override
    public void showSigninDialog(AppCompatActivity activity, BaseDialogBean dialogBean, boolean showPoint) {
        // Theme_Translucent gives the dialog window a see-through background, so the screen behind
        // it stays visible.
        RuleDialog ruleDialog = new RuleDialog(activity, android.R.style.Theme_Translucent);
        // Only the OK button is shown, labelled with the exit string. The showDialog and isHoliday
        // flags are read from preferences on each call, so changes take effect the next time the
        // dialog opens. With showPoint false, the top badge text is null.
        ruleDialog.setBtnVisible(true).setCancelVisible(false).setOkVisible(true).setOkString(activity.getString(R.string.exit))
                .setCloseBtnVisible(false).setShowDialog(new SPUtils(activity, "dialog").getBoolean("showDialog"))
                .setTopBtnMsg(showPoint ? dialogBean.getTopBtnString() : null, activity.getResources().getColor(R.color.black),
                        activity.getResources().getColor(R.color.white))
                .setFacade(new SPUtils(activity, "holiday").getBoolean("isHoliday"))
                .setRuleClickListener(ruleClickListener)
                .setAdapter(new RuleDialogAdapter(activity, dialogBean)).show();
    }

    @Override
    public void showRuleDialog(AppCompatActivity activity, BaseDialogBean dialogBean) {
        showSigninDialog(activity, dialogBean, true);
    }

    /**
     * Both callbacks are empty, so OK and cancel add nothing to RuleDialog's own handling.
     */
    private RuleDialog.RuleClickListener ruleClickListener = new RuleDialog.RuleClickListener() {
        @Override
        public void okClick() {
        }

        @Override
        public void cancelClick() {
        }
    };
}
