package com.velrono.android.module.superfan.interfaces;

/**
 * A superfan page that can carry the pop message window: it tells the host through the callback
 * when the message may show, and records its scrolling while the window is up.
 */
public interface IPopMessage {
    void setPopMessageCallback(PopMessageCallback callback);

    void removePopMessageCallback();

    void startRecordScroll();

    void stopRecordScroll();
}
