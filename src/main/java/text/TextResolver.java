package text;

import android.content.Context;

import com.github.houbb.opencc4j.util.ZhConverterUtil;

import app.ui.FontSizePrefs;

/**
 * The question bank is stored in Simplified Chinese; users who chose Traditional get it converted.
 */
public class TextResolver {
    public static String resolve(Context context, String text) {
        if (FontSizePrefs.isSimplifiedChinese(context)) {
            return text;
        }
        return ZhConverterUtil.toTraditional(text);
    }
}
