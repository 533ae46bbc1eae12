package com.bramerix.mix.ui.home.following;

/**
 * Tap on one entry of a horizontal head strip of users; position indexes the strip's list.
 */
public interface HeadItemClickListener {
    void headItemClick(int position);
}
