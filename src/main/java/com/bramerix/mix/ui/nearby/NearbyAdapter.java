package com.bramerix.mix.ui.nearby;

import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.bramerix.bed.mvp.R;
import com.bramerix.mix.ui.home.nearby.video.MultiItem;
import com.bramerix.mix.util.NetworkImageUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The videos of the users on the map, two to a row (type 2): picture, title and uploader. A tap
 * on the picture goes to the item child click listener.
 */
public class NearbyAdapter extends BaseMultiItemQuickAdapter<MultiItem, BaseViewHolder> {

    private final AppCompatActivity activity;

    public NearbyAdapter(AppCompatActivity activity, List<MultiItem> data) {
        super(data);
        this.activity = activity;
        addItemType(2, R.layout.item_nearby_grid);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItem item) {
        helper.setText(R.id.item_type_left_title, item.getTitle())
                .setText(R.id.item_type_left_name, item.getUsername())
                .addOnClickListener(R.id.item_type_left_image);
        NetworkImageUtils.load(activity, item.getThumbnail(), (ImageView) helper.getView(R.id.item_type_left_image));
    }
}
