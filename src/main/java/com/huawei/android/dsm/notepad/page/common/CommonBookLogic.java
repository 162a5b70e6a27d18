/*
 * Singleton of helpers for note content. It holds the markup tag constants and patterns and strips
 * face, record, image, file and video tags from text. It also builds a share made of text plus
 * image paths, resolves a book's stored image names to files that exist, creates a book's media
 * subfolders and reads a contact's display name. Relative image paths are joined to a book
 * directory unless they already start with FusionCode.fileDir.
 */
package com.huawei.android.dsm.notepad.page.common;

import com.huawei.android.dsm.notepad.util.NotepadUtils;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.storage.db.CommonDbHelper;
import com.huawei.android.dsm.notepad.storage.db.NoteBookDbHelper;
import com.huawei.android.dsm.notepad.util.FusionCode;
import com.huawei.android.dsm.notepad.util.MenuUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 处理业务逻辑公共类
 * 
 */
public class CommonBookLogic {

    public static final String TAG_FILE_BEGIN = "[FILE]";

    public static final String TAG_FILE_END = "[/FILE]";

    public static final String TAG_IMG_BEGIN = "[IMGPATH]";

    public static final String TAG_IMG_END = "[/IMGPATH]";

    public static final String TAG_RECORD_BEGIN = "[RECORD]";

    public static final String TAG_RECORD_END = "[/RECORD]";

    public static final String TAG_VIDEO_BEGIN = "[VIDEO]";

    public static final String TAG_VIDEO_END = "[/VIDEO]";

    private static final Pattern FACE_PATTERN = Pattern.compile("\\[face_[0-9]+?\\]");

    /**
     * The lazy quantifiers stop each match at the first closing tag, so two tags in a row are
     * matched as two spans, not one.
     */
    private static final Pattern RECORD_PATTERN = Pattern.compile("\\[RECORD\\][\\s\\S]*?\\[/RECORD\\]");

    private static final Pattern IMG_PATTERN = Pattern.compile("\\[IMGPATH\\][\\s\\S]*?\\[/IMGPATH\\]");

    private static final Pattern FILE_PATTERN = Pattern.compile("\\[FILE\\][\\s\\S]*?\\[/FILE\\]");

    private static final Pattern VIDEO_PATTERN = Pattern.compile("\\[VIDEO\\][\\s\\S]*?\\[/VIDEO\\]");

    private static CommonBookLogic mInstance;

    private CommonBookLogic() {
    }

    /**
     * The instance is created on the first call and reused after that.
     */
    public static CommonBookLogic getInstance() {
        if (null == mInstance) {
            mInstance = new CommonBookLogic();
        }

        return mInstance;
    }

    /**
     * 过滤所有的标签[face_01] [RECORD] [IMGPATH] [FILE] [VIDEO]
     * 
     * @param srcText 带标签的内容
     * @return 过滤后的内容，内容为空时返回null
     */
    public String filterAllTag(String srcText) {
        if (!TextUtils.isEmpty(srcText)) {

            // Each match is removed with String.replace, which drops every equal occurrence.
            // Example: "Hi[face_1] [RECORD]a.amr[/RECORD]" becomes "Hi " after the face and record
            // passes.
            Matcher matcher = FACE_PATTERN.matcher(srcText);
            while (matcher.find()) {
                String face = matcher.group();
                srcText = srcText.replace(face, "");
            }

            matcher = RECORD_PATTERN.matcher(srcText);
            while (matcher.find()) {
                String record = matcher.group();
                srcText = srcText.replace(record, "");
            }

            matcher = IMG_PATTERN.matcher(srcText);
            while (matcher.find()) {
                String image = matcher.group();
                srcText = srcText.replace(image, "");
            }

            matcher = FILE_PATTERN.matcher(srcText);
            while (matcher.find()) {
                String file = matcher.group();
                srcText = srcText.replace(file, "");
            }

            matcher = VIDEO_PATTERN.matcher(srcText);
            while (matcher.find()) {
                String video = matcher.group();
                srcText = srcText.replace(video, "");
            }

            // Text made only of tags returns "", while null or empty input returns null.
            return srcText;
        }

        return null;
    }

    public void tellFriends(Context activity, String text, List<CommonActivity.ImageBean> imageList, String bookDir) {
        // The shared text is the share_text string followed by the tag-free text; empty text adds
        // nothing after it.
        text = activity.getText(R.string.share_text) + (TextUtils.isEmpty(text) ? "" : filterAllTag(text));

        List<String> imagePathList = new ArrayList<String>();

        for (CommonActivity.ImageBean bean : imageList) {
            String source = bean.mPath;
            // If any bean's path has no [IMGPATH]...[/IMGPATH] pair, the method returns and
            // nothing is shared.
            if (!IMG_PATTERN.matcher(source).find()) {
                return;
            }
            // The cut assumes the path begins with the opening tag. Example:
            // "[IMGPATH]image/a.jpg[/IMGPATH]" gives "image/a.jpg", which becomes bookDir +
            // "image/a.jpg".
            source = source.substring(TAG_IMG_BEGIN.length(), source.indexOf(TAG_IMG_END));
            if (!TextUtils.isEmpty(source) && !source.startsWith(FusionCode.fileDir)) {
                source = bookDir + source;
            }
            imagePathList.add(source);
        }

        MenuUtil.tellFriends(activity, text, imagePathList);
    }

    /**
     * Returns null when the book has no image_path or no store_path. Otherwise it returns the
     * files that exist, and that list may be empty.
     */
    public List<String> getImagePathById(Integer bookId, ContentResolver cr) {
        List<String> imageList = new ArrayList<String>();

        String imagePath = "";
        String path = "";
        // 查找image path
        ContentValues image = CommonDbHelper.getCommonByBookId(bookId, cr);
        if (null != image) {
            imagePath = image.getAsString("image_path");
        }

        // 查找store path
        ContentValues book = NoteBookDbHelper.getNoteBookById(bookId, cr);
        if (null != book) {
            path = book.getAsString("store_path");
        }

        // 没有图片
        if (TextUtils.isEmpty(imagePath) || TextUtils.isEmpty(path)) {
            return null;
        }

        // Names are separated by '|'. Example: "a.jpg||b.jpg" with store path "/sd/book/" gives
        // "/sd/book/a.jpg" and "/sd/book/b.jpg"; the empty piece is skipped, and each file is kept
        // only if it exists.
        String[] imageArr = imagePath.split("\\|");

        // A value made only of separators, such as "|", splits to an empty array, because trailing
        // empty strings are dropped.
        if (0 == imageArr.length) {
            return null;
        }

        for (int i = 0; i < imageArr.length; i++) {
            String imgPath = imageArr[i];
            if (!TextUtils.isEmpty(imgPath)) {
                if (!imgPath.startsWith(FusionCode.fileDir)) {
                    imgPath = path + imgPath;
                }

                File f = new File(imgPath);
                if (f.exists()) {
                    imageList.add(imgPath);
                }

            }
        }

        return imageList;
    }

    /**
     * Creates the image, record and video folders under path. The "/" is added here, so path is
     * expected without a trailing slash.
     */
    public void makeDir(String path) {
        String myPath = path + "/" + "image";
        // 建立image文件夹
        NotepadUtils.createDirectory(myPath);

        myPath = path + "/" + "record";
        // 建立record文件夹
        NotepadUtils.createDirectory(myPath);

        myPath = path + "/" + "video";
        // 建立video文件夹
        NotepadUtils.createDirectory(myPath);
    }

    /**
     * Returns null for a null uri, "" when the query gives no row, and otherwise the display_name
     * of the first row. getColumnIndexOrThrow throws IllegalArgumentException when that column is
     * absent.
     */
    public String getContactsNameByUri(Context context, Uri contactData) {
        String contactName = null;
        if (null == contactData) {
            return contactName;
        }
        Log.i("Contact", "Contact uri: " + contactData);
        contactName = "";

        ContentResolver cr = context.getContentResolver();

        Log.i("Contact", "Begin query...");
        Cursor cursor = cr.query(contactData, null, null, null, null);
        if ((null != cursor) && cursor.moveToFirst()) {
            // 取得联系人名字
            int nameFieldColumnIndex = cursor
                    .getColumnIndexOrThrow("display_name");
            contactName = cursor.getString(nameFieldColumnIndex);
            Log.i("Contact", "Result name: " + contactName);
        }
        if (null != cursor) {
            cursor.close();
        }

        return contactName;
    }

}
