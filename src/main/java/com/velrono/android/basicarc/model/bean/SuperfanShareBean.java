package com.velrono.android.basicarc.model.bean;

import java.io.Serializable;

public class SuperfanShareBean implements Serializable {

    private static final long serialVersionUID = 1L;
}
