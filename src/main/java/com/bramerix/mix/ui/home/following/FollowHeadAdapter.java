/*
 * Binds each FollowerMultiItem's name and photo into an item_follow_head row. A tap on a row's
 * item_follow_head view becomes headItemClick(position) on the listener given to
 * setOnHeadItemClickListener.
 */
package com.bramerix.mix.ui.home.following;

import android.widget.ImageView;

import com.bramerix.bed.mvp.R;
import com.bramerix.mix.ui.follower.FollowerMultiItem;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The strip of people the user follows; a tap on one goes to the HeadItemClickListener.
 */
public class FollowHeadAdapter extends BaseQuickAdapter<FollowerMultiItem, BaseViewHolder> {

    private HeadItemClickListener headItemClickListener;

    public FollowHeadAdapter(List<FollowerMultiItem> data) {
        super(R.layout.item_follow_head, data);
        // Registered once here; convert() marks the child clickable on every bind so the tap
        // reaches this callback, and with no listener set the tap is ignored.
        setOnItemChildClickListener((adapter, view, position) -> {
            if (headItemClickListener != null) {
                headItemClickListener.headItemClick(position);
            }
        });
    }

    public void setOnHeadItemClickListener(HeadItemClickListener headItemClickListener) {
        this.headItemClickListener = headItemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowerMultiItem item) {
        helper.setText(R.id.item_follow_head_name, item.getName())
                .addOnClickListener(R.id.item_follow_head);
        Glide.with(mContext).load(item.getPhoto()).into((ImageView) helper.getView(R.id.item_follow_head_img));
    }
}
