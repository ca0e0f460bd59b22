/*
 * Holds one product's data for list and detail screens and works out which sales mode the product
 * is in from its status, flags and time windows. getSalesMode makes the main decision. It reads
 * partial and status first, then compares timeInfo's start with the current time in seconds. After
 * that it falls back to the pick-up-code checks (isQcodeValid and isQcodeUsed, both built on
 * isQcodeExist and nodeTime), the cached coming-soon interval and the subscription lookup. The
 * static helpers such as canBuyNow take that mode number as input, so callers compute the mode
 * first and pass it in. cloneProduct copies most fields from one instance into another by
 * reference, and the static interval cache is shared by every instance.
 */
package com.velrono.android.basicarc.model.bean;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.base.general.support.algorithm.InsertAlgorithm;
import com.velrono.android.basicarc.manager.SubscribeManager;
import com.velrono.android.basicarc.ui.adapter.TbFootprintAdapter;
import com.velrono.android.basicarc.util.VelronoUtils;
import com.velrono.android.module.superfan.msf.SFMixedType;
import com.velrono.android.module.superfan.ui.view.entity.SFSearchResultItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Besides the list and search interfaces, the class is Serializable with a fixed serialVersionUID.
 * Every non-transient field type, including nested beans and list elements, must be serializable
 * for writing an instance to succeed.
 */
public class SuperfanProductBean implements InsertAlgorithm.ITargetData, TbFootprintAdapter.TbFootPrintRule, SFMixedType, SFSearchResultItemEntity, java.io.Serializable {

    private static final long serialVersionUID = -1685666364618356384L;

    // 标志位掩码
    public static final int FLAGS_MASK_BUY_MORE = 0x01;
    /**
     * Each mask is a separate bit of flags, so several can be set together. For example, flags
     * 0x03 carries both buy-more and full-cut, and getProductIntrinsicMode then picks full-cut.
     */
    public static final int FLAGS_MASK_FULL_CUT = 0x02;
    public static final int FLAGS_MASK_INSTANT_FAN = 0x04;
    public static final int FLAGS_MASK_FENSI_GOU = 0x08;


    /**
     * The MODE_* values are what getSalesMode and getProductIntrinsicMode return and what the
     * static mode helpers accept. They are plain ints, so a new mode must be added to each switch
     * or comparison that should accept it.
     */
    public static final int MODE_ON_SALE = 1; //在售模式
    public static final int MODE_REMIND_ME = 2; //提醒我
    public static final int MODE_CANCEL_REMINDING = 3;
    public static final int MODE_COMMING_SOON = 4;
    public static final int MODE_SOLD_OUT = 5;
    public static final int MODE_PARTIAL = 6;
    public static final int MODE_QCODE_VALID = 7;
    public static final int MODE_QCODE_USED = 8;
    public static final int MODE_BUY_MORE = 9;
    public static final int MODE_END_OFF = 10;
    public static final int MODE_FULL_CUT = 11;
    /**
     * Filled lazily by getCommingSoonInterval. It is static, so all instances share it, and zero
     * means it has not been loaded yet.
     */
    private static long COMMING_SOON_INTERVAL;
    private String id;
    private String name;
    private String subname;
    private String originalPrice;
    private String price;//现价
    private String actualPrice;
    private String velrono;
    private String status;
    private String discount;
    private String fcInfo;
    /**
     * A bit set read through the FLAGS_MASK_* constants by hasBuyMoreRules, isFullCut and
     * isInstantFan.
     */
    private int flags;
    private List<Integer> attributeIds;
    private ImageBean recImg;
    private ImageBean velronoImg;
    private Advertisement advertisement;
    private String couponInfo;
    private String realPrice;
    private int isNotSf;
    private String saleInfo;

    /**
     * Only the value 1 is checked. getSalesMode returns MODE_PARTIAL for it before looking at
     * status or time.
     */
    private int partial;

    /**
     * tags and buymoreRules start as empty lists, but the setters store whatever list they are
     * given, including null, so readers can't assume non-null after a setter call.
     */
    private List<SuperfanBrandDetailActivityPosition> tags = new ArrayList<>();
    private List<BuyMoreRule> buymoreRules = new ArrayList<>();

    /**
     * Written and read only through the InsertAlgorithm.ITargetData overrides, and cloneProduct
     * does not copy it.
     */
    private int posInList;


    public String getSubname() {
        return subname;
    }

    public void setSubname(String subname) {
        this.subname = subname;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public String getFcInfo() {
        return fcInfo;
    }

    public void setFcInfo(String fcInfo) {
        this.fcInfo = fcInfo;
    }


    public List<SuperfanBrandDetailActivityPosition> getTags() {
        return tags;
    }

    public void setTags(List<SuperfanBrandDetailActivityPosition> tags) {
        this.tags = tags;
    }

    public List<BuyMoreRule> getBuymoreRules() {
        return buymoreRules;
    }

    public void setBuymoreRules(List<BuyMoreRule> buymoreRules) {
        this.buymoreRules = buymoreRules;
    }

    private String popTip;
    private String prePopTip;
    private int shopId;
    private int actionType;
    private String saleNum;
    /**
     * The start time of timeInfo is the sale start used by getSalesMode and the upper bound of the
     * pick-up-code window in isQcodeExist.
     */
    private TimeInfoBean timeInfo;
    private TimeInfoBean ssorTime;

    /**
     * Gives the pick-up-code window [start, end) checked in isQcodeExist. While it is null, both
     * pick-up-code modes are impossible.
     */
    private TimeInfoBean nodeTime;

    private SuperfanShopInfo shop;

    private Map<String, SuperfanShareBean> shareList;

    private List<SuperfanImageBean> mainImgs = new ArrayList<SuperfanImageBean>();
    /**
     * When this list is empty, getSquareImageList returns mainImgs instead.
     */
    private List<SuperfanImageBean> squareImageList = new ArrayList<SuperfanImageBean>();

    private ImageBean featureImg1;
    private ImageBean featureImg2;

    /**
     * action and preAction begin as fresh objects rather than null, but setAction and setPreAction
     * can replace them with null.
     */
    private SuperfanActionBean action = new SuperfanActionBean();
    private SuperfanActionBean preAction = new SuperfanActionBean();

    private boolean isDetailUnfold;

    /**
     * Created on demand by setBrandId or setBrandName. While it is null, getBrandId gives 0 and
     * getBrandName gives null.
     */
    private Brand brand;

    private SuperfanQcodeStateBean qCodeBean;
    /**
     * Defaults of 1 and 0 make the last two checks in isQcodeValid pass until other values are
     * set.
     */
    private int qcodeIsable = 1;
    private int qcodeIsempty = 0;
    private long soldOutTime;
    private int isLimited;// 是否限量


    private String favorableRate;

    private int groupId;

    private int expired;
    private int cid;
    // 特惠
    private OneDollarBuyBean oneDollarBuyBean;
    private int saleOutRate;

    private SuperSubGroupInfo subGroupInfo;
    private ProductStyle productStyle;

    private List<SuperfanBrandDetailActivityPosition> activities;
    private String inventoryStatus;

    private String template;
    private String fcPrice;

    public int getIsNotSf() {
        return isNotSf;
    }

    public String getSaleInfo() {
        return saleInfo;
    }

    private SuperfanActionBean limitAction;

    public String getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }

    private String payPrice;

    public SuperfanActionBean getLimitAction() {
        return limitAction;
    }

    public void setLimitAction(SuperfanActionBean limitAction) {
        this.limitAction = limitAction;
    }

    /**
     * Fills the bean with fixed sample values: the buy-more flag, two buy-more rules, ten
     * attribute tags, one activity tag and a full-cut text. It appends to tags and buymoreRules
     * instead of replacing them, so each further call adds the same entries again.
     */
    private void setTestData() {
        subname = "高圆圆等明星都在用";
        flags = FLAGS_MASK_BUY_MORE;


        BuyMoreRule buyMoreRule1 = new BuyMoreRule("一件", "151.62");
        BuyMoreRule buyMoreRule2 = new BuyMoreRule("两件", "23.32");

        buymoreRules.add(buyMoreRule1);
        buymoreRules.add(buyMoreRule2);

        tags.addAll(getTestAttrTags(10));

        activities = getTestActivityTags(1);

        fcInfo = "满2000减10000";
    }

    /**
     * Builds count tags, each holding its own MainImage with identical values. The string sizes
     * and the float fields wf and hf are set separately, so neither is derived from the other.
     */
    private List<SuperfanBrandDetailActivityPosition> getTestAttrTags(int count) {
        List<SuperfanBrandDetailActivityPosition> tagList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            SuperfanBrandDetailActivityPosition bean = new SuperfanBrandDetailActivityPosition();


            SuperfanBrandDetailActivityPosition.MainImage mainImage = new SuperfanBrandDetailActivityPosition.MainImage();
            mainImage.setUrl("http://images.example/app/images/2016/04/571f316fcb26c.png");
            mainImage.setW("240");
            mainImage.setH("228");
            mainImage.wf = 240.0F;
            mainImage.hf = 338.0F;


            bean.setImage(mainImage);
            tagList.add(bean);
        }
        return tagList;
    }

    /**
     * Works like getTestAttrTags, but each tag gets a one-element image list through setMainImgs
     * instead of setImage.
     */
    private List<SuperfanBrandDetailActivityPosition> getTestActivityTags(int count) {
        List<SuperfanBrandDetailActivityPosition> mainImgTagList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            SuperfanBrandDetailActivityPosition bean = new SuperfanBrandDetailActivityPosition();

            SuperfanBrandDetailActivityPosition.MainImage mainImage = new SuperfanBrandDetailActivityPosition.MainImage();
            mainImage.setUrl("http://203.0.113.49/attr20160418.png");
            mainImage.setW("84");
            mainImage.setH("44");
            mainImage.wf = 84.0F;
            mainImage.hf = 44.0F;


            List<SuperfanBrandDetailActivityPosition.MainImage> mainImages = new ArrayList<>();
            mainImages.add(mainImage);
            bean.setMainImgs(mainImages);
            mainImgTagList.add(bean);
        }


        return mainImgTagList;
    }

    /**
     * A single-bit test. With flags 0x05, 0x05 & 0x01 is 0x01, so this returns true while
     * isFullCut returns false.
     */
    public boolean hasBuyMoreRules() {
        return (flags & FLAGS_MASK_BUY_MORE) == FLAGS_MASK_BUY_MORE;
    }

    public boolean isFullCut() {
        return (flags & FLAGS_MASK_FULL_CUT) == FLAGS_MASK_FULL_CUT;
    }

    public boolean isInstantFan() {
        return (flags & FLAGS_MASK_INSTANT_FAN) == FLAGS_MASK_INSTANT_FAN;
    }

    public List<SuperfanImageBean> getImageList() {
        return mainImgs;
    }

    public void setImageList(List<SuperfanImageBean> imageList) {
        this.mainImgs = imageList;
    }


    public long getSoldOutTime() {
        return soldOutTime;
    }

    public void setSoldOutTime(long soldOutTime) {
        this.soldOutTime = soldOutTime;
    }

    public int getIsLimited() {
        return isLimited;
    }

    public void setIsLimited(int isLimited) {
        this.isLimited = isLimited;
    }

    /**
     * Returns the mainImgs list object itself when the square list is empty. squareImageList must
     * be non-null here because size() is called on it.
     */
    public List<SuperfanImageBean> getSquareImageList() {
        if (squareImageList.size() == 0) {
            return mainImgs;
        }
        return squareImageList;
    }

    public void setSquareImageList(List<SuperfanImageBean> squareImageList) {
        this.squareImageList = squareImageList;
    }

    public SuperfanActionBean getAction() {
        return action;
    }

    public void setAction(SuperfanActionBean action) {
        this.action = action;
    }

    public SuperfanActionBean getPreAction() {
        return preAction;
    }

    public void setPreAction(SuperfanActionBean preAction) {
        this.preAction = preAction;
    }

    public ImageBean getFeatureImg1() {
        return featureImg1;
    }

    public void setFeatureImg1(ImageBean featureImg1) {
        this.featureImg1 = featureImg1;
    }

    public ImageBean getFeatureImg2() {
        return featureImg2;
    }

    public void setFeatureImg2(ImageBean featureImg2) {
        this.featureImg2 = featureImg2;
    }

    public String getProductId() {
        return id;
    }

    public void setProductId(String id) {
        this.id = id;
    }

    public String getProductName() {
        return name;
    }

    public void setProductName(String name) {
        this.name = name;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getProductPrice() {
        return price;
    }

    public void setProductPrice(String price) {
        this.price = price;
    }

    public String getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(String actualPrice) {
        this.actualPrice = actualPrice;
    }

    public String getProductVelrono() {
        return velrono;
    }

    public void setProductVelrono(String velrono) {
        this.velrono = velrono;
    }

    public String getProductStatus() {
        return status;
    }

    public void setProductStatus(String status) {
        this.status = status;
    }

    public String getProductDiscount() {
        return discount;
    }

    public void setProductDiscount(String discount) {
        this.discount = discount;
    }

    public String getProductPopTip() {
        return popTip;
    }

    public TimeInfoBean getTimeInfo() {
        return timeInfo;
    }

    public void setTimeInfo(TimeInfoBean timeInfo) {
        this.timeInfo = timeInfo;
    }

    public TimeInfoBean getSsorTime() {
        return ssorTime;
    }

    public void setSsorTime(TimeInfoBean ssorTime) {
        this.ssorTime = ssorTime;
    }

    public void setProductPopTip(String popTip) {
        this.popTip = popTip;
    }

    public String getProductPrePopTip() {
        return prePopTip;
    }

    public void setProductPrePopTip(String prePopTip) {
        this.prePopTip = prePopTip;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }


    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }


    public String getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(String saleNum) {
        this.saleNum = saleNum;
    }


    public SuperfanShopInfo getShop() {
        return shop;
    }

    public void setShop(SuperfanShopInfo shop) {
        this.shop = shop;
    }

    public boolean isDetailUnfold() {
        return isDetailUnfold;
    }

    public void setDetailUnfold(boolean detailUnfold) {
        isDetailUnfold = detailUnfold;
    }

    public int getBrandId() {
        if (brand != null) {
            return brand.getId();
        }
        return 0;
    }

    /**
     * Creating the Brand here means a later getBrandName returns that Brand's name, which stays
     * null until setBrandName is called.
     */
    public void setBrandId(int id) {
        if (brand == null) {
            brand = new Brand();
        }
        brand.setId(id);
    }

    public String getBrandName() {
        if (brand != null) {
            return brand.getName();
        }

        return null;
    }

    public void setBrandName(String name) {
        if (brand == null) {
            brand = new Brand();
        }
        brand.setName(name);
    }

    public SuperfanQcodeStateBean getqCodeBean() {
        return qCodeBean;
    }

    public void setqCodeBean(SuperfanQcodeStateBean qCodeBean) {
        this.qCodeBean = qCodeBean;
    }

    /**
     * Two beans match when shopId and brand id are equal. id and name are compared only when this
     * object's own value is non-null, so a bean with a null id equals one with any id, given
     * matching shop and brand. Brand id 0 covers both a missing Brand and a Brand whose id is 0.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof SuperfanProductBean)) {
            return false;
        }
        SuperfanProductBean stock = (SuperfanProductBean) obj;
        if (shopId != stock.getShopId()) {
            return false;
        }
        if (getBrandId() != stock.getBrandId()) {
            return false;
        }
        if (id != null && !id.equals(stock.getProductId())) {
            return false;
        }
        if (name != null && !name.equals(stock.getProductName())) {
            return false;
        }
        return true;
    }

    /**
     * Uses only shop id and brand id, because equals skips id and name when they are null.
     */
    @Override
    public int hashCode() {
        return 31 * shopId + getBrandId();
    }

    public int getQcodeIsable() {
        return qcodeIsable;
    }

    public void setQcodeIsable(int qcodeIsable) {
        this.qcodeIsable = qcodeIsable;
    }

    public int getQcodeIsempty() {
        return qcodeIsempty;
    }

    public void setQcodeIsempty(int qcodeIsempty) {
        this.qcodeIsempty = qcodeIsempty;
    }

    public Map<String, SuperfanShareBean> getShareList() {
        return shareList;
    }

    public void setShareList(Map<String, SuperfanShareBean> shareList) {
        this.shareList = shareList;
    }

    public String getFavorableRate() {
        return favorableRate;
    }

    public void setFavorableRate(String favorableRate) {
        this.favorableRate = favorableRate;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getPartial() {
        return partial;
    }

    public void setPartial(int partial) {
        this.partial = partial;
    }

    public int getExpired() {
        return expired;
    }

    public void setExpired(int expired) {
        this.expired = expired;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public OneDollarBuyBean getOneDollarBuyBean() {
        return oneDollarBuyBean;
    }

    public void setOneDollarBuyBean(OneDollarBuyBean oneDollarBuyBean) {
        this.oneDollarBuyBean = oneDollarBuyBean;
    }

    public int getSaleOutRate() {
        return saleOutRate;
    }

    public void setSaleOutRate(int saleOutRate) {
        this.saleOutRate = saleOutRate;
    }

    public List<Integer> getAttributeIds() {
        return attributeIds;
    }

    public void setAttributeIds(List<Integer> attributeIds) {
        this.attributeIds = attributeIds;
    }

    public SuperSubGroupInfo getSubGroupInfo() {
        return subGroupInfo;
    }

    public void setSubGroupInfo(SuperSubGroupInfo subGroupInfo) {
        this.subGroupInfo = subGroupInfo;
    }

    public ProductStyle getProductStyle() {
        return productStyle;
    }

    public void setProductStyle(ProductStyle productStyle) {
        this.productStyle = productStyle;
    }


    public List<SuperfanBrandDetailActivityPosition> getActivities() {
        return activities;
    }

    public void setActivities(List<SuperfanBrandDetailActivityPosition> activities) {
        this.activities = activities;
    }


    public String getInventoryStatus() {
        return inventoryStatus;
    }

    public void setInventoryStatus(String inventoryStatus) {
        this.inventoryStatus = inventoryStatus;
    }

    public TimeInfoBean getNodeTime() {
        return nodeTime;
    }

    public void setNodeTime(TimeInfoBean nodeTime) {
        this.nodeTime = nodeTime;
    }

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public String getFcPrice() {
        return fcPrice;
    }

    public void setFcPrice(String fcPrice) {
        this.fcPrice = fcPrice;
    }

    /**
     * Copies fields from srcBean into desBean through getters and setters. Lists, maps and nested
     * beans are shared by reference, so a later change to one shows in the other. A null argument
     * makes it a no-op. Fields not copied, such as payPrice, limitAction, isNotSf, saleInfo,
     * fcPrice and posInList, keep desBean's values.
     */
    public static void cloneProduct(SuperfanProductBean desBean, SuperfanProductBean srcBean) {
        if (desBean == null || srcBean == null) {
            return;
        }


        desBean.setAction(srcBean.getAction());
        desBean.setActionType(srcBean.getActionType());
        // A source without a Brand reports id 0 and name null. desBean still gets a Brand object
        // from these setters, holding id 0 and name null.
        desBean.setBrandId(srcBean.getBrandId());
        desBean.setBrandName(srcBean.getBrandName());
        desBean.setCid(srcBean.getCid());
        desBean.setDetailUnfold(srcBean.isDetailUnfold());
        desBean.setExpired(srcBean.getExpired());
        desBean.setFavorableRate(srcBean.getFavorableRate());
        desBean.setGroupId(srcBean.getGroupId());
        desBean.setImageList(srcBean.getImageList());
        // Because getSquareImageList falls back to the main images, an empty source square list
        // leaves desBean's square list and main list as the same list object.
        desBean.setSquareImageList(srcBean.getSquareImageList());
        desBean.setNodeTime(srcBean.getNodeTime());

        desBean.setOneDollarBuyBean(srcBean.getOneDollarBuyBean());
        desBean.setOriginalPrice(srcBean.getOriginalPrice());
        desBean.setPartial(srcBean.getPartial());
        desBean.setPreAction(srcBean.getPreAction());
        desBean.setFeatureImg1(srcBean.getFeatureImg1());
        desBean.setFeatureImg2(srcBean.getFeatureImg2());
        desBean.setProductDiscount(srcBean.getProductDiscount());
        desBean.setProductVelrono(srcBean.getProductVelrono());
        desBean.setProductId(srcBean.getProductId());
        desBean.setProductName(srcBean.getProductName());
        desBean.setProductPopTip(srcBean.getProductPopTip());
        desBean.setProductPrePopTip(srcBean.getProductPrePopTip());
        desBean.setProductPrice(srcBean.getProductPrice());
        desBean.setActualPrice(srcBean.getActualPrice());
        desBean.setProductStatus(srcBean.getProductStatus());
        desBean.setTimeInfo(srcBean.getTimeInfo());
        desBean.setSsorTime(srcBean.getSsorTime());
        desBean.setInventoryStatus(srcBean.getInventoryStatus());
        desBean.setqCodeBean(srcBean.getqCodeBean());
        desBean.setQcodeIsable(srcBean.getQcodeIsable());
        desBean.setQcodeIsempty(srcBean.getQcodeIsempty());
        desBean.setSaleNum(srcBean.getSaleNum());

        desBean.setShareList(srcBean.getShareList());
        desBean.setShop(srcBean.getShop());
        desBean.setShopId(srcBean.getShopId());
        desBean.setSaleOutRate(srcBean.getSaleOutRate());
        desBean.setAttributeIds(srcBean.getAttributeIds());
        desBean.setSaleOutRate(srcBean.getSaleOutRate());

        desBean.setSoldOutTime(srcBean.getSoldOutTime());
        desBean.setIsLimited(srcBean.getIsLimited());

        desBean.setProductStyle(srcBean.getProductStyle());

        //详情内容数据
        desBean.setActivities(srcBean.getActivities());
        desBean.setSubname(srcBean.getSubname());
        // Copying flags together with tags and buymoreRules keeps hasBuyMoreRules and isFullCut in
        // step with the copied detail data.
        desBean.setFlags(srcBean.getFlags());
        desBean.setTags(srcBean.getTags());
        desBean.setBuymoreRules(srcBean.getBuymoreRules());

        desBean.setTemplate(srcBean.getTemplate());

        desBean.setFcInfo(srcBean.getFcInfo());


        desBean.setRecImg(srcBean.getRecImg());

        desBean.setVelronoImg(srcBean.getVelronoImg());

        desBean.setCouponseInfo(srcBean.getCouponseInfo());

        desBean.setAdvertisement(srcBean.getAdvertisement());

        desBean.setRealPrice(srcBean.getRealPrice());

    }

    /**
     * Returns true only when the product is inside its pick-up-code window, the code's stats is 1,
     * qcodeIsable is 1 and qcodeIsempty is not 1. isQcodeExist runs first and returns false for a
     * null qCodeBean, so getStats is only reached on a non-null bean.
     */
    public boolean isQcodeValid() {
        if (!isQcodeExist()) {//是否提货码商品和开抢时间
            return false;
        }
        if (qCodeBean.getStats() != 1) {//判断提货码状态是否处于领取状态
            return false;
        }
        if (qcodeIsable != 1) {//单品是否处于可售状态
            return false;
        }
        if (qcodeIsempty == 1) {//单品是否还有库存
            return false;
        }
        return true;
    }

    /**
     * Uses the same window check as isQcodeValid but needs stats 3. The sellable and stock fields
     * are not consulted.
     */
    public boolean isQcodeUsed() {
        if (!isQcodeExist()) {//是否提货码商品和开抢时间
            return false;
        }
        if (qCodeBean.getStats() != 3) {//判断提货码是否已经使用
            return false;
        }
        return true;
    }

    /**
     * For example, with nodeTime 1000–2000 and timeInfo start 1800, the result at now 1500 is
     * true. At now 1800 it is false because the sale has started, even though the node window is
     * still open.
     */
    private boolean isQcodeExist() {
        if (qCodeBean == null || nodeTime == null)//是否提货码商品和开抢时间
            return false;
        // The current time in seconds is compared directly with the TimeInfoBean start and end
        // values, so those are expected in seconds too.
        long now = VelronoUtils.getCurrentTimeSeconds();
        long start = 0, end = 0;
        long absoluteEndTime = 0;

        // With timeInfo null the bound stays 0, so the final condition fails for any positive
        // current time and the method returns false.
        if (timeInfo != null) {
            absoluteEndTime = timeInfo.getStartTime();
        }

        start = nodeTime.getStartTime();
        end = nodeTime.getEndTime();

        if (now >= start && now < end && now < absoluteEndTime) { //在领取时间段内且尚未开售
            return true;
        }
        return false;
    }

    /**
     * Checks run in a fixed order and the first match wins: partial, then the sold-out or
     * taken-down status, then whether the sale start has passed, then the pick-up-code states,
     * then the coming-soon interval, then the subscription lookup.
     */
    public int getSalesMode() {
        if (getPartial() == 1) {
            return MODE_PARTIAL;
        }
        // A null or non-numeric status throws NumberFormatException inside parseInt and leaves -1.
        // That matches neither 2 nor 4, so the time checks decide.
        int productStatus = -1;
        try {
            productStatus = Integer.parseInt(getProductStatus());
        } catch (NumberFormatException ignored) {
        }

        if (productStatus == 2) {//售罄
            return MODE_SOLD_OUT;
        } else if (productStatus == 4) {//下架
            return MODE_END_OFF;
        }

        long sTime = 0;

        // With timeInfo null, sTime stays 0, which is below any positive current time, so the
        // product counts as on sale.
        if (null != getTimeInfo()) {
            sTime = getTimeInfo().getStartTime();
        }

        long current = VelronoUtils.getCurrentTimeSeconds();

        // The comparison is strictly less than. When sTime equals current, the product goes
        // through the pre-sale branch, where current + interval >= sTime gives MODE_COMMING_SOON
        // unless a pick-up-code mode applies.
        if (sTime < current) {//开售时间已过，在售商品
            return getProductIntrinsicMode();
        } else {
            if (isQcodeValid()) {
                return MODE_QCODE_VALID;
            } else if (isQcodeUsed()) {
                return MODE_QCODE_USED;
            }
            // With the default interval of 1800, current 1000 and sTime 2500 give 2800 >= 2500, so
            // the mode is coming soon. An sTime of 3000 falls through to the reminder lookup.
            if ((current + getCommingSoonInterval()) >= sTime) {//临近开售，展示即将开售
                return MODE_COMMING_SOON;
            } else if (SubscribeManager.VelronoSubscribe.queryProduct(this)) {//已设置提醒则为取消提醒模式，否则为提醒我模式
                return MODE_CANCEL_REMINDING;
            } else {
                return MODE_REMIND_ME;
            }
        }
    }

    /**
     * Full-cut is checked before buy-more, so a bean with both bits set reports MODE_FULL_CUT.
     * With neither bit set it reports MODE_ON_SALE.
     */
    public int getProductIntrinsicMode() {
        if (isFullCut()) {
            return MODE_FULL_CUT;
        } else if (hasBuyMoreRules()) {
            return MODE_BUY_MORE;
        }
        return MODE_ON_SALE;
    }


    /**
     * Loads once. The first call sets 1800 and replaces it with the configured alarm_disappear
     * value when that is positive. The result is then non-zero, so later calls return the cached
     * value and ignore config changes. The value is in seconds because it is added to the current
     * time in seconds.
     */
    private long getCommingSoonInterval() {
        if (COMMING_SOON_INTERVAL == 0) {
            COMMING_SOON_INTERVAL = 1800;
            // configResource and each object in this getter chain must be non-null on the first
            // call, or this line throws.
            if (VelronoApplication.configResource.getGeneral().getConfigSuper().getAlarm_disappear() > 0) {
                COMMING_SOON_INTERVAL = VelronoApplication.configResource.getGeneral().getConfigSuper().getAlarm_disappear();
            }
        }
        return COMMING_SOON_INTERVAL;
    }


    /**
     * An item counts as target data only when it carries no OneDollarBuyBean.
     */
    @Override
    public boolean isTargetData() {
        return oneDollarBuyBean == null;
    }


    @Override
    public int getPosInList() {
        return posInList;
    }

    @Override
    public void setPosInList(int index) {
        posInList = index;
    }

    public ImageBean getRecImg() {
        return recImg;
    }

    public ImageBean getVelronoImg() {
        return velronoImg;
    }

    public void setRecImg(ImageBean recImg) {
        this.recImg = recImg;
    }

    public void setVelronoImg(ImageBean velronoImg) {
        this.velronoImg = velronoImg;
    }

    public Advertisement getAdvertisement() {
        return advertisement;
    }

    public void setAdvertisement(Advertisement advertisement) {
        this.advertisement = advertisement;
    }

    public String getCouponseInfo() {
        return couponInfo;
    }

    public void setCouponseInfo(String couponseInfo) {
        this.couponInfo = couponseInfo;
    }

    public String getRealPrice() {
        return realPrice;
    }

    public void setRealPrice(String realPrice) {
        this.realPrice = realPrice;
    }

    public void setIsNotSf(int isNotSf) {
        this.isNotSf = isNotSf;
    }

    public void setSaleInfo(String saleInfo) {
        this.saleInfo = saleInfo;
    }

    // 是否表示提醒结果
    public static boolean isNeedToShowReminHint(int salesMode) {
        switch (salesMode) {
            case MODE_CANCEL_REMINDING:
            case MODE_REMIND_ME:
            case MODE_COMMING_SOON:
            case MODE_QCODE_USED:
            case MODE_QCODE_VALID:
                return true;
            default:
                break;
        }
        return false;
    }

    /**
     * Returns true for exactly the three modes getProductIntrinsicMode can return. getSalesMode
     * yields these only once the sale start has passed and the product is not partial, sold out or
     * taken down.
     */
    public static boolean hasSalesProcess(int salesMode) {
        return salesMode == MODE_ON_SALE ||
                salesMode == MODE_BUY_MORE ||
                salesMode == MODE_FULL_CUT;
    }

    /**
     * Accepts the same three modes as hasSalesProcess plus MODE_QCODE_USED. getSalesMode reports
     * that mode only before the sale start time.
     */
    public static boolean canBuyNow(int salesMode) {
        switch (salesMode) {
            case MODE_ON_SALE:
            case MODE_BUY_MORE:
            case MODE_FULL_CUT:
            case MODE_QCODE_USED:
                return true;
        }
        return false;
    }

    /**
     * Fixed type numbers for the adapter and mixed-list interfaces; every instance reports the
     * same values.
     */
    @Override
    public int getItemType() {
        return 10;
    }

    @Override
    public int getSFMixedType(){
        return 4;
    }

    /**
     * A minimal id and name holder created lazily by setBrandId and setBrandName. It implements
     * Serializable so the outer bean can be serialized together with it.
     */
    public static class Brand implements Serializable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
