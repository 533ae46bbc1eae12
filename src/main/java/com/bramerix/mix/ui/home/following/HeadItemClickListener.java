package com.bramerix.mix.ui.home.following;

/**
 * A tap on a person in a horizontal strip of people; position indexes the strip's list.
 */
public interface HeadItemClickListener {
    void headItemClick(int position);
}
