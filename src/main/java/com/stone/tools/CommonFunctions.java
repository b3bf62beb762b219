/*
 * Supplies static helpers for geographic math, decimal rounding and formatting, regex-based input
 * checks and random values. None of them keep state: the only shared fields are a log tag and the
 * Earth radius. getDistance turns degree coordinates into radians through rad before applying a
 * great-circle formula. The lngToX/XToLng and latToY/YToLat pairs convert between degrees and
 * Web-Mercator world pixels at zoom level z, where the world is 256·2^z pixels wide. The
 * validators reject null, empty or whitespace-only input before matching. getRegexMatcherResults
 * returns null instead of throwing.
 */
package com.stone.tools;

import android.util.Log;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonFunctions {
	private static String TAG = CommonFunctions.class.getSimpleName();
	/**
	 * Radius in metres, so getDistance returns metres.
	 */
	private static Double EARTH_RADIUS = 6378137.0;

	/**
	 * 转化为弧度(rad)
	 * */
	private static double rad(double d) {
		return (d * Math.PI) / 180.0;
	}

	/**
	 * 得到两经纬度之间的距离
	 * 
	 * @param lng1
	 *            第一点的经度
	 * @param lat1
	 *            第一点的纬度
	 * @param lng2
	 *            第二点的经度
	 * @param lat2
	 *            第二点的纬度
	 * @return 返回的距离，单位米，保留4位小数
	 * */
	public static double getDistance(double lng1, double lat1, double lng2,
			double lat2) {
		// Uses the haversine form: hav(θ) = sin²(Δlat/2) + cos(lat1)·cos(lat2)·sin²(Δlng/2). The
		// order of the two points does not matter, because each difference is squared through
		// sin².
		double radLat1 = rad(lat1);
		double radLat2 = rad(lat2);
		double a = radLat1 - radLat2;
		double b = rad(lng1) - rad(lng2);

		// s is the central angle in radians between the two points, found as 2·asin(√hav).
		// Multiplying by the radius turns it into an arc length.
		double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
				+ Math.cos(radLat1) * Math.cos(radLat2)
				* Math.pow(Math.sin(b / 2), 2)));

		s = s * EARTH_RADIUS;
		// Rounds to 4 decimal places, for example 1234.56789 → 12345678.9 → 12345679 → 1234.5679.
		s = Math.round(s * 10000) / 10000.0;
		return s;
	}

	public static double lngToX(double lng, int z) {
		// Scales longitude −180..180 onto 0..256·2^z, for example lng 0 at z=0 gives 256·180/360 =
		// 128, the horizontal centre.
		return ((256L << z) * (lng + 180)) / 360;
	}

	public static double XToLng(double y, int z) {
		// Inverse of lngToX, so x = 128 at z=0 gives 360·128/256 − 180 = 0.
		return 360 * y / (256L << z) - 180;
	}

	public static double latToY(double lat, int z) {
		double siny = Math.sin(Math.PI * lat / 180);
		// mercN is ln((1+sin)/(1−sin)), the Mercator ordinate times 2. It is 0 at the equator and
		// has no finite value at ±90°, so latitude must lie strictly between the poles.
		double mercN = Math.log((1 + siny) / (1 - siny));
		// Maps mercN onto 0..256·2^z with north at the top, for example lat 0 at z=0 gives 128·(1
		// − 0) = 128, the vertical centre.
		return (128 << z) * (1 - mercN / (2 * Math.PI));
	}

	/**
	 * Inverse of latToY. (e^mercN - 1) / (e^mercN + 1) recovers sin(lat).
	 */
	public static double YToLat(double y, int z) {

		// Solves latToY for mercN: y = 128·2^z·(1 − mercN/2π) gives mercN = 2π·(1 − y/(128·2^z)).
		double mercN = 2 * Math.PI * (1 - y / (128 << z));
		double expMercN = Math.pow(Math.E, mercN);
		double sinLat = (expMercN - 1) / (expMercN + 1);
		double degree = Math.asin(sinLat) * 180 / Math.PI;

		return degree;
	}

	public static int getRandomInt() {
		int nA[] = { -1, 1 };
		// Math.random()·2 lies in [0,2), so the cast yields index 0 or 1. The method therefore
		// returns −1 or 1 with equal chance.
		int nRandom = (int) (Math.random() * 2);
		return nA[nRandom];
	}

	/**
	 * * 取得 doubleValue 的小数点后 count 位的值（截断）
	 * 
	 * @param doubleValue
	 *            原始 double 值
	 * @param count
	 *            小数点后位数
	 * @return doubleValue 小数点后 count 位的值
	 *         */
	public static double getDoublePoint(double doubleValue, int count) {
		try {
			double temp = Math.pow(10.0, count);
			// The int cast truncates toward zero, for example 3.14159 with count 2 → 314.159 → 314
			// → 3.14, and −3.14159 gives −3.14.
			double cout = ((int) (doubleValue * temp)) / temp;
			return cout;

		} catch (Exception ex) {
		}
		return doubleValue;
	}

	/**
	 * * 四舍五入，由scale参数指定精度
	 * 
	 * @param v1
	 *            需要四舍五入的数字，为null时按0处理
	 * @param scale
	 *            表示表示需要精确到小数点以后几位。
	 * 
	 * @return 四舍五入后的结果
	 *  */
	public static double getDoubleRound(Double v1, int scale) {
		try {
			// Building from Double.toString uses the shortest decimal text of the value, so 2.675
			// rounds to 2.68 rather than following the binary expansion just below 2.675.
			BigDecimal b1 = v1 == null ? new BigDecimal("0.0")
					: new BigDecimal(Double.toString(v1));
			BigDecimal b2 = new BigDecimal("1");
			// Dividing by 1 at the given scale only rounds, using HALF_UP: 1.005 at scale 2 gives
			// 1.01.
			return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
		} catch (Exception ex) {
		}
		return v1;
	}

	/**
	 * * 将double变成String，防止用java直接输出Double类型出现的科学计数法问题
	 * 
	 * @param value
	 * @param scale
	 *            ：保留几位小数
	 * @return
	 *  */
	public static String getDouble2Sting(Double value, int scale) {

		NumberFormat nf = null;
		try {
			// The default-locale NumberFormat pads and rounds to exactly scale digits and may
			// insert grouping separators, for example 1234.5 with scale 2 can give "1,234.50".
			nf = NumberFormat.getInstance();
			nf.setMaximumFractionDigits(scale);
			nf.setMinimumFractionDigits(scale);
			return nf.format(value);
		} catch (Exception ex) {
		}
		return value.toString();
	}

	/**
	 * 提供精确的小数位四舍五入处理。
	 * 
	 * @param d
	 *            需要四舍五入的数字
	 * @param scale
	 *            小数点后保留几位
	 * @return 四舍五入后的结果
	 * */
	public static String DoubleFormat(double d, int scale) {
		BigDecimal b1 = new BigDecimal(Double.toString(d));
		// Uses setScale with HALF_UP, and toPlainString avoids exponent notation, so 1.5 with
		// scale 0 gives "2" and 1e-7 with scale 8 gives "0.00000010".
		return b1.setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
	}

	public static int getSubStringCount(String strMain, String strSub) {
		if (strMain == null || strMain.length() == 0 || strSub == null
				|| strSub.length() == 0)
			return 0;

		int u = -1;
		int i = 0;
		// A negative start index searches from 0. Each hit advances past the whole match, so
		// counts do not overlap: "aaaa" with "aa" gives 2, not 3.
		while ((u = strMain.indexOf(strSub, u)) >= 0) {
			i++;
			u += strSub.length();
		}

		return i;
	}

	public static void getRegularExpression() {
	}

	/***
	 * 正则表达式验证方法 逻辑:0-9只能进行输入操作
	 * 
	 * @param strInput
	 *            需要匹配的字符串
	 * @return true:匹配成功 false:匹配失败
	 */
	public static boolean isAllNumric(String strInput) {
		boolean methodreturn = false;

		if ((strInput == null) || strInput.trim().equalsIgnoreCase("")) {
			return methodreturn;
		}

		// The * would accept an empty string, but blank input has already returned false, so at
		// least one digit is required. Surrounding spaces make the match fail.
		String strRegex = "[0-9]*"; // 最基本正则表达式，只能为数字

		Pattern patternRegex = Pattern.compile(strRegex);

		Matcher matcherInput = patternRegex.matcher(strInput);

		if (matcherInput.matches()) {
			methodreturn = true;
		}

		return methodreturn;
	}

	/***
	 * 正则表达式验证方法 逻辑:A-Za-z只能进行输入操作
	 * 
	 * @param strInput
	 *            需要匹配的字符串
	 * @return true:匹配成功 false:匹配失败
	 */
	public static boolean isAllLetter(String strInput) {
		boolean methodreturn = false;

		if ((strInput == null) || strInput.trim().equalsIgnoreCase("")) {
			return methodreturn;
		}

		String strRegex = "[A-Za-z]+"; // 其中的a-z A-Z代表你可输入的字母范围,
										// +：最少输入一个字符，否则不能为空

		Pattern patternRegex = Pattern.compile(strRegex);

		Matcher matcherInput = patternRegex.matcher(strInput);

		if (matcherInput.matches()) {
			methodreturn = true;
		}

		return methodreturn;
	}

	
	/***
	 * 全中文正则,\\u4E00-\\u9FA5、\\uF900-\\uFA2D为汉字字符编码范围
	 */
	public static boolean isAllChinese(String strInput) {
		boolean methodreturn = false;

		if ((strInput == null) || strInput.trim().equalsIgnoreCase("")) {
			return methodreturn;
		}

		// The whole string must be in these ranges, so "中a" returns false while isChinese would
		// return true.
		String strRegex = "[\u4E00-\u9FA5\uf900-\ufa2d]+"; //最少输入一个字符，否则不能为空

		Pattern pa = Pattern.compile(strRegex);
		Matcher ma = pa.matcher(strInput);
		if (ma.matches()) {
			methodreturn = true;
		}

		return methodreturn;
	}
	
	/**
	 * 是否包含至少一个汉字
	 * */
		
	public static boolean isChinese(String strInput) {
		boolean methodreturn = false;

		if ((strInput == null) || strInput.trim().equalsIgnoreCase("")) {
			return methodreturn;
		}
		
		// Tests one UTF-16 char at a time and returns on the first hit. Characters outside the BMP
		// arrive as surrogate halves and never match.
		for(int i=0;i<strInput.length();i++){
			char c = strInput.charAt(i);
			
			String strA = String.valueOf(c);
			boolean b =strA.matches("[\u4E00-\u9FA5\uf900-\ufa2d]");
			if(b)
			{
				return true;
			}
		}

		return methodreturn;
	}
	
	/**
	 * * 长度2~intMax，由汉字、字母、数字、下划线（_）组成
	 */
	public static boolean isStringOK(String strInput,int intMax) {
		boolean methodreturn = false;

		if ((strInput == null) || strInput.trim().equalsIgnoreCase("")) {
			return methodreturn;
		}

		// intMax is spliced into the quantifier, so intMax 8 yields {2,8}. \w is ASCII-only here,
		// so accented Latin letters fail.
		String strRegex = "^[\\u4E00-\\u9FA5\\uF900-\\uFA2D\\w]{2,"+intMax+"}$"; 
		// \\w ：同[a-zA-Z0-9_]; 不区分大小写
		
		Pattern pn = Pattern.compile(strRegex, Pattern.CASE_INSENSITIVE);
		Matcher mh = pn.matcher(strInput);
		if (mh.matches()) {
			methodreturn = true;
		}

		return methodreturn;
	}
	
	/**
	 * * 电子邮件
	 * */
	public static boolean isEmail(String strInput) {
		boolean methodreturn = false;

		if ((strInput == null) || strInput.trim().equalsIgnoreCase("")) {
			return methodreturn;
		}

		// The local part is alphanumeric runs, each optionally followed by one separator
		// character, ending in an alphanumeric. Domain labels allow one inner hyphen, and the last
		// label is at least two letters, so "a.b@x-y.com" matches.
		String strRegex = "^([a-z0-9A-Z]+[-|\\_.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$"; 

		Pattern pn = Pattern.compile(strRegex, Pattern.CASE_INSENSITIVE);
		Matcher mh = pn.matcher(strInput);
		if (mh.matches()) {
			methodreturn = true;
		}

		return methodreturn;
	}
	
	/**
	 * 国内手机号码：1开头的11位数字，支持+86或86前缀
	 */
	public static boolean isMobileNumber(String strInput) {
		boolean methodreturn = false;

		if ((strInput == null) || strInput.trim().equalsIgnoreCase("")) {
			return methodreturn;
		}

		// After an optional "+86" or "86" prefix, the number must be exactly 11 digits starting
		// with 1. Spaces or dashes make it fail.
		String strRegex = "((\\+86)|(86))?1[0-9]{10}"; 

		Pattern pn = Pattern.compile(strRegex);
		Matcher mh = pn.matcher(strInput);
		if (mh.matches()) {
			methodreturn = true;
		}

		return methodreturn;
	}
	
	/**
	 * QQ号码：5到10位，每位为1-9
	 * */
	public static boolean isQQ(String strInput) {
		boolean methodreturn = false;

		if ((strInput == null) || strInput.trim().equalsIgnoreCase("")) {
			return methodreturn;
		}

		// Only digits 1-9 are allowed, so any number containing 0 is rejected, as is any length
		// outside 5..10.
		String strRegex = "[1-9]{5,10}"; 

		Pattern pn = Pattern.compile(strRegex);
		Matcher mh = pn.matcher(strInput);
		if (mh.matches()) {
			methodreturn = true;
		}

		return methodreturn;
	}

	// 返回正则表达式中第一个分组的所有匹配结果
	public static ArrayList<String> getRegexMatcherResults(String strSource, String strRegex) {
		try {
			// Blank source returns null, not an empty list, so callers must check for null.
			if (strSource == null || strSource.trim().equalsIgnoreCase("")) {
				return null;
			}

			Pattern pn = Pattern.compile(strRegex);
			Matcher mn = pn.matcher(strSource);

			ArrayList<String> arrRegexMatcherResult = new ArrayList<String>();

			// Each find() continues after the previous match, and group(1) is logged at error
			// level and collected. A pattern with no capturing group throws here, which the catch
			// turns into a null return.
			while (mn.find()) 
			{
				Log.e(TAG, "getRegexMatcherResults="+mn.group(1));
				arrRegexMatcherResult.add(mn.group(1));
			}

			return arrRegexMatcherResult;
			
		} catch (Exception e) 
		{
			// Invalid regex syntax and a null pattern also end up here and yield null.
			e.printStackTrace();
			Log.e(TAG, "getRegexMatcherResults is Error! errorCode = " + e.getMessage());
		}

		return null;
	}

	
	
	/**
	 * * 生成随机整数（以double返回）
	 * 
	 * @param n
	 * @param m
	 * @return
	 */
	public static double getRandomInt(int n, int m) {
		Random rand = new Random();
		// The result lies in [min(n,m), max(n,m)), with the upper end excluded, for example n=3,
		// m=7 gives nextInt(4)+3, which is 3..6. When n equals m, n is returned because nextInt(0)
		// would throw.
		return n == m ? n : n > m ? rand.nextInt(n - m) + m : rand.nextInt(m - n) + n;
	}

	/**
	 * * 生成 N 到 M 的随机小数
	 * 
	 * @param n
	 * @param m
	 * @return
	 */
	public static double getRandomDouble(double n, double m) {
		// Uniform in [n, m). If n > m the range simply runs downward.
		return n + (Math.random() * (m - n));
	}

	/**
	 * * 随机生成 min 和 max 之间的一个字符（包括 min，不包括 max）
	 * 
	 * @param min
	 * @param max
	 * @return
	 */
	public static char getRandomChar(char min, char max) {
		// Truncation by the cast means max itself is never produced, for example 'a'..'d' yields
		// 'a', 'b' or 'c'.
		return (char) (Math.random() * (max - min) + min);
	}

	/**
	 * * 随机生成length长度的字符串
	 * 
	 * @param length
	 * @return
	 */
	public static String getRandomString(int length) {
		StringBuffer buff = new StringBuffer(
				"0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ");

		StringBuffer sb = new StringBuffer();
		Random rand = new Random();
		int range = buff.length();
		for (int i = 0; i < length; i++) {
			// Each position draws uniformly from the 62 digits and ASCII letters. A length of 0 or
			// less returns "".
			sb.append(buff.charAt(rand.nextInt(range)));
		}
		return sb.toString();
	}
}
