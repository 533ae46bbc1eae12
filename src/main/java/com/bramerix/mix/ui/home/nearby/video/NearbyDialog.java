/*
 * Dialog that shows a ListView backed by an adapter handed in before it is first shown.
 */
package com.bramerix.mix.ui.home.nearby.video;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.bramerix.bed.mvp.R;

/**
 * The list of the users shown on the nearby map, in a dialog.
 */
public class NearbyDialog extends Dialog {

    /**
     * It is read once in onCreate, so a later setmAdapter call does not change the list; if it is
     * never set, the list stays empty.
     */
    private NearbyDialogAdapter mAdapter;

    public NearbyDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setmAdapter(NearbyDialogAdapter mAdapter) {
        this.mAdapter = mAdapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_nearby);
        // A tap outside the dialog dismisses it.
        setCanceledOnTouchOutside(true);
        ((ListView) findViewById(R.id.dialog_nearby_list)).setAdapter(mAdapter);
    }
}
