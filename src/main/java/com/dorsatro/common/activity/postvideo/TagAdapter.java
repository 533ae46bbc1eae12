/*
 * Turns a list of CatogeryItem into padded TextViews, reusing a recycled view when it is a
 * TextView. The text colour comes from the item's colour resource. The background is the item's
 * selected background while the item is selected, and a shared normal background otherwise.
 */
package com.dorsatro.common.activity.postvideo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorsatro.R;

import java.util.List;

/**
 * One tag view per category: its colour for the text, and its own background while selected.
 */
public class TagAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<CatogeryItem> mList;

    public TagAdapter(Context context, List<CatogeryItem> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public CatogeryItem getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view of any other type is ignored and a new TextView is built.
        TextView tagView = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        CatogeryItem item = getItem(position);
        // 8 dp in pixels, truncated, with twice that on the sides. For example, at density 2 the
        // padding is 16 px top and bottom and 32 px left and right.
        int padding = (int) (8 * mContext.getResources().getDisplayMetrics().density);
        tagView.setPadding(padding * 2, padding, padding * 2, padding);
        tagView.setText(item.getCatogery());
        // -1 means no colour, and the text colour is then left unchanged.
        if (item.getColor() != -1) {
            tagView.setTextColor(mContext.getResources().getColor(item.getColor()));
        }
        // The selected background is used only when the item is selected and has one (not -1).
        // Otherwise the normal background is set again, which also resets a recycled view.
        tagView.setBackgroundResource(item.isSelect() && item.getSelect_bg() != -1
                ? item.getSelect_bg() : R.drawable.item_tag_normal_bg);
        return tagView;
    }
}
