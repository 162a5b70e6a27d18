/*
 * Converts note, page, resource, saved-search and notebook data downloaded during sync into
 * ContentValues rows for the local store, and in the other direction copies a local notebook row
 * back into a Notebook object. Most put methods write a column only when the matching field on the
 * server object is marked as set, then add fixed sync columns such as dirty, usn, guid and type.
 * The page and note-content paths also touch the file system and database. They save or rename
 * page XML files, build thumbnails and cover paths, and parse note XML into content, background
 * and image paths. Reminder fields are turned into stored times and into localized repeat-pattern
 * text. The last method merges a server note into an existing local row, filling only the columns
 * that are still empty.
 */
package com.huawei.android.dsm.notepad.nssync.common;

import android.content.ContentValues;
import android.content.res.Resources;
import android.text.TextUtils;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.element.Element;
import com.huawei.android.dsm.notepad.element.TextBackgroundElement;
import com.huawei.android.dsm.notepad.element.TextElement;
import com.huawei.android.dsm.notepad.layer.Layer;
import com.huawei.android.dsm.notepad.nssync.model.NameValuePair;
import com.huawei.android.dsm.notepad.nssync.common.pagethumbnail.util.PageThumbnailUtil;
import com.huawei.android.dsm.notepad.page.common.bean.NoteInfo;
import com.huawei.android.dsm.notepad.page.common.util.LabelParser;
import com.huawei.android.dsm.notepad.page.fingerpaint.Page;
import com.huawei.android.dsm.notepad.page.fingerpaint.ReminderUtil;
import com.huawei.android.dsm.notepad.storage.uri.ItemTypes;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.storage.book.NotebookDao;
import com.huawei.android.dsm.notepad.storage.book.SyncInfoDao;
import com.huawei.android.dsm.notepad.storage.xml.PageXmlParser;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.UserInfoUtil;
import com.huawei.resource.Note;
import com.huawei.resource.NoteAttributes;
import com.huawei.resource.Notebook;
import com.huawei.resource.Publishing;
import com.huawei.resource.Resource;
import com.huawei.resource.SavedSearch;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 从服务器端下载的同步数据转成本地ContentValues对象的帮助类
 */
public final class NsContentValueUtil {
    
    /**
     * Matches each img element from its opening tag to the next closing tag. The lazy quantifier
     * makes two consecutive images give two matches rather than one. [\s\S] lets a match span line
     * breaks inside the tag.
     */
    private static final Pattern imagePattern = Pattern.compile("<img([\\s\\S]*?)</img>");
    
    /**
     * 判断开始时间和结束时间是否在同一天
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @return  同一天返回SINGLE_DAY，否则返回MULTI_DAY
     */
    private static int getSingleDayFlag(long startTime, long endTime) {
        // Both times are formatted as calendar dates in the default time zone, so only the day
        // matters and the time of day is ignored. For example, 09:00 and 18:00 on the same day
        // give equal strings, while 23:00 and 01:00 the next morning do not.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String start = simpleDateFormat.format(new Date(startTime));
        String end = simpleDateFormat.format(new Date(endTime));
        if (!TextUtils.isEmpty(start) && start.equals(end)) {
            return ItemTypes.SINGLE_DAY;
        }
        return ItemTypes.MULTI_DAY;
    }

    /**
     * @param values ContentValues对象
     * @param page 页
     */
    public static void fillPageValues(long noteId, ContentValues values, com.huawei.resource.Page page) {
        if (null != values && null != page) {
            if (page.isPageNumSet()) {
                values.put("number", page.getPageNum());
            }

            // Writes the page content to disk and returns the saved path; an empty or null result
            // skips everything below, leaving only the page number in values. The path is expected
            // to contain "/page_xml". The part before it is the note directory and the rest is the
            // relative XML path, so ".../note/page_xml/p1.xml" splits into ".../note" and
            // "/page_xml/p1.xml".
            String fileSavePath = NoteSyncHelper.saveNoteContentFile(noteId, page);
            if (null != fileSavePath && !TextUtils.isEmpty(fileSavePath)) {
                
                if (page.isSetContent()) {
                    // Parsing the saved XML into a fresh Page exposes its own xml path, background
                    // path and layers. The stored columns and the file name below come from that
                    // parsed page, not from the server object.
                    Page pageChanged = new Page(DsmApp.getCurrentContext());
                    new PageXmlParser(pageChanged, fileSavePath).parse();

                    File oldFile = new File(fileSavePath);
                    String noteDir = fileSavePath.substring(0, fileSavePath.lastIndexOf("/page_xml"));
                    String newFileName = noteDir + pageChanged.getXmlPath();
                    File newFile = new File(newFileName);
                    // The saved file is moved to the name the parsed page reports. The move
                    // happens only when that target resolves inside the note directory and the
                    // source file exists. If renameTo fails, the file stays where it was, yet
                    // xml_path below still records the parsed name.
                    if (isInsideDirectory(noteDir, newFile) && oldFile.exists() && oldFile.renameTo(newFile)) {
                        NotepadLogger.writeLog("NSContentValueUtil", "file renamed.");
                    }

                    values.put("xml_path", pageChanged.getXmlPath());
                    values.put("bg_path", pageChanged.getBgPath());

                    // 汇总页面中非手写的文本内容
                    StringBuilder builder = new StringBuilder();
                    // Builds the searchable text of the page from every layer. Elements of type 6
                    // are read as TextElement and contribute only when not handwriting. Elements
                    // of type 12 are read as TextBackgroundElement and always contribute. Texts
                    // are joined with no separator.
                    for (Layer layer : (List<Layer>) pageChanged.getLayers()) {
                        for (Element element : (List<Element>) layer.getItems()) {
                            if (6 == element.getType()) {
                                TextElement textElement = (TextElement)element;
                                if (!textElement.isHandwriting()) {
                                    builder.append(textElement.getText());
                                }
                            }

                            if (12 == element.getType()) {
                                TextBackgroundElement textElement = (TextBackgroundElement)element;
                                builder.append(textElement.getText());
                            }
                        }
                    }
                    values.put("text_content", builder.toString());

                    // Only page number 1 can set the note's cover, and only when the note row has
                    // no cover path yet, so an existing cover is never replaced here.
                    if (page.getPageNum() == 1) {
                        String pageId = pageChanged.getXmlPath();
                        String basePath = fileSavePath.substring(0, fileSavePath.lastIndexOf("/page_xml"));
                        if (noteId >= 0 && !TextUtils.isEmpty(pageId) && !TextUtils.isEmpty(basePath)) {
                            if (!BookDbHelper.hasCoverPath(noteId, 
                                    DsmApp.getGlobalContext().getContentResolver())) {
                                String id = PageThumbnailUtil.getPageIdFromPath(pageId);
                                String fileName = PageThumbnailUtil.findThumbnailFile(basePath, id);
                                // When no thumbnail file is found for the page id, the cover still
                                // points at the expected name id + ".png", for example
                                // "/page_thumbnail/p1.png".
                                if (TextUtils.isEmpty(fileName)) {
                                    fileName = id + ".png";
                                }
                                // Update cover path
                                String coverPath = "/page_thumbnail" + File.separatorChar + fileName;
                                BookDbHelper.updateCoverPath(noteId, coverPath, 
                                        DsmApp.getGlobalContext().getContentResolver());
                            }
                        }
                    }
                } else {
                    // Pages without content keep the saved path as is. Only its relative XML part
                    // is stored, and a blank thumbnail is created for it under the note directory.
                    String basePath = fileSavePath.substring(0, fileSavePath.lastIndexOf("/page_xml"));
                    String xmlPath = fileSavePath.substring(fileSavePath.lastIndexOf("/page_xml"));
                    values.put("xml_path", xmlPath);

                    PageThumbnailUtil.createBlankThumbnail(basePath, xmlPath);
                }
            }
        }
    }
    
    /**
     * @param values ContentValues对象
     * @param content 笔记内容
     */
    public static void putContent(long noteId, ContentValues values, String content) {
        // The content column is written only when a local book row exists for noteId and the
        // content string is non-empty. A parse failure is logged and leaves values without a
        // content entry.
        ContentValues book = BookDbHelper.queryBookById(noteId, DsmApp.getGlobalContext().getContentResolver());
        if (book != null && !TextUtils.isEmpty(content)) {
            try {
                NameValuePair root = NoteSyncHelper.parseNoteXml(content);
                values.put("content", root.getName());
            } catch (Exception e) {
                NotepadLogger.writeLog("NSContentValueUtil", "sax common content failed!!!!");
                NotepadLogger.logException("NSContentValueUtil", e);
            }
        }
    }
    
    /**
     * @param values ContentValues对象
     * @param content 笔记内容
     * @param finalNote Note对象
     */   
    public static void fillNoteValues(long noteId, ContentValues values, String content, Note finalNote) {
        // Nothing is written unless the local book row for noteId exists. The title column is
        // copied from that row's subject, not from finalNote, and it is written only when
        // finalNote reports a title.
        ContentValues valuesTemp = BookDbHelper.queryBookById(noteId, DsmApp.getGlobalContext().getContentResolver());
        if (valuesTemp != null) {
            if (finalNote.isTitleSet()) {
                values.put("title", valuesTemp.getAsString("subject"));
            }
            if (finalNote.isAttributesSet()) {
                NoteAttributes attrs = finalNote.getAttributes();
                if (attrs.isLatitudeSet()) {
                    // The gps column receives the attribute's address, but only when a latitude is
                    // set.
                    values.put("gps", attrs.getAddress());
                }
            }
            if (!TextUtils.isEmpty(content)) {
                try {
                    // The parsed root carries the note body as its name and the background image
                    // as its value. A parse failure is logged and stops the method, so columns
                    // written before it stay in values and those after it are absent.
                    NameValuePair root = NoteSyncHelper.parseNoteXml(content);
                    String noteContent = root.getName();
                    values.put("content", noteContent);
                    values.put("bgImg", root.getValue());
                    if (!TextUtils.isEmpty(noteContent)) {
                        StringBuffer sb = new StringBuffer();
                        Matcher matcher = imagePattern.matcher(noteContent);
                        while (matcher.find()) {
                            NoteInfo noteInfo = new NoteInfo();
                            new LabelParser(noteInfo, matcher.group()).parse();
                            
                            // Each image src is followed by "|". For example, two images give
                            // "a|b|".
                            sb.append(noteInfo.getPath() + "|");
                        }
                        // Empty note text gives an empty image_path, and text without any img
                        // element also yields an empty string from the empty builder.
                        values.put("image_path", sb.toString());
                    } else {
                        values.put("image_path", "");
                    }
                } catch (Exception e) {
                    NotepadLogger.writeLog("NSContentValueUtil", "sax common content failed!!!!");
                    NotepadLogger.logException("NSContentValueUtil", e);
                }
            }
        }
    }
    
    /**
     * @param values ContentValues对象
     * @param page 页
     */
    public static void putSyncFlags(ContentValues values, com.huawei.resource.Page page) {
        // The page argument is not null-checked, unlike the other put methods. Only the four sync
        // fields that are set are copied.
        if (page.isActiveSet()) {
            values.put("active", page.getActive());
        }
        
        if (page.isSetContentMD5()) {
            values.put("md5", page.getContentMD5());
        }
        
        if (page.isSetGuid()) {
            values.put("guid", page.getGuid());
        }
        
        if (page.isSetUsn()) {
            values.put("usn", page.getUsn());
        }
        
        // Every call marks the row as not dirty and sets type to 2, whatever was already in
        // values. putNoteSyncInfo writes type 1 for notes.
        values.put("dirty", false);
        values.put("type", 2);
    }
    
    /**
     * @param values ContentValues对象
     * @param res 资源
     * @param dirty 是否dirty
     */
    public static void putResourceValues(ContentValues values, Resource res, boolean dirty) {
        if (null != values && res != null) {
            if (res.isSetParentGuid()) {
                values.put("parent_guid", res.getParentGuid());
            }
            
            // The parent row is looked up with getParentGuid even when the parent guid is not
            // marked as set. parent_id is written only when a sync-info row is found, and it takes
            // that row's ref_id.
            ContentValues parentBook = SyncInfoDao.getUsnAndRefIdByGuid(res.getParentGuid(), 
                    DsmApp.getGlobalContext().getContentResolver());
            if (parentBook != null) {
                values.put("parent_id", parentBook.getAsLong("ref_id"));
            }
            
            if (res.isSetParentType()) {
                values.put("type", res.getParentType());
            }
            
            if (res.isSetActive()) {
                values.put("active", res.isActive());
            }
            
            if (res.isSetCreateTime()) {
                // Server time strings are converted to long timestamps through
                // NoteTimeUtil.parseTime before storing. The same applies to delete_time and
                // modify_time below.
                values.put("create_time", NoteTimeUtil.parseTime(res.getCreateTime()));
            }
            
            if (res.isSetDeleteTime()) {
                values.put("delete_time", NoteTimeUtil.parseTime(res.getDeleteTime()));
            }
            
            if (res.isSetFileName()) {
                values.put("filename", res.getFileName());
            }
            
            if(res.isSetFilePath()){
            	String fileSavePath = res.getFilePath();
            	// 路径不以分隔符开头时补上分隔符
            	if(!TextUtils.isEmpty(fileSavePath)){
            		// A non-empty path that does not begin with the separator gets one prepended,
            		// so "img/a.png" becomes "/img/a.png". An empty path is stored unchanged.
            		if(fileSavePath.indexOf(File.separator) != 0){
            			fileSavePath = File.separator + fileSavePath;
            		}
            	}
            	values.put("filepath", fileSavePath);
            }
            
            if (res.isSetGuid()) {
                values.put("guid", res.getGuid());
            }
            
            if (res.isSetMime()) {
                values.put("mime", res.getMime());
            }
            
            if (res.isSetModifyTime()) {
                values.put("modify_time", NoteTimeUtil.parseTime(res.getModifyTime()));
            }
            
            if (res.isSetResourceMD5()) {
                values.put("resource_md5", res.getResourceMD5());
            }
            
            if (res.isSetResourceUsage()) {
                values.put("resource_usage", res.getResourceUsage());
            }
            
            if (res.isSetUsn()) {
                values.put("usn", res.getUsn());
            }
            
            // Attribute fields are copied one by one, each only when its set-flag is true. Missing
            // attributes leave those columns untouched.
            if (res.isSetAttributes()) {
                if (res.getAttributes ().isSetAltitude()) {
                    values.put ("altitude", res.getAttributes ().getAltitude ());
                }
                
                if (res.getAttributes ().isSetAttachment()) {
                    values.put ("attachment", res.getAttributes ().isAttachment());
                }
                
                if (res.getAttributes ().isSetCameraMake()) {
                    values.put ("camera_make", res.getAttributes ().getCameraMake ());
                }
                
                if (res.getAttributes ().isSetCameraModel()) {
                    values.put ("camera_model", res.getAttributes ().getCameraModel());
                }
                
                if (res.getAttributes ().isSetDuration()) {
                    values.put ("duration", res.getAttributes ().getDuration());
                }
                
                if (res.getAttributes ().isSetFirstFrameUrl()) {
                    values.put ("first_frame_url", res.getAttributes ().getFirstFrameUrl ());
                }
                
                if (res.getAttributes ().isSetLatitude()) {
                    values.put ("latitude", res.getAttributes ().getLatitude ());
                }
                
                if (res.getAttributes ().isSetLongitude()) {
                    values.put ("longitude", res.getAttributes ().getLongitude ());
                }
                
                if (res.getAttributes ().isSetRecognition()) {
                    values.put ("recognition", res.getAttributes ().getRecognition ());
                }
                
                if (res.getAttributes ().isSetSize()) {
                    values.put ("size", res.getAttributes ().getSize ());
                }
            }
            
            // Unlike the other put methods, the dirty flag here comes from the caller instead of
            // being forced to false.
            values.put("dirty", dirty);
        }
    }
    
    /**
     * @param values ContentValues对象
     * @param search SavedSearch对象
     */
    public static void putSearchValues(ContentValues values, SavedSearch search) {
        if (null != values && search != null) {
            if (search.isSetActive()) {
                values.put("active", search.isActive());
            }
            
            if (search.isSetFormat()) {
                values.put("format", search.getFormat());
            }
            
            if (search.isSetGuid()) {
                values.put("guid", search.getGuid());
            }
            
            if (search.isSetName()) {
                values.put("name", search.getName());
            }
            
            if (search.isSetQuery()) {
                values.put("query", search.getQuery());
            }
            
            if (search.isSetUsn()) {
                values.put("usn", search.getUsn());
            }
            
            values.put("dirty", false);
        }
    }
    
    /**
     * @param values values
     * @param note note
     */
    public static void putNoteValues(ContentValues values, Note note) {
        // The book guid is resolved to a local row through NoteSyncUtil.getNote, and folder_id is
        // written only when that row has a non-empty _id. Otherwise folder_id keeps whatever the
        // caller already put there. The note argument is not null-checked.
        if (note.isBookGuidSet()) {
            String id = null;
            ContentValues tmp = NoteSyncUtil.getNote(note.getBookGuid());
            if (tmp != null) {
                id = tmp.getAsString("_id");
                if (!TextUtils.isEmpty(id)) {
                    values.put("folder_id", id);
                }
            }
        }
        // Title
        if (note.isTitleSet()) {
            values.put("subject", note.getTitle());
        }
        
        if (note.isTypeSet()) {
            values.put("type", note.getType());
        }
        
        if (note.isCreateTimeSet()) {
            values.put("build_time", NoteTimeUtil.parseTime(note.getCreateTime()));
        }
        
        // description内容
        if (note.isSummarySet()) {
            values.put("description", note.getSummary());
            values.put("has_description", true);
        }
        else {
            values.put("has_description", false);
            values.put("description", "");
        }
        if (note.isModifyTimeSet()) {
            values.put("modify_time", NoteTimeUtil.parseTime(note.getModifyTime()));
        }
        else {
            // Without a server modify time, the row is stamped with the current device time.
            values.put("modify_time", System.currentTimeMillis());
        }
        // 密码
        if (note.isPasswordSet()) {
            values.put("password", note.getPassword());
        }
        if (note.isAttributesSet()) {
            NoteAttributes attr = note.getAttributes();
            // Priority, completion, importance, reminder and date-range columns are filled from
            // the note attributes by putRemindValues.
            NsContentValueUtil.putRemindValues(values, attr);
        }
    }
    
    /**
     * @param contentValues contentValues
     * @param attr attr
     */
    public static void putRemindValues(ContentValues contentValues, NoteAttributes attr) {
        if (null != contentValues && attr != null) {
            if (attr.isCompletedSet()) {
                // Completion is stored as one of two ItemTypes constants rather than as a boolean.
                contentValues.put("completeFlag", attr.getIsCompleted() ? ItemTypes.COMPLETED : ItemTypes.UNCOMPLETED);
            }
            if (attr.isPrioritySet()) {
                contentValues.put("top", attr.getPriority());
            }
            if (attr.isImportanceSet()) {
                contentValues.put("importantFlag", attr.getImportance());
            }
            if (attr.isRemindPatternSet()) {
                contentValues.put("remind_pattern_enum", attr.getRemindPattern());
                // The raw pattern value is stored in remind_pattern_enum, and its display text is
                // stored by putRemindPattern. That text is written only when a remind time is also
                // set.
                NsContentValueUtil.putRemindPattern(contentValues, attr);
            }
            if (attr.isRemindValidateSet()) {
                contentValues.put("remind_validate", attr.getRemindValidate());
            }
            // startTime and endTime stay 0 when their dates are absent. 0 then acts as "unset" in
            // the range check below.
            long startTime = 0;
            if (attr.isRemindTimeSet()) {
                contentValues.put("remind_time_long", NoteTimeUtil.parseTime(attr.getRemindTime()));
            }
            else {
                // A missing remind time is stored as 0 instead of being left out, which clears any
                // earlier reminder time in the row.
                contentValues.put("remind_time_long", 0);
            }
            if (attr.isNoteStartDateSet()) {
                startTime = NoteTimeUtil.parseTime(attr.getNoteStartDate());
                contentValues.put("startTime", startTime);
            }
            long endTime = 0;
            if (attr.isNoteEndDateSet()) {
                endTime = NoteTimeUtil.parseTime(attr.getNoteEndDate());
                contentValues.put("endTime", endTime);
            }

            // The day flags are computed only when both dates are present and the end is strictly
            // after the start. For example, start 00:00 and end 23:59 on one day give SINGLE_DAY
            // and ALL_DAY. An end equal to the start writes neither flag.
            if (!((startTime == 0) || (endTime == 0) || (endTime <= startTime))) {
                contentValues.put("is_single_day", getSingleDayFlag(startTime, endTime));
                contentValues.put("is_all_day", getAllDayFlag(startTime, endTime));
            }
        }
    }
    
    /**
     * Both paths are canonicalized, so "..", "." and symbolic links are resolved before the prefix
     * test. A separator is appended to the base before comparing, so a sibling such as "/note2"
     * does not count as inside "/note". The base directory itself also fails the test. Any
     * IOException from resolving a path gives false.
     */
    private static boolean isInsideDirectory(String baseDir, File file) {
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = file.getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
    
    private static int getAllDayFlag(long startTime, long endTime) {
        // 从00:00到23:59视为全天
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        String start = simpleDateFormat.format(new Date(startTime));
        String end = simpleDateFormat.format(new Date(endTime));
        if ("00:00".equals(start) && "23:59".equals(end)) {
            return ItemTypes.ALL_DAY;
        }
        return ItemTypes.NOT_ALL_DAY;
    }
    
    /**
     * 
     * @param contentValues values
     * @param notebook notebook
     */
    public static void putNotebookValues(ContentValues contentValues, Notebook notebook) {
        if (null != contentValues && notebook != null) {
            if (notebook.isActiveSet()) {
                // active and default_notebook are stored as 1 or 0, while published is stored as
                // the boolean itself.
                contentValues.put("active", notebook.isActive() ? 1 : 0);
            }
            if (notebook.isCreateTimeSet()) {
                contentValues.put("create_time", NoteTimeUtil.parseTime(notebook.getCreateTime()));
            }
            if (notebook.isDefaultNotebookSet()) {
                contentValues.put("default_notebook", notebook.getDefaultNotebook() ? 1 : 0);
            }
            if (notebook.isGuidSet()) {
                contentValues.put("guid", notebook.getGuid());
            }
            if (notebook.isModifyTimeSet()) {
                contentValues.put("modify_time", NoteTimeUtil.parseTime(notebook.getModifyTime()));
            }
            if (notebook.isNameSet()) {
                contentValues.put("name", notebook.getName());
            }
            if (notebook.isPublishedSet()) {
                contentValues.put("published", notebook.isPublished());
            }
            if (notebook.isUsnSet()) {
                contentValues.put("usn", notebook.getUsn());
            }
            if (notebook.isPublishingSet()) {
                Publishing publishing = notebook.getPublishing();
                if (publishing.isSetPublicDescription()) {
                    contentValues.put("published_description", publishing.getPublicDescription());
                }
                if (publishing.isSetUri()) {
                    contentValues.put("published_uri", publishing.getUri());
                }
            }
            // parent_id is always written. The local id of the parent notebook is used when its
            // guid resolves, and 0 is used when the guid is absent or not found locally.
            if (notebook.isParentGuidSet()) {// 父guid
                Long parentId = NotebookDao.findIdByGuid(notebook.getParentGuid(), 
                        DsmApp.getGlobalContext().getContentResolver());
                if (parentId != null) {
                    contentValues.put("parent_id", parentId);
                }
                else {
                    contentValues.put("parent_id", 0);
                }
            }
            else {
                contentValues.put("parent_id", 0);
            }
            // The notebook row is marked clean with 0 instead of false, matching the integer style
            // of this method.
            contentValues.put("dirty", 0);
        }
    }

    /**
     * 保存同步笔记所需信息
     * @param values
     * @param note
     */
    public static void putNoteSyncInfo(ContentValues values, Note note) {
        // Sync bookkeeping for a note row. active, guid and usn are copied without checking their
        // set-flags, md5 only when present, and type is fixed at 1.
        values.put("active", note.getActive());
        values.put("dirty", false);
        values.put("guid", note.getGuid());
        if (note.isContentMD5Set()) {
            values.put("md5", note.getContentMD5());
        }
        values.put("type", 1);
        values.put("usn", note.getUsn());
    }
    
    /**
     * Turns the remind time and pattern into localized repeat text. Nothing is written when no
     * remind time is set, even if a pattern is.
     */
    private static void putRemindPattern(ContentValues contentValues, NoteAttributes attr) {
        if (attr.isRemindTimeSet()) {
            long time = NoteTimeUtil.parseTime(attr.getRemindTime());
            Resources resources = DsmApp.getAppContext().getResources();
            // The resource arrays are indexed directly: repeat needs at least six entries,
            // every_day seven and month twelve. Entries 3 to 5 of the local repeat copy are
            // replaced with text built from the reminder date.
            String[] repeat = resources.getStringArray(R.array.repeat_reminder);
            String[] week = resources.getStringArray(R.array.every_day);
            String[] month = resources.getStringArray(R.array.month);
            
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(time);
            // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 gives index 0 to 6.
            // A reminder on a Wednesday gives DAY_OF_WEEK 4 and uses week[3].
            repeat[3] = week[cal.get(Calendar.DAY_OF_WEEK) - 1];
            repeat[4] = String.format(resources.getString(R.string.every_month), cal.get(Calendar.DAY_OF_MONTH));
            // Calendar.MONTH is zero-based, so it indexes the month array directly. For a reminder
            // on the 15th of the third month, month[2] and 15 are formatted into the every_year
            // string.
            repeat[5] = String.format(resources.getString(R.string.every_year), month[cal.get(Calendar.MONTH)],
                    cal.get(Calendar.DAY_OF_MONTH));
            
            // Pattern values 0 to 5 pick the matching repeat entry. Any other number writes no
            // remind_pattern, and a value that is not numeric makes Integer.valueOf throw.
            switch (Integer.valueOf(attr.getRemindPattern())) {
                case 0:
                    contentValues.put("remind_pattern", repeat[0]);
                    break;
                case 1:
                    contentValues.put("remind_pattern", repeat[1]);
                    break;
                case 2:
                    contentValues.put("remind_pattern", repeat[2]);
                    break;
                case 3:
                    contentValues.put("remind_pattern", repeat[3]);
                    break;
                case 4:
                    contentValues.put("remind_pattern", repeat[4]);
                    break;
                case 5:
                    contentValues.put("remind_pattern", repeat[5]);
                    break;
                default:
                    break;
            }
        }
    }
    
    /**
     * Copies a local notebook row back onto a Notebook object, the reverse of putNotebookValues.
     * Guid, active and default flag are applied only when present. Active and default are true
     * only for the value 1.
     */
    public static void applyNotebookValues(ContentValues contentValues, Notebook notebook) {
        if (null != notebook && null != contentValues) {
            String guid = contentValues.getAsString("guid");
            if (!TextUtils.isEmpty(guid)) {
                notebook.setGuid(guid);
            }

            Integer active = contentValues.getAsInteger("active");
            if (active != null) {
                notebook.setActive(active == 1 ? true : false);
            }

            Long createTime = contentValues.getAsLong("create_time");
            if (createTime == null) {
                // Missing create or modify times are filled with the current device time,
                // formatted as a server time string, so the Notebook always carries both times.
                notebook.setCreateTime(NoteTimeUtil.formatTime(System.currentTimeMillis()));
            }
            else {
                notebook.setCreateTime(NoteTimeUtil.formatTime(createTime.longValue()));
            }

            Integer defaultn = contentValues.getAsInteger("default_notebook");
            if (defaultn != null) {
                notebook.setDefaultNotebook(defaultn == 1 ? true : false);
            }

            Long modifyTime = contentValues.getAsLong("modify_time");
            if (modifyTime == null) {
                notebook.setModifyTime(NoteTimeUtil.formatTime(System.currentTimeMillis()));
            }
            else {
                notebook.setModifyTime(NoteTimeUtil.formatTime(modifyTime.longValue()));
            }
            
            // name is applied unconditionally, so a row without a name column sets the notebook's
            // name to null.
            notebook.setName(contentValues.getAsString("name"));

            Integer usn = contentValues.getAsInteger("usn");
            if (usn != null) {
                notebook.setUsn(usn);
            }
            else {
                // A row without usn gets -1.
                notebook.setUsn(-1);
            }
        }
    }
    
    /**
     * Builds an update for an existing local note row. contentValues is that row, and each column
     * is filled from the server note only when the row's value is missing, empty or 0. The
     * returned ContentValues holds only those filled columns and never includes the row's own
     * values, so an update with it leaves local data already present unchanged.
     */
    public static ContentValues buildNoteUpdate(ContentValues contentValues, Note note) {
        boolean remindTimeEnable = false;
        ContentValues values = new ContentValues();
        // folder id
        if (TextUtils.isEmpty(contentValues.getAsString("folder_id"))) {
            if (note.isBookGuidSet()) {
                Long parent = NotebookDao.findIdByGuid(note.getBookGuid(), 
                        DsmApp.getGlobalContext().getContentResolver());
                if (parent != null) {
                    values.put("folder_id", parent);
                }
            }
        }
        
        // A stored 0 counts as unset, like a missing value. When the server has no create time
        // either, the current device time is used.
        if (null == contentValues.getAsLong("build_time")
                || contentValues.getAsLong("build_time") == 0) {
            if (note.isCreateTimeSet()) {
                values.put("build_time", NoteTimeUtil.parseTime(note.getCreateTime()));
            }
            else {
                values.put("build_time", System.currentTimeMillis());
            }
        }
        
        if (null == contentValues.getAsLong("modify_time")
                || contentValues.getAsLong("modify_time") == 0) {
            if (note.isModifyTimeSet()) {
                values.put("modify_time", NoteTimeUtil.parseTime(note.getModifyTime()));
            }
            else {
                values.put("modify_time", System.currentTimeMillis());
            }
        }
        
        // has_description is set to true together with the summary, and nothing is written when
        // the note has no summary.
        if (TextUtils.isEmpty(contentValues.getAsString("description"))) {
            if (note.isSummarySet()) {
                values.put("description", note.getSummary());
                values.put("has_description", true);
            }
        }
        
        if (TextUtils.isEmpty(contentValues.getAsString("subject"))) {
            if (note.isTitleSet()) {
                values.put("subject", note.getTitle());
            }
        }
        
        // The password column is cleared when the local password is empty or the server note has
        // no password. A local password is kept only when both sides have one, and the server
        // password itself is never copied here.
        if (TextUtils.isEmpty(contentValues.getAsString("password")) || !note.isPasswordSet()) {
            values.put("password", "");
        }
        
        if (TextUtils.isEmpty(contentValues.getAsString("store_path"))) {
            // The directory path from NoteSyncHelper has all separators removed before being
            // appended to the current user directory, so "/a/b" contributes "ab".
            String storePath = UserInfoUtil.getCurrentDir() 
                    + NoteSyncHelper.createNoteDirectories(note).replace(File.separator, "");
            values.put("store_path", storePath);
        }
        
        if (note.isAttributesSet()) {
            NoteAttributes attr = note.getAttributes();
            if (attr != null) {
                if (contentValues.getAsInteger("top") == null) {
                    if (attr.isPrioritySet()) {
                        values.put("top", attr.getPriority());
                    }
                }
                
                if (contentValues.getAsInteger("completeFlag") == null) {
                    if (attr.isCompletedSet()) {
                        values.put("completeFlag", attr.getIsCompleted() ? ItemTypes.COMPLETED : ItemTypes.UNCOMPLETED);
                    }
                }
                
                if (contentValues.getAsInteger("importantFlag") == null) {
                    if (attr.isImportanceSet()) {
                        values.put("importantFlag", attr.getImportance());
                    }
                }

                // 是否提醒
                
                if ((contentValues.getAsInteger("remind_validate") == null)) {
                    if (attr.isRemindValidateSet()) {
                        // Here remind_validate is stored as 1 or 0, while putRemindValues stores
                        // the attribute value unchanged.
                        values.put("remind_validate", attr.getRemindValidate() ? 1 : 0);
                    }
                }
                
                // 提醒时间
                if (contentValues.getAsLong("remind_time_long") == null
                        || 0 == contentValues.getAsLong("remind_time_long")) {
                    if (attr.isRemindTimeSet()) {
                        // Records that the remind time was filled in this call, which forces
                        // remind_pattern_enum below to be rewritten even if the row already has
                        // one.
                        remindTimeEnable = true;
                        values.put("remind_time_long", NoteTimeUtil.parseTime(attr.getRemindTime()));
                    }
                }
                
                // remind_time_interval
                if (TextUtils.isEmpty(contentValues.getAsString("remind_time_interval"))) {
                    if (attr.isRemindTimeSet()) {
                        values.put("remind_time_interval",
                                ReminderUtil.getRemindTimeText(NoteTimeUtil.parseTime(attr.getRemindTime())));
                    }
                }
                
                // 提醒的模式
                if (TextUtils.isEmpty(contentValues.getAsString("remind_pattern"))) {
                    if (attr.isRemindPatternSet()) {
                        // putRemindPattern writes display text only when the note also has a
                        // remind time, so an empty local pattern stays empty for a note with a
                        // pattern but no time.
                        NsContentValueUtil.putRemindPattern(values, attr);
                    }
                }
                
                if (remindTimeEnable == true || contentValues.getAsInteger("remind_pattern_enum") == null) {
                    if (attr.isRemindPatternSet()) {
                        values.put("remind_pattern_enum", attr.getRemindPattern());
                    }
                }
                
                // startTime and endTime stay 0 unless they were filled in this call. The day flags
                // are therefore recomputed only when both dates were missing locally, both are set
                // on the server and the end is strictly after the start.
                long startTime = 0;
                if (contentValues.getAsLong("startTime") == null
                        || 0 == contentValues.getAsLong("startTime")) {
                    if (attr.isNoteStartDateSet()) {
                        startTime = NoteTimeUtil.parseTime(attr.getNoteStartDate());
                        values.put("startTime", startTime);
                    }
                }
                
                long endTime = 0;
                if (contentValues.getAsLong("endTime") == null
                        || 0 == contentValues.getAsLong("endTime")) {
                    if (attr.isNoteEndDateSet()) {
                        endTime = NoteTimeUtil.parseTime(attr.getNoteEndDate());
                        values.put("endTime", endTime);
                    }
                }
                
                if (!((startTime == 0) || (endTime == 0) || (endTime <= startTime))) {
                    values.put("is_single_day", getSingleDayFlag(startTime, endTime));
                    values.put("is_all_day", getAllDayFlag(startTime, endTime));
                }
            }
        }
        
        return values;
    }
}
