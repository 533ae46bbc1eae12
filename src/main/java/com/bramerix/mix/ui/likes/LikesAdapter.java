/*
 * Binds LikesInfoBean items to the item_likes row layout for the likes grid. The constructor
 * registers a single item type, ITEM_NORMAL. For items of that type, convert fills the badge,
 * avatar, image, name and date; items of any other type get only the click registration.
 */
package com.bramerix.mix.ui.likes;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramerix.bed.mvp.R;
import com.bramerix.mix.util.NetworkImageUtils;

import java.util.List;

public class LikesAdapter extends BaseMultiItemQuickAdapter<LikesInfoBean, BaseViewHolder> {

    public static final int ITEM_NORMAL = 1;

    private Context context;

    public LikesAdapter(Context context, List<LikesInfoBean> data) {
        super(data);
        this.context = context;
        // Items must carry ITEM_NORMAL as their type to use this layout; LikesActivity.updataDatas
        // sets it on every item.
        addItemType(ITEM_NORMAL, R.layout.item_likes);
    }

    @Override
    protected void convert(BaseViewHolder helper, LikesInfoBean item) {
        // Clicks on item_likes_item go to the activity's OnItemChildClickListener.
        helper.addOnClickListener(R.id.item_likes_item);
        switch (item.getItemType()) {
            case ITEM_NORMAL:

                // The VIP badge shows for any vip value above 0.
                helper.setVisible(R.id.item_likes_vip, item.getVip() > 0);
                // A null photo skips the load and leaves the ImageView unchanged.
                if (item.getUphoto() != null) {
                    NetworkImageUtils.loadCircle(context, item.getUphoto(), (ImageView) helper.getView(R.id.item_likes_head));
                }
                if (item.getVphoto() != null) {
                    NetworkImageUtils.load(context, item.getVphoto(), (ImageView) helper.getView(R.id.item_likes_image));
                }
                helper.setText(R.id.item_likes_name, item.getName());
                helper.setText(R.id.item_likes_time, item.getDate());

                break;
            default:
                break;
        }
    }

}
