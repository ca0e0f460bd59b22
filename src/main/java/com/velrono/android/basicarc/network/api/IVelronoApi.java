package com.velrono.android.basicarc.network.api;

import android.support.annotation.NonNull;
import com.velrono.android.basicarc.model.bean.AccessToken;
import com.velrono.android.basicarc.model.bean.ActivateExpireFundResult;
import com.velrono.android.basicarc.model.bean.AppVelronoResultBean;
import com.velrono.android.basicarc.model.bean.AssistantBean;
import com.velrono.android.basicarc.model.bean.BannerList;
import com.velrono.android.basicarc.model.bean.BrandStruct;
import com.velrono.android.basicarc.model.bean.CaptureInfoData;
import com.velrono.android.basicarc.model.bean.CheckResultBean;
import com.velrono.android.basicarc.model.bean.CommonResponseStruct2;
import com.velrono.android.basicarc.model.bean.DeviceRegisterResponseBean;
import com.velrono.android.basicarc.model.bean.DispatchData;
import com.velrono.android.basicarc.model.bean.EntryGroup;
import com.velrono.android.basicarc.model.bean.ExpireFundDesc;
import com.velrono.android.basicarc.model.bean.ForceRegisterBean;
import com.velrono.android.basicarc.model.bean.GoshopInfoBean;
import com.velrono.android.basicarc.model.bean.ItemBean;
import com.velrono.android.basicarc.model.bean.LoginByPhoneNumBean;
import com.velrono.android.basicarc.model.bean.MappingRuleList;
import com.velrono.android.basicarc.model.bean.NewUpdateInfoBean;
import com.velrono.android.basicarc.model.bean.PaySignature;
import com.velrono.android.basicarc.model.bean.PromotionStruct;
import com.velrono.android.basicarc.model.bean.RegisterBean;
import com.velrono.android.basicarc.model.bean.SFMixedData;
import com.velrono.android.basicarc.model.bean.SFMixedDetailData;
import com.velrono.android.basicarc.model.bean.SFResource;
import com.velrono.android.basicarc.model.bean.SFSearchCats;
import com.velrono.android.basicarc.model.bean.SearchHotWordsBean;
import com.velrono.android.basicarc.model.bean.ShortlinkBean;
import com.velrono.android.basicarc.model.bean.SuperFanBrandRemindBean;
import com.velrono.android.basicarc.model.bean.SuperFanKeyWordRemindBean;
import com.velrono.android.basicarc.model.bean.SuperFanProductRemindDetailBean;
import com.velrono.android.basicarc.model.bean.SuperInfoBean;
import com.velrono.android.basicarc.model.bean.SuperfanBrandDetailBean;
import com.velrono.android.basicarc.model.bean.SuperfanBrandShop;
import com.velrono.android.basicarc.model.bean.SuperfanCategoryList;
import com.velrono.android.basicarc.model.bean.SuperfanClockBean;
import com.velrono.android.basicarc.model.bean.SuperfanLimitedBean;
import com.velrono.android.basicarc.model.bean.SuperfanProductRecommend;
import com.velrono.android.basicarc.model.bean.SuperfanRemindInfoBean;
import com.velrono.android.basicarc.model.bean.SuperfandAllBrandList;
import com.velrono.android.basicarc.model.bean.User;
import com.velrono.android.basicarc.model.bean.UserInfo;
import com.velrono.android.basicarc.model.bean.UserOAuthData;
import com.velrono.android.basicarc.model.bean.UserdataBean;
import com.velrono.android.basicarc.model.bean.VerifyCode;
import com.velrono.android.basicarc.model.bean.WxUserBean;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.requestParam.AbstractCommonServerParams;
import com.velrono.android.basicarc.network.requestParam.AbstractRequestParams;
import com.velrono.android.basicarc.network.requestParam.AccountApiParam;
import com.velrono.android.basicarc.network.requestParam.AppVelronoPostParam;
import com.velrono.android.basicarc.network.requestParam.BindUnionParam;
import com.velrono.android.basicarc.network.requestParam.CaptureInfoParam;
import com.velrono.android.basicarc.network.requestParam.DeviceRegistParam;
import com.velrono.android.basicarc.network.requestParam.DispatchParam;
import com.velrono.android.basicarc.network.requestParam.FeedbackPostParam;
import com.velrono.android.basicarc.network.requestParam.GetActivityParam;
import com.velrono.android.basicarc.network.requestParam.GetBannerParam;
import com.velrono.android.basicarc.network.requestParam.GetChannelsParam;
import com.velrono.android.basicarc.network.requestParam.GetCiParam;
import com.velrono.android.basicarc.network.requestParam.GetCommonActivityParam;
import com.velrono.android.basicarc.network.requestParam.GetCouponSearchHotWordParam;
import com.velrono.android.basicarc.network.requestParam.GetDynamicKeyParam;
import com.velrono.android.basicarc.network.requestParam.GetDysParam;
import com.velrono.android.basicarc.network.requestParam.GetExpireAccountDescParam;
import com.velrono.android.basicarc.network.requestParam.GetForceRegisterCheckPhoneNumParam;
import com.velrono.android.basicarc.network.requestParam.GetForceRegisterPhoneLoginParam;
import com.velrono.android.basicarc.network.requestParam.GetForceRegisterPhoneRegParam;
import com.velrono.android.basicarc.network.requestParam.GetForceRegisterSendVerifyCode2PhoneParam;
import com.velrono.android.basicarc.network.requestParam.GetMappingRuleParam;
import com.velrono.android.basicarc.network.requestParam.GetOrderRvParam;
import com.velrono.android.basicarc.network.requestParam.GetPushMessageParam;
import com.velrono.android.basicarc.network.requestParam.GetSearchHotWordParam;
import com.velrono.android.basicarc.network.requestParam.GetSfResourceParam;
import com.velrono.android.basicarc.network.requestParam.GetSuperfanBrandDetailParam;
import com.velrono.android.basicarc.network.requestParam.GetSuperfanBrandRelatedParam;
import com.velrono.android.basicarc.network.requestParam.GetSuperfanBrandsParam;
import com.velrono.android.basicarc.network.requestParam.GetSuperfanCommonParam;
import com.velrono.android.basicarc.network.requestParam.GetSuperfanRemindDetailParam;
import com.velrono.android.basicarc.network.requestParam.GetSuperfanRemindInfoParam;
import com.velrono.android.basicarc.network.requestParam.GetSuperfanSubscribeParam;
import com.velrono.android.basicarc.network.requestParam.GetSuperfanUserDataParam;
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
import com.velrono.android.module.ad.model.bean.AdStruct;
import com.velrono.android.module.ad.model.bean.FLActivityResponse;
import com.velrono.android.module.coupon.categorylist.model.bean.CouponCats;
import com.velrono.android.module.coupon.search.input.bean.CouponAssociationBean;
import com.velrono.android.module.coupon.search.input.bean.CouponSearchHotWordBean;
import com.velrono.android.module.coupon.search.input.bean.CouponSearchPromotionBean;
import com.velrono.android.module.coupon.search.input.bean.GetCouponAssociationParam;
import com.velrono.android.module.coupon.search.input.bean.GetCouponSearchPromotionParam;
import com.velrono.android.module.dys.bean.DysInfo;
import com.velrono.android.module.flt.model.UpdateUshopsParam;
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
import com.velrono.android.module.mall.model.MallDataBean;
import com.velrono.android.module.mall.model.MallSearchParam;
import com.velrono.android.module.nine.model.bean.NineDotNineCatlogBean;
import com.velrono.android.module.nine.model.bean.NineDotNineProductsBean;
import com.velrono.android.module.nine.model.bean.NineEntryList;
import com.velrono.android.module.nine.model.provider.requestparam.NineEntryParam;
import com.velrono.android.module.redpacket.model.bean.RedPacketPackageBean;
import com.velrono.android.module.redpacket.model.param.RedPacketParam;
import com.velrono.android.module.resource.model.provider.requestparam.GetResourceParam;
import com.velrono.android.module.superfan.model.bean.SfLimitRec;
import com.velrono.android.module.superfan.model.provider.requestparam.SfLimitRecParam;
import com.velrono.android.module.superfan.msf.model.param.SFMixedDataParam;
import com.velrono.android.module.superfan.msf.model.param.SFMixedDetailDataParam;
import com.velrono.android.module.superfan.search.result.model.bean.SFSearchResultBean;
import com.velrono.android.module.superfan.search.result.model.param.SuperfanSearchParam;
import com.velrono.android.module.warden.model.ParseClipboardParam;
import com.velrono.android.module.warden.model.bean.ClipboardResultBean;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

/**
 * The server calls of VelronoApi, one method per request.
 */
public interface IVelronoApi {

    boolean renewVerifyCode(RenewParam param) throws HttpException;

    UserOAuthData loginUnion(LoginUnionParam param) throws HttpException;

    RegisterBean bindUnion(BindUnionParam param) throws HttpException;

    RegisterBean userRegister(UserRegisterParam param) throws HttpException;

    UserInfo getUserInfo(GetUserInfoParam param) throws HttpException;

    boolean logout(LogoutParam param) throws HttpException;

    RegisterBean setPassword(SetPasswordParam param) throws HttpException;

    String getDynamicKey(GetDynamicKeyParam param) throws HttpException;

    UserOAuthData loginByDm(LoginByDynamicKeyParam param) throws HttpException;

    UserOAuthData login(LoginParam param) throws HttpException;

    NewUpdateInfoBean getUpdateInfo(GetUpdateInfoParam param) throws HttpException;

    CheckResultBean getCheckResult(GetOrderRvParam param) throws HttpException;

    boolean renewVerifyCode(RenewVerifycodeParam param) throws HttpException;

    SuperInfoBean getSuperInfo(AbstractRequestParams params) throws HttpException;

    SuperInfoBean getUnreadMsg(GetUnreadMsgParam param) throws HttpException;

    String getResourcesData2(GetResourceParam param) throws HttpException;

    JSONObject getTaobaoLocationInfo(float version) throws HttpException;

    BannerList getBanners(GetBannerParam param) throws HttpException;

    AdStruct getV5Activity(GetCommonActivityParam param) throws HttpException;

    JSONObject getNotes(String id) throws HttpException;

    void sendAccessLog(SendAccessLogParam param) throws HttpException;

    boolean updateDevice(UpdateDeviceParam param) throws HttpException;

    DeviceRegisterResponseBean deviceRegist(DeviceRegistParam param) throws HttpException;

    String goUrl(String url, Map<String, String> urlParams) throws HttpException;

    String openUrlByHttpClient(String url, AbstractRequestParams param) throws HttpException;

    ExpireFundDesc getExpireAccountDesc(GetExpireAccountDescParam param) throws HttpException;

    ActivateExpireFundResult reFundExpireAccount(ReFundExpireAccountParam param) throws HttpException;

    AccessToken getWxAccessToken(String url) throws HttpException;

    WxUserBean getWxUserInfo(String url) throws HttpException;

    SuperfanCategoryList getSuperfanCategory();

    SuperfanRemindInfoBean getSuperfanRemindInfo(GetSuperfanRemindInfoParam param) throws HttpException;

    List<String> getSearchHotWord(GetSearchHotWordParam param) throws HttpException;

    CouponSearchHotWordBean getCouponSearchHotWord(GetCouponSearchHotWordParam param) throws HttpException;

    AssociationBean getMainSearchAssociations(GetAssociationParam param) throws HttpException;

    CouponAssociationBean getCouponSearchAssociations(GetCouponAssociationParam param) throws HttpException;

    SearchPromotionBean getSearchPromotion(GetSearchPromotionParam param) throws HttpException;

    CouponSearchPromotionBean getCouponSearchPromotion(GetCouponSearchPromotionParam param) throws HttpException;

    SuperFanProductRemindDetailBean getSuperfanProductRemindDetail(GetSuperfanRemindDetailParam param) throws HttpException;

    SuperFanBrandRemindBean getSuperfanBrandRemindDetail(GetSuperfanRemindDetailParam param) throws HttpException;

    SuperFanKeyWordRemindBean getSuperfanKeyWordRemindDetail(GetSuperfanRemindDetailParam param) throws HttpException;

    BrandStruct getSuperfanBrands(GetSuperfanBrandsParam param) throws HttpException;

    SuperfanBrandShop getSuperfanBrandShops(GetSuperfanBrandRelatedParam param, FLWorkerCleaner worker) throws HttpException;

    BrandStruct getSuperfanBrandRecommenedBrands(GetSuperfanBrandRelatedParam param, FLWorkerCleaner worker) throws HttpException;

    SuperfanProductRecommend getSuperfanBrandRecommenedProducts(GetSuperfanBrandRelatedParam param, FLWorkerCleaner worker) throws HttpException;

    SuperfanLimitedBean getSuperfanLimitedPb(GetSuperfanCommonParam param) throws HttpException;

    JSONObject getServerTime(GetSuperfanCommonParam param) throws HttpException;

    MappingRuleList getMappingRules(GetMappingRuleParam param) throws HttpException;

    JSONObject sendDeviceToken(GetPushMessageParam param) throws HttpException;

    void doTaobaoGoshop(GoshopParam param) throws HttpException;

    List<NineDotNineCatlogBean> getNineDotNineCatolog(NineDotNineCatlogParam param) throws HttpException;

    NineDotNineProductsBean getNineDotNineProducts(NineDotNineProductsParam param) throws HttpException;

    DysInfo getDysInfo(GetDysParam param) throws HttpException;

    EntryGroup getEntryGroup(GetChannelsParam param) throws HttpException;

    BaseListFragment.ListData<ItemBean> getTbVisitHistory(TbVisitHistoryParam param) throws HttpException;

    boolean uploadTaobaoOrder(UploadTaobaoOrderParam param) throws HttpException;

    boolean uploadSuperCart(UploadSuperCartParam param) throws HttpException;

    boolean upload(UploadParam param) throws HttpException;

    PaySignature fetchPaySignature(PaySignatureParam param) throws HttpException;

    CommonResponseStruct2 postFeedback(FeedbackPostParam param) throws HttpException;

    DispatchData getDispatch(DispatchParam param) throws HttpException;

    PromotionStruct getPromotion(PromotionParam param) throws HttpException;

    SFSearchResultBean searchSuperfan(SuperfanSearchParam param) throws HttpException;

    SuperfandAllBrandList getSuperfanAllBrands() throws HttpException;

    SuperfanBrandDetailBean getSuperfanBrandDetailBean(GetSuperfanBrandDetailParam param, FLWorkerCleaner worker) throws HttpException;

    SuperfanClockBean getSuperfanClockBean(SuperfanClockParam param) throws HttpException;

    SuperfanClockBean getSuperfanSubscribeProduct(GetSuperfanSubscribeParam param) throws HttpException;

    boolean notifySuperfanSubscribeBrandAndKey(GetSuperfanSubscribeParam param) throws HttpException;

    boolean notifySuperfanUnSubscribe(GetSuperfanSubscribeParam param) throws HttpException;

    boolean useSfQcode(SuperfanQcodeUseParam param) throws HttpException;

    MallDataBean mallSearch(MallSearchParam param) throws HttpException;

    SearchHotWordsBean getNineHotwords() throws HttpException;

    NineDotNineProductsBean searchNinewords(NineSearchParam param) throws HttpException;

    UserdataBean getSuperfanQcodeList(GetSuperfanUserDataParam param) throws HttpException;

    ForceRegisterBean getForceRegisterCheckPhoneNum(GetForceRegisterCheckPhoneNumParam param) throws HttpException;

    Integer getForceRegisterSendVerifyCode2Phone(GetForceRegisterSendVerifyCode2PhoneParam param) throws HttpException;

    LoginByPhoneNumBean getForceLoginByPhone(GetForceRegisterPhoneLoginParam param) throws HttpException;

    LoginByPhoneNumBean getForceRegByPhone(GetForceRegisterPhoneRegParam param) throws HttpException;

    GoshopInfoBean getGoshopInfo(GoshopFetchInfoParam param) throws HttpException;

    FLActivityResponse getActivity(GetActivityParam param) throws HttpException;

    BrandStruct getBrands(GetSuperfanBrandsParam param) throws HttpException;

    ShortlinkBean getShortlink(ShortlinkParam param) throws HttpException;

    ClipboardResultBean postClipboardContent(ParseClipboardParam param) throws HttpException;

    AssistantBean getCi(GetCiParam param) throws HttpException;

    User loginUn(AccountApiParam param) throws HttpException;

    SFResource getSfResource(GetSfResourceParam param) throws HttpException;

    AppVelronoResultBean uploadAppVelrono(AppVelronoPostParam param) throws HttpException;

    SFSearchCats getSFSearchCats() throws HttpException;

    CouponCats getCouponCatsList() throws HttpException;

    void syncUser(UserSyncParam param) throws HttpException;

    boolean updateUshops(UpdateUshopsParam param) throws HttpException;

    NineEntryList getNineEntry(NineEntryParam param) throws HttpException;

    SfLimitRec getSfLimitRec(SfLimitRecParam param) throws HttpException;

    CountryCodeList getCountryRegionCode(GenderRequestParams param) throws HttpException;

    VerificationData getSMSVerifyCode(VerifyCodeRequestParams param) throws HttpException;

    RegisterBean verifyRegister(SmsCodeRequestParams param) throws HttpException;

    LoginTokenData getSessionID(DeviceRequestParams param) throws HttpException;

    RedPacketPackageBean getRedPacketStrategy(RedPacketParam param) throws HttpException;

    SFMixedData getSFMixedData(SFMixedDataParam param) throws HttpException;

    SFMixedDetailData getSFMixedDetailData(SFMixedDetailDataParam param) throws HttpException;

    boolean uploadAddressBooks(AbstractCommonServerParams param) throws HttpException;

    String uploadImageWithHttps(@NonNull AbstractCommonServerParams param) throws HttpException;

    CaptureInfoData getCaptureInfo(CaptureInfoParam param) throws HttpException;

    UserOAuthData bindAccount(BindUnionParams param) throws HttpException;

    boolean unbindAccount(UnbindUnionParams param) throws HttpException;
}
