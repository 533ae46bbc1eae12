/*
 * Binds one list of MultiItem rows in two layouts chosen by item type. Video rows read everything
 * from their own item, while the single user card reads the vip level and photo URL kept on the
 * adapter. Those two fields are read only when a row binds, so they must be set before the card is
 * shown, or the row rebound afterwards, for a change to appear.
 */
package com.bramerix.mix.ui.topuser;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramerix.bed.mvp.R;
import com.bramerix.mix.ui.home.nearby.video.MultiItem;
import com.bramerix.mix.util.NetworkImageUtils;
import com.bramerix.mix.utils.CommonUtils;

import java.util.List;

/**
 * The right column of the top users screen: the selected user's videos (type 1: thumbnail,
 * title, plays) and at the end a card with the user's photo and vip badge that leads to the
 * user's page (type 4).
 */
public class TopVideoAdapter extends BaseMultiItemQuickAdapter<MultiItem, BaseViewHolder> {

    private Context context;
    private int vip;
    private String bottomImageUrl;

    public TopVideoAdapter(Context context, List<MultiItem> data) {
        super(data);
        this.context = context;
        // Types 1 and 4 are the values getItemType is expected to return, and each one picks its
        // layout here.
        addItemType(1, R.layout.item_topuser_video);
        addItemType(4, R.layout.item_topuser_bottom);
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public void setBottomImageUrl(String bottomImageUrl) {
        this.bottomImageUrl = bottomImageUrl;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItem item) {
        switch (item.getItemType()) {
            case 1:
                helper.addOnClickListener(R.id.item_topuser_right_image);
                helper.setText(R.id.item_topuser_right_title, item.getTitle());
                // A visit count of 1234 shows as 1.2k.
                helper.setText(R.id.item_topuser_right_plays, CommonUtils.convertNum(item.getVisit()) + "");
                NetworkImageUtils.load(context, item.getThumbnail(), (ImageView) helper.getView(R.id.item_topuser_right_image));
                break;
            case 4:
                helper.addOnClickListener(R.id.top_user_bottom);
                // The badge shows only for a vip level above zero.
                helper.setVisible(R.id.top_user_bottom_vip, vip > 0);
                NetworkImageUtils.loadCircle(context, bottomImageUrl, (ImageView) helper.getView(R.id.top_user_bottom_photo));
                break;
            default:
                break;
        }
    }
}
