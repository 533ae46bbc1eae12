/*
 * Callbacks the presenter uses to report a fetched page, the outcome of a load-more, or a failure
 * back to the comments screen.
 */
package com.bramerix.mix.ui.comments;

import com.bramerix.mix.ui.base.MvpView;

import java.util.List;

public interface CommentsMvpView extends MvpView{
    void loadMoreComplete();

    void loadMoreEnd();

    void loadMoreFail();

    void updataDatas(List<CommentsInfoBean> mDatas);

    void getDataFail();

}
