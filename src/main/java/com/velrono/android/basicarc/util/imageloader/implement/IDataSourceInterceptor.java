package com.velrono.android.basicarc.util.imageloader.implement;

/**
 * Decides, at load time, where an image may come from: a mask of
 * {@link #SOURCE_MEMORY}, {@link #SOURCE_DISK} and {@link #SOURCE_REMOTE} (3 while a list flings: no network; 7 otherwise).
 */
public interface IDataSourceInterceptor {
    int SOURCE_MEMORY = 1;
    int SOURCE_DISK = 2;
    int SOURCE_REMOTE = 4;

    int getDataSourceStrategy();
}
