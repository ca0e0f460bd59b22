package com.velrono.android.basicarc.model.bean;

import java.io.Serializable;

/** One ifanli mapping rule between a native scheme and its h5 url (regular expressions and formats, as the server spells them). */
public class MappingRule implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String h5tonregular;
    private String h5tonfromat;
    private String nativetoh5regular;
    private String nativetoh5fromat;
    private int strategy;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getH5tonregular() {
        return h5tonregular;
    }

    public void setH5tonregular(String h5tonregular) {
        this.h5tonregular = h5tonregular;
    }

    public String getH5tonfromat() {
        return h5tonfromat;
    }

    public void setH5tonfromat(String h5tonfromat) {
        this.h5tonfromat = h5tonfromat;
    }

    public String getNativetoh5regular() {
        return nativetoh5regular;
    }

    public void setNativetoh5regular(String nativetoh5regular) {
        this.nativetoh5regular = nativetoh5regular;
    }

    public String getNativetoh5fromat() {
        return nativetoh5fromat;
    }

    public void setNativetoh5fromat(String nativetoh5fromat) {
        this.nativetoh5fromat = nativetoh5fromat;
    }

    public int getStrategy() {
        return strategy;
    }

    public void setStrategy(int strategy) {
        this.strategy = strategy;
    }
}
