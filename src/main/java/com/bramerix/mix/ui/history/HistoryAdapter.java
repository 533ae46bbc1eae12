/*
 * Binds watched-video items to rows of the history list. Only item type 1 is registered, with the
 * item_history layout. convert fills each row from a MultiItem and shows the check box only while
 * edit mode is on.
 */
package com.bramerix.mix.ui.history;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramerix.bed.mvp.R;
import com.bramerix.mix.ui.home.nearby.video.MultiItem;
import com.bramerix.mix.util.NetworkImageUtils;

import java.util.List;

/**
 * The watched videos: thumbnail, title, category and length; in edit mode each row shows its
 * check box.
 */
public class HistoryAdapter extends BaseMultiItemQuickAdapter<MultiItem, BaseViewHolder> {
    private Context context;
    /**
     * setEdit only stores the flag; each row shows or hides its check box the next time it is
     * bound.
     */
    private boolean isEdit;

    public HistoryAdapter(Context context, List<MultiItem> data) {
        super(data);
        this.context = context;
        addItemType(1, R.layout.item_history);
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItem item) {
        NetworkImageUtils.load(context, item.getThumbnail(), (ImageView) helper.getView(R.id.item_history_img));
        helper.setText(R.id.item_history_title, item.getTitle());
        // For category Music and length 03:20, this reads #Music/03:20.
        helper.setText(R.id.item_history_desc, "#" + item.getCategory() + "/" + item.getVideotime());
        helper.setChecked(R.id.item_history_cb, item.isChecked());
        helper.setVisible(R.id.item_history_cb, isEdit);
        // The last row has no divider: with 5 items, the row at position 4 hides it.
        helper.setVisible(R.id.item_history_divider, helper.getLayoutPosition() != mData.size() - 1);
        // Taps on the row go to the adapter's item-child click listener.
        helper.addOnClickListener(R.id.item_history);
    }
}
