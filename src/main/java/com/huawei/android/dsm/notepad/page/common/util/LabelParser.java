package com.huawei.android.dsm.notepad.page.common.util;

import com.huawei.android.dsm.notepad.page.common.bean.NoteInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *
 * For Parsing the media label
 *
 */
public class LabelParser {
    /**
     * The reluctant match ends at the first closing quote, so a value cannot contain a quote.
     */
    private static final Pattern SRC_PATTERN = Pattern.compile("src=\"[\\s\\S]*?\"");

    private static final Pattern NAME_PATTERN = Pattern.compile("name=\"[\\s\\S]*?\"");

    private static final Pattern TYPE_PATTERN = Pattern.compile("type=\"[\\s\\S]*?\"");

    // Bean that receives the parsed attribute values
    private NoteInfo mNoteServiceMediaBean;

    // Tags need to replace
    private String mReplaceString;

    /**
     * Construction method
     *
     *
     * @param noteInfo
     *            every single note's data
     * @param replaceString
     *            need to operate on data string
     */
    public LabelParser(NoteInfo noteInfo, String replaceString) {
        mNoteServiceMediaBean = noteInfo;
        mReplaceString = replaceString;
    }

    /**
     * Fills the bean from the name, src and type attributes of the tag string
     */
 public void parse() {
        String imgName;
        String src;
        String type;

        // Only the first occurrence of each attribute is used.
        Matcher nameMatcher = NAME_PATTERN.matcher(mReplaceString);
        Matcher srcMatcher = SRC_PATTERN.matcher(mReplaceString);
        Matcher typeMatcher = TYPE_PATTERN.matcher(mReplaceString);

        boolean nameResult = nameMatcher.find();
        boolean srcResult = srcMatcher.find();
        boolean typeResult = typeMatcher.find();

        // The src value goes to the path, name to the title and type to the summary. A missing
        // attribute leaves that field unchanged.
        if (nameResult) {
            imgName = nameMatcher.group();
            // Strips the quotes, so name="a.jpg" gives a.jpg.
            String newName = imgName.substring(imgName.indexOf("\"") + 1,
                    imgName.lastIndexOf("\""));
            mNoteServiceMediaBean.setTitle(newName);

        }
        if (srcResult) {
            src = srcMatcher.group();
            String newSrc = src.substring(src.indexOf("\"") + 1, src.lastIndexOf("\""));
            mNoteServiceMediaBean.setPath(newSrc);
        }
        if (typeResult) {
            type = typeMatcher.group();
            String newType = type.substring(type.indexOf("\"") + 1, type.lastIndexOf("\""));
            mNoteServiceMediaBean.setSummary(newType);
        }
    }

}
