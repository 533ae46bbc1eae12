package com.bramerix.mix.ui.playvideo;

import com.bramerix.mix.model.BaseResponse;
import com.bramerix.mix.model.me.MeResponse;
import com.bramerix.mix.ui.base.MvpView;
import com.bramerix.mix.ui.home.nearby.video.MultiItem;

import java.util.List;

/**
 * The player screen. updateVideoDetail comes first on a full load (it builds the pages the other
 * calls fill); reponse carries the answer to like, collect, comment and report under the name of
 * the operation.
 */
public interface VideoDetailMvpView extends MvpView {

    void loadData();

    void updateVideoDetail(MultiItem videoDetail);

    void updateShowRelated(List<MultiItem> mDatas);

    void updateShowComments(List<CommentItem> mDatas);

    void reponse(String opera, BaseResponse baseResponse);

    void reply(String text, int pos);

    void followSuccess(MeResponse response);

    void followFail();

    void loadMoreCompleted();

    void loadMoreEnd();

    void loadMoreFail();
}
