package com.velrono.android.module.main.model;

import com.velrono.android.basicarc.model.bean.TitleBean;

import java.io.Serializable;

/**
 * The "guess you like" feed of the home list: the product feed with a title above it and a
 * footer line below it.
 */
public class GuessLikeModel extends FrogModel {

    private PageBean mPageBean = new PageBean();
    private TitleBean mHeader;
    private TitleBean mFooter;

    public static class PageBean implements Serializable {
        private static final long serialVersionUID = 1L;
        public TitleBean header;
        public TitleBean footer;
    }

    public PageBean getPageBean() {
        return mPageBean;
    }

    public void setPageBean(PageBean pageBean) {
        mPageBean = pageBean == null ? new PageBean() : pageBean;
        resetHeaderAndFooter(mPageBean);
    }

    /**
     * Takes the title and footer from the page, creating empty ones where the page has none.
     */
    public void resetHeaderAndFooter(PageBean pageBean) {
        if (pageBean == null) {
            pageBean = new PageBean();
        }
        if (pageBean.header == null) {
            pageBean.header = new TitleBean();
        }
        if (pageBean.footer == null) {
            pageBean.footer = new TitleBean();
        }
        mPageBean = pageBean;
        mHeader = pageBean.header;
        mFooter = pageBean.footer;
    }

    public TitleBean getTitle() {
        return mHeader;
    }

    public TitleBean getFooter() {
        return mFooter;
    }
}
