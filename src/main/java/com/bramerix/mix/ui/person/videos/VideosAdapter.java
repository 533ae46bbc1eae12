/*
 * Binds each type 1 video item into its row and leaves every other type blank; what a tap does is
 * up to whoever listens for the adapter's child clicks.
 */
package com.bramerix.mix.ui.person.videos;

import android.content.Context;
import android.widget.ImageView;

import com.bramerix.bed.mvp.R;
import com.bramerix.mix.ui.home.nearby.video.MultiItem;
import com.bramerix.mix.util.NetworkImageUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The user's own videos: thumbnail (tap plays), title, "#category / length" and a "more" button
 * (tap opens the delete popup). Only item type 1 has a layout.
 */
public class VideosAdapter extends BaseMultiItemQuickAdapter<MultiItem, BaseViewHolder> {

    private Context context;

    public VideosAdapter(Context context, List<MultiItem> data) {
        super(data);
        this.context = context;
        addItemType(1, R.layout.item_person_videos);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItem item) {
        switch (item.getItemType()) {
            case 1:
                NetworkImageUtils.load(context, item.getThumbnail(), (ImageView) helper.getView(R.id.item_videos_img));
                helper.setText(R.id.item_videos_title, item.getTitle());
                // Category and length are joined into one line: category "Music" with videotime
                // "3:05" shows "#Music / 3:05".
                helper.setText(R.id.item_videos_desc, "#" + item.getCategory() + " / " + item.getVideotime());
                // Both views report through the adapter's child click listener, so the host tells
                // a thumbnail tap from a more tap by view id.
                helper.addOnClickListener(R.id.item_videos_img)
                        .addOnClickListener(R.id.iv_more);
                break;
            default:
                break;
        }
    }
}
