package com.velrono.android.module.addcart;

/**
 * Receives the result of an add-to-cart request, as the JSON that the page's callback gets.
 */
public interface TradeCallback {
    void onCartResult(String result);
}
