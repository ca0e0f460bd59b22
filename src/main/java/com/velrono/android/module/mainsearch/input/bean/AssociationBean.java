package com.velrono.android.module.mainsearch.input.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the main search suggestion call (sug.htm), read with Gson: "result" holds the suggested
 * words (first string of each entry), "magic" the tag words of a suggestion row (1-based "index").
 */
public class AssociationBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<List<String>> result;

    private List<MagicBean> magic;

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
}
