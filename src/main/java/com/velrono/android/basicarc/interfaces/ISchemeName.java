package com.velrono.android.basicarc.interfaces;

import android.view.View;

/**
 * A page that knows its scheme page name.
 */
public interface ISchemeName {

    String getSchemeName(View fromView);
}
