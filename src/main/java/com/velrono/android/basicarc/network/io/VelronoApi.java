/*
 * Implements IVelronoApi as the app's network gateway. Each method turns a param object's GET map
 * and POST bundle into a request, sends it through one of four HTTP clients, and turns the
 * server's status/info/data envelope into a bean, a boolean, or an exception. Passport calls that
 * need user credentials go through FLHttpClient, whose API version is shared state: methods raise
 * it and reset it to "1.0" in finally blocks. Most plain calls share one apache engine. Many
 * methods also save successful payloads to preferences, internal files or FileCache for offline
 * display. Conditional-request headers for limited products and resources are kept across calls
 * and app restarts.
 */
package com.velrono.android.basicarc.network.io;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.base.general.util.VelronoUrl;
import com.velrono.android.base.general.util.FileUtil;
import com.velrono.android.base.general.util.ParameterList;
import com.velrono.android.basicarc.constants.Const;
import com.velrono.android.basicarc.manager.ChannelManager;
import com.velrono.android.basicarc.manager.FileCache;
import com.velrono.android.basicarc.manager.LaunchManager;
import com.velrono.android.basicarc.model.DataProcessor;
import com.velrono.android.basicarc.model.bean.AccessToken;
import com.velrono.android.basicarc.model.bean.ActivateExpireFundResult;
import com.velrono.android.basicarc.model.bean.AppVelronoResultBean;
import com.velrono.android.basicarc.model.bean.AssistantBean;
import com.velrono.android.basicarc.model.bean.BannerList;
import com.velrono.android.basicarc.model.bean.BrandStruct;
import com.velrono.android.basicarc.model.bean.CaptureInfoData;
import com.velrono.android.basicarc.model.bean.CashAccountBean;
import com.velrono.android.basicarc.model.bean.CashRecord;
import com.velrono.android.basicarc.model.bean.CheckResultBean;
import com.velrono.android.basicarc.model.bean.CommonResponseStruct2;
import com.velrono.android.basicarc.model.bean.DeviceRegisterResponseBean;
import com.velrono.android.basicarc.model.bean.DispatchData;
import com.velrono.android.basicarc.model.bean.EntryGroup;
import com.velrono.android.basicarc.model.bean.ExpireFundDesc;
import com.velrono.android.basicarc.model.bean.VelronoFbRecord;
import com.velrono.android.basicarc.model.bean.VelronoRecord;
import com.velrono.android.basicarc.model.bean.VelronoTotalCountBean;
import com.velrono.android.basicarc.model.bean.ForceRegisterBean;
import com.velrono.android.basicarc.model.bean.GoshopInfoBean;
import com.velrono.android.basicarc.model.bean.ItemBean;
import com.velrono.android.basicarc.model.bean.JsonDataObject;
import com.velrono.android.basicarc.model.bean.JumpRecordBean;
import com.velrono.android.basicarc.model.bean.LoginByPhoneNumBean;
import com.velrono.android.basicarc.model.bean.MappingRuleList;
import com.velrono.android.basicarc.model.bean.NewUpdateInfoBean;
import com.velrono.android.basicarc.model.bean.OrderBean;
import com.velrono.android.basicarc.model.bean.PaySignature;
import com.velrono.android.basicarc.model.bean.PromotionStruct;
import com.velrono.android.basicarc.model.bean.Record;
import com.velrono.android.basicarc.model.bean.RegisterBean;
import com.velrono.android.basicarc.model.bean.SFMixedData;
import com.velrono.android.basicarc.model.bean.SFMixedDetailData;
import com.velrono.android.basicarc.model.bean.SFResource;
import com.velrono.android.basicarc.model.bean.SFSearchCats;
import com.velrono.android.basicarc.model.bean.SearchHotWordsBean;
import com.velrono.android.basicarc.model.bean.ShopInfoBean;
import com.velrono.android.basicarc.model.bean.ShortlinkBean;
import com.velrono.android.basicarc.model.bean.SuperFanBrandRemindBean;
import com.velrono.android.basicarc.model.bean.SuperFanKeyWordRemindBean;
import com.velrono.android.basicarc.model.bean.SuperFanProductRemindDetailBean;
import com.velrono.android.basicarc.model.bean.SuperFavResultBean;
import com.velrono.android.basicarc.model.bean.SuperInfoBean;
import com.velrono.android.basicarc.model.bean.SuperfanActionBean;
import com.velrono.android.basicarc.model.bean.SuperfanBrandDetailBean;
import com.velrono.android.basicarc.model.bean.SuperfanBrandShop;
import com.velrono.android.basicarc.model.bean.SuperfanCategoryList;
import com.velrono.android.basicarc.model.bean.SuperfanClockBean;
import com.velrono.android.basicarc.model.bean.SuperfanLimitedBean;
import com.velrono.android.basicarc.model.bean.SuperfanProductBean;
import com.velrono.android.basicarc.model.bean.SuperfanProductRecommend;
import com.velrono.android.basicarc.model.bean.SuperfanRemindInfoBean;
import com.velrono.android.basicarc.model.bean.SuperfandAllBrandList;
import com.velrono.android.basicarc.model.bean.TaobaoHotwordBean;
import com.velrono.android.basicarc.model.bean.User;
import com.velrono.android.basicarc.model.bean.UserInfo;
import com.velrono.android.basicarc.model.bean.UserOAuthData;
import com.velrono.android.basicarc.model.bean.UserVerification;
import com.velrono.android.basicarc.model.bean.UserdataBean;
import com.velrono.android.basicarc.model.bean.VerifyCode;
import com.velrono.android.basicarc.model.bean.WxUserBean;
import com.velrono.android.basicarc.network.api.IVelronoApi;
import com.velrono.android.basicarc.network.http.FLException;
import com.velrono.android.basicarc.network.http.FLHttpClient;
import com.velrono.android.basicarc.network.http.FLNTPTime;
import com.velrono.android.basicarc.network.http.VelronoHttpEngine;
import com.velrono.android.basicarc.network.http.VelronoMsg;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.http.NetworkUtils;
import com.velrono.android.basicarc.network.http.RequestWapper;
import com.velrono.android.basicarc.network.http.Response;
import com.velrono.android.basicarc.network.http.ResponseException;
import com.velrono.android.basicarc.network.http.ResponseWrapper;
import com.velrono.android.basicarc.network.http.body.IRequestBody;
import com.velrono.android.basicarc.network.requestParam.AbstractCommonServerParams;
import com.velrono.android.basicarc.network.requestParam.AbstractRequestParams;
import com.velrono.android.basicarc.network.requestParam.AccountApiParam;
import com.velrono.android.basicarc.network.requestParam.AppVelronoPostParam;
import com.velrono.android.basicarc.network.requestParam.BindUnionParam;
import com.velrono.android.basicarc.network.requestParam.CaptureInfoParam;
import com.velrono.android.basicarc.network.requestParam.CommonFavParam;
import com.velrono.android.basicarc.network.requestParam.DeviceRegistParam;
import com.velrono.android.basicarc.network.requestParam.DispatchParam;
import com.velrono.android.basicarc.network.requestParam.FavParam;
import com.velrono.android.basicarc.network.requestParam.FeedbackPostParam;
import com.velrono.android.basicarc.network.requestParam.GetActivityParam;
import com.velrono.android.basicarc.network.requestParam.GetBannerParam;
import com.velrono.android.basicarc.network.requestParam.GetChannelsParam;
import com.velrono.android.basicarc.network.requestParam.GetCiParam;
import com.velrono.android.basicarc.network.requestParam.GetCommonActivityParam;
import com.velrono.android.basicarc.network.requestParam.GetCouponProductsParam;
import com.velrono.android.basicarc.network.requestParam.GetCouponSearchHotWordParam;
import com.velrono.android.basicarc.network.requestParam.GetDynamicKeyParam;
import com.velrono.android.basicarc.network.requestParam.GetDysParam;
import com.velrono.android.basicarc.network.requestParam.GetExpireAccountDescParam;
import com.velrono.android.basicarc.network.requestParam.GetForceRegisterCheckPhoneNumParam;
import com.velrono.android.basicarc.network.requestParam.GetForceRegisterPhoneLoginParam;
import com.velrono.android.basicarc.network.requestParam.GetForceRegisterPhoneRegParam;
import com.velrono.android.basicarc.network.requestParam.GetForceRegisterSendVerifyCode2PhoneParam;
import com.velrono.android.basicarc.network.requestParam.GetMappingRuleParam;
import com.velrono.android.basicarc.network.requestParam.GetNewsInfoParams;
import com.velrono.android.basicarc.network.requestParam.GetNotesParam;
import com.velrono.android.basicarc.network.requestParam.GetOrderRvParam;
import com.velrono.android.basicarc.network.requestParam.GetPushMessageParam;
import com.velrono.android.basicarc.network.requestParam.GetSearchHotWordParam;
import com.velrono.android.basicarc.network.requestParam.GetSfResourceParam;
import com.velrono.android.basicarc.network.requestParam.GetSuperInfoParam;
import com.velrono.android.basicarc.network.requestParam.GetSuperfanBrandDetailParam;
import com.velrono.android.basicarc.network.requestParam.GetSuperfanBrandRelatedParam;
import com.velrono.android.basicarc.network.requestParam.GetSuperfanBrandsParam;
import com.velrono.android.basicarc.network.requestParam.GetSuperfanCommonParam;
import com.velrono.android.basicarc.network.requestParam.GetSuperfanRemindDetailParam;
import com.velrono.android.basicarc.network.requestParam.GetSuperfanRemindInfoParam;
import com.velrono.android.basicarc.network.requestParam.GetSuperfanSubscribeParam;
import com.velrono.android.basicarc.network.requestParam.GetSuperfanUserDataParam;
import com.velrono.android.basicarc.network.requestParam.GetTaobaoLocationParam;
import com.velrono.android.basicarc.network.requestParam.GetUnreadMsgParam;
import com.velrono.android.basicarc.network.requestParam.GetUpdateInfoParam;
import com.velrono.android.basicarc.network.requestParam.GetUserInfoParam;
import com.velrono.android.basicarc.network.requestParam.GoshopFetchInfoParam;
import com.velrono.android.basicarc.network.requestParam.GoshopParam;
import com.velrono.android.basicarc.network.requestParam.LoginByDynamicKeyParam;
import com.velrono.android.basicarc.network.requestParam.LoginParam;
import com.velrono.android.basicarc.network.requestParam.LoginUnionParam;
import com.velrono.android.basicarc.network.requestParam.LogoutParam;
import com.velrono.android.basicarc.network.requestParam.NineDotNineCatlogParam;
import com.velrono.android.basicarc.network.requestParam.NineDotNineProductsParam;
import com.velrono.android.basicarc.network.requestParam.NineSearchParam;
import com.velrono.android.basicarc.network.requestParam.PaySignatureParam;
import com.velrono.android.basicarc.network.requestParam.PromotionParam;
import com.velrono.android.basicarc.network.requestParam.ReFundExpireAccountParam;
import com.velrono.android.basicarc.network.requestParam.RenewParam;
import com.velrono.android.basicarc.network.requestParam.RenewVerifycodeParam;
import com.velrono.android.basicarc.network.requestParam.SendAccessLogParam;
import com.velrono.android.basicarc.network.requestParam.SetPasswordParam;
import com.velrono.android.basicarc.network.requestParam.ShortlinkParam;
import com.velrono.android.basicarc.network.requestParam.SimpleJavaRequestParam;
import com.velrono.android.basicarc.network.requestParam.SuperfanClockParam;
import com.velrono.android.basicarc.network.requestParam.SuperfanQcodeUseParam;
import com.velrono.android.basicarc.network.requestParam.TbVisitHistoryParam;
import com.velrono.android.basicarc.network.requestParam.UpdateDeviceParam;
import com.velrono.android.basicarc.network.requestParam.UploadParam;
import com.velrono.android.basicarc.network.requestParam.UploadSuperCartParam;
import com.velrono.android.basicarc.network.requestParam.UploadTaobaoOrderParam;
import com.velrono.android.basicarc.network.requestParam.UserRegisterParam;
import com.velrono.android.basicarc.network.requestParam.UserSyncParam;
import com.velrono.android.basicarc.ui.activity.base.BaseListFragment;
import com.velrono.android.basicarc.ui.activity.task.FLWorkerCleaner;
import com.velrono.android.basicarc.util.CertificationUtils;
import com.velrono.android.basicarc.util.ComInfoHelper;
import com.velrono.android.basicarc.util.DES;
import com.velrono.android.basicarc.util.ErrorLog;
import com.velrono.android.basicarc.util.VelronoConfig;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.basicarc.util.VelronoUtils;
import com.velrono.android.basicarc.util.JsonParser;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.VerifyHelper;
import com.velrono.android.basicarc.util.exlibs.VelronoApiHelper;
import com.velrono.android.basicarc.util.gson.GsonUtils;
import com.velrono.android.basicarc.util.streamparser.EntryGroupStreamParser;
import com.velrono.android.basicarc.util.superfan.SuperfanBrandDetailStreamParser;
import com.velrono.android.basicarc.util.superfan.SuperfanRecommendProductsStreamParser;
import com.velrono.android.basicarc.util.superfan.SuperfanRemindStreamParser;
import com.velrono.android.module.dys.bean.DysInfo;
import com.velrono.android.module.abtest.manager.AbTestManager;
import com.velrono.android.module.abtest.model.bean.AbTestBean;
import com.velrono.android.module.ad.model.bean.AdStruct;
import com.velrono.android.module.ad.model.bean.FLActivityResponse;
import com.velrono.android.module.coupon.bean.category.CouponCategoryProductList;
import com.velrono.android.module.coupon.categorylist.model.bean.CouponCats;
import com.velrono.android.module.coupon.search.input.bean.CouponAssociationBean;
import com.velrono.android.module.coupon.search.input.bean.CouponSearchHotWordBean;
import com.velrono.android.module.coupon.search.input.bean.CouponSearchPromotionBean;
import com.velrono.android.module.coupon.search.input.bean.GetCouponAssociationParam;
import com.velrono.android.module.coupon.search.input.bean.GetCouponSearchPromotionParam;
import com.velrono.android.module.coupon.search.result.bean.CouponSearchParam;
import com.velrono.android.module.flt.model.UpdateUshopsParam;
import com.velrono.android.module.h5offline.CacheFileInfo;
import com.velrono.android.module.h5offline.H5BundleManager;
import com.velrono.android.module.jsbridge.debug.RequestJSParam;
import com.velrono.android.module.login.LoginSignHelper;
import com.velrono.android.module.login.model.bean.CountryCodeList;
import com.velrono.android.module.login.model.bean.LoginTokenData;
import com.velrono.android.module.login.model.bean.VerificationData;
import com.velrono.android.module.login.union.BindUnionParams;
import com.velrono.android.module.login.union.DeviceRequestParams;
import com.velrono.android.module.login.union.GenderRequestParams;
import com.velrono.android.module.login.union.SmsCodeRequestParams;
import com.velrono.android.module.login.union.UnbindUnionParams;
import com.velrono.android.module.login.union.VerifyCodeRequestParams;
import com.velrono.android.module.mainsearch.input.bean.AssociationBean;
import com.velrono.android.module.mainsearch.input.bean.GetAssociationParam;
import com.velrono.android.module.mainsearch.input.bean.GetSearchPromotionParam;
import com.velrono.android.module.mainsearch.input.bean.SearchPromotionBean;
import com.velrono.android.module.mainsearch.result.bean.MainSearchParam;
import com.velrono.android.module.mall.model.MallDataBean;
import com.velrono.android.module.mall.model.MallSearchParam;
import com.velrono.android.module.nine.NineUtils;
import com.velrono.android.module.nine.model.bean.NineDotNineCatlogBean;
import com.velrono.android.module.nine.model.bean.NineDotNineProductsBean;
import com.velrono.android.module.nine.model.bean.NineEntryList;
import com.velrono.android.module.nine.model.provider.requestparam.NineEntryParam;
import com.velrono.android.module.nine.model.storage.NineProductProcessor;
import com.velrono.android.module.nine.model.storage.SearchProductProcessor;
import com.velrono.android.module.redpacket.model.bean.RedPacketPackageBean;
import com.velrono.android.module.redpacket.model.param.RedPacketParam;
import com.velrono.android.module.resource.manager.QuickEntryLmeManager;
import com.velrono.android.module.resource.manager.ResourceLmeManager;
import com.velrono.android.module.resource.model.provider.requestparam.GetResourceParam;
import com.velrono.android.module.superfan.model.bean.SfLimitRec;
import com.velrono.android.module.superfan.model.datacenter.BrandsProcessor;
import com.velrono.android.module.superfan.model.datacenter.LimitedDetailProcessor;
import com.velrono.android.module.superfan.model.datacenter.LimitedProductProcessor;
import com.velrono.android.module.superfan.model.datacenter.SearchResultProcessor;
import com.velrono.android.module.superfan.model.provider.requestparam.SfLimitRecParam;
import com.velrono.android.module.superfan.msf.model.param.SFMixedDataParam;
import com.velrono.android.module.superfan.msf.model.param.SFMixedDetailDataParam;
import com.velrono.android.module.superfan.search.input.model.bean.SFSearchAssociationBean;
import com.velrono.android.module.superfan.search.input.model.param.SFSearchAssociationParam;
import com.velrono.android.module.superfan.search.result.model.bean.SFSearchResultBean;
import com.velrono.android.module.superfan.search.result.model.param.SuperfanSearchParam;
import com.velrono.android.module.superfan.ui.fragment.SuperfanFragment;
import com.velrono.android.module.warden.model.ParseClipboardParam;
import com.velrono.android.module.warden.model.bean.ClipboardResultBean;
import com.velrono.android.module.webview.model.bean.GoshopResponse;
import com.velrono.browsercore.CompactCookieManager;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.impl.client.DefaultRedirectHandler;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HttpContext;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 与网络通信请求和数据处理中心，UI线程需要的参数都在这个类根据接口文档分析处理
 */
public class VelronoApi implements IVelronoApi {

    /**
     * Log tag used only by the debug branch of sendShareFeedBack to report whether the share
     * feedback post succeeded.
     */
    public static final String TAG = "App_API";
    /////////////////////CACHE KEY/////////////////////////////////////////////////////
    public static final String HOME_CACHE = "home_cache";
    //////////////////////////////////////////////////////////////////////////////////
    /////////////////////////FLAG///////////////////////////////////////////////////
    public static final int PHONE = 1;
    /**
     * Together with PHONE these pick the branch in sendRetrievePwdMail and sendNewPassword.
     * sendNewPassword also sends the same digit as its type field: 1 for phone, 2 for mail, 3 for
     * name.
     */
    public static final int MAIL = 2;
    public static final int NAME = 3;
    /////////////////////////////////////////////////////////////////////////////////////////
    private static final String DECRYPT_KEY = "<COUPON_DES_KEY>";
    //////////////////////////////////////////////////////////////////////////////////////////
    public static final int ERROR_CODE_BINDING_ALREADY_MAIL = 50002;
    public static final int ERROR_CODE_UNION_LOGIN_FAILED_PASSPORT = 20007;
    public static final int ERROR_CODE_UNION_LOGIN_UNBINDING_PASSPORT = 40007;
    public static final int ERROR_CODE_EMAIL_BINDING_ALREADY_PASSPORT = 10004;
    public static final int ERROR_CODE_VERIFY_CODE_NULL = 1005000;
    public static final int ERROR_BUDOU_FAV_ALREADY_DO_FAV = 90003;
    public static final int ERROR_BUDOU_FAV_FAIL_DO_FAV = 90005;
    /**
     * Held for the object's whole life. The singleton is built with VelronoApplication.instance,
     * so this is the application-level context used for preferences, files and processors.
     */
    protected Context context;
    /**
     * Slot 0 holds the last Last-Modified value and slot 1 the last ETag of the limited-products
     * response. Both are restored from preferences in the constructor and sent back as conditional
     * headers. They are updated and saved only after a response parses into a non-null bean.
     */
    private String[] limitedProductsLME = new String[2];

    /**
     * Resource header managers keyed by resource key, filled with "common" and "dynamic" in the
     * constructor. An empty key uses mResourceLmeManager instead, and any other key finds no
     * manager at all.
     */
    private Map<String, ResourceLmeManager> mResourceLmeManagerMap = new HashMap<>();

    /**
     * 带用户认证信息的网络请求客户端
     */
    private FLHttpClient fLHttpClient = null;
    /**
     * A simple apache client without authentication for normal request
     */
    protected VelronoHttpEngine apacheEngine;
    /**
     * A simple UrlConnection client without authentication for normal request
     */
    private VelronoHttpEngine urlConnectionEngine;
    /**
     * Used for https image fetches, the two third-party token and user-info calls, and https
     * uploads from the four-argument httpPostWHttps.
     */
    private VelronoHttpEngine httpsUrlConnectionEngine;
    /**
     * Manager for resource requests that carry no key; the country code request also goes through
     * it with a null abtest.
     */
    private ResourceLmeManager mResourceLmeManager;

    /**
     * Builds the conditional headers for the quick entry request and pulls usable content from its
     * response in getEntryGroup.
     */
    private QuickEntryLmeManager mQuickEntryLmeManager;

    /**
     * Runs once, through SingletonHolder. The client's credentials are fixed here; setAuthData is
     * the way to give the client new auth data later. Restoring the LME slots and building the
     * resource managers up front lets the first requests after a restart already be conditional.
     */
    public VelronoApi(Context context) {
        this.context = context;
        // Chooses an authenticated client only when the stored OAuth data is valid at construction
        // time; otherwise the client starts without user credentials.
        if (Utils.isUserOAuthValid()) {
            fLHttpClient = new FLHttpClient(VelronoApplication.userAuthdata);
        } else {
            fLHttpClient = new FLHttpClient();
        }
        // The engines are shared instances obtained from VelronoHttpEngine, not private to this
        // object.
        apacheEngine = VelronoHttpEngine.getApacheInstance();
        urlConnectionEngine = VelronoHttpEngine.getHttpUrlConnectionInstance();
        httpsUrlConnectionEngine = VelronoHttpEngine.getHttpsUrlConnectionInstance();

        // Empty strings are the defaults, so a fresh install sends empty validator headers until a
        // response supplies real ones.
        limitedProductsLME[0] = VelronoPerference.getString(this.context, "limitedProductsLME0", "");
        limitedProductsLME[1] = VelronoPerference.getString(this.context, "limitedProductsLME1", "");

        // 选配项
        ResourceLmeManager commonResManager = new ResourceLmeManager(context, "common");
        ResourceLmeManager dynamicResManager = new ResourceLmeManager(context, "dynamic");
        // The null-key manager backs requests without a resource key, as chosen in
        // getResourceLmeManager.
        mResourceLmeManager = new ResourceLmeManager(context, null);
        mResourceLmeManagerMap.put("common", commonResManager);
        mResourceLmeManagerMap.put("dynamic", dynamicResManager);
        // 快捷入口
        mQuickEntryLmeManager = new QuickEntryLmeManager(context);
    }

    /**
     * If you want to operate http,use this api
     */
    public static VelronoApi getInstance(Context context) {
        // The holder class builds the single instance with VelronoApplication.instance on first
        // access. The context passed here neither selects nor changes that instance.
        return SingletonHolder.instance;
    }

    /**
     * Returns true on success. On failure it returns false as soon as the envelope has a non-empty
     * status. dealApiException is called only when the status is empty, and false is returned if
     * that call comes back normally.
     */
    @Override
    public boolean renewVerifyCode(RenewParam param) throws HttpException {

        Map<String, String> urlParams = param.getNetRequestGetBundle();
        String url = "http://portal.example/fun/api/user/renew";
        String data = apacheEngine.httpGet(url, urlParams);
        CommonResponseStruct2 struct = new CommonResponseStruct2(data);

        if (struct.isSuccessful()) {
            return true;
        } else {
            String status = struct.getStatus();
            if (!TextUtils.isEmpty(status)) {
                return false;
            }
        }
        NetworkUtils.dealApiException(struct);
        return false;
    }

    /**
     * Logs in through a third-party account. On failure the data field is read as the numeric
     * error code: data "20007" yields an FLException with code 20007 and the info text. Data that
     * is not numeric leaves the code at -1.
     */
    @Override
    public UserOAuthData loginUnion(LoginUnionParam param) throws HttpException {

        Map<String, String> urlParams = param.getNetRequestGetBundle();
        String url = "http://portal.example/passport/client/oauth/unionLogin";
        String data = apacheEngine.httpGet(url, urlParams);
        CommonResponseStruct2 struct = new CommonResponseStruct2(data);

        if (struct.isSuccessful()) {
            return new UserOAuthData(struct.getData());
        } else {
            String d = struct.getData();
            int statuscode = -1;
            try {
                statuscode = Integer.parseInt(d);
            } catch (Exception e) {
            }
            String msg = struct.getInfo();
            throw new FLException(msg, statuscode);
        }
    }

    /**
     * Fetches a debug script from the API named by the param and returns the content field of the
     * data object. It returns null for a null param, a failed reply, empty data, or data that is
     * not a JSON object; parse errors are only printed.
     */
    public String getDebugJs(RequestJSParam param) throws HttpException {
        String content = null;
        if (param == null)
            return content;

        String data = apacheEngine.httpGet(param.getApi(), param.getNetRequestGetBundle());
        CommonResponseStruct2 struct = new CommonResponseStruct2(data);
        if (struct.isSuccessful()) {
            String result = struct.getData();
            if (!TextUtils.isEmpty(result)) {
                try {
                    JSONObject journalJson = new JSONObject(result);
                    content = journalJson.optString("content");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return content;
    }

    /**
     * Posts the open id, token, user name, market id and type without user credentials, and reads
     * the reply as a passport message. Status code 1 gives auth data built from the message
     * content; any other code is thrown with its message and code.
     */
    public UserOAuthData regUnionNobindMail(Context context, String username, String openid, String oauth_token, String type) throws HttpException {
        VelronoMsg mailObj = fLHttpClient.postOnly("http://portal.example/passport/client/oauth/authorize",
                        NetworkUtils.createParams(new BasicNameValuePair("openid", openid), new BasicNameValuePair("oauth_token", oauth_token),
                                        new BasicNameValuePair("username", username), new BasicNameValuePair("mc", VelronoConfig.APP_MARKET_ID),
                                        new BasicNameValuePair("type", type))).asPassportMsg();
        if (mailObj.statuscode == 1) {
            UserOAuthData result = new UserOAuthData(mailObj.content);
            return result;
        } else {
            throw new FLException(mailObj.msg, mailObj.statuscode);
        }
    }

    /**
     * The RegisterBean is built from data before success is checked, because a failed reply can
     * still report an existing binding. When getBinded() is 1 the bean is returned without an auth
     * result. Success attaches UserOAuthData parsed from the same data. Other failures go to
     * dealApiException and return null.
     */
    @Override
    public RegisterBean bindUnion(BindUnionParam param) throws HttpException {

        // The query map is taken without the common parameters, and the fields travel in the POST
        // bundle.
        Map<String, String> grams = param.getNetRequestGetBundleWithNoCommon();
        Bundle bundle = param.getNetRequestPostBundle();
        String url = "http://portal.example/passport/mobileapi/v1/applogin/bindMobile";
        String data = apacheEngine.httpPost(url, grams, bundle);
        CommonResponseStruct2 struct = new CommonResponseStruct2(data);
        RegisterBean bean = new RegisterBean(struct.getData());
        if (struct.isSuccessful()) {
            UserOAuthData d = new UserOAuthData(struct.getData());
            bean.setResult(d);
        } else {
            if (bean.getBinded() == 1) {
                return bean;
            } else {
                NetworkUtils.dealApiException(struct);
                return null;
            }
        }
        return bean;
    }

    /**
     * On success the same data string feeds both the RegisterBean and the UserOAuthData attached
     * to it. Every failure is handed to dealApiException, and null is returned if that call comes
     * back normally.
     */
    @Override
    public RegisterBean userRegister(UserRegisterParam param) throws HttpException {

        Map<String, String> grams = param.getNetRequestGetBundle();
        String url = "http://portal.example/fun/api/user/userReg";
        String data = apacheEngine.httpGet(url, grams);
        CommonResponseStruct2 struct = new CommonResponseStruct2(data);
        RegisterBean bean;
        if (struct.isSuccessful()) {
            bean = new RegisterBean(struct.getData());
            UserOAuthData d = new UserOAuthData(struct.getData());
            bean.setResult(d);
            return bean;
        } else {
            NetworkUtils.dealApiException(struct);
            return null;
        }
    }

    /**
     * Registers through a third-party account, sending device ids, UUID, security id, market id
     * and the channel name. ResponseException keeps its message and status code in the FLException
     * it becomes. Malformed JSON becomes a data format error.
     */
    public RegisterBean regUnion(Context context, String openid, String oauth_token, String type, String username, String useremail, String channel) throws HttpException {

        try {
            JSONObject json = fLHttpClient.post//
                    (//
                                    "http://portal.example/passport/client/oauth/unionreg",//
                                    NetworkUtils.createParams//
                                                    (//
                                                                    new BasicNameValuePair("openid", openid),//
                                                                    new BasicNameValuePair("oauth_token", oauth_token),//
                                                                    new BasicNameValuePair("type", type),//
                                                                    new BasicNameValuePair("username", username),//
                                                                    new BasicNameValuePair("useremail", useremail),//
                                                                    new BasicNameValuePair("device", Utils.getIMEI(context)),//
                                                                    new BasicNameValuePair("deviceno", Utils.getIMEI(context)),//
                                                                    new BasicNameValuePair("flUuid", Utils.getUUID(context)),//
                                                                    new BasicNameValuePair("security_id", Utils.getSrcureId(context)),//
                                                                    new BasicNameValuePair("apptype", VelronoConfig.APP_MARKET_ID),//
                                                                    new BasicNameValuePair("refurl", ChannelManager.VelronoChannel.getNameInfo())//
                                                    )
                    ) //
                                    .asJSONObject();//
            // VelronoMsg reads the union-type envelope; status code 1 is the only success value.
            VelronoMsg msg = new VelronoMsg(json, VelronoMsg.TYPE_UNION);
            if (msg.statuscode == 1) {// 成功
                JSONObject data = json.getJSONObject("data");
                try {
                    // The abtest object is forwarded before the bean is built. An HttpException
                    // from AbTestManager is only printed, so registration still succeeds when the
                    // A/B update fails.
                    AbTestBean abTestBean = new AbTestBean(data.optJSONObject("abtest"));
                    AbTestManager.getsInstance().onNewAbtest(abTestBean);
                } catch (HttpException e) {
                    e.printStackTrace();
                }

                RegisterBean bean = new RegisterBean();
                UserOAuthData authData = new UserOAuthData(msg.content);
                bean.setResult(authData);

                // The getSafe helpers read these optional fields. The welcome page is set only
                // when non-empty, so the bean keeps its own default otherwise.
                int showWelcome = JsonParser.getIntSafe(data, "show_welcome_page");
                bean.setShowWelcom(showWelcome);
                String welcome_page = JsonParser.getStringSafe(data, "welcome_page");
                if (!TextUtils.isEmpty(welcome_page)) bean.setWelcomPage(welcome_page);

                return bean;

            } else {// 失败
                throw new FLException(msg.msg, msg.statuscode);
            }

        } catch (ResponseException e) {
            throw new FLException(e.getMessage(), e.getStatusCode());
        } catch (JSONException e) {
            throw new FLException(FLException.MSG_DATA_FORMAT_ERROR);
        }

    }

    /**
     * Posts with user credentials and no params, then pulls track_list out of the checked data
     * object. A non-1 status throws through getMsgContent; a missing track_list throws
     * JSONException to the caller.
     */
    public ArrayList<JumpRecordBean> getJumpRecord() throws HttpException, JSONException {
        JSONObject recordObj = fLHttpClient.postWithAuth("http://portal.example/fun/api/user/userShopTrackNotice", null).asJSONObject();
        JSONObject contentObj = getMsgContent(recordObj);
        JSONArray recordArray = contentObj.getJSONArray("track_list");
        return JumpRecordBean.extractFromJsonArray(recordArray);
    }

    /*
     * Extract msg content
     */
    public JSONObject getMsgContent(JSONObject obj) throws HttpException {
        // Any status other than 1 throws with the info text and that status. A missing status
        // reads as 0 through optInt and also throws. On success the data object is returned, or
        // null when it is absent.
        if (obj.optInt("status") != 1) {
            throw new FLException(obj.optString("info"), obj.optInt("status"));
        }
        return obj.optJSONObject("data");
    }

    /**
     * Passes new credentials to the shared client so that later calls made with credentials use
     * them; the engines are not affected.
     */
    public void setAuthData(UserOAuthData newAuthData) {
        fLHttpClient.setVerifyCode(newAuthData);
    }

    /**
     * Returns the raw envelope so the caller can read status and data itself. HTTP failures are
     * rethrown as FLException with an empty message but the original status code, so callers
     * branch on the code alone.
     */
    public CommonResponseStruct2 getMainSearchData(MainSearchParam param) throws HttpException {
        try {
            String url = param.getUrl();
            Map<String, String> urlParams = param.getNetRequestGetBundle();
            String data = apacheEngine.httpGet(url, urlParams, false);
            return new CommonResponseStruct2(data);
        } catch (HttpException e1) {
            throw new FLException("", e1.getStatusCode());
        }
    }

    /**
     * 好券搜索
     *
     * @param param
     * @return
     * @throws HttpException
     */
    public CommonResponseStruct2 getCouponSearchData(CouponSearchParam param) throws HttpException {
        // The fourth POST argument is null and the final false is passed to the engine; the
        // wrapper form is needed here because the response headers must be read.
        try {
            String url = param.getUrl();
            ResponseWrapper wrapper = apacheEngine.httpPost(url, param.getNetRequestGetBundle(), param.getNetRequestPostBundle(), null, false);
            // The encrypt-type header is read from the wrapper before the text is taken. When it
            // equals 1, only the data field is DES-decoded with the coupon key; envelope status
            // and info stay as sent.
            boolean encryt = shouldDecrpty(wrapper);
            String data = getTextFromWrapper(wrapper);
            CommonResponseStruct2 struct = new CommonResponseStruct2(data);
            if (encryt) {
                String decrypted = decrypt(struct.getData(), DECRYPT_KEY);
                struct.setData(decrypted);
            }
            return struct;
        } catch (HttpException e1) {
            throw new FLException("", e1.getStatusCode());
        }
    }

    /**
     * Requests one page of orders for the given state, always asking for products and 180x180
     * images. The list's page count comes straight from pcount. A missing pcount or order_list
     * becomes a data format error.
     */
    public BaseListFragment.ListData<OrderBean> getUserOrders(int type, int page, int count) throws HttpException {
        try {
            JSONObject contentObj = getMsgContent(fLHttpClient.postWithAuth//
                            (//
                                            "http://portal.example/fun/api/user/userOrdersInfo",//
                                            NetworkUtils.createParams//
                                                            (//
                                                                            new BasicNameValuePair("p", String.valueOf(page)),//
                                                                            new BasicNameValuePair("pagesize", String.valueOf(count)),//
                                                                            new BasicNameValuePair("with_products", String.valueOf(1)),//
                                                                            new BasicNameValuePair("image_size", "180x180"),//
                                                                            new BasicNameValuePair("state", String.valueOf(type))//
                                                            )//
                            ).asJSONObject());//
            return new BaseListFragment.ListData<OrderBean>(contentObj.getInt("pcount"), OrderBean.extractFromJsonArray(contentObj.getJSONArray("order_list")));
        } catch (JSONException e) {
            throw new FLException(FLException.MSG_DATA_FORMAT_ERROR);
        }
    }

    /**
     * Type 1 reads the rebate list and type 2 the other passport list, each parsed by its own
     * record class. Any other type throws "unknow type". Both branches send page and pagesize as
     * the caller's strings.
     */
    public BaseListFragment.ListData<Record> getUserVelronoList(String page, String pageCount, int velronoType) throws HttpException {

        try {
            if (velronoType == 1) {

                VelronoMsg msg = new VelronoMsg(fLHttpClient.postWithAuthPassport("http://portal.example/passport/Mobileapi/i/user/getUserRebateList",//
                                NetworkUtils.createParams(//
                                                new BasicNameValuePair("p", page),//
                                                new BasicNameValuePair("pagesize", pageCount)//
                                )//
                ).asJSONObject());

                // A status of 1 with no data object is treated as a failure as well and throws the
                // message and status code.
                if (msg.statuscode != 1 || msg.content == null)
                    throw new FLException(msg.msg, msg.statuscode);
                int total = msg.content.getInt("total");
                int counts = Integer.parseInt(pageCount);
                // Page count rounds up: total 45 with pageCount "20" gives 45 % 20 = 5, so 45 / 20
                // + 1 = 3; total 40 gives 2. A pageCount of "0" ends in ArithmeticException and a
                // non-numeric one in NumberFormatException; neither is turned into FLException
                // here.
                int page_count = (total % counts == 0) ? total / counts : total / counts + 1;

                return new BaseListFragment.ListData<Record>(page_count, VelronoRecord.extractFromJsonArray(msg.content.getJSONArray("list"), velronoType));
            } else if (velronoType == 2) {

                VelronoMsg msg = new VelronoMsg(fLHttpClient.postWithAuthPassport("http://portal.example/passport/Mobileapi/i/user/getUserFbiList",//
                                NetworkUtils.createParams(//
                                                new BasicNameValuePair("p", page),//
                                                new BasicNameValuePair("pagesize", pageCount)//
                                )//
                ).asJSONObject());

                if (msg.statuscode != 1 || msg.content == null)
                    throw new FLException(msg.msg, msg.statuscode);

                // Same page arithmetic as the type 1 branch, for example total 7 with pageCount
                // "10" gives 0 + 1 = 1 page.
                int total = msg.content.getInt("total");
                int counts = Integer.parseInt(pageCount);
                int page_count = (total % counts == 0) ? total / counts : total / counts + 1;

                return new BaseListFragment.ListData<Record>(page_count, VelronoFbRecord.extractFromJsonArray(msg.content.getJSONArray("list"), velronoType));
            } else {
                throw new FLException("unknow type");
            }
        } catch (JSONException e) {
            // JSON errors in either branch surface as an FLException with an empty message.
            throw new FLException("");
        }
    }

    /**
     * Unlike the rebate lists no page count is computed; the ListData is built from the list
     * alone. A non-1 status or missing data throws the server message.
     */
    public BaseListFragment.ListData<CashRecord> getUserCashReocrdList(String page, String pageCount) throws HttpException {

        try {
            VelronoMsg msg = new VelronoMsg(fLHttpClient.postWithAuthPassport("http://portal.example/passport/Mobileapi/i/user/getUserTakeCashList",//
                            NetworkUtils.createParams(//
                                            new BasicNameValuePair("p", page),//
                                            new BasicNameValuePair("pagesize", pageCount)//
                            )//
            ).asJSONObject());
            if (msg.statuscode != 1 || msg.content == null)
                throw new FLException(msg.msg, msg.statuscode);
            return new BaseListFragment.ListData<CashRecord>(CashRecord.extractFromJsonArray(msg.content.getJSONArray("list")));
        } catch (JSONException e) {
            throw new FLException("");
        }
    }

    /**
     * Non-empty data is saved under "user_info_v4" through spSave before it is parsed, so the last
     * good profile is kept for later reads. Success with empty data returns null without an
     * exception.
     */
    @Override
    public UserInfo getUserInfo(GetUserInfoParam param) throws HttpException {

        Map<String, String> urlParams = param.getNetRequestGetBundle();
        String url = "http://portal.example/passport/mobileapi/v4/user/getUserInfo";
        String data = apacheEngine.httpGet(url, urlParams);
        CommonResponseStruct2 struct = new CommonResponseStruct2(data);
        UserInfo result;

        if (struct.isSuccessful()) {
            if (!TextUtils.isEmpty(struct.getData())) {
                Utils.spSave("user_info_v4", struct.getData(), context);
                result = new UserInfo(struct.getData());
                return result;
            } else {
                return null;
            }
        } else {
            NetworkUtils.dealApiException(struct);
            return null;
        }
    }

    /**
     * True on success. Failures go to dealApiException, and false is returned only if that call
     * comes back normally.
     */
    @Override
    public boolean logout(LogoutParam param) throws HttpException {

        Map<String, String> urlParams = param.getNetRequestGetBundle();
        String url = "http://portal.example/passport/mobileapi/i/user/logout";
        String data = apacheEngine.httpGet(url, urlParams);
        CommonResponseStruct2 struct = new CommonResponseStruct2(data);

        if (struct.isSuccessful()) {
            return true;
        } else {
            NetworkUtils.dealApiException(struct);
            return false;
        }
    }

    /**
     * Sends an SMS code request. postype 1 uses API version 2.0 and pos "608"; any other value
     * uses version 1.0 and pos "620". The version is shared client state, so the finally block
     * always restores "1.0", even after an exception.
     */
    public boolean getVerifyCode(Context context, String mobile, int postype) throws HttpException {
        try {
            JSONObject object = null;
            if (postype == 1) {
                fLHttpClient.setApiVersion("2.0");
                object = fLHttpClient.postWithAuthPassport//
                                (//
                                                "http://portal.example/passport/Mobileapi/i/mobile/sendVerifyMessage",//
                                                NetworkUtils.createParams//
                                                                (//
                                                                                new BasicNameValuePair("deviceno", Utils.getIMEI(context)),//
                                                                                new BasicNameValuePair("flUuid", Utils.getUUID(context)),//
                                                                                new BasicNameValuePair("security_id", Utils.getSrcureId(context)),//
                                                                                new BasicNameValuePair("pos", "608"),//
                                                                                new BasicNameValuePair("mobile", mobile)//
                                                                )//
                                ) //
                                                .asJSONObject();
            } else {
                fLHttpClient.setApiVersion("1.0");
                object = fLHttpClient.postWithAuthPassport//
                                (//
                                                "http://portal.example/passport/Mobileapi/i/mobile/sendVerifyMessage",//
                                                NetworkUtils.createParams//
                                                                (//
                                                                                new BasicNameValuePair("deviceno", Utils.getIMEI(context)),//
                                                                                new BasicNameValuePair("flUuid", Utils.getUUID(context)),//
                                                                                new BasicNameValuePair("security_id", Utils.getSrcureId(context)),//
                                                                                new BasicNameValuePair("pos", "620"),//
                                                                                new BasicNameValuePair("mobile", mobile)//
                                                                )//
                                ) //
                                                .asJSONObject();
            }
            // Status is compared as a string. A missing status throws JSONException, which the
            // catch below turns into a data format error.
            if (!object.getString("status").equals("1")) {
                throw new FLException(object.optString("info"));
            }
            return true;
        } catch (Exception e) {
            // HttpException, including the FLException thrown just above, is rethrown as is, so
            // the server's info text reaches the caller. Only other exceptions are replaced.
            if (e instanceof HttpException) {
                throw (HttpException) e;
            }
            throw new FLException(FLException.MSG_DATA_FORMAT_ERROR);
        } finally {
            fLHttpClient.setApiVersion("1.0");
        }
    }

    /*
     * 交给服务器验证验证码是否正确
     */
    public boolean sendVerifyCode(Context context, String mobile, String code) throws HttpException {
        // Sends the code with the same device ids and pos "620" as the non-1 branch of
        // getVerifyCode, under whatever API version the client holds. A non-1 status throws the
        // server's info text; a missing status throws a data format error.
        try {
            JSONObject object = fLHttpClient.postWithAuthPassport//
                            (//
                                            "http://portal.example/passport/Mobileapi/i/mobile/checkVerifyMessage",//
                                            NetworkUtils.createParams//
                                                            (//
                                                                            new BasicNameValuePair("deviceno", Utils.getIMEI(context)),//
                                                                            new BasicNameValuePair("flUuid", Utils.getUUID(context)),//
                                                                            new BasicNameValuePair("security_id", Utils.getSrcureId(context)),//
                                                                            new BasicNameValuePair("pos", "620"),//
                                                                            new BasicNameValuePair("mobile", mobile),//
                                                                            new BasicNameValuePair("code", code)//
                                                            )//
                            ) //
                                            .asJSONObject();
            if (!object.getString("status").equals("1")) {
                throw new FLException(object.optString("info"));
            }
            return true;
        } catch (JSONException e) {
            throw new FLException(HttpException.MSG_DATA_FORMAT_ERROR);
        }
    }

    /**
     * Binds the mobile number with the device ids; the reply only needs status "1". Any other
     * status throws the server's info text.
     */
    public boolean bindPhone(Context context, String mobile) throws HttpException {
        try {
            JSONObject object = fLHttpClient.postWithAuthPassport
                            (
                                            "http://portal.example/passport/mobileapi/i/mobile/bindPhone",
                                            NetworkUtils.createParams(
                                                            new BasicNameValuePair("deviceno", Utils.getIMEI(context)),
                                                            new BasicNameValuePair("flUuid", Utils.getUUID(context)),
                                                            new BasicNameValuePair("security_id", Utils.getSrcureId(context)),
                                                            new BasicNameValuePair("mobile", mobile))).asJSONObject();
            if (!object.getString("status").equals("1")) {
                throw new FLException(object.optString("info"));
            }
            return true;
        } catch (JSONException e) {
            throw new FLException(HttpException.MSG_DATA_FORMAT_ERROR);
        }
    }

    /**
     * Success with non-empty data returns a bean carrying the auth data. A failure whose data sets
     * show_verification to 1 also returns a bean, with the info text copied into the verification
     * so the UI can show the challenge. Every other case, including success with empty data, falls
     * through to dealApiException.
     */
    @Override
    public RegisterBean setPassword(SetPasswordParam param) throws HttpException {

        Map<String, String> grams = param.getNetRequestGetBundleWithNoCommon();
        Bundle bundle = param.getNetRequestPostBundle();
        String url = "http://portal.example/passport/mobileapi/v1/applogin/loginReg";
        String data = apacheEngine.httpPost(url, grams, bundle);
        CommonResponseStruct2 struct = new CommonResponseStruct2(data);
        UserOAuthData authData;
        RegisterBean bean;
        if (struct.isSuccessful()) {
            if (!TextUtils.isEmpty(struct.getData())) {
                authData = new UserOAuthData(struct.getData());
                bean = new RegisterBean(struct.getData());
                bean.setResult(authData);
                return bean;
            }
        } else {
            String infoStr = struct.getData();
            if (!TextUtils.isEmpty(infoStr)) {
                authData = new UserOAuthData(struct.getData());
                int show_ver = authData.getShowVerification();
                if (1 == show_ver) {
                    bean = new RegisterBean(struct.getData());
                    String info = struct.getInfo();
                    UserVerification verification = authData.getVerification();
                    if (null != verification) {
                        verification.setInfo(info);
                    }
                    bean.setResult(authData);
                    return bean;
                }
            }
        }

        NetworkUtils.dealApiException(struct);
        return null;
    }

    /**
     * 发送密码验证邮件
     */
    public String sendRetrievePwdMail(Context context, String name, int type) throws HttpException {
        // Returns the server's info text instead of throwing when the status is not "1", so a
        // string result alone does not tell success from failure.
        try {
            JSONObject object = null;
            long t;
            switch (type) {
                case PHONE:// 手机
                    // The timestamp is in seconds and is signed together with c_aver, c_src, c_v,
                    // devid and mobile. Only mobile, t and c_sign are posted, so t must be the
                    // same value that was signed.
                    t = VelronoUtils.getCurrentTimeSeconds();
                    ParameterList mapParams = new ParameterList();
                    mapParams.put("c_aver", "1.0");
                    mapParams.put("c_src", String.valueOf(VelronoConfig.FLAG_SRC_ANDROID));
                    mapParams.put("c_v", VelronoConfig.APP_VERSION_CODE);
                    mapParams.put("devid", VelronoApiHelper.getInstance().getDeviceId());
                    mapParams.put("mobile", name);
                    mapParams.put("t", String.valueOf(t));

                    try {
                        // The signature comes from CertificationUtils over the whole parameter
                        // list built above.
                        String sign = CertificationUtils.getInstance(context).signRequest(mapParams);//
                        object = fLHttpClient.postPassport//
                                        (//
                                                        "http://portal.example/passport/mobileapi/v2/mobile/sendVerifyCodeForReset",//
                                                        NetworkUtils.createParams//
                                                                        (//
                                                                                        new BasicNameValuePair("mobile", name),//
                                                                                        new BasicNameValuePair("t", String.valueOf(t)),//
                                                                                        new BasicNameValuePair("c_sign", sign)//
                                                                        )//
                                        ) //
                                        .asJSONObject();
                    } catch (IllegalAccessException e) {
                        // Signing or posting failures in the phone branch are both reported as the
                        // network error message.
                        e.printStackTrace();
                        throw new FLException(FLException.MSG_NETWORK_ERROR);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        throw new FLException(FLException.MSG_NETWORK_ERROR);
                    }
                    break;
                case MAIL:// 邮箱
                    // Mail and name use the same passport endpoint with device ids; only the
                    // identity field differs, useremail or username.
                    object = fLHttpClient.postPassport//
                                    ("http://portal.example/passport/mobileapi/i/email/sendVerifyCodeForReset",//
                                                    NetworkUtils.createParams//
                                                                    (//
                                                                                    new BasicNameValuePair("deviceno", Utils.getIMEI(context)),//
                                                                                    new BasicNameValuePair("flUuid", Utils.getUUID(context)),//
                                                                                    new BasicNameValuePair("security_id", Utils.getSrcureId(context)),//
                                                                                    new BasicNameValuePair("useremail", name)//
                                                                    )//
                                    ) //
                                    .asJSONObject();
                    break;
                case NAME:// 帐号
                    object = fLHttpClient.postPassport//
                                    (//
                                                    "http://portal.example/passport/mobileapi/i/email/sendVerifyCodeForReset",//
                                                    NetworkUtils.createParams//
                                                                    (//
                                                                                    new BasicNameValuePair("deviceno", Utils.getIMEI(context)),//
                                                                                    new BasicNameValuePair("flUuid", Utils.getUUID(context)),//
                                                                                    new BasicNameValuePair("security_id", Utils.getSrcureId(context)),//
                                                                                    new BasicNameValuePair("username", name)//
                                                                    )//
                                    ) //
                                    .asJSONObject();
                    break;
            }
            // A null object, as for an unknown type, returns "". A status other than "1" returns
            // its info text; for example status "0" with info "x" returns "x".
            if (object == null || !object.getString("status").equals("1")) {
                return object == null ? ("") : object.optString("info");
            } else {
                // On success PHONE returns the data field as text, while MAIL and NAME return
                // data.useremail, the address the mail went to.
                switch (type) {
                    case PHONE:
                        return String.valueOf(object.get("data"));
                    case MAIL:
                    case NAME:
                        return String.valueOf(object.getJSONObject("data").getString("useremail"));
                    default:
                        return null;
                }
            }
        } catch (JSONException e) {
            // Missing fields in the reply become a data format error.
            throw new FLException(FLException.MSG_DATA_FORMAT_ERROR);

        } catch (Exception e) {
            // Every other exception, including HttpException from the requests, is replaced by an
            // FLException with the network error message.
            throw new FLException(FLException.MSG_NETWORK_ERROR);

        }
    }

    /**
     * 发送新密码
     */
    public Boolean sendNewPassword(Context context, String name, String code, String pwd, int type) throws HttpException {
        // Sends the new password over https. All three branches post to the same reset endpoint;
        // only the identity field name and the type digit differ.
        JSONObject object = null;
        try {
            switch (type) {
                // Phone reset sends the mobile number with type "1", matching the PHONE constant.
                case PHONE:// 手机

                    object = fLHttpClient.postPassport//
                                    (//
                                                    "https://portal.example/passport/mobileapi/i/user/resetPassword",//
                                                    NetworkUtils.createParams//
                                                                    (//
                                                                                    new BasicNameValuePair("deviceno", Utils.getIMEI(context)),//
                                                                                    new BasicNameValuePair("flUuid", Utils.getUUID(context)),//
                                                                                    new BasicNameValuePair("security_id", Utils.getSrcureId(context)),//
                                                                                    new BasicNameValuePair("mobile", name),//
                                                                                    new BasicNameValuePair("type", "1"),//
                                                                                    new BasicNameValuePair("userpassword", pwd),//
                                                                                    new BasicNameValuePair("code", code)//
                                                                    )//
                                    ) //
                                    .asJSONObject();
                    break;
                // Mail reset sends useremail with type "2".
                case MAIL:// 邮箱
                    object = fLHttpClient.postPassport//
                                    (//
                                                    "https://portal.example/passport/mobileapi/i/user/resetPassword",//
                                                    NetworkUtils.createParams//
                                                                    (//
                                                                                    new BasicNameValuePair("deviceno", Utils.getIMEI(context)),//
                                                                                    new BasicNameValuePair("flUuid", Utils.getUUID(context)),//
                                                                                    new BasicNameValuePair("security_id", Utils.getSrcureId(context)),//
                                                                                    new BasicNameValuePair("useremail", name),//
                                                                                    new BasicNameValuePair("type", "2"),//
                                                                                    new BasicNameValuePair("userpassword", pwd),//
                                                                                    new BasicNameValuePair("code", code)//
                                                                    )//
                                    ) //
                                    .asJSONObject();
                    break;
                // Name reset sends username with type "3".
                case NAME:// 帐号
                    object = fLHttpClient.postPassport//
                                    (//
                                                    "https://portal.example/passport/mobileapi/i/user/resetPassword",//
                                                    NetworkUtils.createParams//
                                                                    (//
                                                                                    new BasicNameValuePair("deviceno", Utils.getIMEI(context)),//
                                                                                    new BasicNameValuePair("flUuid", Utils.getUUID(context)),//
                                                                                    new BasicNameValuePair("security_id", Utils.getSrcureId(context)),//
                                                                                    new BasicNameValuePair("username", name),//
                                                                                    new BasicNameValuePair("type", "3"),//
                                                                                    new BasicNameValuePair("userpassword", pwd),//
                                                                                    new BasicNameValuePair("code", code)//
                                                                    )//
                                    ) //
                                    .asJSONObject();
                    break;
            }
            // An unknown type leaves object null and throws with an empty message; a non-1 status
            // throws its info text.
            if (object == null || !object.getString("status").equals("1")) {
                throw new FLException(object == null ? ("") : object.optString("info"));
            }
            return true;
        } catch (JSONException e) {
            throw new FLException(FLException.MSG_DATA_FORMAT_ERROR);
        }
    }

    /**
     * 这是关于提现，查询未得返，待审核，待提现，进行中的接口
     *
     * @throws HttpException
     */
    public VelronoTotalCountBean countToatalQuery() throws HttpException {
        // Posts with passport credentials and no params. A non-1 status throws its info text, and
        // the data object is converted by VelronoTotalCountBean.
        try {
            JSONObject object = fLHttpClient.postWithAuthPassport//
                            (//
                                            "http://portal.example/passport/mobileapi/i/payaccount/getDuixianCountByUserid"//
                            ) //
                                            .asJSONObject();
            if (object == null || !object.getString("status").equals("1")) {
                throw new FLException(object == null ? ("") : object.optString("info"));
            }
            VelronoTotalCountBean bean = VelronoTotalCountBean.extractFromJsonRecord(object.getJSONObject("data"));
            return bean;
        } catch (JSONException e) {
            throw new FLException(FLException.MSG_DATA_FORMAT_ERROR);
        }
    }

    /**
     * 提现前检查是否需要验证码 amount：提现金额
     *
     * @throws HttpException
     */
    public VerifyCode checkNeedPassCode(Context context, String payMethod, String payAccount, String amount, String cashType) throws HttpException {
        // Uses the plain post and adds userid and verify_code by hand from
        // VelronoApplication.userAuthdata, so a logged-in user's auth data must already be set.
        // Runs under API version 2.0, restored to 1.0 in finally. Data is parsed into a
        // VerifyCode.
        try {
            fLHttpClient.setApiVersion("2.0");
            JSONObject object = fLHttpClient.post//
                            (//
                                            "http://portal.example/passport/Mobileapi/i/payaccount/prepareCash",//
                                            NetworkUtils.createParams//
                                                            (//
                                                                            new BasicNameValuePair("userid", String.valueOf(VelronoApplication.userAuthdata.id)),//
                                                                            new BasicNameValuePair("verify_code", VelronoApplication.userAuthdata.verifyCode),//
                                                                            new BasicNameValuePair("pay_method", payMethod),//
                                                                            new BasicNameValuePair("pay_account", payAccount),//
                                                                            new BasicNameValuePair("amount", amount),//
                                                                            new BasicNameValuePair("cash_type", cashType)//
                                                            )//
                            ) //
                                            .asJSONObject();
            if (object == null || !object.getString("status").equals("1")) {
                throw new FLException(object == null ? ("") : object.optString("info"));
            }
            VerifyCode code = VerifyCode.extractFromJson(object.getJSONObject("data"));
            return code;
        } catch (JSONException e) {
            throw new FLException(FLException.MSG_DATA_FORMAT_ERROR);
        } finally {
            fLHttpClient.setApiVersion("1.0");
        }
    }

    /**
     * 提交身份信息
     */
    public boolean bindedID(Context context, String identify) throws HttpException {
        // Sends the identity number with passport credentials. Success needs status "1"; any other
        // status throws the server's info text.
        try {
            JSONObject object = fLHttpClient.postWithAuthPassport//
                            (//
                                            "http://portal.example/passport/mobileapi/i/user/bindUserIdentify",//
                                            NetworkUtils.createParams//
                                                            (//
                                                                            new BasicNameValuePair("identify", identify)//
                                                            )//
                            ) //
                                            .asJSONObject();
            if (!object.getString("status").equals("1")) {
                throw new FLException(object.optString("info"));
            }
            return true;
        } catch (JSONException e) {
            throw new FLException(FLException.MSG_DATA_FORMAT_ERROR);
        }
    }

    /**
     * 提交真实姓名
     */
    public boolean bindedName(Context context, String name) throws HttpException {
        // Same shape as bindedID, sending the real name instead.
        try {
            JSONObject object = fLHttpClient.postWithAuthPassport//
                            (//
                                            "http://portal.example/passport/mobileapi/i/user/bindRealname",//
                                            NetworkUtils.createParams//
                                                            (//
                                                                            new BasicNameValuePair("realname", name)//
                                                            )//
                            ) //
                                            .asJSONObject();
            if (!object.getString("status").equals("1")) {
                throw new FLException(object.optString("info"));
            }
            return true;
        } catch (JSONException e) {
            throw new FLException(FLException.MSG_DATA_FORMAT_ERROR);
        }
    }

    /**
     * 获取已经绑定的信息
     */
    public ArrayList<CashAccountBean> getBindedAccount(Context context) throws HttpException {
        // Unlike most replies, data here is a JSON array of bank accounts. It is turned into
        // CashAccountBean items; a non-array data throws a data format error.
        try {
            JSONObject object = fLHttpClient.postWithAuthPassport//
                            (//
                                            "http://portal.example/passport/mobileapi/i/user/getUserBanks"//
                            ) //
                                            .asJSONObject();
            if (!object.getString("status").equals("1")) {
                throw new FLException(object.optString("info"));
            }
            return CashAccountBean.extractFromJsonArray(object.getJSONArray("data"));
        } catch (JSONException e) {
            throw new FLException(FLException.MSG_DATA_FORMAT_ERROR);
        }
    }

    /**
     * 绑定提现账户
     */
    public boolean bindedAccount(Context context, final CashAccountBean bean) throws HttpException {
        // Pay method "2" sends only the account. Method "1" also sends the bank name. Any other
        // method leaves object null and throws with an empty message. A null pay method fails on
        // equals before any request is made.
        JSONObject object = null;
        try {
            if (bean.getPaymethod().equals("2")) {
                object = fLHttpClient.postWithAuthPassport//
                                (//
                                                "http://portal.example/passport/mobileapi/i/payaccount/bindPayaccount",//
                                                NetworkUtils.createParams//
                                                                (//
                                                                                new BasicNameValuePair("deviceno", Utils.getIMEI(context)),//
                                                                                new BasicNameValuePair("flUuid", Utils.getUUID(context)),//
                                                                                new BasicNameValuePair("security_id", Utils.getSrcureId(context)),//
                                                                                new BasicNameValuePair("pay_method", bean.getPaymethod()),//
                                                                                new BasicNameValuePair("pay_account", bean.getPayaccount())//
                                                                )//
                                ) //
                                                .asJSONObject();
            } else if (bean.getPaymethod().equals("1")) {
                object = fLHttpClient.postWithAuthPassport//
                                (//
                                                "http://portal.example/passport/mobileapi/i/payaccount/bindPayaccount",//
                                                NetworkUtils.createParams//
                                                                (//
                                                                                new BasicNameValuePair("deviceno", Utils.getIMEI(context)),//
                                                                                new BasicNameValuePair("flUuid", Utils.getUUID(context)),//
                                                                                new BasicNameValuePair("security_id", Utils.getSrcureId(context)),//
                                                                                new BasicNameValuePair("pay_method", bean.getPaymethod()),//
                                                                                new BasicNameValuePair("pay_account", bean.getPayaccount()),//
                                                                                new BasicNameValuePair("pay_bank", bean.getPaybank())//
                                                                )//
                                ) //
                                                .asJSONObject();
            }
            if (object == null || !object.getString("status").equals("1")) {
                throw new FLException(object == null ? ("") : object.optString("info"));
            }
            return true;
        } catch (JSONException e) {
            throw new FLException(FLException.MSG_DATA_FORMAT_ERROR);
        }
    }

    /**
     * 要注意设置版本号
     */
    public boolean autoCashDuixian(Context context, float amount, String cashAccount, String payMethod, String verify_code) throws HttpException {

        // Cash-out under API version 2.0, always reset to 1.0. The float amount goes through
        // String.valueOf, so 12.5f is sent as "12.5" and 10f as "10.0".
        try {
            fLHttpClient.setApiVersion("2.0");
            JSONObject object = fLHttpClient.postWithAuthPassport//
                            (//
                                            "http://portal.example/passport/mobileapi/i/payaccount/autoCashDuixian",//
                                            NetworkUtils.createParams//
                                                            (//
                                                                            new BasicNameValuePair("deviceno", Utils.getIMEI(context)),//
                                                                            new BasicNameValuePair("flUuid", Utils.getUUID(context)),//
                                                                            new BasicNameValuePair("security_id", Utils.getSrcureId(context)),//
                                                                            new BasicNameValuePair("amount", String.valueOf(amount)),//
                                                                            new BasicNameValuePair("pay_account", cashAccount),//
                                                                            new BasicNameValuePair("pay_method", payMethod),//
                                                                            new BasicNameValuePair("code", verify_code)//
                                                            )//
                            ) //
                                            .asJSONObject();
            if (object == null || !object.getString("status").equals("1")) {
                throw new FLException(object == null ? ("") : object.optString("info"));
            }
            return true;
        } catch (JSONException e) {
            throw new FLException(FLException.MSG_DATA_FORMAT_ERROR);
        } finally {
            fLHttpClient.setApiVersion("1.0");
        }
    }

    /**
     * 要注意设置版本号
     */
    public boolean autoCashAlipayJifen(Context context, long items, String verify_code) throws HttpException {
        // Same flow as autoCashDuixian. The long item count is sent as amount, for example 300 as
        // "300", and the pay method is always "2".
        try {
            fLHttpClient.setApiVersion("2.0");
            JSONObject object = fLHttpClient.postWithAuthPassport//
                            (//
                                            "http://portal.example/passport/mobileapi/i/payaccount/autoCashAlipayJifen",//
                                            NetworkUtils.createParams//
                                                            (//
                                                                            new BasicNameValuePair("deviceno", Utils.getIMEI(context)),//
                                                                            new BasicNameValuePair("flUuid", Utils.getUUID(context)),//
                                                                            new BasicNameValuePair("security_id", Utils.getSrcureId(context)),//
                                                                            new BasicNameValuePair("amount", String.valueOf(items)),//
                                                                            new BasicNameValuePair("pay_method", "2"),//
                                                                            new BasicNameValuePair("code", verify_code)//
                                                            )//
                            ) //
                                            .asJSONObject();
            if (object == null || !object.getString("status").equals("1")) {
                throw new FLException(object == null ? ("") : object.optString("info"));
            }
            return true;
        } catch (JSONException e) {
            throw new FLException(FLException.MSG_DATA_FORMAT_ERROR);
        } finally {
            fLHttpClient.setApiVersion("1.0");
        }
    }

    /**
     * 查询单个商家的返利信息
     */
    public ShopInfoBean getShopInfoByid(Context context, String key) throws HttpException {
        // Returns null instead of throwing when the status is not "1" or the JSON is malformed.
        // HttpException from the post still reaches the caller.
        try {
            ShopInfoBean bean = new ShopInfoBean();

            ComInfoHelper.ComInfo info = ComInfoHelper.obtainByContext(context);
            bean.setM_id(key);

            String ci = info.getCi();
            // The ci parameter is attached only when the ComInfo has a non-empty value; otherwise
            // only id is posted.
            ArrayList<BasicNameValuePair> list = !TextUtils.isEmpty(ci) ? NetworkUtils.createParams(new BasicNameValuePair("id", key), new BasicNameValuePair("ci", ci)) : NetworkUtils.createParams(new BasicNameValuePair("id", key));

            JSONObject object = fLHttpClient.post//
                            (//
                                            "http://portal.example/fun/api/shop/getShopInfoByid",//
                                            list//
                            ) //
                                            .asJSONObject();
            if (object != null && object.getString("status").equals("1")) {

                JSONObject Data = object.getJSONObject("data");

                String m_info_shoW_3rdApp = null;
                String m_info_native = null;
                String m_info_jump_3rdApp = Data.optString("app_native_gendan");
                bean.setM_info_jump_3rdApp(m_info_jump_3rdApp);

                // app_special_gendan wins over gendan whenever it is non-empty; app_native_gendan
                // is stored separately as the jump text.
                if (!TextUtils.isEmpty(m_info_native = Data.optString("app_special_gendan"))) {
                    m_info_shoW_3rdApp = m_info_native;
                } else {
                    m_info_shoW_3rdApp = Data.optString("gendan");
                }
                String notice = Data.optString("is_notice_new");
                bean.setM_updata(notice);
                bean.setM_update_time(Data.optString("update_time"));
                String name = Data.optString("name");
                bean.setM_name(name);
                String m_info_native_ = Data.optString("wufanli");
                // Newlines become <br/>, and wufanli is appended only when the shown text is
                // non-empty. For example "a\nb" with wufanli "c" gives "a<br/>bc". An empty shown
                // text gives "" even when wufanli is set.
                if (!TextUtils.isEmpty(m_info_native_)) {
                    bean.setM_info(TextUtils.isEmpty(m_info_shoW_3rdApp) ? ("") : m_info_shoW_3rdApp.replaceAll("\n", "<br/>") + m_info_native_.replaceAll("\n", "<br/>"));
                } else {
                    bean.setM_info(TextUtils.isEmpty(m_info_shoW_3rdApp) ? ("") : m_info_shoW_3rdApp.replaceAll("\n", "<br/>"));
                }
                String velrono = Data.optString("velrono_formatted_app");
                bean.setVelrono(velrono);

                // The action is set only when the server sends an app_velrono_url object.
                JSONObject velronoObject = Data.optJSONObject("app_velrono_url");
                if (velronoObject != null) {
                    bean.setAction(new SuperfanActionBean(velronoObject));
                }
            } else {
                return null;
            }
            return bean;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * 该接口会根据请求的到此内容的返利金额
     *
     * @param context
     * @param pid          淘宝商品ID
     * @param u_id         联盟推广ID
     * @param itemPrice    商品价格
     * @param itemRateRate 商品淘客佣金比率
     * @throws HttpException
     */
    public String getTaobaoVelronoByid(Context context, long pid, long u_id, double itemPrice, double itemRateRate) throws HttpException {
        // Returns the velrono_content text of the data object. A non-1 status, a missing field or
        // malformed JSON returns null; HttpException from the post is not caught.
        String content = null;

        try {
            JSONObject object = fLHttpClient.post//
                            (//
                                            "http://portal.example/fun/api/taobao/getItemPoint",//
                                            NetworkUtils.createParams//
                                                            (//
                                                                            new BasicNameValuePair("pid", String.valueOf(pid)),//
                                                                            new BasicNameValuePair("u_id", String.valueOf(u_id)),//
                                                                            new BasicNameValuePair("price", String.valueOf(itemPrice)),//
                                                                            new BasicNameValuePair("commission_rate", String.valueOf(itemRateRate))//
                                                            )//
                            )//
                                            .asJSONObject();
            if (object != null && object.getString("status").equals("1")) {
                JSONObject data = object.getJSONObject("data");
                content = data.getString("velrono_content");
            } else {
                return null;
            }
        } catch (JSONException e) {
            return null;
        }
        return content;

    }

    /**
     * 上传欢迎页或者启动页的监控数据
     */
    public boolean sendMonitorFile(Context context, Bundle bundle) throws HttpException {

        // Posts the monitoring bundle with the user's id and verify code under API version 3.0,
        // reset in finally. It returns true only when status is "1" and data is exactly "1"; any
        // other data returns false.
        try {
            fLHttpClient.setApiVersion("3.0");
            JSONObject object = fLHttpClient.postOnly//
                            (//
                                            "http://portal.example/fun/mobileapi/i/upload/urlTracking",//
                                            NetworkUtils.createParams//
                                                            (//
                                                                            new BasicNameValuePair("userid", String.valueOf(VelronoApplication.userAuthdata.id)),//
                                                                            new BasicNameValuePair("verify_code", VelronoApplication.userAuthdata.verifyCode)//
                                                            ), bundle //
                            ) //
                                            .asJSONObject();
            if (object == null || !object.getString("status").equals("1")) {
                return false;
            }
            String into = object.getString("data");
            return into.equals("1");
        } catch (JSONException e) {
            throw new FLException("");
        } finally {
            fLHttpClient.setApiVersion("1.0");
        }
    }

    /**
     * 上传图片，返回服务端给出的地址列表
     *
     * @param context
     * @param bundle
     * @param udType
     *            作为 ud 参数上传
     * @param type
     *            1--相机 2--相册，用于错误统计
     */
    public String[] sendImageFile(Context context, String url, Bundle bundle, String udType, int type) throws HttpException {
        // Uploads under API version 3.0, reset in finally. User id and verify code are added to
        // the URL query only when the OAuth data is valid; ud is always added. addOrReplacequeries
        // overwrites keys already in the URL.
        String[] content = null;
        try {
            this.fLHttpClient.setApiVersion("3.0");
            VelronoUrl httpUrl = new VelronoUrl(url);
            Map<String, String> map = new LinkedHashMap<String, String>();
            if (Utils.isUserOAuthValid()) {
                map.put("userid", String.valueOf(VelronoApplication.userAuthdata.id));
                map.put("verify_code", VelronoApplication.userAuthdata.verifyCode);
            }
            map.put("ud", udType);
            httpUrl.addOrReplacequeries(map);
            JSONObject object = this.fLHttpClient.postOnly(httpUrl.build(), null, bundle, false).asJSONObject();
            // On success each element of the data array becomes one string, so an empty array
            // gives an empty result array and a missing array leaves the result null.
            if (object != null && object.getString("status").equals("1")) {
                JSONArray array = object.optJSONArray("data");
                if (array != null) {
                    content = new String[array.length()];
                    for (int i = 0; i < array.length(); i++) {
                        String item = array.optString(i);
                        content[i] = item;
                    }
                }

            } else if (object != null) {
                throw new FLException(object.optString("info"));
            }
        } catch (JSONException e) {
            // Malformed JSON raises error5 of the camera counter for type 1 or of the album
            // counter for type 2 before an empty-message FLException is thrown.
            if (type == 1) {
                ErrorLog.CameraErrorLog.error5++;
            } else if (type == 2) {
                ErrorLog.AlbumErrorLog.error5++;
            }
            throw new FLException("");
        } finally {
            this.fLHttpClient.setApiVersion("1.0");
        }
        return content;
    }

    /**
     * Posts share feedback under API version 3.0, reset in finally. The outcome is only logged,
     * and only in debug builds. Callers learn of failures only from exceptions.
     */
    public void sendShareFeedBack(Context context, String pt, int ud, String dest_share_url, String share_url, int sendactivity) throws HttpException {
        try {
            fLHttpClient.setApiVersion("3.0");
            JSONObject object = fLHttpClient.post(//
                            "http://portal.example/fun/mobileapi/i/share/feedback",//
                            NetworkUtils.createParams//
                                            (//
                                                            new BasicNameValuePair("verify_code", VelronoApplication.userAuthdata.verifyCode),//
                                                            new BasicNameValuePair("userid", String.valueOf(VelronoApplication.userAuthdata.id)),//
                                                            new BasicNameValuePair("type", pt),//
                                                            new BasicNameValuePair("state", String.valueOf(ud)),//
                                                            new BasicNameValuePair("target", dest_share_url),//
                                                            new BasicNameValuePair("cd", share_url),//
                                                            new BasicNameValuePair("options", String.valueOf(sendactivity))//
                                            )//
                            ) //
                                            .asJSONObject();
            if (VelronoConfig.isDebug) {
                if (object != null && object.getString("status").equals("1")) {
                    VelronoLog.d(TAG, "sendCartData success");
                } else {
                    VelronoLog.e(TAG, "sendCartData returns error");
                }
            }
        } catch (JSONException e) {
            throw new FLException("");
        } finally {
            fLHttpClient.setApiVersion("1.0");
        }
    }

    /**
     * Serves an image stream, trying the offline H5 bundle cache first. Only a cached file with an
     * open stream short-circuits the network.
     */
    public InputStream requestBitmap(String url) throws HttpException {
        CacheFileInfo cacheFileInfo = H5BundleManager.getCacheFileInfo(url);
        if (cacheFileInfo != null) {
            FileInputStream fileInputStream = cacheFileInfo.getCacheFileInputStream();
            if (fileInputStream != null) {
                return fileInputStream;
            }
        }

        InputStream res = null;
        // https URLs go through the https engine with a charset header and a referer carrying the
        // Android source flag; the whole body is buffered in memory. Other URLs are fetched with
        // postImg on the shared client.
        if (url.startsWith("https://")) {
            RequestWapper.Builder builder = new RequestWapper.Builder(url);
            builder.addHeader("Accept-Charset", "UTF-8,*;q=0.5");
            builder.addHeader("Referer", "http://home.example/?c_src=" + VelronoConfig.FLAG_SRC_ANDROID);
            ResponseWrapper responseWrapper = httpsUrlConnectionEngine.httpGet(builder.build(), false);
            byte[] buffer = responseWrapper.getContentBytes();
            res = new ByteArrayInputStream(buffer);
        } else {
            res = fLHttpClient.postImg(url).asBufferStream();
        }
        return res;
    }


    /**
     * The scheme comes from the https switch in httpGetWHttps. The reply is read as a string-typed
     * message whose data is the dynamic key; a non-1 status throws its message and code.
     */
    @Override
    public String getDynamicKey(GetDynamicKeyParam param) throws HttpException {
        String data = httpGetWHttps("portal.example/passport/client/user/getDynamicKey", param.getNetRequestGetBundle());
        try {
            VelronoMsg msg = new VelronoMsg(new JSONObject(data), VelronoMsg.TYPE_STRING);
            if (msg.statuscode == 1) {
                return msg.data;
            } else {
                throw new FLException(msg.msg, msg.statuscode);
            }
        } catch (JSONException e) {
            throw new FLException(FLException.MSG_DATA_FORMAT_ERROR);
        }
    }

    /**
     * Logs in with a dynamic key. On failure with error data, a reply asking for verification, or
     * carrying code 20018, is returned as auth data with its error info set, so the caller can
     * continue the flow. Any other failure throws.
     */
    @Override
    public UserOAuthData loginByDm(LoginByDynamicKeyParam param) throws HttpException {
        String url = "portal.example/passport/mobileapi/v1/applogin/login";
        Map<String, String> grams = param.getNetRequestGetBundleWithNoCommon();
        Bundle bundle = param.getNetRequestPostBundle();
        String data = httpPostWHttps(url, grams, bundle);
        try {
            VelronoMsg msg = new VelronoMsg(new JSONObject(data));
            if (msg.statuscode == 1) {
                return new UserOAuthData(msg.content);
            } else {
                String errorData = msg.errorData;
                if (TextUtils.isEmpty(errorData)) {
                    throw new FLException(msg.msg, msg.statuscode);
                } else {
                    // The error message is attached to the auth data before it is returned, so the
                    // caller can show it.
                    UserOAuthData authData = new UserOAuthData(errorData);
                    authData.setErrorInfo(msg.msg);
                    int show_ver = authData.getShowVerification();
                    if (1 == show_ver) {
                        String info = msg.msg;
                        UserVerification verification = authData.getVerification();
                        if (null != verification) {
                            verification.setInfo(info);
                        }
                        return authData;
                    } else if (authData.getCode() == 20018) {
                        return authData;
                    } else {
                        throw new FLException(msg.msg, msg.statuscode);
                    }
                }
            }
        } catch (JSONException e) {
            throw new FLException(FLException.MSG_DATA_FORMAT_ERROR);
        }
    }

    private String httpGetWHttps(String url, Map<String, String> grams) throws HttpException {
        String data = null;
        boolean isHttps = VelronoApplication.configResource.getSwitchs().getHttps() == 1 ? true : false;
        if (isHttps)
            data = apacheEngine.httpGet("https://" + url, grams);
        else
            data = apacheEngine.httpGet("http://" + url, grams);
        return data;
    }

    /**
     * POST counterpart of httpGetWHttps: same switch rule, with the bundle as body and false
     * passed to the engine.
     */
    private String httpPostWHttps(String url, Map<String, String> grams, Bundle bundle) throws HttpException {
        String data = null;
        boolean isHttps = VelronoApplication.configResource.getSwitchs().getHttps() == 1 ? true : false;
        if (isHttps)
            data = apacheEngine.httpPost("https://" + url, grams, bundle, false);
        else
            data = apacheEngine.httpPost("http://" + url, grams, bundle, false);
        return data;
    }

    /**
     * Logs in over https. The status is compared as the string "1". Failure throws the info text
     * with the numeric status, and a non-numeric status makes getInt throw, which becomes a data
     * format error.
     */
    @Override
    public UserOAuthData login(LoginParam param) throws HttpException {

        Map<String, String> urlParams = param.getNetRequestGetBundle();
        String url = "https://portal.example/fun/api/user/userLogin";
        String data = apacheEngine.httpGet(url, urlParams);
        UserOAuthData authData;
        JSONObject json;
        try {
            json = new JSONObject(data);
            if (json.getString("status").equals("1")) {
                JSONObject content = json.getJSONObject("data");
                authData = new UserOAuthData(content);
                return authData;
            } else {
                throw new FLException(json.optString("info"), json.getInt("status"));
            }
        } catch (JSONException e) {
            throw new FLException(FLException.MSG_DATA_FORMAT_ERROR);
        }
    }

    /**
     * Any status other than "1" returns an empty NewUpdateInfoBean instead of throwing, so callers
     * always get a bean unless the reply is malformed.
     */
    @Override
    public NewUpdateInfoBean getUpdateInfo(GetUpdateInfoParam param) throws HttpException {

        Map<String, String> urlParams = param.getNetRequestGetBundleWithNoCommon();
        String url = "http://portal.example/passport/mobileapi/v2/app/checkUpgrade";

        String data = apacheEngine.httpGet(url, urlParams);
        JSONObject json;
        try {
            json = new JSONObject(data);
            if (json.getString("status").equals("1")) {
                JSONObject content = json.optJSONObject("data");
                return NewUpdateInfoBean.extractFromJSON(content);
            }
        } catch (JSONException e) {
            throw new FLException(FLException.MSG_DATA_FORMAT_ERROR);
        }
        return new NewUpdateInfoBean();
    }

    /**
     * All parsing is left to CheckResultBean. Its HttpException is rethrown as a plain
     * HttpException with the data format message, and the original code is dropped.
     */
    @Override
    public CheckResultBean getCheckResult(GetOrderRvParam param) throws HttpException {

        Map<String, String> urlParams = param.getNetRequestGetBundle();
        Bundle bundle = param.getNetRequestPostBundle();
        String url = "http://portal.example/fun/api/shop/invalidOrderRecheck";
        String data = apacheEngine.httpPost(url, urlParams, bundle);
        CheckResultBean result = null;
        try {
            result = CheckResultBean.extractFromJsonStr(data);
        } catch (HttpException e1) {
            throw new HttpException(FLException.MSG_DATA_FORMAT_ERROR);
        }
        return result;
    }

    /**
     * Returns whether the status equals 1, with no info text and no exception for other statuses.
     * Only malformed JSON throws.
     */
    @Override
    public boolean renewVerifyCode(RenewVerifycodeParam param) throws HttpException {

        Map<String, String> urlParams = param.getNetRequestGetBundle();
        String url = "http://portal.example/fun/api/user/renew";
        String data = apacheEngine.httpGet(url, urlParams);
        JSONObject json;
        try {
            json = new JSONObject(data);
            return json.getInt("status") == 1;
        } catch (JSONException e) {
            throw new FLException(FLException.MSG_DATA_FORMAT_ERROR);
        }
    }

    /**
     * The URL comes from the param's own type. A param that is neither GetSuperInfoParam nor
     * GetNewsInfoParams leaves the URL empty. The raw body is parsed by SuperInfoBean.
     */
    @Override
    public SuperInfoBean getSuperInfo(AbstractRequestParams params) throws HttpException {
        Map<String, String> urlParams = params.getNetRequestGetBundle();
        String url = "";
        if (params instanceof GetSuperInfoParam) {
            url = ((GetSuperInfoParam) params).getUrl();
        } else if (params instanceof GetNewsInfoParams) {
            url = ((GetNewsInfoParams) params).getUrl();
        }
        String streamResult = apacheEngine.httpGet(url, urlParams, false);
        SuperInfoBean info = SuperInfoBean.extractFromJsonStr(streamResult);
        return info;
    }

    /**
     * Same request and parse as getSuperInfo, with the URL taken from the unread-message param.
     */
    @Override
    public SuperInfoBean getUnreadMsg(GetUnreadMsgParam param) throws HttpException {
        Map<String, String> urlParams = param.getNetRequestGetBundle();
        String streamResult = apacheEngine.httpGet(param.getUrl(), urlParams, false);
        SuperInfoBean info = SuperInfoBean.extractFromJsonStr(streamResult);
        return info;
    }

    /**
     * Records the abtest value in the static lastAbtest before requesting. The key's manager then
     * builds conditional headers and extracts usable content. When the content is empty, including
     * for keys with no manager, the cached resource from LaunchManager is returned instead.
     */
    @Override
    public String getResourcesData2(GetResourceParam param) throws HttpException {
        Map<String, String> urlParams = param.getNetRequestGetBundleWithNoCommon();
        ResourceLmeManager resourceLmeManager = getResourceLmeManager(param.getKey());
        GetResourceParam.lastAbtest = urlParams.get("abtest");
        Map<String, String> headers = null;
        if (resourceLmeManager != null) {
            headers = resourceLmeManager.buildResourcesRequestHeader(GetResourceParam.lastAbtest);
        }
        ResponseWrapper responseWrapper = apacheEngine.httpGet("http://portal.example/fun/api/mobile/getResource", urlParams, true, headers);
        String data = null;
        if (resourceLmeManager != null) {
            data = resourceLmeManager.getResourceResponseContent(responseWrapper, param.getKey(), GetResourceParam.lastAbtest);
        }
        if (TextUtils.isEmpty(data)) {
            data = LaunchManager.loadGetResourceCacheString(param.getKey());
        }

        return data;
    }

    /**
     * An empty or null key selects the default manager; any other key is looked up in the map and
     * may give null.
     */
    private ResourceLmeManager getResourceLmeManager(String key) {
        ResourceLmeManager resourceLmeManager = null;
        if (TextUtils.isEmpty(key)) {
            resourceLmeManager = mResourceLmeManager;
        } else {
            resourceLmeManager = mResourceLmeManagerMap.get(key);
        }
        return resourceLmeManager;
    }

    /**
     * Fetches init data for the given version. A reply that does not start with "{" loses exactly
     * its first character before parsing. JSON errors become a ResponseException with code 50002.
     */
    @Override
    public JSONObject getTaobaoLocationInfo(float version) throws HttpException {
        GetTaobaoLocationParam tbparam = new GetTaobaoLocationParam(context);
        String url = "http://portal.example/fun/api/other/init";
        tbparam.setApi(url);
        tbparam.setVersion(version + "");
        Map<String, String> urlParams = tbparam.getNetRequestGetBundle();
        String data = apacheEngine.httpGet(url, urlParams);
        JSONObject result;
        try {
            if (data.startsWith("{"))
                result = new JSONObject(data);
            else
                result = new JSONObject(data.substring(1));
        } catch (JSONException e) {
            throw new ResponseException(e.getMessage(), e, 50002);
        }
        return result;
    }

    /**
     * On success the data is saved both to preferences under "banner" plus the position and to a
     * per-position file, then parsed. Failures go to dealApiException.
     */
    @Override
    public BannerList getBanners(GetBannerParam param) throws HttpException {

        Map<String, String> urlParams = param.getNetRequestGetBundle();
        String url = "http://service.example/app/v2/banner.htm";

        String data = apacheEngine.httpGet(url, urlParams);
        BannerList bannerList;
        CommonResponseStruct2 struct = new CommonResponseStruct2(data);

        if (struct.isSuccessful()) {

            VelronoPerference.saveString(context, "banner" + param.getPos(), struct.getData());
            BannerList.save2FileByPos(context, struct.getData(), param.getPos());
            bannerList = new BannerList(struct.getData());
            return bannerList;
        } else {
            NetworkUtils.dealApiException(struct);
            return null;
        }
    }

    /**
     * The appindex position replaces the API URL on the param before the GET map is built, so the
     * request goes to the home activity endpoint. Only a successful appindex reply updates the
     * static lastAbtest.
     */
    @Override
    public AdStruct getV5Activity(GetCommonActivityParam param) throws HttpException {

        String url = param.getApi();
        String pos = param.getPos();
        String magic = param.getMagic();
        if (TextUtils.equals(pos, "appindex")) {
            url = "http://service.example/app/v1/home/activity.htm";
            param.setApi(url);
        }
        Map<String, String> urlParams = param.getNetRequestGetBundle();
        String data = apacheEngine.httpGet(url, urlParams);

        CommonResponseStruct2 struct = new CommonResponseStruct2(data);

        if (struct.isSuccessful()) {
            if (TextUtils.equals(pos, "appindex")) {
                GetCommonActivityParam.lastAbtest = urlParams.get("abtest");
            }
            // The raw data is saved per position and magic before parsing, and invalid ads are
            // stripped from the parsed struct.
            Utils.saveActivityV5(pos, magic, struct.getData());
            AdStruct result = GsonUtils.fromJson(struct.getData(), AdStruct.class);
            if (result != null) {
                result.removeInvalidAds();

            }

            return result;
        } else {
            NetworkUtils.dealApiException(struct);
            return null;
        }
    }

    /**
     * Returns the data object on status "1" and throws the info text otherwise. When
     * Response.asJSONObject gives null, that null is returned.
     */
    @Override
    public JSONObject getNotes(String id) throws HttpException {
        GetNotesParam param = new GetNotesParam(context);
        String url = "http://portal.example/fun/api/shop/getRullRebate";
        param.setApi(url);
        param.setVid(id);
        Map<String, String> urlParams = param.getNetRequestGetBundle();

        String data = apacheEngine.httpGet(url, urlParams);
        JSONObject obj = null;
        try {
            obj = Response.asJSONObject(data);
            if (obj != null && obj.getString("status").equals("1")) {
                return obj.getJSONObject("data");
            } else if (obj != null) {
                throw new FLException(obj.optString("info"));
            }
        } catch (JSONException e) {
            throw new FLException(FLException.MSG_DATA_FORMAT_ERROR);
        }
        return obj;
    }

    /**
     * Sends the access log fire-and-forget; the reply is not read, so only transport errors reach
     * the caller.
     */
    @Override
    public void sendAccessLog(SendAccessLogParam param) throws HttpException {

        Map<String, String> urlParams = param.getNetRequestGetBundle();
        String url = "http://service.example/app/s/log.htm";
        apacheEngine.httpGet(url, urlParams);
    }

    /**
     * The verify data in the reply goes to VerifyHelper before success is checked, so it is
     * handled on both outcomes. The URL is passed to the struct along with the data.
     */
    @Override
    public boolean updateDevice(UpdateDeviceParam param) throws HttpException {

        Map<String, String> urlParams = param.getNetRequestGetBundleWithNoCommon();
        Bundle bundle = param.getNetRequestPostBundle();
        String url = "http://portal.example/passport/mobileapi/i/device/update";
        String data = apacheEngine.httpPost(url, urlParams, bundle);
        CommonResponseStruct2 struct = new CommonResponseStruct2(data, url);
        VerifyHelper.dealVerify(struct.getData());

        if (struct.isSuccessful()) {
            return true;
        } else {
            NetworkUtils.dealApiException(struct);
            return false;
        }
    }

    /**
     * Returns the parsed registration on success. Failures go to dealApiException and yield null
     * if that call returns.
     */
    @Override
    public DeviceRegisterResponseBean deviceRegist(DeviceRegistParam param) throws HttpException {
        Map<String, String> urlParams = param.getNetRequestGetBundle();
        Bundle bundle = param.getNetRequestPostBundle();
        String url = "http://portal.example/passport/client/device/regist";
        String data = apacheEngine.httpPost(url, urlParams, bundle);
        CommonResponseStruct2 struct = new CommonResponseStruct2(data);

        if (struct.isSuccessful()) {
            DeviceRegisterResponseBean bean = new DeviceRegisterResponseBean(struct.getData());
            return bean;
        } else {
            NetworkUtils.dealApiException(struct);
            return null;
        }

    }

    /**
     * Sends a GET that follows redirects unless NetworkUtils blocks this URL. The request headers
     * are passed only when urlParams is non-null. It returns null when there is no wrapper or no
     * body.
     */
    @Override
    public String goUrl(final String url, Map<String, String> urlParams) throws HttpException {
        DefaultRedirectHandler handler = new DefaultRedirectHandler() {

            @Override
            public boolean isRedirectRequested(HttpResponse response, HttpContext httpContext) {
                if (NetworkUtils.isBlockRedirect(url))
                    return false;
                else
                    return super.isRedirectRequested(response, httpContext);
            }

        };

        ResponseWrapper responseWrapper;
        if (urlParams == null) {
            responseWrapper = apacheEngine.httpGet(url, null, true, handler);
        } else {
            responseWrapper = apacheEngine.httpGet(url, null, true, urlParams, handler);
        }
        if (responseWrapper == null) {
            return null;
        }
        Map<String, String> header = responseWrapper.getHeadersAll();
        if (header != null) {
            CompactCookieManager cookieManager = CompactCookieManager.getInstance();
            for (String key : header.keySet()) {
                if (key != null) {
                    // Set-Cookie and Set-Cookie2 headers are copied into the browser core's cookie
                    // manager under the request URL, so a WebView opened later sees them.
                    if (key.equalsIgnoreCase("Set-Cookie2") || key.equalsIgnoreCase("Set-Cookie")) {
                        cookieManager.setCookie(url, header.get(key));
                    }
                }
            }
        }
        byte[] buffer = responseWrapper.getContentBytes();
        String data = null;
        if (buffer != null) {
            // The body bytes are decoded with the platform default charset; a missing body falls
            // back to the wrapper's extra text.
            data = new String(buffer);
        } else {
            data = responseWrapper.getmExtra();
        }

        if (!TextUtils.isEmpty(data)) {
            JSONObject json;
            try {
                json = new JSONObject(data);
            } catch (JSONException e) {
                // A body that is not JSON is returned as is.
                return data;
            }
            String status = json.optString("status");
            // Status "0" or "1" is returned as the result. Any other status throws its info text
            // with the parsed code, for example status "7" gives code 7, while a non-numeric
            // status gives code 0.
            if ("0".equals(status) || "1".equals(status)) {
                return status;
            } else {
                String info = json.optString("info");
                int iStatus = 0;
                try {
                    iStatus = Integer.parseInt(status);
                } catch (NumberFormatException e) {
                }
                throw new FLException(info, iStatus);
            }
        }
        return null;
    }

    /**
     * 跳转商家请求接口
     */
    public GoshopResponse goshop(String url, Map<String, String> urlParams) throws HttpException {
        // Redirects are always refused here, so the 3xx reply's own headers, including Location,
        // can be read.
        DefaultRedirectHandler handler = new DefaultRedirectHandler() {

            @Override
            public boolean isRedirectRequested(HttpResponse response, HttpContext httpContext) {
                return false;
            }

        };

        ResponseWrapper responseWrapper;
        if (urlParams == null) {
            responseWrapper = apacheEngine.httpGet(url, null, true, handler);
        } else {
            responseWrapper = apacheEngine.httpGet(url, null, true, urlParams, handler);
        }
        if (responseWrapper == null) {
            return null;
        }
        Map<String, String> header = responseWrapper.getHeadersAll();
        GoshopResponse response = new GoshopResponse();
        if (header != null) {
            for (String key : header.keySet()) {
                if (key == null) {
                    continue;
                }
                // Ext holds semicolon-separated key=value pairs. For example "s_u=abc%20d;i_id=42"
                // sets sdk to "abc d" and pid to "42". The split limit of 2 keeps any "=" inside a
                // value. Pairs whose decoded value is empty, and unknown keys, are skipped.
                if ("Ext".equals(key)) {
                    String ext = header.get(key);
                    if (!TextUtils.isEmpty(ext)) {
                        String[] arr = ext.split(";");
                        if (arr != null && arr.length > 0) {
                            for (String node : arr) {
                                String[] nodes = node.split("=", 2);
                                if (nodes != null && nodes.length == 2) {
                                    String paraKey = nodes[0];
                                    String paraValue = decode(nodes[1]);
                                    if (TextUtils.isEmpty(paraValue)) {
                                        continue;
                                    }
                                    if ("s_u".equals(paraKey)) {
                                        response.setSdk(paraValue);
                                    } else if ("n_u".equals(paraKey)) {
                                        response.setLinker(paraValue);
                                    } else if ("i_id".equals(paraKey)) {
                                        response.setPid(paraValue);
                                    } else if ("a_id".equals(paraKey)) {
                                        response.setAdId(paraValue);
                                    } else if ("s_id".equals(paraKey)) {
                                        response.setShopId(paraValue);
                                    } else if ("z_id".equals(paraKey)) {
                                        response.setZoneId(paraValue);
                                    } else if ("a_key".equals(paraKey)) {
                                        response.setAppKey(paraValue);
                                    } else if ("s_u_wx".equals(paraKey)) {
                                        response.setwXPath(paraValue);
                                    }
                                }
                            }
                        }
                    }
                } else if ("Location".equals(key)) {
                    String location = header.get(key);
                    if (!TextUtils.isEmpty(location)) {
                        try {
                            // The Location header is re-decoded by taking its ISO-8859-1 bytes as
                            // UTF-8, which restores non-ASCII text that arrived byte by byte. If
                            // that fails, the location stays unset.
                            response.setLocation(new String(location.getBytes("iso8859-1"), "utf-8"));
                        } catch (Exception e) {
                        }
                    }
                } else if ("Outcode".equals(key)) {
                    // Outcode is URL-decoded like the Ext values; TrackingId is stored unchanged.
                    response.setOutcode(decode(header.get(key)));
                } else if ("TrackingId".equals(key)) {
                    response.setTrackingId(header.get(key));
                }
            }
        }
        return response;
    }

    /**
     * Returns null for empty input; otherwise URL-decodes as UTF-8, so "a%2Bb" becomes "a+b" and
     * "a+b" becomes "a b".
     */
    private String decode(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            return TextUtils.isEmpty(value) ? "" : URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the raw body of a GET to the given URL with the param's GET map, passing false to
     * the engine.
     */
    @Override
    public String openUrlByHttpClient(String url, AbstractRequestParams param) throws HttpException {
        return apacheEngine.httpGet(url, param.getNetRequestGetBundle(), false);
    }

    /**
     * Returns the parsed description on success; failures go to dealApiException and yield null if
     * that call returns.
     */
    @Override
    public ExpireFundDesc getExpireAccountDesc(GetExpireAccountDescParam param) throws HttpException {

        Map<String, String> urlParams = param.getNetRequestGetBundle();
        String url = "http://portal.example/passport/client/tip/getExpireAccountDesc";
        String data = apacheEngine.httpGet(url, urlParams);
        CommonResponseStruct2 struct = new CommonResponseStruct2(data);

        if (struct.isSuccessful()) {
            return new ExpireFundDesc(struct.getData());
        } else {
            NetworkUtils.dealApiException(struct);
            return null;
        }
    }

    /**
     * Same envelope handling as getExpireAccountDesc, producing the refund activation result.
     */
    @Override
    public ActivateExpireFundResult reFundExpireAccount(ReFundExpireAccountParam param) throws HttpException {

        Map<String, String> urlParams = param.getNetRequestGetBundle();
        String url = "http://portal.example/passport/Mobileapi/i/payaccount/refundExpireAccount";
        String data = apacheEngine.httpGet(url, urlParams);
        CommonResponseStruct2 struct = new CommonResponseStruct2(data);

        if (struct.isSuccessful()) {
            return new ActivateExpireFundResult(struct.getData());
        } else {
            NetworkUtils.dealApiException(struct);
            return null;
        }
    }

    //-------------------wechat api call-----------------
    @Override
    public AccessToken getWxAccessToken(String url) throws HttpException {
        // HttpException is rethrown. Other exceptions leave data as "", which then fails JSON
        // parsing, so null is returned. A malformed reply also returns null rather than throwing.
        String data = "";
        try {
            data = httpsUrlConnectionEngine.httpGet(url, null, false);
        } catch (HttpException e) {
            e.printStackTrace();
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
        }
        AccessToken token = null;
        try {
            JSONObject object = new JSONObject(data);
            token = AccessToken.extractFromJson(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return token;
    }

    @Override
    public WxUserBean getWxUserInfo(String url) throws HttpException {
        // Same handling as getWxAccessToken: transport HttpException is rethrown, anything else
        // ends in a null bean.
        String data = "";
        try {
            data = httpsUrlConnectionEngine.httpGet(url, null, false);
        } catch (HttpException e) {
            e.printStackTrace();
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
        }
        WxUserBean wxUser = null;
        try {
            JSONObject object = new JSONObject(data);
            wxUser = WxUserBean.extractFromJson(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return wxUser;
    }
    // ---end----

    @Override
    public SuperfanCategoryList getSuperfanCategory() {
        // Swallows every HttpException, including those from dealApiException, so callers see only
        // a null result. A successful reply is also saved under "sf_cats" for offline use.
        SuperfanCategoryList superfanCategoryList = null;
        GetSuperfanCommonParam superfanCommonParam = new GetSuperfanCommonParam(context);
        String url = "http://service.example/app/v3/sf/cats.htm";

        superfanCommonParam.setApi(url);
        Map<String, String> urlParams = superfanCommonParam.getNetRequestGetBundle();
        String data = null;
        try {
            data = apacheEngine.httpGet(url, urlParams);
            CommonResponseStruct2 struct = new CommonResponseStruct2(data);
            if (struct.isSuccessful()) {
                superfanCategoryList = new SuperfanCategoryList(struct.getData());
                VelronoPerference.saveString(context, "sf_cats", struct.getData());
            } else {
                NetworkUtils.dealApiException(struct);
            }
        } catch (FLException e) {
            e.printStackTrace();
        } catch (HttpException e) {
            e.printStackTrace();
        }
        return superfanCategoryList;
    }

    /**
     * Success with empty data returns null. Any exception while parsing becomes an HttpException
     * with the data format message.
     */
    @Override
    public SuperfanRemindInfoBean getSuperfanRemindInfo(GetSuperfanRemindInfoParam param) throws HttpException {

        Map<String, String> urlParams = param.getNetRequestGetBundle();
        String url = "http://service.example/app/v1/subInfo.htm";

        String data = apacheEngine.httpGet(url, urlParams);
        SuperfanRemindInfoBean remindInfosBean = null;
        CommonResponseStruct2 struct = new CommonResponseStruct2(data);

        if (struct.isSuccessful()) {
            try {
                String strData = struct.getData();
                if (TextUtils.isEmpty(strData)) {
                    return null;
                } else {
                    remindInfosBean = new SuperfanRemindInfoBean(strData);
                    return remindInfosBean;
                }
            } catch (Exception e) {
                throw new HttpException(FLException.MSG_DATA_FORMAT_ERROR);
            }
        } else {
            NetworkUtils.dealApiException(struct);
            return null;
        }
    }

    /**
     * 淘宝热搜接口
     */
    @Override
    public List<String> getSearchHotWord(GetSearchHotWordParam param) throws HttpException {
        // Non-empty data is written to the hot-word file before it is converted, so the file
        // matches the latest list. Any parse exception becomes a data format HttpException.
        Map<String, String> urlParams = param.getNetRequestGetBundle();
        String url = "http://portal.example/fun/mobileapi/v1/tb/hw";
        String data = apacheEngine.httpGet(url, urlParams);
        CommonResponseStruct2 struct = new CommonResponseStruct2(data);
        if (struct.isSuccessful()) {
            try {
                String strData = struct.getData();
                if (TextUtils.isEmpty(strData)) {
                    return null;
                } else {
                    TaobaoHotwordBean.save2File(context, strData);
                    List<String> list = TaobaoHotwordBean.simpleConvert(strData);
                    return list;
                }
            } catch (Exception e) {
                throw new HttpException(FLException.MSG_DATA_FORMAT_ERROR);
            }
        } else {
            NetworkUtils.dealApiException(struct);
            return null;
        }
    }

    /**
     * Passes the data to the same TaobaoHotwordBean.save2File call as getSearchHotWord, then
     * parses it with Gson.
     */
    @Override
    public CouponSearchHotWordBean getCouponSearchHotWord(GetCouponSearchHotWordParam param) throws HttpException {
        Map<String, String> urlParams = param.getNetRequestGetBundle();
        String url = "http://portal.example/gateway/api/v1/search/hw.htm";
        String data = apacheEngine.httpGet(url, urlParams);
        CommonResponseStruct2 struct = new CommonResponseStruct2(data);
        if (struct.isSuccessful()) {
            try {
                String strData = struct.getData();
                if (TextUtils.isEmpty(strData)) {
                    return null;
                } else {
                    TaobaoHotwordBean.save2File(context, strData);
                    CouponSearchHotWordBean bean = GsonUtils.fromJson(strData, CouponSearchHotWordBean.class);
                    return bean;
                }
            } catch (Exception e) {
                throw new HttpException(FLException.MSG_DATA_FORMAT_ERROR);
            }
        } else {
            NetworkUtils.dealApiException(struct);
            return null;
        }
    }

    /**
     * 联想词
     */
    @Override
    public AssociationBean getMainSearchAssociations(GetAssociationParam param) throws HttpException {
        // The whole body goes to Gson with no envelope or status check; a body that does not match
        // the bean gives whatever GsonUtils returns for it.
        Map<String, String> urlParams = param.getNetRequestGetBundle();
        String data = apacheEngine.httpGet(param.getApi(), urlParams);
        AssociationBean bean = GsonUtils.fromJson(data, AssociationBean.class);
        return bean;
    }

    /**
     * 好券搜索联想词
     */
    @Override
    public CouponAssociationBean getCouponSearchAssociations(GetCouponAssociationParam param) throws HttpException {
        // Same as getMainSearchAssociations for coupon search, with the URL taken from the param.
        Map<String, String> urlParams = param.getNetRequestGetBundle();
        String data = apacheEngine.httpGet(param.getApi(), urlParams);
        CouponAssociationBean bean = GsonUtils.fromJson(data, CouponAssociationBean.class);
        return bean;
    }

    /**
     * 搜索推广位
     */
    @Override
    public SearchPromotionBean getSearchPromotion(GetSearchPromotionParam param) throws HttpException {
        // Whole-body Gson parse with no status check, like the association calls.
        Map<String, String> urlParams = param.getNetRequestGetBundle();
        String data = apacheEngine.httpGet(param.getApi(), urlParams);
        SearchPromotionBean bean = GsonUtils.fromJson(data, SearchPromotionBean.class);
        return bean;
    }

    /**
     * 好券搜索推广位
     */
    @Override
    public CouponSearchPromotionBean getCouponSearchPromotion(GetCouponSearchPromotionParam param) throws HttpException {
        // Same pattern as getSearchPromotion for coupon search.
        Map<String, String> urlParams = param.getNetRequestGetBundle();
        String data = apacheEngine.httpGet(param.getApi(), urlParams);
        CouponSearchPromotionBean bean = GsonUtils.fromJson(data, CouponSearchPromotionBean.class);
        return bean;
    }

    /**
     * This and the next two methods share one detail endpoint; the param decides what kind of
     * reminder comes back. Each uses its own parser, here the product stream parser.
     */
    @Override
    public SuperFanProductRemindDetailBean getSuperfanProductRemindDetail(GetSuperfanRemindDetailParam param) throws HttpException {

        Map<String, String> urlParams = param.getNetRequestGetBundle();
        String url = "http://service.example/app/v1/subInfoDetail.htm";

        String data = apacheEngine.httpGet(url, urlParams);
        SuperFanProductRemindDetailBean remindDetailBean = null;
        CommonResponseStruct2 struct = new CommonResponseStruct2(data);

        if (struct.isSuccessful()) {
            try {
                String strData = struct.getData();
                if (TextUtils.isEmpty(strData)) {
                    return null;
                } else {
                    remindDetailBean = SuperfanRemindStreamParser.parseProductRemind(strData);
                    return remindDetailBean;
                }
            } catch (Exception e) {
                throw new HttpException(FLException.MSG_DATA_FORMAT_ERROR);
            }
        } else {
            NetworkUtils.dealApiException(struct);
            return null;
        }
    }

    /**
     * 获取辉牌提醒详情
     */
    @Override
    public SuperFanBrandRemindBean getSuperfanBrandRemindDetail(GetSuperfanRemindDetailParam param) throws HttpException {

        // Brand reminder variant of the shared detail endpoint, parsed by the bean's constructor.
        Map<String, String> urlParams = param.getNetRequestGetBundle();
        String url = "http://service.example/app/v1/subInfoDetail.htm";

        String data = apacheEngine.httpGet(url, urlParams);
        SuperFanBrandRemindBean remindDetailBean = null;
        CommonResponseStruct2 struct = new CommonResponseStruct2(data);

        if (struct.isSuccessful()) {
            try {
                String strData = struct.getData();
                if (TextUtils.isEmpty(strData)) {
                    return null;
                } else {
                    remindDetailBean = new SuperFanBrandRemindBean(strData);
                    return remindDetailBean;
                }
            } catch (Exception e) {
                throw new HttpException(FLException.MSG_DATA_FORMAT_ERROR);
            }
        } else {
            NetworkUtils.dealApiException(struct);
            return null;
        }
    }

    /**
     * 获取关键词提醒详情
     */
    @Override
    public SuperFanKeyWordRemindBean getSuperfanKeyWordRemindDetail(GetSuperfanRemindDetailParam param) throws HttpException {

        // Keyword reminder variant; parse failures become data format HttpExceptions.
        Map<String, String> urlParams = param.getNetRequestGetBundle();
        String url = "http://service.example/app/v1/subInfoDetail.htm";

        String data = apacheEngine.httpGet(url, urlParams);
        SuperFanKeyWordRemindBean remindDetailBean = null;
        CommonResponseStruct2 struct = new CommonResponseStruct2(data);

        if (struct.isSuccessful()) {
            try {
                String strData = struct.getData();
                if (TextUtils.isEmpty(strData)) {
                    return null;
                } else {
                    remindDetailBean = new SuperFanKeyWordRemindBean(strData);
                    return remindDetailBean;
                }
            } catch (Exception e) {
                throw new HttpException(FLException.MSG_DATA_FORMAT_ERROR);
            }
        } else {
            NetworkUtils.dealApiException(struct);
            return null;
        }
    }

    /**
     * The bean is built only on success; failures go to dealApiException and return null.
     */
    @Override
    public BrandStruct getSuperfanBrands(GetSuperfanBrandsParam param) throws HttpException {

        Map<String, String> urlParams = param.getNetRequestGetBundle();
        String url = "http://service.example/app/v3/sf/brands.htm";

        String data = apacheEngine.httpGet(url, urlParams);
        BrandStruct result;
        CommonResponseStruct2 struct = new CommonResponseStruct2(data);

        if (struct.isSuccessful()) {
            result = new BrandStruct(struct.getData());
        } else {
            NetworkUtils.dealApiException(struct);
            return null;
        }

        return result;
    }

    @Override
    public SuperfanBrandShop getSuperfanBrandShops(GetSuperfanBrandRelatedParam param, FLWorkerCleaner worker) throws HttpException {

        // The worker is handed to the engine with the request. Non-empty data is saved under
        // "key_api_data_sf_brands_shops" before parsing.
        Map<String, String> urlParams = param.getNetRequestGetBundle();
        String url = "http://service.example/app/v2/sf/brandshops.htm";

        String data = apacheEngine.httpGet(url, urlParams, worker);

        SuperfanBrandShop shopInfoBean;
        CommonResponseStruct2 struct = new CommonResponseStruct2(data);

        if (struct.isSuccessful()) {
            String strData = struct.getData();
            if (TextUtils.isEmpty(strData)) {
                return null;
            } else {
                VelronoPerference.saveString(context, "key_api_data_sf_brands_shops", strData);
                shopInfoBean = new SuperfanBrandShop(strData);
                return shopInfoBean;
            }

        } else {
            NetworkUtils.dealApiException(struct);
            return null;
        }
    }

    /**
     * 辉牌T台推荐的所有辉牌
     */
    @Override
    public BrandStruct getSuperfanBrandRecommenedBrands(GetSuperfanBrandRelatedParam param, FLWorkerCleaner worker) throws HttpException {


        // Non-empty data is saved under "key_api_data_sf_brands" and parsed into a BrandStruct;
        // empty data returns null.
        Map<String, String> urlParams = param.getNetRequestGetBundle();
        String url = "http://service.example/app/v3/sf/brandRecommends.htm";

        String data = apacheEngine.httpGet(url, urlParams, worker);
        BrandStruct brandStruct = null;
        CommonResponseStruct2 struct = new CommonResponseStruct2(data);

        if (struct.isSuccessful()) {
            String strData = struct.getData();
            if (TextUtils.isEmpty(strData)) {
                return null;
            } else {
                VelronoPerference.saveString(context, "key_api_data_sf_brands", strData);
                brandStruct = new BrandStruct(strData);
                return brandStruct;
            }

        } else {
            NetworkUtils.dealApiException(struct);
            return null;
        }


    }

    /**
     * 辉牌T台推荐产品的数据
     */
    @Override
    public SuperfanProductRecommend getSuperfanBrandRecommenedProducts(GetSuperfanBrandRelatedParam param, FLWorkerCleaner worker) throws HttpException {
        // Non-empty data is saved under "key_api_data_sf_brands_products" before the stream parser
        // runs; parser errors become data format HttpExceptions.
        Map<String, String> urlParams = param.getNetRequestGetBundle();
        String url = "http://service.example/app/v1/sf/productRecommends.htm";

        String data = apacheEngine.httpGet(url, urlParams, worker);
        SuperfanProductRecommend productRecommend = null;
        CommonResponseStruct2 struct = new CommonResponseStruct2(data);

        if (struct.isSuccessful()) {
            try {
                String strData = struct.getData();
                if (TextUtils.isEmpty(strData)) {
                    return null;
                } else {
                    VelronoPerference.saveString(context, "key_api_data_sf_brands_products", strData);
                    productRecommend = SuperfanRecommendProductsStreamParser.parseProductRecommend(strData);
                    return productRecommend;
                }
            } catch (Exception e) {
                throw new HttpException(FLException.MSG_DATA_FORMAT_ERROR);
            }

        } else {
            NetworkUtils.dealApiException(struct);
            return null;
        }

    }

    @Override
    public SuperfanLimitedBean getSuperfanLimitedPb(GetSuperfanCommonParam param) throws HttpException {

        // Asks for protobuf with Accept-Pb and sends the saved Last-Modified and ETag as
        // conditional headers. The processor picks the protobuf or JSON parser from the reply's
        // type and gets the request for context.
        Map<String, String> map = param.getNetRequestGetBundle();
        RequestWapper.Builder builder = new RequestWapper.Builder("http://service.example/app/v4/sf/limitedProducts.htm");
        builder.setParamsMap(map);
        builder.addHeader("Accept-Pb", "1");
        if (limitedProductsLME[0] != null) {
            builder.addHeader(VelronoHttpEngine.REQ_HEAD_LAST_MODIFY, limitedProductsLME[0]);
        }

        if (limitedProductsLME[1] != null) {
            builder.addHeader(VelronoHttpEngine.REQ_HEAD_ETAG, limitedProductsLME[1]);
        }

        RequestWapper requestWapper = builder.build();
        ResponseWrapper response = apacheEngine.httpGet(requestWapper);

        DataProcessor<SuperfanLimitedBean> processor = new LimitedProductProcessor(context);
        SuperfanLimitedBean bean;

        if (response.isProtoBufferType()) {
            bean = processor.parseAsPb(response, requestWapper);
        } else {
            bean = processor.parseAsJson(response, requestWapper);
        }


        // Only a parsed bean updates state. A copy goes to SuperfanFragment.LIMITED_DATA, and any
        // new validators are stored in memory and preferences so later requests, even after a
        // restart, send them.
        if (bean != null) {
            SuperfanFragment.LIMITED_DATA = SuperfanLimitedBean.cloneLimitedData(bean);
            Map<String, String> headers = response.getHeader();
            if (headers != null && headers.containsKey(VelronoHttpEngine.RESP_HEAD_LAST_MODIFY)) {
                limitedProductsLME[0] = headers.get(VelronoHttpEngine.RESP_HEAD_LAST_MODIFY);
                VelronoPerference.saveString(context, "limitedProductsLME0", limitedProductsLME[0]);
            }
            if (headers != null && headers.containsKey(VelronoHttpEngine.RESP_HEAD_ETAG)) {
                limitedProductsLME[1] = headers.get(VelronoHttpEngine.RESP_HEAD_ETAG);
                VelronoPerference.saveString(context, "limitedProductsLME1", limitedProductsLME[1]);
            }
        }
        return bean;
    }

    @Override
    public JSONObject getServerTime(GetSuperfanCommonParam param) throws HttpException {
        // Time comes from FLNTPTime instead of an HTTP call; the result must still be an envelope
        // with status 1, whose data object is returned.
        String data = FLNTPTime.GetNTPResult();
        try {
            JSONObject json = new JSONObject(data);
            JSONObject result = getMsgContent(json);
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
            throw new FLException(FLException.MSG_DATA_FORMAT_ERROR);
        }
    }

    @Override
    public MappingRuleList getMappingRules(GetMappingRuleParam param) throws HttpException {
        // The abtest value is recorded after the request returns. The raw data is cached under
        // "ifanli_mapping" only when at least one rule was parsed, so an empty reply never
        // replaces a good cache.
        Map<String, String> map = param.getNetRequestGetBundle();
        String url = "http://service.example/app/v1/protocol/irebatemapping.htm";

        String data = apacheEngine.httpGet(url, map);
        GetMappingRuleParam.lastAbtest = map.get("abtest");
        CommonResponseStruct2 struct = new CommonResponseStruct2(data);
        if (struct.isSuccessful()) {
            MappingRuleList mappingRuleList = MappingRuleList.streamParse(struct.getData());
            if (mappingRuleList.getRules() != null && mappingRuleList.getRules().size() > 0) {
                VelronoPerference.saveString(context, "ifanli_mapping", struct.getData());
            }
            return mappingRuleList;
        } else {
            NetworkUtils.dealApiException(struct);
            return null;
        }
    }

    @Override
    public JSONObject sendDeviceToken(GetPushMessageParam param) throws HttpException {

        // The data field must be an integer string and is re-wrapped as a number: "1" gives
        // {"data":1}. An empty or non-numeric value throws a data format error.
        Map<String, String> map = param.getNetRequestGetBundle();
        String url = "http://portal.example/passport/Mobileapi/i/device/tokenRegist";

        String data = apacheEngine.httpGet(url, map);

        try {
            JSONObject tmp = new JSONObject(data);
            String result = tmp.optString("data");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("data", Integer.parseInt(result));

            return jsonObject;
        } catch (NumberFormatException e) {
            throw new FLException(FLException.MSG_DATA_FORMAT_ERROR);
        } catch (JSONException e) {
            e.printStackTrace();
            throw new FLException(FLException.MSG_DATA_FORMAT_ERROR);
        }
    }

    @Override
    public void doTaobaoGoshop(GoshopParam param) throws HttpException {

        // Fire-and-forget GET; the reply is not read, only transport errors reach the caller.
        Map<String, String> map = param.getNetRequestGetBundle();
        String url = "http://service.example/app/v1/taobao/goshop.htm";

        apacheEngine.httpGet(url, map);
    }

    @Override
    public List<NineDotNineCatlogBean> getNineDotNineCatolog(NineDotNineCatlogParam param) throws HttpException {
        // Reads the cats array from the data object. The raw data is cached under the gender, "_",
        // the channel and "CatsCache", so gender 1 and channel "a" give "1_aCatsCache". On failure
        // dealApiException runs and null is returned if it comes back.
        Map<String, String> map = param.getNetRequestGetBundle();
        String url = "http://service.example/app/v1/9/cats.htm";

        String data = apacheEngine.httpGet(url, map);
        List<NineDotNineCatlogBean> result = null;
        CommonResponseStruct2 struct = new CommonResponseStruct2(data);
        if (struct.isSuccessful()) {
            String contentStr = struct.getData();
            try {
                JSONTokener jsonTokener = new JSONTokener(contentStr);
                JSONObject jsonContent = (JSONObject) jsonTokener.nextValue();
                JSONArray jsonArray = jsonContent.optJSONArray("cats");
                result = NineDotNineCatlogBean.parseArray(jsonArray);
                String key = param.getGender() + "_" + param.getChannel();
                Utils.spSave(key + "CatsCache", struct.getData(), VelronoApplication.instance);
            } catch (JSONException e) {
                e.printStackTrace();
                throw new HttpException(HttpException.MSG_DATA_FORMAT_ERROR);
            }
        } else {
            NetworkUtils.dealApiException(struct);
        }
        return result;
    }

    @Override
    public NineDotNineProductsBean getNineDotNineProducts(NineDotNineProductsParam param) throws HttpException {
        // Asks for protobuf and lets NineProductProcessor parse whichever format came back, using
        // the request for context.
        Map<String, String> map = param.getNetRequestGetBundle();
        RequestWapper.Builder builder = new RequestWapper.Builder("http://service.example/app/v2/9/products.htm");
        builder.setParamsMap(map);
        builder.addHeader("Accept-Pb", "1");
        RequestWapper wapper = builder.build();
        ResponseWrapper response = apacheEngine.httpGet(wapper);
        DataProcessor<NineDotNineProductsBean> processor = new NineProductProcessor(context);
        if (response.isProtoBufferType()) {
            return processor.parseAsPb(response, wapper);
        } else {
            return processor.parseAsJson(response, wapper);
        }
    }

    @Override
    public DysInfo getDysInfo(GetDysParam param) throws HttpException {
        // Returns the parsed info on success; failures go to dealApiException.
        Map<String, String> urlParams = param.getNetRequestGetBundle();
        String url = "http://service.example/app/v2/protocol/dys.htm";

        String data = apacheEngine.httpGet(url, urlParams);
        CommonResponseStruct2 struct = new CommonResponseStruct2(data);
        if (struct.isSuccessful()) {
            return new DysInfo(struct.getData());
        } else {
            NetworkUtils.dealApiException(struct);
            return null;
        }
    }

    @Override
    public EntryGroup getEntryGroup(GetChannelsParam param) throws HttpException {

        // The abtest value is stored in the static lastAbtest before the headers are built, and
        // the quick-entry manager extracts usable content. Empty content returns an empty
        // EntryGroup rather than null.
        Map<String, String> urlParams = param.getNetRequestGetBundleWithNoCommon();
        GetChannelsParam.lastAbtest = urlParams.get("abtest");
        Map<String, String> headers = mQuickEntryLmeManager.buildResourcesRequestHeader(GetChannelsParam.lastAbtest);
        ResponseWrapper responseWrapper = apacheEngine.httpGet("http://portal.example/gateway/app/v1/qcr/entry.htm", urlParams, true, headers);
        String data = mQuickEntryLmeManager.getResponseContent(responseWrapper, GetChannelsParam.lastAbtest);
        EntryGroup group = new EntryGroup();
        if (TextUtils.isEmpty(data))
                return group;
        try {
            CommonResponseStruct2 channelStruct = new CommonResponseStruct2(data);
            // The raw data is saved to "EntryGroup4.8" only when the parsed map is non-empty. Any
            // exception, including a missing data object, becomes a data format error.
            EntryGroup entryGroup = new EntryGroupStreamParser().parseEntryGroup(data);
            if (entryGroup.getEntryListMap() != null && !entryGroup.getEntryListMap().isEmpty())
                FileUtil.saveFile2InternalStorage(VelronoApplication.instance, "EntryGroup4.8", data);
            // the "more" page's server rows (OptionActivity reads them)
            JSONObject more = new JSONObject(data).getJSONObject("data").optJSONObject(EntryGroup.ENTRY_MORE);
            // The optional more object is stored as text under Const.KEY_MORE_ITEMS only when
            // present; otherwise the earlier value is kept.
            if (more != null)
                Utils.spSave(Const.KEY_MORE_ITEMS, more.toString(), VelronoApplication.instance);
            return entryGroup;
        } catch (Exception e) {
            e.printStackTrace();
            throw new FLException(FLException.MSG_DATA_FORMAT_ERROR);
        }
    }

    @Override
    public BaseListFragment.ListData<ItemBean> getTbVisitHistory(TbVisitHistoryParam param) throws HttpException {
        // The API version must be set on the param before the GET map is built, because the map is
        // built from the param's fields.
        param.setC_aver("3.0");
        Map<String, String> grams = param.getNetRequestGetBundle();
        Bundle bundle = param.getNetRequestPostBundle();
        String url = "http://portal.example/fun/mobileapi/i/item/userItemHistory";
        String data = apacheEngine.httpPost(url, grams, bundle);
        try {
            CommonResponseStruct2 struct = new CommonResponseStruct2(data);
            // Only a successful reply is parsed into a page of items, with pcount as the page
            // count. A failed reply or malformed JSON returns null without an exception.
            if (struct.isSuccessful()) {
                data = struct.getData();
                JSONTokener jsonParser = new JSONTokener(data);
                JSONObject obj = (JSONObject) jsonParser.nextValue();
                return new BaseListFragment.ListData<ItemBean>(obj.optInt("pcount"), ItemBean.extractFromJsonArray(obj.getJSONArray("product_list"), 3));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean uploadTaobaoOrder(UploadTaobaoOrderParam param) throws HttpException {

        Map<String, String> urlParams = param.getNetRequestGetBundle();
        Bundle bundle = param.getNetRequestPostBundle();
        // PD提交订单
        String url = "http://service.example/app/zd.htm";
        // The order is posted as the string stored under "body" in the bundle; the result is just
        // the envelope's success flag.
        String data = apacheEngine.httpPost(url, urlParams, bundle.getString("body"));
        CommonResponseStruct2 struct = new CommonResponseStruct2(data);
        return struct.isSuccessful();
    }

    @Override
    public boolean uploadSuperCart(UploadSuperCartParam param) throws HttpException {

        Map<String, String> urlParams = param.getNetRequestGetBundle();
        Bundle bundle = param.getNetRequestPostBundle();
        String url = "http://cart.example/shoppingcart/appapi/pd/";
        // Same as uploadTaobaoOrder, against the cart endpoint.
        String data = apacheEngine.httpPost(url, urlParams, bundle.getString("body"));
        CommonResponseStruct2 struct = new CommonResponseStruct2(data);
        return struct.isSuccessful();
    }

    // 上传给自定义的接口对象
    @Override
    public boolean upload(UploadParam param) throws HttpException {

        // Posts the param's own body to its own URL, passing false to the engine, and reports only
        // success.
        Map<String, String> urlParams = param.getNetRequestGetBundle();
        String data = apacheEngine.httpPost(param.url, urlParams, param.body, false);
        CommonResponseStruct2 struct = new CommonResponseStruct2(data);
        return struct.isSuccessful();
    }

    @Override
    public PaySignature fetchPaySignature(PaySignatureParam param) throws HttpException {

        // Returns null for a null param. The param's content string is posted as the body, and the
        // raw reply is parsed by PaySignature.
        if (param == null) {
            return null;
        }

        Map<String, String> urlParams = param.getNetRequestGetBundle();
        String encoding = param.getContent();

        String data = apacheEngine.httpPost("http://service.example/app/v1/ps.htm", urlParams, encoding);

        return PaySignature.parsePaySignature(data);
    }

    @Override
    public CommonResponseStruct2 postFeedback(FeedbackPostParam param) throws HttpException {
        // Returns the raw envelope so the caller can read status, info and data itself; a null
        // param returns null.
        if (param == null) {
            return null;
        }
        String url = "http://portal.example/gateway/app/v1/feedbackimage.htm";
        Map<String, String> urlParams = param.getNetRequestGetBundle();
        Bundle bundle = param.getNetRequestPostBundle();
        String data = apacheEngine.httpPost(url, urlParams, bundle);
        return new CommonResponseStruct2(data);
    }

    @Override
    public DispatchData getDispatch(DispatchParam param) throws HttpException {

        // Returns the parsed dispatch data on success; failures go to dealApiException and yield
        // null if that call returns.
        String data = apacheEngine.httpGet("http://service.example/app/v1/dispatch.htm", param.getNetRequestGetBundle());
        DispatchData result = null;
        CommonResponseStruct2 struct = new CommonResponseStruct2(data);
        if (struct.isSuccessful()) {
            result = new DispatchData(struct.getData());
        } else {
            NetworkUtils.dealApiException(struct);
        }
        return result;
    }

    /**
     * 获取推广位的信息
     */
    @Override
    public PromotionStruct getPromotion(PromotionParam param) throws HttpException {
        // Failures return null without calling dealApiException. The parsed struct runs checkData
        // before it is returned.
        String data = apacheEngine.httpGet("http://service.example/app/v1/promotion.htm", param.getNetRequestGetBundle());
        PromotionStruct result = null;
        CommonResponseStruct2 struct = new CommonResponseStruct2(data);
        if (struct.isSuccessful()) {
            String info = struct.getData();
            if (TextUtils.isEmpty(info))
                return null;
            result = GsonUtils.fromJson(info, PromotionStruct.class);
            if (result != null) {
                result.checkData();
            }
        }
        return result;
    }

    /**
     * 辉牌搜索
     */
    @Override
    public SFSearchResultBean searchSuperfan(SuperfanSearchParam param) throws HttpException {
        // Asks for protobuf; the processors get a null request because only the response is needed
        // to parse.
        Map<String, String> headers = new HashMap<String, String>(2);
        headers.put("Accept-Pb", "1");
        ResponseWrapper response = apacheEngine.httpPost("http://service.example/app/v2/sf/search.htm", param.getNetRequestGetBundle(), param.getNetRequestPostBundle(), headers);
        DataProcessor<SFSearchResultBean> processor = new SearchResultProcessor(context);
        SFSearchResultBean result;
        if (response.isProtoBufferType()) {
            result = processor.parseAsPb(response, null);
        } else {
            result = processor.parseAsJson(response, null);
        }
        return result;
    }

    @Override
    public SuperfandAllBrandList getSuperfanAllBrands() throws HttpException {

        // Builds its own param for the all-brands endpoint. Non-empty data is parsed and then
        // saved to file; failures go to dealApiException and return null.
        SimpleJavaRequestParam param = new SimpleJavaRequestParam(context);
        String url = "http://service.example/app/v1/sf/allBrands.htm";
        param.setApi(url);

        Map<String, String> urlParams = param.getNetRequestGetBundle();
        String data = apacheEngine.httpGet(url, urlParams);
        CommonResponseStruct2 struct = new CommonResponseStruct2(data);
        SuperfandAllBrandList allBrandList = null;
        if (struct.isSuccessful()) {

            String strData = struct.getData();
            if (TextUtils.isEmpty(strData))
                return null;

            allBrandList = new SuperfandAllBrandList(strData);
            SuperfandAllBrandList.save2File(context, strData);
            return allBrandList;
        } else {
            NetworkUtils.dealApiException(struct);
        }
        return null;
    }

    @Override
    public SuperfanBrandDetailBean getSuperfanBrandDetailBean(GetSuperfanBrandDetailParam param, FLWorkerCleaner worker) throws HttpException {
        String url = "http://service.example/app/v2/sf/brandDetail.htm";
        // The worker is passed to the engine. Parsed detail is saved to a file keyed by the bean's
        // brand id; any parse exception becomes a data format error.
        String data = apacheEngine.httpGet(url, param.getNetRequestGetBundle(), worker);
        CommonResponseStruct2 struct = new CommonResponseStruct2(data);
        SuperfanBrandDetailBean bean = null;

        if (struct.isSuccessful()) {
            try {
                String strData = struct.getData();
                if (TextUtils.isEmpty(strData))
                    return null;
                bean = SuperfanBrandDetailStreamParser.parseBrandDetailBean(strData);
                if (bean != null) {
                    SuperfanBrandDetailBean.save2File(context, strData, bean.getBrandId());
                }
            } catch (Exception e) {
                throw new HttpException(FLException.MSG_DATA_FORMAT_ERROR);
            }
        } else {
            NetworkUtils.dealApiException(struct);
        }
        return bean;
    }

    @Override
    public SuperfanClockBean getSuperfanClockBean(SuperfanClockParam param) throws HttpException {
        // Returns null for empty data on success; failures go to dealApiException and return null.
        String url = "http://service.example/app/v1/sf/clockSet.htm";
        String data = apacheEngine.httpGet(url, param.getNetRequestGetBundle());
        CommonResponseStruct2 struct = new CommonResponseStruct2(data);
        SuperfanClockBean bean = null;
        if (struct.isSuccessful()) {

            String strData = struct.getData();
            if (TextUtils.isEmpty(strData))
                return null;
            bean = new SuperfanClockBean(strData);
        } else {
            NetworkUtils.dealApiException(struct);
        }
        return bean;
    }

    @Override
    public SuperfanClockBean getSuperfanSubscribeProduct(GetSuperfanSubscribeParam param) throws HttpException {
        // Parses into the same SuperfanClockBean type as getSuperfanClockBean, from the subscribe
        // endpoint.
        String url = "http://service.example/app/v1/sub.htm";
        String data = apacheEngine.httpGet(url, param.getNetRequestGetBundle());
        CommonResponseStruct2 struct = new CommonResponseStruct2(data);
        SuperfanClockBean bean = null;
        if (struct.isSuccessful()) {
            String strData = struct.getData();
            if (TextUtils.isEmpty(strData))
                return null;
            bean = new SuperfanClockBean(strData);
        } else {
            NetworkUtils.dealApiException(struct);
        }
        return bean;
    }

    /**
     * 发送关键词/辉牌订阅
     */
    @Override
    public boolean notifySuperfanSubscribeBrandAndKey(GetSuperfanSubscribeParam param) throws HttpException {
        // Returns true on success. Failures go to dealApiException, and false is returned if it
        // comes back.
        String url = "http://service.example/app/v1/sub.htm";
        String data = apacheEngine.httpGet(url, param.getNetRequestGetBundle());
        CommonResponseStruct2 struct = new CommonResponseStruct2(data);
        boolean result = false;
        if (struct.isSuccessful()) {
            result = true;
        } else {
            NetworkUtils.dealApiException(struct);
        }

        return result;
    }

    /**
     * 取消订阅通知
     */
    @Override
    public boolean notifySuperfanUnSubscribe(GetSuperfanSubscribeParam param) throws HttpException {
        // Same as the subscribe call, against the unsubscribe endpoint.
        String url = "http://service.example/app/v1/unsub.htm";
        String data = apacheEngine.httpGet(url, param.getNetRequestGetBundle());
        CommonResponseStruct2 struct = new CommonResponseStruct2(data);
        boolean result = false;
        if (struct.isSuccessful()) {
            result = true;
        } else {
            NetworkUtils.dealApiException(struct);
        }

        return result;
    }

    /**
     * 辉牌二维码行为
     */
    @Override
    public boolean useSfQcode(SuperfanQcodeUseParam param) throws HttpException {
        // Success needs two layers: the envelope, then a status of 1 inside the data. An inner
        // failure throws the tip text. Empty or malformed inner JSON returns false.
        String url = "http://service.example/app/v1/sf/useQcode.htm";
        String data = apacheEngine.httpGet(url, param.getNetRequestGetBundle());
        CommonResponseStruct2 struct = new CommonResponseStruct2(data);
        boolean result = false;
        if (struct.isSuccessful()) {
            String strData = struct.getData();
            if (TextUtils.isEmpty(strData))
                return false;
            try {
                JSONObject obj = new JSONObject(new JSONTokener(strData));
                int status = obj.optInt("status");
                if (status == 1) {
                    result = true;
                } else {
                    String info = obj.optString("tip");
                    throw new FLException(info);
                }
            } catch (JSONException e) {

            }
        } else {
            NetworkUtils.dealApiException(struct);
        }
        return result;
    }

    @Override
    public MallDataBean mallSearch(MallSearchParam param) throws HttpException {
        // Success with empty data returns null; failures go to dealApiException.
        String url = "http://service.example/app/v1/mall/search.htm";
        String data = apacheEngine.httpGet(url, param.getNetRequestGetBundle());
        CommonResponseStruct2 struct = new CommonResponseStruct2(data);
        MallDataBean bean = null;
        if (struct.isSuccessful()) {

            String strData = struct.getData();
            if (TextUtils.isEmpty(strData))
                return null;

            bean = new MallDataBean(strData);
        } else {
            NetworkUtils.dealApiException(struct);
        }
        return bean;
    }

    @Override
    public SearchHotWordsBean getNineHotwords() throws HttpException {
        // Non-empty data is saved to the hot-word file before Gson parsing; failures return null
        // without an exception.
        SimpleJavaRequestParam param = new SimpleJavaRequestParam(context);
        String url = "http://service.example/app/v1/9/hotwords.htm";
        param.setApi(url);
        String data = apacheEngine.httpGet(url, param.getNetRequestGetBundle());
        CommonResponseStruct2 struct = new CommonResponseStruct2(data);
        SearchHotWordsBean bean = null;
        if (struct.isSuccessful()) {
            String strData = struct.getData();
            if (TextUtils.isEmpty(strData))
                return null;
            NineUtils.saveHotWordFile(context, strData);
            bean = GsonUtils.fromJson(strData, SearchHotWordsBean.class);
        }
        return bean;
    }

    @Override
    public NineDotNineProductsBean searchNinewords(NineSearchParam param) throws HttpException {
        // Asks for protobuf, and SearchProductProcessor parses either format.
        Map<String, String> map = param.getNetRequestGetBundle();
        RequestWapper.Builder builder = new RequestWapper.Builder("http://service.example/app/v1/9/search.htm");
        builder.setParamsMap(map);
        builder.addHeader("Accept-Pb", "1");
        RequestWapper wapper = builder.build();
        ResponseWrapper response = apacheEngine.httpGet(wapper);
        DataProcessor<NineDotNineProductsBean> processor = new SearchProductProcessor(context);
        if (response.isProtoBufferType()) {
            return processor.parseAsPb(response, wapper);
        } else {
            return processor.parseAsJson(response, wapper);
        }
    }

    @Override
    public UserdataBean getSuperfanQcodeList(GetSuperfanUserDataParam param) throws HttpException {
        // The raw data is saved to a file named "user_data" plus the param's key and uid, after a
        // non-empty reply is parsed.
        Map<String, String> map = param.getNetRequestGetBundle();
        String url = "http://service.example/app/v3/sf/userdata.htm";
        String data = apacheEngine.httpGet(url, map);
        UserdataBean bean = null;
        CommonResponseStruct2 struct = new CommonResponseStruct2(data);

        if (struct.isSuccessful()) {
            String strData = struct.getData();
            if (TextUtils.isEmpty(strData)) {
                return null;
            } else {
                bean = new UserdataBean(strData);
            }
            FileUtil.saveFile2InternalStorage(VelronoApplication.instance, "user_data" + param.getKey() + param.getUid(), strData);
        } else {
            NetworkUtils.dealApiException(struct);
        }
        return bean;
    }

    @Override
    public ForceRegisterBean getForceRegisterCheckPhoneNum(GetForceRegisterCheckPhoneNumParam param) throws HttpException {

        // Success with data returns the bean. A failure whose data sets show_verification to 1
        // returns a bean carrying the verification, with the info text copied in. Other failures
        // go to dealApiException and then return null.
        String url = "http://portal.example/passport/mobileapi/i/user/checkMobileAccount";
        Map<String, String> grams = param.getNetRequestGetBundleWithNoCommon();
        String data = apacheEngine.httpGet(url, grams);
        CommonResponseStruct2 struct = new CommonResponseStruct2(data);
        String result = struct.getData();
        ForceRegisterBean bean;

        if (struct.isSuccessful()) {
            if (TextUtils.isEmpty(result)) {
                return null;
            } else {
                bean = new ForceRegisterBean(result);

                return bean;
            }
        } else {
            if (TextUtils.isEmpty(result)) {
                NetworkUtils.dealApiException(struct);
            } else {
                UserOAuthData authData = new UserOAuthData(result);
                int show_ver = authData.getShowVerification();
                if (1 == show_ver) {
                    bean = new ForceRegisterBean(result);
                    String info = struct.getInfo();
                    UserVerification verification = authData.getVerification();
                    if (null != verification) {
                        verification.setInfo(info);
                    }
                    bean.setVerification(verification);
                    return bean;
                } else {
                    NetworkUtils.dealApiException(struct);
                }
            }
        }

        return null;
    }

    @Override
    public Integer getForceRegisterSendVerifyCode2Phone(GetForceRegisterSendVerifyCode2PhoneParam param) throws HttpException {

        // Maps the verify type in the data object to an int: "voice" gives 1, "message" gives 2,
        // anything else throws the data error message. A non-1 status throws through
        // getMsgContent.
        String url = "http://portal.example/passport/mobileapi/i/mobile/sendVerifyMessage";
        Map<String, String> grams = param.getNetRequestGetBundleWithNoCommon();

        String data = apacheEngine.httpGet(url, grams);
        JSONObject responsejsonObj;

        try {
            responsejsonObj = new JSONObject(data);
            JSONObject contentObj = getMsgContent(responsejsonObj);
            String verify_type = contentObj.optString("verify_type");
            if ("voice".equals(verify_type)) {
                return 1;
            } else if ("message".equals(verify_type)) {
                return 2;
            } else {
                throw new FLException(FLException.MSG_DATA_ERROR);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            throw new FLException(FLException.MSG_DATA_FORMAT_ERROR);
        }
    }

    @Override
    public LoginByPhoneNumBean getForceLoginByPhone(GetForceRegisterPhoneLoginParam param) throws HttpException {

        // Success with data returns the parsed bean; empty data returns null. Failure throws the
        // info text, or returns null when there is no info.
        String url = "http://portal.example/passport/mobileapi/i/user/mobileLogin";
        Map<String, String> grams = param.getNetRequestGetBundleWithNoCommon();

        String data = apacheEngine.httpGet(url, grams);
        CommonResponseStruct2 struct = new CommonResponseStruct2(data);
        String result = null;
        JSONObject responsejsonObj;

        if (struct.isSuccessful()) {
            result = struct.getData();
            if (TextUtils.isEmpty(result)) {
                return null;
            } else {
                try {
                    responsejsonObj = new JSONObject(result);
                    LoginByPhoneNumBean bean = new LoginByPhoneNumBean(responsejsonObj);
                    return bean;
                } catch (JSONException e) {
                    e.printStackTrace();
                    throw new FLException(FLException.MSG_DATA_FORMAT_ERROR);

                }
            }
        } else {
            if (struct.getInfo() != null) {
                throw new FLException(struct.getInfo());
            } else {

                return null;
            }
        }

    }

    @Override
    public LoginByPhoneNumBean getForceRegByPhone(GetForceRegisterPhoneRegParam param) throws HttpException {

        // Same flow as getForceLoginByPhone, against the fast-registration endpoint.
        String url = "http://portal.example/passport/mobileapi/i/user/mobileFastReg";
        Map<String, String> grams = param.getNetRequestGetBundleWithNoCommon();

        String data = apacheEngine.httpGet(url, grams);
        CommonResponseStruct2 struct = new CommonResponseStruct2(data);
        String result = null;
        JSONObject responsejsonObj;

        if (struct.isSuccessful()) {
            result = struct.getData();
            if (TextUtils.isEmpty(result)) {
                return null;
            } else {
                try {
                    responsejsonObj = new JSONObject(result);
                    LoginByPhoneNumBean bean = new LoginByPhoneNumBean(responsejsonObj);
                    return bean;
                } catch (JSONException e) {
                    e.printStackTrace();
                    throw new FLException(FLException.MSG_DATA_FORMAT_ERROR);
                }
            }
        } else {
            if (struct.getInfo() != null) {
                throw new FLException(struct.getInfo());
            } else {
                return null;
            }
        }

    }

    @Override
    public GoshopInfoBean getGoshopInfo(GoshopFetchInfoParam param) throws HttpException {

        // Any failure throws the info text directly instead of going through dealApiException;
        // empty data on success returns null.
        String url = "http://portal.example/fun/mobileapi/v2/shop/getRebateRule";
        Map<String, String> grams = param.getNetRequestGetBundleWithNoCommon();

        String data = apacheEngine.httpGet(url, grams);
        CommonResponseStruct2 struct = new CommonResponseStruct2(data);
        GoshopInfoBean bean;

        if (struct.isSuccessful()) {
            data = struct.getData();
            if (TextUtils.isEmpty(data)) {
                return null;
            }
            try {
                JSONObject responsejsonObj = new JSONObject(data);
                bean = new GoshopInfoBean(responsejsonObj);
                return bean;
            } catch (JSONException e) {
                e.printStackTrace();
                throw new FLException(FLException.MSG_DATA_FORMAT_ERROR);
            }

        } else {
            throw new FLException(struct.getInfo());
        }
    }


    public List<SuperfanProductBean> getSuperfanLimitedDetailPb(String pids) throws HttpException {
        // The param is only used to build the common GET map. pids is added to that map after it
        // is built, then the protobuf-or-JSON processor parses the reply.
        SimpleJavaRequestParam param = new SimpleJavaRequestParam(context);
        param.setApi("http://service.example/app/v2/sf/limitedProductsDetail.htm");

        RequestWapper.Builder builder = new RequestWapper.Builder("http://service.example/app/v2/sf/limitedProductsDetail.htm");
        Map<String, String> map = param.getNetRequestGetBundle();
        map.put("pids", pids);
        builder.setParamsMap(map);
        builder.addHeader("Accept-Pb", "1");
        RequestWapper requestWapper = builder.build();
        ResponseWrapper response = apacheEngine.httpGet(requestWapper);
        DataProcessor<List<SuperfanProductBean>> processor = new LimitedDetailProcessor(context);
        if (response.isProtoBufferType()) {
            return processor.parseAsPb(response, requestWapper);
        } else {
            return processor.parseAsJson(response, requestWapper);
        }
    }

    @Override
    public FLActivityResponse getActivity(GetActivityParam param) throws HttpException {
        // Non-empty data is saved to a file named "activity" plus the position, then parsed with
        // Gson. Failures go to dealApiException and return null.
        Map<String, String> urlParams = param.getNetRequestGetBundle();
        String url = "http://service.example/app/v1/activity.htm";
        String data = apacheEngine.httpGet(url, urlParams);
        FLActivityResponse bean;
        CommonResponseStruct2 struct = new CommonResponseStruct2(data);
        if (struct.isSuccessful()) {
            GsonUtils.fromJson("", CommonResponseStruct2.class);
            if (!TextUtils.isEmpty(struct.getData())) {
                JsonDataObject.save2File(context, struct.getData(), "activity" + param.getPos());
            }
            bean = GsonUtils.fromJson(struct.getData(), FLActivityResponse.class);
        } else {
            NetworkUtils.dealApiException(struct);
            return null;
        }
        return bean;
    }

    @Override
    public BrandStruct getBrands(GetSuperfanBrandsParam param) throws HttpException {
        // The URL comes from the param. BrandsProcessor parses protobuf or JSON depending on the
        // reply.
        Map<String, String> map = param.getNetRequestGetBundle();
        String url = param.getUrl();
        RequestWapper.Builder builder = new RequestWapper.Builder(url);
        builder.setParamsMap(map);
        builder.addHeader("Accept-Pb", "1");
        RequestWapper requestWapper = builder.build();
        ResponseWrapper response = apacheEngine.httpGet(requestWapper);
        DataProcessor<BrandStruct> processor = new BrandsProcessor(context);
        if (response.isProtoBufferType()) {
            return processor.parseAsPb(response, requestWapper);
        } else {
            return processor.parseAsJson(response, requestWapper);
        }
    }

    @Override
    public ShortlinkBean getShortlink(ShortlinkParam param) throws HttpException {
        // Success with empty data returns null; parse exceptions become data format
        // HttpExceptions.
        String url = "http://service.example/app/v1/slink.htm";
        String data = apacheEngine.httpGet(url, param.getNetRequestGetBundle());
        CommonResponseStruct2 struct = new CommonResponseStruct2(data);
        ShortlinkBean bean = null;
        if (struct.isSuccessful()) {
            try {
                String strData = struct.getData();
                if (TextUtils.isEmpty(strData))
                    return null;
                bean = new ShortlinkBean(strData);
            } catch (Exception e) {
                throw new HttpException(FLException.MSG_DATA_FORMAT_ERROR);
            }
        } else {
            NetworkUtils.dealApiException(struct);
        }
        return bean;
    }

    @Override
    public ClipboardResultBean postClipboardContent(ParseClipboardParam param) throws HttpException {
        // Posts clipboard text. Non-empty data is DES-decoded with the clipboard key before
        // parsing, and any decode or parse failure becomes a data format error.
        String url = "http://portal.example/gateway/app/v1/cbp.htm";
        String data = apacheEngine.httpPost(url, param.getNetRequestGetBundle(), param.getNetRequestPostBundle());
        CommonResponseStruct2 struct = new CommonResponseStruct2(data);
        ClipboardResultBean bean = null;
        if (struct.isSuccessful()) {
            try {
                String strData = struct.getData();
                if (TextUtils.isEmpty(strData))
                    return null;
                strData = DES.decodeValue("<CLIPBOARD_DES_KEY>", strData);
                bean = new ClipboardResultBean(strData);
            } catch (Exception e) {
                throw new HttpException(FLException.MSG_DATA_FORMAT_ERROR);
            }
        } else {
            NetworkUtils.dealApiException(struct);
        }
        return bean;
    }

    @Override
    public AssistantBean getCi(GetCiParam param) throws HttpException {
        // A bean is built only when the data is non-empty; failures go to dealApiException, and
        // null is returned either way.
        String url = "http://portal.example/passport/mobileapi/v1/payaccount/gtci";
        AssistantBean bean = null;
        Map<String, String> map = param.getNetRequestGetBundle();
        String data = apacheEngine.httpGet(url, map);
        CommonResponseStruct2 struct = new CommonResponseStruct2(data);
        if (struct.isSuccessful()) {
            String strData = struct.getData();
            if (!TextUtils.isEmpty(strData)) {
                bean = new AssistantBean(strData);
            }

        } else {
            NetworkUtils.dealApiException(struct);
        }
        return bean;
    }

    @Override
    public User loginUn(AccountApiParam param) throws HttpException {
        String url = "http://portal.example/passport/mobileapi/v1/applogin/un";
        Map<String, String> grams = param.getNetRequestGetBundleWithNoCommon();
        Bundle bundle = param.getNetRequestPostBundle();
        String data = apacheEngine.httpPost(url, grams, bundle);
        CommonResponseStruct2 struct = new CommonResponseStruct2(data);
        if (struct.isSuccessful()) {
            User obj = null;
            if (!TextUtils.isEmpty(struct.getData())) {
                obj = GsonUtils.fromJson(struct.getData(), User.class);
            }
            return obj;
        } else {
            NetworkUtils.dealApiException(struct);
            return null;
        }
    }

    @Override
    public SFResource getSfResource(GetSfResourceParam param) throws HttpException {
        String url = "http://service.example/app/v1/sf/resource.htm";
        Map<String, String> grams = param.getNetRequestGetBundle();
        String data = apacheEngine.httpGet(url, grams);
        CommonResponseStruct2 struct = new CommonResponseStruct2(data);
        if (struct.isSuccessful()) {
            SFResource obj = null;
            if (!TextUtils.isEmpty(struct.getData())) {
                obj = GsonUtils.fromJson(struct.getData(), SFResource.class);
                FileCache.get(context).put("sf_resource", obj);
            }
            return obj;
        } else {
            NetworkUtils.dealApiException(struct);
            return null;
        }
    }

    @Override
    public AppVelronoResultBean uploadAppVelrono(AppVelronoPostParam param) throws HttpException {

        // Posts the "body" string of the bundle and hands the whole raw reply to the result bean,
        // with no envelope check here.
        Map<String, String> urlParams = param.getNetRequestGetBundle();
        Bundle bundle = param.getNetRequestPostBundle();
        String url = "http://service.example/app/v1/lockScreen/pd.htm";
        String data = apacheEngine.httpPost(url, urlParams, bundle.getString("body"));
        AppVelronoResultBean result = new AppVelronoResultBean(data);
        return result;
    }

    @Override
    public SFSearchCats getSFSearchCats() throws HttpException {
        // On success the data is saved under "key_api_data_sf_search_cats" and parsed; failures go
        // to dealApiException.
        SimpleJavaRequestParam param = new SimpleJavaRequestParam(context);
        String url = "http://service.example/app/v1/sf/searchCat.htm";
        param.setApi(url);
        Map<String, String> urlParams = param.getNetRequestGetBundle();
        String data = apacheEngine.httpGet(url, urlParams);
        CommonResponseStruct2 struct = new CommonResponseStruct2(data);
        SFSearchCats bean = null;
        if (struct.isSuccessful()) {
            VelronoPerference.saveString(context, "key_api_data_sf_search_cats", struct.getData());
            bean = new SFSearchCats(struct.getData());
        } else {
            NetworkUtils.dealApiException(struct);
        }
        return bean;
    }

    @Override
    public CouponCats getCouponCatsList() throws HttpException {
        // Writes the same preference key, "key_api_data_sf_search_cats", as getSFSearchCats, so
        // whichever of the two succeeds last owns that entry.
        SimpleJavaRequestParam param = new SimpleJavaRequestParam(context);
        Map<String, String> urlParams;
        CouponCats bean = null;

        String url = "http://service.example/app/v1/qcr/searchCat.htm";
        param.setApi(url);
        urlParams = param.getNetRequestGetBundle();
        String data = apacheEngine.httpGet(url, urlParams);
        CommonResponseStruct2 struct = new CommonResponseStruct2(data);
        if (struct.isSuccessful()) {
            VelronoPerference.saveString(context, "key_api_data_sf_search_cats", struct.getData());
            bean = new CouponCats(struct.getData());
        } else {
            NetworkUtils.dealApiException(struct);
        }

        return bean;
    }

    @Override
    public void syncUser(UserSyncParam param) throws HttpException {
        String url = "http://portal.example/passport/mobileapi/v1/sync/userData";
        Map<String, String> grams = param.getNetRequestGetBundle();
        String data = apacheEngine.httpGet(url, grams);
        CommonResponseStruct2 struct = new CommonResponseStruct2(data);
    }

    /**
     * Any failure throws the info text with code -1; success returns nothing.
     */
    public void requestFav(FavParam param) throws HttpException {
        String url = "http://portal.example/gateway/app/v1/fav/add.htm";
        Map<String, String> grams = param.getNetRequestGetBundleWithNoCommon();
        String data = apacheEngine.httpGet(url, grams);
        CommonResponseStruct2 struct = new CommonResponseStruct2(data);
        if (!struct.isSuccessful()) {
            throw new FLException(struct.getInfo(), -1);
        }
    }

    /**
     * Success with data is stream-parsed into the result; empty data returns null. Failure throws
     * the info text with code -1.
     */
    public SuperFavResultBean requestCommonFav(final CommonFavParam param) throws HttpException {
        String url = "http://portal.example/gateway/app/v1/collection/do.htm";
        Map<String, String> grams = param.getNetRequestGetBundleWithNoCommon();
        String data = apacheEngine.httpGet(url, grams);
        CommonResponseStruct2 struct = new CommonResponseStruct2(data);
        if (struct.isSuccessful()) {
            String content = struct.getData();
            if (TextUtils.isEmpty(content)) {
                return null;
            } else {
                return SuperFavResultBean.streamParse(content);
            }
        } else {
            throw new FLException(struct.getInfo(), -1);
        }
    }

    @Override
    public boolean updateUshops(UpdateUshopsParam param) throws HttpException {
        String url = "http://portal.example/gateway/app/v1/ushops/update.htm";
        Map<String, String> map = param.getNetRequestGetBundleWithNoCommon();
        Bundle bundle = param.getNetRequestPostBundle();
        String data = apacheEngine.httpPost(url, map, bundle);
        CommonResponseStruct2 struct = new CommonResponseStruct2(data);
        if (struct.isSuccessful()) {
            return true;
        } else {
            NetworkUtils.dealApiException(struct);
        }
        return false;
    }

    @Override
    public NineEntryList getNineEntry(NineEntryParam param) throws HttpException {
        Map<String, String> urlParams = param.getNetRequestGetBundle();
        String url = "http://portal.example/gateway/app/v1/nine/entry.htm";
        String data = apacheEngine.httpGet(url, urlParams);
        CommonResponseStruct2 struct = new CommonResponseStruct2(data);

        if (struct.isSuccessful()) {
            String strData = struct.getData();
            if (TextUtils.isEmpty(strData)) {
                return null;
            } else {
                NineEntryList entrylist = NineEntryList.streamParse(strData);
                FileUtil.saveFile2InternalStorage(VelronoApplication.instance, "NineEntry5.8", data);
                return entrylist;
            }

        } else {
            NetworkUtils.dealApiException(struct);
            return null;
        }

    }

    @Override
    public SfLimitRec getSfLimitRec(SfLimitRecParam param) throws HttpException {
        Map<String, String> urlParams = param.getNetRequestGetBundle();
        String url = "http://service.example/app/v2/sf/limitRec.htm";
        String data = apacheEngine.httpGet(url, urlParams);
        SfLimitRec limitRec = null;
        CommonResponseStruct2 struct = new CommonResponseStruct2(data);
        if (struct.isSuccessful()) {
            String strData = struct.getData();
            if (TextUtils.isEmpty(strData)) {
                FileUtil.deleteInternalStorageFile(VelronoApplication.instance, "SfLimitRect5.11");
                return null;
            } else {
                limitRec = GsonUtils.fromJson(strData, SfLimitRec.class);
                FileUtil.saveFile2InternalStorage(VelronoApplication.instance, "SfLimitRect5.11", strData);
            }
        } else {
            NetworkUtils.dealApiException(struct);
        }
        return limitRec;
    }

    @Override
    public CountryCodeList getCountryRegionCode(GenderRequestParams param) throws HttpException {
        Map<String, String> grams = param.getNetRequestGetBundleWithNoCommon();
        ResourceLmeManager resourceLmeManager = getResourceLmeManager(null);
        Map<String, String> headers = null;
        if (resourceLmeManager != null) {
            headers = resourceLmeManager.buildResourcesRequestHeader(null);
        }
        ResponseWrapper responseWrapper = apacheEngine.httpGet("http://portal.example/passport/mobileapi/v1/account/getConfig", grams, true, headers);
        String data = null;
        if (resourceLmeManager != null) {
            data = resourceLmeManager.getResourceResponseContent(responseWrapper, null, null);
        }
        if (!TextUtils.isEmpty(data)) {
            // 本地保存
            FileUtil.saveFile2InternalStorage(VelronoApplication.instance, "country_region_cache", data);
            CountryCodeList countryCodeList = new CountryCodeList(data);
            return countryCodeList;
        }
        return null;
    }

    @Override
    public VerificationData getSMSVerifyCode(VerifyCodeRequestParams param) throws HttpException {

        String url = "http://portal.example/passport/mobileapi/v1/applogin/sendVerifyCode";
        Map<String, String> grams = param.getNetRequestGetBundleWithNoCommon();
        Bundle bundle = param.getNetRequestPostBundle();
        String data = apacheEngine.httpPost(url, grams, bundle);
        CommonResponseStruct2 struct = new CommonResponseStruct2(data);
        String result = struct.getData();
        VerificationData verificationData;
        if (struct.isSuccessful()) {
            verificationData = new VerificationData(result, true);
            return verificationData;
        } else {
            if (!TextUtils.isEmpty(result) && !LoginSignHelper.isDigitsOnly(result)) {
                return (new VerificationData(result, false));
            } else {
                NetworkUtils.dealApiException(struct);
                return null;
            }
        }
    }

    @Override
    public RegisterBean verifyRegister(SmsCodeRequestParams param) throws HttpException {

        String url = "http://portal.example/passport/mobileapi/v1/applogin/register";
        Map<String, String> grams = param.getNetRequestGetBundleWithNoCommon();
        Bundle bundle = param.getNetRequestPostBundle();
        String data = apacheEngine.httpPost(url, grams, bundle);
        CommonResponseStruct2 struct = new CommonResponseStruct2(data);
        UserOAuthData authData;
        RegisterBean bean;
        if (struct.isSuccessful()) {
            if (!TextUtils.isEmpty(struct.getData())) {
                authData = new UserOAuthData(struct.getData());
                bean = new RegisterBean(struct.getData());
                bean.setResult(authData);
                return bean;
            }
        } else {
            String infoStr = struct.getData();
            if (!TextUtils.isEmpty(infoStr)) {
                authData = new UserOAuthData(struct.getData());
                int show_ver = authData.getShowVerification();
                if (1 == show_ver) {
                    bean = new RegisterBean(struct.getData());
                    String info = struct.getInfo();
                    UserVerification verification = authData.getVerification();
                    if (null != verification) {
                        verification.setInfo(info);
                    }
                    bean.setResult(authData);
                    return bean;
                }
            }
        }
        NetworkUtils.dealApiException(struct);
        return null;
    }

    @Override
    public LoginTokenData getSessionID(DeviceRequestParams param) throws HttpException {

        String url = "http://portal.example/passport/client/user/session";
        Map<String, String> grams = param.getNetRequestGetBundleWithNoCommon();
        String data = apacheEngine.httpGet(url, grams);

        CommonResponseStruct2 struct = new CommonResponseStruct2(data);
        if (struct.isSuccessful()) {
            String strData = struct.getData();
            if (TextUtils.isEmpty(strData)) {
                return null;
            } else {
                LoginTokenData tokenData = new LoginTokenData(strData);
                return tokenData;
            }
        } else {
            NetworkUtils.dealApiException(struct);
            return null;
        }
    }

    @Override
    public RedPacketPackageBean getRedPacketStrategy(RedPacketParam param) throws HttpException {

        String url = "http://portal.example/passport/mobileapi/v1/user/activity";
        Map<String, String> grams = param.getNetRequestGetBundleWithNoCommon();
        String data = apacheEngine.httpGet(url, grams);

        CommonResponseStruct2 struct = new CommonResponseStruct2(data);
        if (struct.isSuccessful()) {
            String strData = struct.getData();
            if (TextUtils.isEmpty(strData)) {
                return null;
            } else {
                FileUtil.saveFile2InternalStorage(VelronoApplication.instance, "red_packet_info", strData);
                RedPacketPackageBean redPacketPackageBean = new RedPacketPackageBean(strData);
                return redPacketPackageBean;
            }
        } else {

            NetworkUtils.dealApiException(struct);
            return null;
        }

    }

    @Override
    public SFMixedData getSFMixedData(SFMixedDataParam param) throws HttpException {
        if (param == null) {
            return null;
        }
        String url = "http://service.example/app/v1/sf/msf.htm";
        String resultData = apacheEngine.httpGet(url, param.getNetRequestGetBundle());
        CommonResponseStruct2 struct = new CommonResponseStruct2(resultData);
        SFMixedData result = null;
        if (struct.isSuccessful()) {
            String data = struct.getData();
            if (TextUtils.isEmpty(data))
                return null;
            result = GsonUtils.fromJson(data, SFMixedData.class);
        }
        return result;
    }

    @Override
    public SFMixedDetailData getSFMixedDetailData(SFMixedDetailDataParam param) throws HttpException {
        if (param == null) {
            return null;
        }
        String url = "http://service.example/app/v1/sf/msfDetail.htm";
        String resultData = apacheEngine.httpGet(url, param.getNetRequestGetBundle());
        CommonResponseStruct2 struct = new CommonResponseStruct2(resultData);
        SFMixedDetailData result = null;
        if (struct.isSuccessful()) {
            String data = struct.getData();
            if (TextUtils.isEmpty(data))
                return null;
            result = GsonUtils.fromJson(data, SFMixedDetailData.class);
        }
        return result;
    }

    /**
     * Whole-envelope check followed by a Gson parse of the data; failures and empty data return
     * null.
     */
    public SearchHotWordsBean getSFSearchHotWords(SimpleJavaRequestParam param) throws HttpException {
        String url = "http://service.example/app/v1/sf/searchHotWord.htm";
        String resultData = apacheEngine.httpGet(url, param.getNetRequestGetBundle());
        CommonResponseStruct2 struct = new CommonResponseStruct2(resultData);
        SearchHotWordsBean result = null;
        if (struct.isSuccessful()) {
            String data = struct.getData();
            if (TextUtils.isEmpty(data))
                return null;
            result = GsonUtils.fromJson(data, SearchHotWordsBean.class);
        }
        return result;
    }

    /**
     * Same flow as getSFSearchHotWords for association words.
     */
    public SFSearchAssociationBean getSFSearchAssociation(SFSearchAssociationParam param) throws HttpException {
        String url = "http://service.example/app/v1/sf/automated.htm";
        String resultData = apacheEngine.httpGet(url, param.getNetRequestGetBundle());
        CommonResponseStruct2 struct = new CommonResponseStruct2(resultData);
        SFSearchAssociationBean result = null;
        if (struct.isSuccessful()) {
            String data = struct.getData();
            if (TextUtils.isEmpty(data))
                return null;
            result = GsonUtils.fromJson(data, SFSearchAssociationBean.class);
        }
        return result;
    }

    @Override
    public boolean uploadAddressBooks(AbstractCommonServerParams param) throws HttpException {
        if (param == null) {
            return false;
        }
        String url = "https://" + param.getApi();
        String resultData = apacheEngine.httpPost(url, param.getNetRequestGetBundle(), param.getNetRequestPostBundle());
        CommonResponseStruct2 struct = new CommonResponseStruct2(resultData);
        return struct.isSuccessful();
    }

    @Override
    public String uploadImageWithHttps(@NonNull AbstractCommonServerParams param) throws HttpException {
        String resultData = httpPostWHttps(param.getApi(), param.getNetRequestGetBundle(), param.getPostRequestBody(), true);
        CommonResponseStruct2 struct = new CommonResponseStruct2(resultData);
        if (struct.isSuccessful()) {
            return struct.getData();
        } else {
            int code = -1;
            try {
                code = Integer.parseInt(struct.getStatus());
            } catch (Exception e) {
            }
            throw new HttpException(struct.getInfo(), code);
        }
    }

    /**
     * Unlike the bundle version, forceHttps overrides the switch. Https goes through the https
     * engine and plain http through the url-connection engine.
     */
    private String httpPostWHttps(String url, Map<String, String> grams, IRequestBody body, boolean forceHttps) throws HttpException {
        String data = null;
        boolean isHttps = VelronoApplication.configResource.getSwitchs().getHttps() == 1 ? true : false;
        if (forceHttps || isHttps) {
            data = httpsUrlConnectionEngine.httpPost("https://" + url, grams, body, false);
        } else {
            data = urlConnectionEngine.httpPost("http://" + url, grams, body, false);
        }
        return data;
    }

    @Override
    public CaptureInfoData getCaptureInfo(CaptureInfoParam param) throws HttpException {
        if (param == null)
            return null;
        CaptureInfoData result = null;

        String data = apacheEngine.httpGet("http://portal.example/gateway/app/v1/service/ud.htm", param.getNetRequestGetBundle());

        CommonResponseStruct2 struct = new CommonResponseStruct2(data);
        if (struct.isSuccessful()) {
            String str = struct.getData();
            if (TextUtils.isEmpty(str))
                return null;
            result = GsonUtils.fromJson(str, new TypeToken<CaptureInfoData>() {
            }.getType());
        }

        return result;
    }

    /**
     * 上传通用的数据
     */
    public boolean uploadHttpsWithPost(AbstractCommonServerParams param) throws HttpException {
        // Same as uploadAddressBooks: forced https, success flag only.
        if (param == null) {
            return false;
        }
        String url = "https://" + param.getApi();
        String resultData = apacheEngine.httpPost(url, param.getNetRequestGetBundle(), param.getNetRequestPostBundle());
        CommonResponseStruct2 struct = new CommonResponseStruct2(resultData);
        return struct.isSuccessful();
    }

    // --------------------解码-----------------

    private String getTextFromWrapper(ResponseWrapper wrapper) {
        // Non-empty extra text wins over the body. Otherwise the bytes are decoded with the
        // platform default charset, and a missing body gives null.
        if (!TextUtils.isEmpty(wrapper.getmExtra())) {
            return wrapper.getmExtra();
        }
        byte[] bytes = wrapper.getContentBytes();
        if (bytes == null)
            return null;
        return new String(bytes);
    }

    public CouponCategoryProductList getCouponCategoryProducts(GetCouponProductsParam param) throws HttpException {
        // Decrypts only after the envelope reports success, and before the empty check, so an
        // encrypted payload that decodes to empty returns null.
        if (param == null)
            return null;
        CouponCategoryProductList result = null;
        // The two trailing nulls are passed to the engine; the wrapper form is needed so the
        // encrypt-type header can be read.
        ResponseWrapper responseBoady = apacheEngine.httpGet(param.getApi(), param.getNetRequestGetBundle(), true, null, null);
        boolean encryt = shouldDecrpty(responseBoady);
        String data = getTextFromWrapper(responseBoady);
        CommonResponseStruct2 struct = new CommonResponseStruct2(data);
        if (struct.isSuccessful()) {
            String strData = struct.getData();
            if (encryt) {
                strData = decrypt(strData, DECRYPT_KEY);
            }
            if (TextUtils.isEmpty(strData))
                return null;
            result = GsonUtils.fromJson(strData, CouponCategoryProductList.class);
        }
        return result;
    }

    private boolean shouldDecrpty(ResponseWrapper responseBoady) {
        // Decryption is needed only when the encrypt-type header parses to 1. A null wrapper, no
        // headers, or a missing header all give false.
        if (responseBoady == null)
            return false;
        Map<String, String> header = responseBoady.getHeader();
        if (header == null)
            return false;
        String encryptType = header.get("encrypt-type");
        int type = Utils.parseInt(encryptType, 0);
        return type == 1;
    }

    /**
     * Argument order differs from DES.decodeValue, which takes the key first.
     */
    private String decrypt(String data, String key) {
        return DES.decodeValue(key, data);
    }

    @Override
    public UserOAuthData bindAccount(BindUnionParams param) throws HttpException {
        if (param == null)
            return null;
        UserOAuthData regData = null;
        String resultData = apacheEngine.httpPost(param.getApi(), param.getNetRequestGetBundle(), param.getNetRequestPostBundle());
        CommonResponseStruct2 struct = new CommonResponseStruct2(resultData);
        if (struct.isSuccessful()) {
            String data = struct.getData();
            if (TextUtils.isEmpty(data))
                return null;
            regData = new UserOAuthData(data);
        }
        return regData;
    }

    @Override
    public boolean unbindAccount(UnbindUnionParams param) throws HttpException {
        if (param == null)
            return false;
        String resultData = apacheEngine.httpPost(param.getApi(), param.getNetRequestGetBundle(), param.getNetRequestPostBundle());
        CommonResponseStruct2 struct = new CommonResponseStruct2(resultData);
        return struct.isSuccessful();
    }

    /**
     * Holder idiom: the instance is built when this class is first loaded, which the JVM does once
     * and thread-safely on the first getInstance call.
     */
    private static class SingletonHolder {
        private final static VelronoApi instance = new VelronoApi(VelronoApplication.instance);
    }

}
