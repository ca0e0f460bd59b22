package com.velrono.android.basicarc.model.bean.reource;

import java.io.Serializable;

public class ConfigFav implements Serializable {

    private static final long serialVersionUID = 1L;
}
