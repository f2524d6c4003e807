package com.melmeria.shoppingguide.network;

import android.content.Context;

import com.melmeria.shoppingguide.util.log.LoginUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds a request's query parameters.
 */
public class ParamUtil {

    /**
     * Every parameter value passes through here before it goes into a request.
     */
    public static Object wrap(String value) {
        return value == null ? "" : value;
    }

    /**
     * The request's parameters, with the kept login token added when the user is logged in.
     */
    public static Map<String, String> build(Map<String, Object> params, Context context) {
        Map<String, String> query = new HashMap<>();
        if (LoginUtil.isLogin(context)) {
            query.put("token", LoginUtil.getToken(context));
        }
        for (Map.Entry<String, Object> param : params.entrySet()) {
            query.put(param.getKey(), String.valueOf(param.getValue()));
        }
        return query;
    }

    /**
     * The parameters of one route: r, then the names and values given in pairs.
     */
    public static Map<String, String> route(Context context, String route, String... pairs) {
        Map<String, Object> params = new HashMap<>();
        params.put("r", wrap(route));
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            params.put(pairs[i], wrap(pairs[i + 1]));
        }
        return build(params, context);
    }
}
