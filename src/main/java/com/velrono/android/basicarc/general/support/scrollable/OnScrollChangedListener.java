package com.velrono.android.basicarc.general.support.scrollable;

/**
 * Told when a {@link ScrollableLayout} scrolls.
 */
public interface OnScrollChangedListener {

    /**
     * @param y    the new scroll position
     * @param oldY the scroll position before
     * @param maxY the largest scroll position
     */
    void onScrollChanged(int y, int oldY, int maxY);
}
