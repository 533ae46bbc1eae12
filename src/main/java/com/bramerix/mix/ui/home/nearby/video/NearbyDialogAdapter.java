/*
 * Inflates or reuses one row view per user and fills in the name and round avatar. It tags each
 * row with its position and attaches the single click listener, so one listener serves all rows.
 */
package com.bramerix.mix.ui.home.nearby.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramerix.bed.mvp.R;
import com.bramerix.mix.model.LocationBean;
import com.bramerix.mix.util.NetworkImageUtils;

import java.util.List;

/**
 * Rows of the nearby dialog: a user's round avatar and name. onItemClick, if given, gets the row
 * tapped (its tag is the position).
 */
public class NearbyDialogAdapter extends BaseAdapter {

    private final Context context;
    /**
     * One listener for all rows; it tells rows apart by the view's tag.
     */
    private final View.OnClickListener onItemClick;
    /**
     * Held by reference, not copied, so later changes to the caller's list show after a redraw.
     */
    private final List<LocationBean> mDatas;

    public NearbyDialogAdapter(Context context, View.OnClickListener onItemClick, List<LocationBean> mDatas) {
        this.context = context;
        this.onItemClick = onItemClick;
        this.mDatas = mDatas;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public LocationBean getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row view is refilled rather than inflated again; every field is set below, so
        // no stale data is left.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_nearby_dialog, parent, false);
        }
        LocationBean bean = mDatas.get(position);
        ((TextView) convertView.findViewById(R.id.item_nearby_dialog_name)).setText(bean.getName());
        NetworkImageUtils.loadCircle(context, bean.getPhoto(), (ImageView) convertView.findViewById(R.id.item_nearby_dialog_head));
        // The tag is reset on every bind, because a reused view would otherwise carry the position
        // it had before.
        convertView.setTag(position);
        convertView.setOnClickListener(onItemClick);
        return convertView;
    }
}
