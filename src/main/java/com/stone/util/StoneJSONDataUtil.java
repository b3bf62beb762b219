/*
 * Converts between org.json trees and plain Java Maps and Lists, gives typed lookups into those
 * collections, and computes MD5 hex digests. The shallow converters copy only top-level values and
 * leave nested JSONObject or JSONArray values as they are. The ALL variants recurse through
 * getJSONObject2MapALL and getJSONArray2ListObjectALL, which call each other, so every nested
 * object becomes a HashMap and every nested array an ArrayList. getMap2JSONObjectALL and
 * getList2JSONArrayALL walk the other way, back to org.json. Converters report failure by
 * returning null after printing the stack trace, while the lookup helpers log through debugTool
 * only when DEBUG is set.
 */
package com.stone.util;

import android.text.TextUtils;

import com.debugTools.debugTool;

import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoneJSONDataUtil {
    /**
     * Public and mutable; it only gates the warnings in the lookup helpers, since conversion
     * failures print and log without checking it.
     */
    public static boolean DEBUG = false;
    /**
     * Passed as the tag to every debugTool call in the class.
     */
    private static final String TAG = "NetCoreUtil";

    /**
     * JSON字符串转Map<String, Object>
     *
     * @param strJson JSON字符串
     * @return 返回Map<String, Object>
     */
    public static Map<String, Object> getJsonString2Map(String strJson) {
        // Null input returns null without logging; only a parse failure reaches the error log
        // below.
        if (strJson == null) {
            return null;
        }
        try {
            Map<String, Object> map = new HashMap<String, Object>();
            // Throws JSONException when the text is malformed or is not a JSON object (an array
            // string fails here), which sends control to the catch and a null result.
            JSONObject jsonObj = new JSONObject(strJson);
            Iterator<String> keyIter = jsonObj.keys();
            while (keyIter.hasNext()) {
                String key = keyIter.next();
                // Values keep their org.json types, so {"a":{"b":1}} yields a map whose "a" entry
                // is still a JSONObject, and a JSON null stays as JSONObject.NULL.
                Object value = jsonObj.get(key);
                map.put(key, value);
            }
            return map;
        } catch (JSONException e) {
            e.printStackTrace();
            debugTool.e(TAG, "JsonString2Map is Error! strJson = " + strJson);
        }
        // Reached only after a JSONException, with the offending input text written to the log.
        return null;
    }

    /**
     * JSONObject 转 Map<String, Object>
     */
    public static Map<String, Object> getJSONObject2Map(JSONObject jsonObject) {

        // Shallow copy: nested objects and arrays stay as org.json values, unlike
        // getJSONObject2MapALL.
        Map<String, Object> mapReturn = null;

        if (jsonObject == null) {
            return null;
        }
        try {
            mapReturn = new HashMap<String, Object>();
            Iterator<String> keyIter = jsonObject.keys();
            while (keyIter.hasNext()) {
                String key = keyIter.next();
                Object value = jsonObject.get(key);
                mapReturn.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A failure discards the whole map instead of returning the entries copied so far.
            mapReturn = null;

        }
        return mapReturn;
    }

    /**
     * Each array element becomes one map, and a non-object element becomes an empty map so list
     * positions still match array indices; for example [{"a":1}, 5] gives [{a=1}, {}].
     */
    public static List<Map<String, Object>> getJSONArray2ListMap(
            JSONArray jsonArray) {
        // Stays null until the input is known to be non-null, so both null input and any caught
        // exception return null.
        List<Map<String, Object>> listReturn = null;
        if (jsonArray == null) {
            return null;
        }
        try {
            int jsonArrayLength = jsonArray.length();
            listReturn = new ArrayList<Map<String, Object>>();
            for (int i = 0; i < jsonArrayLength; i++) {
                Object itemValue = jsonArray.get(i);
                if (itemValue instanceof JSONObject)
                    listReturn
                            .add(getJSONObject2Map((JSONObject) itemValue));
                else
                    listReturn.add(new HashMap<String, Object>());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception drops the whole list, not only the element that failed.
            listReturn = null;
        }
        return listReturn;

    }

    /**
     * JSON数组字符串转List<Map<String, Object>>，非JSONObject的元素以空Map代替
     */
    public static List<Map<String, Object>> getJsonString2ListMap(String strJson) {
        // Same element rule as getJSONArray2ListMap, but it parses the text first and logs the
        // input when parsing fails.
        if (strJson == null) {
            return null;
        }
        try {
            List<Map<String, Object>> listReturn = new ArrayList<Map<String, Object>>();

            // The text must be a JSON array; object text throws JSONException here.
            JSONArray JsonArray = new JSONArray(strJson);
            int len = JsonArray.length();
            for (int i = 0; i < len; i++) {
                Object itemValue = JsonArray.get(i);
                if (itemValue instanceof JSONObject)
                    listReturn
                            .add(getJSONObject2Map((JSONObject) itemValue));
                else
                    listReturn.add(new HashMap<String, Object>());

            }
            return listReturn;
        } catch (JSONException e) {
            e.printStackTrace();
            debugTool.e(TAG, "JsonString2ListMap is Error! strJson = " + strJson);
        }
        return null;
    }

    /**
     * Recursive form of getJsonString2Map; it catches every Exception and only prints the stack
     * trace, without the debugTool log that the shallow version writes.
     */
    public static Map<String, Object> getJsonString2MapALL(String strJson) {

        Map<String, Object> mapReturn = null;

        if (strJson == null) {
            return null;
        }
        try {
            mapReturn = new HashMap<String, Object>();
            JSONObject jsonObj = new JSONObject(strJson);
            Iterator<String> keyIter = jsonObj.keys();
            while (keyIter.hasNext()) {
                String key = keyIter.next();
                Object value = jsonObj.get(key);
                // Traces as follows: {"a":[1,{"b":2}]} gives "a" mapped to an ArrayList holding 1
                // and a HashMap {b=2}; a nested branch that fails to convert is stored as null
                // while its siblings are kept.
                if (value instanceof JSONObject)
                    mapReturn.put(key, getJSONObject2MapALL((JSONObject) value));
                else if (value instanceof JSONArray)
                    mapReturn.put(key, getJSONArray2ListObjectALL((JSONArray) value));
                else
                    mapReturn.put(key, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mapReturn = null;
        }
        return mapReturn;
    }


    /**
     * JSON数组字符串递归转List<Map<String, Object>>
     */
    public static List<Map<String, Object>> getJsonString2ListMapALL(String strJson) {
        // Top-level objects are converted recursively, but any other top-level element, including
        // a nested array or a number, becomes an empty map so indices are preserved.
        if (strJson == null) {
            return null;
        }
        try {
            List<Map<String, Object>> listReturn = new ArrayList<Map<String, Object>>();

            JSONArray JsonArray = new JSONArray(strJson);
            int len = JsonArray.length();
            for (int i = 0; i < len; i++) {
                Object itemValue = JsonArray.get(i);
                if (itemValue instanceof JSONObject)
                    listReturn
                            .add(getJSONObject2MapALL((JSONObject) itemValue));
                else
                    listReturn.add(new HashMap<String, Object>());

            }

            return listReturn;
        } catch (JSONException e) {
            e.printStackTrace();
            debugTool.e(TAG, "JsonString2ListMapALL is Error! strJson = " + strJson);
        }
        return null;
    }

    /**
     * 递归JSON字符串转List<object>
     */
    public static List<Object> getJsonString2ListObjectALL(String strJson) {

        List<Object> listReturn = null;

        if (strJson == null) {
            return null;
        }
        try {
            listReturn = new ArrayList<Object>();
            JSONArray jsonArray = new JSONArray(strJson);
            int jsonArrayLength = jsonArray.length();
            for (int i = 0; i < jsonArrayLength; i++) {
                Object itemValue = jsonArray.get(i);
                if (itemValue instanceof JSONObject)
                    listReturn.add(getJSONObject2MapALL((JSONObject) itemValue));
                else if (itemValue instanceof JSONArray)
                    listReturn.add(getJSONArray2ListObjectALL((JSONArray) itemValue));
                else
                    listReturn.add(itemValue);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // The partly filled list is replaced by null so callers never see a truncated result.
            listReturn = null;
            debugTool.e(TAG, "JsonString2ListObject is Error! strJson = " + strJson);
        }

        return listReturn;

    }

    /**
     * 递归JSONObject转Map<String, Object>
     */
    public static Map<String, Object> getJSONObject2MapALL(JSONObject jsonObject) {

        Map<String, Object> mapReturn = null;

        if (jsonObject == null) {
            return null;
        }
        try {
            mapReturn = new HashMap<String, Object>();
            Iterator<String> keyIter = jsonObject.keys();
            while (keyIter.hasNext()) {
                String key = keyIter.next();
                Object value = jsonObject.get(key);
                // Nested calls catch their own exceptions and return null, so a failed branch
                // becomes a null value under its key instead of failing the whole map.
                if (value instanceof JSONObject)
                    mapReturn.put(key, getJSONObject2MapALL((JSONObject) value));
                else if (value instanceof JSONArray)
                    mapReturn.put(key, getJSONArray2ListObjectALL((JSONArray) value));
                else
                    mapReturn.put(key, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mapReturn = null;

        }
        return mapReturn;
    }

    /**
     * 递归JSONArray转List<Object>
     */
    public static List<Object> getJSONArray2ListObjectALL(
            JSONArray jsonArray) {
        List<Object> listReturn = null;
        if (jsonArray == null) {
            return null;
        }
        try {
            int jsonArrayLength = jsonArray.length();
            listReturn = new ArrayList<Object>();
            for (int i = 0; i < jsonArrayLength; i++) {
                // The element read can throw JSONException; it is wrapped so the single outer
                // catch handles it, and one bad element drops the entire list.
                try {
                    Object itemValue = jsonArray.get(i);
                    if (itemValue instanceof JSONObject)
                        listReturn.add(getJSONObject2MapALL((JSONObject) itemValue));
                    else if (itemValue instanceof JSONArray)
                        listReturn.add(getJSONArray2ListObjectALL((JSONArray) itemValue));
                    else
                        listReturn.add(itemValue);
                } catch (JSONException e) {
                    throw new Exception(e);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            listReturn = null;
        }
        return listReturn;

    }

    /**
     * 递归Map<String, Object>转JSONObject
     */
    public static JSONObject getMap2JSONObjectALL(Map<String, Object> MapSource) {
        // Reverses the ALL conversion: List values become JSONArray, Map values become JSONObject,
        // and anything else is put unchanged.
        JSONObject jsonObject = null;
        if (MapSource == null) {
            return null;
        }
        try {
            jsonObject = new JSONObject();

            for (Map.Entry<String, ?> _entry : MapSource.entrySet()) {
                Object _value = _entry.getValue();
                // Lists are checked before Maps, and the nested Map cast is unchecked, so its keys
                // are assumed to be Strings without being verified.
                if (_value instanceof java.util.List)
                    jsonObject.put(_entry.getKey(), getList2JSONArrayALL(
                            (List<?>) _value));
                else if (_value instanceof java.util.Map)
                    jsonObject.put(_entry.getKey(), getMap2JSONObjectALL((Map<String, Object>) _value));
                else
                    jsonObject.put(_entry.getKey(), _value);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including one raised inside a nested conversion, makes the whole
            // result null.
            jsonObject = null;
        }
        return jsonObject;
    }

    /**
     * 递归List<?>转JSONArray
     */
    public static JSONArray getList2JSONArrayALL(
            List<?> listSource) {
        JSONArray jsonArray = null;
        if (listSource == null) {
            return null;
        }
        try {
            jsonArray = new JSONArray();
            for (Object _item : listSource) {
                // Mirrors getMap2JSONObjectALL for sequences; order is kept because elements are
                // appended in iteration order.
                if (_item instanceof java.util.Map)
                    jsonArray.put(getMap2JSONObjectALL((Map<String, Object>) _item));
                else if (_item instanceof java.util.List)
                    jsonArray.put(getList2JSONArrayALL((List<?>) _item));
                else
                    jsonArray.put(_item);
            }
        } catch (Exception e) {
            e.printStackTrace();
            jsonArray = null;
        }
        return jsonArray;
    }


    /**
     * 从Map<String, Object>中取出key对应的value
     * value 应该是 Map<String, Object>
     */
    public static Map<String, Object> getMapFromMapKey(Map<String, Object> map, String key) {
        Map<String, Object> dest = null;

        // TextUtils.isEmpty is true for both null and "", so an empty key is rejected like a null
        // one.
        if (map == null || TextUtils.isEmpty(key)) {
            if (DEBUG) {
                debugTool.w(TAG, "map or key should not be null");
            }
            return dest;
        }

        // Checking containsKey first lets an absent key and a key mapped to null log different
        // warnings; a null value falls through to the cast warning below.
        if (!map.containsKey(key)) {
            if (DEBUG) {
                debugTool.w(TAG, "map does't contain key:" + key);
            }
            return dest;
        }

        Object obj = map.get(key);
        // A value that is present but not a Map gives null, so callers cannot distinguish a wrong
        // type from a missing key by the result.
        if (obj instanceof Map) {
            dest = (Map<String, Object>) obj;
        } else {
            if (DEBUG) {
                debugTool.w(TAG, String.format("can't cast from %s to Map<String, Object>", obj == null ? null : obj.getClass()));
            }
        }
        return dest;
    }

    /**
     * 从Map<String, Object>中取出key对应的value
     * value 应该是 List<Object>
     */
    public static List<Object> getListFromMapKey(Map<String, Object> map, String key) {
        List<Object> dest = null;

        if (map == null || TextUtils.isEmpty(key)) {
            if (DEBUG) {
                debugTool.w(TAG, "map or key should not be null");
            }
            return dest;
        }

        if (!map.containsKey(key)) {
            if (DEBUG) {
                debugTool.w(TAG, "map does't contain key:" + key);
            }
            return dest;
        }

        Object obj = map.get(key);
        // Any List implementation is accepted, and element types are not checked.
        if (obj instanceof List) {
            dest = (List<Object>) obj;
        } else {
            if (DEBUG) {
                debugTool.w(TAG, String.format("can't cast from %s to List<Object>", obj == null ? null : obj.getClass()));
            }
        }
        return dest;
    }

    /**
     * 从Map<String, Object>中取出key对应的value
     * value 应该是List<Map<String, Object>>类型
     */
    public static List<Map<String, Object>> getListMapFromMapKey(Map<String, Object> map, String key) {
        // The cast only verifies that the value is a List, because generics are erased; a non-Map
        // element surfaces later as ClassCastException in the caller's code.
        List<Map<String, Object>> dest = null;
        Object obj = null;
        if (map == null || TextUtils.isEmpty(key)) {
            if (DEBUG) {
                debugTool.w(TAG, "map or key should not be null");
            }
            return dest;
        }

        if (!map.containsKey(key)) {
            if (DEBUG) {
                debugTool.w(TAG, "map does't contain key:" + key);
            }
        } else {
            obj = map.get(key);
            try {
                // A null value casts without error and is returned as null; only a non-List value
                // reaches the catch.
                dest = (List<Map<String, Object>>) obj;
            } catch (Exception e) {

                if (DEBUG) {
                    // Here obj is non-null, because a null value never throws from the cast above.
                    debugTool.w(TAG, String.format("can't cast from %s to List<Map<String, Object>>", obj.getClass()));
                }
            }
        }
        return dest;
    }

    /**
     * 从List<Object>中取出下标为index的对象
     * 该对象应该是Map<String, Object>类型
     */
    public static Map<String, Object> getMapFromListPostion(List<Object> list, int index) {
        Map<String, Object> dest = null;

        // Out-of-range indices return null instead of throwing IndexOutOfBoundsException; valid
        // indices run from 0 to size() - 1.
        if (list == null || index < 0 || index >= list.size()) {
            if (DEBUG) {
                debugTool.w(TAG, "List<Object> should not be null");
            }
            return dest;
        }

        Object obj = list.get(index);
        // A Map element is returned as the same instance, so changes to it show in the list.
        if (obj instanceof Map) {
            dest = (Map<String, Object>) obj;
        } else {
            if (DEBUG) {
                debugTool.w(TAG, String.format("can't cast from %s to Map<String, Object>", obj.getClass()));
            }
        }
        return dest;
    }

    /**
     * Object 转换为 Map<String, Object>
     */
    public static Map<String, Object> getMapFromObject(Object obj) {
        Map<String, Object> dest = null;

        // Null returns null; a non-Map object also returns null, with a warning only in DEBUG
        // mode.
        if (obj == null) {
            if (DEBUG) {
                debugTool.w(TAG, "Object should not be null");
            }
            return dest;
        }

        if (obj instanceof Map) {
            dest = (Map<String, Object>) obj;
        } else {
            if (DEBUG) {
                debugTool.w(TAG, String.format("can't cast from %s to Map<String, Object>", obj.getClass()));
            }
        }
        return dest;
    }

    /**
     * 根据索引值取List里是List的数据
     *
     * @param list     ：传递个List
     * @param position ： 位置
     * @return 返回List
     */
    public static List<Object> getListFromListPosition(List<Object> list, int position) {
        List<Object> dest = null;

        // Same bounds rule as getMapFromListPostion: position must lie between 0 and size() - 1.
        if (list == null || position < 0 || position >= list.size()) {
            if (DEBUG) {
                debugTool.w(TAG, "list or position error");
            }
            return dest;
        }

        Object obj = list.get(position);
        // A List element is returned as the same instance, with its element types unchecked.
        if (obj instanceof List) {
            dest = (List<Object>) obj;
        } else {
            if (DEBUG) {
                debugTool.w(TAG, String.format("can't cast from %s to List<Object>", obj.getClass()));
            }
        }
        return dest;
    }

    /**
     * 从Map<String, Object>中取出key对应的value的字符串形式
     */
    public static String getStringFromMapKey(Map<String, Object> map, String key) {
        String sReturn = null;
        // Returns null when the map is null, the key is absent or its value is null. Otherwise the
        // value's toString() is returned, so numbers and nested structures come back in their
        // string form.
        if (map != null && map.containsKey(key) && map.get(key) != null)
            sReturn = map.get(key).toString();
        return sReturn;
    }

    /**
     * 获取输入流的MD5码，读取完毕后关闭输入流
     */
    public static String getMD5(InputStream inputStream) throws Exception {
        // The stream is read in 1024-byte chunks, so memory use stays fixed whatever the stream
        // length.
        int numRead = 0;
        byte[] buffer = new byte[1024];//防止内存溢出创建的buffer
        MessageDigest md5 = MessageDigest.getInstance("MD5");//实例MD5算法,制定数字摘要

        try {
            // The loop ends when read returns -1 at end of stream, and also on a zero-length read.
            while ((numRead = inputStream.read(buffer)) > 0) {
                md5.update(buffer, 0, numRead);//按照使用算法加密摘要
            }
        } finally {
            // The caller's stream is closed here after the read, also when reading throws, so it
            // cannot be reused afterwards.
            inputStream.close();
        }
        // An MD5 digest is 16 bytes, so the result is always 32 lowercase hex characters.
        return toHex(md5.digest()); //将加密后的数据转换成16进制
    }

    public static String getMD5(String str) throws Exception {
        MessageDigest md5 = MessageDigest.getInstance("MD5");//实例MD5算法,制定数字摘要
        // getBytes() uses the platform default charset, so the same text can hash differently
        // where that charset differs.
        md5.update(str.getBytes());//按照使用算法加密摘要
        return toHex(md5.digest()); //将加密后的数据转换成16进制
    }

    /**
     * Formats each byte as two lowercase hex digits, high nibble first.
     */
    private static String toHex(byte[] b) {
        char[] hexChar = {'0', '1', '2', '3', '4',
                '5', '6', '7', '8', '9',
                'a', 'b', 'c', 'd', 'e', 'f'};
        // Sized at two characters per byte, so the builder never has to grow.
        StringBuilder builder = new StringBuilder(b.length * 2);
        for (int i = 0; i < b.length; i++) {
            //将高位转成数字
            builder.append(hexChar[(b[i] & 0xf0) >>> 4]); //转成正整数处理
            //将低位转成数字
            builder.append(hexChar[b[i] & 0x0f]);
        }
        return builder.toString();
    }

}
