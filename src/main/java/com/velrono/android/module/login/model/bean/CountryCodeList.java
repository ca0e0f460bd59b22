/*
 * Parses the mobile_infos array of a JSON reply into CountryCode entries, each holding a region's
 * code, name, phone prefix and regex string.
 */
package com.velrono.android.module.login.model.bean;

import com.velrono.android.basicarc.model.bean.JsonDataObject;
import com.velrono.android.basicarc.network.http.HttpException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CountryCodeList extends JsonDataObject {
    public static final String CACHE_KEY = "country_region_cache";
    private List<CountryCode> countryCodes;

    public CountryCodeList(String jsonString) throws HttpException {
        super(jsonString);
    }

    @Override
    public JsonDataObject initFromJsonObject(JSONObject jsonObject) throws HttpException {
        // With a null object this returns null and countryCodes stays null.
        if(jsonObject == null) {
            return null;
        }

        countryCodes = parseCountryCodes(jsonObject.optJSONArray("mobile_infos"));
        return this;
    }
    /**
     * Returns null, not an empty list, when the array is absent or has zero elements. Otherwise it
     * skips non-object entries, so an array holding only non-objects gives an empty list.
     * optString turns missing keys into empty strings.
     */
    private List<CountryCode> parseCountryCodes(JSONArray jsonArray) throws HttpException {
        List<CountryCode> car = new ArrayList<>();
        if (jsonArray != null) {
            final int size = jsonArray.length();
            if (size == 0)
                return null;
            for (int i = 0; i < size; i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                if (jsonObject == null)
                    continue;
                CountryCode countryCode = new CountryCode();
                countryCode.code = jsonObject.optString("code");
                countryCode.name = jsonObject.optString("name");
                countryCode.prefix = jsonObject.optString("prefix");
                countryCode.regex = jsonObject.optString("regex");
                car.add(countryCode);
            }
            return car;
        }
        return null;
    }

    /**
     * May return null; check before iterating.
     */
    public List<CountryCode> getCountryCodes(){
        return countryCodes;
    }

    public static class CountryCode {
        public String prefix;
        public String name;
        public String code;
        public String regex;
    }
}
