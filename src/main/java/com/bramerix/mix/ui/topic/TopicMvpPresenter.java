/*
 * Declares the presenter operations the topic screen calls: paged data loading for a topic, plus
 * two dialog actions.
 */
package com.bramerix.mix.ui.topic;

import android.support.v7.app.AppCompatActivity;

import com.bramerix.mix.ui.base.MvpPresenter;
import com.bramerix.mix.ui.home.BaseDialogBean;
import com.bramerix.mix.ui.home.nearby.video.MultiItem;

import java.util.List;

public interface TopicMvpPresenter<V extends TopMvpView> extends MvpPresenter<V> {
    /**
     * The activity passes page starting at 1, and tid is the intent's topic id, or -1 when that is
     * absent.
     */
    void getDatas(AppCompatActivity activity, List<MultiItem> datas,int page, int tid);


    /**
     * 展示签到弹框
     */
    void showSigninDialog(AppCompatActivity activity, BaseDialogBean dialogBean, boolean showPoint);

    void showRuleDialog(AppCompatActivity activity, BaseDialogBean dialogBean);
}
