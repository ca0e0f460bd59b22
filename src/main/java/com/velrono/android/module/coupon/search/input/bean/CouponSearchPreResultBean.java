/*
 * Turns a hot-word response into two lists that stay in step for a tag group: display tags and the
 * action for each tag. Each non-null hot word adds one tag and one action entry, in source order.
 * Only entries of the customize-style type get a custom text colour, a left icon and their action;
 * every other entry gets default styling and a null action. A null response, or one with no hot
 * words, leaves both lists null rather than empty.
 */
package com.velrono.android.module.coupon.search.input.bean;

import com.velrono.android.basicarc.model.bean.SearchResultBean;
import com.velrono.android.basicarc.model.bean.SuperfanActionBean;
import com.velrono.android.basicarc.ui.view.RoundTagGroup;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.lib.R;

import java.util.ArrayList;
import java.util.List;

public class CouponSearchPreResultBean extends SearchResultBean {

    private static final String TYPE_CUSTOMIZE_STYLE = "2";

    private List<RoundTagGroup.SimpleTag> tagList;

    private List<SuperfanActionBean> actionList;

    /**
     * Null entries are skipped, so both lists can be shorter than the source list. Both lists
     * still grow together, so position k in one matches position k in the other.
     */
    public CouponSearchPreResultBean(CouponSearchHotWordBean hotwords) {
        if (hotwords == null) {
            return;
        }
        List<CouponSearchHotWordBean.HotWordsBean> lists = hotwords.getHotwords();
        if (lists == null || lists.isEmpty()) {
            return;
        }
        tagList = new ArrayList<>();
        actionList = new ArrayList<>();
        CouponSearchHotWordBean.HotWordsBean bean;
        for (int i = 0; i < lists.size(); i++) {
            bean = lists.get(i);
            if (bean == null) {
                continue;
            }
            // The tag's index is the position in the source list, which differs from its position
            // in tagList once a null entry has been skipped. Example: if entry 1 is null, the tag
            // at list position 1 has index 2.
            tagList.add(buildTag(bean, i));
            if (TYPE_CUSTOMIZE_STYLE.equals(bean.getType())) {
                actionList.add(bean.getAction());
            } else {
                // The null placeholder keeps actionList aligned with tagList for entries that
                // carry no action.
                actionList.add(null);
            }
        }

    }

    /**
     * 根据热词生成tag
     * @param bean 热词
     * @param i tag序号
     * @return RoundTagGroup.SimpleTag
     */
    private RoundTagGroup.SimpleTag buildTag(CouponSearchHotWordBean.HotWordsBean bean, int i) {
        RoundTagGroup.SimpleTag tag = new RoundTagGroup.SimpleTag();
        tag.backgroundResource = R.drawable.shape_search_history_tag;
        tag.index = i;
        tag.text = bean.getContent();
        if (TYPE_CUSTOMIZE_STYLE.equals(bean.getType())) {
            if (bean.getColor() != null) {
                try {
                    // A parsed colour of 0 is treated as "no colour", and a parse exception is
                    // only logged, so in both cases the tag keeps its default text colour.
                    int color = Utils.parseColor(bean.getColor(), "ff");
                    if (color != 0) {
                        tag.textColor = color;
                    }
                } catch (Exception e) {
                    VelronoLog.e("SFSearch", "Illegal color:" + bean.getColor());
                }
            }
            if (bean.getIcon() != null) {
                // The icon is loaded from its URL with sizes of 11 dp and 15 dp, converted to
                // pixels, and sits 10 padding units away from the text.
                tag.drawablePadding = 10;
                tag.setTagDrawableLeft(new RoundTagGroup.TagDrawable(bean.getIcon().getUrl(), Utils.dip2px(11.0F), Utils.dip2px(15.0F)));
            }
        }
        return tag;
    }

    public List<RoundTagGroup.SimpleTag> getTagList() {
        return tagList;
    }

    public List<SuperfanActionBean> getActionList() {
        return actionList;
    }
}
