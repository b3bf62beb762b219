/*
 * Static helpers behind a numeric input panel: they check typed feet and inch text, parse it into
 * ArchData or EngineerData fields, turn those fields back into strings, and edit an EditText one
 * key press at a time. A second group does plane geometry on two points, wrapping negative angles
 * into 0–360 degrees or 0–2π radians. The rest read and write integer and double system variables
 * through the JNI call object held by ApplicationStone, and each setter calls OnSaveState after
 * its write. The bit-flag setters read OSMODE or AUTOSNAP, change only their own bits and write
 * the value back, so flags owned by other methods survive.
 */
package com.rensabex;

import android.text.TextUtils;
import android.widget.EditText;

import com.rensabex.cmd.OCS_CMD_MASK;
import com.stone.app.ApplicationStone;
import com.stone.tools.GCBigDecimalUtils;
import com.stone.tools.GCStringUtils;

import java.math.BigDecimal;
import java.util.Locale;

public class InputPanelUtils {
    /**
     * Names of the system variables passed to GetSysVarInt and SetSysVarInt below; OSMODE holds
     * object-snap bit flags that the mask methods test and change.
     */
    public static final String PANEL_SETTING_AUTOSnap = "AUTOSnap";
    public static final String PANEL_SETTING_OSMODE = "OSMODE";
    public static final String PANEL_SETTING_SIMULATEDMOUSEENABLED = "SIMULATEDMOUSEENABLED";

    /**
     * Mutable static read by OdaNormalAng, so reassigning it changes every radian wrap done by
     * toRadians.
     */
    public static double PI = Math.PI;

    /**
     * Subtracts whole turns using floor, so the result lands in [0, 2π) even for negatives: r =
     * -π/2 gives floor(-0.25) = -1, so the result is -π/2 + 2π = 3π/2.
     */
    public static double OdaNormalAng(double r) {
        return r - 2 * PI * Math.floor(r / (2 * PI));
    }

    /**
     * Degree version of the same wrap: -90 gives floor(-0.25) = -1, so 270; 450 gives floor(1.25)
     * = 1, so 90.
     */
    public static double OdaNormalDegree(double degree) {
        degree = degree - 360 * Math.floor(degree / 360);
        return degree;
    }

    /**
     * Feet part of an architectural entry. Blank text sets mrFeet to 0 and succeeds. Otherwise
     * only a whole number with an optional leading minus passes; failing text returns false and
     * leaves archData untouched. A null str throws at trim and is caught as false.
     */
    public static boolean formatString2ArchDataPart1(String str, ArchData archData) {
        try {
            str = str.trim();
            if (TextUtils.isEmpty(str)) {
                archData.mrFeet = 0;
            } else {
                // Dots, spaces and slashes belong to the inch field, so the feet field refuses
                // them.
                if (str.contains(".") || str.contains(" ") || str.contains("/")) {
                    return false;
                }
                if (GCStringUtils.getSubStringCount2(str, "-") > 1) {
                    return false;
                }
                // A minus sign anywhere but index 0 is rejected: "1-2" has indexOf 1. A lone "-"
                // has index 0 but also ends with "-", so it fails as well.
                if (str.indexOf("-") > 0 || str.endsWith("-")) {
                    return false;
                }
                // formatString2Double yields 0 for text Double.parseDouble cannot read, so such
                // text still passes and stores 0.
                archData.mrFeet = formatString2Double(str);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Inch part of an architectural entry, accepted as "I", "N/D" or "I N/D". The text is not
     * trimmed, so a leading or trailing space is refused rather than ignored. Blank text zeroes
     * all three fields.
     */
    public static boolean formatString2ArchDataPart2(String str, ArchData archData) {
        try {
            if (TextUtils.isEmpty(str)) {
                archData.mrInch = 0;
                archData.mrNume = 0;
                archData.mnDeno = 0;
            } else {
                if (str.contains(".") || str.contains("-") || str.startsWith(" ") || str.startsWith("/") ||
                        str.endsWith(" ") || str.endsWith("/")) {
                    return false;
                }
                // At most one space (between whole inches and the fraction) and one slash (inside
                // the fraction) are allowed.
                if (GCStringUtils.getSubStringCount2(str, " ") > 1 ||
                        GCStringUtils.getSubStringCount2(str, "/") > 1) {
                    return false;
                }
                // The whole number must come before the fraction: "3 1/2" passes, while "1/2 3"
                // fails because its space follows the slash.
                if (str.contains(" ") && str.contains("/")) {
                    if (str.indexOf(" ") > str.indexOf("/")) {
                        return false;
                    }
                }
                // Catches separators that touch, such as "3 /2" or "3/ 2", which would otherwise
                // split into empty numerator or denominator tokens.
                if (str.contains("  ") || str.contains(" /") || str.contains("/ ") || str.contains("//")) {
                    return false;
                }
                // Once the checks pass, splitting on the single space gives one token (a whole
                // number or a fraction) or two (whole then fraction). Example: "3 1/2" gives
                // ["3","1/2"], so mrInch 3, mrNume 1, mnDeno 2.
                String[] strs = str.split(" ");
                switch (strs.length) {
                    case 0:
                        archData.mrInch = 0;
                        archData.mrNume = 0;
                        archData.mnDeno = 0;
                        break;
                    case 1:
                        // This branch sets only the numerator and denominator, and the else branch
                        // sets only mrInch; the field not named in the text keeps whatever value
                        // it held before.
                        if (strs[0].contains("/")) {//分子分母
                            String[] nums = strs[0].split("/");
                            archData.mrNume = formatString2Double(nums[0]);
                            // A zero denominator such as "1/0" is stored as 0 here; the formatters
                            // later treat mnDeno <= 0 as "no fraction".
                            archData.mnDeno = formatString2Int(nums[1]);
                        } else {
                            archData.mrInch = formatString2Double(strs[0]);
                        }
                        break;
                    case 2:
                        archData.mrInch = formatString2Double(strs[0]);
                        String[] nums = strs[1].split("/");
                        archData.mrNume = formatString2Double(nums[0]);
                        archData.mnDeno = formatString2Int(nums[1]);
                        break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Feet part of an engineering entry. Unlike the architectural feet it takes decimals: one dot,
     * not at the end, and a minus only at index 0. "-2.5" gives -2.5, ".5" gives 0.5, and "2." is
     * refused.
     */
    public static boolean formatString2EngineerDataPart1(String str, EngineerData engineerData) {
        try {
            str = str.trim();
            if (TextUtils.isEmpty(str)) {
                engineerData.mrFeet = 0;
            } else {
                if (str.contains(" ") || str.contains("/")) {
                    return false;
                }
                if (GCStringUtils.getSubStringCount2(str, ".") > 1) {
                    return false;
                }

                if (str.endsWith(".")) {
                    return false;
                }

                if (GCStringUtils.getSubStringCount2(str, "-") > 1) {
                    return false;
                }
                if (str.indexOf("-") > 0 || str.endsWith("-")) {
                    return false;
                }
                engineerData.mrFeet = formatString2Double(str);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Inch part of an engineering entry: a decimal with no sign, space or slash. Blank sets mrInch
     * to 0. "3.25" passes and "3.2.5" fails on the dot count.
     */
    public static boolean formatString2EngineerDataPart2(String str, EngineerData engineerData) {
        try {
            str = str.trim();
            if (TextUtils.isEmpty(str)) {
                engineerData.mrInch = 0;
            } else {
                if (str.contains("-") || str.contains(" ") || str.contains("/")) {
                    return false;
                }
                if (GCStringUtils.getSubStringCount2(str, ".") > 1) {
                    return false;
                }
                if (str.endsWith(".")) {
                    return false;
                }
                engineerData.mrInch = formatString2Double(str);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Applies the whole-number-only rules of formatString2ArchDataPart1 but writes
     * engineerData.mrFeet, so "4.5" is refused here although formatString2EngineerDataPart1 would
     * accept it.
     */
    public static boolean formatString2EngineerDataPart3(String str, EngineerData engineerData) {
        try {
            str = str.trim();
            if (TextUtils.isEmpty(str)) {
                engineerData.mrFeet = 0;
            } else {
                if (str.contains(".") || str.contains(" ") || str.contains("/")) {
                    return false;
                }
                if (GCStringUtils.getSubStringCount2(str, "-") > 1) {
                    return false;
                }
                if (str.indexOf("-") > 0 || str.endsWith("-")) {
                    return false;
                }
                engineerData.mrFeet = formatString2Double(str);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Rounds to num decimal places through GCBigDecimalUtils.round; formatDouble2String relies on
     * it before building text.
     */
    public static double formatDouble(double ddata, int num) {
        return GCBigDecimalUtils.round(ddata, num);
    }

    /**
     * Twenty places keep nearly all of a double's digits while still stripping trailing zeros
     * through formatDouble2String.
     */
    public static String formatDouble2StringReal(double ddata) {
        return formatDouble2String(ddata, 20);
    }

    public static String formatDouble2StringDrawing(double ddata) {
        return formatDouble2StringDrawing(ddata, -1);
    }

    /**
     * Both length and decprec go to the native formatter; the one-argument overload passes -1 for
     * decprec.
     */
    public static String formatDouble2StringDrawing(double ddata, int decprec) {
        return McdbDoubleToString(ddata, -1, decprec);
    }

    /**
     * Double.toString switches to exponent form for small or large values, so BigDecimal expands
     * it first: 1.0E-5 becomes "1.0E-5", then "0.000010", and clearZeroAndDot trims that to
     * "0.00001". A plain 2.0 becomes "2.0" and then "2".
     */
    public static String formatDouble2String(double ddata, int num) {
        ddata = formatDouble(ddata, num);
        String str = Double.toString(ddata);
        if (str.contains("E")) {
            str = new BigDecimal(str).toPlainString();
        }
        str = clearZeroAndDot(str);
        return str;
    }

    /**
     * %f always prints six decimals under Locale.ENGLISH (a dot separator), and clearZeroAndDot
     * strips them back: 3.5 gives "3.500000" and then "3.5".
     */
    public static String formatEngineerStringPart1(EngineerData size) {
        return clearZeroAndDot(String.format(Locale.ENGLISH, "%f", size.mrFeet));
    }

    public static String formatEngineerStringPart2(EngineerData size) {
        return clearZeroAndDot(String.format(Locale.ENGLISH, "%f", size.mrInch));
    }

    /**
     * Joins the trimmed parts as feet'-inches": feet 5 and inches 3.5 give 5'-3.5". The outer
     * clearZeroAndDot leaves it as is, because the string ends in a quote mark rather than a zero
     * or dot.
     */
    public static String formatEngineerStringPartAll(EngineerData size, int num) {
        return clearZeroAndDot(String.format(Locale.ENGLISH, "%s'-%s\"",
                formatEngineerStringPart1(size),
                formatEngineerStringPart2(size)));
    }

    public static String formatInchStringPart1(ArchData size) {
        // %.0f rounds to a whole number (HALF_UP in java.util.Formatter), so 2.5 feet prints "3".
        return String.format(Locale.ENGLISH, "%.0f", size.mrFeet);
    }

    /**
     * Picks one of three forms: a non-positive numerator or denominator drops the fraction (3, 0,
     * 0 gives "3"); otherwise non-positive inches drop the whole part (0, 1, 2 gives "1/2");
     * otherwise both appear (3, 1, 2 gives "3 1/2").
     */
    public static String formatInchStringPart2(ArchData size) {
        String result = String.format(Locale.ENGLISH, "%.0f %.0f/%d", size.mrInch, size.mrNume, size.mnDeno);
        if (size.mrNume <= 0 || size.mnDeno <= 0) {
            result = String.format(Locale.ENGLISH, "%.0f", size.mrInch);
        } else if (size.mrInch <= 0) {
            result = String.format(Locale.ENGLISH, "%.0f/%d", size.mrNume, size.mnDeno);
        }

        return result;
    }

    /**
     * Same three-way choice as formatInchStringPart2, prefixed with the feet: 5, 3, 1, 2 gives
     * 5'-3 1/2"; 5, 0, 1, 2 gives 5'-1/2"; 5, 3, 0, 0 gives 5'-3".
     */
    public static String formatInchStringPartAll(ArchData size) {
        String result = String.format(Locale.ENGLISH, "%.0f'-%.0f %.0f/%d\"",
                size.mrFeet,
                size.mrInch,
                size.mrNume,
                size.mnDeno);

        if (size.mrNume <= 0 || size.mnDeno <= 0) {
            result = String.format(Locale.ENGLISH, "%.0f'-%.0f\"",
                    size.mrFeet,
                    size.mrInch);
        } else if (size.mrInch <= 0) {
            result = String.format(Locale.ENGLISH, "%.0f'-%.0f/%d\"",
                    size.mrFeet,
                    size.mrNume,
                    size.mnDeno);
        }

        return result;
    }

    /**
     * Strips trailing zeros, then a trailing dot, but only when a dot appears after the first
     * character; without that guard "100" would lose its zeros. "12.500" gives "12.5", "3.000"
     * gives "3", and ".50" stays as is because its dot sits at index 0.
     */
    public static String clearZeroAndDot(String ddata) {
        String str = ddata;
        if (ddata.indexOf(".") > 0) {
            str = ddata.replaceAll("0+?$", "");
            str = str.replaceAll("[.]$", "");
        }
        return str;
    }

    /**
     * Only NumberFormatException becomes 0; a null argument makes Double.parseDouble throw
     * NullPointerException, which the callers' catch blocks turn into false.
     */
    public static double formatString2Double(String ddata) {
        try {
            return Double.parseDouble(ddata);
        } catch (NumberFormatException e) {

        }
        return 0;
    }

    /**
     * Text that GCStringUtils.isDigital accepts and that is longer than nine characters is clamped
     * to Integer.MAX_VALUE instead of failing in parseInt; "12345678901" gives 2147483647. Text
     * parseInt rejects gives 0.
     */
    public static int formatString2Int(String ddata) {
        try {
            //过大int超出范围不可转换
            if (GCStringUtils.isDigital(ddata)) {
                // Nine digits at most equal 999,999,999, which always fits in an int, so only
                // longer strings take the clamp.
                if (ddata.trim().length() > 9) {
                    return Integer.MAX_VALUE;
                }
            }
            return Integer.parseInt(ddata);
        } catch (NumberFormatException e) {
        }
        return 0;
    }

    /**
     * 检测 EditText 中输入的字符串
     */
    public static boolean checkEditTextDataValue(String input) {
        // Checks a signed decimal with no fraction part. Blank text passes; space, slash, a
        // trailing dot, a minus away from index 0, or a second dot or minus fails. "-3.2" passes
        // and "3.-" fails. A null input throws at trim and returns false.
        try {
            input = input.trim();
            if (TextUtils.isEmpty(input)) {
                return true;
            }
            if (input.contains(" ") || input.contains("/")) {
                return false;
            }
            if (input.endsWith(".")) {//输入小数结束时
                return false;
            }
            if (input.indexOf("-") > 0 || input.endsWith("-")) {
                return false;
            }

            if (GCStringUtils.getSubStringCount2(input, ".") > 1) {
                return false;
            }
            if (GCStringUtils.getSubStringCount2(input, "-") > 1) {
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Applies one key press to editText, returning false to refuse it and true when inserted. A
     * selected range first clears the whole text, not only the selection. Signs, dots, spaces and
     * slashes each go through their own rules below before the final insert at the cursor. A null
     * editText returns false.
     */
    public static boolean checkInsertValue(EditText editText, String value) {
        if (editText != null) {
            try {
                int length = 0;
                // Taken before any setText, so after a selection clears the text this still holds
                // the old selection start, which the rules below use.
                int cursorIndex = getEditTextCursorIndex(editText);
                int selectionStart = editText.getSelectionStart();
                int selectionEnd = editText.getSelectionEnd();
                String text;
                if (selectionStart != selectionEnd) {//选中了
                    editText.setText("");
                }

                text = editText.getText().toString();
                length = editText.getText().toString().length();

                if (!TextUtils.isEmpty(text)) {
                    //默认在首位插入，负数只有1个
                    if (value.endsWith("-")) {
                        // A minus sign is always placed at index 0, not at the cursor, and only if
                        // the text has none yet; both paths return at once.
                        if (text.contains(value)) {
                            return false;
                        } else {
                            editText.getText().insert(0, value);
                            return true;
                        }
                    } else if (value.endsWith("0")) {//输入0是首位时
                        // Refuses a 0 typed at index 0 before a digit: text "5" with the cursor at
                        // 0 rejects "0", so "05" cannot form.
                        if (length > 0 && cursorIndex == 0 && GCStringUtils.isDigital(text.substring(0, 1))) {//非- 前加0
                            return false;
                        }
                    }
                    // When the text is exactly "0" with the cursor after it, a typed digit
                    // replaces it: "0" then "7" gives "7", not "07".
                    if (length == 1 && text.substring(0, 1).endsWith("0") && cursorIndex == 1 && GCStringUtils.isDigital(value)) {//只有一个0且光标在其后 直接替换
                        editText.setText("");
                        text = "";
                    }
                    if (value.endsWith(".") || value.endsWith("-") || value.endsWith(" ") || value.endsWith("/")) {//输入符号
                        // Each of these separators may appear only once: a second "." in "3.5" is
                        // refused.
                        if (text.contains(value)) {//含有输入.- 连续 符号
                            return false;
                        }
                    }
                    //首位数字前输入空格 ,分数
                    if (cursorIndex == 0 && (value.endsWith(" ") || value.endsWith("/"))) {
                        // A space or slash typed at index 0 would start the field with a
                        // separator, so it is refused.
                        return false;
                    }
                    if (value.endsWith("-")) {
                        if (cursorIndex > 0) {//已经输入 5 再输入 - 变成数值时负数
                            return false;
                        }
                    }
                    // Blocks stacked separators at the end of the text: "3 " followed by "/" is
                    // refused. This tests the end of the text, not the character before the
                    // cursor.
                    if (value.endsWith(".") || value.endsWith(" ") || value.endsWith("/")) {//之前已输入 不等于-
                        //不含 - 只含有空格/ 包含_正负号 不能再输入小数点 空格 分数
                        if (text.endsWith("-") || text.endsWith(" ") || text.endsWith("/")) {//前面有符号
                            return false;
                        }
                    }
                } else {
                    // Empty text takes digits, a dot or a minus as its first character, but never
                    // a space or slash.
                    if (value.endsWith(" ") || value.endsWith("/")) {
                        return false;
                    }
                }

                // Reads the cursor again because setText("") above may have moved it.
                editText.getText().insert(getEditTextCursorIndex(editText), value);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    /**
     * Backspace: removes the selected range if there is one, otherwise the single character before
     * the cursor; with the cursor at 0 nothing changes. Exceptions are swallowed, so a failed
     * delete leaves the text as it was.
     */
    public static void deleteEditTextValue(EditText editText) {
        try {
            if (editText != null) {
                if (editText.getText().toString().length() > 0) {
                    int cursorIndex = getEditTextCursorIndex(editText);
                    int selectionStart = editText.getSelectionStart();
                    int selectionEnd = editText.getSelectionEnd();
                    if (selectionStart != selectionEnd) {//选中了
                        editText.getText().delete(selectionStart, selectionEnd);
                    } else {
                        if (cursorIndex > 0) {
                            editText.getText().delete(cursorIndex - 1, cursorIndex);
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Returns the selection start. If reading it throws, it falls back to the text length (the end
     * of the text), and a null editText or empty text gives 0.
     */
    public static int getEditTextCursorIndex(EditText editText) {
        if (editText != null) {
            try {
                return editText.getSelectionStart();
            } catch (Exception e) {
                if (editText != null) {
                    if (editText.getText().toString().length() > 0) {
                        return editText.getText().toString().length();
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Euclidean distance between the two points: (0,0) to (3,4) gives 5.
     */
    public static double getLength(double x1, double y1, double x2, double y2) {
        double x = x2 - x1;
        double y = y2 - y1;
        return Math.sqrt(x * x + y * y);
    }

    /**
     * Same distance formula, with (x1,y1) as the centre and (x2,y2) a point on the circle.
     */
    public static double getCircleRadius(double x1, double y1, double x2, double y2) {
        double x = x2 - x1;
        double y = y2 - y1;
        return Math.sqrt(x * x + y * y);
    }

    //两点间的距离
    public static double getLength(double x1, double y1, double x2, double y2, double x3, double y3) {
        double x = x2 - x1;
        double y = y2 - y1;
        double z = y3 - x3;
        return Math.sqrt(x * x + y * y + z * z);
    }

    //已知两个点求角度
    public static double getAngle(double x1, double y1, double x2, double y2) {
        // atan2 returns (-π, π]; toDegrees then wraps negatives, so (0,0) to (0,-1) gives -π/2,
        // then -90, then 270.
        double angle = toDegrees(Math.atan2(y2 - y1, x2 - x1));
        return angle;
    }

    public static double getDeltaX(double x1, double y1, double x2, double y2) {
        return x2 - x1;
    }

    public static double getDeltaY(double x1, double y1, double x2, double y2) {
        return y2 - y1;
    }

    /**
     * Adds the offsets directly; it is the inverse of getDeltaX and getDeltaY for the same start
     * point.
     */
    public static double[] getLineXPoint2(double x1, double y1, double deltax, double deltay) {
        return new double[]{x1 + deltax, y1 + deltay};
    }

    /**
     * Polar point around a centre. toRadians wraps negative degrees first, which leaves cos and
     * sin unchanged. Centre (0,0), r = 2, 90 degrees gives roughly (0, 2), with a tiny rounding
     * error in x.
     */
    public static double[] getCirclePoint2(double x, double y, double r, double degree) {
        return new double[]{x + r * Math.cos(toRadians(degree)), y + r * Math.sin(toRadians(degree))};
    }

    /**
     * Same polar formula as getCirclePoint2, with (x1,y1) as the start of a line of length l.
     */
    public static double[] getLineJPoint2(double x1, double y1, double l, double degree) {
        return new double[]{x1 + l * Math.cos(toRadians(degree)), y1 + l * Math.sin(toRadians(degree))};
    }

    public static double[] getRectPoint2(double x1, double y1, double l, double degree) {
        return new double[]{x1 + l, y1 + degree};
    }

    /**
     * Signed width and height; either is negative when the second corner lies left of or below the
     * first.
     */
    public static double[] getRectW_H(double x1, double y1, double x2, double y2) {
        return new double[]{x2 - x1, y2 - y1};
    }

    /**
     * Converts radians to degrees and wraps only negative results into [0, 360); positive values
     * past a full turn pass through, so 3π gives 540.
     */
    public static double toDegrees(double degree) {
        double angle = Math.toDegrees(degree);
        if (angle < 0) {
            angle = 0 - Math.abs(angle);
        }
        if (angle < 0) {
            //0~360
            angle = OdaNormalDegree(angle);
        }
        return angle;
    }

    /**
     * Converts degrees to radians and wraps only negatives into [0, 2π): -90 gives 3π/2, while 450
     * stays 5π/2.
     */
    public static double toRadians(double angle) {
        double degree = Math.toRadians(angle);
        if (degree < 0) {
            //0~2π
            degree = OdaNormalAng(degree);
        }
        return degree;
    }

    /**
     * Unit and angle variable names; each _EX name is used in place of its base name when
     * GLOBALVAR is nonzero.
     */
    public static final String PANEL_LUNITS = "LUNITS";
    public static final String PANEL_LUNITS_EX = "LUNITSEX";
    public static final String PANEL_LUPREC = "LUPREC";
    public static final String PANEL_LUPREC_EX = "LUPRECEX";
    public static final String PANEL_ANGBASE = "ANGBASE";
    public static final String PANEL_ANGBASE_EX = "ANGBASEEX";
    public static final String PANEL_ANGDIR = "ANGDIR";
    public static final String PANEL_ANGDIR_EX = "ANGDIREX";
    public static final String PANEL_AUNITS = "AUNITS";
    public static final String PANEL_AUNITS_EX = "AUNITSEX";
    public static final String PANEL_AUPREC = "AUPREC";
    public static final String PANEL_AUPREC_EX = "AUPRECEX";
    public static final String PANEL_GLOBALVAR = "GLOBALVAR";
    public static final String PANEL_MEASURESCALE = "MEASURESCALE";
    public static final String PANEL_DYNPIFORMAT = "DYNPIFORMAT";
    public static final String PANEL_INSUNITS = "INSUNITS";

    /**
     * Reads GLOBALVAR through JNI on every call. When it is nonzero, six names (LUNITS, LUPREC,
     * ANGBASE, ANGDIR, AUNITS, AUPREC) are matched ignoring case and mapped to their EX variants;
     * all other names pass through unchanged. "luprec" with GLOBALVAR 1 gives "LUPRECEX".
     */
    private static String checkPanelGlobalvar(String funName) {
        if (ApplicationStone.getInstance().getJNIMethodCall().GetSysVarInt(PANEL_GLOBALVAR) != 0) {
            if (PANEL_LUNITS.equalsIgnoreCase(funName)) {
                funName = PANEL_LUNITS_EX;
            } else if (PANEL_LUPREC.equalsIgnoreCase(funName)) {
                funName = PANEL_LUPREC_EX;
            } else if (PANEL_ANGBASE.equalsIgnoreCase(funName)) {
                funName = PANEL_ANGBASE_EX;
            } else if (PANEL_ANGDIR.equalsIgnoreCase(funName)) {
                funName = PANEL_ANGDIR_EX;
            } else if (PANEL_AUNITS.equalsIgnoreCase(funName)) {
                funName = PANEL_AUNITS_EX;
            } else if (PANEL_AUPREC.equalsIgnoreCase(funName)) {
                funName = PANEL_AUPREC_EX;
            }
        }
        return funName;
    }

    /**
     * The name goes through checkPanelGlobalvar before the write; OnSaveState runs after each
     * write, in both this setter and the double one.
     */
    public static void setDrawingSystemValue(String funName, int value) {
        funName = checkPanelGlobalvar(funName);
        ApplicationStone.getInstance().getJNIMethodCall().SetSysVarInt(funName, value);
        ApplicationStone.getInstance().getJNIMethodCall().OnSaveState();
    }

    public static void setDrawingSystemValueDouble(String funName, double value) {
        funName = checkPanelGlobalvar(funName);
        ApplicationStone.getInstance().getJNIMethodCall().SetSysVarDouble(funName, value);
        ApplicationStone.getInstance().getJNIMethodCall().OnSaveState();
    }

    /**
     * The getters use the same name mapping as the setters, so a value read back comes from the
     * variable that was written; they do not call OnSaveState.
     */
    public static int getDrawingSystemValue(String funName) {
        funName = checkPanelGlobalvar(funName);
        return ApplicationStone.getInstance().getJNIMethodCall().GetSysVarInt(funName);
    }

    public static double getDrawingSystemValueDouble(String funName) {
        funName = checkPanelGlobalvar(funName);
        return ApplicationStone.getInstance().getJNIMethodCall().GetSysVarDouble(funName);
    }

    /**
     * True only when every bit of the mask is set: with OSMODE 5, mask 4 gives true, but mask 6
     * gives false because 5 & 6 is 4.
     */
    public static boolean getObjectSnapMode(OCS_CMD_MASK mask) {
        if ((ApplicationStone.getInstance().getJNIMethodCall().GetSysVarInt(PANEL_SETTING_OSMODE)
                & mask.toInt()) == mask.toInt()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Read-modify-write that changes only the mask bits: OSMODE 5 with mask 2 switched on becomes
     * 7, and mask 4 switched off becomes 1.
     */
    public static void setObjectSnapMode(OCS_CMD_MASK mask, boolean status) {
        int value = ApplicationStone.getInstance().getJNIMethodCall().GetSysVarInt(PANEL_SETTING_OSMODE);
        if (status) {
            value |= mask.toInt();
        } else {
            value &= (~mask.toInt());
        }

        ApplicationStone.getInstance().getJNIMethodCall().SetSysVarInt(PANEL_SETTING_OSMODE, value);
        ApplicationStone.getInstance().getJNIMethodCall().OnSaveState();
    }

    /**
     * Bit 0x4000 has inverted sense: set means snapping is off, so this returns true only when
     * that bit is clear.
     */
    public static boolean getObjectSnap() {
        if ((ApplicationStone.getInstance().getJNIMethodCall().GetSysVarInt(PANEL_SETTING_OSMODE)
                & 0x4000) == 0x4000) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Toggles only bit 0x4000, so the individual snap modes stored in the other OSMODE bits are
     * kept while snapping is switched off and on.
     */
    public static void setObjectSnap(boolean status) {
        int value = ApplicationStone.getInstance().getJNIMethodCall().GetSysVarInt(PANEL_SETTING_OSMODE);
        if (status) {//开
            value &= (~0x4000);
        } else {
            value |= 0x4000;
        }

        ApplicationStone.getInstance().getJNIMethodCall().SetSysVarInt(PANEL_SETTING_OSMODE, value);
        ApplicationStone.getInstance().getJNIMethodCall().OnSaveState();
    }

    /**
     * Only the value 1 counts as on; 0, 2 or any other value gives false.
     */
    public static boolean getPanelShowStatus() {
        if (ApplicationStone.getInstance().getJNIMethodCall().GetSysVarInt("PANELENABLED") == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Writes 1 or 0, so a value read back through getPanelShowStatus matches status.
     */
    public static void setPanelShowStatus(boolean status) {
        ApplicationStone.getInstance().getJNIMethodCall().SetSysVarInt("PANELENABLED", status ? 1 : 0);
        ApplicationStone.getInstance().getJNIMethodCall().OnSaveState();
    }

    public static boolean getPanelMeasureIgnoreZ() {
        // Same exact-1 test as getPanelShowStatus, on MEASUREIGNOREZ.
        if (ApplicationStone.getInstance().getJNIMethodCall().GetSysVarInt("MEASUREIGNOREZ") == 1) {
            return true;
        } else {
            return false;
        }
    }

    public static void setPanelMeasureIgnoreZ(boolean status) {
        ApplicationStone.getInstance().getJNIMethodCall().SetSysVarInt("MEASUREIGNOREZ", status ? 1 : 0);
        ApplicationStone.getInstance().getJNIMethodCall().OnSaveState();
    }

    public static boolean getPanelMeasureChangePoint() {
        // Same exact-1 test, on MC_MEASUREPENDINGENABLED.
        if (ApplicationStone.getInstance().getJNIMethodCall().GetSysVarInt("MC_MEASUREPENDINGENABLED") == 1) {
            return true;
        } else {
            return false;
        }
    }

    public static void setPanelMeasureChangePoint(boolean status) {
        ApplicationStone.getInstance().getJNIMethodCall().SetSysVarInt("MC_MEASUREPENDINGENABLED", status ? 1 : 0);
        ApplicationStone.getInstance().getJNIMethodCall().OnSaveState();
    }

    public static boolean getSimulationMouse() {
        // Same exact-1 test, on PANEL_SETTING_SIMULATEDMOUSEENABLED.
        if (ApplicationStone.getInstance().getJNIMethodCall().GetSysVarInt(PANEL_SETTING_SIMULATEDMOUSEENABLED) == 1) {
            return true;
        } else {
            return false;
        }
    }

    public static void setSimulationMouse(boolean status) {
        ApplicationStone.getInstance().getJNIMethodCall().SetSysVarInt(PANEL_SETTING_SIMULATEDMOUSEENABLED, status ? 1 : 0);
        ApplicationStone.getInstance().getJNIMethodCall().OnSaveState();
    }

    /**
     * Tests bit 0x10 of AUTOSNAP; getPolarAxisTracking uses bit 0x8 of the same variable.
     */
    public static boolean getObjectSnapTracking() {
        if ((ApplicationStone.getInstance().getJNIMethodCall().GetSysVarInt("AUTOSNAP")
                & 0x10) == 0x10) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Read-modify-write on bit 0x10 alone, so the 0x8 bit set by setPolarAxisTracking is
     * preserved.
     */
    public static void setObjectSnapTracking(boolean status) {
        int value = ApplicationStone.getInstance().getJNIMethodCall().GetSysVarInt("AUTOSNAP");
        if (status) {
            value |= 0x10;
        } else {
            value &= (~0x10);
        }
        ApplicationStone.getInstance().getJNIMethodCall().SetSysVarInt("AUTOSNAP", value);
        ApplicationStone.getInstance().getJNIMethodCall().OnSaveState();
    }

    /**
     * Passes the value, length and precision unchanged to the native formatter;
     * formatDouble2StringDrawing calls it with length -1.
     */
    public static String McdbDoubleToString(double ddata, int length, int decprec) {
        return ApplicationStone.getInstance().getJNIMethodCall().McdbDoubleToString(ddata, length, decprec);
    }

    /**
     * Passes its arguments unchanged to McdbAngleToString; the Ex variant also forwards form to
     * McdbAngleToStringEx.
     */
    public static String showRadianToAngleString(double ddata, int length, int decprec) {
        return ApplicationStone.getInstance().getJNIMethodCall().McdbAngleToString(ddata, length, decprec);
    }

    public static String showRadianToAngleStringEx(double ddata, int length, int decprec, int form) {
        return ApplicationStone.getInstance().getJNIMethodCall().McdbAngleToStringEx(ddata, length, decprec, form);
    }

    /**
     * Tests bit 0x8 of AUTOSNAP, separate from the 0x10 bit read by getObjectSnapTracking.
     */
    public static boolean getPolarAxisTracking() {
        if ((ApplicationStone.getInstance().getJNIMethodCall().GetSysVarInt("AUTOSNAP")
                & 0x8) == 0x8) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Read-modify-write on bit 0x8 alone, leaving the other AUTOSNAP bits as they were.
     */
    public static void setPolarAxisTracking(boolean status) {
        int value = ApplicationStone.getInstance().getJNIMethodCall().GetSysVarInt("AUTOSNAP");
        if (status) {
            value |= 0x8;
        } else {
            value &= (~0x8);
        }
        ApplicationStone.getInstance().getJNIMethodCall().SetSysVarInt("AUTOSNAP", value);
        ApplicationStone.getInstance().getJNIMethodCall().OnSaveState();
    }


    /**
         * 工具栏 绘图工具栏
     */
    public static String CMD_AREA_New = "CMD_AREA-New";
    /**
     * Command strings follow the pattern command name, hyphen, sub-action. They are non-final
     * statics, so any class can reassign them.
     */
    public static String CMD_AREA_Arc = "CMD_AREA-Arc";
    public static String CMD_AREA_Line = "CMD_AREA-Line";
    public static String CMD_AREA_Undo = "CMD_AREA-Undo";

    public static String CMD_PLINE_Arc = "CMD_PLINE-Arc";
    public static String CMD_PLINE_Line = "CMD_PLINE-Line";
    public static String CMD_PLINE_Undo = "CMD_PLINE-Undo";
    public static String CMD_PLINE_Close = "CMD_PLINE-Close";

    public static String CMD_SMARTPEN_Single = "CMD_SMARTPEN-Single";
    public static String CMD_SMARTPEN_Multi = "CMD_SMARTPEN-Multi";


    /**
         * 视口 旋转看图栏
     */
    public static String CMD_ROTATE_CopyDark = "CMD_ROTATE-CopyDark";
    public static String CMD_ROTATE_CopyLight = "CMD_ROTATE-CopyLight";

    /**
     * Finish and Cancel carry no command prefix, unlike the other identifiers here.
     */
    public static String Finish = "Finish"; //完成
    public static String Cancel = "Cancel"; //取消输入
    public static String CMD_LAYOFF_Undo = "CMD_LAYOFF-Undo";
    public static String CMD_OFFSET_Undo = "CMD_OFFSET-Undo";
    public static String CMD_EXTEND_Undo = "CMD_EXTEND-Undo";
    public static String CMD_FILLET_Undo = "CMD_FILLET-Undo";

    public static String CMD_INSERT_Undo = "CMD_INSERT-Undo";

    public static String CMD_MEASURE_Undo = "CMD_MEASURE-Undo";
    public static String CMD_MEASURE_CONTINUE_Undo = "CMD_MEASURE_CONTINUE-Undo";

    public static String CMD_TRIM_Undo = "CMD_TRIM-Undo";
    public static String CMD_CHAMFER_Undo = "CMD_CHAMFER-Undo";
    public static String CMD_COUNTPATTERN_Undo = "CMD_COUNTPATTERN-Undo";

    /**
     * Lateral-area measuring has its own New, Arc, Line, Undo and Cancel actions, unlike CMD_AREA,
     * which has no Cancel.
     */
    public static String CMD_MEASURE_LATERALAREA_New = "CMD_MEASURE_LATERALAREA-New";
    public static String CMD_MEASURE_LATERALAREA_Arc = "CMD_MEASURE_LATERALAREA-Arc";
    public static String CMD_MEASURE_LATERALAREA_Line = "CMD_MEASURE_LATERALAREA-Line";
    public static String CMD_MEASURE_LATERALAREA_Undo = "CMD_MEASURE_LATERALAREA-Undo";
    public static String CMD_MEASURE_LATERALAREA_Cancel = "CMD_MEASURE_LATERALAREA-Cancel";

    /**
     * Mutable width factors for phone and pad layouts, both starting at 1f.
     */
    public static float PANELSIZE_WIDTH_PHONE = 1f;
    public static float PANELSIZE_WIDTH_PAD = 1f;

}
