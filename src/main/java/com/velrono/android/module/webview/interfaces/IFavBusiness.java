package com.velrono.android.module.webview.interfaces;

/** Favourites of an item page. */
public interface IFavBusiness {
    void requestFav(int activityId);
}
