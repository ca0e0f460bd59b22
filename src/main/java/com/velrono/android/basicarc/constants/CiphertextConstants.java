package com.velrono.android.basicarc.constants;

/**
 * Keys of the app's encrypted values.
 */
public interface CiphertextConstants {
}
