package com.velrono.android.basicarc.network.http;

/**
 * Progress of a download handed through VelronoHttpEngine to a ResponseProcessor.
 */
public interface IDownloadState {
}
