package com.velrono.android.basicarc.constants;

/**
 * Item view types of the app's list adapters.
 */
public interface AdapterItemViewTypeConsts {
}
