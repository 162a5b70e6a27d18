/*
 * Converts editor HTML into the stored note form through save: it drops nudenode wrapper tags,
 * hands br and hr tags with self-closing replacements to TagPraser.rgReplace, turns known face
 * images into bracketed text codes, keeps only the body content when a body element matches, and
 * finally rebuilds img tags that carry a mediasrc attribute into img, audio, video or media
 * elements. The face lookup uses the per-instance faceMap filled by the constructor, so
 * processFace and save need an instance, while removeNudeNode and removePDir are static helpers.
 */
package com.huawei.android.dsm.notepad.page.common.util;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ResetHtml {
    /**
     * Captures the text between an opening quote and the first slash, so the type value
     * "audio/amr" yields audio; reset uses it to pick the element name.
     */
    private static final String DOUBLE_QUOTATION = "\"([\\S]*?)/";
    /**
     * Group 1 is the content between the body start tag and the next closing body tag; the start
     * tag may hold only one whitespace-free token after its name, e.g. <body dir="ltr">.
     */
    private static final Pattern BODY_PATTERN = Pattern.compile("<body\\s*\\S*?>([\\s\\S]*?)</body>");
    private static final Pattern BR_PATTERN = Pattern.compile("<br>");
    private static final Pattern DIR_PATTERN = Pattern.compile("<(p\\s*dir=\"ltr\")([\\s\\S]*?)</p>");
    /**
     * Matches an img tag whose source ends in face_ plus up to three digits and .png, followed by
     * a quote, '>' or whitespace before the closing '>'; group 2 is the bare file name used as the
     * faceMap key.
     */
    private static final Pattern FACE_REVERSE_PATTERN = Pattern
            .compile("<img\\s*src=\"?([\\s\\S]*?)(face_[0-9]{0,3}\\.png)(\"|>|\\s+)>");
    private static final Pattern HR_PATTERN = Pattern.compile("<hr>");
    private static final Pattern IMG_PATTERN = Pattern.compile("<img([\\s\\S]*?)>");
    /**
     * Accepts both lineheight and lineHeight; group 1 keeps the quotes around the value.
     */
    private static final Pattern LINE_PATTERN = Pattern.compile("line[hH]eight=(\"[^\"]*\")");
    private static final Pattern MARK_PATTERN = Pattern.compile(DOUBLE_QUOTATION);
    private static final Pattern NAME_PATTERN = Pattern.compile("name=(\"[^\"]*?\")");
    private static final String NUDE_NODE_PATTERN = "</?nudenode>";
    private static final Pattern SRC_PATTERN = Pattern.compile("mediasrc=(\"[^\"]*?\")");
    private static final Pattern TYPE_PATTERN = Pattern.compile("type=(\"[^\"]*?\")");

    /**
     * Face image file name to bracketed text code; a number absent here, such as face_35.png,
     * makes processFace leave that img tag as it was.
     */
    private Map faceMap;

    public ResetHtml() {
        this.faceMap = new HashMap();
        this.faceMap.put("face_01.png", "[安逸]");
        this.faceMap.put("face_02.png", "[惊吓]");
        this.faceMap.put("face_03.png", "[感冒]");
        this.faceMap.put("face_04.png", "[吃惊]");
        this.faceMap.put("face_05.png", "[沮丧]");
        this.faceMap.put("face_06.png", "[诧异]");
        this.faceMap.put("face_07.png", "[微笑]");
        this.faceMap.put("face_08.png", "[大笑]");
        this.faceMap.put("face_09.png", "[伤心]");
        this.faceMap.put("face_10.png", "[生气]");
        this.faceMap.put("face_11.png", "[调皮]");
        this.faceMap.put("face_12.png", "[色色]");
        this.faceMap.put("face_13.png", "[惊叫]");
        this.faceMap.put("face_14.png", "[汗]");
        this.faceMap.put("face_15.png", "[流汗]");
        this.faceMap.put("face_16.png", "[坏笑]");
        this.faceMap.put("face_17.png", "[思考]");
        this.faceMap.put("face_18.png", "[呲牙]");
        this.faceMap.put("face_19.png", "[媚眼]");
        this.faceMap.put("face_20.png", "[无语]");
        this.faceMap.put("face_21.png", "[哀怨]");
        this.faceMap.put("face_22.png", "[口水]");
        this.faceMap.put("face_23.png", "[吐舌]");
        this.faceMap.put("face_24.png", "[晕]");
        this.faceMap.put("face_25.png", "[痛哭]");
        this.faceMap.put("face_26.png", "[大哭]");
        this.faceMap.put("face_27.png", "[流泪]");
        this.faceMap.put("face_28.png", "[可爱]");
        this.faceMap.put("face_29.png", "[傻笑]");
        this.faceMap.put("face_30.png", "[大怒]");
        this.faceMap.put("face_31.png", "[亲]");
        this.faceMap.put("face_32.png", "[飞吻]");
        this.faceMap.put("face_33.png", "[音乐]");
        this.faceMap.put("face_34.png", "[红唇]");
        this.faceMap.put("face_39.png", "[天使]");
        this.faceMap.put("face_40.png", "[大便]");
        this.faceMap.put("face_42.png", "[叹号]");
        this.faceMap.put("face_43.png", "[火焰]");
        this.faceMap.put("face_45.png", "[问号]");
        this.faceMap.put("face_46.png", "[恶魔]");
        this.faceMap.put("face_47.png", "[睡觉]");
        this.faceMap.put("face_48.png", "[红心]");
        this.faceMap.put("face_49.png", "[黄心]");
        this.faceMap.put("face_50.png", "[按摩]");
        this.faceMap.put("face_51.png", "[紫心]");
        this.faceMap.put("face_52.png", "[心碎]");
        this.faceMap.put("face_53.png", "[指甲]");
        this.faceMap.put("face_54.png", "[理发]");
        this.faceMap.put("face_55.png", "[蓝心]");
        this.faceMap.put("face_56.png", "[绿心]");
        this.faceMap.put("face_57.png", "[亮晶晶]");
        this.faceMap.put("face_59.png", "[星星]");
        this.faceMap.put("face_66.png", "[跑步]");
        this.faceMap.put("face_67.png", "[跳舞]");
        this.faceMap.put("face_69.png", "[亲亲]");
        this.faceMap.put("face_72.png", "[动心]");
        this.faceMap.put("face_73.png", "[粉心]");
        this.faceMap.put("face_74.png", "[水滴]");
        this.faceMap.put("face_76.png", "[一箭穿心]");
        this.faceMap.put("face_81.png", "[相爱]");
        this.faceMap.put("face_99.png", "[耶]");
        this.faceMap.put("face_100.png", "[给力]");
        this.faceMap.put("face_101.png", "[很棒]");
        this.faceMap.put("face_109.png", "[鼓掌]");
    }

    // Replaces face image tags with their bracketed text codes.
    private String processFace(String result) {
        Matcher m = FACE_REVERSE_PATTERN.matcher(result);
        StringBuffer stringBuffer = new StringBuffer();
        while (m.find()) {
            String faceGroup = m.group(2);
            String faceCode = (String) this.faceMap.get(faceGroup);
            // An unknown face writes back the whole matched tag; quoteReplacement stops a $ or \
            // in the tag or code from being read as a group reference.
            m.appendReplacement(stringBuffer, Matcher.quoteReplacement(faceCode != null ? faceCode : m.group()));
        }
        m.appendTail(stringBuffer);
        return stringBuffer.toString();
    }

    public static String removeNudeNode(String html) {
        return html.replaceAll(NUDE_NODE_PATTERN, "");
    }

    public static String removePDir(String str) {
        // The non-greedy body ends each match at the first </p> after the start tag.
        Matcher m = DIR_PATTERN.matcher(str);
        StringBuffer stringBuffer = new StringBuffer();
        while (m.find()) {
            // Strips the exact <p dir="ltr"> start tag and the </p> inside the match, leaving the
            // paragraph text in place.
            m.appendReplacement(stringBuffer, Matcher.quoteReplacement(m.group().replaceAll("<p\\s*dir=\"ltr\">", "").replaceAll("</p>", "")));
        }
        m.appendTail(stringBuffer);
        return stringBuffer.toString();
    }

    // Rebuilds img tags carrying a mediasrc as img, audio, video or media elements.
    private String reset(String str) {
        Matcher m = IMG_PATTERN.matcher(str);
        StringBuffer stringBuffer = new StringBuffer();
        while (m.find()) {
            String s = null;
            // Everything between <img and the closing '>', searched below for each attribute.
            String content = m.group(1);
            Matcher heightM = LINE_PATTERN.matcher(content);
            Matcher srcM = SRC_PATTERN.matcher(content);
            Matcher typeM = TYPE_PATTERN.matcher(content);
            Matcher nameM = NAME_PATTERN.matcher(content);
            // Only a mediasrc attribute counts and it is renamed to src; a tag without one leaves
            // s null and is kept verbatim.
            String src = srcM.find() ? "src=" + srcM.group(1) : null;
            String heightStr = null;
            if (heightM.find()) {
                String heightFull = heightM.group();
                // Upper-cases the fifth character, so lineheight="20" becomes lineHeight="20";
                // every match starts with line plus an h, so the substrings stay in range.
                heightStr = new StringBuilder(String.valueOf(heightFull.substring(0, 4))).append(heightFull.substring(4, 5).toUpperCase()).append(heightFull.substring(5)).toString();
            }
            if (src != null) {
                String type = null;
                String name = null;
                Matcher markMatcher = null;
                // Without a type attribute the tag stays an img carrying only lineHeight and src.
                if (!typeM.find()) {
                    if (heightStr != null) {
                        s = "<img " + heightStr + " " + src + "></img>";
                    } else {
                        s = "<img " + src + "></img>";
                    }
                } else {
                    type = typeM.group();
                    // group(1) keeps the quotes, which MARK_PATTERN needs to locate the start of
                    // the value.
                    markMatcher = MARK_PATTERN.matcher(typeM.group(1));
                    String tag = null;
                    if (markMatcher.find()) {
                        tag = markMatcher.group(1);
                    }
                    // Any other prefix, or a type value with no slash, becomes a generic media
                    // element; e.g. mediasrc="a.mp4" type="video/mp4" name="clip" gives <video
                    // src="a.mp4" type="video/mp4" name="clip"></video>.
                    if (!"img".equals(tag) && !"audio".equals(tag) && !"video".equals(tag)) {
                        tag = "media";
                    }
                    name = nameM.find() ? nameM.group() : null;
                    // A typed tag without a name attribute leaves s null, so that tag is not
                    // rebuilt.
                    if (!(type == null || name == null)) {
                        if (heightStr != null) {
                            s = "<" + tag + " " + heightStr + " " + src + " " + type + " " + name + "></" + tag + ">";
                        } else {
                            s = "<" + tag + " " + src + " " + type + " " + name + "></" + tag + ">";
                        }
                    }
                }
            }
            // Skipping appendReplacement leaves the matched text pending, so the next
            // appendReplacement or appendTail copies the original tag unchanged.
            if (s != null) {
                m.appendReplacement(stringBuffer, Matcher.quoteReplacement(s));
            }
        }
        m.appendTail(stringBuffer);
        return stringBuffer.toString();
    }

    public String save(String originalHtml) {
        String result = removeNudeNode(originalHtml);
        result = TagPraser.rgReplace(result, BR_PATTERN, "<br/>");
        // Faces are turned into text before body extraction and reset, so known face images are
        // already text when reset scans img tags.
        String bodyStr = processFace(TagPraser.rgReplace(result, HR_PATTERN, "<hr />"));
        Matcher m = BODY_PATTERN.matcher(bodyStr);
        // If no body element matches, the whole processed document goes to reset.
        if (m.find()) {
            bodyStr = m.group(1);
        }
        return reset(bodyStr);
    }
}
