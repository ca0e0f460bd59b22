// Stand-in for J2V8's com.eclipsesource.v8.utils.V8ObjectUtils (the V8 engine is replaced by Mozilla Rhino).
package com.eclipsesource.v8.utils;

import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Function;
import com.eclipsesource.v8.V8Object;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class V8ObjectUtils {

    /** The array as Java values: nested arrays become lists, objects maps, and functions are left out. */
    public static List<? super Object> toList(V8Array array) {
        if (array == null) {
            return null;
        }
        List<? super Object> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(toJava(array.get(i)));
        }
        return list;
    }

    public static Map<String, ? super Object> toMap(V8Object object) {
        if (object == null) {
            return null;
        }
        Map<String, ? super Object> map = new HashMap<>();
        for (String key : object.getKeys()) {
            map.put(key, toJava(object.get(key)));
        }
        return map;
    }

    private static Object toJava(Object value) {
        if (value instanceof V8Array) {
            return toList((V8Array) value);
        }
        if (value instanceof V8Function) {
            return null;
        }
        if (value instanceof V8Object) {
            return toMap((V8Object) value);
        }
        return value;
    }
}
