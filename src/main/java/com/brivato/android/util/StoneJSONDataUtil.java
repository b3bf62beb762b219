/*
 * Converts between org.json trees and plain Java maps and lists, offers typed lookups on the
 * converted results, and computes MD5 hashes of streams and strings. The shallow converters copy a
 * single level and leave nested JSONObject and JSONArray values unchanged. The ALL converters
 * recurse, so objects become HashMaps and arrays become ArrayLists at every depth, and a reverse
 * pair turns Maps and Lists back into JSONObject and JSONArray. Every converter returns null for
 * null input, and also returns null when parsing or conversion throws, printing the stack trace
 * instead of rethrowing. The lookup helpers share the DEBUG flag, which only decides whether their
 * warnings are logged.
 */
package com.brivato.android.util;

import android.text.TextUtils;
import android.util.Log;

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
	 * Gates the warnings of the lookup helpers below; parse failures in the string converters are
	 * logged with Log.e whatever this flag holds.
	 */
	public static boolean DEBUG = false;
	private final static String TAG = "NetCoreUtil";
	
	/**
	 * Parses a JSON object string into a HashMap one level deep: nested objects and arrays stay as
	 * JSONObject and JSONArray values, and JSON null stays as JSONObject.NULL. Malformed text, or
	 * text that is not an object such as "[1]", makes the JSONObject constructor throw, and the
	 * method then logs the input and returns null.
	 */
	public static Map<String, Object> getJsonString2Map(String strJson) {
		Map<String,Object>result = null;
		if(strJson==null)
			return null;
		try{
			result = new HashMap<String,Object>();
			JSONObject jsonObject = new JSONObject(strJson);
			Iterator<String> iterator = jsonObject.keys();
			while(iterator.hasNext()) {
				String strKey = iterator.next();
			    Object object = jsonObject.get(strKey);
			    result.put(strKey, object);
			}
		}
		catch(JSONException e){
			e.printStackTrace();
			Log.e(TAG, "JsonString2Map is Error! strJson = "+strJson);
			result=null;
		}
		
		return result;
	}

	/**
	 * 将JSON数组字符串转换为List，非JSONObject的元素以空Map代替
	 * @param strJson
	 * @return
	 */
	public static List<Map<String, Object>> getJsonString2ListMap(String strJson) {
		// Each array element that is a JSONObject becomes a shallow map through getJSONObject2Map,
		// and any other element becomes an empty map, so on success the result has the same length
		// as the array. For "[{"a":1},2]" the result is [{a=1}, {}].
		List<Map<String, Object>>result = null;
		if(strJson==null)
			return null;
		try{
			result = new ArrayList<Map<String,Object>>();
			JSONArray jsonArray = new JSONArray(strJson);
			int length = jsonArray.length();
			for(int i=0;i<length;i++)
			{
				Object obj = jsonArray.get(i);
				if(obj instanceof JSONObject)
				{
					Map<String,Object> map = getJSONObject2Map((JSONObject)obj);
					result.add(map);
				}
				else
					result.add(new HashMap<String, Object>());
			}
		}
		catch(JSONException e){
			e.printStackTrace();
			Log.e(TAG, "JsonString2ListMap is Error! strJson = "+strJson);
			result=null;
		}
		
		return result;
	}

	/**
	 *将自己遍历JSONObject中的所有数据
	 * @param object
	 * @return
	 */
	public static Map<String, Object> getJSONObject2Map(JSONObject object) {
		// Same one-level copy as getJsonString2Map but from an already parsed object; on failure
		// it prints the stack trace but writes no Log.e message.
		Map<String, Object> map = null;
		if(object==null)
			return null;
		try{
			map = new HashMap<String, Object>();
			Iterator<String> iterator = object.keys();
			while(iterator.hasNext()) {
				String strKey = iterator.next();
			    Object value = object.get(strKey);
			    map.put(strKey, value);
			}
		}
		catch(JSONException e){
			e.printStackTrace();
			map = null;
		}
		
		return map;
	}
	
	/**
	 *将自己遍历JSONArray中的所有数据
	 * @param array
	 * @return
	 */
	public static List<Map<String, Object>> getJSONArray2ListMap(JSONArray array) {
		// Array counterpart of getJsonString2ListMap without the parsing step; it catches any
		// Exception rather than only JSONException, so an exception from any step ends in a null
		// result.
		List<Map<String, Object>> result = null;
		if(array==null)
			return null;
		try{
			int length = array.length();

			result = new ArrayList<Map<String,Object>>();
			for(int i=0;i<length;i++)
			{
				Object obj = array.get(i);
				if(obj instanceof JSONObject)
				{
					Map<String,Object> map = getJSONObject2Map((JSONObject)obj);
					result.add(map);
				}
				else
					result.add(new HashMap<String, Object>());
			}
		}
		catch(Exception e){
			e.printStackTrace();
			result=null;
		}
		
		return result;
	}
	
	/**
	 * Parses a JSON object string and converts it fully: object values go through
	 * getJSONObject2MapALL and array values through getJSONArray2ListObjectALL, so no JSONObject
	 * or JSONArray is left at any depth. For {"a":{"b":[1,{"c":2}]}} the result is {a={b=[1,
	 * {c=2}]}}. A failure returns null without the Log.e message that the shallow string version
	 * writes.
	 */
	public static Map<String, Object> getJsonString2MapALL(String strJson) {
		Map<String,Object>result = null;
		if(strJson==null)
			return null;
		try{
			result = new HashMap<String,Object>();
			JSONObject jsonObject = new JSONObject(strJson);
			Iterator<String> iterator = jsonObject.keys();
			while(iterator.hasNext()) {
				String strKey = iterator.next();
			    Object object = jsonObject.get(strKey);
			    if(object instanceof JSONObject)
			    {
			    	Map<String, Object> map = getJSONObject2MapALL((JSONObject) object);
			    	result.put(strKey,map);
			    }
			    else if(object instanceof JSONArray)
			    {
			    	List< Object> list = getJSONArray2ListObjectALL((JSONArray) object);
			    	result.put(strKey,list);
			    }
			    else
			    	result.put(strKey, object);
			}
		}
		catch(Exception e){
			e.printStackTrace();
			result=null;
		}
		
		return result;
	}
	
	/**
	 * Like getJsonString2ListMap, but object elements are converted recursively; elements that are
	 * not objects still become empty maps, so an array element's contents are dropped.
	 */
	public static List<Map<String, Object>> getJsonString2ListMapALL(String strJson) {
		List<Map<String, Object>>result = null;
		if(strJson==null)
			return null;
		try{
			result = new ArrayList<Map<String,Object>>();
			JSONArray jsonArray = new JSONArray(strJson);
			int length = jsonArray.length();
			for(int i=0;i<length;i++)
			{
				Object obj = jsonArray.get(i);
				if(obj instanceof JSONObject)
				{
					Map<String,Object> map = getJSONObject2MapALL((JSONObject) obj);
					result.add(map);
				}
				else
					result.add(new HashMap<String, Object>());
			}
		}
		catch(JSONException e){
			e.printStackTrace();
			Log.e(TAG, "JsonString2ListMapALL is Error! strJson = "+strJson);
			result=null;
		}
		
		return result;
	}
	
	/**
	 * Fully converts a JSON array string and keeps every element: objects become maps, arrays
	 * become lists, and strings, numbers, booleans and JSONObject.NULL are added unchanged. For
	 * "[1,[2],{"x":3}]" the result is [1, [2], {x=3}].
	 */
	public static List<Object> getJsonString2ListObjectALL(String strJson) {
		List<Object>result = null;
		if(strJson==null)
			return null;
		try{
			result = new ArrayList<Object>();
			JSONArray jsonArray = new JSONArray(strJson);
			int length = jsonArray.length();
			for(int i=0;i<length;i++)
			{
				Object obj = jsonArray.get(i);
				if(obj instanceof JSONObject)
				{
					Map<String,Object> map = getJSONObject2MapALL((JSONObject) obj);
					result.add(map);
				}
				else if(obj instanceof JSONArray)
				{
					List<Object> list = getJSONArray2ListObjectALL((JSONArray) obj);
					result.add(list);
				}
				else
					result.add(obj);
			}
		}
		catch(JSONException e){
			e.printStackTrace();
			Log.e(TAG, "JsonString2ListObject is Error! strJson = "+strJson);
			result=null;
		}
		
		return result;
	}

	/**
	 * Recursive core of the ALL converters, working with getJSONArray2ListObjectALL; the two call
	 * each other for nested objects and arrays. A failing nested call catches its own exception
	 * and returns null, and that null is stored under the key instead of failing this level.
	 */
	public static Map<String, Object> getJSONObject2MapALL(JSONObject object) {
		Map<String, Object> map = null;
		if(object==null)
			return null;
		try{
			map = new HashMap<String, Object>();
			Iterator<String> iterator = object.keys();
			while(iterator.hasNext()) {
				String strKey = iterator.next();
			    Object value = object.get(strKey);
			    if (value instanceof JSONObject) {
				    Map<String, Object> tmp_map = getJSONObject2MapALL((JSONObject) value);
				    map.put(strKey,tmp_map);
				}
				else if (value instanceof JSONArray) 
				{
					List< Object> arraytmp = getJSONArray2ListObjectALL((JSONArray) value);
 				    map.put(strKey,arraytmp);
				}
				else
				    map.put(strKey, value);
			}
		}
		catch(Exception e){
			e.printStackTrace();
			map = null;
		}
		
		return map;
	}

	/**
	 * Converts each element by its type, recursing through getJSONObject2MapALL and itself, so the
	 * recursion depth equals the nesting depth of the JSON.
	 */
	public static List<Object> getJSONArray2ListObjectALL(JSONArray array) {
		List<Object> result = null;
		Object obj =null;
		if(array==null)
			return null;
		try{
			int length = array.length();

			result = new ArrayList<Object>();
			for(int i=0;i<length;i++)
			{
				try {
					obj = array.get(i);
				} catch (JSONException e) {
					// Rewraps the checked JSONException so that the single catch below handles it
					// and the whole list becomes null.
					throw new Exception(e);
				}
				if(obj instanceof JSONObject)
				{
					Map<String,Object> map = getJSONObject2MapALL((JSONObject)obj);
					result.add(map);
				}
				else if(obj instanceof JSONArray)
				{
					List<Object> list = getJSONArray2ListObjectALL((JSONArray)obj);
					result.add(list);
				}
				else
					result.add(obj);
			}
		}
		catch(Exception e){
			e.printStackTrace();
			result=null;
		}
		
		return result;
	}

	/**
	 * Reverse of getJSONObject2MapALL: List values become JSONArrays and Map values become
	 * JSONObjects recursively, and all other values are put as they are. For {a=[1, {b=2}]} the
	 * result is {"a":[1,{"b":2}]}. Any exception from a put makes the whole result null.
	 */
	public static JSONObject getMap2JSONObjectALL(Map<String,Object> MapSource)
	{
		JSONObject result = null;
		if(MapSource==null)
			return null;
		try{
			result = new JSONObject();
			for(Map.Entry<String,?> entry:MapSource.entrySet())
			{
				Object value = entry.getValue();
				if(value instanceof List)
				{
					JSONArray jsonArray = getList2JSONArrayALL((List<?>) value);
					result.put(entry.getKey(), jsonArray);
				}
				else if(value instanceof Map)
				{
					JSONObject jsonObject = getMap2JSONObjectALL((Map<String, Object>) value);
					result.put(entry.getKey(), jsonObject);
				}
				else
					result.put(entry.getKey(), value);
			}
		}
		catch(Exception e){
			e.printStackTrace();
			result=null;
		}

		return result;
	}

	/**
	 * List counterpart of getMap2JSONObjectALL; elements keep their order, and Maps and Lists
	 * nested in the list are converted the same way, so the two methods recurse into each other.
	 */
	public static JSONArray getList2JSONArrayALL(List<?> ListSource)
	{
		JSONArray result = null;
		if(ListSource==null)
			return null;
		try{
			result = new JSONArray();
			for(Object obj:ListSource)
			{
				if(obj instanceof Map)
				{
					JSONObject jsonObject = getMap2JSONObjectALL((Map<String,Object>) obj);
					result.put(jsonObject);
				}
				else if(obj instanceof List)
				{
					JSONArray jsonArray = getList2JSONArrayALL((List<?>) obj);
					result.put(jsonArray);
				}
				else
					result.put(obj);
			}
		}
		catch(Exception e){
			e.printStackTrace();
			result=null;
		}

		return result;
	}

	/**
	 * Returns the value under key only when it is a Map. A null map, a null or empty key, a
	 * missing key and a value of another type each give null, with a warning only when DEBUG is
	 * set.
	 */
	public static Map<String, Object> getMapFromMapKey(Map<String, Object> map, String key) {
		Map<String,Object> result  = null;

		if(map==null || TextUtils.isEmpty(key) ) {
			if(DEBUG) Log.w(TAG,"map or key should not be null");
			return null;
		}

		if(!map.containsKey(key)) {
			if(DEBUG) Log.w(TAG,"map does't contain key:"+key);
			return null;
		}

		Object obj =  map.get(key);
		if( obj instanceof Map ) {
			result = (Map<String,Object>)obj;
		}
		else {
			if(DEBUG) Log.w(TAG,String.format("can't cast from %s to Map<String, Object>",obj.getClass()));
		}

		return result;
	}

	/**
	 * Same checks as getMapFromMapKey, but the value must be a List, which is what the ALL
	 * converters produce for JSON arrays.
	 */
	public static List<Object> getListFromMapKey(Map<String, Object> map, String key) {
		List<Object> result = null;

		if(map==null || TextUtils.isEmpty(key) ) {
			if(DEBUG) Log.w(TAG,"map or key should not be null");
			return null;
		}

		if(!map.containsKey(key)) {
			if(DEBUG) Log.w(TAG,"map does't contain key:"+key);
			return null;
		}

		Object obj =  map.get(key);
		if( obj instanceof List ) {
			result = (List<Object>)obj;
		}
		else {
			if(DEBUG) Log.w(TAG,String.format("can't cast from %s to List<Object>",obj.getClass()));
		}

		return result;
	}

	/**
	 * Returns the value under key as a list of maps after the same null, empty-key and missing-key
	 * checks; the elements themselves are not inspected.
	 */
	public static List<Map<String, Object>> getListMapFromMapKey(Map<String, Object> map, String key) {
		List<Map<String, Object>> result = null;

		Object obj = null;

		if(map==null || TextUtils.isEmpty(key) ) {
			if(DEBUG) Log.w(TAG,"map or key should not be null");
			return null;
		}

		if(!map.containsKey(key)) {
			if(DEBUG) Log.w(TAG,"map does't contain key:"+key);
			return null;
		}
		obj =  map.get(key);
		try{
			result = (List<Map<String, Object>>)obj;
		}
		catch (Exception e) {
			if(DEBUG) Log.w(TAG,String.format("can't cast from %s to List<Map<String, Object>>",obj.getClass()));
		}

		return result;
	}

	/**
	 * Returns the list element at position when it is a Map. A null list, or a position outside 0
	 * to size-1, returns null before get is called, so no IndexOutOfBoundsException reaches the
	 * caller.
	 */
	public static Map<String, Object> getMapFromListPostion(List<Object> list, int position) {
		Map<String, Object> result = null;

		if(list==null || position<0 || position >= list.size() ) {
			if(DEBUG) Log.w(TAG,"List<Object> should not be null");
			return null;
		}

		Object obj =  list.get(position);
		if(obj instanceof Map) {
			result = (Map<String,Object>)obj;
		}
		else {
			if(DEBUG) Log.w(TAG,String.format("can't cast from %s to Map<String, Object>",obj.getClass()));
		}

		return result;
	}

	/**
	 * Casts obj to a map when it is one, as when walking values taken from the converted trees;
	 * anything else gives null.
	 */
	public static Map<String, Object> getMapFromObject(Object obj) {
		Map<String, Object> result = null;

		if(obj==null) {
			if(DEBUG) Log.w(TAG,"Object should not be null");
			return null;
		}

		if(obj instanceof Map) {
			result = (Map<String,Object>)obj;
		}
		else {
			if(DEBUG) Log.w(TAG,String.format("can't cast from %s to Map<String, Object>",obj.getClass()));
		}

		return result;
	}

	/**
	 * List version of getMapFromListPostion with the same bounds check; for the list [1, [2, 3]],
	 * position 1 returns [2, 3] and position 0 returns null.
	 */
	public static List<Object> getListFromListPosition(List<Object> list, int position) {
		List<Object> result = null;

		if(list==null || position<0 || position >= list.size() ) {
			if(DEBUG) Log.w(TAG,"list or position error");
			return null;
		}

		Object obj =  list.get(position);
		if(obj instanceof List) {
			result = (List<Object>)obj;
		}
		else {
			if(DEBUG) Log.w(TAG,String.format("can't cast from %s to List<Object>",obj.getClass()));
		}

		return result;

	}


	/**
	 * Returns the toString form of the value under key, so a number 5 gives "5" and a nested map
	 * gives its map text. A missing key or a null map gives null, and unlike the other lookups
	 * this one does not check the key for emptiness.
	 */
	public static String getStringFromMapKey(Map<String, Object> map, String key) {
		String result = null;

		if(map!=null && map.containsKey(key)) {
			result = map.get(key).toString();
		}

		return result;
	}

	// 计算传入流的MD5
	public static String getMD5(InputStream is) throws Exception {
		// Feeds the stream to the digest in chunks of up to 1024 bytes until read returns zero or
		// less (it returns -1 at end of stream), then formats the 16-byte MD5 value as 32
		// lowercase hex characters.
		int len;//读取字节数
		byte[] bytes = new byte[1024];
		MessageDigest digest = MessageDigest.getInstance("MD5");
		try {
			while ((len = is.read(bytes)) > 0) {
				digest.update(bytes, 0, len);
			}
		} finally {
			// Closes the caller's stream after the read, also when reading throws.
			is.close();
		}
		return toHex(digest.digest());
	}

	//String 转 MD5
	public static String getMD5(String str) throws Exception {

		// Hashes the bytes of the string in the platform default charset, which is what
		// String.getBytes() with no argument uses, and returns 32 lowercase hex characters.
		MessageDigest digest = MessageDigest.getInstance("MD5");
		digest.update(str.getBytes());
		return toHex(digest.digest());
	}

	/**
	 * Writes each byte as two lowercase hex digits, high nibble first. For the byte 0xA7 (stored
	 * as -89), the high index is (0xA7 & 0xF0) >>> 4 = 10, giving 'a', and the low index is 0xA7 &
	 * 0x0F = 7, giving '7', so the output is "a7". The masks also strip the sign extension that a
	 * negative byte gets when widened to int.
	 */
	private static String toHex(byte[] b) {
		char[] HEX = {
				'0', '1', '2', '3', '4', '5', '6', '7',
				'8', '9', 'a', 'b', 'c', 'd', 'e', 'f',
		};
		// Sized up front for exactly two characters per byte.
		StringBuilder sb = new StringBuilder(b.length * 2);
		for (int i = 0; i < b.length; i++) {
			// 高半字节
			sb.append(HEX[(b[i] & 0xF0) >>> 4]);
			// 低半字节
			sb.append(HEX[b[i] & 0x0F]);
		}
		return sb.toString();
	}
}
