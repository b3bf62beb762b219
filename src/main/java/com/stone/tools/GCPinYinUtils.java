package com.stone.tools;

import android.content.Context;
import android.icu.text.Transliterator;
import android.text.TextUtils;

import java.util.Locale;

/**
 * First letter of a name for sorting: Chinese characters by their pinyin, others as they are,
 * upper-case; "#" when the name does not start with a letter.
 */
public class GCPinYinUtils {

    private static Transliterator transliterator;

    public static String getPinYinFirst(Context context, String name) {
        if (TextUtils.isEmpty(name))
            return "#";
        String first = name.substring(0, 1);
        try {
            if (transliterator == null)
                transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
            first = transliterator.transliterate(first);
        } catch (Throwable e) {
            GCLogUtils.e("GCPinYinUtils", String.valueOf(e));
        }
        if (TextUtils.isEmpty(first) || !Character.isLetter(first.charAt(0)))
            return "#";
        return first.substring(0, 1).toUpperCase(Locale.ENGLISH);
    }
}
