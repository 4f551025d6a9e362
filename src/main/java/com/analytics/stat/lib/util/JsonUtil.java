package com.analytics.stat.lib.util;

import com.alibaba.fastjson.JSON;

/**
 * JSON 序列化工具
 */
public class JsonUtil {

    public static String toJson(Object object) {
        return JSON.toJSONString(object);
    }
}
