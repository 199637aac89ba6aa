/*
 * Stores each value's text in insertion order and joins the pairs into a query, with values
 * URL-encoded as UTF-8 and keys written as they are.
 */
package com.startapp.android.publish.common.util;

import com.startapp.android.publish.common.CommonException;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the parameters as text, in the order they were put.
 */
public final class DefaultParameterMap implements ParameterMap {

    /**
     * Putting a key again replaces its value but keeps its first position.
     */
    private final Map<String, String> values = new LinkedHashMap<>();

    @Override
    public void put(String key, Object value, boolean required) throws CommonException {
        if (value != null) {
            values.put(key, value.toString());
        } else if (required) {
            throw new CommonException("Required parameter " + key + " is missing");
        }
    }

    @Override
    public String toQuery() {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            // For example placement INAPP_SPLASH, then profileId "a b", gives
            // "placement=INAPP_SPLASH&profileId=a+b".
            query.append(query.length() == 0 ? "" : "&").append(entry.getKey()).append('=')
                    .append(URLEncoder.encode(entry.getValue(), StandardCharsets.UTF_8));
        }
        return query.toString();
    }
}
