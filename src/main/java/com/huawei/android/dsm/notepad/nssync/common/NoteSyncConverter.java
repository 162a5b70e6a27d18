/*
 * Turns local notepad database rows into sync model objects (Note, Page, Resource) for upload, and
 * keeps the stored content hashes used to detect changed content up to date. buildNote reads a
 * note row, resolves its notebook guid, attaches dirty resources with file MD5s and dirty tags,
 * then fills the body according to the note type: text XML, per-page XML files through
 * attachPages, buildPageItem and loadPageContent, or a serialized checklist. The updateXxxHash
 * methods compare a freshly computed MD5 with the one stored in sync info and write the new value
 * when they differ. Every database access goes through the application's global content resolver.
 */
package com.huawei.android.dsm.notepad.nssync.common;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.text.TextUtils;

import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.nssync.model.ItemList;
import com.huawei.android.dsm.notepad.page.common.gps.GpsAddressDao;
import com.huawei.android.dsm.notepad.resource.transfer.FileMd5Util;
import com.huawei.android.dsm.notepad.storage.book.CheckListItemDbHelper;
import com.huawei.android.dsm.notepad.storage.book.CommonDbHelper;
import com.huawei.android.dsm.notepad.storage.book.DirtyTagStore;
import com.huawei.android.dsm.notepad.storage.book.NotebookDao;
import com.huawei.android.dsm.notepad.storage.book.PageStorage;
import com.huawei.android.dsm.notepad.storage.book.ResourceDao;
import com.huawei.android.dsm.notepad.storage.book.SyncInfoDao;
import com.huawei.android.dsm.notepad.storage.book.SyncNoteDao;
import com.huawei.android.dsm.notepad.storage.uri.ItemTypes;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.resource.Note;
import com.huawei.resource.NoteAttributes;
import com.huawei.resource.Page;
import com.huawei.resource.Resource;
import com.huawei.termcloud.uniaccount.crypt.CryptUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class NoteSyncConverter {
    /**
     * Key that buildNote passes to CryptUtil to decrypt stored note passwords.
     */
    private static final String NOTE_PASSWORD_KEY = "REPLACE_WITH_NOTE_PASSWORD_KEY";

    /**
     * Looks up the sync-info row for a guid and returns its ref_id, or -1 when there is no row or
     * the row has no ref_id.
     */
    public static long getRefId(String guid) {
        long result = -1;
        ContentValues values = SyncInfoDao.getUsnAndRefIdByGuid(guid, DsmApp.getGlobalContext().getContentResolver());
        if (values != null) {
            Long ref_id = values.getAsLong("ref_id");
            if (ref_id != null) {
                result = ref_id.longValue();
            }
        }
        return result;
    }

    /**
     * Builds one Page from a page row and returns null when the row has no _id or localPath is
     * empty. Resource paths are formed by plain concatenation of localPath and each resource's
     * file path, with no separator added. Page XML is loaded only when xml_path is set and the
     * page is new or its type-2 content is marked dirty.
     */
    private static Page buildPageItem(ContentValues values, String localPath, String noteGuid, boolean isNew) {
        Page page = null;
        Long bookId = values.getAsLong("_id");
        if (bookId == null || TextUtils.isEmpty(localPath)) {
            return null;
        }
        List<Resource> resources = ResourceDao.getDirtyPageResources(bookId.longValue(), DsmApp.getGlobalContext().getContentResolver(), localPath);
        page = new Page();
        if (resources != null && !resources.isEmpty()) {
            for (Resource resource : resources) {
                if (resource.isActive()) {
                    // Only active resources get a freshly computed MD5, and inactive ones keep
                    // whatever MD5 they already carry.
                    resource.setResourceMD5(FileMd5Util.computeMd5(localPath + resource.getFilePath()));
                }
            }
            page.setResources(resources);
        }
        // When a note guid is given, the current UTC time is stamped as the modify time; otherwise
        // it is stamped as the create time.
        if (!TextUtils.isEmpty(noteGuid)) {
            page.setNoteGuid(noteGuid);
            page.setModifyTime(NoteTimeUtil.formatNow());
        } else {
            page.setCreateTime(NoteTimeUtil.formatNow());
        }
        String pageGuid = values.getAsString("guid");
        if (!TextUtils.isEmpty(pageGuid)) {
            page.setGuid(pageGuid);
        }
        Integer pageNum = values.getAsInteger("number");
        // A number of -1 means no page number, so the Page default is kept.
        if (!(pageNum == null || -1 == pageNum.intValue())) {
            page.setPageNum(pageNum.intValue());
        }
        Integer usn = values.getAsInteger("usn");
        if (usn != null) {
            page.setUsn(usn.intValue());
        }
        Integer active = values.getAsInteger("active");
        if (active != null) {
            boolean isActive;
            // Any nonzero value counts as active here, unlike buildNote, which treats only 1 as
            // active.
            if (active.intValue() != 0) {
                isActive = true;
            } else {
                isActive = false;
            }
            page.setActive(isActive);
        }
        String xmlPath = values.getAsString("xml_path");
        // isNew comes from attachPages and is true when the owning note's usn is -1. Dirtiness is
        // checked against the page's own _id with content type 2.
        if (!TextUtils.isEmpty(xmlPath) && (isNew || SyncInfoDao.isContentDirty(values.getAsLong("_id").longValue(), 2, DsmApp.getGlobalContext().getContentResolver()))) {
            NotepadLogger.writeLog("NSDBUtil", "pagecontent发生变化或新建记事要提交");
            loadPageContent(xmlPath, localPath, page);
        }
        return page;
    }

    /**
     * Builds the upload Note from a note row. The row's _id is unboxed directly, so callers pass
     * rows that carry it. Each optional column is copied only when present, and the attributes are
     * always attached.
     */
    public static Note buildNote(ContentValues values) {
        Note srcNote = new Note();
        Integer active = values.getAsInteger("active");
        if (active != null) {
            srcNote.setActive(active.intValue() == 1);
        }
        Long createTime = values.getAsLong("build_time");
        if (createTime != null) {
            srcNote.setCreateTime(NoteTimeUtil.formatTime(createTime.longValue()));
        }
        Long modifyTime = values.getAsLong("modify_time");
        if (modifyTime != null) {
            srcNote.setModifyTime(NoteTimeUtil.formatTime(modifyTime.longValue()));
        }
        String password = values.getAsString("password");
        // Passwords that are not four characters long are stored encrypted
        if (!TextUtils.isEmpty(password) && password.length() != 4) {
            password = CryptUtil.decryptForAESStr(password, NOTE_PASSWORD_KEY);
        }
        // A missing column, or a decryption that returned null, leaves the password as an empty
        // string rather than null.
        if (password == null) {
            password = "";
        }
        srcNote.setPassword(password);
        String desc;
        String subject = values.getAsString("subject");
        if (subject != null) {
            desc = subject;
            // The title keeps at most 100 characters; a 150-character subject keeps characters 0
            // to 99.
            if (subject.length() > 100) {
                desc = subject.substring(0, 100);
            }
            srcNote.setTitle(desc);
        } else {
            srcNote.setTitle("");
        }
        Integer type = values.getAsInteger("type");
        if (type != null) {
            srcNote.setType(type.intValue());
        }
        Integer usn = values.getAsInteger("usn");
        if (usn != null) {
            srcNote.setUsn(usn.intValue());
        }
        String id = values.getAsString("guid");
        if (!TextUtils.isEmpty(id)) {
            srcNote.setGuid(id);
        }
        String bookUid;
        Long folderId = values.getAsLong("folder_id");
        // A missing folder_id or a folder_id of 0 maps the note to the default notebook.
        if (folderId == null || folderId.longValue() == 0) {
            bookUid = NotebookDao.getDefaultNotebookGuid(DsmApp.getGlobalContext().getContentResolver());
        } else {
            bookUid = NotebookDao.getGuidById(folderId.longValue(), DsmApp.getGlobalContext().getContentResolver());
        }
        srcNote.setBookGuid(bookUid);
        Long bookId = values.getAsLong("_id");
        String localPath = values.getAsString("store_path");
        List<Resource> resources = ResourceDao.getDirtyResourcesOfParent(bookId.longValue(), DsmApp.getGlobalContext().getContentResolver(), localPath);
        if (resources != null && !resources.isEmpty()) {
            for (Resource resource : resources) {
                if (resource.isActive()) {
                    resource.setResourceMD5(FileMd5Util.computeMd5(localPath + resource.getFilePath()));
                }
            }
            srcNote.setResources(resources);
        }
        List<String> tags = DirtyTagStore.listDirtyTags(DsmApp.getGlobalContext().getContentResolver(), bookId.intValue());
        // An empty list is set when there are no dirty tags, so the note's tags are never null.
        if (tags == null || tags.isEmpty()) {
            srcNote.setTags(new ArrayList());
        } else {
            srcNote.setTags(tags);
        }
        // Types not listed below get neither a summary nor content; a null type skips the whole
        // switch.
        if (type != null) {
            switch (type.intValue()) {
                case 0:
                case 1:
                case 2:
                case 3:
                    // Text types carry content only when the note has never been synced (usn -1)
                    // or its type-1 content is marked dirty for ref_id; otherwise the break leaves
                    // the note without content.
                    if (!(-1 == srcNote.getUsn()) && !SyncInfoDao.isContentDirty(values.getAsLong("ref_id").longValue(), 1, DsmApp.getGlobalContext().getContentResolver())) {
                        break;
                    }
                    NotepadLogger.writeLog("NSDBUtil", "记事内容发生变化或新建记事要提交");
                    setDescription(srcNote, values);
                    ContentValues noteValues = CommonDbHelper.getNoteByBookId(values.getAsInteger("_id"), DsmApp.getGlobalContext().getContentResolver());
                    if (noteValues != null) {
                        String bgImg = noteValues.getAsString("bgImg");
                        // The XML combines the background image and the stored body, and the MD5
                        // is taken over that same string, so the pair is set together only when
                        // the XML is non-empty.
                        String xml = NoteSyncHelper.buildNoteXml(bgImg, noteValues.getAsString("content"));
                        String md5 = CryptUtil.getMD5HexString(xml);
                        if (!TextUtils.isEmpty(xml)) {
                            srcNote.setContentMD5(md5);
                            srcNote.setContent(xml);
                            break;
                        }
                    }
                    break;
                // These types carry their body as pages, and attachPages adds only pages that are
                // dirty.
                case 4:
                case 6:
                case 8:
                case 9:
                    setDescription(srcNote, values);
                    attachPages(srcNote, values);
                    break;
                // Checklist notes serialize their items inside an ItemList whose name is the
                // background_color column. Content and MD5 are set only when serialization returns
                // a string.
                case 5:
                    setDescription(srcNote, values);
                    Long listId = values.getAsLong("_id");
                    if (listId != null) {
                        List items = CheckListItemDbHelper.getItemsByNotebookId(listId.intValue(), DsmApp.getGlobalContext().getContentResolver());
                        ItemList folderInfo = new ItemList();
                        folderInfo.setItems(items);
                        folderInfo.setName(values.getAsString("background_color"));
                        String transString = NoteXmlSerializer.serialize(folderInfo);
                        if (transString != null) {
                            srcNote.setContent(transString);
                            srcNote.setContentMD5(CryptUtil.getMD5HexString(transString));
                            break;
                        }
                    }
                    break;
                // Content and bgImg from the note table are preferred. When there is no note row
                // or its content is empty, the row's description is used with an empty background
                // image.
                case 7:
                    setDescription(srcNote, values);
                    String bgImage = "";
                    String html = "";
                    ContentValues picValues = CommonDbHelper.getNoteByBookId(values.getAsInteger("_id"), DsmApp.getGlobalContext().getContentResolver());
                    if (picValues == null || TextUtils.isEmpty(picValues.getAsString("content"))) {
                        html = values.getAsString("description");
                    } else {
                        html = picValues.getAsString("content");
                        bgImage = picValues.getAsString("bgImg");
                    }
                    String xml = NoteSyncHelper.buildNoteXml(bgImage, html);
                    String md5 = CryptUtil.getMD5HexString(xml);
                    if (!TextUtils.isEmpty(xml)) {
                        srcNote.setContentMD5(md5);
                        srcNote.setContent(xml);
                        break;
                    }
                    break;
            }
        }
        NoteAttributes attributes = new NoteAttributes();
        // The platform is set only for notes that have never been synced.
        if (-1 == srcNote.getUsn()) {
            attributes.setPlatform(1);
        }
        // With an address row, a missing address becomes an empty string and a missing distance
        // becomes 0. Without one, the address is empty, the distance is 0 and both coordinates are
        // the string "0.0".
        ContentValues addressValues = GpsAddressDao.findByBookId(values.getAsInteger("_id"), DsmApp.getGlobalContext().getContentResolver());
        if (addressValues != null) {
            if (addressValues != null) {
                String address = addressValues.getAsString("address");
                if (address == null) {
                    address = "";
                }
                attributes.setAddress(address);
                Integer distance = addressValues.getAsInteger("distance");
                if (distance != null) {
                    attributes.setDistance(distance.intValue());
                } else {
                    attributes.setDistance(0);
                }
                String latitude = addressValues.getAsString("Latitude");
                String longitude = addressValues.getAsString("mLongitude");
                attributes.setLatitude(latitude);
                attributes.setLongitude(longitude);
            }
        } else {
            attributes.setAddress("");
            attributes.setDistance(0);
            attributes.setLatitude("0.0");
            attributes.setLongitude("0.0");
        }
        Integer isCompleted = values.getAsInteger("completeFlag");
        if (isCompleted != null) {
            // isCompleted is true only when the flag equals ItemTypes.COMPLETED.
            attributes.setIsCompleted(isCompleted.equals(ItemTypes.COMPLETED));
        }
        Integer importance = values.getAsInteger("importantFlag");
        if (importance != null) {
            // Importance and priority are sent as decimal strings; for example, top 1 becomes "1".
            attributes.setImportance(importance.toString());
        }
        Integer priority = values.getAsInteger("top");
        if (priority != null) {
            attributes.setPriority(priority.toString());
        }
        // The remind pattern is passed through as it is and may be null.
        attributes.setRemindPattern(values.getAsString("remind_pattern_enum"));
        Long remindTime = values.getAsLong("remind_time_long");
        if (remindTime != null) {
            attributes.setRemindTime(NoteTimeUtil.formatTime(remindTime.longValue()));
        }
        Integer remindValidate = values.getAsInteger("remind_validate");
        if (remindValidate != null) {
            boolean isRemindValid;
            if (remindValidate.intValue() == 1) {
                isRemindValid = true;
            } else {
                isRemindValid = false;
            }
            attributes.setRemindValidate(isRemindValid);
        }
        // Start and end dates use the same compact UTC format as the note times.
        Long startDate = values.getAsLong("startTime");
        if (startDate != null) {
            attributes.setNoteStartDate(NoteTimeUtil.formatTime(startDate.longValue()));
        }
        Long endDate = values.getAsLong("endTime");
        if (endDate != null) {
            attributes.setNoteEndDate(NoteTimeUtil.formatTime(endDate.longValue()));
        }
        srcNote.setAttributes(attributes);
        return srcNote;
    }

    /**
     * Rebuilds the XML that buildNote sends for text notes from the note-table row and returns its
     * MD5. Returns null when there is no row, and the id is cast to int for the lookup.
     */
    public static String getContentMd5(long refId, ContentResolver cr) {
        ContentValues values = CommonDbHelper.getNoteByBookId(Integer.valueOf((int) refId), cr);
        if (values == null) {
            return null;
        }
        String xml = NoteSyncHelper.buildNoteXml(values.getAsString("bgImg"), values.getAsString("content"));
        return CryptUtil.getMD5HexString(xml);
    }

    /**
     * Concatenates, in this order, notebooks, sync-info rows, resources and sync notes whose usn
     * is above the given value. Elements are of mixed types, null or empty results add nothing,
     * and the returned list is never null.
     */
    public static List collectFolderItems(int usn) {
        List<Object> result = new ArrayList();
        List<?> folders = NotebookDao.listUsnAbove(usn, DsmApp.getGlobalContext().getContentResolver());
        if (!(folders == null || folders.isEmpty())) {
            result.addAll(folders);
        }
        List<?> syncInfos = SyncInfoDao.getUsnsAbove(DsmApp.getGlobalContext().getContentResolver(), usn);
        if (!(syncInfos == null || syncInfos.isEmpty())) {
            result.addAll(syncInfos);
        }
        List<?> resources = ResourceDao.getUsnsAbove(DsmApp.getGlobalContext().getContentResolver(), usn);
        if (!(resources == null || resources.isEmpty())) {
            result.addAll(resources);
        }
        List<?> syncNotes = SyncNoteDao.queryUsnsAfter(DsmApp.getGlobalContext().getContentResolver(), usn);
        if (!(syncNotes == null || syncNotes.isEmpty())) {
            result.addAll(syncNotes);
        }
        return result;
    }

    /**
     * Builds a Page for each dirty page of the note, using the note's store_path and guid. Each
     * page counts as new when the note's usn is -1, and the pages are set only when the list is
     * non-empty.
     */
    private static void attachPages(Note src, ContentValues values) {
        List<ContentValues> cvs = PageStorage.getDirtyPages(values.getAsString("_id"), DsmApp.getGlobalContext().getContentResolver());
        if (cvs != null && !cvs.isEmpty()) {
            List<Page> pages = new ArrayList();
            String localPath = values.getAsString("store_path");
            for (ContentValues cv : cvs) {
                pages.add(buildPageItem(cv, localPath, values.getAsString("guid"), -1 == src.getUsn()));
            }
            if (!pages.isEmpty()) {
                src.setPages(pages);
            }
        }
    }

    /**
     * Reads the file at localPath + xmlPath line by line and drops the line terminators, so lines
     * "a" and "b" become "ab". The MD5 is taken over that joined string, which matches
     * computeFileMd5 for the same file. Content is set only when the joined text is non-empty.
     */
    private static void loadPageContent(String xmlPath, String localPath, Page pageItem) {
        if (!(TextUtils.isEmpty(xmlPath) || TextUtils.isEmpty(localPath) || pageItem == null)) {
            File pageFile = new File(localPath + xmlPath);
            if (pageFile.exists()) {
                StringBuffer content = new StringBuffer();
                FileReader fr = null;
                BufferedReader br = null;
                try {
                    fr = new FileReader(pageFile);
                    br = new BufferedReader(fr);
                    while (true) {
                        String line = br.readLine();
                        if (line == null) {
                            break;
                        }
                        content.append(line);
                    }
                } catch (FileNotFoundException e) {
                    NotepadLogger.logException(null, e);
                } catch (IOException e) {
                    NotepadLogger.logException(null, e);
                } finally {
                    if (fr != null) {
                        try {
                            fr.close();
                        } catch (IOException e) {
                            NotepadLogger.logException(null, e);
                        }
                    }
                    if (br != null) {
                        try {
                            br.close();
                        } catch (IOException e) {
                            NotepadLogger.logException(null, e);
                        }
                    }
                }
                String contentStr = content.toString();
                if (!TextUtils.isEmpty(contentStr)) {
                    pageItem.setContent(contentStr);
                    pageItem.setContentMD5(CryptUtil.getMD5HexString(contentStr));
                }
            }
        }
    }

    /**
     * Compares the MD5 of the note's current XML with the stored type-1 MD5. On a difference,
     * including when nothing is stored yet, it writes the new MD5 through updateContentDirtyAndMd5
     * and returns true. It returns false when the note row is missing.
     */
    public static boolean updateContentHash(long noteId) {
        boolean dirty = false;
        ContentResolver cr = DsmApp.getGlobalContext().getContentResolver();
        String storedMd5 = SyncInfoDao.getMd5ByRefIdAndType(noteId, 1, cr);
        String nowMd5 = getContentMd5(noteId, cr);
        if (!(nowMd5 == null || TextUtils.isEmpty(nowMd5) || nowMd5.equals(storedMd5))) {
            dirty = true;
            SyncInfoDao.updateContentDirtyAndMd5(noteId, 1, nowMd5, cr);
        }
        return dirty;
    }

    /**
     * Hashes the checklist serialized with its name set to the usn, so the same items with usn 5
     * and with usn 6 give different MD5s and count as a change. A null serialization leaves nowMd5
     * null, and the method then returns false.
     */
    public static boolean updateListHash(long folderId, int usn) {
        boolean dirty = false;
        ContentResolver cr = DsmApp.getGlobalContext().getContentResolver();
        String storedMd5 = SyncInfoDao.getMd5ByRefIdAndType(folderId, 1, cr);
        List items = CheckListItemDbHelper.getItemsByNotebookId((int) folderId, cr);
        ItemList folderInfo = new ItemList();
        folderInfo.setItems(items);
        folderInfo.setName(String.valueOf(usn));
        String transString = NoteXmlSerializer.serialize(folderInfo);
        String nowMd5 = null;
        if (transString != null) {
            nowMd5 = CryptUtil.getMD5HexString(transString);
        }
        if (!(TextUtils.isEmpty(nowMd5) || nowMd5.equals(storedMd5))) {
            dirty = true;
            SyncInfoDao.updateContentDirtyAndMd5(folderId, 1, nowMd5, cr);
        }
        return dirty;
    }

    /**
     * Here localPath is the full path of the file to hash, and the MD5 is stored as content type
     * 2. An empty path or a missing file returns false without touching sync info.
     */
    public static boolean updateFileHash(long bookId, String localPath) {
        boolean dirty = false;
        if (!TextUtils.isEmpty(localPath)) {
            ContentResolver cr = DsmApp.getGlobalContext().getContentResolver();
            String storedMd5 = SyncInfoDao.getMd5ByRefIdAndType(bookId, 2, cr);
            String nowMd5 = computeFileMd5(localPath);
            if (!(nowMd5 == null || nowMd5.equals(storedMd5))) {
                dirty = true;
                SyncInfoDao.updateContentDirtyAndMd5(bookId, 2, nowMd5, cr);
            }
        }
        return dirty;
    }

    /**
     * Returns null only when the file does not exist; an existing file, even an empty one, always
     * yields a hash. Lines are joined without terminators, the same way loadPageContent joins
     * them.
     */
    private static String computeFileMd5(String filePath) {
        File xmlFile = new File(filePath);
        if (!xmlFile.exists()) {
            return null;
        }
        StringBuffer content = new StringBuffer();
        FileReader fr = null;
        BufferedReader br = null;
        try {
            fr = new FileReader(xmlFile);
            br = new BufferedReader(fr);
            while (true) {
                String line = br.readLine();
                if (line == null) {
                    break;
                }
                content.append(line);
            }
        } catch (FileNotFoundException e) {
            NotepadLogger.logException(null, e);
        } catch (IOException e) {
            NotepadLogger.logException(null, e);
        } finally {
            if (fr != null) {
                try {
                    fr.close();
                } catch (IOException e) {
                    NotepadLogger.logException(null, e);
                }
            }
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    NotepadLogger.logException(null, e);
                }
            }
        }
        return CryptUtil.getMD5HexString(content.toString());
    }

    /**
     * Copies the description into the summary, truncated to 200 characters; a null description
     * leaves the summary unset.
     */
    private static void setDescription(Note src, ContentValues values) {
        String desc = values.getAsString("description");
        if (desc != null) {
            if (desc.length() > 200) {
                desc = desc.substring(0, 200);
            }
            src.setSummary(desc);
        }
    }
}
