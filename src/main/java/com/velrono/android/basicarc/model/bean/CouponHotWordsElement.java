package com.velrono.android.basicarc.model.bean;

import java.io.Serializable;

public class CouponHotWordsElement implements Serializable {

    private static final long serialVersionUID = 1L;
}
