/*
 * Converts note content between its stored form and plain text, rewritten text or lists of
 * attached files; the stored form embeds img, audio, video and media labels plus [face_N] and
 * [seq_N] codes. pathLabel builds the labels, fixed regex patterns find them again, and
 * LabelParser reads each one into a NoteInfo whose path is joined with a book's store_path. The
 * ById methods fetch a note and its book through CommonDbHelper and BookDbHelper to get the
 * content or image_path column and the store_path, then reuse these list builders. tellFriends
 * strips tags from the text and sends it with image paths to ShareActivity.
 */
package com.huawei.android.dsm.notepad.page.common.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.ShareActivity;
import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.page.common.CommonActivity.ImageBean;
import com.huawei.android.dsm.notepad.page.common.ShareFileObject;
import com.huawei.android.dsm.notepad.page.common.bean.NoteInfo;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.storage.book.CommonDbHelper;
import com.huawei.android.dsm.notepad.util.AppConfig;
import com.huawei.android.dsm.notepad.util.MimeUtil;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CommonBookLogic {

    /**
     * Bracketed markers of an older tag form; tellFriends uses TAG_IMG_END, and img_pattern
     * matches the IMGPATH pair.
     */
    public static final String TAG_FILE_BEGIN = "[FILE]";
    public static final String TAG_FILE_END = "[/FILE]";
    public static final String TAG_IMG_BEGIN = "[IMGPATH]";
    public static final String TAG_IMG_END = "[/IMGPATH]";
    public static final String TAG_RECORD_BEGIN = "[RECORD]";
    public static final String TAG_RECORD_END = "[/RECORD]";
    public static final String TAG_VIDEO_BEGIN = "[VIDEO]";
    public static final String TAG_VIDEO_END = "[/VIDEO]";

    private CommonBookLogic() {
    }

    /**
     * Formats the current time down to milliseconds in the default time zone and appends the
     * suffix of filePath, so a path ending in .3gp gives the stamp plus .3gp. Two calls in the
     * same millisecond give the same name.
     */
    public static String getCurrentDateName(String filePath) {
        Date d = new Date();
        SimpleDateFormat sfd = new SimpleDateFormat("yyyy-MM-dd--HH-mm-ss-SSS");
        String strDate = sfd.format(d);
        return (strDate + getFileSuffix(filePath));
    }

    /**
     * Returns the text from the last dot to the end, dot included, so "a/b.jpg" gives ".jpg"; a
     * null path or one without a dot gives an empty string.
     */
    private static String getFileSuffix(String filePath) {
        String suffix = "";
        if (null != filePath) {
            int startIndex = filePath.lastIndexOf(".");
            if (-1 != startIndex)
                suffix = filePath.substring(startIndex);
        }
        return suffix;
    }

    /**
     * Created lazily by getInstance; the class has no instance fields, so every caller shares one
     * stateless object.
     */
    private static CommonBookLogic m_Intance = null;
    /**
     * Matches face codes such as [face_12]; since a closing bracket must follow, the lazy
     * quantifier still takes every digit.
     */
    private static final Pattern p = Pattern.compile("\\[face_[0-9]+?\\]");
    /**
     * The label patterns below each run from the opening tag to the first closing tag of that
     * kind, across line breaks, so two labels in a row match separately.
     */
    private static final Pattern record_pattern_new = Pattern.compile("<audio([\\s\\S]*?)</audio>");
    private static final Pattern img_pattern = Pattern.compile("\\[IMGPATH\\][\\s\\S]*?\\[/IMGPATH\\]");
    private static final Pattern img_pattern_new = Pattern.compile("<img([\\s\\S]*?)</img>");
    private static final Pattern file_patter_new = Pattern.compile("<media([\\s\\S]*?)</media>");
    private static final Pattern video_pattern_new = Pattern.compile("<video([\\s\\S]*?)</video>");
    /**
     * Matches sequence codes such as [seq_3], which filterAllTag removes.
     */
    private static final Pattern SEQ = Pattern.compile("\\[seq_[0-9]+?\\]");

    public static CommonBookLogic getInstance() {
        if (m_Intance == null) {
            m_Intance = new CommonBookLogic();
        }
        return m_Intance;
    }

    /**
     * Zero-pads each part below 10 and joins them with a colon and a space, so 9 and 5 give "09:
     * 05"; values of 10 or more are used as they are.
     */
    public final String convertTime(int hour, int minute) {
        String strHour = String.valueOf(hour);
        String strMinute = String.valueOf(minute);
        if (hour < 10) {
            strHour = "0" + strHour;
        }
        if (minute < 10) {
            strMinute = "0" + strMinute;
        }
        return strHour + ": " + strMinute;
    }

    /**
     * Builds one label for url according to type: 1 is img with only src, 2 audio, 3 video and 4
     * media. Each of the last three carries the MIME type MimeUtil gives for url, with photoTitle
     * as name. Any other type returns an empty string, and a null title becomes the text null in
     * types 2 to 4.
     */
    public static String pathLabel(String url, int type,
                                   String photoTitle) {
        String label = "";
        String mimeType = MimeUtil.getMimeType(url);
        // Line breaks are removed from the title so the name attribute holds a single line.
        if (!TextUtils.isEmpty(photoTitle) && null != photoTitle && photoTitle.contains("\n")) {
            photoTitle = photoTitle.replaceAll("\n", "");
        }

        switch (type) {
            case 1:
                label = "<img src=\"" + url + "\"></img>";
                break;
            case 2:
                label = "<audio src=\"" + url + "\" type=\"" + mimeType + "\" name=\"" + photoTitle + "\"></audio>";
                break;
            case 3:
                label = "<video src=\"" + url + "\" type=\"" + mimeType
                        + "\" name=\"" + photoTitle + "\"></video>";
                break;
            case 4:
                label = "<media src=\"" + url + "\" type=\"" + mimeType + "\" name=\"" + photoTitle + "\"></media>";
                break;
            default:
                break;
        }
        return label;
    }


    /**
     * Strips face codes, then audio, img, media and video labels, then seq codes. If
     * HtmlLabelParser still sees rich media marks, it renders the rest through spaceParser and
     * Html.fromHtml into plain text. Empty or null content gives an empty string.
     */
    public final String filterAllTag(String content, Context context, boolean isColon) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        String tag_content = content;

        // Each find works on the text as it was when the matcher was made, and replace removes
        // every copy of the found code from the current text, so repeated codes are gone after the
        // first hit.
        Matcher faceMatcher = p.matcher(tag_content);
        while (faceMatcher.find()) {
            tag_content = tag_content.replace(faceMatcher.group(), "");
        }
        while (true) {
            // Here a fresh matcher is made on each pass over the shrinking text, as in the media
            // loop below, and the loop stops once no audio label is left.
            Matcher recordMatcher = record_pattern_new.matcher(tag_content);
            if (recordMatcher.find()) {
                tag_content = tag_content.replace(recordMatcher.group(), "");
            } else {
                break;
            }
        }
        Matcher imageMatcher = img_pattern_new.matcher(tag_content);
        while (imageMatcher.find()) {
            tag_content = tag_content.replace(imageMatcher.group(), "");
        }

        while (true) {
            Matcher fileMatcher = file_patter_new.matcher(tag_content);
            if (fileMatcher.find()) {
                tag_content = tag_content.replace(fileMatcher.group(), "");
            } else {
                break;
            }
        }

        Matcher videoMatcher = video_pattern_new.matcher(tag_content);
        while (videoMatcher.find()) {
            tag_content = tag_content.replace(videoMatcher.group(), "");
        }

        Matcher rex_seq = SEQ.matcher(tag_content);
        while (rex_seq.find()) {
            tag_content = tag_content.replace(rex_seq.group(), "");
        }

        if (!TextUtils.isEmpty(tag_content) && HtmlLabelParser.isRichMediaByMark(tag_content))
            tag_content = Html.fromHtml(HtmlLabelParser.spaceParser(tag_content)).toString();
        return tag_content;
    }

    /**
     * Removes audio, media and video labels. It rewrites each img label so it points at path plus
     * the src parsed from the label. Without a path, the image label is dropped instead.
     */
    public final String filterTagWithoutImage(String content, String path) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        String tag_content = content;
        // Each removed audio, media or video label sets this flag, so a single toast reports all
        // unsupported content.
        boolean isHasContent = false;

        Matcher recordMatcher = record_pattern_new.matcher(tag_content);
        while (recordMatcher.find()) {
            tag_content = tag_content.replace(recordMatcher.group(), "");
            isHasContent = true;
        }

        Matcher fileMatcher = file_patter_new.matcher(tag_content);
        while (fileMatcher.find()) {
            tag_content = tag_content.replace(fileMatcher.group(), "");
            isHasContent = true;
        }

        Matcher videoMatcher = video_pattern_new.matcher(tag_content);
        while (videoMatcher.find()) {
            tag_content = tag_content.replace(videoMatcher.group(), "");
            isHasContent = true;
        }

        if (isHasContent) {
            Toast.makeText(DsmApp.getCurrentContext(), DsmApp.getCurrentContext().getString(R.string.has_not_support), Toast.LENGTH_LONG).show();
        }


        Matcher imageMatcher = img_pattern_new.matcher(tag_content);
        while (imageMatcher.find()) {
            String imageLabel = imageMatcher.group();

            if (TextUtils.isEmpty(imageLabel)) {
                tag_content = tag_content.replace(imageLabel, "");
                continue;
            }

            if (TextUtils.isEmpty(path)) {
                tag_content = tag_content.replace(imageLabel, "");
                continue;
            } else {
                NoteInfo info = new NoteInfo();
                LabelParser parser = new LabelParser(info, imageLabel);
                parser.parse();
                String relativePath = info.getPath();
                // For example, a path of /sdcard/book/ and a parsed path of image/a.jpg give <img
                // src="/sdcard/book/image/a.jpg"></img>, and every copy of the old label is
                // replaced.
                String label = CommonBookLogic.pathLabel(path + relativePath,
                        1, null);
                tag_content = tag_content.replace(imageLabel, label);
            }
        }

        return tag_content;
    }

    /**
     * Returns path plus the parsed src for every img label. Unlike the lists below, it does not
     * check that the file exists.
     */
    public final List getImageList(String inital_content, String path) {
        // inital_content must not be null, since Pattern.matcher throws on null.
        List list = new ArrayList();
        String label = "";

        String tag_content = inital_content;

        Matcher imageMatcher = img_pattern_new.matcher(tag_content);
        while (imageMatcher.find()) {
            label = imageMatcher.group();
            NoteInfo info = new NoteInfo();
            LabelParser parser = new LabelParser(info, label);
            parser.parse();
            String relativePath = info.getPath();
            // Paths are joined by plain concatenation, so path must end with a separator for
            // relative values.
            list.add(path + relativePath);
        }

        return list;
    }

    /**
     * Each kept entry holds the full file path in name and the parsed name in path. Files that are
     * missing are dropped.
     */
    public final List getRecordList(String contentString, String pathString) {
        List list = new ArrayList();

        Matcher recordMatcher = record_pattern_new.matcher(contentString);
        while (recordMatcher.find()) {
            String label = recordMatcher.group();
            NoteInfo rInfo = new NoteInfo();
            LabelParser parser = new LabelParser(rInfo, label);
            parser.parse();
            String path = rInfo.getPath();
            String type = rInfo.getTitle();

            if (TextUtils.isEmpty(type))
                type = "";

            // A src that already contains the external storage directory is used as it is. Any
            // other src is taken as relative to pathString.
            if (!path.contains("" + Environment.getExternalStorageDirectory())) {
                path = pathString + path;
            }

            if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                ShareFileObject sf = new ShareFileObject();
                // Callers such as getAttachPathById read the full path back with getName.
                sf.setPath(type);
                sf.setName(path);
                list.add(sf);
            }
        }

        return list;
    }

    /**
     * Every src is treated as relative to path. Only files that exist are kept, and a missing
     * name becomes "".
     */
    public final List getVideoList(String inital_content, String path) {
        List list = new ArrayList();
        String label = "";

        String tag_content = inital_content;

        Matcher videoMatcher = video_pattern_new.matcher(tag_content);
        while (videoMatcher.find()) {
            label = videoMatcher.group();
            NoteInfo info = new NoteInfo();
            LabelParser parser = new LabelParser(info, label);
            parser.parse();
            String title = info.getPath();
            String type = info.getTitle();

            if (TextUtils.isEmpty(type)) {
                type = "";
            }

            String filename = path + title;

            // Unlike getRecordList, this method prefixes an absolute src with path as well.
            if (!TextUtils.isEmpty(filename) && new File(filename).exists()) {
                ShareFileObject object = new ShareFileObject();
                object.setPath(type);
                object.setName(filename);
                list.add(object);
            }
        }

        return list;
    }

    /**
     * Does for media labels what getVideoList does for video labels. Each existing file becomes a
     * ShareFileObject whose name is path plus the parsed path and whose path is the parsed title,
     * or "" when that title is empty.
     */
    public final List getAttachList(String inital_content, String path) {
        List list = new ArrayList();
        String label = "";

        String tag_content = inital_content;

        Matcher fileMatcher = file_patter_new.matcher(tag_content);
        while (fileMatcher.find()) {
            label = fileMatcher.group();
            NoteInfo info = new NoteInfo();
            LabelParser parser = new LabelParser(info, label);
            parser.parse();
            String title = info.getPath();
            String type = info.getTitle();

            if (TextUtils.isEmpty(type)) {
                type = "";
            }

            String filename = path + title;

            if (!TextUtils.isEmpty(filename) && new File(filename).exists()) {
                ShareFileObject object = new ShareFileObject();
                object.setPath(type);
                object.setName(filename);
                list.add(object);
            }
        }

        return list;
    }

    /**
     * Returns null when the note is missing or empty or the book has no store_path. Otherwise it
     * returns the full paths of existing audio files, then video files, then media attachments,
     * each in label order. Images are not included; getImagePathById lists those.
     */
    public final List getAttachPathById(Integer bookId, ContentResolver notepadProvider) {
        List list = null;
        String content = "";
        String path = "";

        ContentValues noteBeans = CommonDbHelper.getNoteByBookId(bookId, notepadProvider);
        if (noteBeans != null) {
            content = noteBeans.getAsString("content");
        }

        if (!TextUtils.isEmpty(content)) {
            ContentValues bookBean = BookDbHelper.queryBookById((long) bookId.intValue(), notepadProvider);
            if (bookBean != null) {
                path = bookBean.getAsString("store_path");
            }

            if (!TextUtils.isEmpty(path)) {
                List recordList = getRecordList(content, path);
                list = new ArrayList();
                for (int i = 0; i < recordList.size(); i++) {
                    list.add(((ShareFileObject) recordList.get(i)).getName());
                }

                List videoList = getVideoList(content, path);
                for (int i = 0; i < videoList.size(); i++) {
                    list.add(((ShareFileObject) videoList.get(i)).getName());
                }

                List attachList = getAttachList(content, path);
                for (int i = 0; i < attachList.size(); i++) {
                    list.add(((ShareFileObject) attachList.get(i)).getName());
                }


            }
        }

        return list;
    }

    /**
     * Reads the note's image_path column, split on |, and returns null when it or the book's
     * store_path is empty. Items that do not start with AppConfig.getSdcardPath() are prefixed
     * with store_path. Empty items and missing files are skipped, so "a.jpg||b.jpg" yields at most
     * two paths.
     */
    public final List getImagePathById(Integer bookId, ContentResolver notepadProvider) {
        List list = null;
        String image_path = "";
        String path = "";
        String[] imagePaths = null;

        ContentValues noteBeans = CommonDbHelper.getNoteByBookId(bookId, notepadProvider);

        if (noteBeans != null) {
            image_path = noteBeans.getAsString("image_path");
        }

        ContentValues bookBean = BookDbHelper.queryBookById((long) bookId.intValue(), notepadProvider);
        if (bookBean != null) {
            path = bookBean.getAsString("store_path");
        }

        if (TextUtils.isEmpty(image_path) || TextUtils.isEmpty(path)) {
            return list;
        }
        imagePaths = image_path.split("\\|");

        if (imagePaths.length != 0) {
            list = new ArrayList();
            for (int i = 0; i < imagePaths.length; i++) {

                String item = imagePaths[i];

                if (TextUtils.isEmpty(item)) {
                    continue;
                }

                if (!item.startsWith(AppConfig.getSdcardPath())) {
                    item = path + item;
                }

                File file = new File(item);
                if (file.exists()) {
                    list.add(item);
                }
            }
        }
        return list;
    }


    /**
     * Returns null for a null uri and the display_name of the first row when there is one. It
     * returns an empty string when there is no row, or when the column is absent, in which case
     * the exception from getColumnIndexOrThrow is logged. The cursor is closed in every case.
     */
    public final String getContactsNameByUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        Cursor cursor = null;
        String name = "";
        try {
            cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(cursor.getColumnIndexOrThrow("display_name"));
            }
        } catch (IllegalArgumentException e) {
            NotepadLogger.logException(null, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return name;
    }

    /**
     * Creates image, record and video subfolders under folder through NotepadUtils.
     */
    public final void makeDir(String folder) {
        NotepadUtils.createDirectory(folder + "/image");
        NotepadUtils.createDirectory(folder + "/record");
        NotepadUtils.createDirectory(folder + "/video");
    }

    /**
     * Builds the share text from share_text and the tag-free content, turns each ImageBean path
     * into a file path, maps type to a share type and starts ShareActivity. lists must hold
     * ImageBean items; if any path lacks an IMGPATH marker, the method returns and nothing is
     * shared.
     */
    public final void tellFriends(Context context, String content, List lists, String path, int type) {
        String bookContent = "";
        int share_type = 0;
        List<String> list = null;
        String imagePath = "";

        bookContent = context.getText(R.string.share_text) + filterAllTag(content, context, true);

        list = new ArrayList<String>();

        Iterator<ImageBean> it = lists.iterator();
        while (it.hasNext()) {
            imagePath = it.next().getPath();

            Matcher img_Matcher = img_pattern.matcher(imagePath);
            if (!img_Matcher.find()) {
                return;
            }
            // Index 9 is the length of TAG_IMG_BEGIN, so the cut is right when the path starts
            // with that marker; it ends before the first TAG_IMG_END.
            imagePath = imagePath.substring(9, imagePath.indexOf(TAG_IMG_END));

            if (!TextUtils.isEmpty(imagePath)) {
                // Paths outside the sdcard root are taken as relative to path; an empty result is
                // still added.
                if (!imagePath.startsWith(AppConfig.getSdcardPath())) {
                    imagePath = path + imagePath;
                }
            }
            list.add(imagePath);
        }
        // Types 0 to 3 map to 0, types 4, 6 and 9 map to 1, and type 5 maps to 2; any other type
        // keeps the default 0.
        switch (type) {
            case 0:
            case 1:
            case 2:
            case 3:
                share_type = 0;
                break;
            case 4:
            case 6:
            case 9:
                share_type = 1;
                break;
            case 5:
                share_type = 2;
                break;
            default:
                break;
        }
        Intent i = new Intent(context, ShareActivity.class);
        i.putExtra("type", share_type);
        i.putExtra("bookContent", bookContent);
        // The cast holds because list was created as an ArrayList.
        i.putStringArrayListExtra("imagePaths", (ArrayList<String>) list);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(i);
    }


}
