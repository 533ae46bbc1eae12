/*
 * Renders topic list items in a multi-type adapter, where type 1 uses an image layout and type 2 a
 * grid card layout. For every item, convert registers child clicks on the item image, which the
 * activity handles. Only type 2 items get their VIP badge, avatar, thumbnail, title, like count
 * and divider lines filled in. The VIP badge shows only when the vip value is above 0.
 */
package com.bramerix.mix.ui.topic;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramerix.bed.mvp.R;
import com.bramerix.mix.ui.home.nearby.video.MultiItem;
import com.bramerix.mix.util.NetworkImageUtils;

import java.util.List;

public class TopicAdapter extends BaseMultiItemQuickAdapter<MultiItem, BaseViewHolder> {

    private Context context;

    public TopicAdapter(Context mContext, List<MultiItem> data) {
        super(data);
        this.context = mContext;
        addItemType(1, R.layout.item_nearby_image);
        addItemType(2, R.layout.item_type_grider);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItem item) {
        helper.addOnClickListener(R.id.item_type_left_image);
        switch (item.getItemType()) {
            case 2:
                helper.setVisible(R.id.item_type_left_vip,
                        item.getVip() > 0);
                NetworkImageUtils.loadCircle(context, item.getUserphoto(),
                        (ImageView) helper.getView(R.id.item_type_left_head));
                NetworkImageUtils.loadNormal(context, item.getThumbnail(),
                        (ImageView) helper.getView(R.id.item_type_left_image));
                helper.setText(R.id.item_type_left_desc, item.getTitle());
                // Appending "" makes the like count a string, so setText does not treat the number
                // as a string resource id.
                helper.setText(R.id.item_type_left_like, item.getLike() + "");
                //顶部分割线显示
                if (helper.getLayoutPosition() < 3) {
                    helper.setVisible(R.id.item_type_left_top_divider, true);
                } else {
                    helper.setVisible(R.id.item_type_left_top_divider, false);
                }
                //右侧分割线显示
                if (helper.getLayoutPosition() % 2 == 1) {
                    helper.setVisible(R.id.item_type_left_right_divider, true);
                } else {
                    helper.setVisible(R.id.item_type_left_right_divider, false);
                }
                //底部分割线显示
                if (helper.getLayoutPosition() < mData.size() - 2) {
                    helper.setVisible(R.id.item_type_left_bottom_divider, true);
                } else {
                    helper.setVisible(R.id.item_type_left_bottom_divider, false);
                }

                break;
        }
    }
}
