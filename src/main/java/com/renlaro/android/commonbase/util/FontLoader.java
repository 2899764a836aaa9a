/*
 * Builds a TextStyle whose typeface comes from a font file in the app's assets. Each loaded
 * Typeface goes into a static cache keyed by file name, so later calls for that font skip the
 * asset read.
 */
package com.renlaro.android.commonbase.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.TypedValue;

import com.blankj.utilcode.util.Utils;

import util.StringUtils;

import style.TextStyle;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FontLoader {
    public static final Map<String, Typeface> typefaceCache;

    public FontLoader() {
    }

    public static TextStyle loadTextStyle(String fileName, String text, int backgroundColor, float textSize) {
        Context ctx = Utils.getApp();
        int styleFlag = TextStyle.DEFAULT_FLAGS;
        Resources resources = ctx.getResources();
        // Appending .ttf when it is missing makes "Title" and "Title.ttf" share one cache entry.
        if (!fileName.endsWith(".ttf")) {
            fileName = StringUtils.concat(fileName, ".ttf");
        }

        Typeface typeface = typefaceCache.get(fileName);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(Utils.getApp().getAssets(), fileName);
            if (typeface != null) {
                typefaceCache.put(fileName, typeface);
            }
        }

        // size is given in dp and converted to pixels
        int fontSize = Math.round(TypedValue.applyDimension(1, textSize, resources.getDisplayMetrics()));
        return new TextStyle(-1, backgroundColor, null, text, fontSize, 0, 0.0F, typeface);
    }

    static {
        // ConcurrentHashMap allows concurrent lookups and puts without locking but rejects null
        // values, so the null check before put is needed.
        typefaceCache = new ConcurrentHashMap<>();
    }
}
