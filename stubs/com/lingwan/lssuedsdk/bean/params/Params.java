package com.lingwan.lssuedsdk.bean.params;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the channel SDK stand-in: the params beans keep each value set on them by its field
 * name, so that what the game handed over can be read back; a field never set is absent.
 */
public abstract class Params {
    private final Map<String, Object> values = new LinkedHashMap<>();

    protected void put(String field, Object value) {
        values.put(field, value);
    }

    public Map<String, Object> values() {
        return values;
    }
}
