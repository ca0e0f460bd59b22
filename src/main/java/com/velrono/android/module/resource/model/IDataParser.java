package com.velrono.android.module.resource.model;

import java.util.Map;

/**
 * A consumer of the business resources: it names the keys it reads and is handed their values
 * (JSON texts).
 */
public interface IDataParser {

    String[] getConcernedKey();

    void handleConcernedValue(Map<String, String> values);
}
