/*
 * Adapts a list of found users for a RecyclerView strip. Each row shows a name and a circular
 * avatar and can report taps. The list is held by reference, so the screen edits it and then
 * notifies the adapter. Each holder looks up its two views once. Binding sets the text and image
 * and installs a click listener that reports the row's current position to the
 * HeadItemClickListener.
 */
package com.bramerix.mix.ui.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramerix.bed.mvp.R;
import com.bramerix.mix.model.search.SearchUserBean;
import com.bramerix.mix.ui.home.following.HeadItemClickListener;
import com.bramerix.mix.util.NetworkImageUtils;

import java.util.List;

/**
 * The horizontal strip of users found by a search: avatar and name; a tap reports the position.
 */
public class SearchHeadAdapter extends RecyclerView.Adapter<SearchHeadAdapter.HeadViewHolder> {

    private Context context;
    /**
     * The caller's own list, not a copy; getItemCount and binding read it live.
     */
    private List<SearchUserBean> mDatas;
    private HeadItemClickListener headItemClickListener;

    public SearchHeadAdapter(Context context, List<SearchUserBean> mDatas) {
        this.context = context;
        this.mDatas = mDatas;
    }

    public void setOnHeadItemClickListener(HeadItemClickListener headItemClickListener) {
        this.headItemClickListener = headItemClickListener;
    }

    @Override
    public HeadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HeadViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_head, parent, false));
    }

    @Override
    public void onBindViewHolder(final HeadViewHolder holder, int position) {
        SearchUserBean bean = mDatas.get(position);
        holder.nameTv.setText(bean.getName());
        NetworkImageUtils.loadCircle(context, bean.getPhoto(), holder.headIv);
        // The position is read when the click happens rather than when the row is bound, so rows
        // moved since binding report their current index. NO_POSITION, for a removed row or one
        // with a pending layout, and a null listener are both ignored.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (headItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    headItemClickListener.headItemClick(pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class HeadViewHolder extends RecyclerView.ViewHolder {
        ImageView headIv;
        TextView nameTv;

        HeadViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so rebinding touches only text and image.
            headIv = itemView.findViewById(R.id.item_search_head_img);
            nameTv = itemView.findViewById(R.id.item_search_head_name);
        }
    }
}
