/*
 * Base RecyclerView holder whose subclasses must fill their item views for an adapter position in
 * onBind.
 */
package com.bramerix.mix.ui.category;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {


    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    protected abstract void onBind(int position);

}
