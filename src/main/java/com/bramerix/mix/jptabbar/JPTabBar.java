/*
 * Builds a horizontal tab bar and keeps one tab in the selected look, moving a ViewPager and
 * calling a listener when a tab is tapped. The number of tabs comes from an icon array that is
 * found by reflection on the host activity. The constructor reads the layout attributes, calls
 * readIcons, and adds each tab through addTab, placing the optional middle view before tab (count
 * + 1) / 2. Each tab's icon and title go into lists indexed by tab number, and showState reads
 * those lists to paint a tab. setSelectTab moves the selected look, and setUseFilter and
 * setCustomAnimate change how the tabs are painted from then on.
 */
package com.bramerix.mix.jptabbar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramerix.bed.mvp.R;
import com.bramerix.mix.jptabbar.animate.ScaleAnimater;
import com.bramerix.mix.jptabbar.anno.NorIcons;
import com.bramerix.mix.jptabbar.anno.SeleIcons;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * A bottom tab bar. The tabs' icons come from the host activity's static fields marked @NorIcons
 * and @SeleIcons, their titles from the TabTitles string array. A TabMiddleView layout, if given,
 * sits between the two halves of the tabs as a child of its own, so with four tabs the children
 * are tab 0, tab 1, the middle view, tab 2, tab 3. A tab tap selects it, shows its page in the
 * container and tells the listener.
 */
public class JPTabBar extends LinearLayout {

    /**
     * These three lists move in step and are indexed by tab number, not child index, because the
     * middle view is a child but not a tab.
     */
    private final List<View> tabs = new ArrayList<>();
    private final List<ImageView> icons = new ArrayList<>();
    private final List<TextView> titles = new ArrayList<>();
    /**
     * Only readIcons sets these. normalIcons fixes the tab count, and selectedIcons may stay null.
     */
    private int[] normalIcons;
    private int[] selectedIcons;
    private View middleView;

    /**
     * Stays -1 until the first setSelectTab call, because nothing is selected at construction.
     */
    private int selectedIndex = -1;
    private OnTabSelectListener tabListener;
    private ViewPager container;
    private ScaleAnimater animater;
    private int countLimit;
    private boolean useFilter;

    public JPTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.JPTabBar);
        int titlesRes = a.getResourceId(R.styleable.JPTabBar_TabTitles, 0);
        int middleRes = a.getResourceId(R.styleable.JPTabBar_TabMiddleView, 0);
        a.recycle();
        readIcons(context);
        // When the TabTitles attribute is missing, the id is 0, the array is empty and every title
        // stays null.
        String[] titleTexts = titlesRes == 0 ? new String[0] : getResources().getStringArray(titlesRes);
        // Without a @NorIcons field the bar gets no tabs and no middle view.
        int count = normalIcons == null ? 0 : normalIcons.length;
        for (int i = 0; i < count; i++) {
            // With 4 tabs the slot is 2, so the view sits before tab 2. With 5 tabs the slot is 3,
            // so the left side gets the extra tab. With 1 tab the slot is 1, which the loop never
            // reaches, so no middle view is made.
            if (middleRes != 0 && i == (count + 1) / 2) {
                // Passing this bar as the root with attachToRoot false gives the view LinearLayout
                // params, and addView then places it.
                middleView = LayoutInflater.from(context).inflate(middleRes, this, false);
                addView(middleView);
            }
            // Titles pair with tabs by position. Extra titles are ignored, and tabs beyond the
            // array get null.
            addTab(i, i < titleTexts.length ? titleTexts[i] : null);
        }
    }

    private void readIcons(Context context) {
        // Unwraps wrapper contexts until it reaches an Activity, because the annotated arrays are
        // looked up on that context's class.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context == null) {
            return;
        }
        // getDeclaredFields covers only the class's own fields, not inherited ones. If several
        // fields carry one annotation, the last one visited wins.
        for (Field field : context.getClass().getDeclaredFields()) {
            try {
                if (field.isAnnotationPresent(NorIcons.class)) {
                    field.setAccessible(true);
                    // get(null) reads a static value, so the marked field must be a static int[].
                    normalIcons = (int[]) field.get(null);
                } else if (field.isAnnotationPresent(SeleIcons.class)) {
                    field.setAccessible(true);
                    selectedIcons = (int[]) field.get(null);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private void addTab(final int index, String title) {
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(getContext());
        // The icon is a 24 dp square: 48 px at density 2.0, or 36 px at density 1.5.
        int size = Math.round(24 * getResources().getDisplayMetrics().density);
        tab.addView(icon, new LayoutParams(size, size));
        TextView text = new TextView(getContext());
        text.setTextSize(11);
        text.setText(title);
        tab.addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectTab(index);
            }
        });
        // Width 0 with weight 1 splits the space left after the middle view equally among the
        // tabs.
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        tabs.add(tab);
        icons.add(icon);
        titles.add(text);
        showState(index, false);
    }

    private void showState(int index, boolean selected) {
        ImageView icon = icons.get(index);
        // A selected tab falls back to its normal icon when no @SeleIcons array exists. Whichever
        // array is used needs an entry for every tab index.
        int[] res = selected && selectedIcons != null ? selectedIcons : normalIcons;
        icon.setImageResource(res[index]);
        int color = ContextCompat.getColor(getContext(), selected ? R.color.tab_selected : R.color.tab_normal);
        titles.get(index).setTextColor(color);
        if (useFilter) {
            // SRC_IN keeps the icon's alpha shape and fills it with the title colour.
            // clearColorFilter removes a tint left by an earlier true setting.
            icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        } else {
            icon.clearColorFilter();
        }
        // Runs on every repaint, whether the tab is selected or deselected.
        if (animater != null) {
            animater.onSelectChanged(icon, selected);
        }
    }

    /**
     * Selects the tab, shows its page in the container and tells the listener.
     */
    public void setSelectTab(int index) {
        // Tapping the current tab again skips the reset, but it still repaints the tab, moves the
        // pager and calls the listener.
        if (selectedIndex >= 0 && selectedIndex != index) {
            showState(selectedIndex, false);
        }
        selectedIndex = index;
        showState(index, true);
        if (container != null) {
            // false jumps straight to the page. The pager's pages must be in the same order as the
            // tabs.
            container.setCurrentItem(index, false);
        }
        if (tabListener != null) {
            tabListener.onTabSelect(index);
        }
    }

    public int getSelectPosition() {
        return selectedIndex;
    }

    public View getMiddleView() {
        return middleView;
    }

    public void setTabListener(OnTabSelectListener tabListener) {
        this.tabListener = tabListener;
    }

    public void setContainer(ViewPager container) {
        this.container = container;
        // Shows on the pager a tab that was picked before the pager was attached. No listener is
        // set on the pager, so swiping pages does not move the bar.
        if (selectedIndex >= 0) {
            container.setCurrentItem(selectedIndex, false);
        }
    }

    public void setCustomAnimate(ScaleAnimater animater) {
        this.animater = animater;
    }

    /**
     * Kept as the largest number a badge would show; this bar draws no badges.
     */
    public void setCountLimit(int countLimit) {
        this.countLimit = countLimit;
    }

    /**
     * true tints each icon with its tab's title colour (selected or normal).
     */
    public void setUseFilter(boolean useFilter) {
        this.useFilter = useFilter;
        // Repaints every tab so the new setting shows at once, and each tab keeps its selected or
        // normal state.
        for (int i = 0; i < tabs.size(); i++) {
            showState(i, i == selectedIndex);
        }
    }
}
