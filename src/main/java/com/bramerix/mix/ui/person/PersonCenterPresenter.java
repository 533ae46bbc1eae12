/*
 * Sends the person page's GET requests and turns each answer into calls on the attached view.
 * getDatas and getVideos share getProfileObservable and differ only in the action word and the
 * page put into the profile query. onFollowClick builds its own following request, and each
 * request sends the token saved under "token" in shared preferences as a header. Every
 * subscription runs the request on the io scheduler, delivers on the ui scheduler and is added to
 * the presenter's composite disposable. Each callback checks that a view is still attached, hides
 * loading and reports success or failure, and only then hands a network error to handleApiError.
 */
package com.bramerix.mix.ui.person;

import android.support.v7.app.AppCompatActivity;

import com.androidnetworking.error.ANError;
import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.bramerix.bed.mvp.R;
import com.bramerix.mix.data.DataManager;
import com.bramerix.mix.model.me.MeResponse;
import com.bramerix.mix.ui.base.BasePresenter;
import com.bramerix.mix.ui.home.BaseDialogBean;
import com.bramerix.mix.ui.home.RuleDialog;
import com.bramerix.mix.ui.home.RuleDialogAdapter;
import com.bramerix.mix.ui.home.nearby.video.MultiItem;
import com.bramerix.mix.util.SPUtils;
import com.bramerix.mix.utils.UrlBuilder;
import com.bramerix.mix.utils.rx.SchedulerProvider;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import javax.inject.Inject;

/**
 * Presenter of a person's page: the profile card of fuid as the signed-in user sees it (the
 * token says who asks), fuid's videos ten per page, and follow clicks. The requests carry the tags
 * "user", "video" and "follow" that the screen cancels.
 */
public class PersonCenterPresenter<V extends PersonCenterMvpView> extends BasePresenter<V> {

    /**
     * Root that every request path is appended to: profile/ for the card and the videos,
     * following/ for follow clicks.
     */
    private static final String BASE_URL = "https://api.clipshare.example/api/v1/";

    /**
     * Dagger builds the presenter through this constructor, and all three dependencies are handed
     * to BasePresenter unchanged.
     */
    @Inject
    public PersonCenterPresenter(DataManager dataManager,
                                 SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    /**
     * The profile card of fuid: updateShowData, or getDataFail.
     */
    public void getDatas(AppCompatActivity context, int page, String uid, String fuid, String tag) {
        // The action word "user" asks for the card. The tag is the caller's, so the screen chooses
        // the name it cancels by, and page goes into the query with the fixed size of 10.
        getCompositeDisposable().add(getProfileObservable(context, fuid, page, "user", tag)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(new Consumer<MeResponse>() {
                    @Override
                    public void accept(MeResponse response) throws Exception {
                        // The request may finish after the screen has detached; returning here
                        // skips every view call, so neither loading state nor failure is reported.
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().hideLoading();
                        getMvpView().updateShowData(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().hideLoading();
                        getMvpView().getDataFail();
                        // Only network-layer errors reach handleApiError, and only after the view
                        // has shown its own failure; any other throwable just ends in getDataFail.
                        if (throwable instanceof ANError) {
                            handleApiError((ANError) throwable);
                        }
                    }
                }));
    }

    /**
     * One page of fuid's videos into mDatas (page 1 replaces it), each a type 1 item two spans
     * wide; then the load-more state: a page of fewer than 10 ends it. An empty first page still
     * goes to updateDatas, so the profile header stays on screen.
     */
    public void getVideos(AppCompatActivity context, final List<MultiItem> mDatas, final int page, String uid, String fuid, String tag) {
        getCompositeDisposable().add(getProfileObservable(context, fuid, page, "video", tag)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(new Consumer<MeResponse>() {
                    @Override
                    public void accept(MeResponse response) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().hideLoading();
                        // mDatas is the caller's list, changed in place and then passed back to
                        // updateDatas: page 1 clears it so a reload replaces the list, and later
                        // pages append. For example, 4 videos on page 1 leave 4 items and end
                        // loading, while 10 videos on page 3 append 10 and keep it open.
                        if (page == 1) {
                            mDatas.clear();
                        }
                        List<MultiItem> videos = response.getData().getVideo();
                        for (MultiItem item : videos) {
                            // Each item is tagged before it joins the list; type 1 is the only
                            // item type VideosAdapter has a layout for.
                            item.setItemType(1);
                            item.setSpanSize(2);
                        }
                        mDatas.addAll(videos);
                        getMvpView().updateDatas(mDatas);
                        // 10 is the page size getProfileObservable asks for, so a short page means
                        // there is no more. A full page keeps loading open even when nothing
                        // follows; the next request then returns 0 and ends it.
                        if (videos.size() < 10) {
                            getMvpView().loadMoreEnd();
                        } else {
                            getMvpView().loadMoreComplete();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().hideLoading();
                        // A failed later page reports loadMoreFail and leaves mDatas as it was;
                        // only a failed first page reports getVideoFail.
                        if (page > 1) {
                            getMvpView().loadMoreFail();
                        } else {
                            getMvpView().getVideoFail();
                        }
                        if (throwable instanceof ANError) {
                            handleApiError((ANError) throwable);
                        }
                    }
                }));
    }

    /**
     * uid follows fuid, or stops following (the server toggles): followSuccess, or followFail.
     */
    public void onFollowClick(AppCompatActivity context, String uid, String fuid, String action) {
        // The action string goes into the query unchanged, and the tag is fixed at "follow" rather
        // than chosen by the caller.
        String url = BASE_URL + "following/" + UrlBuilder.buildFollowClickParams(context, uid, fuid, action);
        getCompositeDisposable().add(Rx2AndroidNetworking.get(url)
                .setTag("follow")
                .addHeaders("token", new SPUtils(context, "token").getString("token"))
                .build()
                .getObjectObservable(MeResponse.class)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(new Consumer<MeResponse>() {
                    @Override
                    public void accept(MeResponse response) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        // The response body is not inspected: any reply that parses as MeResponse
                        // counts as success.
                        getMvpView().hideLoading();
                        getMvpView().followSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().hideLoading();
                        getMvpView().followFail();
                        if (throwable instanceof ANError) {
                            handleApiError((ANError) throwable);
                        }
                    }
                }));
    }

    /**
     * Builds and shows a translucent rule dialog with only an OK button, labelled with the exit
     * string, no cancel or close button, and the list from dialogBean. Its show-dialog and facade
     * flags are read from the "dialog" and "holiday" preference files on each call.
     */
    public void showRuleDialog(AppCompatActivity context, BaseDialogBean dialogBean) {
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
     * Returns the request without subscribing, so each caller adds its own schedulers and
     * callbacks. The page size is fixed at 10, the number getVideos compares against.
     */
    private Observable<MeResponse> getProfileObservable(AppCompatActivity context, String fuid, int page, String action, String tag) {
        String url = BASE_URL + "profile/" + UrlBuilder.buildProfileParams(context, fuid, page, 10, action);
        return Rx2AndroidNetworking.get(url)
                .setTag(tag)
                .addHeaders("token", new SPUtils(context, "token").getString("token"))
                .build()
                .getObjectObservable(MeResponse.class);
    }

    /**
     * Both callbacks are empty, so the presenter runs no code on either button of the rule dialog.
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
