package com.velrono.android.basicarc.model.bean;

import java.io.Serializable;
import java.util.List;

/** The superfan resources: hot words, version and title styles, and whether hints show. */
public class SFResource implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<HotWordInfo> hotWord;
    private String versionStyle;
    private String titleStyle;
    private boolean showHint;

    public List<HotWordInfo> getHotWord() {
        return hotWord;
    }

    public void setHotWord(List<HotWordInfo> hotWord) {
        this.hotWord = hotWord;
    }

    public String getVersionStyle() {
        return versionStyle;
    }

    public void setVersionStyle(String versionStyle) {
        this.versionStyle = versionStyle;
    }

    public String getTitleStyle() {
        return titleStyle;
    }

    public void setTitleStyle(String titleStyle) {
        this.titleStyle = titleStyle;
    }

    public boolean getShowHint() {
        return showHint;
    }

    public void setShowHint(boolean showHint) {
        this.showHint = showHint;
    }
}
