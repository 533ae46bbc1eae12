/*
 * Feeds the search results list, mapping each item type to a layout and filling the row in
 * convert. Ad rows take a view the screen built earlier from one of two maps keyed by the item's
 * page, native first. Video rows fill text, counts and images and expose click targets for the
 * head image and thumbnail. Stored-search rows and their end row set their title and clickable
 * parts. Type 6 has a layout but nothing is bound to it.
 */
package com.bramerix.mix.ui.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.ads.InstreamVideoAdView;
import com.bramerix.bed.mvp.R;
import com.bramerix.mix.ui.home.nearby.video.MultiItem;
import com.bramerix.mix.util.NetworkImageUtils;
import com.bramerix.mix.utils.CommonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The search list. Type 0 is an ad slot (its view is kept by the screen under the item's page
 * field), 1 a found video, 3 a stored search, 5 the row that ends the stored searches (its title
 * is its text), 6 the note shown when only users were found.
 */
public class SearchAdapter extends BaseMultiItemQuickAdapter<MultiItem, BaseViewHolder> {

    private Context context;
    /**
     * Both maps start empty, so convert works before the setters are called. The setters replace
     * the reference rather than copy, so later changes to the screen's maps are seen here.
     */
    private Map<Integer, LinearLayout> nativeAdMap = new HashMap<>();
    private Map<Integer, InstreamVideoAdView> adViewMap = new HashMap<>();

    public SearchAdapter(Context context, List<MultiItem> data) {
        super(data);
        this.context = context;
        // Each id here must match what the items' getItemType returns; an unregistered type has no
        // layout.
        addItemType(0, R.layout.item_search_ad);
        addItemType(1, R.layout.item_nearby_image);
        addItemType(3, R.layout.item_search_history);
        addItemType(5, R.layout.item_search_history_end);
        addItemType(6, R.layout.item_search_only_users);
    }

    public void setNativeAdMap(Map<Integer, LinearLayout> nativeAdMap) {
        this.nativeAdMap = nativeAdMap;
    }

    public void setAdViewMap(Map<Integer, InstreamVideoAdView> adViewMap) {
        this.adViewMap = adViewMap;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItem item) {
        switch (item.getItemType()) {
            case 0:
                FrameLayout slot = helper.getView(R.id.item_search_ad);
                // A recycled holder may still contain another slot's ad, so the slot is emptied
                // first.
                slot.removeAllViews();
                // If both maps have an entry for the same page, the native ad view is used.
                View adView = nativeAdMap.get(item.getPage());
                if (adView == null) {
                    adView = adViewMap.get(item.getPage());
                }
                if (adView != null) {
                    // A view can have only one parent, and addView throws IllegalStateException
                    // otherwise. The ad is therefore detached from any earlier slot before it is
                    // added here.
                    if (adView.getParent() != null) {
                        ((ViewGroup) adView.getParent()).removeView(adView);
                    }
                    slot.addView(adView);
                }
                break;
            case 1:
                helper.setVisible(R.id.item_nearby_more, false);
                helper.setVisible(R.id.item_nearby_rank, false);
                helper.setVisible(R.id.item_nearby_vip, item.getVip() > 0);
                helper.addOnClickListener(R.id.item_nearby_headImg)
                        .addOnClickListener(R.id.item_nearby_image);
                helper.setText(R.id.item_nearby_title, item.getTitle());
                helper.setText(R.id.item_nearby_desc, item.getDescribe());
                helper.setText(R.id.tv_category, "#" + item.getCategory() + " / " + item.getVideotime());
                helper.setText(R.id.item_nearby_info, item.getUsername());
                // Counts above 1000 go through CommonUtils.convertNum; exactly 1000 is shown as
                // "1000".
                helper.setText(R.id.item_nearby_playCount, item.getVisit() > 1000
                        ? CommonUtils.convertNum(item.getVisit()) : item.getVisit() + "");
                helper.setText(R.id.item_nearby_discussCount, item.getComment() > 1000
                        ? CommonUtils.convertNum(item.getComment()) : item.getComment() + "");
                // like arrives as a String and is parsed here. An empty or non-numeric value
                // throws NumberFormatException.
                int like = Integer.parseInt(item.getLike());
                helper.setText(R.id.item_nearby_likeCount, like > 1000 ? CommonUtils.convertNum(like) : like + "");
                // Subtracting the header count turns the layout position into an index in mData.
                // With one header and 5 items, the last row sits at position 5, 5 − 1 = 4 = size −
                // 1, and its divider is hidden.
                helper.setVisible(R.id.item_nearby_divider, helper.getLayoutPosition() - getHeaderLayoutCount() != mData.size() - 1);
                NetworkImageUtils.loadCircle(context, item.getUserphoto(), (ImageView) helper.getView(R.id.item_nearby_headImg));
                NetworkImageUtils.load(context, item.getThumbnail(), (ImageView) helper.getView(R.id.item_blur));
                break;
            case 3:
                helper.setText(R.id.item_search_history_title, item.getTitle());
                // Registers both views for the adapter's child-click callback, so the screen can
                // tell a tap on the title from a tap on delete.
                helper.addOnClickListener(R.id.item_search_history_title)
                        .addOnClickListener(R.id.item_search_history_delete);
                break;
            case 5:
                helper.setText(R.id.item_search_history_end, item.getTitle());
                helper.addOnClickListener(R.id.item_search_history_end);
                break;
            // Type 6 and any other type bind nothing.
            default:
                break;
        }
    }
}
