package com.velrono.android.basicarc.network.business;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.velrono.android.basicarc.db.VelronoDB;
import com.velrono.android.basicarc.model.bean.AlarmInfo;
import com.velrono.android.basicarc.model.bean.ClipHistoryBean;
import com.velrono.android.basicarc.model.bean.EntryGroup;
import com.velrono.android.basicarc.model.bean.ForceRegisterBean;
import com.velrono.android.basicarc.model.bean.LoginByPhoneNumBean;
import com.velrono.android.basicarc.model.bean.SearchHotWordsBean;
import com.velrono.android.basicarc.model.bean.ShopUnionBean;
import com.velrono.android.basicarc.model.bean.SuperInfoBean;
import com.velrono.android.basicarc.model.bean.UserOAuthData;
import com.velrono.android.basicarc.model.provider.VelronoLocalEngine;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.network.io.VelronoPerference;
import com.velrono.android.basicarc.network.requestParam.GetChannelsParam;
import com.velrono.android.basicarc.network.requestParam.GetCouponSearchHotWordParam;
import com.velrono.android.basicarc.network.requestParam.GetDynamicKeyParam;
import com.velrono.android.basicarc.network.requestParam.GetForceRegisterCheckPhoneNumParam;
import com.velrono.android.basicarc.network.requestParam.GetForceRegisterPhoneLoginParam;
import com.velrono.android.basicarc.network.requestParam.GetForceRegisterPhoneRegParam;
import com.velrono.android.basicarc.network.requestParam.GetSearchHotWordParam;
import com.velrono.android.basicarc.network.requestParam.GetSuperInfoParam;
import com.velrono.android.basicarc.network.requestParam.LoginByDynamicKeyParam;
import com.velrono.android.basicarc.network.requestParam.NineSearchParam;
import com.velrono.android.basicarc.network.requestParam.SuperfanQcodeUseParam;
import com.velrono.android.module.coupon.search.input.bean.CouponAssociationBean;
import com.velrono.android.module.coupon.search.input.bean.CouponSearchHotWordBean;
import com.velrono.android.module.coupon.search.input.bean.CouponSearchPromotionBean;
import com.velrono.android.module.coupon.search.input.bean.GetCouponAssociationParam;
import com.velrono.android.module.coupon.search.input.bean.GetCouponSearchPromotionParam;
import com.velrono.android.module.mainsearch.input.bean.AssociationBean;
import com.velrono.android.module.mainsearch.input.bean.GetAssociationParam;
import com.velrono.android.module.mainsearch.input.bean.GetSearchPromotionParam;
import com.velrono.android.module.mainsearch.input.bean.SearchPromotionBean;
import com.velrono.android.module.nine.model.bean.NineDotNineProductsBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The app's business facade: server calls go to VelronoApi, local data to VelronoLocalEngine and
 * the shop table of VelronoDB.
 */
public class VelronoBusiness {

    private static VelronoBusiness sInstance;

    private final Context mContext;

    private VelronoBusiness(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized VelronoBusiness getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new VelronoBusiness(context);
        }
        return sInstance;
    }

    private VelronoApi api() {
        return VelronoApi.getInstance(mContext);
    }

    private VelronoLocalEngine local() {
        return VelronoLocalEngine.getInstance(mContext);
    }

    // ------------------------------------ server ------------------------------------

    public EntryGroup getEntryGroup(GetChannelsParam param) throws HttpException {
        return api().getEntryGroup(param);
    }

    public String getResourceData2(com.velrono.android.module.resource.model.provider.requestparam.GetResourceParam param)
            throws HttpException {
        return api().getResourcesData2(param);
    }

    public SuperInfoBean getSuperInfoBean(GetSuperInfoParam param) throws HttpException {
        return api().getSuperInfo(param);
    }

    public List<String> getSearchHotWord(GetSearchHotWordParam param) throws HttpException {
        return api().getSearchHotWord(param);
    }

    public CouponSearchHotWordBean getCouponSearchHotWord(GetCouponSearchHotWordParam param) throws HttpException {
        return api().getCouponSearchHotWord(param);
    }

    public AssociationBean getMainSearchAssociations(GetAssociationParam param) throws HttpException {
        return api().getMainSearchAssociations(param);
    }

    public CouponAssociationBean getCouponSearchAssociations(GetCouponAssociationParam param) throws HttpException {
        return api().getCouponSearchAssociations(param);
    }

    public SearchPromotionBean getSearchPromotions(GetSearchPromotionParam param) throws HttpException {
        return api().getSearchPromotion(param);
    }

    public CouponSearchPromotionBean getCouponSearchPromotions(GetCouponSearchPromotionParam param) throws HttpException {
        return api().getCouponSearchPromotion(param);
    }

    public String getDynamicKey(GetDynamicKeyParam param) throws HttpException {
        return api().getDynamicKey(param);
    }

    public UserOAuthData loginByDm(LoginByDynamicKeyParam param) throws HttpException {
        return api().loginByDm(param);
    }

    public ForceRegisterBean getForceRegisterCheckPhoneNum(GetForceRegisterCheckPhoneNumParam param) throws HttpException {
        return api().getForceRegisterCheckPhoneNum(param);
    }

    public LoginByPhoneNumBean getForceLoginByPhone(GetForceRegisterPhoneLoginParam param) throws HttpException {
        return api().getForceLoginByPhone(param);
    }

    public LoginByPhoneNumBean getForceRegByPhone(GetForceRegisterPhoneRegParam param) throws HttpException {
        return api().getForceRegByPhone(param);
    }

    public SearchHotWordsBean getNineHotwords() throws HttpException {
        return api().getNineHotwords();
    }

    public NineDotNineProductsBean searchNinewords(NineSearchParam param) throws HttpException {
        return api().searchNinewords(param);
    }

    public boolean useSfQcode(SuperfanQcodeUseParam param) throws HttpException {
        return api().useSfQcode(param);
    }

    // ------------------------------------ local ------------------------------------

    public Map<String, List<String>> preferRegexs(String raw, int type) {
        return local().preferRegexs(raw, type);
    }

    public void addAlarm(AlarmInfo info) {
        local().addAlarm(info);
    }

    public AlarmInfo queryAlarm(String id) {
        return local().queryAlarm(id);
    }

    public void deleteAlarm(String id) {
        local().deleteAlarm(id);
    }

    public List<AlarmInfo> queryAlarms() {
        return local().queryAlarms();
    }

    public void addClipHistory(ClipHistoryBean bean) {
        local().addClipHistory(bean);
    }

    public void deleteClipHistoryInvalid(long time) {
        local().deleteClipHistoryInvalid(time);
    }

    public boolean isContentExsitWithValidity(String content, long validity) {
        return local().isContentExsitWithValidity(content, validity);
    }

    /** Clears the search history pages show (kept in the preferences) and the stored one. */
    public void deleteSearchHistory() {
        VelronoPerference.remove(mContext, VelronoPerference.KEY_SEARCH_HISTORY);
        local().deleteSearchHistory();
    }

    public List<String> getNineSearchHistory() {
        return local().getNineSearchHistory();
    }

    public void clearNineHistory() {
        local().clearNineHistory();
    }

    public void addNineSearchHistory(String keyword) {
        local().addNineSearchHistory(keyword);
    }

    // ------------------------------------ shops ------------------------------------

    private static final String[] SHOP_COLUMNS = {"sid", "name", "is_supprot_union", "is_union_open", "is_often",
            "visit_time", "union_order"};

    public ShopUnionBean getShopById(String id) {
        if (id == null) {
            return null;
        }
        Cursor cursor = VelronoDB.getInstance(mContext).query(VelronoDB.TABLE_SHOP_ID, SHOP_COLUMNS, "sid=?",
                null, null, null, null, id);
        List<ShopUnionBean> shops = readShops(cursor);
        return shops.isEmpty() ? null : shops.get(0);
    }

    public void updateId(ShopUnionBean bean) {
        if (bean == null || bean.getId() == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("is_union_open", bean.getIsUnion());
        values.put("is_often", bean.getIsOften());
        values.put("union_order", bean.getOrder());
        values.put("visit_time", bean.getVisitTime());
        VelronoDB.getInstance(mContext).update(VelronoDB.TABLE_SHOP_ID, values, "sid=?", new String[]{bean.getId()});
    }

    /** The shops that support union login, in their union order. */
    public List<ShopUnionBean> getAllSupportUnionShopsAsc() {
        Cursor cursor = VelronoDB.getInstance(mContext).query(VelronoDB.TABLE_SHOP_ID, SHOP_COLUMNS,
                "is_supprot_union=?", null, null, "union_order ASC", null, "1");
        return readShops(cursor);
    }

    private static List<ShopUnionBean> readShops(Cursor cursor) {
        List<ShopUnionBean> list = new ArrayList<>();
        if (cursor == null) {
            return list;
        }
        try {
            while (cursor.moveToNext()) {
                ShopUnionBean bean = new ShopUnionBean();
                bean.setId(cursor.getString(0));
                bean.setName(cursor.getString(1));
                bean.setIsSupprotUnion(cursor.getInt(2));
                bean.setIsUnion(cursor.getInt(3));
                bean.setIsOften(cursor.getInt(4));
                bean.setVisitTime(cursor.getInt(5));
                bean.setOrder(cursor.getInt(6));
                list.add(bean);
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
