package com.velrono.android.basicarc.constants;

/**
 * Constants of the web pages.
 */
public interface WebConstants {
}
