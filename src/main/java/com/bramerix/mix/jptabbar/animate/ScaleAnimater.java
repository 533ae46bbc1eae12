package com.bramerix.mix.jptabbar.animate;

import android.view.View;

/**
 * Grows a tab's icon a little while the tab is selected.
 */
public class ScaleAnimater {

    public void onSelectChanged(View icon, boolean selected) {
        float scale = selected ? 1.15f : 1f;
        icon.animate().scaleX(scale).scaleY(scale).setDuration(150).start();
    }
}
