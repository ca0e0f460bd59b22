/*
 * Static factory that picks the request body by overload: a name and value give a
 * StringRequestBody, a byte array gives a DataArrayRequestBody, and a File gives a
 * FileRequestBody. In the file case the name and file name become the form field and file name of
 * the part.
 */
package com.velrono.android.basicarc.network.http.body;

import android.support.annotation.NonNull;

import java.io.File;

import okhttp3.MediaType;

public class RequestBodyFactory {

    private RequestBodyFactory() {
    }

    @NonNull
    static IRequestBody create(@NonNull String name, @NonNull String value) {
        return new StringRequestBody(name, value);
    }

    @NonNull
    static IRequestBody create(@NonNull String name, String fileName, @NonNull MediaType type, byte[] file) {
        return new DataArrayRequestBody(type, file, name, fileName);
    }

    @NonNull
    static IRequestBody create(@NonNull String name, String fileName, @NonNull MediaType type, @NonNull File file) {
        return new FileRequestBody(type, file, name, fileName);
    }
}
