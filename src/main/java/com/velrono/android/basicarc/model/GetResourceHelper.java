package com.velrono.android.basicarc.model;

import java.io.Serializable;

public class GetResourceHelper implements Serializable {

    private static final long serialVersionUID = 1L;
}
