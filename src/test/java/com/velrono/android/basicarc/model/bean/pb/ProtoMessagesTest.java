package com.velrono.android.basicarc.model.bean.pb;

import static org.junit.Assert.assertEquals;

import com.velrono.android.module.nine.model.bean.pb.NineProductBFVO;
import com.velrono.android.module.superfan.model.bean.pb.BrandBFVO;
import com.velrono.android.module.superfan.model.bean.pb.BrandMixedBFVO;
import com.velrono.android.module.superfan.model.bean.pb.BrandTodayNewGroupBFVO;
import com.velrono.android.module.superfan.model.bean.pb.CouponBFVO;
import com.velrono.android.module.superfan.model.bean.pb.LimitedAreaAdBFVO;
import com.velrono.android.module.superfan.model.bean.pb.LimitedAreaBFVO;
import com.velrono.android.module.superfan.model.bean.pb.MixedResDataBFVO;
import com.velrono.android.module.superfan.model.bean.pb.MixedResDetailDataBFVO;
import com.velrono.android.module.superfan.model.bean.pb.Product9k9BFVO;
import com.velrono.android.module.superfan.model.bean.pb.ProductBFVO;
import com.velrono.android.module.superfan.model.bean.pb.SearchResultBFVO;

import org.junit.Test;

/** A message of each outer proto file survives a write and a parse, its field values equal. */
public class ProtoMessagesTest {

    private static ProductStyleBFVO style() {
        return ProductStyleBFVO.newBuilder().setVelronoTip("tip").setTemplate("t1")
                .setPriceStyle(TextStyleBFVO.getDefaultInstance())
                .addShareStyle(ShareElementBFVO.getDefaultInstance()).build();
    }

    @Test
    public void activityMessagesRoundTrip() throws Exception {
        ActivityDetailBFVO detail = ActivityDetailBFVO.newBuilder().setId(7).setTitle("title").setSubTitle("sub")
                .setMainImg(ImageBFVO.getDefaultInstance()).addMainImgs(ImageBFVO.getDefaultInstance())
                .addMainImgs(ImageBFVO.getDefaultInstance()).setCellHeight(120)
                .setTagStyle(TagStyleBFVO.newBuilder().setColor("#ff0000").setAlign(2)).build();
        ActivityDetailBFVO back = ActivityDetailBFVO.parseFrom(detail.toByteArray());
        assertEquals(detail, back);
        assertEquals("title", back.getTitle());
        assertEquals(2, back.getMainImgsCount());
        assertEquals("#ff0000", back.getTagStyle().getColor());
        assertEquals(120, back.getCellHeight());

        ProductStyleBFVO style = ProductStyleBFVO.parseFrom(style().toByteArray());
        assertEquals("tip", style.getVelronoTip());
        assertEquals(1, style.getShareStyleCount());
    }

    @Test
    public void superfanMessagesRoundTrip() throws Exception {
        CouponBFVO coupon = CouponBFVO.newBuilder().setCondition("99").setValue("10")
                .setImg(ImageBFVO.getDefaultInstance()).build();
        assertEquals(coupon, CouponBFVO.parseFrom(coupon.toByteArray()));
        assertEquals("10", CouponBFVO.parseFrom(coupon.toByteArray()).getValue());

        MixedResDataBFVO mixed = MixedResDataBFVO.newBuilder().addLayout("brand").addLayout("product")
                .addBrandList(BrandMixedBFVO.newBuilder().setName("b").addList(BrandBFVO.getDefaultInstance())
                        .setProductStyle(style()))
                .build();
        MixedResDataBFVO mixedBack = MixedResDataBFVO.parseFrom(mixed.toByteArray());
        assertEquals(mixed, mixedBack);
        assertEquals("product", mixedBack.getLayout(1));
        assertEquals("tip", mixedBack.getBrandList(0).getProductStyle().getVelronoTip());

        MixedResDetailDataBFVO detail = MixedResDetailDataBFVO.newBuilder()
                .addProductList(ProductBFVO.getDefaultInstance()).addProductList(ProductBFVO.getDefaultInstance()).build();
        assertEquals(2, MixedResDetailDataBFVO.parseFrom(detail.toByteArray()).getProductListCount());

        SearchResultBFVO search = SearchResultBFVO.newBuilder().setTotalCount(42L)
                .addProducts(ProductBFVO.getDefaultInstance()).setProductStyle(style()).build();
        SearchResultBFVO searchBack = SearchResultBFVO.parseFrom(search.toByteArray());
        assertEquals(search, searchBack);
        assertEquals(42L, searchBack.getTotalCount());

        BrandTodayNewGroupBFVO today = BrandTodayNewGroupBFVO.newBuilder().setTitle("today").setTotalCount(3L)
                .setTplStyle(2).build();
        BrandTodayNewGroupBFVO todayBack = BrandTodayNewGroupBFVO.parseFrom(today.toByteArray());
        assertEquals(today, todayBack);
        assertEquals("today", todayBack.getTitle());

        LimitedAreaAdBFVO limited = LimitedAreaAdBFVO.newBuilder().setSelectedGroupId(5)
                .addLimitedGroups(LimitedAreaBFVO.getDefaultInstance()).putAreaText("10:00", "on sale")
                .setTNodeTime(TimeBFVO.getDefaultInstance()).build();
        LimitedAreaAdBFVO limitedBack = LimitedAreaAdBFVO.parseFrom(limited.toByteArray());
        assertEquals(limited, limitedBack);
        assertEquals("on sale", limitedBack.getAreaTextMap().get("10:00"));
        assertEquals(5, limitedBack.getSelectedGroupId());
    }

    @Test
    public void nineMessageRoundTrip() throws Exception {
        NineProductBFVO nine = NineProductBFVO.newBuilder().setTotalCount(9L).setTodayNewTip("new")
                .addProducts(Product9k9BFVO.getDefaultInstance()).setProductStyle(style()).build();
        NineProductBFVO back = NineProductBFVO.parseFrom(nine.toByteArray());
        assertEquals(nine, back);
        assertEquals("new", back.getTodayNewTip());
        assertEquals(1, back.getProductsCount());
    }
}
