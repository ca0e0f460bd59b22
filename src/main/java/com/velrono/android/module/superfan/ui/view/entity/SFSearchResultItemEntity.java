package com.velrono.android.module.superfan.ui.view.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * An item of the superfan search result list; its item type picks the row layout.
 */
public interface SFSearchResultItemEntity extends MultiItemEntity {
}
