package com.bramerix.mix.ui.topuser;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramerix.bed.mvp.R;
import com.bramerix.mix.ui.home.nearby.video.MultiItem;
import com.bramerix.mix.util.NetworkImageUtils;

import java.util.List;

/**
 * The left column of the top users screen: one row per user (type 1) with avatar, vip badge and
 * name; the checked row is the selected user. A tap on a row goes to item_topuser_head.
 */
public class TopUserAdapter extends BaseMultiItemQuickAdapter<MultiItem, BaseViewHolder> {

    private Context context;

    public TopUserAdapter(Context context, List<MultiItem> data) {
        super(data);
        this.context = context;
        addItemType(1, R.layout.item_topuser);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItem item) {
        switch (item.getItemType()) {
            case 1:
                helper.addOnClickListener(R.id.item_topuser_head);
                helper.setBackgroundRes(R.id.item_topuser_head, item.isChecked() ? R.color.people_row_checked : R.color.people_row_normal);
                helper.setVisible(R.id.item_topuser_vip, item.getVip() > 0);
                helper.setText(R.id.item_topuser_name, item.getName());
                NetworkImageUtils.loadCircle(context, item.getPhoto(), (ImageView) helper.getView(R.id.item_topuser_photo));
                break;
            default:
                break;
        }
    }
}
