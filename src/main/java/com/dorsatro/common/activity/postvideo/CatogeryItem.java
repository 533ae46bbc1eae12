/*
 * Holds one category tag: a label, a color and a selected-background value as ints, and a selected
 * flag. It is Serializable so the category screen can put it into its result Bundle.
 */
package com.dorsatro.common.activity.postvideo;

import java.io.Serializable;

public class CatogeryItem implements Serializable {
    private String catogery;
    private int color;
    /**
     * Starts false. The category screen's click handler sets it so that only one item is true.
     */
    private boolean isSelect = false;
    private int select_bg;

    public CatogeryItem(String catogery, int color, int select_bg) {
        this.catogery = catogery;
        this.color = color;
        this.select_bg = select_bg;
    }

    /**
     * Creates a label-only item with -1 for color and select_bg. The category screen uses this for
     * typed-in custom categories.
     */
    public CatogeryItem(String catogery) {
        this(catogery, -1, -1);
    }

    public String getCatogery() {
        return catogery;
    }

    public void setCatogery(String catogery) {
        this.catogery = catogery;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getSelect_bg() {
        return select_bg;
    }

    public void setSelect_bg(int select_bg) {
        this.select_bg = select_bg;
    }
}
