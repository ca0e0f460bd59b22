package com.velrono.android.basicarc.general.support.scrollable;

/**
 * Tells a {@link ScrollableLayout} whether its inner content can still scroll in a direction
 * (negative: up, positive: down), as View.canScrollVertically does.
 */
public interface CanScrollVerticallyDelegate {

    boolean canScrollVertically(int direction);
}
