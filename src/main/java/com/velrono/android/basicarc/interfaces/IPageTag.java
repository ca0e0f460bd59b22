package com.velrono.android.basicarc.interfaces;

/**
 * A page that records its page properties (for the action log) when it is created and destroyed.
 */
public interface IPageTag {

    void tagCreateProperty();

    void tagDestoryProperty();

    /** Sets the page's name and uuid. */
    void initProperty();
}
