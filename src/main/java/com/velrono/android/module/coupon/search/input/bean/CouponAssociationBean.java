package com.velrono.android.module.coupon.search.input.bean;

import com.velrono.android.basicarc.model.bean.SuperfanActionBean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the coupon search suggestion call (sug.htm), read with Gson: "result" holds the suggested
 * words (first string of each entry), "magic" the tag words of a suggestion row (1-based "index"),
 * "magic2" the newer tag groups with keyword, type and action.
 */
public class CouponAssociationBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<List<String>> result;

    private List<MagicBean> magic;

    private List<Magic2Bean> magic2;

    public List<List<String>> getResult() {
        return result;
    }

    public void setResult(List<List<String>> result) {
        this.result = result;
    }

    public List<MagicBean> getMagic() {
        return magic;
    }

    public void setMagic(List<MagicBean> magic) {
        this.magic = magic;
    }

    public List<Magic2Bean> getMagic2() {
        return magic2;
    }

    public void setMagic2(List<Magic2Bean> magic2) {
        this.magic2 = magic2;
    }

    public static class MagicBean implements Serializable {

        private static final long serialVersionUID = 1L;

        private int index;

        private List<String> data;

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public List<String> getData() {
            return data;
        }

        public void setData(List<String> data) {
            this.data = data;
        }
    }

    public static class Magic2Bean implements Serializable {

        private static final long serialVersionUID = 1L;

        private int index;

        private List<TagBean> data;

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public List<TagBean> getData() {
            return data;
        }

        public void setData(List<TagBean> data) {
            this.data = data;
        }
    }

    /**
     * One tag: the keyword, how a tap treats it ("opt", 1 = search the keyword) and an optional action.
     */
    public static class TagBean implements Serializable {

        private static final long serialVersionUID = 1L;

        private String keyword;

        private int opt;

        private SuperfanActionBean action;

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public int getOpt() {
            return opt;
        }

        public void setOpt(int opt) {
            this.opt = opt;
        }

        public SuperfanActionBean getAction() {
            return action;
        }

        public void setAction(SuperfanActionBean action) {
            this.action = action;
        }
    }
}
