package com.velrono.android.module.webview.interfaces;

/** The favourite controls of a page. */
public interface IFavUI {
    void setMoreMenu(int show, int which);

    void setFavType(int favType);

    void showFav(boolean show, boolean isFaved);

    void showRequestSuccess(boolean isFaved);

    void showRequestError(String message);
}
