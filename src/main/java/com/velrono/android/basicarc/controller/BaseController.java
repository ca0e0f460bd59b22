package com.velrono.android.basicarc.controller;

import android.content.Context;

/**
 * Controller base of the page controllers.
 */
public class BaseController extends AbstractController {

    public BaseController(Context context) {
        super(context);
    }
}
