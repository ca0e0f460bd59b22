/*
 * Converts the two tab source models, TabBean and TabEntry, into CommonTabBean so the indicator
 * can treat both alike. The list helpers keep order and size. Each single-item converter copies
 * the shared fields and stamps a fixed group identity.
 */
package com.velrono.android.basicarc.controller;

import com.velrono.android.basicarc.model.bean.CommonTabBean;
import com.velrono.android.basicarc.model.bean.TabBean;
import com.velrono.android.basicarc.model.bean.TabEntry;
import com.velrono.android.basicarc.util.VelronoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * PageIndicator2设置bean类数据工具
 */
public class PageIndicator2Helper {

    /**
     * 将TabBean list转为CommonTabBean list
     * @param superTabBeans
     * @return
     */
    public static List<CommonTabBean> transferCommonTabBeanList(List<TabBean> superTabBeans){
        // A null list gives null, not an empty list; a null element becomes a null entry in the
        // result.
        if(superTabBeans == null) return null;
        List<CommonTabBean> commonTabBeans = new ArrayList<>();
        for(TabBean superTabBean : superTabBeans){
            commonTabBeans.add(transferCommonTabBean(superTabBean));
        }
        return commonTabBeans;
    }

    public static List<CommonTabBean> transferCommonEntryList(List<TabEntry> tabEntries){
        // Same contract as the TabBean list version: null in gives null out, and order is kept.
        if(tabEntries == null) return null;
        List<CommonTabBean> commonEntries = new ArrayList<>();
        for(TabEntry tabEntry : tabEntries){
            commonEntries.add(transferCommonTabBean(tabEntry));
        }
        return commonEntries;
    }

    public static CommonTabBean transferCommonTabBean(TabEntry entry){
        if(entry == null) return null;
        CommonTabBean tabBean = new CommonTabBean();
        tabBean.setId(entry.getId());
        tabBean.setDefaultIcon(entry.getDefaultIcon());
        // The icon URLs are also resolved to local resource ids through getResIdByUrlWithPrefix,
        // unlike in the TabBean conversion.
        tabBean.setNormalDefaultId(VelronoUtils.getResIdByUrlWithPrefix(entry.getDefaultIcon()));
        tabBean.setAction(entry.getAction());
        tabBean.setIconResId(entry.getDefaultNorResId());
        tabBean.setIconType(entry.getIconType());
        tabBean.setName(entry.getName());
        tabBean.setSelected(entry.getSelected());
        tabBean.setSelectedIcon(entry.getSelectedIcon());
        tabBean.setSelectedDefaultId(VelronoUtils.getResIdByUrlWithPrefix(entry.getSelectedIcon()));
        // The key is built from the name, so name "home" gives "main_home". The icon resource id
        // comes from getDefaultNorResId.
        tabBean.setKey("main_"+entry.getName());
        tabBean.setDefaultFontColor(entry.getDefaultFontColor());
        tabBean.setSelectedFontColor(entry.getSelectedFontColor());
        // Entries are grouped as "pano_main_tab", while TabBeans get "super_tab".
        tabBean.setGroupIndentity("pano_main_tab");
        tabBean.setNews(entry.getNews());
        return tabBean;
    }

    /**
     * TabBean转为CommonTabBean
     * @param superTabBean
     * @return
     */
    public static CommonTabBean transferCommonTabBean(TabBean superTabBean){
        if(superTabBean == null) return null;
        CommonTabBean tabBean = new CommonTabBean();
        tabBean.setId(superTabBean.getId());
        tabBean.setDefaultIcon(superTabBean.getDefaultIcon());
        tabBean.setAction(superTabBean.getAction());
        tabBean.setIconResId(superTabBean.getIconResId());
        tabBean.setIconType(superTabBean.getIconType());
        tabBean.setName(superTabBean.getName());
        tabBean.setSelected(superTabBean.isSelected());
        tabBean.setSelectedIcon(superTabBean.getSelectedIcon());
        tabBean.setDefaultFontColor(superTabBean.getDefaultFontColor());
        tabBean.setSelectedFontColor(superTabBean.getSelectedFontColor());
        // The key is copied as it is rather than derived from the name, and no resource ids are
        // resolved for the icon URLs.
        tabBean.setKey(superTabBean.getKey());
        tabBean.setNews(superTabBean.getNews());
        tabBean.setGroupIndentity("super_tab");
        return tabBean;
    }

}
