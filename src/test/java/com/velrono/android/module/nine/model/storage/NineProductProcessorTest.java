package com.velrono.android.module.nine.model.storage;

import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.http.ResponseWrapper;
import com.velrono.android.module.nine.model.bean.NineDotNineProductsBean;
import com.velrono.android.module.nine.model.bean.pb.NineProductBFVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/** The 9.9 product answer reads the same into its bean whether it comes as JSON or as protobuf. */
@RunWith(RobolectricTestRunner.class)
public class NineProductProcessorTest {

    private final NineProductProcessor mProcessor = new NineProductProcessor(RuntimeEnvironment.getApplication());

    @Test
    public void jsonAndProtobufFormsAndTheErrorAnswer() throws Exception {
        NineDotNineProductsBean json = mProcessor.parseAsJson(response("{\"status\":1,\"info\":\"\",\"data\":"
                + "{\"products\":[{\"id\":1004,\"title\":\"T恤\",\"price\":\"29.90\"}],"
                + "\"productStyle\":{\"priceStyle\":{\"currencySign\":\"¥\"}},\"totalCount\":41}}"), null);
        assertEquals(1, json.itemBeanList.size());
        assertEquals("T恤", json.itemBeanList.get(0).title);
        assertEquals("¥", json.itemStyle.priceStyle.currencySign);
        assertEquals(41, json.getTotalCnt());

        ResponseWrapper pb = new ResponseWrapper();
        pb.setContentBytes(NineProductBFVO.newBuilder().setTotalCount(41).build().toByteArray());
        assertEquals(41, mProcessor.parseAsPb(pb, null).getTotalCnt());

        try {
            mProcessor.parseAsJson(response("{\"status\":0,\"info\":\"busy\",\"data\":\"\"}"), null);
            fail("an error answer reads as data");
        } catch (HttpException e) {
            assertEquals("busy", e.getMessage());
        }
    }

    private static ResponseWrapper response(String body) {
        ResponseWrapper response = new ResponseWrapper();
        response.setContentBytes(body.getBytes(StandardCharsets.UTF_8));
        return response;
    }
}
