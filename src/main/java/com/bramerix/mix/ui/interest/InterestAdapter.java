/*
 * RecyclerView adapter for the interest grid. Each cell shows an InterestBean's name and uses its
 * image as the checkbox background. Checkbox changes are forwarded to the OnCheckedChangedListener
 * set by the activity, with the cell's overlay image and its position. The activity owns the
 * checked state in the shared list.
 */
package com.bramerix.mix.ui.interest;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramerix.bed.mvp.R;

import java.util.List;

public class InterestAdapter extends RecyclerView.Adapter<InterestAdapter.ViewHolder> {

    /**
     * The adapter reads the caller's list instance. It must be set before the RecyclerView asks
     * for getItemCount, or the null list throws.
     */
    private List<InterestBean> mDatas;

    /**
     * Must be set before any checkbox is toggled, because onBind's callback calls it without a
     * null check.
     */
    private OnCheckedChangedListener onCheckedChangedListener;
    private Context context;


    public void setOnCheckedChangedListener(OnCheckedChangedListener onCheckedChangedListener) {
        this.onCheckedChangedListener = onCheckedChangedListener;
    }
    public List<InterestBean> getmDatas() {
        return mDatas;
    }

    public void setmDatas(List<InterestBean> mDatas) {
        this.mDatas = mDatas;
    }

    public InterestAdapter(Context context){
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_interest,parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        CheckBox itemCb;
        ImageView itemIv;
        TextView nameTv;

        public ViewHolder(View itemView) {
            super(itemView);
            itemCb = itemView.findViewById(R.id.item_interest_cb);
            itemIv = itemView.findViewById(R.id.item_interest_img);
            nameTv = itemView.findViewById(R.id.item_interest_name);
        }

        /**
         * position is captured at bind time, so the callback reports the index this cell showed
         * when it was last bound.
         */
        public void onBind(final int position){
            nameTv.setText(mDatas.get(position).getName());
            itemCb.setBackgroundResource(mDatas.get(position).getImage());
            // A reused holder shows this item's choice; the old listener must not hear it.
            itemCb.setOnCheckedChangeListener(null);
            itemCb.setChecked(mDatas.get(position).isChecked());
            // Overlay visibility follows the stored flag, matching what the activity sets when a
            // box changes.
            itemIv.setVisibility(mDatas.get(position).isChecked() ? View.VISIBLE : View.GONE);
            itemCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // itemIv is passed so the listener can show or hide this cell's overlay.
                    onCheckedChangedListener.onCheckedChanged(buttonView,itemIv,isChecked,position);
                }
            });
        }
    }



}
