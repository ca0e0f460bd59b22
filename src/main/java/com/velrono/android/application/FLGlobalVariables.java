package com.velrono.android.application;

import android.graphics.Typeface;

/**
 * Process-wide state shared between screens.
 */
public class FLGlobalVariables {

    /** Number of login screens currently open. */
    public static int isInLoginProcedure = 0;

    /** Whether the login was started from the main tab screen. */
    public static boolean isInMainModule = false;

    /** The tag font, loaded once. */
    public static Typeface tf;
}
