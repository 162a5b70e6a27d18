/*
 * Colors #topic# runs and @mentions blue in a TextView's text and replaces known face codes with
 * ImageSpans drawn from FaceTable images. All spans are placed on the text after its two string
 * replacements.
 */
package com.huawei.android.dsm.notepad.page.common.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.util.face.ExpressionSpanHelper;
import com.huawei.android.dsm.notepad.util.face.FaceTable;

import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class HighLightUtil {
    public static final int FONT_BLUE = 0xff0066cc;
    private static Pattern mTopicPattern = Pattern.compile("#[^#]*?#");
    private static Pattern display_contact_match = Pattern.compile("@[^@]*?\\s");
    private static Pattern p1 = Pattern.compile("\\[face_[0-9]+?\\]");
    private static String mPerThousand = URLDecoder.decode("%E2%80%B0"); // "\u2030"

    private HighLightUtil() {
    }

    /**
     * text must not be null, since it is trimmed before any other check; a null view or blank text
     * leaves the view unchanged.
     */
    public static void setHiighLightText(TextView view, String text, Context context) {

        if (view == null || TextUtils.isEmpty(text.trim())) {
            return;
        }

        // Bracketed runs of digits, |, + and whitespace that are followed by /@ become a single
        // space.
        text = text.replaceAll("\\[[0-9|+|\\s]*?\\]/@", " ");
        text = text.replaceAll("\\\\u2030", mPerThousand);

        SpannableString msp = new SpannableString(text);
        Matcher topicMatcher = mTopicPattern.matcher(text);

        while (topicMatcher.find()) {
            msp.setSpan(new ForegroundColorSpan(FONT_BLUE), topicMatcher.start(), topicMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // A mention runs from @ through the first whitespace, so an @name at the very end with no
        // trailing space stays uncolored.
        Matcher contactMatcher = display_contact_match.matcher(text);
        while (contactMatcher.find()) {
            msp.setSpan(new ForegroundColorSpan(FONT_BLUE), contactMatcher.start(), contactMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        Matcher m = p1.matcher(text);

        // Face images need a context; codes absent from FaceTable.codeToFile keep their text.
        if (context != null) {
            Drawable drawable;
            while (m.find()) {
                String src = (String) FaceTable.codeToFile.get(m.group());
                if (null != src) {
                    drawable = ExpressionSpanHelper.loadDrawable(context, src);
                    msp.setSpan(new ImageSpan(drawable), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        view.setText(msp);
    }
}
