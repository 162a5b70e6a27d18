package com.huawei.android.dsm.notepad.page.common.util;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import com.huawei.android.dsm.notepad.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Html tag parser
 *
 */
public final class HtmlLabelParser {

    /**
     * Matches opening and closing paragraph tags such as "<p>" and "</p>", but not tags that carry
     * attributes.
     */
    private static final Pattern P_PATTERN = Pattern.compile("</*?p>");

    /**
     * Matches bare one-letter tags with no attributes, opening or closing, such as "<b>" or
     * "</a>".
     */
    private static final Pattern BIUP_PATTERN = Pattern.compile("</?[biupa]>");

    /**
     * Matches strike, font, span, br or linked anchor tags with any attributes. DOTALL lets the
     * attributes run across line breaks.
     */
    private static final Pattern OTHER_PATTERN = Pattern.compile(
            "((</?strike)|(</?font)|(</?span)|(<br)|(<a[\\s]href))(.*?)>",
            Pattern.DOTALL);

    private static final Pattern ENTER_PATTERN = Pattern.compile("\\n");

    private static final Pattern SPACE_PATTERN = Pattern.compile("[\\s]{2,}");

    private static final Pattern BR_PATTERN = Pattern.compile("<br>");

    /**
     * Group 1 is the six non-space characters after the first '#', so "#ff0000" gives "ff0000".
     */
    private static final Pattern COLOR_CYAN = Pattern.compile("#([\\S]{6}?)");

    private HtmlLabelParser() {

    }

    /**
     * Text content format.
     *
     *
     * @param html
     *            text content
     * @return text content in string format
     */
    public static String spaceParser(String html) {
        // Newlines become "<br/>" first, because Html.fromHtml treats a raw newline as ordinary
        // whitespace and the line break would be lost.
        Matcher m = ENTER_PATTERN.matcher(html);
        if (m.find()) {
            html = m.replaceAll("<br/>");
        }

        // The newlines are already gone at this point, so runs here hold only other whitespace.
        Matcher space = SPACE_PATTERN.matcher(html);
        if (space.find()) {
            // Only the first run is measured. Its length sets how many "&nbsp;" every run
            // receives, so a first run of three spaces turns each run into three "&nbsp;".
            int spaceCount = space.group().length();
            if (spaceCount >= 2) {
                StringBuffer s = new StringBuffer();
                for (int i = 0; i < spaceCount; i++) {
                    s.append("&nbsp;");
                    html = space.replaceAll(s.toString());
                }
            }

        }

        return html;
    }

    /**
     * Parse note content.
     *
     *
     * @param html
     *            text content
     * @return text in span format
     */
    public static SpannableStringBuilder parser(String html) {
        // Spaces, personally added <p>'s to markup, Android system can not understand
        html = spaceParser(html);
        // Paragraph tags are removed so that only the "<br/>" added by spaceParser produce line
        // breaks.
        html = deleteP(html);
        // Media blocks become bracket text, which Html.fromHtml keeps as plain characters instead
        // of dropping as unknown tags.
        html = MarkerConversion.replaceHtmltoPattern(html);
        SpannableStringBuilder spana = new SpannableStringBuilder(
                Html.fromHtml(html, null, new StrikeTagHandler()));
        return spana;

    }

    /**
     * Replace the paragraph tag
     *
     * @param html
     *            text content
     *
     * @return text content after replacement
     */
    private static String deleteP(String html) {
        // Only the tags are removed; the text between them is kept.
        Matcher m = P_PATTERN.matcher(html);
        if (m.find()) {
            html = m.replaceAll("");
        }

        return html;
    }

    /**
     * Get the six characters following the first '#'.
     *
     * @param html
     *            text content
     * @return the color value, or null if none is found
     */
    private static String getColor(String html) {
        Matcher m = COLOR_CYAN.matcher(html);
        if (m.find()) {
            return m.group(1);
        }
        return null;
    }

    /**
     * Replace the newline tag.
     *
     *
     * @param html
     *          text content to be replaced
     *
     * @return  replaced text content
     */
    public static String deleteNewLine(String html) {
        // Lines are joined with nothing between them.
        Matcher m = ENTER_PATTERN.matcher(html);
        if (m.find()) {
            html = m.replaceAll("");
        }
        return html;
    }

    /**
     * Is it rich text?
     *
     *
     * @param text
     *            rich text content
     * @return rich text content of text or not
     */
    public static boolean isRichMedia(SpannableStringBuilder text, Context context) {
        // Empty text, or text with only other span kinds such as background color, gives false.
        boolean richMedia = false;
        Object[] span = text.getSpans(0, text.length(), CharacterStyle.class);
        int length = span.length;
        for (int i = 0; i < length; i++) {

            if (span[i] instanceof StyleSpan || span[i] instanceof UnderlineSpan
                    || span[i] instanceof StrikethroughSpan) {
                richMedia = true;
                break;
            } else if (span[i] instanceof ForegroundColorSpan) {
                // Any foreground color other than topic_blue counts as rich text.
                if (((ForegroundColorSpan)span[i]).getForegroundColor() != context.getResources()
                        .getColor(R.color.topic_blue)) {
                    richMedia = true;
                    break;
                } else if (((ForegroundColorSpan)span[i]).getForegroundColor() == context
                        .getResources().getColor(R.color.topic_blue)
                        && !(span[i] instanceof LocalForegroundColorSpan)) {
                    richMedia = true;
                    break;
                }
            }

        }
        return richMedia;
    }

    /**
     * Is rich text loaded properly?
     *
     *
     * @param content
     *            text content
     * @return load the rich text content or not
     */
    public static boolean isRichMediaByMark(String content) {
        // Returns true if either pattern matches anywhere. Tags are not checked for pairing.
        Matcher biup = BIUP_PATTERN.matcher(content);
        Matcher other = OTHER_PATTERN.matcher(content);
        return biup.find() || other.find();
    }

    /**
     * Insert [span] flag,
     * add span,
     * update tag, can parse native background color
     *
     *
     * @param ssb
     *            note content in rich text format
     * @return intercept characters through the color value, replace it in the span format, so you can parse the native color, and then use span can resolve
     */
    public static SpannableStringBuilder insert(SpannableStringBuilder ssb) {
        // Each background span becomes literal "[span style=...]" and "[/span]" markers.
        // replacePatterntoHtml later turns these markers back into span tags.
        BackgroundColorSpan[] bg = ssb.getSpans(0, ssb.length(), BackgroundColorSpan.class);
        for (int i = 0; i < bg.length; i++) {
            // Integer.toHexString gives ARGB, and dropping the first two characters drops the
            // alpha. For example, 0xFFFF0000 gives "ffff0000", then "ff0000".
            String spanstring = "[span " + "style=\"background-color:#"
                    + Integer.toHexString(bg[i].getBackgroundColor()).substring(2,
                            Integer.toHexString(bg[i].getBackgroundColor()).length())
                    + "\"]";
            // Positions are read fresh on each pass, so markers inserted for earlier spans are
            // already counted.
            int start = ssb.getSpanStart(bg[i]);
            int end = ssb.getSpanEnd(bg[i]);
            // The span is removed before inserting, so the marker text is not covered by it.
            ssb.removeSpan(bg[i]);
            ssb.insert(start, spanstring);
            // The opening marker pushed the end back by its own length.
            ssb.insert(end + spanstring.length(), "[/span]");
        }
        return ssb;
    }

    /**
     * Delete <br> tag,
     * replace with <br/>
     * For span can be parsed
     *
     *
     * @param html
     *            text content
     * @return replace it with the <br> tag, so that in the span format, can be parsed properly if in the parsing method with <br> tags can directly cause chaos
     */
    public static String replaceBr(String html) {
        // Only the exact "<br>" form matches; "<br/>" and "<br />" are left as they are.
        Matcher m = BR_PATTERN.matcher(html);
        if (m.find()) {
            html = m.replaceAll("<br/>");
        }
        return html;
    }

}
