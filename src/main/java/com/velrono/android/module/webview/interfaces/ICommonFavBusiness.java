package com.velrono.android.module.webview.interfaces;

/** Favourites of any page, by type. */
public interface ICommonFavBusiness {
    void requestCommonFav(String favType);
}
