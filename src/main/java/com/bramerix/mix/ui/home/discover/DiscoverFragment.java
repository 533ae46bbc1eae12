/*
 * Builds the Discover screen. onCreateView wires the four fixed entries by view id, adds one
 * tagged TextView per category name to the grid and starts the topic request. The request fills
 * topicsLayout with rows tagged with their topic. onClick routes a tap by id for the fixed entries
 * and by the tag's type for categories and topics. Requests go into one CompositeDisposable that
 * onDestroyView clears, so a response arriving later does not reach a destroyed view.
 */
package com.bramerix.mix.ui.home.discover;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramerix.bed.mvp.R;
import com.bramerix.mix.ui.category.CategoryActivity;
import com.bramerix.mix.ui.mall.MallActivity;
import com.bramerix.mix.ui.search.SearchActivity;
import com.bramerix.mix.ui.topic.TopicActivity;
import com.bramerix.mix.ui.topuser.TopUserActivity;
import com.bramerix.mix.ui.topvideo.TopVideoActivity;
import com.bramerix.mix.util.SPUtils;
import com.bumptech.glide.Glide;
import com.rx2androidnetworking.Rx2AndroidNetworking;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The Discover tab: entries to search, top videos, top users and the mall, the categories (an
 * entry's index is CategoryActivity's "position") and the server's topics.
 */
public class DiscoverFragment extends Fragment implements View.OnClickListener {

    /**
     * Fetched with GET and a token header; the body is parsed as DiscoverResponse.
     */
    private static final String DISCOVER_URL = "https://api.app.example/api/v1/discover/";

    /**
     * Cleared, not disposed, in onDestroyView, so the same container still accepts the request
     * made when the view is created again.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Holds the topic rows or the single error message; each result empties it first.
     */
    private LinearLayout topicsLayout;

    public static DiscoverFragment newInstance() {
        return new DiscoverFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discover, container, false);
        view.findViewById(R.id.discover_search).setOnClickListener(this);
        view.findViewById(R.id.discover_top_videos).setOnClickListener(this);
        view.findViewById(R.id.discover_top_users).setOnClickListener(this);
        view.findViewById(R.id.discover_mall).setOnClickListener(this);
        GridLayout categories = view.findViewById(R.id.discover_categories);
        String[] names = getResources().getStringArray(R.array.discover_category_names);
        // A third of the screen width less 16dp: on a 1080px screen at density 3 this is 360 - 48
        // = 312px per category.
        int width = getResources().getDisplayMetrics().widthPixels / 3 - Math.round(16 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < names.length; i++) {
            TextView category = new TextView(getContext());
            category.setText(names[i]);
            category.setGravity(Gravity.CENTER);
            category.setBackgroundResource(R.drawable.item_tag_normal_bg);
            // The Integer tag is the category's index in discover_category_names, which onClick
            // hands to CategoryActivity as "position".
            category.setTag(i);
            category.setOnClickListener(this);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = width;
            // 36dp converted to pixels the same way; the margins are raw pixels.
            params.height = Math.round(36 * getResources().getDisplayMetrics().density);
            params.setMargins(4, 4, 4, 4);
            categories.addView(category, params);
        }
        topicsLayout = view.findViewById(R.id.discover_topics);
        loadTopics();
        return view;
    }

    private void loadTopics() {
        // The token comes from the "token" preferences; the call runs on the io scheduler and the
        // result is delivered on the main thread, where views may be touched.
        disposables.add(Rx2AndroidNetworking.get(DISCOVER_URL)
                .addHeaders("token", new SPUtils(getContext(), "token").getString("token"))
                .build()
                .getObjectObservable(DiscoverResponse.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Emptied first so a retry replaces the error message instead of adding rows
                    // below it.
                    topicsLayout.removeAllViews();
                    for (DiscoverResponse.Topic topic : response.getData().getTopic()) {
                        View row = LayoutInflater.from(getContext()).inflate(R.layout.item_discover_topic, topicsLayout, false);
                        ((TextView) row.findViewById(R.id.item_discover_topic_title)).setText(topic.getTitle());
                        ((TextView) row.findViewById(R.id.item_discover_topic_desc)).setText(topic.getDesc());
                        // Glide with the fragment ties the image load to the fragment's lifecycle.
                        Glide.with(this).load(topic.getPhoto()).into((ImageView) row.findViewById(R.id.item_discover_topic_img));
                        // The Topic tag is what onClick reads to start TopicActivity.
                        row.setTag(topic);
                        row.setOnClickListener(this);
                        topicsLayout.addView(row);
                    }
                }, throwable -> {
                    TextView error = new TextView(getContext());
                    error.setText(R.string.home_feed_error);
                    // Tapping the message calls loadTopics again; its success or failure clears
                    // this view.
                    error.setOnClickListener(v -> loadTopics());
                    topicsLayout.removeAllViews();
                    topicsLayout.addView(error);
                }));
    }

    /**
     * The entries: search, top videos, top users and the mall (by id), a category (tag: its
     * index, CategoryActivity's "position") and a topic (tag: its DiscoverResponse.Topic, whose
     * tid, title, desc and photo are TopicActivity's extras).
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.discover_mall) {
            startActivity(MallActivity.getStartIntent(getActivity()));
        }
        if (v.getId() == R.id.discover_search) {
            startActivity(new Intent(getActivity(), SearchActivity.class));
        }
        if (v.getId() == R.id.discover_top_videos) {
            startActivity(new Intent(getActivity(), TopVideoActivity.class));
        }
        if (v.getId() == R.id.discover_top_users) {
            startActivity(new Intent(getActivity(), TopUserActivity.class));
        }
        // Topic rows carry a Topic tag and category views an Integer, so these two checks tell
        // them apart.
        if (v.getTag() instanceof DiscoverResponse.Topic) {
            DiscoverResponse.Topic topic = (DiscoverResponse.Topic) v.getTag();
            startActivity(new Intent(getActivity(), TopicActivity.class).putExtra("title", topic.getTitle())
                    .putExtra("tid", topic.getTid()).putExtra("desc", topic.getDesc()).putExtra("photo", topic.getPhoto()));
        }
        if (v.getTag() instanceof Integer) {
            startActivity(new Intent(getActivity(), CategoryActivity.class).putExtra("position", (Integer) v.getTag()));
        }
    }

    @Override
    public void onDestroyView() {
        // Drops any pending request so a late response does not touch topicsLayout after the view
        // is gone.
        disposables.clear();
        super.onDestroyView();
    }
}
