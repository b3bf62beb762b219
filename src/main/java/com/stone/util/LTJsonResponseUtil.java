/*
 * Parses a JSON string into LTJsonResponseResult using fastjson.
 */
package com.stone.util;

import com.alibaba.fastjson.JSON;

public class LTJsonResponseUtil {

    public static LTJsonResponseResult parse(String json) {
        return JSON.parseObject(json, LTJsonResponseResult.class);
    }
}
