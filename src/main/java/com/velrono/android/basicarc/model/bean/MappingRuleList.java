package com.velrono.android.basicarc.model.bean;

import android.text.TextUtils;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.basicarc.util.streamparser.StreamParserUtil;
import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The ifanli mapping rules by name: {"rules":[{"name",...}]}, {"rules":{name:{...}}}, {name:{...}} or a bare array;
 * "open" (0 or 1) switches the mapping off or on.
 */
public class MappingRuleList implements Serializable {

    private static final long serialVersionUID = 1L;

    private Map<String, MappingRule> rules;

    private int open;

    public Map<String, MappingRule> getRules() {
        return rules;
    }

    public void setRules(Map<String, MappingRule> rules) {
        this.rules = rules;
    }

    public int getOpen() {
        return open;
    }

    public static MappingRuleList streamParse(String data) {
        MappingRuleList list = new MappingRuleList();
        list.rules = new LinkedHashMap<>();
        if (TextUtils.isEmpty(data)) {
            return list;
        }
        try {
            JsonParser jp = StreamParserUtil.getJsonFactory().createParser(data);
            JsonToken token = jp.nextToken();
            if (token == JsonToken.START_ARRAY) {
                readRuleArray(jp, list.rules);
            } else if (token == JsonToken.START_OBJECT) {
                while (jp.nextToken() == JsonToken.FIELD_NAME) {
                    String field = jp.getCurrentName();
                    JsonToken value = jp.nextToken();
                    if (("rules".equals(field) || "list".equals(field)) && value == JsonToken.START_ARRAY) {
                        readRuleArray(jp, list.rules);
                    } else if (("rules".equals(field) || "list".equals(field)) && value == JsonToken.START_OBJECT) {
                        while (jp.nextToken() == JsonToken.FIELD_NAME) {
                            String name = jp.getCurrentName();
                            jp.nextToken();
                            MappingRule rule = readRule(jp);
                            rule.setName(name);
                            list.rules.put(name, rule);
                        }
                    } else if ("open".equals(field) && value.isNumeric()) {
                        list.open = jp.getValueAsInt();
                    } else if (value == JsonToken.START_OBJECT) {
                        MappingRule rule = readRule(jp);
                        rule.setName(field);
                        list.rules.put(field, rule);
                    } else {
                        jp.skipChildren();
                    }
                }
            }
            jp.close();
        } catch (Exception e) {
            VelronoLog.e("MappingRuleList", "parse failed: " + e);
        }
        return list;
    }

    private static void readRuleArray(JsonParser jp, Map<String, MappingRule> rules) throws Exception {
        while (jp.nextToken() == JsonToken.START_OBJECT) {
            MappingRule rule = readRule(jp);
            if (!TextUtils.isEmpty(rule.getName())) {
                rules.put(rule.getName(), rule);
            }
        }
    }

    /** Reads one rule object; the parser stands on its START_OBJECT. */
    private static MappingRule readRule(JsonParser jp) throws Exception {
        MappingRule rule = new MappingRule();
        while (jp.nextToken() == JsonToken.FIELD_NAME) {
            String field = jp.getCurrentName();
            jp.nextToken();
            if ("name".equals(field)) {
                rule.setName(jp.getValueAsString());
            } else if ("h5tonregular".equals(field)) {
                rule.setH5tonregular(jp.getValueAsString());
            } else if ("h5tonfromat".equals(field)) {
                rule.setH5tonfromat(jp.getValueAsString());
            } else if ("nativetoh5regular".equals(field)) {
                rule.setNativetoh5regular(jp.getValueAsString());
            } else if ("nativetoh5fromat".equals(field)) {
                rule.setNativetoh5fromat(jp.getValueAsString());
            } else if ("strategy".equals(field)) {
                rule.setStrategy(jp.getValueAsInt());
            } else {
                jp.skipChildren();
            }
        }
        return rule;
    }
}
