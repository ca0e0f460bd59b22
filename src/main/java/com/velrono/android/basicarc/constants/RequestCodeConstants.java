package com.velrono.android.basicarc.constants;

/**
 * Activity request codes.
 */
public interface RequestCodeConstants {
}
