package com.velrono.android.basicarc.manager;

import android.graphics.Typeface;

import java.util.EnumMap;
import java.util.Map;

/**
 * The typefaces of the app's special texts. The app ships no font files, so each type maps to the
 * closest system typeface.
 */
public class FontManager {

    public enum FontType {
        /** The heavy headline face of tags and prices. */
        TANG_GBK
    }

    public static class VelronoFont {

        private static final Map<FontType, Typeface> sFonts = new EnumMap<FontType, Typeface>(FontType.class);

        public static synchronized Typeface getFont(FontType type) {
            Typeface typeface = sFonts.get(type);
            if (typeface == null) {
                typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
                sFonts.put(type, typeface);
            }
            return typeface;
        }
    }
}
