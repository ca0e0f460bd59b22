/*
 * Declares one method that reports the height of a search area at the top of a view.
 */
package com.velrono.android.basicarc.interfaces;

public interface UserGuideShowViewInterface {
    int getSearchTopHeight();
}
