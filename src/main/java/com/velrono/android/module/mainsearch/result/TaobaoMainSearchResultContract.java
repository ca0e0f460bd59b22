/*
 * Extends the main search result view and presenter contracts with a search prompt, web view
 * access, hiding the start H5 search tip, and an accurate search call.
 */
package com.velrono.android.module.mainsearch.result;

import com.velrono.browsercore.CompactWebView;

public interface TaobaoMainSearchResultContract {
    interface View extends MainSearchResultContract.View {
        void showSearchResultPrompt(String keyword);
        CompactWebView getUIWebView();

        void hideStartH5SearchTip();
    }

    interface Presenter extends MainSearchResultContract.Presenter {
        void doAccurateSearch(boolean refresh, boolean scanOrVoice);
    }
}
