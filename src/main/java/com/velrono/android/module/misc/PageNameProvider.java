package com.velrono.android.module.misc;

/**
 * A page that tells its name to the scripts and logs that ask which page they run in.
 */
public interface PageNameProvider {
    String getPageName();
}
