/*
 * Filesystem and XML helpers for synced notes. They create a note's folder tree according to its
 * type, wrap and unwrap the ttn-note XML envelope, and write a page's content into the note's page
 * XML file. buildNoteXml and parseNoteXml are a pair: the background goes in the attribute and the
 * content between the tags, and parseNoteXml returns them as the value and the name of a
 * NameValuePair. saveNoteContentFile takes the note's store path from the book table and writes
 * only to a file that already exists.
 */
package com.huawei.android.dsm.notepad.nssync.common;

import android.text.TextUtils;

import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;
import com.huawei.android.dsm.notepad.nssync.model.NameValuePair;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.resource.Note;
import com.huawei.resource.Page;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class NoteSyncHelper {
    /**
     * A missing file is ignored, and the boolean returned by delete is dropped, so a failed delete
     * is not reported.
     */
    public static void deleteFile(final String filePath) {
        final File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Each known type gets a fresh server book directory from FileManager and then its subfolders.
     * Types 0 to 3 get the basic set, and 4, 6 and 9 get the page-oriented set. Types 5 and 7 get
     * only backup, and type 8 gets backup and gif. Returns null for a null note, an empty created
     * path or an unknown type, since filePath is still null in default.
     */
    public static String createNoteDirectories(final Note note) {
        String filePath = null;
        if (note == null) {
            return null;
        }
        switch (note.getType()) {
            case 0:
            case 1:
            case 2:
            case 3:
                filePath = FileManager.createServerBookDir();
                if (!TextUtils.isEmpty(filePath)) {
                    FileManager.ensureDir(filePath + File.separator + "/backup");
                    FileManager.ensureDir(filePath + File.separator + "/video");
                    FileManager.ensureDir(filePath + File.separator + "/attach");
                    FileManager.ensureDir(filePath + File.separator + "/image");
                    FileManager.ensureDir(filePath + File.separator + "/record");
                    return filePath;
                }
                return null;
            case 4:
            case 6:
            case 9:
                filePath = FileManager.createServerBookDir();
                if (!TextUtils.isEmpty(filePath)) {
                    FileManager.ensureDir(filePath + File.separator + "/backup");
                    FileManager.ensureDir(filePath + File.separator + "/video");
                    FileManager.ensureDir(filePath + File.separator + "/attachment");
                    FileManager.ensureDir(filePath + File.separator + "/image");
                    FileManager.ensureDir(filePath + File.separator + "/audio");
                    FileManager.ensureDir(filePath + File.separator + "/page_thumbnail");
                    FileManager.ensureDir(filePath + File.separator + "/page_xml");
                    FileManager.ensureDir(filePath + File.separator + "/line");
                    FileManager.ensureDir(filePath + File.separator + "/word");
                    FileManager.ensureDir(filePath + File.separator + "/bgmusic");
                    return filePath;
                }
                return null;
            case 5:
                filePath = FileManager.createServerBookDir();
                if (!TextUtils.isEmpty(filePath)) {
                    FileManager.ensureDir(filePath + File.separator + "/backup");
                    return filePath;
                }
                return null;
            case 7:
                filePath = FileManager.createServerBookDir();
                if (!TextUtils.isEmpty(filePath)) {
                    FileManager.ensureDir(filePath + File.separator + "/backup");
                    return filePath;
                }
                return null;
            case 8:
                filePath = FileManager.createServerBookDir();
                if (!TextUtils.isEmpty(filePath)) {
                    FileManager.ensureDir(filePath + File.separator + "/backup");
                    FileManager.ensureDir(filePath + File.separator + "/gif");
                    return filePath;
                }
                return null;
            default:
                return filePath;
        }
    }

    /**
     * Null or empty inputs become empty strings. Example: ("bg.png", "hi") gives <ttn-note
     * background="bg.png">hi</ttn-note>.
     */
    public static String buildNoteXml(final String background, final String content) {
        String backgroundXml = background;
        if (TextUtils.isEmpty(backgroundXml)) {
            backgroundXml = "";
        }
        String contentXml = content;
        if (TextUtils.isEmpty(contentXml)) {
            contentXml = "";
        }
        return String.format("<ttn-note background=\"%1$s\">%2$s</ttn-note>", new Object[] {backgroundXml, contentXml });
    }

    /**
     * Takes the first ttn-note element. The background is the text between its first two quotes,
     * and the content is everything between "> and the last </ttn-note>, because the content part
     * of the pattern is greedy. With no match, neither setter is called before the pair is
     * returned. A null string throws from Pattern.matcher.
     */
    public static NameValuePair parseNoteXml(final String string) {
        Matcher matcher = Pattern.compile("<ttn-note background=\"[\\s\\S]*?\">[\\s\\S]*</ttn-note>").matcher(string);
        final NameValuePair pair = new NameValuePair();
        while (matcher.find()) {
            final String value = matcher.group();
            int firstIndexOf = value.indexOf("\"");
            pair.setValue(value.substring(firstIndexOf + 1, value.indexOf("\"", firstIndexOf + 1)));
            // The inner pattern is run on the matched element only, and its greedy match takes the
            // whole tail from the first ">.
            matcher = Pattern.compile("\">[\\s\\S]*</ttn-note>").matcher(value);
            while (matcher.find()) {
                final String name = matcher.group();
                // strip the leading "\">" and the trailing "</ttn-note>"
                pair.setName(name.substring(2, name.length() - 11));
            }
            // The break limits parsing to the first matched element.
            break;
        }
        return pair;
    }

    /**
     * Finds the note's store path, gets a page XML path relative to it from FileManager, and
     * writes the page content (an empty string if there is none). FileWriter replaces any earlier
     * contents. Returns the full path even when the file did not exist and nothing was written,
     * and null when the store path is empty. IO errors are logged, not thrown.
     */
    public static String saveNoteContentFile(final long bookId, final Page page) {
        final String storePathById = BookDbHelper.storePathById(bookId, DsmApp.getAppContext().getContentResolver());
        String pageDetailPath = null;
        if (!TextUtils.isEmpty(storePathById)) {
            final String xmlPath = FileManager.createPageXmlNotifyingSd(storePathById, DsmApp.getGlobalContext());
            // xmlPath is appended directly to the store path with no separator added between them.
            pageDetailPath = storePathById + xmlPath;
            final File file = new File(pageDetailPath);
            if (file.exists()) {
                String detailContent = page.getContent();
                if (TextUtils.isEmpty(detailContent)) {
                    detailContent = "";
                }
                FileWriter fileWriter = null;
                try {
                    fileWriter = new FileWriter(file);
                    fileWriter.write(detailContent);
                    fileWriter.flush();
                } catch (IOException ex) {
                    NotepadLogger.logException((String) null, ex);
                } finally {
                    if (fileWriter != null) {
                        try {
                            fileWriter.close();
                        } catch (IOException ex) {
                            NotepadLogger.logException((String) null, ex);
                        }
                    }
                }
            }
        }
        return pageDetailPath;
    }
}
