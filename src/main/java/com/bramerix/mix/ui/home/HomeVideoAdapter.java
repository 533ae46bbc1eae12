package com.bramerix.mix.ui.home;

import android.widget.ImageView;

import com.bramerix.bed.mvp.R;
import com.bramerix.mix.ui.home.nearby.video.MultiItem;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Video rows of the home tabs: uploader, picture, title and counts. With inlinePlay a row has a
 * play button (not on the row playing) and, for the sources the local player plays, a fullscreen
 * button; the taps go to the OnItemChildClickListener.
 */
public class HomeVideoAdapter extends BaseQuickAdapter<MultiItem, BaseViewHolder> {

    private final boolean inlinePlay;
    private MultiItem playingItem;

    public HomeVideoAdapter(List<MultiItem> data, boolean inlinePlay) {
        super(R.layout.item_home_video, data);
        this.inlinePlay = inlinePlay;
    }

    /**
     * True for the sources that play in the local player rather than a web player.
     */
    public static boolean isLocal(MultiItem item) {
        String from = item.getVideofrom();
        return "user".equals(from) || "professional".equals(from) || "gif".equals(from);
    }

    public void setPlayingItem(MultiItem playingItem) {
        this.playingItem = playingItem;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItem item) {
        helper.setText(R.id.item_home_video_name, item.getUsername())
                .setText(R.id.item_home_video_title, item.getTitle())
                .setText(R.id.item_home_video_info, mContext.getString(R.string.home_video_info,
                        item.getCategory(), item.getVisit(), item.getLike()))
                .setVisible(R.id.item_home_video_play, inlinePlay && item != playingItem)
                .setVisible(R.id.item_home_video_full, inlinePlay && isLocal(item))
                .addOnClickListener(R.id.item_home_video_head)
                .addOnClickListener(R.id.item_home_video_title)
                .addOnClickListener(R.id.item_home_video_thumb)
                .addOnClickListener(R.id.item_home_video_play)
                .addOnClickListener(R.id.item_home_video_full);
        Glide.with(mContext).load(item.getThumbnail()).into((ImageView) helper.getView(R.id.item_home_video_thumb));
        Glide.with(mContext).load(item.getUserphoto()).into((ImageView) helper.getView(R.id.item_home_video_head));
    }
}
