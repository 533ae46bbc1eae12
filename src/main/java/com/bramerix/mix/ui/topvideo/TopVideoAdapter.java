/*
 * Binds each MultiItem of type 1 to the item_nearby_image layout. It sets the texts, the counters,
 * the avatar, the thumbnail, and a rank badge for the first 15 positions. The list given to the
 * constructor becomes the adapter's data, and the activity shares that list with the presenter.
 * Items of any other type match no case in convert and are left unbound.
 */
package com.bramerix.mix.ui.topvideo;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramerix.bed.mvp.R;
import com.bramerix.mix.ui.home.nearby.video.MultiItem;
import com.bramerix.mix.util.NetworkImageUtils;
import com.bramerix.mix.utils.CommonUtils;

import java.util.List;

public class TopVideoAdapter extends BaseMultiItemQuickAdapter<MultiItem, BaseViewHolder> {

    private Context context;
    /**
     * Badge drawables indexed by layout position from 0 to 14, so position 0 shows top_video1.
     */
    private int[] rankResIds;

    public TopVideoAdapter(Context context, List<MultiItem> data) {
        super(data);
        this.context = context;
        // Only type 1 is registered; updateVideo sets type 1 on every item it keeps.
        addItemType(1, R.layout.item_nearby_image);
        rankResIds = new int[]{R.mipmap.top_video1, R.mipmap.top_video2, R.mipmap.top_video3, R.mipmap.top_video4, R.mipmap.top_video5,
                R.mipmap.top_video6, R.mipmap.top_video7, R.mipmap.top_video8, R.mipmap.top_video9, R.mipmap.top_video10, R.mipmap.top_video11,
                R.mipmap.top_video12, R.mipmap.top_video13, R.mipmap.top_video14, R.mipmap.top_video15};
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItem item) {
        switch (item.getItemType()) {
            case 1:
                helper.setVisible(R.id.item_nearby_more, false);
                helper.setVisible(R.id.item_nearby_vip, item.getVip() > 0);
                // The activity's child-click listener receives these two views and dispatches on
                // their ids.
                helper.addOnClickListener(R.id.item_nearby_headImg)
                        .addOnClickListener(R.id.item_nearby_image);
                helper.setText(R.id.item_nearby_title, item.getTitle());
                helper.setText(R.id.item_nearby_desc, item.getDescribe());
                helper.setText(R.id.tv_category, "#" + item.getCategory() + " / " + item.getVideotime());
                helper.setText(R.id.item_nearby_info, item.getUsername());

                // Counts above 1000 are shortened by CommonUtils.convertNum; a count of 1000 or
                // less, such as 999, is shown as is.
                if (item.getVisit() > 1000) {
                    helper.setText(R.id.item_nearby_playCount, CommonUtils.convertNum(item.getVisit()) + "");
                } else {
                    helper.setText(R.id.item_nearby_playCount, item.getVisit() + "");
                }
                if (item.getComment() > 1000) {
                    helper.setText(R.id.item_nearby_discussCount, CommonUtils.convertNum(item.getComment()) + "");
                } else {
                    helper.setText(R.id.item_nearby_discussCount, item.getComment() + "");
                }

                // getLike returns text that is parsed before comparing it with 1000;
                // Integer.parseInt throws on text that is not an integer.
                if (Integer.parseInt(item.getLike()) > 1000) {
                    helper.setText(R.id.item_nearby_likeCount, CommonUtils.convertNum(Integer.parseInt(item.getLike())) + "");
                } else {
                    helper.setText(R.id.item_nearby_likeCount, item.getLike() + "");
                }

                // Hides the divider under the last row; mData is the adapter's list, which decides
                // the positions.
                if (helper.getLayoutPosition() == mData.size() - 1) {
                    helper.setVisible(R.id.item_nearby_divider, false);
                } else {
                    helper.setVisible(R.id.item_nearby_divider, true);
                }
                NetworkImageUtils.loadCircle(context, item.getUserphoto(), (ImageView) helper.getView(R.id.item_nearby_headImg));
                NetworkImageUtils.load(context, item.getThumbnail(), (ImageView) helper.getView(R.id.item_blur));

                // Only positions 0 to 14 get a badge, which keeps the index inside the 15 entries
                // of rankResIds.
                if (helper.getLayoutPosition() < 15) {
                    helper.setVisible(R.id.item_nearby_rank, true);
                    NetworkImageUtils.loadLocalImage(context, rankResIds[helper.getLayoutPosition()],
                            (ImageView) helper.getView(R.id.item_nearby_rank));
                } else {
                    helper.setVisible(R.id.item_nearby_rank, false);
                }

                break;
            default:
                break;
        }

    }
}
