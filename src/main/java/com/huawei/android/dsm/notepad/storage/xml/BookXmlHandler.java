/*
 * Restores one saved note from its book.xml into the notepad databases while a SAX parser walks
 * the file. startElement turns each recognized element's attributes into column values, inserts or
 * updates the matching row, and records failures in a shared success flag and in the context's
 * buffer. The <book> element must come first, because it inserts the book and sets notebookId, and
 * every other element type needs that id before it is stored. Each resource file a note refers to
 * is given a hashed name inside the note folder by hashResourcePath, with renamedPaths tracking
 * names already taken in this document so that repeats get a numbered copy. The new paths are
 * written back into page XML files, text markup and note content, and each file gets a resource
 * row. startDocument must run first to set up the element map and renamedPaths; endDocument saves
 * the book's resources, clears the per-document state and counts the restore as a success or a
 * failure.
 */
package com.huawei.android.dsm.notepad.storage.xml;

import android.content.ContentValues;
import android.net.Uri;
import android.text.TextUtils;

import com.huawei.android.dsm.notepad.CheckOldNoteDataActivity;
import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.element.Element;
import com.huawei.android.dsm.notepad.element.FileElement;
import com.huawei.android.dsm.notepad.element.TextElement;
import com.huawei.android.dsm.notepad.layer.Layer;
import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;
import com.huawei.android.dsm.notepad.page.common.gps.GpsAddressDao;
import com.huawei.android.dsm.notepad.page.fingerpaint.Page;
import com.huawei.android.dsm.notepad.storage.NoteStorageHelper;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.storage.book.CheckListItemDbHelper;
import com.huawei.android.dsm.notepad.storage.book.CommonDbHelper;
import com.huawei.android.dsm.notepad.storage.book.DirtyTagStore;
import com.huawei.android.dsm.notepad.storage.book.PageStorage;
import com.huawei.android.dsm.notepad.storage.book.ResourceDao;
import com.huawei.android.dsm.notepad.storage.book.SyncInfoDao;
import com.huawei.android.dsm.notepad.util.MimeUtil;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.NotepadUtils;
import com.huawei.termcloud.uniaccount.crypt.CryptUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

final class BookXmlHandler extends DefaultHandler {
    /**
     * Holds the note folder path (key), the content resolver, and the buffer that collects failure
     * messages for the final log. The key prefixes every relative path and bounds every file
     * access.
     */
    final ColumnNameCache restoreContext;
    /**
     * Maps element local names to the datatype codes that startElement switches on. It is filled
     * in startDocument.
     */
    private final Map elementTypes = new HashMap();
    /**
     * Lazily matches one [IMG]...[/IMG] span. [\s\S] lets the path cross line breaks, and the lazy
     * quantifier stops at the first closing tag, so adjacent images stay separate.
     */
    private final Pattern imgPattern = Pattern.compile("\\[IMG\\][\\s\\S]*?\\[/IMG\\]");
    /**
     * Attributes of the element being handled, already cut down to the columns of its target
     * table. Every recognized startElement replaces it.
     */
    private ContentValues values;
    /**
     * Starts true and is only ever set false, so one failed element marks the whole document as
     * failed in endDocument.
     */
    private boolean success = true;
    /**
     * Row id of the book inserted for the <book> element. 0 means there is no book yet or the
     * insert failed, and every child element is skipped while the id is not positive.
     */
    private int notebookId;
    /**
     * Id of the most recently inserted page; restorePage uses it as the parent of that page's
     * resources.
     */
    private long pageId;
    /**
     * Taken from the book's build_time and modify_time attributes and stamped on every resource
     * row through buildPageValues. String.valueOf turns a missing attribute into the text "null".
     */
    private String createTime;
    private String modifyTime;
    /**
     * Hashed file names, extension included, already used in this document; each is stored as both
     * key and value. The map is created in startDocument and dropped in endDocument, so
     * hashResourcePath and renameResource only work between those two calls.
     */
    private Map renamedPaths = null;

    private BookXmlHandler(ColumnNameCache context) {
        this.restoreContext = context;
    }

    /**
     * The byte argument is ignored; this is the constructor other classes in the package can
     * reach.
     */
    BookXmlHandler(ColumnNameCache context, byte unused) {
        this(context);
    }

    /**
     * Joins remind_date and remind_time with nothing between them and parses the result as one
     * date-time, so the time part must be HH:mm right after the two-digit day. Returns epoch
     * milliseconds, or -1 when the text does not parse. A missing value also gives -1, because
     * concatenation then produces the text null.
     */
    private static long parseRemindTime(ContentValues values) {
        String remindDate = values.getAsString("remind_date");
        String remindTime = values.getAsString("remind_time");
        SimpleDateFormat datetimeFormat = new SimpleDateFormat("yyyy-MM-ddHH:mm");
        try {
            Date remindDateTime = datetimeFormat.parse(remindDate + remindTime);
            return remindDateTime.getTime();
        } catch (ParseException e) {
            NotepadLogger.logException(null, e);
            return -1;
        }
    }

    /**
     * Builds the columns shared by resource rows: the given parent id plus the book's create and
     * modify times. It is called with the book id for book and common-note resources and with
     * pageId for page resources.
     */
    private ContentValues buildPageValues(long parentId) {
        ContentValues values = new ContentValues();
        values.put("parent_id", Long.valueOf(parentId));
        values.put("create_time", this.createTime);
        values.put("modify_time", this.modifyTime);
        return values;
    }

    // Converts the old [IMGPATH]/[FILE]/[RECORD]/[VIDEO] markup into img/media/audio/video tags
    private static String convertLegacyMarkup(String content) {
        Pattern imgLegacyPattern = Pattern.compile("\\[IMGPATH\\][\\s\\S]*?\\[/IMGPATH\\]");

        // The title group ends in an empty alternative, so a [FILE] block is converted whether or
        // not a label such as 【Attachment】： precedes it. When a label is present, it is swallowed
        // into the match and its text ends up as the name attribute.
        Pattern fileQuoted = Pattern.compile("((【附件名称】|【Attachment】|【附件名稱】)：[\\s\\S]*?|)\\[FILE\\][\\s\\S]*?\\[/FILE\\]");
        Pattern fileQuotedTitle = Pattern.compile("(【附件名称】|【Attachment】|【附件名稱】)：[\\s\\S]*?\\[FILE\\]");
        Pattern fileQuotedURL = Pattern.compile("\\[FILE\\][\\s\\S]*?\\[/FILE\\]");

        Pattern audioQuoted = Pattern.compile("((【音频名称】|【Audio】|【音頻名稱】)：[\\s\\S]*?|)\\[RECORD\\][\\s\\S]*?\\[/RECORD\\]");
        Pattern audioQuotedTitle = Pattern.compile("(【音频名称】|【Audio】|【音頻名稱】)：[\\s\\S]*?\\[RECORD\\]");
        Pattern audioQuotedURL = Pattern.compile("\\[RECORD\\][\\s\\S]*?\\[/RECORD\\]");

        Pattern videoQuoted = Pattern.compile("((视频名称|Video|視頻名稱)：[\\s\\S]*?|)\\[VIDEO\\][\\s\\S]*?\\[/VIDEO\\]");
        Pattern videoQuotedTitle = Pattern.compile("(视频名称|Video|視頻名稱)：[\\s\\S]*?\\[VIDEO\\]");
        Pattern videoQuotedURL = Pattern.compile("\\[VIDEO\\][\\s\\S]*?\\[/VIDEO\\]");

        // The arrays below are read in parallel by index: 0 image paths, 1 file attachments, 2
        // audio records, 3 video. Index 0 has no title or URL sub-pattern because the whole match
        // is the path.
        Pattern[] patterns = {imgLegacyPattern, fileQuoted, audioQuoted, videoQuoted};
        Pattern[] patternsTitle = {null, fileQuotedTitle, audioQuotedTitle, videoQuotedTitle};
        Pattern[] patternsURL = {null, fileQuotedURL, audioQuotedURL, videoQuotedURL};
        String[] wantedStrEN = {"", "【Attachment】：", "【Audio】：", "Video："};
        String[] wantedStrZH = {"", "【附件名称】：", "【音频名称】：", "视频名称："};
        String[] wantedStrTW = {"", "【附件名稱】：", "【音頻名稱】：", "視頻名稱："};
        String[] typeStr = {"", "[FILE]", "[RECORD]", "[VIDEO]"};
        String[] startType = {"[IMGPATH]", "[FILE]", "[RECORD]", "[VIDEO]"};
        String[] endType = {"[/IMGPATH]", "[/FILE]", "[/RECORD]", "[/VIDEO]"};

        String filePath;
        String fileTitle;

        String result = content;
        for (int i = 0; i < patterns.length; i++) {
            filePath = null;
            // The matcher keeps scanning the string as it was when this pass began, while result
            // is rewritten. String.replace swaps every copy of a match at once, so an identical
            // block found later simply has nothing left to replace.
            Matcher matcher = patterns[i].matcher(result);
            while (matcher.find()) {
                String match = matcher.group();
                fileTitle = "";
                if (0 != i) {
                    // When several title or URL fragments occur inside one match, the last one
                    // found wins.
                    Matcher titleMatcher = patternsTitle[i].matcher(match);
                    while (titleMatcher.find()) {
                        // Strips every label spelling and the opening tag to leave the bare title.
                        // Example: 【Attachment】：report[FILE]/a/r.doc[/FILE] gives the title report
                        // and the path /a/r.doc, which become <media src="/a/r.doc" type="..."
                        // name="report"></media>.
                        fileTitle = titleMatcher.group().replace(wantedStrEN[i], "").replace(wantedStrZH[i], "").replace(wantedStrTW[i], "").replace(typeStr[i], "");
                        if (-1 != fileTitle.indexOf("\n")) {
                            fileTitle = fileTitle.replaceAll("\n", "");
                        }
                    }
                    Matcher urlMatcher = patternsURL[i].matcher(match);
                    while (urlMatcher.find()) {
                        filePath = urlMatcher.group();
                        filePath = filePath.replace(startType[i], "").replace(endType[i], "");
                    }
                } else {
                    // For [IMGPATH]x[/IMGPATH] the path is x, and the result is <img
                    // src="x"></img> with no type or name.
                    filePath = match.replace(startType[i], "").replace(endType[i], "");
                }
                String type = MimeUtil.getMimeType(filePath);
                String newMedia = "";
                switch (i) {
                    case 0:
                        newMedia = "<img src=\"" + filePath + "\"></img>";
                        break;
                    case 1:
                        newMedia = "<media src=\"" + filePath + "\" type=\"" + type + "\" name=\"" + fileTitle + "\"></media>";
                        break;
                    case 2:
                        newMedia = "<audio src=\"" + filePath + "\" type=\"" + type + "\" name=\"" + fileTitle + "\"></audio>";
                        break;
                    case 3:
                        newMedia = "<video src=\"" + filePath + "\" type=\"" + type + "\" name=\"" + fileTitle + "\"></video>";
                        break;
                    default:
                        break;
                }
                result = result.replace(match, newMedia);
            }
        }
        return result;
    }

    // Picks a free name (name_1, name_2, ...) for an already used hash name and copies the file to it
    private String renameResource(String oldFileURL, String oldFileName) {
        // Reached from hashResourcePath only when the hashed name is already in renamedPaths. Here
        // oldFileURL is the hashed path and oldFileName is the hashed name with its extension.
        int tailCount = 0;
        if (!TextUtils.isEmpty(oldFileURL)) {
            String extWithoutPoint = "";
            // Splits at the first dot: for abc.png the stem is abc and the extension kept, dot
            // included, is .png.
            int pointPos = oldFileName.indexOf(".");
            if (-1 != pointPos) {
                extWithoutPoint = oldFileName.substring(pointPos);
                oldFileName = oldFileName.substring(0, pointPos);
            }

            String newFileName = oldFileName;
            // Appends _1, _2 and so on until the name is free. Because the caller only gets here
            // when stem plus extension is taken, the first try never succeeds: if H.png is taken
            // the result is H_1.png, and if that is taken too, H_2.png.
            while (this.renamedPaths.containsKey(newFileName + extWithoutPoint)) {
                newFileName = oldFileName + "_" + ++tailCount;
            }
            String newFileNameWithExt = newFileName + extWithoutPoint;

            // Claims the new name so that later repeats of the same file get the next number.
            this.renamedPaths.put(newFileNameWithExt, newFileNameWithExt);

            // Replaces the file name between the last slash and the last dot of the URL with the
            // new stem, keeping the directory and the extension. When there is no dot after the
            // last slash, the stem is appended to the directory with no extension.
            int delimeterIndexOld = oldFileURL.lastIndexOf("/") + 1;
            int delimeterIndexNew = oldFileURL.lastIndexOf(".");
            StringBuffer strBuffer = new StringBuffer(oldFileURL);
            String newFileURL;
            if (delimeterIndexOld <= delimeterIndexNew) {
                newFileURL = strBuffer.replace(delimeterIndexOld, delimeterIndexNew, newFileName).toString();
            } else {
                newFileURL = oldFileURL.substring(0, delimeterIndexOld) + newFileName;
            }

            // The hashed file stays in place for the reference that first claimed it; this
            // reference gets its own copy under the numbered name.
            copyFile(oldFileURL, newFileURL);

            return newFileURL;
        } else {
            return "";
        }
    }

    /**
     * Rebuilds content with each range replaced by its label. getOrder is the first replaced index
     * and getCount the index just past the end, as filled from Matcher.start and Matcher.end; pos
     * is the last character already consumed. Example: for ab[IMG]x[/IMG]cd with one range 2..14,
     * it copies ab, appends the label, sets pos to 13, then copies cd.
     */
    private static String replaceRanges(String content, List ranges) {
        StringBuffer bf = new StringBuffer();
        // Sorts in place by SortedEntry's natural order. The copy loop needs the ranges in
        // ascending start order without overlap, since it only copies text after pos.
        Collections.sort(ranges);

        int pos = -1;
        for (Iterator iterator = ranges.iterator(); iterator.hasNext();) {
            SortedEntry range = (SortedEntry) iterator.next();
            // Skips the copy when a range starts right after the previous one.
            if (pos < range.getOrder()) {
                bf.append(content.substring(pos + 1, range.getOrder()));
            }

            bf.append(range.getLabel());

            pos = range.getCount() - 1;
        }
        // Copies whatever follows the last range. With no ranges the whole content is copied, and
        // empty content yields an empty result.
        if (pos < content.length() - 1) {
            bf.append(content.substring(pos + 1));
        }
        return bf.toString();
    }

    /**
     * Brings one page file in line with the hashed resource names. It loads the page XML named by
     * xml_path, and for every file element and every [IMG] path in text elements it assigns a
     * hashed path and adds a resource row under pageId. It then writes the page back to the same
     * file.
     */
    private void restorePage() {
        String pageAppend = this.values.getAsString("xml_path");
        String pageURL = this.restoreContext.key + pageAppend;
        // Rejects an xml_path that resolves outside the note folder, for example through ../
        // segments, before anything reads or writes it.
        if (!isInsideBase(new File(pageURL))) {
            this.success = false;
            this.restoreContext.buffer.append("fail to resume page.xml of <page>.");
            return;
        }
        long fileSize = -1;
        if (!TextUtils.isEmpty(pageURL)) {
            File pageFile = new File(pageURL);
            if (pageFile.exists()) {
                fileSize = pageFile.length();
            }
        }
        // A zero-length page file is filled with a minimal Page element carrying the notebook id,
        // number and xml_path, with zero height and width, so the parser has a root element to
        // read. A missing file leaves fileSize at -1 and gets no stub.
        if (fileSize == 0) {
            String pageNumStr = this.values.getAsString("number");
            String pageXmlPath = this.values.getAsString("xml_path");
            StringBuffer bufPageContent = new StringBuffer();
            bufPageContent.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>\n<com.huawei.android.dsm.notepad.page.fingerpaint.Page" + " notebook_id=\"").append(this.notebookId).append("\" bg_path=\"\" number=\"").append(pageNumStr).append("\" xml_path=\"").append(pageXmlPath).append("\" page_height=\"0\" page_width=\"0\"/>");
            FileManager.appendTextToFile(this.restoreContext.key + pageXmlPath, bufPageContent.toString());
        }

        Page page = new Page(DsmApp.getCurrentContext());
        // Parsing fills page with its layers and elements, which the loop below edits in memory
        // before the save at the end.
        new PageXmlParser(page, pageURL).parse();

        ContentValues valuesResource = buildPageValues(pageId);
        for (Iterator layerIterator = page.getLayers().iterator(); layerIterator.hasNext();) {
            Layer layer = (Layer) layerIterator.next();

            for (Iterator itemIterator = layer.getItems().iterator(); itemIterator.hasNext();) {
                Element element = (Element) itemIterator.next();
                String resTag = null;
                int elementType = element.getType();
                ContentValues contentValuesElement = element.toContentValues();
                ContentValues contentValuesResource = new ContentValues();
                switch (elementType) {
                    default:
                        break;
                    // Types 5 and 10 (record and video, going by the failure tags below) get a
                    // duration of 0, then fall through to the file handling they share with 4 and
                    // 11.
                    case 5:
                    case 10:
                        contentValuesResource.put("duration", Integer.valueOf(0));
                    case 4:
                    case 11:

                        String oldFileURL = contentValuesElement.getAsString("file_path");
                        if (!TextUtils.isEmpty(oldFileURL)) {
                            // The element's own path is updated as well, so the page saved below
                            // points at the hashed file.
                            String newFileURL = hashResourcePath(oldFileURL);

                            ((FileElement) element).setFilePath(newFileURL);

                            contentValuesResource.put("filepath", newFileURL);
                            contentValuesResource.put("size", Long.valueOf(NotepadUtils.getFileLength(this.restoreContext.key, newFileURL)));
                            // Page resources use type 2, while the book and common-note resources
                            // use type 1.
                            contentValuesResource.put("type", Integer.valueOf(2));
                            contentValuesResource.putAll(valuesResource);
                            contentValuesResource.put("mime", MimeUtil.getMimeType(newFileURL));
                            // A failed insert names the element kind in the failure buffer but
                            // does not stop the loop, so the remaining elements are still
                            // restored.
                            Uri uri = ResourceDao.insertResource(this.restoreContext.resolver, contentValuesResource);
                            if (null == uri) {
                                this.success = false;
                                switch (elementType) {
                                    case 4:
                                        resTag = "<picture>";
                                        break;
                                    case 5:
                                        resTag = "<record>";
                                        break;
                                    case 10:
                                        resTag = "<video>";
                                        break;
                                    case 11:
                                        resTag = "<attachment>";
                                        break;
                                }
                                this.restoreContext.buffer.append("fail to resume ").append(resTag).append(" of page.xml.");
                            }
                        }
                        break;
                    case 6:
                        String text = contentValuesElement.getAsString("text");
                        if (!TextUtils.isEmpty(text)) {
                            // Collects one replacement range per [IMG] span so the text can be
                            // rebuilt in one pass after the matcher finishes; editing the text
                            // inside the loop would shift the offsets.
                            List breakpoints = new ArrayList();
                            Matcher matcherIMG = this.imgPattern.matcher(text);
                            while (matcherIMG.find()) {
                                // An empty span such as [IMG][/IMG] is left as it is and gets no
                                // resource row.
                                String imgRes = matcherIMG.group().replaceAll("\\[IMG\\]", "").replaceAll("\\[/IMG\\]", "");
                                if (!TextUtils.isEmpty(imgRes)) {
                                    SortedEntry brkPointAndLabel = null;
                                    int order = 0;
                                    int count = 0;
                                    String label = null;

                                    String newImgRes = hashResourcePath(imgRes);
                                    brkPointAndLabel = new SortedEntry(this);
                                    // start and end are offsets into the unedited text, which is
                                    // what replaceRanges expects.
                                    order = matcherIMG.start();
                                    count = matcherIMG.end();
                                    label = "[IMG]" + newImgRes + "[/IMG]";
                                    brkPointAndLabel.setOrder(order);
                                    brkPointAndLabel.setCount(count);
                                    brkPointAndLabel.setLabel(label);
                                    breakpoints.add(brkPointAndLabel);
                                    ContentValues valuesImgRes = new ContentValues();
                                    valuesImgRes.put("filepath", newImgRes);
                                    valuesImgRes.put("size", Long.valueOf(NotepadUtils.getFileLength(this.restoreContext.key, newImgRes)));
                                    valuesImgRes.put("type", Integer.valueOf(2));
                                    valuesImgRes.putAll(valuesResource);
                                    valuesImgRes.put("mime", MimeUtil.getMimeType(newImgRes));
                                    Uri uri = ResourceDao.insertResource(this.restoreContext.resolver, valuesImgRes);
                                    if (null == uri) {
                                        this.success = false;
                                        this.restoreContext.buffer.append("fail to resume resource [IMG] of <TEXT> of page.xml.");
                                    }
                                }
                            }

                            text = replaceRanges(text, breakpoints);
                            ((TextElement) element).setText(text);
                        }
                        break;
                }

            }

        }

        // Writes the edited page over the same file, replacing any stub written above.
        new PageXmlWriter(page, pageURL).save();
    }

    /**
     * Walks the converted note content for img, media, audio and video tags, hashes the file named
     * in each src, adds a resource row per file with the given values, and rewrites the tags.
     * Ranges from all four patterns are taken against the original string and applied together by
     * replaceRanges.
     */
    private void restoreCommonNote(String commonNote, ContentValues values) {
        Pattern imgPattern = Pattern.compile("<img src=\"[\\s\\S]*?\"></img>");
        Pattern mediaPattern = Pattern.compile("<media src=\"[\\s\\S]*?\" type=\"[\\s\\S]*?\" name=\"[\\s\\S]*?\"></media>");
        Pattern audioPattern = Pattern.compile("<audio src=\"[\\s\\S]*?\" type=\"[\\s\\S]*?\" name=\"[\\s\\S]*?\"></audio>");
        Pattern videoPattern = Pattern.compile("<video src=\"[\\s\\S]*?\" type=\"[\\s\\S]*?\" name=\"[\\s\\S]*?\"></video>");

        Pattern[] patterns = {imgPattern, mediaPattern, audioPattern, videoPattern};

        List breakpoints = new ArrayList();
        String newImagePath = "";
        for (int i = 0; i < patterns.length; i++) {
            Matcher matcher = patterns[i].matcher(commonNote);
            while (matcher.find()) {
                SortedEntry brkPointAndLabel = null;
                int order = 0;
                int count = 0;
                String label = null;

                String tag = matcher.group();
                // The first quoted value in each tag is its src, since every pattern starts with
                // src=".
                int start = tag.indexOf("\"");
                int end = tag.indexOf("\"", start + 1);
                String filePath = tag.substring(start + 1, end);
                if (!TextUtils.isEmpty(filePath)) {
                    ContentValues valuesMediaRes = new ContentValues();

                    String oldFileURL = filePath;
                    String newFileURL = hashResourcePath(oldFileURL);
                    // Only img tags feed image_path. Each new path is followed by a bar, including
                    // the last, so two images give first|second|.
                    if (i == 0) {
                        newImagePath = newImagePath + newFileURL + "|";
                    }

                    brkPointAndLabel = new SortedEntry(this);
                    order = matcher.start();
                    count = matcher.end();
                    // Keeps everything before the first quote and from the second quote on, so
                    // <img src="old"></img> becomes <img src="new"></img>. The type and name
                    // attributes of other tags stay untouched.
                    label = tag.substring(0, tag.indexOf("\"") + 1) + newFileURL + tag.substring(tag.indexOf("\"", tag.indexOf("\"") + 1));
                    brkPointAndLabel.setOrder(order);
                    brkPointAndLabel.setCount(count);
                    brkPointAndLabel.setLabel(label);
                    breakpoints.add(brkPointAndLabel);

                    valuesMediaRes.put("filepath", newFileURL);
                    valuesMediaRes.put("size", Long.valueOf(NotepadUtils.getFileLength(this.restoreContext.key, newFileURL)));
                    valuesMediaRes.put("type", Integer.valueOf(1));
                    valuesMediaRes.putAll(values);
                    valuesMediaRes.put("mime", MimeUtil.getMimeType(newFileURL));

                    // Audio and video rows also get a duration of 0, as page record and video
                    // resources do.
                    if (tag.startsWith("<audio") || tag.startsWith("<video")) {
                        valuesMediaRes.put("duration", Integer.valueOf(0));
                    }

                    Uri uriMediaRes = ResourceDao.insertResource(this.restoreContext.resolver, valuesMediaRes);
                    if (null == uriMediaRes) {
                        this.success = false;
                        this.restoreContext.buffer.append("fail to resume resource <common_note>(new form).");
                    }
                }
            }
        }
        // image_path is written even when no image was found; it then becomes the empty string.
        ContentValues valuesImage = new ContentValues();
        valuesImage.put("image_path", newImagePath);
        CommonDbHelper.updateNoteByBookIdLong(valuesImage, this.restoreContext.resolver, this.notebookId);

        // The content update follows the image_path update and uses the same book id, so both
        // changes land on this book's note rows.
        String modifiedCommonNote = replaceRanges(commonNote, breakpoints);
        ContentValues valuesCommonNote = new ContentValues();
        valuesCommonNote.put("content", modifiedCommonNote);
        CommonDbHelper.updateNoteByBookIdLong(valuesCommonNote, this.restoreContext.resolver, this.notebookId);
    }

    // Renames a resource file to the MD5 of its path, keeping the extension
    private String hashResourcePath(String oldFileURL) {
        // An empty or null path maps to the empty string without touching renamedPaths.
        String newFileURL;
        if (TextUtils.isEmpty(oldFileURL)) {
            newFileURL = "";
        } else {
            // The hash covers the whole relative path, so the same path yields the same name each
            // time, while different paths with the same file name get different names.
            Object oldFileNameWithExt = CryptUtil.getMD5HexString(oldFileURL);
            String newFileName = (String) oldFileNameWithExt;

            StringBuffer strBuffer = new StringBuffer(oldFileURL);
            int delimeterIndexOld = oldFileURL.lastIndexOf("/") + 1;
            int delimeterIndexNew = oldFileURL.lastIndexOf(".");
            // Example: /res/pic.png becomes /res/<hash>.png, with the key <hash>.png. If the last
            // dot does not come after the last slash, the URL is kept as it is.
            if (delimeterIndexOld <= delimeterIndexNew) {
                newFileURL = strBuffer.replace(delimeterIndexOld, delimeterIndexNew, newFileName).toString();
            } else {
                newFileURL = oldFileURL;
            }
            // The extension used in the key comes from the last dot of the whole URL.
            if (-1 != delimeterIndexNew) {
                oldFileNameWithExt = ((String) oldFileNameWithExt) + oldFileURL.substring(delimeterIndexNew);
            }

            // A key already in the map means this document has used that hashed name before, for
            // example when the same source path is referenced twice. renameResource then makes a
            // numbered copy of the file already moved there.
            if (this.renamedPaths.containsKey(oldFileNameWithExt)) {
                newFileURL = renameResource(newFileURL, (String) oldFileNameWithExt);
            } else {
                // Moves the original file to the hashed name only when it exists and both paths
                // stay inside the note folder; the name is recorded either way.
                File oldFile = new File(this.restoreContext.key + oldFileURL);
                File newFile = new File(this.restoreContext.key + newFileURL);
                if (oldFile.exists() && isInsideBase(oldFile) && isInsideBase(newFile)) {
                    oldFile.renameTo(newFile);
                }
                this.renamedPaths.put(oldFileNameWithExt, oldFileNameWithExt);
            }
        }
        return newFileURL;
    }

    // Tells whether a file lies inside the folder of the note being restored
    private boolean isInsideBase(File file) {
        try {
            // Compares canonical paths, which resolve .. segments and symbolic links, so a
            // relative path cannot climb out of the note folder.
            String base = new File(this.restoreContext.key).getCanonicalPath();
            String path = file.getCanonicalPath();
            // The trailing separator stops a sibling such as /notes/a2 from passing as inside
            // /notes/a; the folder itself also counts as inside.
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return path.equals(base) || path.startsWith(prefix);
        } catch (IOException e) {
            NotepadLogger.logException(null, e);
            // A path that cannot be resolved counts as outside.
            return false;
        }
    }

    /**
     * Copies one file to another inside the note folder, with both paths relative to
     * restoreContext.key. Failures are only logged, so renameResource still returns the new path
     * when no copy was made.
     */
    private void copyFile(String oldFileURL, String newFileURL) {
        File oldFile = new File(this.restoreContext.key + oldFileURL);
        File newFile = new File(this.restoreContext.key + newFileURL);
        if (!isInsideBase(oldFile) || !isInsideBase(newFile)) {
            return;
        }

        FileInputStream fis = null;
        BufferedInputStream bufIn = null;
        FileOutputStream fos = null;
        BufferedOutputStream bufOut = null;
        try {
            fis = new FileInputStream(oldFile);
            bufIn = new BufferedInputStream(fis);
            fos = new FileOutputStream(newFile);
            bufOut = new BufferedOutputStream(fos);

            // Copies in 5120-byte chunks. read returns -1 at end of file, and temp is reassigned
            // on every read, so only the bytes actually read are written.
            byte readedData[] = new byte[5120];
            for (int temp = 0; -1 != (temp = bufIn.read(readedData)); ++temp) {
                bufOut.write(readedData, 0, temp);
            }
            bufOut.flush();
        } catch (FileNotFoundException e) {
            NotepadLogger.logException(null, e);
        } catch (IOException e) {
            NotepadLogger.logException(null, e);
        } finally {
            // Each stream is closed in its own try, so one failed close does not skip the others.
            if (null != bufIn) {
                try {
                    bufIn.close();
                    bufIn = null;
                } catch (IOException e) {
                    NotepadLogger.logException(null, e);
                }
            }

            if (null != bufOut) {
                try {
                    bufOut.close();
                    bufOut = null;
                } catch (IOException e) {
                    NotepadLogger.logException(null, e);
                }
            }

            if (null != fos) {
                try {
                    fos.close();
                    fos = null;
                } catch (IOException e) {
                    NotepadLogger.logException(null, e);
                }
            }

            if (null != fis) {
                try {
                    fis.close();
                    fis = null;
                } catch (IOException e) {
                    NotepadLogger.logException(null, e);
                }
            }
        }
    }

    /**
     * Runs after the last element. It saves the restored book's resources, clears notebookId,
     * values and renamedPaths so that no state carries over, and logs the outcome with the failure
     * buffer. Each document adds one to either the success counter or the failure counter on
     * CheckOldNoteDataActivity.
     */
    @Override
    public final void endDocument() {
        // The book is read back before notebookId is cleared a few lines below, because the query
        // needs the id.
        ContentValues contentBook = BookDbHelper.queryBookById(this.notebookId, DsmApp.getCurrentContext().getContentResolver());
        String strXmlUrl = this.restoreContext.mXmlFilePath;
        NoteStorageHelper.saveNoteResources(contentBook, DsmApp.getCurrentContext().getContentResolver());
        NotepadLogger.writeLog("BookParser.BookXmlHander", "endDocument book.xml----|");
        NotepadLogger.writeLog("BookParser.BookXmlHander", "resotre into nsDB _id = " + this.notebookId);
        this.notebookId = 0;
        this.values = null;
        this.renamedPaths = null;
        StringBuffer log = new StringBuffer();
        log.append("restore ").append(this.restoreContext.key);
        if (this.success) {
            log.append(" success.\n");
            CheckOldNoteDataActivity.setSuccessCount(CheckOldNoteDataActivity.getSuccessCount() + 1);
        } else {
            log.append(" failure:\n\t").append(this.restoreContext.buffer).append('\n');
            CheckOldNoteDataActivity.setFailureCount(CheckOldNoteDataActivity.getFailureCount() + 1);
        }
        NotepadLogger.writeLog("BookParser.BookXmlHander", log.toString());
    }

    /**
     * Sets up per-document state before any element is handled: the name-to-datatype map and a
     * fresh renamedPaths.
     */
    @Override
    public final void startDocument() {
        NotepadLogger.writeLog("BookParser.BookXmlHander", "startDocument " + this.restoreContext.key + "'s book.xml");
        this.elementTypes.put("book", Integer.valueOf(1));
        this.elementTypes.put("item", Integer.valueOf(2));
        this.elementTypes.put("common_note", Integer.valueOf(4));
        this.elementTypes.put("page", Integer.valueOf(3));
        this.elementTypes.put("gps_address", Integer.valueOf(6));
        this.elementTypes.put("label", Integer.valueOf(8));
        this.elementTypes.put("calendar", Integer.valueOf(88));
        this.elementTypes.put("calendargps", Integer.valueOf(888));
        this.renamedPaths = new HashMap();
    }

    /**
     * Handles one element of book.xml. Every recognized element's attributes become values limited
     * to the target table's columns. The <book> case inserts the book with its cover and
     * background-music resources, and each other case stores its row against notebookId only when
     * that id is positive.
     */
    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes) {
        NotepadLogger.writeLog("BookParser.BookXmlHander", "startElement:<" + localName + "> ");
        Integer datatype = (Integer) this.elementTypes.get(localName);
        // An element whose local name is not in the map marks the restore failed and is otherwise
        // ignored.
        if (datatype == null) {
            this.success = false;
            return;
        }

        this.values = this.restoreContext.attrsToValues(attributes);
        this.values = ColumnNameCache.retainColumns(this.values, ColumnNameCache.getColumnNames(datatype, this.restoreContext.resolver));

        Uri addressUri;
        switch (datatype) {
            case 1:
                // Keeps the last path segment of the note folder with its leading slash, so
                // /x/y/note7 gives /note7.
                String path = this.restoreContext.key.substring(this.restoreContext.key.lastIndexOf("/"));
                this.values.put("store_path", path);

                this.values.put("folder_id", Long.valueOf(ColumnNameCache.getTimestamp()));
                this.notebookId = BookDbHelper.insertBookWithSync(this.values, null, this.restoreContext.resolver);

                ContentValues contentValues = new ContentValues();
                contentValues.put("content_dirty", Integer.valueOf(1));
                // Flags the book's sync record as content-dirty; type 1 is used for the book here,
                // and pages use 2.
                SyncInfoDao.updateByRefIdAndType(this.notebookId, 1, contentValues, DsmApp.getGlobalContext().getContentResolver());

                // A non-positive id records the failure and leaves notebookId non-positive, so
                // every later child element is skipped.
                if (0 >= this.notebookId) {
                    this.success = false;
                    this.restoreContext.buffer.append("fail to resume note <book>.");
                }
                String filePath_old;
                String filePath_new;
                NotepadLogger.writeLog("BookParser.BookXmlHander", "start addResInNoteBook()");
                // These times are captured before buildPageValues is called, so every resource row
                // of this book carries them.
                this.createTime = String.valueOf(this.values.get("build_time"));
                this.modifyTime = String.valueOf(this.values.get("modify_time"));
                ContentValues valuesResource = buildPageValues(this.notebookId);
                String hasCoverPath = this.values.getAsString("has_cover_path");
                String coverPath = this.values.getAsString("cover_path");
                String noteBookType = this.values.getAsString("type");
                // The cover path is hashed unless the book type is 6, 4 or 9 and the path lies
                // under /page_thumbnail/; for those types a thumbnail cover keeps its path. An
                // empty cover path goes through hashResourcePath and comes back empty.
                if (((!String.valueOf(6).equals(noteBookType)) && (!String.valueOf(4).equals(noteBookType)) && (!String.valueOf(9).equals(noteBookType))) || (TextUtils.isEmpty(coverPath)) || (!coverPath.startsWith("/page_thumbnail/"))) {
                    coverPath = hashResourcePath(coverPath);
                }

                // Unless the cover is flagged (has_cover_path 1) or the book type is 8, the
                // cover's file name is dropped from renamedPaths. A later reference to the same
                // file then takes the plain branch of hashResourcePath and shares the hashed file
                // instead of getting a numbered copy.
                if (!"1".equals(hasCoverPath) && !"8".equals(noteBookType) && !TextUtils.isEmpty(coverPath)) {
                    filePath_old = coverPath.substring(coverPath.lastIndexOf("/") + 1);
                    this.renamedPaths.remove(filePath_old);
                }
                ContentValues valuesCoverUri = new ContentValues();
                valuesCoverUri.put("cover_path", coverPath);
                BookDbHelper.updateBookNoTouch(valuesCoverUri, this.notebookId, this.restoreContext.resolver);
                NotepadLogger.writeLog("BookParser.BookXmlHander", "addResInNoteBook().cover_path = " + coverPath);

                // Only a flagged cover or a type 8 book gets a resource row. Its resource_usage is
                // 1, or 0 for type 8.
                if (("1".equals(hasCoverPath) || "8".equals(noteBookType)) && !TextUtils.isEmpty(coverPath)) {
                    ContentValues valuesResCover = new ContentValues();

                    valuesResCover.put("filepath", coverPath);
                    valuesResCover.put("size", Long.valueOf(NotepadUtils.getFileLength(this.restoreContext.key, coverPath)));
                    valuesResCover.put("type", Integer.valueOf(1));
                    valuesResCover.put("resource_usage", Integer.valueOf(1));
                    if ("8".equals(noteBookType)) {
                        valuesResCover.put("resource_usage", Integer.valueOf(0));
                    }
                    valuesResCover.putAll(valuesResource);
                    valuesResCover.put("mime", MimeUtil.getMimeType(coverPath));
                    Uri uriResCover = ResourceDao.insertResource(this.restoreContext.resolver, valuesResCover);
                    if (null == uriResCover) {
                        this.success = false;
                        this.restoreContext.buffer.append("fail to resume resource cover path of <book>");
                    }
                }

                ContentValues valuesResBgm = new ContentValues();
                // Background music is hashed like other files and its new path written to the
                // book. It also gets a resource row with resource_usage 2 and a duration of 0.
                String bgm = this.values.getAsString("background_music");
                if (!TextUtils.isEmpty(bgm)) {
                    filePath_old = bgm;
                    filePath_new = hashResourcePath(filePath_old);

                    ContentValues valuesBgmPath = new ContentValues();
                    valuesBgmPath.put("background_music", filePath_new);
                    BookDbHelper.updateBookNoTouch(valuesBgmPath, this.notebookId, this.restoreContext.resolver);

                    valuesResBgm.put("filepath", filePath_new);
                    valuesResBgm.put("size", Long.valueOf(NotepadUtils.getFileLength(this.restoreContext.key, filePath_new)));
                    valuesResBgm.put("type", Integer.valueOf(1));
                    valuesResBgm.put("duration", Integer.valueOf(0));
                    valuesResBgm.put("resource_usage", Integer.valueOf(2));
                    valuesResBgm.putAll(valuesResource);
                    valuesResBgm.put("mime", MimeUtil.getMimeType(filePath_new));
                    Uri uriResBgm = ResourceDao.insertResource(this.restoreContext.resolver, valuesResBgm);
                    if (null == uriResBgm) {
                        this.success = false;
                        this.restoreContext.buffer.append("fail to resume resource background music of <book>");
                    }
                }

                break;
            case 2:
                // Checklist items, like the cases below, need a book inserted by an earlier <book>
                // element of this document.
                if (0 < this.notebookId) {
                    this.values.put("notebook_id", Integer.valueOf(this.notebookId));
                    long itemId = CheckListItemDbHelper.insertItem(this.values, this.restoreContext.resolver);
                    if (0 >= itemId) {
                        this.success = false;
                        this.restoreContext.buffer.append("fail to resume note <item>.");
                    }
                }
                break;
            case 3:
                if (0 < this.notebookId) {
                    this.values.put("notebook_id", Integer.valueOf(this.notebookId));
                    // pageId is kept in a field because restorePage reads it as the parent id of
                    // the page's resources.
                    this.pageId = PageStorage.insertPageWithNotebook(this.values, this.restoreContext.resolver);
                    ContentValues syncInfo = new ContentValues();
                    syncInfo.put("content_dirty", Integer.valueOf(1));
                    SyncInfoDao.updateByRefIdAndType(this.pageId, 2, syncInfo, DsmApp.getGlobalContext().getContentResolver());
                    // -1 means the insert failed; the page file is then left untouched.
                    if (-1 == this.pageId) {
                        this.success = false;
                        this.restoreContext.buffer.append("fail to resume note <page>.");
                        return;
                    }
                    restorePage();
                }
                break;
            case 4:
                if (0 < this.notebookId) {
                    this.values.put("bookid", Integer.valueOf(this.notebookId));

                    // Legacy bracket markup is converted before the insert, so the stored content
                    // and the resource pass below both see the new tag form.
                    String content = this.values.getAsString("content");
                    String message = convertLegacyMarkup(content);
                    this.values.put("content", message);

                    Uri u = CommonDbHelper.insertNote(this.values, this.restoreContext.resolver);
                    if (null == u) {
                        this.success = false;
                        this.restoreContext.buffer.append("fail to resume note <common_note>.");
                    }

                    NotepadLogger.writeLog("BookParser.BookXmlHander", "start addResInCommonNote()");
                    // restoreCommonNote gets the book id as parent id and afterwards rewrites this
                    // book's note content with the hashed paths.
                    String commonNote = this.values.getAsString("content");
                    if (!TextUtils.isEmpty(commonNote)) {
                        ContentValues valuesCommon = buildPageValues(this.notebookId);
                        restoreCommonNote(commonNote, valuesCommon);
                    }
                }
                break;
            case 6:
                if (0 < this.notebookId) {
                    this.values.put("bookId", Integer.valueOf(this.notebookId));
                    addressUri = GpsAddressDao.insertAddressAndNotify(this.values, this.restoreContext.resolver);
                    if (null == addressUri) {
                        this.success = false;
                        this.restoreContext.buffer.append("fail to resume note <gps_address>.");
                    }
                }
                break;
            case 8:
                if (0 < this.notebookId) {
                    // A label without label_type is skipped without marking a failure.
                    Integer labelType = this.values.getAsInteger("label_type");
                    if (labelType != null) {
                        long labelNoteId = DirtyTagStore.saveLabel(this.restoreContext.resolver, labelType.intValue(), this.notebookId, this.values);
                        if (-1 == labelNoteId) {
                            this.success = false;
                            this.restoreContext.buffer.append("fail to resume note <label>.");
                        }
                    }
                }
                break;
            case 88:
                if (0 < this.notebookId) {
                    // Calendar attributes are copied under the book's own column names and written
                    // onto the book row. remind_time_long is -1 when the reminder text does not
                    // parse, and an update that changes 0 rows counts as a failure.
                    ContentValues valuescalendar = this.values;
                    ContentValues valuesupdateCalendar = new ContentValues();
                    valuesupdateCalendar.put("importantFlag", valuescalendar.getAsInteger("importance_level"));
                    valuesupdateCalendar.put("startTime", valuescalendar.getAsLong("start_millis"));
                    valuesupdateCalendar.put("endTime", valuescalendar.getAsLong("end_millis"));
                    valuesupdateCalendar.put("remind_time_long", Long.valueOf(parseRemindTime(valuescalendar)));
                    valuesupdateCalendar.put("is_single_day", valuescalendar.getAsInteger("is_single_day"));
                    valuesupdateCalendar.put("is_all_day", valuescalendar.getAsInteger("is_all_day"));
                    valuesupdateCalendar.put("completeFlag", valuescalendar.getAsInteger("is_finished"));

                    int length = BookDbHelper.updateBook(this.notebookId, valuesupdateCalendar, DsmApp.getCurrentContext().getContentResolver());

                    if (length == 0) {
                        this.success = false;
                        this.restoreContext.buffer.append("fail to resume note <calendar>.");
                    }
                }
                break;
            case 888:
                if (0 < this.notebookId) {
                    ContentValues valuescalendargps = this.values;
                    ContentValues valuesGps = new ContentValues();

                    // Only these six fields go into the address row, which is tied to the book
                    // through bookId.
                    valuesGps.put("title", valuescalendargps.getAsString("title"));
                    valuesGps.put("address", valuescalendargps.getAsString("address"));
                    valuesGps.put("bookId", Integer.valueOf(this.notebookId));
                    valuesGps.put("Latitude", valuescalendargps.getAsDouble("Latitude"));
                    valuesGps.put("distance", valuescalendargps.getAsFloat("distance"));
                    valuesGps.put("mLongitude", valuescalendargps.getAsDouble("mLongitude"));

                    Uri calendarGpsUri = GpsAddressDao.insertAddressAndNotify(valuesGps, this.restoreContext.resolver);
                    if (null == calendarGpsUri) {
                        this.success = false;
                        this.restoreContext.buffer.append("fail to resume note <calendar_gps>.");
                    }
                }
                break;
            default:
                break;
        }
    }
}
