package com.velrono.android.base.general.util;

import java.util.LinkedHashMap;

/**
 * Request parameters in the order they are put, for signing and sending.
 */
public class ParameterList extends LinkedHashMap<String, String> {

    private static final long serialVersionUID = 1L;
}
