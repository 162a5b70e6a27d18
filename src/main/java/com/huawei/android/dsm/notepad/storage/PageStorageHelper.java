/*
 * Moves fingerpaint pages between storage and Page objects. Loading fills a Page from its index
 * row and then from its XML file. Saving writes the XML and derives the page's text content and
 * first picture path. It also collects every attachment path and makes the page's resource rows
 * match them through syncAttachments.
 */
package com.huawei.android.dsm.notepad.storage;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.text.TextUtils;

import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.element.Element;
import com.huawei.android.dsm.notepad.element.PictureElement;
import com.huawei.android.dsm.notepad.element.TextBackgroundElement;
import com.huawei.android.dsm.notepad.element.TextElement;
import com.huawei.android.dsm.notepad.layer.Layer;
import com.huawei.android.dsm.notepad.page.fingerpaint.FingerpaintActivity;
import com.huawei.android.dsm.notepad.page.fingerpaint.Page;
import com.huawei.android.dsm.notepad.page.fingerpaint.handwrite.HandwriteEditText;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.storage.book.PageStorage;
import com.huawei.android.dsm.notepad.storage.book.ResourceDao;
import com.huawei.android.dsm.notepad.storage.xml.PageXmlParser;
import com.huawei.android.dsm.notepad.storage.xml.PageXmlWriter;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

public final class PageStorageHelper {

    /**
     * 获取element的文件路径
     * 
     * @param item 元素
     * @return 返回element的文件路径
     */
    private static String getFilePath(Element item) {
        String filePath = null;
        if (item != null) {
            ContentValues contentValues = item.toContentValues();
            if (contentValues != null) {
                filePath = contentValues.getAsString("file_path");
            }
        }
        return filePath;
    }

    /**
     * The steps run in a fixed order. Index values come first because the XML path is read from
     * the page after that. The id and page number are set after parsing, so they override whatever
     * the row or file held. The change state is cleared last.
     */
    public static void loadPage(Page p, int noteId, int pageNum, ContentResolver resolver) {
        // 从页面索引数据库取出数据，填充p
        ContentValues pageValues = PageStorage.getPageValues(noteId, pageNum, resolver);
        p.loadFromValues(pageValues);

        // 构建xml路径
        final String xmlPath = FingerpaintActivity.getBookDir() + p.getXmlPath();
        // Existing layers are cleared before the file is parsed into the page.
        p.clearLayers();
        PageXmlParser parser = new PageXmlParser(p, xmlPath);
        parser.parse();

        p.setNotebookId(noteId);
        p.setPageNumber(pageNum);

        p.clearChanged();
    }

    /**
     * Unlike loadPage, this uses the caller's directory and does not clear layers before parsing.
     * It also replaces a zero width or height with the screen size.
     */
    public static void loadPageWithPath(Page p, int noteId, int pageNum, String createFilePath, ContentResolver resolver) {
        // 从页面索引数据库取出数据，填充p
        ContentValues pageValues = PageStorage.getPageValues(noteId, pageNum, resolver);
        p.loadFromValues(pageValues);

        // 从xml解析数据，填充p
        final String xmlPath = createFilePath + p.getXmlPath();
        PageXmlParser parser = new PageXmlParser(p, xmlPath);
        parser.parse();

        p.setNotebookId(noteId);
        p.setPageNumber(pageNum);

        // Example: a stored width of 0 becomes DsmApp.getScreenWidth(), and any non-zero width is
        // kept.
        if (p.getPageWidth() == 0) {
            p.setPageWidth(DsmApp.getScreenWidth());
        }
        if (p.getPageHeight() == 0) {
            p.setPageHeight(DsmApp.getScreenHeight());
        }
        p.clearChanged();
    }

    public static void savePage(Page p, ContentResolver resolver) {
        // 获得当前页面的xml文件路径
        final String xmlPath = FingerpaintActivity.getBookDir() + p.getXmlPath();
        PageXmlWriter w = new PageXmlWriter(p, xmlPath);
        // 创建xml
        w.save();

        ContentValues values = new ContentValues();
        List<Layer> layers = p.getLayers();
        int totalLayer = layers.size();
        StringBuilder stringBuilder = new StringBuilder();
        String firstPicturePath = "";
        boolean foundPicture = false;
        int noteId = p.getNotebookId();
        int pageNumber = p.getPageNumber();
        // The page id is looked up once here and used for all resource rows of this page.
        long pageId = PageStorage.getPageId((long) noteId, pageNumber, resolver);
        List<String[]> attachments = new ArrayList<String[]>();

        for (int objectLayerIndex = 0; objectLayerIndex < totalLayer; ++objectLayerIndex) {
            Layer layer = layers.get(objectLayerIndex);
            ArrayList<Element> items = layer.getItems();
            int totalItems = items.size();
            for (int index = 0; index < totalItems; ++index) {
                Element item = items.get(index);
                // Only the first type-4 element, in layer order and then item order, sets
                // firstPicturePath. It stays "" when there is none.
                if (4 == item.getType()) {
                    if (!foundPicture) {
                        foundPicture = true;
                        PictureElement pictureElement = (PictureElement) item;
                        firstPicturePath = pictureElement.getFilePath();
                    }
                }
                // Text from non-handwriting type-6 elements and from type-12 elements is joined
                // with no separator. Example: "ab" and "cd" give "abcd".
                if (6 == item.getType()) {
                    TextElement textElement = (TextElement) item;
                    if (!textElement.isHandwriting()) {
                        stringBuilder.append(textElement.getText());
                    }
                }
                if (12 == item.getType()) {
                    TextBackgroundElement textBackgroundElement = (TextBackgroundElement) item;
                    stringBuilder.append(textBackgroundElement.getText());
                }

                // 记录资源信息，包括handwrite
                if (6 == item.getType()) {
                    TextElement textElement = (TextElement) item;
                    if (textElement.isHandwriting()) {
                        String text = textElement.getText();
                        final Matcher matcher = HandwriteEditText.IMAGE_PATTERN.matcher(text);

                        while (matcher.find()) {
                            final String match = matcher.group();
                            // The substring skips the first five characters and stops before
                            // "[/IMG]". Example: a match such as "[IMG]/a.png[/IMG]" gives
                            // "/a.png".
                            attachments.add(new String[] {
                                    match.substring(5, match.indexOf("[/IMG]")),
                                    String.valueOf(6) });
                        }
                    }
                } else if (11 == item.getType()) {
                    if (!TextUtils.isEmpty(getFilePath(item))) {
                        attachments.add(new String[] { getFilePath(item),
                                String.valueOf(11) });
                    }
                } else {
                    if (!TextUtils.isEmpty(getFilePath(item))) {
                        attachments.add(new String[] { getFilePath(item), String.valueOf(1000) });
                    }
                }
            }
        }

        // 记录页面背景资源
        if (!TextUtils.isEmpty(p.getBgPath())) {
            // The background path gets File.separator in front of it and is tagged 1000.
            attachments.add(new String[] { File.separator + p.getBgPath(), String.valueOf(1000) });
        }

        // The book row supplies store_path for file sizes. Without the row or its path, neither
        // the attachments nor the page row are updated.
        ContentValues bookValues = BookDbHelper.queryBookWithSyncById(String.valueOf(noteId), resolver);
        if (bookValues != null) {
            String bookPath = bookValues.getAsString("store_path");
            if (null != bookPath) {
                syncAttachments(attachments, pageId, bookPath, resolver);
                values.put("first_picture_path", firstPicturePath);
                values.put("text_content", stringBuilder.toString());
                PageStorage.updatePage(noteId, pageNumber, values, resolver);
            }
        }
    }

    /**
     * Makes this page's resource rows match the collected attachments. Each attachment already in
     * the table is struck off the loaded list, and new ones are inserted. Whatever is left on the
     * list is then removed. Example: table /a and /b with attachments /a and /c inserts /c and
     * removes /b.
     */
    private static void syncAttachments(List<String[]> attachments, long pageId, String bookPath,
            ContentResolver resolver) {
        List<String> filePaths = ResourceDao.getPageFilepaths(resolver, pageId);
        for (String[] element : attachments) {
            // Each match removes one entry from the list. If a path appears twice in attachments
            // but once in the table, the second copy is inserted as a new row.
            if (filePaths.contains(element[0])) {
                filePaths.remove(element[0]);
            } else {
                ContentValues values = NotepadUtils.createFileValues(2, pageId, element[0]);
                // Only attachments tagged 11 get attachment set to 1.
                if (11 == Integer.valueOf(element[1]).intValue()) {
                    values.put("attachment", Integer.valueOf(1));
                }
                // The size is measured at bookPath followed directly by the stored path.
                Long fileSize = NotepadUtils.getFileSize(bookPath + element[0]);
                values.put("size", fileSize);
                ResourceDao.insertResource(resolver, values);
            }
        }
        if (!filePaths.isEmpty()) {
            // 去除Resource表中本页面已删除的记录
            for (String element : filePaths) {
                ResourceDao.removeByFilepath(resolver, element, (int) pageId);
            }
        }
    }
}
