package com.velrono.android.module.ad.model.bean;

import com.velrono.android.basicarc.util.Utils;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

/**
 * The ad answer of one position: its areas, each holding groups of frames.
 */
public class AdStruct implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<AdArea> areas;

    public List<AdArea> getAreas() {
        return areas;
    }

    public void setAreas(List<AdArea> areas) {
        this.areas = areas;
    }

    /**
     * Drops null areas and, in each area, the groups whose frame count does not fit their style.
     */
    public void removeInvalidAds() {
        if (areas == null) {
            return;
        }
        Iterator<AdArea> it = areas.iterator();
        while (it.hasNext()) {
            AdArea area = it.next();
            if (area == null) {
                it.remove();
            } else {
                area.removeInvalidGroups();
            }
        }
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;
        return Utils.isListEqualWithOrder(((AdStruct) object).getAreas(), areas);
    }

    @Override
    public int hashCode() {
        return areas == null ? 0 : areas.size();
    }
}
