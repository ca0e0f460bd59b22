package com.velrono.android.module.redpacket;

/**
 * A page that holds the red packet focus: it answers whether a packet may show on it now.
 */
public interface RedPacketObserver {
    boolean shouldRedPacketShow();
}
