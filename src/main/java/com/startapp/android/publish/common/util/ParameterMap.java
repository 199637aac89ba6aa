package com.startapp.android.publish.common.util;

import com.startapp.android.publish.common.CommonException;

/**
 * The parameters of an ad request.
 */
public interface ParameterMap {

    /**
     * A required key with no value throws; an optional one with no value is left out.
     */
    void put(String key, Object value, boolean required) throws CommonException;

    /**
     * @return the query that the ad request sends
     */
    String toQuery();
}
