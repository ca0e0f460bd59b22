package com.velrono.android.module.superfan.msf;

/**
 * An item of the mixed superfan page; the type picks the view that shows it.
 */
public interface SFMixedType {
    int getSFMixedType();
}
