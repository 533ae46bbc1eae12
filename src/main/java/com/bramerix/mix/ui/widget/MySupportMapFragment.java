/*
 * Wraps the map view in a frame layout, so each touch aimed at the map passes through the wrapper
 * first and can be reported to the listener held by the fragment.
 */
package com.bramerix.mix.ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.SupportMapFragment;

/**
 * The map fragment with a touch report: its listener hears true when a finger goes down on the
 * map and false when it comes up.
 */
public class MySupportMapFragment extends SupportMapFragment {

    public interface OnTouchListener {
        void onTouch(boolean isOnTouch);
    }

    /**
     * Read on every touch event and may stay null, in which case nothing is reported.
     */
    private OnTouchListener mListener;

    public void setListener(OnTouchListener listener) {
        mListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View map = super.onCreateView(inflater, container, savedInstanceState);
        TouchableWrapper wrapper = new TouchableWrapper(inflater.getContext());
        wrapper.addView(map);
        return wrapper;
    }

    private class TouchableWrapper extends FrameLayout {

        TouchableWrapper(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            if (mListener != null) {
                // Only down and up are reported; moves, cancels and extra pointers are not.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mListener.onTouch(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        mListener.onTouch(false);
                        break;
                }
            }
            // The event always goes on to the map, so the listener only observes and map gestures
            // keep working.
            return super.dispatchTouchEvent(event);
        }
    }
}
