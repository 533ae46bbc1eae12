/*
 * convert branches on the item type. The follow card is the only cell that reads the adapter's own
 * state: the photo URL and vip level set through the two setters.
 */
package com.bramerix.mix.ui.person;

import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramerix.bed.mvp.R;
import com.bramerix.mix.ui.home.nearby.video.MultiItem;
import com.bramerix.mix.util.NetworkImageUtils;

import java.util.List;

/**
 * The grid of a person's page: type 1 = one video (thumbnail, title), type 4 = the card at the
 * end that asks to follow the person to see more, with the person's photo and vip badge.
 */
public class PersonCenterAdapter extends BaseMultiItemQuickAdapter<MultiItem, BaseViewHolder> {

    private AppCompatActivity context;
    /**
     * Read only when a type-4 card is bound; setting it later does not by itself redraw a card
     * already on screen.
     */
    private String bottomImageUrl;
    private int vip;

    public PersonCenterAdapter(AppCompatActivity context, List<MultiItem> data) {
        super(data);
        this.context = context;
        // Maps item types 1 and 4 to their layouts; convert handles the same two types.
        addItemType(1, R.layout.item_person_center_video);
        addItemType(4, R.layout.bottom_person_center);
    }

    public void setBottomImageUrl(String bottomImageUrl) {
        this.bottomImageUrl = bottomImageUrl;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItem item) {
        switch (item.getItemType()) {
            case 1:
                // Taps on the thumbnail go to the adapter's item child click listener.
                helper.addOnClickListener(R.id.item_videos);
                helper.setText(R.id.item_videos_title, item.getTitle());
                NetworkImageUtils.load(context, item.getThumbnail(), (ImageView) helper.getView(R.id.item_videos));
                break;
            case 4:
                helper.addOnClickListener(R.id.bottom_person_center_follow);
                // The badge shows only when vip is above 0, so with the default of 0 it stays
                // hidden.
                helper.setVisible(R.id.bottom_person_center_vip, vip > 0);
                NetworkImageUtils.loadCircle(context, bottomImageUrl, (ImageView) helper.getView(R.id.bottom_person_center_head));
                break;
            default:
                break;
        }
    }
}
