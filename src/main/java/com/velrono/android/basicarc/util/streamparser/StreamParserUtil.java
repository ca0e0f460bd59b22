package com.velrono.android.basicarc.util.streamparser;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.io.StringWriter;

/**
 * Helpers for the jackson streaming parsers that the beans use.
 */
public class StreamParserUtil {
    private static final JsonFactory sJsonFactory = new JsonFactory();

    public static JsonFactory getJsonFactory() {
        return sJsonFactory;
    }

    /**
     * Skips the value of a field that the caller doesn't read (the parser stands on that value).
     */
    public static void skipNewNameField(JsonParser jp) throws IOException {
        JsonToken token = jp.getCurrentToken();
        if (token == JsonToken.FIELD_NAME) {
            jp.nextToken();
        }
        jp.skipChildren();
    }

    /**
     * Returns the value the parser stands on as text: an object or array as its JSON, a scalar as its text.
     * The parser is left on the value's last token.
     */
    public static String getValueAsString(JsonParser jp, String content) throws IOException {
        JsonToken token = jp.getCurrentToken();
        if (token == JsonToken.FIELD_NAME) {
            token = jp.nextToken();
        }
        if (token == null || token == JsonToken.VALUE_NULL) {
            return null;
        }
        if (token == JsonToken.START_OBJECT || token == JsonToken.START_ARRAY) {
            StringWriter writer = new StringWriter();
            JsonGenerator generator = sJsonFactory.createGenerator(writer);
            generator.copyCurrentStructure(jp);
            generator.flush();
            return writer.toString();
        }
        return jp.getText();
    }
}
