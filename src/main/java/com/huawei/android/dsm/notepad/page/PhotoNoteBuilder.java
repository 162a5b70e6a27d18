/*
 * Turns a list of picture files into a multi-page note. Each picture gets its own page row, page
 * XML file, thumbnail copy and resource entry. Afterwards the notebook row is updated with the
 * subject, description, cover and background music. One Page and one shared Layer are reused for
 * every picture: the layer is emptied and refilled each time, and the page number and XML path are
 * reset before the page is written. Call setBarHeight before buildNote, because the bar height is
 * subtracted from the usable screen height; nothing is written when the SD card check fails.
 */
package com.huawei.android.dsm.notepad.page;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.huawei.android.dsm.notepad.element.PictureElement;
import com.huawei.android.dsm.notepad.element.TextElement;
import com.huawei.android.dsm.notepad.layer.Layer;
import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;
import com.huawei.android.dsm.notepad.nssync.common.NoteSyncConverter;
import com.huawei.android.dsm.notepad.page.fingerpaint.Page;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.storage.book.DirtyTagStore;
import com.huawei.android.dsm.notepad.storage.book.PageStorage;
import com.huawei.android.dsm.notepad.storage.book.ResourceDao;
import com.huawei.android.dsm.notepad.storage.xml.PageXmlWriter;
import com.huawei.android.dsm.notepad.util.ImageUtil;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

import java.io.File;
import java.util.ArrayList;

public final class PhotoNoteBuilder {

    private Context context;
    private ContentResolver resolver;
    /**
     * Path of the first picture placed by this builder. It is only set while null, so a later
     * buildNote on the same instance keeps the cover from the earlier call.
     */
    private String coverPath;
    private String notePath;
    private Layer layer;
    private Page page;
    /**
     * Pixels subtracted from the display height along with the fixed 57 dp and 44 dp; stays 0
     * unless setBarHeight is called.
     */
    private int barHeight;
    private int notebookId;

    public PhotoNoteBuilder(Context context) {
        this.context = context;
        resolver = context.getContentResolver();
        page = new Page(context);
        layer = new Layer(context);
        page.attachLayer(layer);
    }

    /**
     * Returns the text from the last dot to the end, dot included, so "p/a.jpg" gives ".jpg". A
     * null path or one without a dot gives an empty string.
     */
    private static String getExtension(String filePath) {
        String extension = "";
        if (filePath != null) {
            int pointIndex = filePath.lastIndexOf(".");
            if (-1 != pointIndex) {
                extension = filePath.substring(pointIndex);
            }
        }
        return extension;
    }

    public final void setBarHeight(int height) {
        barHeight = height;
    }

    public final void buildNote(int currentNotebookId, long folderId, String path, String subject,
            String description, ArrayList imagePaths, String bgMusicPath, ArrayList tags,
            String addressText) {
        if (NotepadUtils.checkSdCard(context)) {
            notebookId = currentNotebookId;
            notePath = path;

            page.setNotebookId(notebookId);

            // set default height and width first
            DisplayMetrics metrics = page.getContext().getResources().getDisplayMetrics();
            // Example: with a height of 800 px, density 1.5 and a 38 px bar, this is 800 - 85.5 -
            // 66 - 38 = 610.5, stored as 610.
            float screenHeight = metrics.heightPixels - 57.0F * metrics.density - 44.0F
                    * metrics.density - barHeight;
            page.setPageHeight((int) screenHeight);
            page.setPageWidth(metrics.widthPixels);

            // add Tags
            if (null != tags) {
                // Tags are saved once for the whole notebook, before any page exists.
                DirtyTagStore.saveNoteTags(resolver, notebookId, tags);
            }

            // generate page with images
            int pageListSize = imagePaths.size();
            for (int i = 0; i < pageListSize; i++) {
                String imagePath = (String) imagePaths.get(i);
                String xmlPath = null;
                long pageId = -1L;
                if (null != notePath) {
                    // Picture paths and XML paths are relative to notePath and are joined as
                    // notePath plus the relative path.
                    xmlPath = FileManager.createPageXml(notePath);
                    // copy pics to thumbnail folder
                    try {
                        // The thumbnail takes the XML file's base name plus the picture's
                        // extension, so XML "/x/p1.xml" with picture "/image/a.jpg" gives "p1.jpg"
                        // in page_thumbnail. A copy failure is only logged, and the page is still
                        // built.
                        String pictureName = xmlPath.replace(getExtension(xmlPath), "");
                        int index = pictureName.lastIndexOf(File.separator) + 1;
                        pictureName = pictureName.substring(index);
                        pictureName = pictureName + getExtension(imagePath);

                        File thumbnailDir = new File(notePath + "/page_thumbnail");
                        if (!thumbnailDir.exists()) {
                            if (thumbnailDir.mkdirs()) {
                                NotepadLogger.writeLog("", "create dirs");
                            }
                        }

                        String thumbnailPicture = "/page_thumbnail" + File.separator
                                + pictureName;
                        String thumbnailFilePath = notePath + thumbnailPicture;

                        String picPath = notePath + imagePath;
                        NotepadUtils.copyFile(picPath, thumbnailFilePath);
                    } catch (Exception e) {
                        NotepadLogger.logException(null, e);
                    }

                    PictureElement pick = new PictureElement();
                    pick.setFilePath(imagePath);

                    BitmapFactory.Options opt = new BitmapFactory.Options();
                    opt.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(notePath + imagePath, opt);
                    float bitmapWidth;
                    float bitmapHeight;
                    // Any non-zero EXIF rotation swaps the decoded width and height, so a 1280x960
                    // file with rotation 90 is laid out as 960x1280. inJustDecodeBounds reads only
                    // the size, without loading pixels.
                    if (0 != ImageUtil.getExifRotation(notePath + imagePath)) {
                        bitmapWidth = opt.outHeight;
                        bitmapHeight = opt.outWidth;
                    } else {
                        bitmapWidth = opt.outWidth;
                        bitmapHeight = opt.outHeight;
                    }
                    DisplayMetrics displayMetrics = page.getContext().getResources()
                            .getDisplayMetrics();
                    float screenWidth = displayMetrics.widthPixels;
                    screenHeight = displayMetrics.heightPixels - 57.0F * displayMetrics.density
                            - 44.0F * displayMetrics.density - barHeight;

                    float ratio = 1;
                    float scaledHeight = bitmapHeight;

                    // 1. bitmap is larger than screen
                    if (bitmapWidth > screenWidth) {
                        ratio = screenWidth / bitmapWidth;
                        scaledHeight = (bitmapHeight * ratio);
                    }
                    if (scaledHeight > screenHeight) {
                        ratio = screenHeight / bitmapHeight;
                    }
                    bitmapWidth = (bitmapWidth * ratio);
                    bitmapHeight = (bitmapHeight * ratio);

                    // The bounds center the scaled picture; in the example above, left is about 11
                    // and top is 0.
                    pick.setBounds((screenWidth - bitmapWidth) / 2,
                            (screenHeight - bitmapHeight) / 2,
                            (screenWidth + bitmapWidth) / 2,
                            (screenHeight + bitmapHeight) / 2);

                    // The layer is shared by all pages, so it is emptied here; otherwise earlier
                    // pictures and the address text would also appear on this page.
                    layer.removeItems(layer.getItems());
                    layer.addItem(pick);

                    // the first picture becomes the cover
                    if (coverPath == null) {
                        coverPath = imagePath;
                    }

                    page.setPageNumber(i + 1);
                    page.setXmlPath(xmlPath);
                    page.updateBgPath(null);

                    ContentValues values = page.toContentValues();
                    values.put("first_picture_path", imagePath);
                    values.put("text_content", "");
                    // The page row stores the picture path as first_picture_path with empty text.
                    // Its id links the resource row and the file hash below.
                    pageId = PageStorage.insertPageWithNotebook(values, resolver);

                    // insert file resource info
                    ContentValues dirtyValues = new ContentValues();
                    dirtyValues = NotepadUtils.createFileValues(2, pageId, imagePath);
                    String picPath = notePath + imagePath;
                    dirtyValues.put("size", NotepadUtils.getFileSize(picPath));
                    ResourceDao.insertResource(resolver, dirtyValues);
                }

                // The address label is added after the page row is inserted, so it reaches only
                // the first page's XML. The next iteration's removeItems drops it again.
                if (0 == i) {
                    if (!TextUtils.isEmpty(addressText)) {
                        TextElement te = new TextElement();
                        te.setText(addressText);
                        te.setBounds(0, 0, 250, 150);
                        te.setColor(Color.BLUE);
                        layer.addItem(te);
                    }
                }

                // The XML is written before updateFileHash reads it.
                new PageXmlWriter(page, notePath + page.getXmlPath()).save();
                if (null != notePath) {
                    // update sync info of the page xml
                    NoteSyncConverter.updateFileHash(pageId, notePath + xmlPath);
                }

                try {
                    // Each page adds a one-second pause to the calling thread, so ten pictures
                    // take at least ten seconds.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    NotepadLogger.logException(null, e);
                }

            }

            ContentValues updateValues = new ContentValues();
            updateValues.put("subject", subject);
            updateValues.put("description", description);
            // has_description is set to 1 even for an empty description. folder_id is only
            // included when folderId is not -1.
            updateValues.put("has_description", 1);
            updateValues.put("cover_path", coverPath);
            updateValues.put("background_music", bgMusicPath);

            if (-1L != folderId) {
                updateValues.put("folder_id", folderId);
            }

            BookDbHelper.updateBookWithSyncInfo(updateValues, notebookId, resolver, null);
        }
    }
}
