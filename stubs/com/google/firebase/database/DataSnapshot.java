// Stand-in for the Firebase Realtime Database client: one child of a node, with its key and value.
package com.google.firebase.database;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class DataSnapshot {

    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    /** A String, Long, Double or Boolean for a leaf, a Map in key order for a nested node. */
    public Object getValue() {
        return value;
    }

    static Object toValue(Object json) {
        if (json instanceof JSONObject) {
            Map<String, Object> children = new TreeMap<>();
            JSONObject node = (JSONObject) json;
            for (Iterator<String> keys = node.keys(); keys.hasNext(); ) {
                String childKey = keys.next();
                children.put(childKey, toValue(node.opt(childKey)));
            }
            return children;
        }
        if (json instanceof Integer) {
            return ((Integer) json).longValue();
        }
        return json;
    }
}
