package com.bramerix.mix.ui.search;

import android.support.v7.app.AppCompatActivity;

import com.bramerix.mix.model.search.SearchHistoryBean;
import com.bramerix.mix.model.search.SearchUserBean;
import com.bramerix.mix.ui.base.MvpPresenter;
import com.bramerix.mix.ui.home.nearby.video.MultiItem;

import java.util.List;

/**
 * The search screen's calls: the stored searches of the signed-in user (read, add, delete one,
 * delete all) and one page of search results into the screen's lists.
 */
public interface SearchMvpPresenter<V extends SearchMvpView> extends MvpPresenter<V> {

    void getHistory(AppCompatActivity context, List<MultiItem> mDatas);

    void getDatas(AppCompatActivity context, List<SearchUserBean> mHeadDatas, List<MultiItem> mDatas, int page, String words);

    void insertSearchHistory(AppCompatActivity context, SearchHistoryBean searchHistoryBean);

    void deleteSearchHistory(AppCompatActivity context, SearchHistoryBean searchHistoryBean);

    void deleteAll(AppCompatActivity context);
}
