package com.bramerix.mix.ui.playvideo;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramerix.bed.mvp.R;
import com.bramerix.mix.ui.home.nearby.video.MultiItem;
import com.bramerix.mix.util.NetworkImageUtils;

import java.util.List;

/**
 * The related videos under the player (item type 1): thumbnail, title, uploader and length. A tap
 * on the row reports a child click on ll_item.
 */
public class RelatedAdapter extends BaseMultiItemQuickAdapter<MultiItem, BaseViewHolder> {
    private Context context;

    public RelatedAdapter(Context context, List<MultiItem> data) {
        super(data);
        this.context = context;
        addItemType(1, R.layout.item_related);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItem item) {
        NetworkImageUtils.load(context, item.getThumbnail(), (ImageView) helper.getView(R.id.item_related_img));
        helper.setText(R.id.item_related_title, item.getTitle());
        helper.setText(R.id.item_related_desc, item.getUsername() + " / " + item.getVideotime());
        helper.addOnClickListener(R.id.ll_item);
    }
}
