/*
 * Static helpers that lay out and manage the files of a notebook ("book") folder on external
 * storage: page xml files under /page_xml, PNG page thumbnails under /page_thumbnail, stroke
 * images under /line, imported media under /image, /audio, /video and /attachment, and one
 * background track under /bgmusic. Most methods take the book folder from
 * FingerpaintActivity.getBookDir() or from a bookDir argument, and new names come from
 * createTimeStamp, so sorting those names also sorts by creation time. Page thumbnails are listed
 * in name order, then either merged into one tall bitmap or passed with the background track to
 * ImageExporter for SWF export. Temporary outputs go to a shared temp folder that clearTempDir
 * wipes. Two static lists track picture and audio elements so their files can be deleted together
 * later, and contact text is read through the contacts provider.
 */
package com.huawei.android.dsm.notepad.manager.fingerpaint;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.BaseBookAdapter;
import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.element.Element;
import com.huawei.android.dsm.notepad.element.FileElement;
import com.huawei.android.dsm.notepad.layer.Layer;
import com.huawei.android.dsm.notepad.page.fingerpaint.FingerpaintActivity;
import com.huawei.android.dsm.notepad.page.fingerpaint.Page;
import com.huawei.android.dsm.notepad.page.fingerpaint.pintu.util.BitmapDecoder;
import com.huawei.android.dsm.notepad.storage.book.PageStorage;
import com.huawei.android.dsm.notepad.util.AppConfig;
import com.huawei.android.dsm.notepad.util.ImageExporter;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.NotepadUtils;
import com.huawei.android.dsm.notepad.util.UserInfoUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.DataFormatException;

public final class FileManager {
    public static final ArrayList allBooks = new ArrayList();
    /**
     * Book folders that hold a backup/book.xml; each loadBackupBooks call with a non-empty root
     * clears and rebuilds this list.
     */
    public static final ArrayList backupBookPaths = new ArrayList();
    /**
     * Picture elements registered through setPictureItem. deletePictureItemFiles deletes their
     * files relative to the current book folder, then empties this list and audioItems.
     */
    private static ArrayList pictureItems = new ArrayList();
    /**
     * Audio elements registered through setAudioItem and handled the same way by
     * deleteAudioItemFiles. Both lists are static, so every caller shares them until
     * clearItemLists runs.
     */
    private static ArrayList audioItems = new ArrayList();

    /**
     * Builds the name used for new books, page xml files, media copies and exports. The
     * fixed-width, zero-padded pattern is 24 characters long, so string order matches time order,
     * which the thumbnail listings rely on. Two calls within the same millisecond give equal
     * names.
     */
    public static String createTimeStamp() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd--HH-mm-ss-SSS");
        Calendar currentCalendar = Calendar.getInstance();
        // Shift to UTC by removing the zone and daylight saving offsets
        currentCalendar.add(14, -(currentCalendar.get(15) + currentCalendar.get(16)));
        // Example: in a zone 8 hours ahead with no daylight saving, a local 08:00:00.000 is
        // formatted as 00:00:00.000. The formatter still uses the default zone, which is why the
        // instant itself is shifted.
        return formatter.format(new Date(currentCalendar.getTimeInMillis()));
    }

    /**
     * Formats epoch milliseconds in the default zone as 14 digits with no separators. Unlike
     * createTimeStamp, there is no UTC shift and no millisecond part.
     */
    public static String formatTimeStamp(long ts) {
        Date date = new Date();
        date.setTime(ts);
        return new SimpleDateFormat("yyyyMMddHHmmss").format(date);
    }

    /**
     * Returns the current book's audio folder, creating it if needed. mkdir creates only the last
     * level, so the book folder must already exist. On failure a toast is shown and null is
     * returned.
     */
    public static String getAudioDir(Context context) {
        String bookDir = FingerpaintActivity.getBookDir() + "/audio";
        File file = new File(bookDir);
        if (file.exists() || file.mkdir()) {
            return bookDir;
        }
        Toast.makeText(context, R.string.makedir_error, Toast.LENGTH_SHORT).show();
        return null;
    }

    /**
     * Writes the book's sorted page thumbnails at store_path, plus its first background music file
     * if there is one, into a new temp .swf and returns that path. Returns null when getTempDir
     * finds no usable SD card. IO and format errors from the exporter propagate to the caller.
     */
    public static String exportToSwf(Context context, ContentValues whiteboard) throws IOException, DataFormatException {
        String tmpDir = getTempDir(context);
        if (tmpDir == null) {
            return null;
        }
        File exportFile = File.createTempFile("dsm", ".swf", new File(tmpDir));
        String bookDir = whiteboard.getAsString("store_path");
        ImageExporter.writeImagesToFile(listPageThumbnailFileObjects(bookDir), getBgMusicPath(bookDir), AppConfig.getConnectTimeout(), AppConfig.getReadTimeout(), exportFile);
        return exportFile.getAbsolutePath();
    }

    /**
     * Turns a contact URI into plain text, one accepted data1 value per line. A profile URI reads
     * all profile data rows; a multi-vCard URI holds several lookup keys in its last segment; any
     * other URI's last segment is read as one lookup key. Errors are logged, and the text gathered
     * so far is returned.
     */
    public static String readVcardText(Context context, Uri uri) {
        String text = "";
        String lookup = uri.toString();
        try {
            String[] result;
            int i;
            if (lookup.contains("profile?perm_token")) {
                Cursor cursor = context.getContentResolver().query(Uri.parse("content://com.android.contacts/profile/data"), null, null, null, null);
                if (cursor == null) {
                    return "";
                }
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        int column = cursor.getColumnIndex("data1");
                        // A missing data1 column ends the scan; the cursor is still closed below.
                        if (column < 0) {
                            break;
                        }
                        String fieldText = cursor.getString(column);
                        if (fieldText != null && fieldText.length() > 0 && !String.valueOf(1).equals(fieldText) && !fieldText.startsWith("content://")) {
                            text = text + fieldText + "\n";
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
            } else if (lookup.contains("as_multi_vcard")) {
                // The keys in the last segment are separated by an encoded colon, "%3A", and each
                // piece is URL-decoded before the lookup. Example: "k1%3Ak2" gives the keys "k1"
                // and "k2".
                result = lookup.substring(lookup.lastIndexOf("/") + 1).split("%3A");
                text = "";
                if (result != null) {
                    for (i = 0; i < result.length; i++) {
                        result[i] = Uri.decode(result[i]);
                        // readContactData already ends each value with a newline, so this extra
                        // newline leaves a blank line between contacts. Values "A" and "B" from
                        // two contacts give "A\n\nB\n\n", which is trimmed below to "A\n\nB\n".
                        text = text + readContactData(result[i], context) + "\n";
                    }
                }
            } else {
                text = readContactData(lookup.substring(lookup.lastIndexOf("/") + 1), context);
            }
        } catch (Exception ex) {
            NotepadLogger.logException("FileManager", ex);
        }
        // Drops one trailing newline: "Ann\n555\n" becomes "Ann\n555". An empty result is returned
        // as is, which avoids calling substring with an end of -1.
        if (!"".equals(text)) {
            return text.substring(0, text.length() - 1);
        }
        return text;
    }

    /**
     * Stacks every page thumbnail of the book into one PNG in the temp folder, top to bottom in
     * name order, each page scaled to the screen width. Throwable is caught, so no pages, no temp
     * folder or any failure, out-of-memory included, gives null.
     */
    public static String mergePagesToPng(Context context, String bookDir) {
        String tmpDir;
        Bitmap bigBmp = null;
        FileOutputStream fos = null;
        String destPath;
        File destFile;
        try {
            ArrayList pageList = listPageThumbnails(bookDir);
            if (pageList.isEmpty()) {
                return null;
            }
            int pageNum = pageList.size();
            // With a single page the thumbnail itself is returned, not a copy, so the result then
            // points into the book folder rather than the temp folder.
            if (pageNum == 1) {
                return (String) pageList.get(0);
            }
            tmpDir = getTempDir(context);
            if (tmpDir == null) {
                return null;
            }
            destFile = File.createTempFile("dsm", ".png", new File(tmpDir));
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            int[] perBmpHeight = new int[pageNum];
            int totalHeight = 0;
            int i = 0;
            // The first pass decodes only the bounds, which sizes the canvas without loading
            // pixels. Each height is scaled by screenWidth/outWidth: a 540x960 thumbnail on a
            // 1080-pixel-wide screen takes 1080/540*960 = 1920 rows.
            while (i < pageNum) {
                String pagePath = (String) pageList.get(i);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(pagePath, options);
                perBmpHeight[i] = (int) (((float) screenWidth) / ((float) options.outWidth) * ((float) options.outHeight));
                totalHeight += perBmpHeight[i];
                i++;
            }
            // ARGB_8888 uses 4 bytes per pixel, so five such pages (1080 by 9600) need about 41
            // MB. A failed allocation here ends in the Throwable catch and a null result.
            bigBmp = Bitmap.createBitmap(screenWidth, totalHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bigBmp);
            int topOffset = 0;
            Matrix m = new Matrix();
            int pageIndex = 0;
            while (pageIndex < pageNum) {
                // The scale uses the decoded bitmap's width, so each page fills the width whatever
                // size the decoder returns. setScale resets the matrix each time, so the
                // translation doesn't pile up across pages.
                Bitmap bm = BitmapDecoder.decodeSampled((String) pageList.get(pageIndex), screenWidth, 1);
                float scale = ((float) screenWidth) / ((float) bm.getWidth());
                m.setScale(scale, scale);
                m.postTranslate(0.0f, (float) topOffset);
                // topOffset advances by the height from the first pass, so each page starts where
                // the previous page's computed height ends.
                topOffset += perBmpHeight[pageIndex];
                canvas.drawBitmap(bm, m, null);
                bm.recycle();
                pageIndex++;
            }
            fos = new FileOutputStream(destFile);
            // PNG is lossless, so the quality argument 100 does not change the output.
            bigBmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            destPath = destFile.getAbsolutePath();
            if (bigBmp != null) {
                bigBmp.recycle();
            }
            try {
                fos.close();
                return destPath;
            } catch (IOException e) {
                NotepadLogger.logException("FileManager", e);
                return destPath;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            if (bigBmp != null) {
                bigBmp.recycle();
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException closeException) {
                    NotepadLogger.logException("FileManager", closeException);
                }
            }
            return null;
        }
    }

    /**
     * Renders the page view through its drawing cache, saves it as the page's thumbnail, then
     * evicts that path from BaseBookAdapter's cache so the new image is picked up. Returns the
     * saved path, or null for a null page, a missing drawing cache or an IO failure.
     */
    public static String savePageThumbnail(Page pageView) {
        if (pageView == null) {
            return null;
        }
        FileOutputStream fos = null;
        String picPath;
        try {
            File thumbnailDir = new File(FingerpaintActivity.getBookDir() + "/page_thumbnail");
            if (!thumbnailDir.exists() && thumbnailDir.mkdirs()) {
                NotepadLogger.writeLog("FileManager", "create dirs");
            }
            ArrayList thumbnails = listPageThumbnails(FingerpaintActivity.getBookDir());
            int pageNum = pageView.getPageNumber();
            // The expected name is the page xml's base name with .png, so "/page_xml/X.xml" maps
            // to page_thumbnail/X.png and the thumbnail shares the xml's time stamp.
            picPath = FingerpaintActivity.getBookDir() + "/page_thumbnail" + File.separator + (getBaseFileName(pageView.getXmlPath()) + ".png");
            // Fall back to the thumbnail at the page's position when the named one is missing
            if (!new File(picPath).exists() && pageNum > 0 && pageNum <= thumbnails.size()) {
                // pageNum counts from 1: page 3 uses the third thumbnail in name order.
                String rightPath = (String) thumbnails.get(pageNum - 1);
                if (new File(rightPath).exists()) {
                    picPath = rightPath;
                }
            }
            File pictureFile = new File(picPath);
            if (!pictureFile.exists()) {
                pictureFile.createNewFile();
            }
            // Destroying the cache first forces buildDrawingCache to render the page's current
            // content instead of returning an older bitmap.
            pageView.destroyDrawingCache();
            pageView.buildDrawingCache();
            fos = new FileOutputStream(pictureFile);
            Bitmap bm = pageView.getDrawingCache();
            if (bm != null) {
                Bitmap.CompressFormat fmt;
                // The fallback path may carry another extension, so the format follows the file
                // name: ".png" is saved as PNG, anything else as JPEG.
                if (".png".equals(getFileExtension(picPath))) {
                    fmt = Bitmap.CompressFormat.PNG;
                } else {
                    fmt = Bitmap.CompressFormat.JPEG;
                }
                bm.compress(fmt, 100, fos);
                NotepadUtils.logInfo("Save page thumbnail success, picture path: " + picPath);
                BaseBookAdapter.evictCache(picPath);
            } else {
                picPath = null;
            }
            try {
                fos.close();
                return picPath;
            } catch (IOException e) {
                NotepadUtils.logInfo(e.toString());
                NotepadLogger.logException("FileManager", e);
                return picPath;
            }
        } catch (FileNotFoundException e) {
            NotepadUtils.logInfo(e.toString());
            NotepadLogger.logException("FileManager", e);
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException closeException) {
                    NotepadUtils.logInfo(closeException.toString());
                    NotepadLogger.logException("FileManager", closeException);
                }
            }
            return null;
        } catch (IOException e) {
            NotepadUtils.logInfo(e.toString());
            NotepadLogger.logException("FileManager", e);
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException closeException) {
                    NotepadUtils.logInfo(closeException.toString());
                    NotepadLogger.logException("FileManager", closeException);
                }
            }
            return null;
        } catch (Throwable t) {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException closeException) {
                    NotepadUtils.logInfo(closeException.toString());
                    NotepadLogger.logException("FileManager", closeException);
                }
            }
            throw t;
        }
    }

    /**
     * Creates an empty xml file for a new page and returns its path relative to bookDir, e.g.
     * "/page_xml/<time stamp>.xml", the form deletePageFiles joins to the book folder. A failed
     * create is only logged, and the path is returned anyway.
     */
    public static String createPageXml(String bookDir) {
        String xmlPath = "/page_xml" + File.separator + createTimeStamp() + ".xml";
        File xmlDir = new File(bookDir + "/page_xml");
        if (!xmlDir.exists() && xmlDir.mkdirs()) {
            NotepadLogger.writeLog("FileManager", "create dirs");
        }
        File xmlFile = new File(bookDir + xmlPath);
        if (!xmlFile.exists()) {
            try {
                xmlFile.createNewFile();
            } catch (IOException ioe) {
                NotepadLogger.logException("FileManager", ioe);
            }
        }
        return xmlPath;
    }

    /**
     * Copies a media file into the current book, into a folder chosen by type: 1 image, 2 audio, 3
     * video, 4 attachment. The copy is named with a new time stamp plus the source's extension.
     * Returns the absolute destination, or null for an empty source or a failed copy.
     */
    public static String importMediaFile(String srcFile, int mediaType) {
        String destFile = null;
        if (TextUtils.isEmpty(srcFile)) {
            return null;
        }
        String mediaDir = null;
        switch (mediaType) {
            case 1:
                mediaDir = "/image";
                break;
            case 2:
                mediaDir = "/audio";
                break;
            case 3:
                mediaDir = "/video";
                break;
            case 4:
                mediaDir = "/attachment";
                break;
        }
        String destName = createTimeStamp() + getFileExtension(srcFile);
        File mediaDirFile = new File(FingerpaintActivity.getBookDir() + mediaDir);
        if (!mediaDirFile.exists() && mediaDirFile.mkdirs()) {
            NotepadLogger.writeLog("FileManager", "create dirs");
        }
        destFile = mediaDirFile + File.separator + destName;
        // An existing file with that name is returned without being copied over.
        if (new File(destFile).exists()) {
            return destFile;
        }
        try {
            NotepadUtils.copyFile(srcFile, destFile);
            return destFile;
        } catch (Exception e) {
            NotepadUtils.logInfo(e.getMessage());
            NotepadLogger.logException("FileManager", e);
            return null;
        }
    }

    /**
     * Same as createPageXml, except that a failed create also shows a toast.
     */
    public static String createPageXmlNotifyingSd(String bookDir, Context context) {
        String xmlPath = "/page_xml" + File.separator + createTimeStamp() + ".xml";
        File xmlDir = new File(bookDir + "/page_xml");
        if (!xmlDir.exists() && xmlDir.mkdirs()) {
            NotepadLogger.writeLog("FileManager", "create dirs");
        }
        File xmlFile = new File(bookDir + xmlPath);
        if (!xmlFile.exists()) {
            try {
                xmlFile.createNewFile();
            } catch (IOException ioe) {
                Toast.makeText(context, "请确认已插入SD卡", Toast.LENGTH_SHORT).show();
                NotepadLogger.logException("FileManager", ioe);
            }
        }
        return xmlPath;
    }

    /**
     * Saves the stroke bitmap as a PNG under /line and returns the relative path "/line/<time
     * stamp>.png"; isDrawingCurve recognizes such paths by their "/line" part. A null bitmap gives
     * null, and an IOException also shows the sdcard_none_1 toast.
     */
    public static String saveLinesImage(String bookDir, Bitmap bitmap, Context context) {
        if (bitmap == null) {
            return null;
        }
        String linePath = null;
        FileOutputStream fos = null;
        try {
            String imageName = createTimeStamp() + ".png";
            linePath = "/line" + File.separator + imageName;
            String filePath = bookDir + linePath;
            File lineDir = new File(bookDir + "/line");
            if (!lineDir.exists() && lineDir.mkdirs()) {
                NotepadLogger.writeLog("FileManager", "create dirs");
            }
            File pictureFile = new File(filePath);
            if (!pictureFile.exists()) {
                pictureFile.createNewFile();
            }
            fos = new FileOutputStream(pictureFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            NotepadUtils.logInfo("Save lines to picture success, picture path: " + filePath);
            try {
                fos.close();
            } catch (IOException e) {
                NotepadUtils.logInfo(e.toString());
                NotepadLogger.logException("FileManager", e);
            }
            return linePath;
        } catch (FileNotFoundException e) {
            NotepadUtils.logInfo(e.toString());
            NotepadLogger.logException("FileManager", e);
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException closeException) {
                    NotepadUtils.logInfo(closeException.toString());
                    NotepadLogger.logException("FileManager", closeException);
                }
            }
            return null;
        } catch (IOException ex) {
            Toast.makeText(context, R.string.sdcard_none_1, Toast.LENGTH_SHORT).show();
            NotepadUtils.logInfo(ex.toString());
            NotepadLogger.logException("FileManager", ex);
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException closeException) {
                    NotepadUtils.logInfo(closeException.toString());
                    NotepadLogger.logException("FileManager", closeException);
                }
            }
            return null;
        } catch (Throwable t) {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException closeException) {
                    NotepadUtils.logInfo(closeException.toString());
                    NotepadLogger.logException("FileManager", closeException);
                }
            }
            throw t;
        }
    }

    /**
     * Replaces the background music of bookDir. The bgmusic folder is emptied, or created, or a
     * plain file with that name is replaced by a folder, so that getBgMusicPath picks up the new
     * track as the first entry. The copy runs on a new thread, so the returned path may not exist
     * or be complete yet when this method returns.
     */
    public static String importBgMusic(String bookDir, String musicPath) {
        if (TextUtils.isEmpty(musicPath) || TextUtils.isEmpty(bookDir)) {
            return null;
        }
        String newName = createTimeStamp() + getFileExtension(musicPath);
        File bgMusicDir = new File(bookDir + "/bgmusic");
        if (bgMusicDir.isDirectory()) {
            clearDirectory(bookDir + "/bgmusic");
        } else if (bgMusicDir.isFile()) {
            bgMusicDir.delete();
            if (bgMusicDir.mkdirs()) {
                NotepadLogger.writeLog("FileManager", "create dirs");
            }
        } else if (bgMusicDir.mkdirs()) {
            NotepadLogger.writeLog("FileManager", "create dirs");
        }
        String newPathName = bgMusicDir + File.separator + newName;
        // Reached only if a file with the same name survived the clearing above; its path is
        // returned and no copy is started.
        if (new File(newPathName).exists()) {
            return newPathName;
        }
        new Thread(new FileSaveTask(musicPath, newPathName)).start();
        return newPathName;
    }

    /**
     * true registers the element and false removes it. Duplicates are kept, and remove drops only
     * the first match.
     */
    public static void setPictureItem(FileElement pictureItem, boolean add) {
        if (add) {
            pictureItems.add(pictureItem);
        } else {
            pictureItems.remove(pictureItem);
        }
    }

    /**
     * Creates a new book folder named "book_" plus a time stamp under UserInfoUtil's current dir
     * and returns its absolute path. The current dir is joined without a separator, so it must end
     * with one. Returns null when external storage isn't mounted; a failed mkdirs still returns
     * the path.
     */
    public static String createBookDir() {
        String storageState = Environment.getExternalStorageState();
        if (!"mounted".equals(storageState)) {
            NotepadUtils.logInfo("genBookDir, the SDCard is not mounted!");
            return null;
        }
        NotepadUtils.logInfo("#genBookDir, StorageDirectory: " + UserInfoUtil.getCurrentDir());
        String bookDirName = "book_" + createTimeStamp();
        String bookDir = UserInfoUtil.getCurrentDir() + bookDirName;
        File bookDirFile = new File(bookDir);
        if (!bookDirFile.exists() && bookDirFile.mkdirs()) {
            NotepadLogger.writeLog("FileManager", "create dirs");
        }
        return bookDir;
    }

    /**
     * Exports the current book's thumbnails and background track into a time-stamped .swf in the
     * save-as folder. A null folder becomes an exception, and every Throwable, checked ones
     * included, leaves through rethrow unwrapped.
     */
    public static String exportSwfToSaveDir(Context context) {
        try {
            String path = NotepadUtils.getSaveAsDir(context);
            if (path == null) {
                throw new Exception("The save-as dir is null.");
            }
            String fileName = createTimeStamp() + ".swf";
            String filePath = path + File.separator + fileName;
            ImageExporter.writeImagesToFile(listPageThumbnailFiles(), getBgMusicPath(null), AppConfig.getConnectTimeout(), AppConfig.getReadTimeout(), new File(filePath));
            return filePath;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Builds the same tall image as mergePagesToPng, but writes it into the save-as folder under a
     * time-stamped .jpg name. With one page it still draws and writes a new file instead of
     * returning the thumbnail.
     */
    public static String mergePagesToJpg(Context context, String bookDir) {
        FileOutputStream fos = null;
        String destPath = null;
        Bitmap mergedBitmap = null;
        try {
            ArrayList pageList = listPageThumbnails(bookDir);
            if (pageList.isEmpty()) {
                return null;
            }
            int pageNum = pageList.size();
            String path = NotepadUtils.getSaveAsDir(context);
            if (path == null) {
                return null;
            }
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            int[] perBmpHeight = new int[pageNum];
            int totalHeight = 0;
            int i = 0;
            while (i < pageNum) {
                String pagePath = (String) pageList.get(i);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(pagePath, options);
                perBmpHeight[i] = (int) (((float) screenWidth) / ((float) options.outWidth) * ((float) options.outHeight));
                totalHeight += perBmpHeight[i];
                i++;
            }
            mergedBitmap = Bitmap.createBitmap(screenWidth, totalHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(mergedBitmap);
            int topOffset = 0;
            Matrix m = new Matrix();
            int pageIndex = 0;
            while (pageIndex < pageNum) {
                Bitmap bm = BitmapDecoder.decodeSampled((String) pageList.get(pageIndex), screenWidth, 1);
                float scale = ((float) screenWidth) / ((float) bm.getWidth());
                m.setScale(scale, scale);
                m.postTranslate(0.0f, (float) topOffset);
                topOffset += perBmpHeight[pageIndex];
                canvas.drawBitmap(bm, m, null);
                bm.recycle();
                pageIndex++;
            }
            String destName = createTimeStamp() + ".jpg";
            destPath = path + File.separator + destName;
            fos = new FileOutputStream(new File(destPath));
            mergedBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            if (mergedBitmap != null) {
                mergedBitmap.recycle();
            }
            try {
                fos.close();
                return destPath;
            } catch (IOException e) {
                NotepadLogger.logException("FileManager", e);
                return destPath;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            if (mergedBitmap != null) {
                mergedBitmap.recycle();
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException closeException) {
                    NotepadLogger.logException("FileManager", closeException);
                }
            }
            return null;
        }
    }

    /**
     * Queries the contact data rows whose lookup key matches and joins the accepted data1 values,
     * each followed by a newline. Returns "" for a null cursor or no rows; a missing column
     * returns what was gathered so far.
     */
    private static String readContactData(String lookup, Context context) {
        String text = "";
        Cursor cursor = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI, new String[]{"data1"}, " lookup  = ? ", new String[]{lookup}, null);
        if (cursor != null) {
            if (cursor == null || !cursor.moveToFirst()) {
                text = "";
            } else {
                do {
                    int column = cursor.getColumnIndex("data1");
                    if (column >= 0) {
                        String fieldText = cursor.getString(column);
                        if (fieldText != null && fieldText.length() > 0 && !String.valueOf(1).equals(fieldText) && !fieldText.startsWith("content://")) {
                            text = text + fieldText + "\n";
                        }
                    } else {
                        cursor.close();
                        return text;
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return text;
    }

    /**
     * Lists thumbnails in page order. Normally this is name order. When the thumbnail count equals
     * the xml count and at least one xml name is shorter than a time stamp name, the thumbnails
     * are instead ordered by the page number PageStorage stores for each xml.
     */
    public static ArrayList listSortedPageThumbnails(String bookDir, int version) {
        ArrayList pageList = new ArrayList();
        boolean hasNewName = false;
        ArrayList xmlList = new ArrayList();
        String strThumbDirPath = bookDir + "/page_thumbnail";
        String strXmlDirPath = bookDir + "/page_xml";
        File fileThumbDir = new File(strThumbDirPath);
        File fileXmlDir = new File(strXmlDirPath);
        if (fileThumbDir.isDirectory()) {
            for (File childFile : fileThumbDir.listFiles()) {
                pageList.add(childFile.toString());
            }
        }
        int sizeOfPicture = pageList.size();
        if (fileXmlDir.isDirectory()) {
            for (File childFile : fileXmlDir.listFiles()) {
                xmlList.add(childFile.getName());
                // Names shorter than a time stamp name with ".xml" (28 chars)
                if (childFile.getName().length() < 28) {
                    hasNewName = true;
                }
            }
        }
        int sizeOfXml = xmlList.size();
        Collections.sort(pageList);
        if (sizeOfPicture != sizeOfXml || !hasNewName) {
            return pageList;
        }
        Collections.sort(xmlList);
        Map pageTreeMap = new HashMap();
        ArrayList pageArrayList = new ArrayList();
        ArrayList<String> sortedPageList = new ArrayList();
        // Order thumbnails by the page number stored for each page xml
        for (int i = 0; i < xmlList.size(); i++) {
            int pageNum = PageStorage.getNumberByXmlPath(version, "/page_xml" + File.separator + ((String) xmlList.get(i)), DsmApp.getCurrentContext().getContentResolver());
            // The i-th xml in name order is paired with the i-th thumbnail in name order, which
            // assumes the two lists line up. Example: if xml a reports page 2 and xml b reports
            // page 1, b's thumbnail comes first.
            pageTreeMap.put(Integer.valueOf(pageNum), (String) pageList.get(i));
            pageArrayList.add(Integer.valueOf(pageNum));
        }
        // Sorting the numbers and reading the map back gives the thumbnail paths in ascending page
        // number.
        Collections.sort(pageArrayList);
        for (int i = 0; i < pageArrayList.size(); i++) {
            sortedPageList.add((String) pageTreeMap.get(pageArrayList.get(i)));
        }
        return sortedPageList;
    }

    /**
     * Same registration as setPictureItem, but for audio elements.
     */
    public static void setAudioItem(FileElement audioItem, boolean add) {
        if (add) {
            audioItems.add(audioItem);
        } else {
            audioItems.remove(audioItem);
        }
    }

    /**
     * Deletes regular files only. A missing path or a folder is just logged, and null is ignored.
     */
    public static void deleteFile(String path) {
        if (path != null) {
            File file = new File(path);
            if (!file.exists()) {
                NotepadUtils.logInfo("The file doesn't exsit! path: " + path);
            } else if (file.isFile()) {
                if (file.delete()) {
                    NotepadUtils.logInfo("Delete file success! path: " + path);
                } else {
                    NotepadUtils.logInfo("Delete file failed! path: " + path);
                }
            } else {
                NotepadUtils.logInfo("It is not a file! path: " + path);
            }
        }
    }

    /**
     * Appends text to an existing file; a missing file or an empty path does nothing, so the file
     * is never created here. Errors are logged, and the writer is closed in finally.
     */
    public static void appendTextToFile(String path, String text) {
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                BufferedWriter bufferedWriter = null;
                try {
                    bufferedWriter = new BufferedWriter(new FileWriter(file, true));
                    bufferedWriter.write(text);
                    bufferedWriter.flush();
                } catch (IOException ex) {
                    NotepadLogger.logException("FileManager", ex);
                } finally {
                    if (bufferedWriter != null) {
                        try {
                            bufferedWriter.close();
                        } catch (IOException ioe) {
                            NotepadLogger.logException("FileManager", ioe);
                        }
                    }
                }
            }
        }
    }

    /**
     * Same as createBookDir, but without logging the storage folder.
     */
    public static String createBookDirQuietly() {
        String storageState = Environment.getExternalStorageState();
        if ("mounted".equals(storageState)) {
            String bookDirName = "book_" + createTimeStamp();
            String bookDir = UserInfoUtil.getCurrentDir() + bookDirName;
            File bookDirFile = new File(bookDir);
            if (!bookDirFile.exists() && bookDirFile.mkdirs()) {
                NotepadLogger.writeLog("FileManager", "create dirs");
            }
            return bookDir;
        }
        NotepadUtils.logInfo("genBookDir, the SDCard is not mounted!");
        return null;
    }

    /**
     * Reserves a uniquely named empty .pdf in the temp folder and returns its path, or null
     * without a usable SD card. Unlike createTempZipPath, IO errors are thrown.
     */
    public static String createTempPdfPath(Context context) throws IOException {
        String tmpDir = getTempDir(context);
        if (tmpDir == null) {
            return null;
        }
        return File.createTempFile("dsm", ".pdf", new File(tmpDir)).getAbsolutePath();
    }

    /**
     * Writes text to a new temp .txt and returns its path. Gives null without an SD card or on an
     * IO failure.
     */
    public static String writeTextToTempFile(Context context, String text) {
        String tmpDir = getTempDir(context);
        if (tmpDir == null) {
            return null;
        }
        try {
            File file = File.createTempFile("dsm", ".txt", new File(tmpDir));
            NotepadUtils.writeStringToFile(text, file);
            return file.getAbsolutePath();
        } catch (IOException ex) {
            NotepadLogger.logException("FileManager", ex);
            return null;
        }
    }

    /**
     * Deletes a page's xml, its thumbnail and the file of every file element on all layers, each
     * path taken relative to the current book. The thumbnail is found as in savePageThumbnail: by
     * the xml's base name, otherwise by its 1-based page position.
     */
    public static void deletePageFiles(Page pageView) {
        deleteFile(FingerpaintActivity.getBookDir() + pageView.getXmlPath());
        String strThumbnailPath = null;
        if (pageView.getXmlPath() != null) {
            strThumbnailPath = FingerpaintActivity.getBookDir() + "/page_thumbnail" + File.separator + (getBaseFileName(pageView.getXmlPath()) + ".png");
            File thumbnaillFile = new File(strThumbnailPath);
            if (!thumbnaillFile.exists()) {
                ArrayList thumbnails = listPageThumbnails(FingerpaintActivity.getBookDir());
                int pageNumer = pageView.getPageNumber();
                // Out-of-range page numbers leave no thumbnail path, and deleteFile ignores the
                // null.
                if (pageNumer <= 0 || pageNumer > thumbnails.size()) {
                    strThumbnailPath = null;
                } else {
                    strThumbnailPath = (String) thumbnails.get(pageNumer - 1);
                }
            }
        }
        deleteFile(strThumbnailPath);
        Iterator layerIterator = pageView.getLayers().iterator();
        while (layerIterator.hasNext()) {
            Iterator itemIterator = ((Layer) layerIterator.next()).getItems().iterator();
            while (itemIterator.hasNext()) {
                Element item = (Element) itemIterator.next();
                if (item instanceof FileElement) {
                    deleteFile(FingerpaintActivity.getBookDir() + ((FileElement) item).getFilePath());
                }
            }
        }
    }

    /**
     * Deletes a folder's contents recursively and then the folder itself. File.delete fails on a
     * non-empty folder, so the children go first. Failed deletes are not reported.
     */
    public static void deleteDirectory(String path) {
        if (path != null) {
            File file = new File(path);
            if (!file.exists()) {
                NotepadUtils.logInfo("The file doesn't exsit! path: " + path);
                return;
            }
            // For a plain file listFiles returns null, so only the file itself is deleted.
            File[] listFiles = file.listFiles();
            if (listFiles != null) {
                for (File child : listFiles) {
                    if (child.isFile()) {
                        child.delete();
                    } else {
                        deleteDirectory(child.getPath());
                    }
                }
            }
            file.delete();
        }
    }

    /**
     * Inserts "(2)" before ".pdf" until the name matches no entry in strDir. Example: with "a.pdf"
     * and "a(2).pdf" present, "a.pdf" becomes "a(2).pdf" and then "a(2)(2).pdf". Any name that
     * matches must contain ".pdf".
     */
    public static String uniqueFileName(String strDir, String fileName) {
        File dir = new File(strDir);
        if (dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null && children.length > 0) {
                boolean renamed;
                do {
                    renamed = false;
                    for (int i = 0; i < children.length; i++) {
                        if (children[i].equals(fileName)) {
                            fileName = fileName.substring(0, fileName.lastIndexOf(".pdf")) + "(2).pdf";
                            renamed = true;
                        }
                    }
                } while (renamed);
                return fileName;
            }
        }
        return fileName;
    }

    /**
     * Creates a book folder like createBookDir, but checks only that the user dir is set, not the
     * storage state. It returns the path relative to that dir, "/book_<time stamp>".
     */
    public static String createServerBookDir() {
        String userSpacePath = UserInfoUtil.getCurrentDir();
        if (TextUtils.isEmpty(userSpacePath)) {
            NotepadUtils.logInfo("genBookDirFromServer, the USEING_FILE_DIR is not exits !!!");
            return null;
        }
        NotepadUtils.logInfo("#genBookDirFromServer, USEING_FILE_DIR: " + userSpacePath);
        String bookDirName = "book_" + createTimeStamp();
        String bookPath = userSpacePath + bookDirName;
        File bookDirFile = new File(bookPath);
        if (!bookDirFile.exists() && bookDirFile.mkdirs()) {
            NotepadLogger.writeLog("FileManager", "create dirs");
        }
        return File.separator + bookDirName;
    }

    /**
     * Shared temp folder on external storage used for exports and temp files; clearTempDir removes
     * it entirely. Returns null when checkSdCard fails.
     */
    public static String getTempDir(Context context) {
        if (!NotepadUtils.checkSdCard(context)) {
            return null;
        }
        String tmpDir = Environment.getExternalStorageDirectory() + "/notepad/temp";
        NotepadUtils.createDirectory(tmpDir);
        return tmpDir;
    }

    /**
     * Same steps as importBgMusic for the current book, but copying through FileCopyTask. Here too
     * the copy finishes after this method returns.
     */
    public static String copyBgMusicToLocal(String sourcePath) {
        if (TextUtils.isEmpty(sourcePath)) {
            return null;
        }
        String newName = createTimeStamp() + getFileExtension(sourcePath);
        File bgMusicDir = new File(FingerpaintActivity.getBookDir() + "/bgmusic");
        if (bgMusicDir.isDirectory()) {
            clearDirectory(FingerpaintActivity.getBookDir() + "/bgmusic");
        } else if (bgMusicDir.isFile()) {
            bgMusicDir.delete();
            if (bgMusicDir.mkdirs()) {
                NotepadLogger.writeLog("FileManager", "create dirs");
            }
        } else if (bgMusicDir.mkdirs()) {
            NotepadLogger.writeLog("FileManager", "create dirs");
        }
        String newPathName = bgMusicDir + File.separator + newName;
        if (new File(newPathName).exists()) {
            return newPathName;
        }
        new Thread(new FileCopyTask(sourcePath, newPathName)).start();
        return newPathName;
    }

    /**
     * Forgets all tracked picture and audio elements without deleting any files.
     */
    public static void clearItemLists() {
        pictureItems.clear();
        audioItems.clear();
    }

    /**
     * Same as createTempPdfPath, except that IO errors are logged and give null.
     */
    public static String createTempZipPath(Context context) {
        String tmpDir = getTempDir(context);
        if (tmpDir == null) {
            return null;
        }
        try {
            return File.createTempFile("dsm", ".zip", new File(tmpDir)).getAbsolutePath();
        } catch (IOException ex) {
            NotepadLogger.logException("FileManager", ex);
            return null;
        }
    }

    /**
     * Returns the extension with its dot, from the last dot to the end. "song.mp3" gives ".mp3",
     * "a.tar.gz" gives ".gz", and a name without a dot or null gives "".
     */
    public static String getFileExtension(String pathName) {
        String extName = "";
        if (pathName != null) {
            int lastIndex = pathName.lastIndexOf(".");
            if (-1 != lastIndex) {
                extName = pathName.substring(lastIndex);
            }
        }
        return extName;
    }

    /**
     * Creates a uniquely named word*.png in the current book's /word folder. Gives null without an
     * SD card or on failure.
     */
    public static File createWordImageFile(Context context) {
        if (!NotepadUtils.checkSdCard(context)) {
            return null;
        }
        String wordDir = FingerpaintActivity.getBookDir() + "/word";
        NotepadUtils.createDirectory(wordDir);
        File file = new File(wordDir);
        try {
            return File.createTempFile("word", ".png", file);
        } catch (IOException ex) {
            NotepadLogger.logException("FileManager", ex);
            return null;
        }
    }

    /**
     * Deletes the files of all tracked picture elements, then clears both tracked lists, the audio
     * list included.
     */
    public static void deletePictureItemFiles() {
        Iterator iterator = pictureItems.iterator();
        while (iterator.hasNext()) {
            deleteFile(FingerpaintActivity.getBookDir() + ((FileElement) iterator.next()).getFilePath());
        }
        clearItemLists();
    }

    /**
     * True for any path containing "/line", the folder saveLinesImage writes to. A null path is
     * logged and gives false.
     */
    public static boolean isDrawingCurve(String picturePath) {
        if (picturePath == null) {
            NotepadUtils.logInfo("FileManager isDrawingCurve, picture path is null!");
            return false;
        }
        if (picturePath.contains("/line")) {
            return true;
        }
        return false;
    }

    /**
     * Deletes the tracked audio files, then clears both lists, the picture list included.
     */
    public static void deleteAudioItemFiles() {
        Iterator iterator = audioItems.iterator();
        while (iterator.hasNext()) {
            deleteFile(FingerpaintActivity.getBookDir() + ((FileElement) iterator.next()).getFilePath());
        }
        clearItemLists();
    }

    /**
     * True when bookDir is empty, when the thumbnail folder is missing or not a folder, or when it
     * has no entries.
     */
    public static boolean isPageDirEmpty(String bookDir) {
        if (!TextUtils.isEmpty(bookDir)) {
            String strThumPath = bookDir + "/page_thumbnail";
            File fileThumDir = new File(strThumPath);
            if (fileThumDir.isDirectory()) {
                File[] pageFiles = fileThumDir.listFiles();
                if (pageFiles == null || pageFiles.length == 0) {
                    return true;
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Full thumbnail paths of bookDir, sorted as strings; time-stamp names make this creation
     * order. A missing folder gives an empty list.
     */
    public static ArrayList listPageThumbnails(String bookDir) {
        ArrayList pageList = new ArrayList();
        String strThumPath = bookDir + "/page_thumbnail";
        File fileThumDir = new File(strThumPath);
        if (fileThumDir.isDirectory()) {
            for (File childFile : fileThumDir.listFiles()) {
                pageList.add(childFile.toString());
            }
        }
        Collections.sort(pageList);
        return pageList;
    }

    /**
     * Deletes the whole temp folder when storage is mounted, removing the files handed out by the
     * temp-path helpers.
     */
    public static void clearTempDir() {
        if ("mounted".equals(Environment.getExternalStorageState())) {
            deleteDirectory(Environment.getExternalStorageDirectory() + "/notepad/temp");
        }
    }

    /**
     * File objects for the current book's thumbnails, sorted by path; exportSwfToSaveDir passes
     * them to ImageExporter.
     */
    private static List listPageThumbnailFiles() {
        ArrayList pageList = new ArrayList();
        String strThumPath = FingerpaintActivity.getBookDir() + "/page_thumbnail";
        File fileThumDir = new File(strThumPath);
        if (fileThumDir.isDirectory()) {
            for (File childFile : fileThumDir.listFiles()) {
                pageList.add(childFile);
            }
        }
        Collections.sort(pageList);
        return pageList;
    }

    /**
     * Sorted thumbnail paths as an array. A missing folder gives an empty array, and a folder that
     * can't be listed gives null.
     */
    public static String[] listPageThumbnailPaths(String bookDir) {
        ArrayList pageList = new ArrayList();
        String strThumPath = bookDir + "/page_thumbnail";
        File fileThumDir = new File(strThumPath);
        if (fileThumDir.isDirectory()) {
            File[] thumbnails = fileThumDir.listFiles();
            if (thumbnails == null) {
                return null;
            }
            for (File file : thumbnails) {
                pageList.add(file.toString());
            }
        }
        Collections.sort(pageList);
        String[] pageThumbs = new String[pageList.size()];
        for (int i = 0; i < pageThumbs.length; i++) {
            pageThumbs[i] = (String) pageList.get(i);
        }
        return pageThumbs;
    }

    /**
     * Rebuilds backupBookPaths with each child of rootDir that holds backup/book.xml. The list is
     * cleared before the storage check, so an unmounted card leaves it empty. rootDir is joined to
     * the names without a separator, so it must end with one.
     */
    public static void loadBackupBooks(String rootDir) {
        if (!TextUtils.isEmpty(rootDir)) {
            backupBookPaths.clear();
            String storageState = Environment.getExternalStorageState();
            if ("mounted".equals(storageState)) {
                File rootFile = new File(rootDir);
                if (rootFile.exists()) {
                    for (String fileName : rootFile.list()) {
                        String bookDir = rootDir + fileName;
                        String bookXmlPath = bookDir + "/backup" + File.separator + "book.xml";
                        File xmlFile = new File(bookXmlPath);
                        if (xmlFile.exists()) {
                            backupBookPaths.add(bookDir);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns bookDir/backup/book.xml when it exists as a file, otherwise null.
     */
    public static String getBackupBookXml(String bookDir) {
        if (TextUtils.isEmpty(bookDir)) {
            return null;
        }
        String bookXmlPath = bookDir + "/backup" + File.separator + "book.xml";
        File xmlFile = new File(bookXmlPath);
        if (xmlFile.exists() && xmlFile.isFile()) {
            return bookXmlPath;
        }
        return null;
    }

    /**
     * Creates bookDir and its backup folder if needed, then replaces book.xml with a new empty
     * file. The path is returned even if creating the file fails; null means one of the folders
     * could not be made.
     */
    public static String createBackupBookXml(String bookDir) {
        File xmlFile;
        if (bookDir == null) {
            return null;
        }
        File bookFile = new File(bookDir);
        if (bookFile.exists() || bookFile.mkdirs()) {
            File backupDir = new File(bookDir + "/backup");
            if (backupDir.exists() || backupDir.mkdir()) {
                xmlFile = new File(backupDir + File.separator + "book.xml");
                try {
                    if (xmlFile.exists() && xmlFile.isFile()) {
                        xmlFile.delete();
                    }
                    xmlFile.createNewFile();
                } catch (IOException ex) {
                    NotepadUtils.logInfo("FileManager genBookBackupXml error");
                    NotepadLogger.logException("FileManager", ex);
                }
                return xmlFile.getAbsolutePath();
            }
        }
        return null;
    }

    /**
     * Creates the folder and any missing parents; a failure is not reported.
     */
    public static void ensureDir(String directory) {
        File file = new File(directory);
        if (!file.exists() && file.mkdirs()) {
            NotepadLogger.writeLog("FileManager", "create dirs");
        }
    }

    /**
     * True when the name has at least two characters and contains none of \ / : * ? " < > |. Inner
     * characters may be plain spaces but no other whitespace, the first and last characters are
     * not whitespace, and the last is not a dot. Example: "note 1.pdf" passes, while "a." and "x"
     * fail.
     */
    public static boolean isValidFileName(String fileName) {
        return fileName.matches("[^\\s\\\\/:\\*\\?\\\"<>\\|](\\x20|[^\\s\\\\/:\\*\\?\\\"<>\\|])*[^\\s\\\\/:\\*\\?\\\"<>\\|\\.]$");
    }

    /**
     * Empties a folder but keeps the folder itself, deleting nested folders through
     * deleteDirectory.
     */
    private static void clearDirectory(String path) {
        if (path != null) {
            File file = new File(path);
            if (!file.exists()) {
                NotepadUtils.logInfo("The file doesn't exsit! path: " + path);
                return;
            }
            File[] listFiles = file.listFiles();
            if (listFiles != null) {
                for (File child : listFiles) {
                    if (child.isFile()) {
                        child.delete();
                    } else {
                        deleteDirectory(child.getPath());
                    }
                }
            }
        }
    }

    /**
     * Strips the extension and the folders: "/page_xml/X.xml" gives "X". replace removes every
     * occurrence of the extension text, not just the last one.
     */
    private static String getBaseFileName(String fileName) {
        String nameWithoutExt = fileName.replace(getFileExtension(fileName), "");
        return nameWithoutExt.substring(nameWithoutExt.lastIndexOf(File.separator) + 1);
    }

    /**
     * Same as listPageThumbnailFiles, but for a given bookDir; exportToSwf uses it.
     */
    private static List listPageThumbnailFileObjects(String bookDir) {
        ArrayList pageList = new ArrayList();
        String strThumPath = bookDir + "/page_thumbnail";
        File fileThumDir = new File(strThumPath);
        if (fileThumDir.isDirectory()) {
            for (File childFile : fileThumDir.listFiles()) {
                pageList.add(childFile);
            }
        }
        Collections.sort(pageList);
        return pageList;
    }

    /**
     * Returns the first entry of the book's bgmusic folder, or null when the folder is missing or
     * empty. importBgMusic and copyBgMusicToLocal clear this folder before each copy. A null
     * bookDir means the current book.
     */
    private static String getBgMusicPath(String bookDir) {
        if (bookDir == null) {
            bookDir = FingerpaintActivity.getBookDir();
        }
        File[] musicDirs = new File(bookDir + "/bgmusic").listFiles();
        return musicDirs != null && musicDirs.length > 0 ? musicDirs[0].getAbsolutePath() : null;
    }

    // Throws the given throwable without declaring checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At the call site T is inferred as an unchecked type, so callers need no throws clause.
        // The cast is erased at run time, so the original throwable, checked or not, is thrown
        // unchanged. The RuntimeException return type only lets callers write throw rethrow(x).
        throw (T) thrown;
    }
}
