/*
 * Styles text for a TextView. It colors "#topic#" runs and "@name " mentions blue and replaces
 * known "[face_N]" codes with face images from FacesConstant.FACE_MAP. Spans are placed at indices
 * in the rewritten string, so both replaceAll steps must run before the SpannableString is built.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.util.FacesConstant;

import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 设置TextView内容颜色
 */
public class HighLightUtil {
    /**
     * 蓝色字体
     */
    public static final int FONT_BLUE = 0xff0066cc;

    private static Pattern mTopicPattern = Pattern.compile("#[^#]*?#");

    /**
     * A mention ends at the first whitespace, and that whitespace is colored too. A mention at the
     * very end of the text, with no space after it, is not matched.
     */
    private static Pattern mDisplayContactPattern = Pattern.compile("@[^@]*?\\s");

    private static Pattern mFacePattern = Pattern.compile("\\[face_[0-9]+?\\]");

    /**
     * Decoded once, when the class is loaded.
     */
    private static String mPerThousand = URLDecoder.decode("%E2%80%B0");

    public static void setHiighLightText(TextView textView, String str, Context context) {

        if (textView == null || TextUtils.isEmpty(str.trim())) {
            return;
        }

        // 将形如[01]/@这样字段替换为空格
        str = str.replaceAll("\\[[0-9|+|\\s]*?\\]/@", " ");

        // 将文本形式的\u2030转换为千分号
        str = str.replaceAll("\\\\u2030", mPerThousand);

        SpannableString ss = new SpannableString(str);

        // 写入话题颜色
        Matcher matcher = mTopicPattern.matcher(str);
        // Example: in "Hi #trip# @Ann ok", "#trip#" is colored, and the next loop colors "@Ann ".
        while (matcher.find()) {
            ss.setSpan(new ForegroundColorSpan(FONT_BLUE), matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // 写入@后面的颜色
        matcher = mDisplayContactPattern.matcher(str);
        while (matcher.find()) {
            ss.setSpan(new ForegroundColorSpan(FONT_BLUE), matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // 写入表情
        matcher = mFacePattern.matcher(str);
        // Without a context, face codes stay as plain text and only the colors are applied.
        if (null == context) {
            textView.setText(ss);
            return;
        }

        while (matcher.find()) {
            // Face codes missing from FACE_MAP are skipped and stay as text.
            if (null == FacesConstant.FACE_MAP.get(matcher.group()))
                continue;
            ImageSpan is = new ImageSpan(context, FacesConstant.FACE_MAP.get(matcher.group()));
            ss.setSpan(is, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        textView.setText(ss);
    }
}
