package com.velrono.android.basicarc.model.bean;

import java.io.Serializable;
import java.util.List;

/** Hot words of the superfan entrance and the positions they are shown at. */
public class HotWordInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<SearchHotWordsBean.HotWordsElement> list;
    private List<String> pos;

    public List<SearchHotWordsBean.HotWordsElement> getList() {
        return list;
    }

    public void setList(List<SearchHotWordsBean.HotWordsElement> list) {
        this.list = list;
    }

    public List<String> getPos() {
        return pos;
    }

    public void setPos(List<String> pos) {
        this.pos = pos;
    }
}
