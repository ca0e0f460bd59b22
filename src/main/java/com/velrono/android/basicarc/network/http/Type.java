package com.velrono.android.basicarc.network.http;

/**
 * The HTTP implementations VelronoHttpEngine can sit on.
 */
public enum Type {
    HttpURLConnection, ApacheHttpClient, HttpsURLConnection
}
