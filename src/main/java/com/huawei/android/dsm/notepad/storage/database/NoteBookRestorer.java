/*
 * Restores one notebook row, passed in as ContentValues, into the current notebook database
 * through a ContentResolver, and moves its files under a base directory to digest-based names.
 * restoreFromRCSDB is the entry point. It inserts the book and keeps the new id in nbid, sets the
 * resource timestamps, handles the cover and background music, then dispatches on the book type to
 * restore a common note, drawing pages or checklist items, and finally GPS addresses and labels.
 * Each helper reads the nbid, rcsid, ct and ut fields, so it only works after those fields are set
 * in that method. pathMap records every file name claimed so far, so a path met twice gets a
 * copied file rather than a shared one.
 */
package com.huawei.android.dsm.notepad.storage.database;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.text.TextUtils;

import com.huawei.android.dsm.notepad.element.FileElement;
import com.huawei.android.dsm.notepad.element.Element;
import com.huawei.android.dsm.notepad.element.TextElement;
import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.layer.Layer;
import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;
import com.huawei.android.dsm.notepad.page.common.gps.GpsAddressDao;
import com.huawei.android.dsm.notepad.page.fingerpaint.Page;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.storage.book.CheckListItemDbHelper;
import com.huawei.android.dsm.notepad.storage.book.CommonDbHelper;
import com.huawei.android.dsm.notepad.storage.book.DirtyTagStore;
import com.huawei.android.dsm.notepad.storage.book.PageStorage;
import com.huawei.android.dsm.notepad.storage.book.ResourceDao;
import com.huawei.android.dsm.notepad.storage.book.SyncInfoDao;
import com.huawei.android.dsm.notepad.storage.xml.ColumnNameCache;
import com.huawei.android.dsm.notepad.storage.xml.PageXmlParser;
import com.huawei.android.dsm.notepad.storage.xml.PageXmlWriter;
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The instance state holds the ids and timestamps of the book being restored, plus the names
 * already claimed in pathMap. That map is never cleared, so names claimed in one restoreFromRCSDB
 * call still count as taken in a later call on the same instance.
 */
public final class NoteBookRestorer {
    /**
     * Prefixed to every stored relative path before any File is built, for example bp +
     * "/img/a.png".
     */
    private String bp;
    private ContentResolver cr;
    /**
     * Creation and modification timestamps copied into every resource row by createResourceValues.
     * They are filled from build_time and modify_time of the book row.
     */
    private String ct;
    private ContentValues mBookContentValues;
    /**
     * Failure messages from inserts are only appended here; a failed insert never stops the
     * restore.
     */
    private StringBuffer mErrorLog = new StringBuffer();
    /**
     * Id returned by insertBookWithSync for the newly inserted book; restored notes, checklist
     * items, GPS rows, labels and book-level resources all point to it.
     */
    private long nbid;
    /**
     * The "_id" of the incoming book row, used to query its pages, note, checklist items, GPS
     * addresses and labels.
     */
    private long rcsid;
    /**
     * Id of the page most recently inserted by restoreDrawNote; addResInPage reads it as the
     * parent of the resources it inserts, so it must be set before that call.
     */
    private long tid;
    private String ut;

    // 非贪婪匹配,否则一行有几张图片会被识别成一个.
    private final Pattern imgTagPattern = Pattern.compile("\\[IMG\\][\\s\\S]*?\\[/IMG\\]");
    
    /**
     * Used as a set: each key is a file name (digest stem plus extension, or a "_n" variant)
     * mapped to itself. A hit means the name is already in use.
     */
    private Map pathMap = null;
    
    /**
     * baseDir is the base directory that every relative path is resolved against.
     */
    public NoteBookRestorer(final String baseDir) {
        this.pathMap = null;
        this.bp = baseDir;
        this.pathMap = new HashMap();
    }
    
    /**
     * Builds the shared columns of a resource row: parent_id plus the ct and ut timestamps. ct and
     * ut must already be set. Callers add filepath, size, type and mime, and these keys never
     * collide with the three set here.
     */
    private ContentValues createResourceValues(final long parentId) {
        final ContentValues contentValues = new ContentValues();
        contentValues.put("parent_id", parentId);
        contentValues.put("create_time", this.ct);
        contentValues.put("modify_time", this.ut);
        return contentValues;
    }
    
    /**
     * Rewrites legacy bracket tags into the newer element tags. [IMGPATH]p[/IMGPATH] becomes <img
     * src="p"></img>. [FILE], [RECORD] and [VIDEO], each optionally preceded by a name label and a
     * full-width colon, become media, audio and video elements that carry src, type and name. The
     * type comes from MimeUtil applied to the path. Text outside the tags is left unchanged.
     */
    private static String transformOldTagToNew(final String content) {
        NotepadLogger.writeLog("RestoreFromRCSDB", "transformOldTagToNew()");
        final Pattern imgPathPattern = Pattern.compile("\\[IMGPATH\\][\\s\\S]*?\\[/IMGPATH\\]");
        final Pattern fileWithNamePattern = Pattern.compile("((\u3010\u9644\u4ef6\u540d\u79f0\u3011|\u3010Attachment\u3011|\u3010\u9644\u4ef6\u540d\u7a31\u3011)\uff1a[\\s\\S]*?|)\\[FILE\\][\\s\\S]*?\\[/FILE\\]");
        final Pattern fileNamePattern = Pattern.compile("(\u3010\u9644\u4ef6\u540d\u79f0\u3011|\u3010Attachment\u3011|\u3010\u9644\u4ef6\u540d\u7a31\u3011)\uff1a[\\s\\S]*?\\[FILE\\]");
        final Pattern filePattern = Pattern.compile("\\[FILE\\][\\s\\S]*?\\[/FILE\\]");
        final Pattern recordWithNamePattern = Pattern.compile("((\u3010\u97F3\u9891\u540D\u79F0\u3011|\u3010Audio\u3011|\u3010\u97F3\u983B\u540D\u7A31\u3011)\uff1A[\\s\\S]*?|)\\[RECORD\\][\\s\\S]*?\\[/RECORD\\]");
        final Pattern recordNamePattern = Pattern.compile("(\u3010\u97F3\u9891\u540D\u79F0\u3011|\u3010Audio\u3011|\u3010\u97F3\u983B\u540D\u7A31\u3011)\uff1A[\\s\\S]*?\\[RECORD\\]");
        final Pattern recordPattern = Pattern.compile("\\[RECORD\\][\\s\\S]*?\\[/RECORD\\]");
        final Pattern videoWithNamePattern = Pattern.compile("((\u89c6\u9891\u540d\u79f0|Video|\u8996\u983b\u540d\u7a31)\uff1a[\\s\\S]*?|)\\[VIDEO\\][\\s\\S]*?\\[/VIDEO\\]");
        final Pattern videoNamePattern = Pattern.compile("(\u89c6\u9891\u540d\u79f0|Video|\u8996\u983b\u540d\u7a31)\uff1a[\\s\\S]*?\\[VIDEO\\]");
        final Pattern videoPattern = Pattern.compile("\\[VIDEO\\][\\s\\S]*?\\[/VIDEO\\]");
        // The arrays are parallel and indexed by pass j: 0 is IMGPATH, 1 is FILE, 2 is RECORD and
        // 3 is VIDEO. Index 0 holds nulls or empty strings because image tags carry no name.
        final Pattern[] tagPatterns = { imgPathPattern, fileWithNamePattern, recordWithNamePattern, videoWithNamePattern };
        final Pattern[] namePatterns = { null, fileNamePattern, recordNamePattern, videoNamePattern };
        final Pattern[] pathPatterns = { null, filePattern, recordPattern, videoPattern };
        final String[] englishLabels = { "", "\u3010Attachment\u3011\uff1a", "\u3010Audio\u3011\uff1a", "Video\uff1a" };
        final String[] simplifiedLabels = { "", "\u3010\u9644\u4ef6\u540d\u79f0\u3011\uff1a", "\u3010\u97f3\u9891\u540d\u79f0\u3011\uff1a", "\u89c6\u9891\u540d\u79f0\uff1a" };
        final String[] traditionalLabels = { "", "\u3010\u9644\u4ef6\u540d\u7a31\u3011\uff1a", "\u3010\u97f3\u983b\u540d\u7a31\u3011\uff1a", "\u8996\u983b\u540d\u7a31\uff1a" };
        final String[] nameEndTags = { "", "[FILE]", "[RECORD]", "[VIDEO]" };
        final String[] openTags = { "[IMGPATH]", "[FILE]", "[RECORD]", "[VIDEO]" };
        final String[] closeTags = { "[/IMGPATH]", "[/FILE]", "[/RECORD]", "[/VIDEO]" };
        String result = content;
        // Each pass matches against the text left by the previous pass, so tags produced earlier
        // are never matched again, because the new tags contain no square brackets.
        for (int j = 0; j < tagPatterns.length; ++j) {
            String path = null;
            // The matcher keeps the string as it was when the pass began, so reassigning result
            // inside the loop does not disturb the ongoing find() sequence.
            final Matcher matcher = tagPatterns[j].matcher(result);
            while (matcher.find()) {
                final String group = matcher.group();
                String name = "";
                // The label group in the "with name" pattern has an empty alternative, so a bare
                // tag such as "[FILE]/d/x.doc[/FILE]" still matches and keeps name as "".
                if (j != 0) {
                    final Matcher nameMatcher = namePatterns[j].matcher(group);
                    while (nameMatcher.find()) {
                        // Strips all three label spellings and the opening tag, leaving the text
                        // between the colon and the tag. If several matches occur inside the
                        // group, the last one wins. Embedded newlines are removed so the name fits
                        // in one attribute.
                        name = nameMatcher.group().replace(englishLabels[j], "").replace(simplifiedLabels[j], "").replace(traditionalLabels[j], "").replace(nameEndTags[j], "");
                        if (name.indexOf("\n") != -1) {
                            name = name.replaceAll("\n", "");
                        }
                    }
                    final Matcher pathMatcher = pathPatterns[j].matcher(group);
                    while (pathMatcher.find()) {
                        // Removing both tags leaves the bare path. Example:
                        // "[RECORD]/rec/1.amr[/RECORD]" gives "/rec/1.amr".
                        path = pathMatcher.group().replace(openTags[j], "").replace(closeTags[j], "");
                    }
                }
                else {
                    final String withoutOpenTag = group.replace(openTags[j], "");
                    path = withoutOpenTag.replace(closeTags[j], "");
                    name = "";
                }
                final String mimeType = MimeUtil.getMimeType(path);
                final StringBuilder sb = new StringBuilder();
                String newTag = "";
                switch (j) {
                    case 0:
                        newTag = sb.append("<img src=\"").append(path).append("\"></img>").toString();
                        break;
                    case 1:
                        newTag = sb.append("<media src=\"").append(path).append("\" type=\"").append(mimeType).append("\" name=\"").append(name).append("\"></media>").toString();
                        break;
                    case 2:
                        newTag = sb.append("<audio src=\"").append(path).append("\" type=\"").append(mimeType).append("\" name=\"").append(name).append("\"></audio>").toString();
                        break;
                    case 3:
                        newTag = sb.append("<video src=\"").append(path).append("\" type=\"").append(mimeType).append("\" name=\"").append(name).append("\"></video>").toString();
                        break;
                }
                // String.replace swaps every identical occurrence of the matched text. A repeated
                // tag is therefore converted at its first find, and later finds of the same text
                // just repeat the work.
                result = result.replace(group, newTag);
            }
        }
        return result;
    }
    
    /**
     * Takes a file name whose name is already claimed and finds the first free variant. It copies
     * the file at path to that variant and returns the new relative path, or "" when path is
     * empty. The source file is kept, so two references to one original end up owning separate
     * files.
     */
    private String copyToUniqueName(final String path, String fileName) {
        if (!TextUtils.isEmpty(path)) {
            String extension = "";
            // Splits at the first dot: "abc.tar.gz" gives the stem "abc" and the extension
            // ".tar.gz".
            int index = fileName.indexOf(".");
            if (index != -1) {
                extension = fileName.substring(index);
                fileName = fileName.substring(0, index);
            }
            int n = 0;
            String uniqueName;
            // The loop update runs after ++n, so the first variant tried is "_1". Example: with
            // "abc.png" taken, "abc_1.png" is tested next, then "abc_2.png", until a name is free.
            for (uniqueName = fileName; this.pathMap.containsKey(new StringBuilder(String.valueOf(uniqueName)).append(extension).toString()); uniqueName = new StringBuilder(String.valueOf(fileName)).append("_").append(n).toString()) {
                ++n;
            }
            fileName = new StringBuilder(String.valueOf(uniqueName)).append(extension).toString();
            // The chosen name is claimed right away, so the next collision on the same stem moves
            // on to the next number.
            this.pathMap.put(fileName, fileName);
            // In the path, only the stem between the last "/" and the last "." is swapped. A path
            // with no dot in its last segment has that whole segment swapped for the new name.
            index = path.lastIndexOf("/") + 1;
            final int lastIndex = path.lastIndexOf(".");
            final StringBuffer sb = new StringBuffer(path);
            String newPath;
            if (index <= lastIndex) {
                newPath = sb.replace(index, lastIndex, uniqueName).toString();
            }
            else {
                newPath = sb.replace(index, path.length(), uniqueName).toString();
            }
            // The copy runs within bp. copyFile only logs its errors, so newPath is returned even
            // if nothing was written.
            copyFile(path, newPath);
            return newPath;
        }
        return "";
    }
    
    /**
     * Builds a new string in which each TagReplacement's start..end range of s is replaced by its
     * title. An empty list returns s unchanged, and an empty s returns "".
     */
    private static String applyReplacements(final String s, final List list) {
        final StringBuffer sb = new StringBuffer();
        // The splice below assumes that after sorting the entries run in ascending start order and
        // don't overlap. Entries from several scans arrive interleaved, so the sort is needed.
        Collections.sort((List<Comparable>)list);
        int n = -1;
        for (final TagReplacement replacement : (List<TagReplacement>) list) {
            // n is the index of the last character already consumed. Trace: s = "ab[IMG]x[/IMG]cd"
            // with start 2 and end 14. n goes from -1 to 0 and "ab" is copied, then the title is
            // appended and n becomes 13. The tail check then appends s.substring(14), which is
            // "cd".
            if (n < replacement.getOrder()) {
                ++n;
                sb.append(s.substring(n, replacement.getOrder()));
            }
            sb.append(replacement.getTitle());
            n = replacement.getPriority() - 1;
        }
        // Copies any text after the last replaced range. When the last range ends at s.length(), n
        // equals length - 1 and nothing is added.
        if (n < s.length() - 1) {
            sb.append(s.substring(n + 1));
        }
        return sb.toString();
    }
    
    /**
     * Copies every page row of the source book to the new book. After each insert it records tid
     * and then rewrites that page's XML and files through addResInPage.
     */
    private void restoreDrawNote() {
        final List pages = NotepadQuery.queryPages(this.rcsid);
        NotepadLogger.writeLog("RestoreFromRCSDB", new StringBuilder("restoreDrawNote().pages.size() = ").append(pages.size()).toString());
        for (final ContentValues contentValues : (List<ContentValues>) pages) {
            // Without "_id" the provider assigns a new id instead of reusing the old one.
            contentValues.remove("_id");
            contentValues.put("notebook_id", this.nbid);
            this.tid = PageStorage.insertPageWithNotebook(contentValues, this.cr);
            
            // The dirty flag for tid with ref type 2 is written before the -1 check, so it is also
            // attempted for a failed insert.
            ContentValues cv = new ContentValues();
            cv.put("content_dirty", 1);
            SyncInfoDao.updateByRefIdAndType(tid, 2, cv, DsmApp.getGlobalContext().getContentResolver());
            
            if (this.tid == -1L) {
                this.mErrorLog.append("fail to resume note <page>.");
                continue;
            }
            // addResInPage uses the tid just set as the parent of every resource on this page.
            this.addResInPage(contentValues);
        }
    }
    
    /**
     * Scans the converted note content for the four element tags. Each non-empty src is renamed to
     * its digest name, a resource row (type 1) is inserted, and the content is rewritten to the
     * new paths. The note's image_path and content columns are then updated by book id, so the
     * note row must already exist.
     */
    private void matchNewTag(final String content, final ContentValues resourceBase) {
        NotepadLogger.writeLog("RestoreFromRCSDB", "matchNewTag()");
        final Pattern imgPattern = Pattern.compile("<img src=\"[\\s\\S]*?\"></img>");
        final Pattern mediaPattern = Pattern.compile("<media src=\"[\\s\\S]*?\" type=\"[\\s\\S]*?\" name=\"[\\s\\S]*?\"></media>");
        final Pattern audioPattern = Pattern.compile("<audio src=\"[\\s\\S]*?\" type=\"[\\s\\S]*?\" name=\"[\\s\\S]*?\"></audio>");
        final Pattern videoPattern = Pattern.compile("<video src=\"[\\s\\S]*?\" type=\"[\\s\\S]*?\" name=\"[\\s\\S]*?\"></video>");
        final Pattern[] patterns = { imgPattern, mediaPattern, audioPattern, videoPattern };
        final ArrayList<TagReplacement> list = new ArrayList<TagReplacement>();
        String imagePaths = "";
        // One pass per pattern over the same content. Start and end offsets all refer to that one
        // string, so applyReplacements can splice everything in one go.
        for (int i = 0; i < patterns.length; ++i) {
            final Matcher matcher = patterns[i].matcher(content);
            while (matcher.find()) {
                final String group = matcher.group();
                // src is the text between the first and second double quote, which is always the
                // src attribute because every pattern begins with src="…".
                final String src = group.substring(group.indexOf("\"") + 1, group.indexOf("\"", group.indexOf("\"") + 1));
                if (!TextUtils.isEmpty(src)) {
                    final ContentValues resourceValues = new ContentValues();
                    final String newPath = this.renameWithMd5(src);
                    final String prefix = group.substring(0, group.indexOf("\"") + 1);
                    final String suffix = group.substring(group.indexOf("\"", group.indexOf("\"") + 1));
                    String newImagePaths = imagePaths;
                    // Only image tags add to image_path, each followed by "|". Two images give
                    // "p1|p2|", and a note without images stores "".
                    if (i == 0) {
                        newImagePaths = new StringBuilder(String.valueOf(imagePaths)).append(newPath).append("|").toString();
                    }
                    // The title rebuilds the whole tag with only the src value swapped. Example:
                    // <img src="/a.png"></img> becomes <img src="/<digest>.png"></img>.
                    final TagReplacement replacement = new TagReplacement(this, (byte) 0);
                    replacement.setOrder(matcher.start());
                    replacement.setPriority(matcher.end());
                    replacement.setTitle(new StringBuilder(String.valueOf(prefix)).append(newPath).append(suffix).toString());
                    list.add(replacement);
                    resourceValues.put("filepath", newPath);
                    resourceValues.put("size", this.getFileSize(newPath));
                    resourceValues.put("type", 1);
                    resourceValues.putAll(resourceBase);
                    resourceValues.put("mime", MimeUtil.getMimeType(newPath));
                    // Audio and video resources get a duration of 0; image and media rows have no
                    // duration column set.
                    if (group.startsWith("<audio") || group.startsWith("<video")) {
                        resourceValues.put("duration", 0);
                    }
                    if (ResourceDao.insertResource(this.cr, resourceValues) == null) {
                        this.mErrorLog.append("fail to resume resource <common_note>(new form).");
                    }
                    imagePaths = newImagePaths;
                }
            }
        }
        // image_path is written even when it is empty, replacing whatever the inserted note
        // carried.
        final ContentValues imageValues = new ContentValues();
        imageValues.put("image_path", imagePaths);
        CommonDbHelper.updateNoteByBookIdLong(imageValues, this.cr, this.nbid);
        final String newContent = applyReplacements(content, list);
        final ContentValues noteValues = new ContentValues();
        noteValues.put("content", newContent);
        CommonDbHelper.updateNoteByBookIdLong(noteValues, this.cr, this.nbid);
    }
    
    /**
     * Returns the size of the file at bp + path, or 0 when path is empty or the file does not exist.
     */
    private long getFileSize(final String path) {
        // An existing file of zero bytes also returns 0, so 0 can mean an empty file, a missing
        // file or an empty path.
        long size = 0L;
        File file = null;
        if (!TextUtils.isEmpty(path)) {
            file = new File(new StringBuilder(String.valueOf(this.bp)).append(path).toString());
            if (file.exists()) {
                size = file.length();
            }
        }
        if (size == 0L) {
            final StringBuffer sb = new StringBuffer();
            if (file != null) {
                sb.append("FileIsExists=").append(file.exists()).append(',');
            }
        }
        return size;
    }
    
    /**
     * Copies the source book's GPS addresses and labels to nbid. GPS rows are inserted through
     * GpsAddressDao and labels are saved through DirtyTagStore.
     */
    private void addGpsAndLabels() {
        NotepadLogger.writeLog("RestoreFromRCSDB", "addGpsAndLabels()");
        final List gpsList = NotepadQuery.queryGpsAddresses(this.rcsid);
        for (final ContentValues contentValues : (List<ContentValues>) gpsList) {
            contentValues.put("bookId", this.nbid);
            GpsAddressDao.insertAddressAndNotify(contentValues, this.cr);
        }
        final List labels = NotepadQuery.queryLabels(this.rcsid);
        for (final ContentValues label : (List<ContentValues>) labels) {
            final Integer labelType = label.getAsInteger("label_type");
            // Labels without a label_type are skipped, because saveLabel needs the type.
            if (labelType != null) {
                DirtyTagStore.saveLabel(this.cr, labelType, this.nbid, label);
            }
        }
        NotepadLogger.writeLog("RestoreFromRCSDB", new StringBuilder("addGpsAndLabels().gpsList.size = ").append(gpsList.size()).append(",labels.size = ").append(labels.size()).toString());
    }
    
    /**
     * Loads the page XML named by xml_path under bp. It renames every file that a picture, audio,
     * video or attachment element refers to, and every [IMG] path inside text elements, and
     * inserts one type-2 resource row for each under tid. The page is then saved back to the same
     * XML file.
     */
    private void addResInPage(final ContentValues pageValues) {
        NotepadLogger.writeLog("RestoreFromRCSDB", "addResInPage()");
        final String pagePath = pageValues.getAsString("xml_path");
        final String xmlFile = new StringBuilder(String.valueOf(this.bp)).append(pagePath).toString();
        // -1 marks a missing file; only an existing file of zero bytes triggers the placeholder
        // below.
        long length = -1L;
        if (!TextUtils.isEmpty(xmlFile)) {
            final File file = new File(xmlFile);
            if (file.exists()) {
                length = file.length();
            }
        }
        // An empty XML file gets a minimal Page element (number, xml_path, notebook_id and zero
        // size) so the parser has a root element to read.
        if (length == 0L) {
            final String number = pageValues.getAsString("number");
            final String xmlPath = pageValues.getAsString("xml_path");
            final StringBuffer emptyPageXml = new StringBuffer();
            emptyPageXml.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>\n").append("<com.huawei.android.dsm.notepad.page.fingerpaint.Page").append(" notebook_id=\"").append(this.nbid).append("\"").append(" bg_path=\"").append("\"").append(" number=\"").append(number).append("\"").append(" xml_path=\"").append(xmlPath).append("\"").append(" page_height=\"").append(0).append("\"").append(" page_width=\"").append(0).append("\"/>");
            FileManager.appendTextToFile(new StringBuilder(String.valueOf(this.bp)).append(xmlPath).toString(), emptyPageXml.toString());
        }
        final Page page = new Page(DsmApp.getCurrentContext());
        new PageXmlParser(page, xmlFile).parse();
        // Built once per page from the current tid, so every resource of this page shares the same
        // parent and timestamps.
        final ContentValues resourceBase = this.createResourceValues(this.tid);
        final Iterator<Layer> layerIterator = page.getLayers().iterator();
        while (layerIterator.hasNext()) {
            final ArrayList<Element> items = (ArrayList<Element>)layerIterator.next().getItems();
            for (int i = 0; i < items.size(); ++i) {
                final Element item = items.get(i);
                final int type = item.getType();
                final ContentValues itemValues = item.toContentValues();
                final ContentValues resourceValues = new ContentValues();
                // Types 0–3, 7–9 and any other value are skipped; only 4, 5, 10, 11 and 6 are
                // handled.
                switch (type) {
                    case 0:    
                    case 1:
                    case 2:
                    case 3:
                    case 7:
                    case 8:
                    case 9:
                    default:
                        continue;
                    // Types 10 and 5 set duration and then fall through into the file handling of
                    // 4 and 11 on purpose; pictures and attachments get no duration.
                    case 10:
                    case 5: //record audio
                        resourceValues.put("duration", 0);
                    case 4:      //picture
                    case 11:   //附件 attach
                        final String filePath = itemValues.getAsString("file_path");
                        if (TextUtils.isEmpty(filePath)) {
                            continue;
                        }
                        // The element's own path is updated, so the XML written at the end points
                        // to the renamed file.
                        final String newPath = this.renameWithMd5(filePath);
                        ((FileElement)item).setFilePath(newPath);
                        resourceValues.put("filepath", newPath);
                        resourceValues.put("size", this.getFileSize(newPath));
                        resourceValues.put("type", 2);
                        resourceValues.putAll(resourceBase);
                        resourceValues.put("mime", MimeUtil.getMimeType(newPath));
                        // On a failed insert the tag is chosen by type only for the message; the
                        // element keeps its new path either way.
                        if (ResourceDao.insertResource(this.cr, resourceValues) == null) {
                            String tag = null;
                            switch (type) {
                                default:
                                    tag = null;
                                    break;
                                case 5:
                                    tag = "<record>";
                                    break;
                                case 10:
                                    tag = "<video>";
                                    break;
                                case 4:
                                    tag = "<picture>";
                                    break;
                                case 11:
                                    tag = "<attachment>";
                                    break;
                            }
                            this.mErrorLog.append("fail to resume ").append(tag).append(" of page.xml.");
                            continue;
                        }
                        continue;
                    case 6: //TEXT
                        final String text = itemValues.getAsString("text");
                        if (TextUtils.isEmpty(text)) {
                            continue;
                        }
                        final ArrayList<TagReplacement> replacements = new ArrayList<TagReplacement>();
                        // Uses the non-greedy imgTagPattern, so each [IMG]…[/IMG] pair on a line
                        // is handled on its own.
                        final Matcher matcher = this.imgTagPattern.matcher(text);
                        while (matcher.find()) {
                            final String withoutOpenTag = matcher.group().replaceAll("\\[IMG\\]", "");
                            final String imgPath = withoutOpenTag.replaceAll("\\[/IMG\\]", "");
                            if (TextUtils.isEmpty(imgPath)) {
                                continue;
                            }
                            final String newImgPath = this.renameWithMd5(imgPath);
                            // The offsets refer to the unchanged text, so all replacements can be
                            // applied in one applyReplacements call after the scan.
                            final TagReplacement replacement = new TagReplacement(this, (byte) 0);
                            replacement.setOrder(matcher.start());
                            replacement.setPriority(matcher.end());
                            replacement.setTitle("[IMG]" + newImgPath + "[/IMG]");
                            replacements.add(replacement);
                            
                            final ContentValues imageResource = new ContentValues();
                            imageResource.put("filepath", newImgPath);
                            imageResource.put("size", this.getFileSize(newImgPath));
                            imageResource.put("type", 2);
                            imageResource.putAll(resourceBase);
                            imageResource.put("mime", MimeUtil.getMimeType(newImgPath));
                            if (ResourceDao.insertResource(this.cr, imageResource) == null) {
                                this.mErrorLog.append("fail to resume resource [IMG] of <TEXT> of page.xml.");
                            }
                        }
                        
                        // The case-6 item is cast to TextElement and its text is replaced, even
                        // when no [IMG] tag matched; in that case applyReplacements returns the
                        // text unchanged.
                        TextElement textElement = (TextElement)item;
                        final String newText = applyReplacements(text, replacements);
                        textElement.setText(newText);
                        NotepadLogger.writeLog("RestoreFromRCSDB", new StringBuilder("addResInPage().page.text = ").append(newText).toString());
                        continue;
                }
            }
        }
        // Saving is required: the renamed paths exist only in the in-memory Page until it is
        // written back.
        new PageXmlWriter(page, xmlFile).save();
    }
    
    /**
     * Copies bp + source to bp + target through a 5120-byte buffer. Failures are logged and not thrown, so
     * the caller cannot tell whether the copy happened.
     */
    private void copyFile(final String source, final String target) {
        FileOutputStream fileOutputStream = null;
        BufferedInputStream bufferedInputStream = null;
        FileInputStream fileInputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        try {
            final File sourceFile = new File(new StringBuilder(String.valueOf(this.bp)).append(source).toString());
            final File targetFile = new File(new StringBuilder(String.valueOf(this.bp)).append(target).toString());
            fileInputStream = new FileInputStream(sourceFile);
            bufferedInputStream = new BufferedInputStream(fileInputStream);
            fileOutputStream = new FileOutputStream(targetFile);
            bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
            // Copies in 5120-byte chunks until read returns -1, flushing once at end of stream.
            final byte[] buffer = new byte[5120];
            while (true) {
                final int read = bufferedInputStream.read(buffer);
                if (read == -1) {
                    bufferedOutputStream.flush();
                    break;
                }
                bufferedOutputStream.write(buffer, 0, read);
            }
        }
        catch (FileNotFoundException e) {
            NotepadLogger.logException(null, e);
        }
        catch (IOException e) {
            NotepadLogger.logException(null, e);
        }
        finally {
            // Each stream is closed in its own try, so a failing close does not skip the rest.
            if (bufferedInputStream != null) {
                try {
                    bufferedInputStream.close();
                }
                catch (IOException e) {
                    NotepadLogger.logException(null, e);
                }
            }
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                }
                catch (IOException e) {
                    NotepadLogger.logException(null, e);
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                }
                catch (IOException e) {
                    NotepadLogger.logException(null, e);
                }
            }
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                }
                catch (IOException e) {
                    NotepadLogger.logException(null, e);
                }
            }
        }
    }
    
    // Renames the file to its MD5-based name; if that name is taken, copies it to a unique one instead.
    private String renameWithMd5(final String path) {
        // An empty path maps to "", which callers store as the new path.
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // The digest is taken from the path string, not the file bytes. The same path always
        // yields the same name, which is why a second reference collides in pathMap.
        String md5HexString = CryptUtil.getMD5HexString(path);
        final StringBuffer sb = new StringBuffer(path);
        final int index = path.lastIndexOf("/") + 1;
        final int lastIndex = path.lastIndexOf(".");
        String newPath;
        // Only the segment between the last "/" and the last "." is swapped. With no dot after the
        // last slash, as in "/dir.x/file" or "file", newPath stays equal to path.
        if (index <= lastIndex) {
            newPath = sb.replace(index, lastIndex, md5HexString).toString();
        }
        else {
            newPath = path;
        }
        // The pathMap key is the MD5 stem plus everything from the last dot of path. Example:
        // "/img/a.png" gives the key "<md5>.png".
        if (lastIndex != -1) {
            md5HexString = new StringBuilder(String.valueOf(md5HexString)).append(path.substring(lastIndex)).toString();
        }
        // A hit means an earlier call already moved this file to newPath, so the moved file is
        // copied to a numbered name and the new reference gets its own file.
        if (this.pathMap.containsKey(md5HexString)) {
            return this.copyToUniqueName(newPath, md5HexString);
        }
        // When the source is missing, for example because it was already moved, no rename happens,
        // but newPath is still claimed and returned.
        final File sourceFile = new File(new StringBuilder(String.valueOf(this.bp)).append(path).toString());
        final File targetFile = new File(new StringBuilder(String.valueOf(this.bp)).append(newPath).toString());
        if (sourceFile.exists()) {
            sourceFile.renameTo(targetFile);
        }
        this.pathMap.put(md5HexString, md5HexString);
        return newPath;
    }
    
    /**
     * Ensures that the book folder named by the last segment of store_path exists under bp, then
     * copies the source book's checklist items to nbid.
     */
    private void restoreChecklist() {
        final List checklistItems = NotepadQuery.queryItems(this.rcsid);
        NotepadLogger.writeLog("RestoreFromRCSDB", new StringBuilder("restoreChecklist().checklistItems.size() = ").append(checklistItems.size()).toString());
        // store_path is already relative at this point, so only its last segment is kept as the
        // folder name.
        String folderName = this.mBookContentValues.getAsString("store_path");
        if (!TextUtils.isEmpty(folderName)) {
            folderName = folderName.substring(folderName.lastIndexOf("/") + 1);
        }
        final String bookDir = new StringBuilder(String.valueOf(this.bp)).append("/").append(folderName).toString();
        // When the folder has to be created, store_path is rewritten as "/" plus the folder name
        // through the sync-aware update.
        if (TextUtils.isEmpty(bookDir) || !new File(bookDir).exists()) {
            // 创建目录
            FileManager.ensureDir(bookDir);
            if (bookDir != null) {
                final ContentValues contentValues = new ContentValues();
                contentValues.put("store_path", "/" + folderName);
                BookDbHelper.updateBookWithSyncInfo(contentValues, this.nbid, this.cr, null);
            }
        }
        // "_id" is removed so each item gets a new id under the new notebook.
        for (final ContentValues item : (List<ContentValues>) checklistItems) {
            item.remove("_id");
            item.put("notebook_id", this.nbid);
            CheckListItemDbHelper.insertItem(item, this.cr);
        }
    }
    
    /**
     * Entry point. Inserts the given book row as a new notebook and restores its cover, background
     * music and type-specific content. The passed ContentValues is changed in place (store_path,
     * folder_id and _id) and then kept in mBookContentValues.
     */
    public final void restoreFromRCSDB(final ContentValues mBookContentValues) {
        NotepadLogger.writeLog("RestoreFromRCSDB", new StringBuilder("restoreFromRCSDB() mBookDir = ").append(this.bp).toString());
        // A null row stops the restore before any field is set.
        if (mBookContentValues == null) {
            return;
        }
        this.cr = DsmApp.getGlobalContext().getContentResolver();
        this.mBookContentValues = mBookContentValues;
        // 恢复笔记本
        NotepadLogger.writeLog("RestoreFromRCSDB", "restoreNoteBook()...");
        // "_id" must be present, because the Long is unboxed into rcsid.
        this.rcsid = mBookContentValues.getAsLong("_id");
        final String oldStorePath = mBookContentValues.getAsString("store_path");
        final String toRelativeBookPath = NotepadUtils.toRelativeBookPath(oldStorePath);
        // The stored store_path is replaced by NotepadUtils.toRelativeBookPath of the old value
        // before the insert.
        mBookContentValues.put("store_path", toRelativeBookPath);
        mBookContentValues.put("folder_id", ColumnNameCache.getTimestamp());
        // Removing "_id" lets the insert create a fresh id, which is returned into nbid.
        mBookContentValues.remove("_id");
        this.nbid = BookDbHelper.insertBookWithSync(mBookContentValues, null, DsmApp.getGlobalContext().getContentResolver());

        // mark the notebook content as dirty
        ContentValues cv = new ContentValues();
        // The new book's sync record (ref type 1) is marked content-dirty right after the insert.
        cv.put("content_dirty", 1);
        SyncInfoDao.updateByRefIdAndType(nbid, 1, cv, DsmApp.getGlobalContext().getContentResolver());

        NotepadLogger.writeLog("RestoreFromRCSDB", "restoreNoteBook()." + "old id:" + this.rcsid + ",oldStorePath:" + oldStorePath + ";" + "new id:" + this.nbid + " newStorePath:" + toRelativeBookPath);
        // 恢复资源
        NotepadLogger.writeLog("RestoreFromRCSDB", "addResInNoteBook()");
        // ct and ut must be set before the first createResourceValues call just below.
        // String.valueOf turns a missing key into the text "null".
        this.ct = String.valueOf(mBookContentValues.get("build_time"));
        this.ut = String.valueOf(mBookContentValues.get("modify_time"));
        final ContentValues resourceBase = this.createResourceValues(this.nbid);
        final String hasCoverPath = mBookContentValues.getAsString("has_cover_path");
        String coverPath = mBookContentValues.getAsString("cover_path");
        final String bookType = mBookContentValues.getAsString("type");
        final ContentValues coverResource = new ContentValues();
        // The cover is renamed unless the book is type 6, 4 or 9 and its cover path is non-empty
        // and starts with "/page_thumbnail/"; only such covers keep their path. renameWithMd5
        // turns an empty path into "".
        if (!(String.valueOf(6).equals(bookType) || String.valueOf(4).equals(bookType) || String.valueOf(9).equals(bookType)) || TextUtils.isEmpty(coverPath) || !coverPath.startsWith("/page_thumbnail/")) {
            coverPath = this.renameWithMd5(coverPath);
        }
        // For a cover that gets no resource row, its file name leaves pathMap. A later reference
        // to the same original path then misses the map, finds no source to move and returns the
        // same new path instead of making a copy.
        if (!"1".equals(hasCoverPath) && !"8".equals(bookType) && !TextUtils.isEmpty(coverPath)) {
            final String coverName = coverPath.substring(1 + coverPath.lastIndexOf("/"));
            this.pathMap.remove(coverName);
        }
        // cover_path is updated in every case, even to "" when the original was empty.
        final ContentValues coverValues = new ContentValues();
        coverValues.put("cover_path", coverPath);
        BookDbHelper.updateBookNoTouch(coverValues, this.nbid, DsmApp.getGlobalContext().getContentResolver());
        NotepadLogger.writeLog("RestoreFromRCSDB", new StringBuilder("addResInNoteBook().cover_path = ").append(coverPath).toString());
        // A cover resource is registered only when has_cover_path is "1" or the type is "8".
        if (("1".equals(hasCoverPath) || "8".equals(bookType)) && !TextUtils.isEmpty(coverPath)) {
            coverResource.put("filepath", coverPath);
            coverResource.put("size", this.getFileSize(coverPath));
            coverResource.put("type", 1);
            coverResource.put("resource_usage", 1);
            // Type 8 uses resource_usage 0 instead of 1 for the cover.
            if ("8".equals(bookType)) {
                coverResource.put("resource_usage", 0);
            }
            coverResource.putAll(resourceBase);
            coverResource.put("mime", MimeUtil.getMimeType(coverPath));
            if (ResourceDao.insertResource(this.cr, coverResource) == null) {
                this.mErrorLog.append("fail to resume resource cover path of <book>");
            }
        }
        final ContentValues musicResource = new ContentValues();
        // Background music is renamed like other files and registered as a type-1 resource with
        // resource_usage 2 and duration 0.
        final String backgroundMusic = mBookContentValues.getAsString("background_music");
        if (!TextUtils.isEmpty(backgroundMusic)) {
            final String newMusicPath = this.renameWithMd5(backgroundMusic);
            final ContentValues musicValues = new ContentValues();
            musicValues.put("background_music", newMusicPath);
            BookDbHelper.updateBookNoTouch(musicValues, this.nbid, this.cr);
            musicResource.put("filepath", newMusicPath);
            musicResource.put("size", this.getFileSize(newMusicPath));
            musicResource.put("type", 1);
            musicResource.put("duration", 0);
            musicResource.put("resource_usage", 2);
            musicResource.putAll(resourceBase);
            musicResource.put("mime", MimeUtil.getMimeType(newMusicPath));
            if (ResourceDao.insertResource(this.cr, musicResource) == null) {
                this.mErrorLog.append("fail to resume resource background music of db");
            }
        }
        // 数据处理
        if (this.nbid > 0L) {
            final Integer type = mBookContentValues.getAsInteger("type");
            if (type != null) {
                switch (type) {
                    default: {
                        NotepadLogger.writeLog("RestoreFromRCSDB", "restoreCommonNote()");
                        // A missing common note leaves nothing to insert, and no error is logged.
                        final ContentValues commonNote = NotepadQuery.queryCommonNote(this.rcsid);
                        if (commonNote != null) {
                            commonNote.remove("_id");
                            commonNote.put("bookid", this.nbid);
                            // Legacy tags are converted before the insert, so the stored content
                            // already uses the new element tags.
                            final String content = transformOldTagToNew(commonNote.getAsString("content"));
                            commonNote.put("content", content);
                            if (CommonDbHelper.insertNote(commonNote, this.cr) == null) {
                                this.mErrorLog.append("fail to resume note <common_note>.");
                            }
                            NotepadLogger.writeLog("RestoreFromRCSDB", "addResInCommonNote()");
                            if (!TextUtils.isEmpty(content)) {
                                // matchNewTag then rewrites src paths and updates the note by book
                                // id, which works only because the insert above ran first.
                                this.matchNewTag(content, this.createResourceValues(this.nbid));
                            }
                            break;
                        }
                        break;
                    }
                    // Types 6, 9 and 4 hold drawing pages.
                    case 6:
                    case 9:
                    case 4: {
                        //恢复page
                        this.restoreDrawNote();
                        break;
                    }
                    case 8: {
                        break;
                    }
                    // Type 7 deletes the book that was just inserted through the sync-aware
                    // delete; GPS and labels are still processed afterwards.
                    case 7: {
                        NotepadLogger.writeLog("RestoreFromRCSDB", new StringBuilder("restoreCalendar()..delete calendar note ").append(this.bp).toString());
                        BookDbHelper.deleteBookSynced(this.nbid, DsmApp.getGlobalContext().getContentResolver());
                        break;
                    }
                    // Type 5 restores checklist items; type 8 restores nothing beyond the
                    // book-level data above.
                    case 5: {
                        this.restoreChecklist();
                        break;
                    }
                }
                //然后恢复备份时原有的GPS和label
                this.addGpsAndLabels();
            }
        }
    }
}
