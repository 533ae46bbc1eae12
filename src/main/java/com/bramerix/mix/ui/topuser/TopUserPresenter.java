/*
 * Drives the two columns of the top-users screen: ranked users on the left and the selected user's
 * videos on the right. Both lists come from one ranking endpoint, built by getTopRankObservable
 * with action "user" or "video". Requests go through the presenter's CompositeDisposable, run on
 * the IO scheduler and report on the UI scheduler; answers are dropped when no view is attached.
 * getTopVideo also compares the uid it asked for with the view's getUid, so a video answer for a
 * user who is no longer selected never fills the right column. Follow clicks and the points dialog
 * are separate calls.
 */
package com.bramerix.mix.ui.topuser;

import android.support.v7.app.AppCompatActivity;

import com.androidnetworking.error.ANError;
import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.bramerix.bed.mvp.R;
import com.bramerix.mix.data.DataManager;
import com.bramerix.mix.model.me.MeResponse;
import com.bramerix.mix.model.topuser.TopUserResponse;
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
 * Presenter of the top users screen: the users ranked by followers, ten per page, a user's most
 * played videos, and follow clicks. Both lists are filled in place (page 1 replaces them). The
 * follow state of each user is the signed-in user's (the token says who asks).
 */
public class TopUserPresenter<V extends TopUserMvpView> extends BasePresenter<V> {

    /**
     * Shared prefix for the ranking and follow endpoints.
     */
    private static final String BASE_URL = "https://api.clipshare.example/api/v1/";

    /**
     * Takes the same three dependencies as BasePresenter.
     */
    @Inject
    public TopUserPresenter(DataManager dataManager,
                            SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    /**
     * One page of top users into leftDatas. On page 1 the first user is the checked one, later
     * the row of selectedUid. An empty first page shows the empty view instead of updateTopUser.
     */
    public void getTopuser(AppCompatActivity context, final int page, String myUid, final String selectedUid, final List<MultiItem> leftDatas) {
        // uid is null here because the user ranking is asked for without naming a user.
        getCompositeDisposable().add(getTopRankObservable(context, null, "user", page)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(new Consumer<TopUserResponse>() {
                    @Override
                    public void accept(TopUserResponse response) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().hideLoading();
                        List<MultiItem> users = response.getData().getUser();
                        // Page 1 clears leftDatas. An empty first page shows the empty view and
                        // returns without updateTopUser or any left load-more callback.
                        if (page == 1) {
                            leftDatas.clear();
                            if (users.size() == 0) {
                                getMvpView().showEmptyView();
                                return;
                            }
                        }
                        // On page 1 only index 0 is checked. On later pages a row is checked only
                        // when its uid equals selectedUid: with selectedUid "42", only the page-2
                        // row whose uid is "42" is checked. Rows from earlier pages keep their
                        // flags.
                        for (int i = 0; i < users.size(); i++) {
                            users.get(i).setChecked(page == 1 ? i == 0 : users.get(i).getUid().equals(selectedUid));
                        }
                        leftDatas.addAll(users);
                        getMvpView().updateTopUser(leftDatas);
                        // Fewer than 10 users means the ranking has no further page; a full page
                        // of 10 leaves loading more open.
                        if (users.size() < 10) {
                            getMvpView().leftLoadMoreEnd();
                        } else {
                            getMvpView().leftLoadMoreComplete();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().hideLoading();
                        // getUserFail runs for every failure. A failed first page shows the error
                        // view; a failed later page fails only the left footer.
                        getMvpView().getUserFail();
                        if (page > 1) {
                            getMvpView().leftLoadMoreFail();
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
     * One page of uid's videos, most played first, into rightDatas. An empty first page shows
     * the empty view. An answer that arrives after another user was selected is dropped.
     */
    public void getTopVideo(AppCompatActivity context, String myUid, final String uid, final int page, final List<MultiItem> rightDatas) {
        // uid selects whose videos are ranked; the page size of 10 is set inside
        // getTopRankObservable.
        getCompositeDisposable().add(getTopRankObservable(context, uid, "video", page)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(new Consumer<TopUserResponse>() {
                    @Override
                    public void accept(TopUserResponse response) throws Exception {
                        // getUid is read when the answer arrives, not when the request was sent.
                        // For example, a request for user "7" that returns after the user tapped
                        // user "9" fails the equals check and returns early, so rightDatas keeps
                        // the newer user's content.
                        if (!isViewAttached() || !uid.equals(getMvpView().getUid())) {
                            return;
                        }
                        getMvpView().hideLoading();
                        List<MultiItem> videos = response.getData().getVideo();
                        // As on the left, page 1 clears the list, and an empty first page shows
                        // the empty view with no right load-more callback.
                        if (page == 1) {
                            rightDatas.clear();
                            if (videos.size() == 0) {
                                getMvpView().showEmptyView();
                                return;
                            }
                        }
                        rightDatas.addAll(videos);
                        getMvpView().updateTopVideo(rightDatas);
                        if (videos.size() < 10) {
                            getMvpView().rightLoadMoreEnd();
                        } else {
                            getMvpView().rightLoadMoreComplete();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failure for a user who is no longer selected is ignored too, so it
                        // cannot put the error view over the current user's videos.
                        if (!isViewAttached() || !uid.equals(getMvpView().getUid())) {
                            return;
                        }
                        getMvpView().hideLoading();
                        // getVideoFail runs for every failure; the page then picks the right
                        // footer or the full error view.
                        getMvpView().getVideoFail();
                        if (page > 1) {
                            getMvpView().rightLoadMoreFail();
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
     * uid follows fuid, or stops following (the server toggles): followSuccess(position), or
     * followFail.
     */
    public void onFollowClick(AppCompatActivity context, String uid, String fuid, String action, final int position) {
        // position is not sent; it only comes back through followSuccess so the view can update
        // that row.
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
                        getMvpView().hideLoading();
                        getMvpView().followSuccess(position);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().hideLoading();
                        // followFail gets no position, so the view cannot tell from this call
                        // which row failed.
                        getMvpView().followFail();
                        if (throwable instanceof ANError) {
                            handleApiError((ANError) throwable);
                        }
                    }
                }));
    }

    /**
     * The badge text always comes from dialogBean. OK is the only visible button, and the
     * showDialog and isHoliday flags are read from preferences on each call.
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
     * Builds the GET used by both rankings: action chooses users or videos, and uid, page and a
     * size of 10 go to UrlBuilder. The token is read from preferences when the observable is
     * built, which happens on each getTopuser or getTopVideo call. Callers add the schedulers.
     */
    private Observable<TopUserResponse> getTopRankObservable(AppCompatActivity context, String uid, String action, int page) {
        String url = BASE_URL + "toprank/" + UrlBuilder.buildTopRankParams(context, uid, action, page, 10);
        return Rx2AndroidNetworking.get(url)
                .setTag("toprank")
                .addHeaders("token", new SPUtils(context, "token").getString("token"))
                .build()
                .getObjectObservable(TopUserResponse.class);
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
