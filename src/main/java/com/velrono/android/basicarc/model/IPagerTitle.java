package com.velrono.android.basicarc.model;

/** A page of a pager that names its own tab title. */
public interface IPagerTitle {

    String getTitle();
}
