/*
 * Callback for a checkbox change in the grid, carrying the cell's overlay image and item position.
 */
package com.bramerix.mix.ui.interest;

import android.widget.CompoundButton;
import android.widget.ImageView;

public interface OnCheckedChangedListener {
    void onCheckedChanged(CompoundButton buttonView, ImageView itemIv, boolean isChecked, int position);
}
