package com.huawei.android.dsm.notepad.page.common.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Get details on the note
 *
 */
public final class HtmlToStr {

    private HtmlToStr() {

    }

    /**
     * Will be &#Unicode; key to match, and then use Unicode into characters,
     * which means getting details is the real content of the note.
     *
     *
     * @param html
     *            HTML content in rich text format
     * @return after parsing the TXT content file
     */
    public static String htmlToString(String html) {
        // Only decimal entities match, so "&#65;" becomes "A" while hex forms like "&#x41;" stay.
        // The cast to char keeps only the low 16 bits.
        Pattern p = Pattern.compile("&#(\\d+);");
        Matcher m = p.matcher(html);
        while (m.find()) {
            char c = (char)Integer.parseInt(m.group(1));
            // Matches come in order, so each pass replaces the leftmost remaining copy, which is
            // the one just found.
            html = html.replaceFirst(m.group(), Matcher.quoteReplacement(String.valueOf(c)));
        }
        return html;

    }

}
