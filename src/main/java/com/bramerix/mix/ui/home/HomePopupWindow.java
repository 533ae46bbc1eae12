/*
 * Shows a full-width popup with three choices: record a video, pick a video, or cancel. The first
 * two start another activity from act with HomeActivity.UPLOAD_REQUEST_CODE, so act's result
 * handling receives the video. Every choice then dismisses the popup, and each dismissal restores
 * act's window opacity.
 */
package com.bramerix.mix.ui.home;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.bramerix.bed.mvp.R;

/**
 * The camera button's menu: record a video or pick one, for upload; the answer comes back to act
 * with UPLOAD_REQUEST_CODE. Dismissing it gives act's window its full opacity back.
 */
public class HomePopupWindow extends PopupWindow implements View.OnClickListener {

    private final AppCompatActivity act;

    /**
     * ctx only supplies the inflater and the background colour; act is the activity that starts
     * the pickers and whose window alpha is restored.
     */
    public HomePopupWindow(AppCompatActivity ctx, final AppCompatActivity act) {
        // The final true makes the popup focusable; together with the background drawable and
        // setOutsideTouchable below, a tap outside it dismisses it.
        super(LayoutInflater.from(ctx).inflate(R.layout.popup_home, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.act = act;
        setBackgroundDrawable(new ColorDrawable(ctx.getResources().getColor(R.color.popup_home_bg)));
        setOutsideTouchable(true);
        getContentView().findViewById(R.id.popup_home_record).setOnClickListener(this);
        getContentView().findViewById(R.id.popup_home_choose).setOnClickListener(this);
        getContentView().findViewById(R.id.popup_home_cancel).setOnClickListener(this);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = act.getWindow().getAttributes();
                // Alpha 1 undoes any dimming applied when the popup was shown; this runs on every
                // dismissal, including those from onClick.
                lp.alpha = 1f;
                act.getWindow().setAttributes(lp);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.popup_home_record) {
            act.startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), HomeActivity.UPLOAD_REQUEST_CODE);
        } else if (id == R.id.popup_home_choose) {
            act.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("video/*"),
                    HomeActivity.UPLOAD_REQUEST_CODE);
        }
        // Cancel has no branch of its own and only reaches this dismiss.
        dismiss();
    }
}
