/*
 * Renders each CommentsInfoBean as a row of the item_comments_me layout, which is registered for
 * item type 1. The activity assigns type 1 to every loaded item. convert fills the avatar,
 * picture, name, comment text and date, and shows the VIP badge when getVip() is positive. The
 * row's item view is registered for child clicks, which are delivered to the listener the activity
 * sets.
 */
package com.bramerix.mix.ui.comments;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramerix.bed.mvp.R;
import com.bramerix.mix.util.NetworkImageUtils;

import java.util.List;

public class CommentsAdapter extends BaseMultiItemQuickAdapter<CommentsInfoBean, BaseViewHolder> {

    /**
     * The context is kept for the image loads and for the reply string lookup in convert.
     */
    public CommentsAdapter(Context context,List<CommentsInfoBean> data) {
        super(data);
        this.context = context;
        addItemType(1, R.layout.item_comments_me);
    }


    private Context context;




    @Override
    protected void convert(BaseViewHolder helper, CommentsInfoBean item) {
        helper.addOnClickListener(R.id.item_comments_me_item);
        // For any type other than 1 the holder's views are left unchanged.
        switch (item.getItemType()) {
            case 1:
                helper.setVisible(R.id.item_comments_me_vip,item.getVip()>0);
                // The user photo is loaded as a circle; the second photo is loaded without that
                // shaping.
                NetworkImageUtils.loadCircle(context,item.getUphoto(),(ImageView) helper.getView(R.id.item_comments_me_head));
                NetworkImageUtils.load(context,item.getVphoto(),(ImageView) helper.getView(R.id.item_comments_me_image));
                helper.setText(R.id.item_comments_name,item.getName());
                // Text takes precedence over reply, and reply gets the localized prefix. If both
                // are null, the comment view is emptied.
                if (item.getText() != null) {
                    helper.setText(R.id.item_comments_me_comment,item.getText());
                } else if (item.getReply() != null) {
                    helper.setText(R.id.item_comments_me_comment,context.getString(R.string.reply)+item.getReply());
                } else {
                    helper.setText(R.id.item_comments_me_comment,"");
                }
                helper.setText(R.id.item_comments_me_time,item.getDate());
                break;

            default:
                break;
        }
    }
}
