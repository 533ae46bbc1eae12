/*
 * Replacement for StickyScrollViewItems' StickyScrollView (not served): a ScrollView in which a
 * descendant whose tag contains "sticky" stays drawn at the top once it is scrolled up past it;
 * the next sticky view pushes it out. Touches on the stuck copy go to the sticky view.
 */
package com.emilsjolander.components.StickyScrollViewItems;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Redraws one sticky-tagged view at the top of the scroll area. On each layout, onLayout rebuilds
 * the list of sticky-tagged descendants. On each layout or scroll, updateSticky picks the visible
 * one whose top is nearest above the top edge, and an offset by which the next sticky view below
 * pushes it up. dispatchDraw paints that view again at the picked spot, and dispatchTouchEvent
 * sends touches that start on the copy to the view itself.
 */
public class StickyScrollView extends ScrollView {

    public static final String STICKY_TAG = "sticky";

    private final List<View> stickyViews = new ArrayList<>();

    private View currentlySticking;

    /** How far the stuck view is pushed up by the next sticky view (0 or less). */
    private int stickyOffset;

    private boolean redirectTouches;

    public StickyScrollView(Context context) {
        super(context);
    }

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        stickyViews.clear();
        for (int i = 0; i < getChildCount(); i++) {
            findStickyViews(getChildAt(i));
        }
        updateSticky();
    }

    private void findStickyViews(View view) {
        Object tag = view.getTag();
        // Tags only have to contain "sticky". The library's "-nonconstant" and "-hastransparancy"
        // suffixes still match here but change nothing, unlike the library, which acts on them.
        if (tag instanceof String && ((String) tag).contains(STICKY_TAG)) {
            stickyViews.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                findStickyViews(group.getChildAt(i));
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateSticky();
    }

    private int topInContent(View view) {
        int top = view.getTop();
        for (ViewParent parent = view.getParent(); parent != this && parent instanceof View; parent = parent.getParent()) {
            top += ((View) parent).getTop();
        }
        return top;
    }

    private int leftInContent(View view) {
        int left = view.getLeft();
        for (ViewParent parent = view.getParent(); parent != this && parent instanceof View; parent = parent.getParent()) {
            left += ((View) parent).getLeft();
        }
        return left;
    }

    private void updateSticky() {
        View sticking = null;
        int stickingTop = Integer.MIN_VALUE;
        View next = null;
        int nextTop = Integer.MAX_VALUE;
        for (View view : stickyViews) {
            if (view.getVisibility() != View.VISIBLE) {
                continue;
            }
            int top = topInContent(view) - getScrollY();
            if (top <= 0) {
                if (top > stickingTop) {
                    sticking = view;
                    stickingTop = top;
                }
            } else if (top < nextTop) {
                next = view;
                nextTop = top;
            }
        }
        int offset = sticking != null && next != null ? Math.min(0, nextTop - sticking.getHeight()) : 0;
        if (sticking != currentlySticking || offset != stickyOffset) {
            currentlySticking = sticking;
            stickyOffset = offset;
            invalidate();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (currentlySticking != null) {
            canvas.save();
            canvas.translate(leftInContent(currentlySticking), getScrollY() + stickyOffset);
            canvas.clipRect(0, 0, currentlySticking.getWidth(), currentlySticking.getHeight());
            currentlySticking.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            redirectTouches = currentlySticking != null
                    && ev.getY() >= stickyOffset && ev.getY() <= stickyOffset + currentlySticking.getHeight();
        }
        if (redirectTouches && currentlySticking != null) {
            MotionEvent event = MotionEvent.obtain(ev);
            event.offsetLocation(-leftInContent(currentlySticking), -stickyOffset);
            boolean handled = currentlySticking.dispatchTouchEvent(event);
            event.recycle();
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                redirectTouches = false;
            }
            if (handled || action != MotionEvent.ACTION_DOWN) {
                return handled;
            }
            // The sticky view does not want the touch: the list scrolls as usual.
            redirectTouches = false;
        }
        return super.dispatchTouchEvent(ev);
    }
}
