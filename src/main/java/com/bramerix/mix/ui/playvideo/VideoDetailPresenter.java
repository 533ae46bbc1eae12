/*
 * Sends the player screen's network requests with Rx2AndroidNetworking, writes the local watch
 * history through DBManager, and passes results to the attached view. Each network request is
 * subscribed on the io scheduler and observed on the ui scheduler. Its Disposable goes into the
 * CompositeDisposable shared through BasePresenter, so clearing that container stops any pending
 * callbacks. Every callback that touches the view first checks isViewAttached and drops the result
 * if the view is gone. Most single operations go through sendForResponse, which pairs the view's
 * reponse callback with failure(opera). getVideoObservable serves the page loads, and
 * getActionObservable serves the counters and reports.
 */
package com.bramerix.mix.ui.playvideo;

import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.androidnetworking.error.ANError;
import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.bramerix.bed.mvp.R;
import com.bramerix.mix.data.DataManager;
import com.bramerix.mix.data.db.DBManager;
import com.bramerix.mix.model.BaseResponse;
import com.bramerix.mix.model.detail.VideoDetailResponse;
import com.bramerix.mix.model.history.HistoryBean;
import com.bramerix.mix.model.me.MeResponse;
import com.bramerix.mix.ui.base.BasePresenter;
import com.bramerix.mix.ui.home.BaseDialogBean;
import com.bramerix.mix.ui.home.RuleDialog;
import com.bramerix.mix.ui.home.RuleDialogAdapter;
import com.bramerix.mix.ui.home.nearby.video.MultiItem;
import com.bramerix.mix.util.SPUtils;
import com.bramerix.mix.utils.UrlBuilder;
import com.bramerix.mix.utils.rx.SchedulerProvider;

import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

/**
 * Presenter for the player screen: the video's page (details, related videos, comments ten per
 * page), likes, collecting, comments and replies, following the uploader, the play and share
 * counters, reports, and the local watch history. Answers to like, collect, comment and report
 * go to reponse under the operation's name; a refused or failed request arrives there with its
 * HTTP status as the state, so the screen shows "fail".
 */
public class VideoDetailPresenter<V extends VideoDetailMvpView> extends BasePresenter<V>
        implements VideoDetailMvpPresenter<V> {

    /**
     * Root that each endpoint path is appended to. The parameter string from UrlBuilder is added
     * directly after the path's trailing slash, with no separator inserted here.
     */
    private static final String BASE_URL = "https://api.clipshare.example/api/v1/";

    /**
     * Sets how many comments are asked for per page, and is also the threshold getLoadResponse
     * uses to spot the last page. The request and the end-of-list test therefore change together
     * if this value changes. It is also sent with the collect and action URLs.
     */
    private static final int PAGE_SIZE = 10;

    @Inject
    public VideoDetailPresenter(DataManager dataManager, SchedulerProvider schedulerProvider,
                                CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    /**
     * Type "all": the details first (they build the screen), then the related videos (replacing
     * mDatas) and the first comment page. Type "comment": only the comment page asked for; a
     * failure then only marks load-more as failed.
     */
    @Override
    public void getRelatedDatas(AppCompatActivity activity, final List<MultiItem> mDatas, String vid, final int page, String uid, final String type) {
        // The type goes into the URL and is used again below to choose which parts of the answer
        // are read.
        getCompositeDisposable().add(getVideoObservable(activity, vid, page, uid, type)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(new Consumer<VideoDetailResponse>() {
                    @Override
                    public void accept(VideoDetailResponse response) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        // Comments are read before the type check, so both "all" and "comment"
                        // loads show them and run the end-of-list test.
                        List<CommentItem> comments = response.getData().getComment();
                        if (type.equals("all")) {
                            // The details reach the view before the related list is replaced.
                            // mDatas is the screen's own list, cleared and refilled in place so
                            // that any holder of the same list object sees the new rows.
                            getMvpView().updateVideoDetail(response.getData().getDetail());
                            mDatas.clear();
                            mDatas.addAll(response.getData().getRelated());
                            getMvpView().updateShowRelated(mDatas);
                        }
                        getMvpView().updateShowComments(comments);
                        // For example, 10 comments give loadMoreCompleted and 7 give loadMoreEnd.
                        getLoadResponse(comments.size());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The error is logged before the attach check, so it is recorded even
                        // after the screen has gone.
                        Log.d("VideoDetail error:", throwable.toString());
                        if (!isViewAttached()) {
                            return;
                        }
                        // A failed "all" load is a whole-screen error. Any other type only marks
                        // load-more as failed, which leaves the comments already shown in place.
                        if (type.equals("all")) {
                            getMvpView().onError(throwable.getMessage());
                        } else {
                            getMvpView().loadMoreFail();
                        }
                        handleError(throwable);
                    }
                }));
    }

    /**
     * Reloads a comment page: on page 1 the screen's list is emptied first, and the view gets
     * only the new rows.
     */
    @Override
    public void getCommentDatas(AppCompatActivity activity, String vid, final List<CommentItem> mDatas, final int page) {
        // Comment pages are requested with an empty uid and type "comment".
        getCompositeDisposable().add(getVideoObservable(activity, vid, page, "", "comment")
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(new Consumer<VideoDetailResponse>() {
                    @Override
                    public void accept(VideoDetailResponse response) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (page == 1) {
                            mDatas.clear();
                        }
                        List<CommentItem> comments = response.getData().getComment();
                        getMvpView().updateShowComments(comments);
                        getLoadResponse(comments.size());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        // A failure on any page, page 1 included, is reported only as a load-more
                        // failure and never through onError.
                        getMvpView().loadMoreFail();
                        handleError(throwable);
                    }
                }));
    }

    @Override
    public void like(AppCompatActivity activity, String id, String target, boolean like, String opera) {
        // The like flag and target are carried in the URL built by UrlBuilder. The token header is
        // read from the "token" SPUtils store, as with every authenticated call here.
        String url = BASE_URL + "like/" + UrlBuilder.buildLikeParams(activity, id, target, like);
        sendForResponse(Rx2AndroidNetworking.get(url)
                .addHeaders("token", new SPUtils(activity, "token").getString("token"))
                .build()
                .getObjectObservable(BaseResponse.class), opera);
    }

    @Override
    public void userComment(AppCompatActivity activity, String videoId, String text, String opera) {
        // Posts form fields to the same endpoint as replies; the two differ in action ("comment"
        // or "reply") and in whether vid or cid is sent.
        sendForResponse(Rx2AndroidNetworking.post(BASE_URL + "comment/")
                .addHeaders("token", new SPUtils(activity, "token").getString("token"))
                .addBodyParameter("action", "comment")
                .addBodyParameter("vid", videoId)
                .addBodyParameter("text", text)
                .build()
                .getObjectObservable(BaseResponse.class), opera);
    }

    /**
     * A reply to comment cid; on success the view resets its input through reply(text, pos).
     */
    @Override
    public void userReply(AppCompatActivity activity, String cid, final String text, final int pos) {
        // Same endpoint as userComment, but with action "reply" and the comment id cid instead of
        // a video id.
        getCompositeDisposable().add(Rx2AndroidNetworking.post(BASE_URL + "comment/")
                .addHeaders("token", new SPUtils(activity, "token").getString("token"))
                .addBodyParameter("action", "reply")
                .addBodyParameter("cid", cid)
                .addBodyParameter("text", text)
                .build()
                .getObjectObservable(BaseResponse.class)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse response) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        // Only state 200 counts as success. Any other state reaches reponse under
                        // "reply", the same name failure("reply") uses for network errors.
                        if (response.getState() == 200) {
                            getMvpView().reply(text, pos);
                        } else {
                            getMvpView().reponse("reply", response);
                        }
                    }
                }, failure("reply")));
    }

    /**
     * Adds the video to the user's collection or takes it out (the server toggles).
     */
    @Override
    public void collect(AppCompatActivity activity, String videoId, String action, boolean delete, List<String> ids) {
        // Always asks for page 1 with PAGE_SIZE. The action string is also the name under which
        // reponse receives the answer.
        String url = BASE_URL + "collect/" + UrlBuilder.buildCollectionParams(activity, PAGE_SIZE, 1, action, videoId);
        sendForResponse(Rx2AndroidNetworking.get(url)
                .addHeaders("token", new SPUtils(activity, "token").getString("token"))
                .build()
                .getObjectObservable(BaseResponse.class), action);
    }

    @Override
    public void onFollowClick(AppCompatActivity activity, String uid, String fuid, String action) {
        String url = BASE_URL + "following/" + UrlBuilder.buildFollowClickParams(activity, uid, fuid, action);
        // The answer is parsed as a MeResponse and goes to followSuccess or followFail rather than
        // to reponse. The request carries the tag "follow" in the networking library.
        getCompositeDisposable().add(Rx2AndroidNetworking.get(url)
                .setTag("follow")
                .addHeaders("token", new SPUtils(activity, "token").getString("token"))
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
                        getMvpView().followSuccess(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().followFail();
                        handleError(throwable);
                    }
                }));
    }

    @Override
    public void insertHistory(final AppCompatActivity activity, final HistoryBean historyBean) {
        // The database insert runs on the io scheduler through runOnIo; its return value is
        // discarded.
        runOnIo(new Callable<Object>() {
            @Override
            public Object call() {
                return DBManager.getInstance(activity).insertHistoryBean(historyBean);
            }
        });
    }

    @Override
    public void updateHistory(final AppCompatActivity activity, final HistoryBean historyBean) {
        runOnIo(new Callable<Object>() {
            @Override
            public Object call() {
                // The bean is returned because RxJava 2's fromCallable signals a
                // NullPointerException if the callable returns null.
                DBManager.getInstance(activity).updateHistoryBean(historyBean);
                return historyBean;
            }
        });
    }

    /**
     * Counts one more play ("visit") or share ("shared"); the answer is not needed.
     */
    @Override
    public void updatePlayTime(AppCompatActivity activity, String videoId, String field) {
        // Passes a null activity and null uid, and getActionObservable adds no token header. The
        // answer is ignored and a failure is only logged, so no attach check is needed.
        getCompositeDisposable().add(getActionObservable(null, videoId, field)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse response) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.d("updatePlayTime error:", throwable.toString());
                    }
                }));
    }

    /**
     * Reports the video ("report") or marks it as not wanted ("annoy").
     */
    @Override
    public void videoReport(String uid, String vid, String type) {
        // The type doubles as the name under which reponse receives the answer or failure.
        sendForResponse(getActionObservable(uid, vid, type), type);
    }

    @Override
    public void showRuleDialog(AppCompatActivity context, BaseDialogBean dialogBean) {
        // Uses a translucent theme and shows only the ok button, labelled with the exit string.
        // The showDialog and isHoliday flags are read from two separate SPUtils stores. Clicks go
        // to ruleClickListener.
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
     * Shared by getRelatedDatas and getCommentDatas. It sends the token header and asks for the
     * given page at PAGE_SIZE rows.
     */
    private Observable<VideoDetailResponse> getVideoObservable(AppCompatActivity activity, String vid, int page, String uid, String type) {
        String url = BASE_URL + "video/" + UrlBuilder.buildVideoParams(activity, vid, page, PAGE_SIZE, uid, type);
        return Rx2AndroidNetworking.get(url)
                .addHeaders("token", new SPUtils(activity, "token").getString("token"))
                .build()
                .getObjectObservable(VideoDetailResponse.class);
    }

    /**
     * Uses the same video endpoint as the page loads but with a null activity, page 1 and no token
     * header. Counters and reports use it.
     */
    private Observable<BaseResponse> getActionObservable(String uid, String vid, String action) {
        String url = BASE_URL + "video/" + UrlBuilder.buildVideoParams(null, vid, 1, PAGE_SIZE, uid, action);
        return Rx2AndroidNetworking.get(url)
                .build()
                .getObjectObservable(BaseResponse.class);
    }

    /**
     * Fewer than a page of comments means the last page has come.
     */
    private void getLoadResponse(int size) {
        // A page of exactly PAGE_SIZE (10) still reports completed, so the list ends only when a
        // later page comes back short, even an empty one.
        if (size < PAGE_SIZE) {
            getMvpView().loadMoreEnd();
        } else {
            getMvpView().loadMoreCompleted();
        }
    }

    /**
     * The common path for operations whose result is a plain BaseResponse. Success and failure
     * both reach the view's reponse under opera.
     */
    private void sendForResponse(Observable<BaseResponse> observable, final String opera) {
        getCompositeDisposable().add(observable
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse response) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().reponse(opera, response);
                    }
                }, failure(opera)));
    }

    /**
     * Reports a failed request to reponse with the HTTP status (400 when there was none) as the
     * state.
     */
    private Consumer<Throwable> failure(final String opera) {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.d(opera + " error:", throwable.toString());
                if (!isViewAttached()) {
                    return;
                }
                BaseResponse response = new BaseResponse();
                // An exception that is not an ANError, or an ANError whose code is 0, ends up as
                // state 400. An ANError carrying 401 gives state 401.
                int code = throwable instanceof ANError ? ((ANError) throwable).getErrorCode() : 0;
                response.setState(code == 0 ? 400 : code);
                getMvpView().reponse(opera, response);
                // handleError runs after the view has had its reponse, so the screen's own state
                // updates first.
                handleError(throwable);
            }
        };
    }

    /**
     * Only an ANError is forwarded to BasePresenter's handleApiError; other throwables are ignored
     * here.
     */
    private void handleError(Throwable throwable) {
        if (throwable instanceof ANError) {
            handleApiError((ANError) throwable);
        }
    }

    /**
     * Subscribes on io without observing on ui, because nothing here touches the view. Errors are
     * only logged under "history error:".
     */
    private void runOnIo(Callable<Object> work) {
        getCompositeDisposable().add(Observable.fromCallable(work)
                .subscribeOn(getSchedulerProvider().io())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.d("history error:", throwable.toString());
                    }
                }));
    }

    /**
     * Both callbacks are empty, so the rule dialog's ok and cancel clicks trigger nothing in this
     * presenter.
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
