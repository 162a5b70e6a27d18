package com.huawei.android.dsm.notepad.page.common.util;

import android.text.SpannableStringBuilder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * marker or content transform
 *
 *
 */
public final class MarkerConversion {

    /**
     * The reluctant match ends at the first closing tag, so a nested tag of the same kind cuts the
     * block short.
     */
    private static final Pattern RECORD_PATTERN_NEW = Pattern.compile("<audio([\\s\\S]*?)</audio>");

    /**
     * Bracket form of the audio block, as written by replaceHtmltoPattern.
     */
    private static final Pattern RECORD_PARSER_PATTERN = Pattern
            .compile("\\[audio([\\s\\S]*?)\\[/audio\\]");

    private static final Pattern VIDEO_PATTERN_NEW = Pattern.compile("<video([\\s\\S]*?)</video>");

    private static final Pattern VIDEO_PARSER_PATTERN = Pattern
            .compile("\\[video([\\s\\S]*?)\\[/video\\]");

    private static final Pattern IMG_PATTERN_NEW = Pattern.compile("<img([\\s\\S]*?)</img>");

    private static final Pattern IMG_PARSER_PATTERN = Pattern.compile("\\[img([\\s\\S]*?)\\[/img\\]");

    private static final Pattern FILE_PATTERN_NEW = Pattern.compile("<media([\\s\\S]*?)</media>");

    private static final Pattern FILE_PARSER_PATTERN = Pattern
            .compile("\\[media([\\s\\S]*?)\\[/media\\]");

    /**
     * Matches any opening or closing span marker up to the first ']', as written by
     * HtmlLabelParser.insert.
     */
    private static final Pattern BG_PATTERN_PATTERN = Pattern.compile("(\\[/?span[\\s\\S]*?\\])");

    private MarkerConversion() {

    }

    /**
     * Replace the bracket labels in the content with angle-bracket labels
     *
     *
     * @param ssb
     *            note content in rich text format
     * @return the same content with the labels converted
     */
    public static SpannableStringBuilder replacPatterntoHtmlInSp(SpannableStringBuilder ssb) {
        // Matching runs on a snapshot string while ssb is edited. This works because each
        // replacement swaps one bracket for one angle bracket, so lengths and later offsets do not
        // change. Unlike replacePatterntoHtml, span markers are left as brackets.
        Matcher recordPattern = RECORD_PARSER_PATTERN.matcher(ssb.toString());
        while (recordPattern.find()) {
            int start = recordPattern.start();
            int end = recordPattern.end();
            String replaceString = recordPattern.group();
            ssb.replace(start, end, replacePatternTag(replaceString));
        }
        // Tags inside an already converted block are converted along with it and are not matched
        // again, so the order audio, video, media, img decides which block owns them.
        Matcher videoPattern = VIDEO_PARSER_PATTERN.matcher(ssb.toString());
        while (videoPattern.find()) {
            int start = videoPattern.start();
            int end = videoPattern.end();
            String replaceString = videoPattern.group();
            ssb.replace(start, end, replacePatternTag(replaceString));
        }
        Matcher filePattern = FILE_PARSER_PATTERN.matcher(ssb.toString());
        while (filePattern.find()) {
            int start = filePattern.start();
            int end = filePattern.end();
            String replaceString = filePattern.group();
            ssb.replace(start, end, replacePatternTag(replaceString));
        }
        Matcher imgPattern = IMG_PARSER_PATTERN.matcher(ssb.toString());
        while (imgPattern.find()) {
            int start = imgPattern.start();
            int end = imgPattern.end();
            String replaceString = imgPattern.group();
            ssb.replace(start, end, replacePatternTag(replaceString));
        }
        return ssb;
    }

    /**
     * Replace the kind label from all labels to entities,
     * and generate html label
     *
     *
     * @param ssb
     *            note content in rich text format
     * @return converted labels content, and finally load
     */

    public static SpannableStringBuilder replaceHtmltoPatternInSp(SpannableStringBuilder ssb) {
        // The later matchers read ssb itself while it changes. This stays valid because every swap
        // keeps lengths and positions.
        Matcher recordPatterm = RECORD_PATTERN_NEW.matcher(ssb.toString());
        while (recordPatterm.find()) {
            int start = recordPatterm.start();
            int end = recordPatterm.end();
            String replaceString = recordPatterm.group();
            ssb.replace(start, end, replaceHtmlTagInSp(replaceString));
        }
        Matcher videoPattern = VIDEO_PATTERN_NEW.matcher(ssb);
        while (videoPattern.find()) {
            int start = videoPattern.start();
            int end = videoPattern.end();
            String replaceString = videoPattern.group();
            ssb.replace(start, end, replaceHtmlTagInSp(replaceString));
        }

        Matcher filePattern = FILE_PATTERN_NEW.matcher(ssb);
        while (filePattern.find()) {
            int start = filePattern.start();
            int end = filePattern.end();
            String replaceString = filePattern.group();
            ssb.replace(start, end, replaceHtmlTagInSp(replaceString));
        }
        Matcher imgPattern = IMG_PATTERN_NEW.matcher(ssb);
        while (imgPattern.find()) {
            int start = imgPattern.start();
            int end = imgPattern.end();
            String replaceString = imgPattern.group();
            ssb.replace(start, end, replaceHtmlTagInSp(replaceString));
        }
        return ssb;
    }

    /**
     * string to replace string,
     * replace the label is converted into an entity label
     *
     * @param replaceString
     *            string is converted
     * @return the label is replaced string
     */
    private static String replaceHtmlTag(String html, String replaceString,
            int start, int end) {
        // The block keeps its length, so offsets from a matcher on the earlier string still point
        // at the right place.
        String prefix = html.substring(0, start);
        String content = html.substring(end);
        // "<" and ">" have no special meaning in a regex, so replaceAll swaps them literally.
        replaceString = replaceString.replaceAll("<", "[");
        replaceString = replaceString.replaceAll(">", "]");
        return prefix + replaceString + content;
    }

    /**
     * string to replace string,
     * replace the label is converted into an entity label
     *
     * @param replaceString
     *            string is converted
     * @return the label is replaced string
     */
    private static String replaceHtmlTagInSp(String replaceString) {
        replaceString = replaceString.replaceAll("<", "[");
        replaceString = replaceString.replaceAll(">", "]");
        return replaceString;
    }

    /**
     * labels in string to replace string
     *
     *
     * @param html
     *            labels format string converted to entity label
     * @return returns string is replaced
     */
    public static String replaceHtmltoPattern(String html) {
        // Each matcher keeps the string it was created with. Reassigning html works only because
        // replaceHtmlTag keeps the length. This is the inverse of replacePatterntoHtml for these
        // four block kinds.
        Matcher recordPatterm = RECORD_PATTERN_NEW.matcher(html);
        while (recordPatterm.find()) {
            int start = recordPatterm.start();
            int end = recordPatterm.end();
            String replaceString = recordPatterm.group();
            html = replaceHtmlTag(html, replaceString, start, end);
        }
        Matcher videoPattern = VIDEO_PATTERN_NEW.matcher(html);
        while (videoPattern.find()) {
            int start = videoPattern.start();
            int end = videoPattern.end();
            String replaceString = videoPattern.group();
            html = replaceHtmlTag(html, replaceString, start, end);
        }

        Matcher filePattern = FILE_PATTERN_NEW.matcher(html);
        while (filePattern.find()) {
            int start = filePattern.start();
            int end = filePattern.end();
            String replaceString = filePattern.group();
            html = replaceHtmlTag(html, replaceString, start, end);
        }
        Matcher imgPattern = IMG_PATTERN_NEW.matcher(html);
        while (imgPattern.find()) {
            int start = imgPattern.start();
            int end = imgPattern.end();
            String replaceString = imgPattern.group();
            html = replaceHtmlTag(html, replaceString, start, end);
        }
        return html;
    }

    /**
     * The label is replaced
     *
     *
     * @param replacString
     *            to replace string
     * @return string was replaced
     */
    private static String replacePatternTag(String replacString) {
        // Every bracket in the block is swapped, including any inside attribute values.
        return replacString.replace("[", "<").replace("]", ">");
    }

    /**
     * string in brackets into angle brackets, easy SAX parsing
     *
     *
     * @param html
     *            text content
     * @return string content is replaced, becomes an xml format
     */
    private static String replacePatternTag(String html, String replaceString,
            int start, int end) {
        String prefix = html.substring(0, start);
        String content = html.substring(end);
        // One character is swapped for one, so offsets found on the earlier string stay valid.
        replaceString = replaceString.replace("[", "<").replace("]", ">");
        return prefix + replaceString + content;
    }

    /**
     * text format is replaced,
     * easy SAX parsing
     *
     *
     * @param html
     *            text content
     * @return the string content is replaced, becomes an xml format
     */
    public static String replacePatterntoHtml(String html) {
        // Restores angle brackets so the result can be handed to SAX parsing. As above, each
        // matcher works on its own snapshot, and the swaps keep the length.
        Matcher recordPattern = RECORD_PARSER_PATTERN.matcher(html);
        while (recordPattern.find()) {
            int start = recordPattern.start();
            int end = recordPattern.end();
            String replaceString = recordPattern.group();
            html = replacePatternTag(html, replaceString, start, end);
        }
        Matcher videoPattern = VIDEO_PARSER_PATTERN.matcher(html);
        while (videoPattern.find()) {
            int start = videoPattern.start();
            int end = videoPattern.end();
            String replaceString = videoPattern.group();
            html = replacePatternTag(html, replaceString, start, end);
        }
        Matcher filePattern = FILE_PARSER_PATTERN.matcher(html);
        while (filePattern.find()) {
            int start = filePattern.start();
            int end = filePattern.end();
            String replaceString = filePattern.group();
            html = replacePatternTag(html, replaceString, start, end);
        }
        Matcher imgPattern = IMG_PARSER_PATTERN.matcher(html);
        while (imgPattern.find()) {
            int start = imgPattern.start();
            int end = imgPattern.end();
            String replaceString = imgPattern.group();
            html = replacePatternTag(html, replaceString, start, end);
        }
        // Span markers from HtmlLabelParser.insert are converted last. For example, "[span
        // style=\"background-color:#ff0000\"]" becomes "<span style=\"background-color:#ff0000\">"
        // and "[/span]" becomes "</span>".
        Matcher bgPattern = BG_PATTERN_PATTERN.matcher(html);
        while (bgPattern.find()) {
            int start = bgPattern.start();
            int end = bgPattern.end();
            String replaceString = bgPattern.group();
            html = replacePatternTag(html, replaceString, start, end);
        }
        return html;
    }
}
