package com.bramerix.mix.ui.history;

import android.support.v7.app.AppCompatActivity;

import com.bramerix.mix.ui.base.MvpPresenter;
import com.bramerix.mix.ui.home.nearby.video.MultiItem;

import java.util.List;

/**
 * The watch history screen's calls: read the signed-in user's history into the screen's list,
 * and delete chosen entries.
 */
public interface HistoryMvpPresenter<V extends HistoryMvpView> extends MvpPresenter<V> {

    void getHistory(AppCompatActivity context, List<MultiItem> mDatas);

    void deleteHistory(AppCompatActivity context, List<MultiItem> mDeleteDatas);
}
