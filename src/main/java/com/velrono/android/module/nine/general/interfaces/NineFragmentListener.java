package com.velrono.android.module.nine.general.interfaces;

/**
 * The host of a nine-nine fragment: it is told the page uuid the fragment logs under.
 */
public interface NineFragmentListener {
    void obtainUuid(String uuid);
}
