package com.velrono.android.module.superfan.model.datacenter;

import android.util.Base64;

import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.MapEntry;
import com.google.protobuf.Message;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * Writes a protobuf message as the JSON object the same answer has in its JSON form (field json
 * names, nested messages as objects, repeated fields as arrays, maps as objects, enums by name),
 * so the processors read both forms into their beans the same way.
 */
public final class PbJsonConverter {

    private PbJsonConverter() {
    }

    public static String toJson(Message message) {
        try {
            return toJsonObject(message).toString();
        } catch (JSONException e) {
            return null;
        }
    }

    public static JSONObject toJsonObject(Message message) throws JSONException {
        JSONObject json = new JSONObject();
        if (message == null) {
            return json;
        }
        for (Map.Entry<Descriptors.FieldDescriptor, Object> entry : message.getAllFields().entrySet()) {
            Descriptors.FieldDescriptor field = entry.getKey();
            Object value = entry.getValue();
            if (field.isMapField()) {
                JSONObject map = new JSONObject();
                for (Object item : (List<?>) value) {
                    if (item instanceof MapEntry) {
                        MapEntry<?, ?> mapEntry = (MapEntry<?, ?>) item;
                        map.put(String.valueOf(mapEntry.getKey()), toJsonValue(null, mapEntry.getValue()));
                    } else if (item instanceof Message) {
                        Message m = (Message) item;
                        Descriptors.Descriptor d = m.getDescriptorForType();
                        map.put(String.valueOf(m.getField(d.findFieldByName("key"))),
                                toJsonValue(d.findFieldByName("value"), m.getField(d.findFieldByName("value"))));
                    }
                }
                json.put(field.getJsonName(), map);
            } else if (field.isRepeated()) {
                JSONArray array = new JSONArray();
                for (Object item : (List<?>) value) {
                    array.put(toJsonValue(field, item));
                }
                json.put(field.getJsonName(), array);
            } else {
                json.put(field.getJsonName(), toJsonValue(field, value));
            }
        }
        return json;
    }

    private static Object toJsonValue(Descriptors.FieldDescriptor field, Object value) throws JSONException {
        if (value instanceof Message) {
            return toJsonObject((Message) value);
        } else if (value instanceof Descriptors.EnumValueDescriptor) {
            return ((Descriptors.EnumValueDescriptor) value).getName();
        } else if (value instanceof ByteString) {
            return Base64.encodeToString(((ByteString) value).toByteArray(), Base64.NO_WRAP);
        }
        return value;
    }
}
