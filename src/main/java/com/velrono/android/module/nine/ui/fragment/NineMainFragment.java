package com.velrono.android.module.nine.ui.fragment;

/**
 * The nine-nine channel in its new style (NineUtils.isNewStyle): the same product grid.
 */
public class NineMainFragment extends NewTHSListFragment {
}
