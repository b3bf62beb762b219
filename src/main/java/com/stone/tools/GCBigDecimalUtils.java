/*
 * Static arithmetic helpers that pass doubles and decimal strings through BigDecimal to avoid
 * binary floating-point tails. Double overloads parse Double.toString, so 0.1 is taken as exactly
 * 0.1 rather than its binary expansion, then convert back to double. Overloads with a scale clamp
 * negative scales to 0 and round HALF_UP. String inputs must be parseable by BigDecimal, otherwise
 * its constructor throws NumberFormatException.
 */
package com.stone.tools;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * description: 处理超过计算产生的尾数问题<br>
 */
public class GCBigDecimalUtils {

  /**
   * Number of decimal places used by div(double, double).
   */
  private static final int DEF_DIV_SCALE = 10;
  /**
   * -----------------------------------------
   * 加法
   * -----------------------------------------
   */
  public static double add(double v1, double v2) {
    // Double.toString gives the shortest decimal form, so add(0.1, 0.2) returns 0.3 instead of
    // 0.30000000000000004.
    BigDecimal b1 = new BigDecimal(Double.toString(v1));
    BigDecimal b2 = new BigDecimal(Double.toString(v2));
    return b1.add(b2).doubleValue();
  }

  public static String add(String v1, String v2, int scale) {
    if (scale < 0) {
      scale = 0;
    }
    // Example: add("1.005", "2", 2) sums to 3.005, which HALF_UP rounds to "3.01".
    return new BigDecimal(v1).add(new BigDecimal(v2)).setScale(scale, RoundingMode.HALF_UP).toString();
  }

  public static BigDecimal add(String v1, String v2) {
    // Unrounded; the result's scale is the larger of the two inputs' scales.
    return new BigDecimal(v1).add(new BigDecimal(v2));
  }
  /**
   * -----------------------------------------
   * 除法
   * -----------------------------------------
   */
  public static double div(double v1, double v2) {
    return div(v1, v2, DEF_DIV_SCALE);
  }
  /**
   * 有规律的由 scale 舍弃末尾（除不尽的时候）<br>
   * 参1：被除数<br>
   * 参2：除数不可以为 0<br>
   * 参3：保留位<br>
   */
  public static double div(double v1, double v2, int scale) {
    if (scale < 0) {
      scale = 0;
    }
    BigDecimal b1 = new BigDecimal(Double.toString(v1));
    BigDecimal b2 = new BigDecimal(Double.toString(v2));
    // Passing a scale lets quotients that never terminate round instead of throwing, e.g. div(2,
    // 3, 2) gives 0.67; a zero divisor still throws ArithmeticException.
    return b1.divide(b2, scale, RoundingMode.HALF_UP).doubleValue();
  }

  public static String div(String v1, String v2, int scale) {
    if (scale < 0) {
      scale = 0;
    }
    return new BigDecimal(v1).divide(new BigDecimal(v2), scale, RoundingMode.HALF_UP).toString();
  }
  /**
   * -----------------------------------------
   * 乘法
   * -----------------------------------------
   */
  public static double mul(double v1, double v2) {
    BigDecimal b1 = new BigDecimal(Double.toString(v1));
    BigDecimal b2 = new BigDecimal(Double.toString(v2));
    return b1.multiply(b2).doubleValue();
  }

  /**
   * @param v1 乘数1
   * @param v2 乘数2
   * @param scale 保留位
   */
  public static double mul(double v1, double v2, int scale) {
    BigDecimal b1 = new BigDecimal(Double.toString(v1));
    BigDecimal b2 = new BigDecimal(Double.toString(v2));
    // The product becomes a double first and round then reparses it and clamps the scale.
    double result = b1.multiply(b2).doubleValue();
    return round(result, scale);
  }

  public static String mul(String v1, String v2, int scale) {
    if (scale < 0) {
      scale = 0;
    }
    return new BigDecimal(v1).multiply(new BigDecimal(v2)).setScale(scale, RoundingMode.HALF_UP).toString();
  }

  public static BigDecimal mul(String v1, String v2) {
    return new BigDecimal(v1).multiply(new BigDecimal(v2));
  }
  /**
   * -----------------------------------------
   * 减法
   * -----------------------------------------
   */
  public static double sub(double v1, double v2) {
    BigDecimal b1 = new BigDecimal(Double.toString(v1));
    BigDecimal b2 = new BigDecimal(Double.toString(v2));
    return b1.subtract(b2).doubleValue();
  }

  public static String sub(String v1, String v2, int scale) {
    if (scale < 0) {
      scale = 0;
    }
    return new BigDecimal(v1).subtract(new BigDecimal(v2)).setScale(scale, RoundingMode.HALF_UP).toString();
  }

  public static BigDecimal sub(String v1, String v2) {
    return new BigDecimal(v1).subtract(new BigDecimal(v2));
  }
  /**
   * -----------------------------------------
   * 四舍五入\浮点数保留位<br>
   * -----------------------------------------
   */
  public static double round(double v, int scale) {
    if (scale < 0) {
      scale = 0;
    }
    BigDecimal b = new BigDecimal(Double.toString(v));
    // round(2.345, 2) gives 2.35 because Double.toString yields "2.345"; the binary value of 2.345
    // lies slightly below it.
    return b.setScale(scale, RoundingMode.HALF_UP).doubleValue();
  }

  public static String round(String v, int scale) {
    if (scale < 0) {
      scale = 0;
    }
    return new BigDecimal(v).setScale(scale, RoundingMode.HALF_UP).toString();
  }
  /**
   * -----------------------------------------
   * 去掉小数点后面的0\去掉字符串后面的0
   * 返回 double 类型的值
   */
  public static double clearZeroAndDot(double amount) {
    BigDecimal bd = new BigDecimal(Double.toString(amount));
    BigDecimal bControl = new BigDecimal(
            BigDecimal.valueOf(bd.doubleValue())
                    .stripTrailingZeros()
                    .toPlainString());
    return bControl.doubleValue();
  }

  /**
   * 返回 String 类型的值
   */
  public static String clearZeroAndDot(String amount) {
    BigDecimal bd = new BigDecimal(amount);
    // Example: "100.00" becomes 100.0, stripTrailingZeros gives 1E+2, and toPlainString turns that
    // back into "100".
    return new BigDecimal(
            BigDecimal.valueOf(bd.doubleValue())
                    .stripTrailingZeros()
                    .toPlainString()).toString();
  }

  /**
   * -----------------------------------------
   * 比较两数字大小（前者大于后者返回 true）
   */
  public static boolean compare(double v1, double v2) {
    BigDecimal b1 = new BigDecimal(Double.toString(v1));
    BigDecimal b2 = new BigDecimal(Double.toString(v2));
    // compareTo ignores scale, so "2.0" against "2" counts as equal and the method returns false;
    // it returns true only when the first value is strictly greater.
    int compareTo = b1.compareTo(b2);
    return compareTo >0 ? true : false;
  }

  public static boolean compare(String v1, String v2) {
    BigDecimal b1 = new BigDecimal(v1);
    BigDecimal b2 = new BigDecimal(v2);
    int compareTo = b1.compareTo(b2);
    return compareTo >0 ? true : false;
  }

  /**
   * -----------------------------------------
   * 取余
   */
  public static String remainder(String v1, String v2, int scale) {
    if (scale < 0) {
      scale = 0;
    }
    // The remainder takes the dividend's sign, e.g. remainder("-7", "3", 0) gives "-1"; a zero
    // divisor throws ArithmeticException.
    return new BigDecimal(v1).remainder(new BigDecimal(v2)).setScale(scale, RoundingMode.HALF_UP).toString();
  }

  public static BigDecimal remainder(BigDecimal v1, BigDecimal v2, int scale) {
    if (scale < 0) {
      scale = 0;
    }
    return v1.remainder(v2).setScale(scale, RoundingMode.HALF_UP);
  }
}
