/*
 * Replacement for MagicIndicator's IPagerTitleView (not served): a title view (a View) told when
 * its page is selected or left, and how far a swipe has moved towards or away from it.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** The swipe has moved leavePercent (0..1) of the way from this title's page to the next. */
    void onLeave(int index, int totalCount, float leavePercent);

    /** The swipe has moved enterPercent (0..1) of the way to this title's page. */
    void onEnter(int index, int totalCount, float enterPercent);
}
