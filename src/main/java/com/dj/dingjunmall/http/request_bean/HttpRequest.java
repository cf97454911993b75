/*
 * Wraps a request bean and turns its fields into a string map of request parameters by reflection,
 * with annotations choosing the key, JSON encoding or exclusion; the static getAccessTokenMap
 * separately builds the token and member id pair.
 */
package com.dj.dingjunmall.http.request_bean;

import com.dj.dingjunmall.annotation.RequestParametersIgnore;
import com.dj.dingjunmall.annotation.RequestParametersJson;
import com.dj.dingjunmall.annotation.RequestParametersKey;
import com.dj.dingjunmall.util.SharedPreferencesUtil;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class HttpRequest<T> {
    private T t;

    public HttpRequest(T t) {
        this.t = t;
    }

    public T getT() {
        return t;
    }

    public void setT(T t) {
        this.t = t;
    }

    /**
     * Reads SharedPreferencesUtil on every call, so the map holds whatever is stored at that
     * moment and does not depend on t.
     */
    public static Map<String, String> getAccessTokenMap() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtil.getAccessToken());
        map.put("memberId", SharedPreferencesUtil.getUserId());
        return map;
    }

    public HashMap<String, String> getRequestParameters() {
        HashMap<String, String> map = new HashMap<>();
        if (t != null) {
            // Only fields declared on the bean's own class are read, not inherited ones.
            Field[] fields = t.getClass().getDeclaredFields();
            for (int i = 0; i < fields.length; i++) {
                try {
                    fields[i].setAccessible(true);
                    RequestParametersIgnore ignore = fields[i].getAnnotation(RequestParametersIgnore.class);
                    // Skips a field that is marked ignored with value true, or whose value is
                    // null; for a DoCancelRequestBean with cancelRemark "x" and id null, the map
                    // is just cancelRemark to "x".
                    if ((ignore == null || ignore.value() == false) && fields[i].get(t) != null) {
                        RequestParametersJson requestParametersJson = fields[i].getAnnotation(RequestParametersJson.class);
                        // If a field has both annotations, the JSON annotation wins; otherwise the
                        // key annotation renames the field, and the field name is the default key.
                        if (requestParametersJson != null) {
                            map.put(requestParametersJson.value(), new Gson().toJson(fields[i].get(t)));
                        } else {
                            RequestParametersKey requestParametersKey = fields[i].getAnnotation(RequestParametersKey.class);
                            if (requestParametersKey != null) {
                                map.put(requestParametersKey.value(), fields[i].get(t).toString());
                            } else {
                                map.put(fields[i].getName(), fields[i].get(t).toString());
                            }
                        }
                    }
                } catch (Exception e) {
                    // A failure on one field is printed and that field is left out, while the rest
                    // are still processed.
                    e.printStackTrace();
                }
            }
        }
        return map;
    }

}
