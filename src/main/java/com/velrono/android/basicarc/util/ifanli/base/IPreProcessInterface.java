package com.velrono.android.basicarc.util.ifanli.base;

/**
 * Rewrites a link before it is handled.
 */
public interface IPreProcessInterface {
    String prePorcess(String srcIfanli) throws IfanliException;
}
