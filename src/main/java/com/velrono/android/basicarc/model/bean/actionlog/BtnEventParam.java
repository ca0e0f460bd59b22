package com.velrono.android.basicarc.model.bean.actionlog;

import java.io.Serializable;

public class BtnEventParam implements Serializable {

    private static final long serialVersionUID = 1L;
}
