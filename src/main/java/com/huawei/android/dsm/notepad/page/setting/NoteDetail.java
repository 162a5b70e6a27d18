/*
 * Gathers everything known about one notebook into package-visible fields for the owning
 * NoteXmlExporter to read. The constructor copies columns from the passed ContentValues. It then
 * uses the content resolver from the exporter's context to look up the GPS address, tags, folder
 * and sync record. Notebooks of type 4, 6 or 9 are read page by page into parallel lists indexed
 * by page position. Every other type is read as a single body with its own attachment maps and
 * checklist items. fillAttachmentMap turns one resource row into a map of string fields and is
 * used by both paths.
 */
package com.huawei.android.dsm.notepad.page.setting;

import android.content.ContentResolver;
import android.content.ContentValues;

import com.huawei.android.dsm.notepad.page.common.gps.GpsAddressDao;
import com.huawei.android.dsm.notepad.storage.book.CheckListItemDbHelper;
import com.huawei.android.dsm.notepad.storage.book.CommonDbHelper;
import com.huawei.android.dsm.notepad.storage.book.DirtyTagStore;
import com.huawei.android.dsm.notepad.storage.book.NotebookDao;
import com.huawei.android.dsm.notepad.storage.book.PageStorage;
import com.huawei.android.dsm.notepad.storage.book.ResourceDao;
import com.huawei.android.dsm.notepad.storage.book.SyncInfoDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 一个笔记本的详细信息.
 */
final class NoteDetail {
    /** 所属的导出器. */
    final NoteXmlExporter exporter;
    /** 笔记本附件集合. */
    List attachments;
    /**
     * 存储路径.
     */
    String storePath;
    /**
     * 笔记本主键id.
     */
    int noteId;
    /**
     * 笔记本内容.
     */
    String content;
    /**
     * 笔记本主标题.<BR>
     */
    String subject;
    /**
     * 笔记本首页描述.<BR>
     */
    String description;
    /** 笔记本的地址信息 */
    String address;
    /** 与笔记本中心点的距离 */
    String distance;
    /**
     * 笔记本类型.
     */
    int type;
    /** 笔记本的md5值. */
    String textContent;
    /** 笔记本首页图片路径. */
    String coverPath;
    /** 笔记本的创建时间. */
    long buildTime;
    /** 笔记本的修改时间. */
    long modifyTime;
    /** 所属的文件夹名称. */
    String folderName;
    /** 文件夹的路径. */
    String folderPath;
    /** 置顶标志. */
    String top;
    /** 纬度. */
    String latitude;
    /** 经度. */
    String longitude;
    /** 重要程度. */
    String importantFlag;
    /** 完成状态. */
    String completeFlag;
    /** 闹钟时间long值. */
    String remindTimeLong;
    /** 闹钟重复模式. */
    String remindPattern;
    /** 闹钟重复模式枚举值. */
    String remindPatternEnum;
    /** 闹钟开启状态. */
    String remindValidate;
    /** 开始时间. */
    String startTime;
    /** 结束时间. */
    String endTime;
    /** 密码. */
    String password;
    /** active. */
    int active;
    /** 背景色字符串. */
    String backgroundColor;
    /** 背景音乐字符串. */
    String backgroundMusic;
    /** 背景图片字符串. */
    String backgroundImage;
    /** 首张图片字符串.*/
    String imagePath;
    /** 存放每页xml路径的list. */
    List xmlPaths;
    /** 存放背景图的path list. */
    List backgroundPaths;
    /** 存放第一张图片的path list. */
    List firstPicturePaths;
    /** 存放需要的pageIdlist. */
    List subNoteIds;
    /** 存放每页md5的list. */
    List subNoteTexts;
    /** 存放一页创建时间的list. */
    List subNoteMedia;
    /** 存放一页修改时间的list. */
    List subNoteFiles;
    /** 存放一页类型的list. */
    List subNoteTypes;
    /** 保留字段list. */
    List reserveList;
    /** 保留字段list. */
    List pendingList;
    /** 存放一个附件mapList. */
    List attachmentMaps;
    /** 保留字段list. */
    List tempList;
    /** 保留字段list. */
    List tempList2;
    /** 保留字段list. */
    List tempList3;
    /** 存放一页附件的list. */
    List subNoteAttachments;
    /** 存放清单.*/
    List checklistItems;
    /**
     * 当前笔记本的构造方法.<BR>
     * @param exporter 所属的导出器
     * @param noteBookValues 笔记本信息
     */
    public NoteDetail(final NoteXmlExporter exporter, final ContentValues noteBookValues) {
        // The exporter is kept so its context can supply the ContentResolver used by every lookup
        // below; its context must be non-null when this constructor runs.
        this.exporter = exporter;
        // 初始化附件相关
        this.attachments = new ArrayList();
        // All list fields start empty rather than null, so a reader can iterate them even when the
        // notebook has no pages, resources or checklist items.
        this.pendingList = new ArrayList();
        this.tempList = new ArrayList();
        this.tempList2 = new ArrayList();
        this.tempList3 = new ArrayList();
        this.attachmentMaps = new ArrayList();
        // 初始化xml相关
        this.xmlPaths = new ArrayList();
        this.backgroundPaths = new ArrayList();
        this.firstPicturePaths = new ArrayList();
        // 初始化page中相关
        this.subNoteIds = new ArrayList();
        this.reserveList = new ArrayList();
        this.subNoteTexts = new ArrayList();
        this.subNoteMedia = new ArrayList();
        this.subNoteFiles = new ArrayList();
        this.subNoteTypes = new ArrayList();
        // 初始化子页相关
        this.subNoteAttachments = new ArrayList();
        
        // Filled only on the single-page path; it stays empty for types 4, 6 and 9.
        this.checklistItems = new ArrayList();
        // 获取ContentResolver
        ContentResolver res = exporter.context.getContentResolver();
        // 初始化各个变量
        if (noteBookValues != null) {
            // 存储路径
            this.storePath = noteBookValues.getAsString("store_path");
            // 笔记本主键id.
            this.noteId = noteBookValues.getAsInteger("_id");
            // 笔记本主标题.
            this.subject = noteBookValues.getAsString("subject");
            // 笔记本首页描述.
            this.description = noteBookValues.getAsString("description");
            // 笔记本类型
            this.type = noteBookValues.getAsInteger("type");
            // 笔记本的创建时间.
            this.buildTime = noteBookValues.getAsLong("build_time");
            // 笔记本的修改时间.
            this.modifyTime = noteBookValues.getAsLong("modify_time");
            // 重要程度
            this.importantFlag = noteBookValues.getAsString("importantFlag");
            // 状态
            this.completeFlag = noteBookValues.getAsString("completeFlag");
            // 闹钟时间long值
            this.remindTimeLong = noteBookValues.getAsString("remind_time_long");
            // 闹钟重复模式
            this.remindPattern = noteBookValues.getAsString("remind_pattern");
            // 闹钟开启状态
            this.remindValidate = noteBookValues.getAsString("remind_validate");
            // 开始时间
            this.startTime = noteBookValues.getAsString("startTime");
            // 结束时间
            this.endTime = noteBookValues.getAsString("endTime");
            // 获取密码
            this.password = noteBookValues.getAsString("password");
            // 获取coverPath
            this.coverPath = noteBookValues.getAsString("cover_path");
            // 保存闹铃重复模式枚举值
            this.remindPatternEnum =
                noteBookValues.getAsString("remind_pattern_enum");
            // 置顶标志
            this.top = noteBookValues.getAsString("top");
            // 背景音乐字符串
            this.backgroundMusic =
                noteBookValues.getAsString("background_music");
            // 背景色字符串
            this.backgroundColor =
                noteBookValues.getAsString("background_color");
            // 背景图片字符串
            this.backgroundImage =
                noteBookValues.getAsString("bgImg");
        }
        // 地址信息
        ContentValues noteAddress = GpsAddressDao.findByBookId(Integer.valueOf(noteId), res);
        // When noteBookValues was null, noteId is still 0, so the address lookup above and the
        // lookups below run with id 0. Without an address row, address, distance, latitude and
        // longitude stay null.
        if (noteAddress != null) {
            // The keys read here ("Latitude", "mLongitude") differ from the field names; a key
            // absent from the returned ContentValues simply yields null.
            this.address = noteAddress.getAsString("address");
            // 与作为中心点笔记本的距离
            this.distance = noteAddress.getAsString("distance");
            // 纬度
            this.latitude = noteAddress.getAsString("Latitude");
            // 经度
            this.longitude = noteAddress.getAsString("mLongitude");
        }
        // Replaces the empty list created at the start with the tag list DirtyTagStore returns for
        // this notebook id.
        this.attachments = DirtyTagStore.getNoteTags(res, this.noteId);
        // The folder is resolved only when a folder_id column is present; otherwise folderName and
        // folderPath stay null, the same outcome as the literal-name case below.
        if (noteBookValues != null && noteBookValues.getAsInteger("folder_id") != null) {
            // 获得笔记本所在文件夹名称
            this.folderName =
                NotebookDao.getNameById(noteBookValues.getAsInteger("folder_id"),
                    res);
            // 如果笔记本所在文件夹名称为默认分类，就设置folderName为null
            if ("\u9ed8\u8ba4\u5206\u7c7b".equals(this.folderName)) {
                // A folder whose name equals this literal is exported with no folder: both fields
                // are cleared and no parent lookup is made.
                this.folderName = null;
                this.folderPath = null;
            } else {
                // 获得笔记本所在文件夹路径
                this.folderPath = NotebookDao.getParentNameOf(this.folderName, res);
            }
        }
        // A sync record, when one exists for the notebook id, supplies the active flag; with no
        // record, active keeps its default 0.
        ContentValues syncInfo =
            SyncInfoDao.getSyncInfoByRefId(this.noteId, res);
        if (syncInfo != null) {
            active = syncInfo.getAsInteger("active");
        }
        // 类型不是4、6、9时按单页笔记本处理
        if (4 != type && 6 != type && 9 != type) {
            // 获取一个笔记本
            ContentValues noteVal =
                CommonDbHelper.getNoteByBookId(
                    Integer.valueOf(noteId), exporter.context.getContentResolver());
            // A missing note row leaves content and imagePath null, but the MD5, resources and
            // checklist are still looked up. On this path the MD5 and resource lookups pass the
            // notebook id with type code 1, while the multi-page path passes page ids with type
            // code 2.
            if (noteVal != null) {
                // 获取笔记本内容
                content = noteVal.getAsString("content");
                // 获取首张图片字符串
                imagePath = noteVal.getAsString("image_path");
            }
            // 获取笔记本md5
            textContent =
                SyncInfoDao.getMd5ByRefIdAndType(noteId, 1, res);
            // 获取笔记本的资源列表
            List resources =
                ResourceDao.getResourceValues(Long.valueOf(noteId), 1, res);
            // 存放附件信息
            for (int index = 0; index < resources.size(); index++) {
                // 创建一个HashMap保存资源信息（对应其中一个特定附件）
                Map resMap = new HashMap();
                // 获取resource中的附件信息
                ContentValues values = (ContentValues) resources.get(index);
                // 填充attachmentMap
                fillAttachmentMap(resMap, values);
                // attachmentMaps: 附件集合（对应一个页）
                attachmentMaps.add(index, resMap);
            }
            // 获取对应清单笔记本
            List itemValues =
                CheckListItemDbHelper.getItemValuesByNotebookId(noteId, res);
            // Each checklist row becomes a map keyed content, iscomplete, priority and buildtime,
            // all copied as strings; the buildtime key comes from the build_time column, so
            // readers must use the map keys, not the column names.
            for (int index = 0; index < itemValues.size(); index++) {
                // 清单值
                ContentValues checkListItemValue = (ContentValues) itemValues.get(index);
                // A new map per row, so entries in checklistItems share no state; their order
                // follows the list CheckListItemDbHelper returns.
                Map itemLstMap = new HashMap();
                itemLstMap.put("content", checkListItemValue
                    .getAsString("content"));
                itemLstMap.put("iscomplete", checkListItemValue
                    .getAsString("iscomplete"));
                itemLstMap.put("priority", checkListItemValue
                    .getAsString("priority"));
                itemLstMap.put("buildtime", checkListItemValue
                    .getAsString("build_time"));
                checklistItems.add(itemLstMap);
            }
            // 对于多页笔记本，另外存放
        } else {
            // 获取此笔记本所有页的pageid
            subNoteIds = PageStorage.getAllPageIds(noteId, res);
            // Entry i of subNoteTexts, subNoteMedia, subNoteFiles, subNoteTypes, xmlPaths,
            // backgroundPaths, firstPicturePaths and subNoteAttachments all describe page
            // subNoteIds[i]. They are filled with add(index, ...) in this one pass, so they must
            // be appended together to stay aligned. Page ids are cast to Long, so the id list must
            // hold Long elements. For pages [11, 12], each list ends with two entries, the first
            // for page 11.
            for (int index = 0; index < subNoteIds.size(); index++) {
                // 获取对应md5值
                subNoteTexts.add(index, SyncInfoDao.getMd5ByRefIdAndType(
                    ((Long) subNoteIds.get(index)).longValue(), 2, res));
                // 获取一页的创建时间
                subNoteMedia.add(index, ResourceDao.getAttachmentCreateTime(
                    (Long) subNoteIds.get(index), res));
                // 获取一页的修改时间
                subNoteFiles.add(index, ResourceDao.getAttachmentModifyTime(
                    (Long) subNoteIds.get(index), res));
                // 获取一页的类型
                subNoteTypes.add(index, Integer.valueOf(PageStorage.getNumberById(
                    (Long) subNoteIds.get(index), res)));
                // 获取一页对应的各种路径
                ContentValues values =
                    PageStorage.getPageValuesById((Long) subNoteIds.get(index), res);
                // xmlPath为这一页的xml路径
                xmlPaths.add(index, values.getAsString("xml_path"));
                // 获得这一页的背景图路径
                backgroundPaths.add(index, values.getAsString("bg_path"));
                // 获得这一页的第一张图路径
                firstPicturePaths.add(index,
                    values.getAsString("first_picture_path"));
                // 获取一页对应的资源列表
                List attachmentTypeValues =
                    ResourceDao.getResourceValues((Long) subNoteIds.get(index), 2, res);
                // 存放某个页对应的附件
                Map attachmentList = new HashMap();
                // A page's attachments go into a HashMap keyed by their Integer position (0, 1,
                // 2...) rather than a list; a page with no resources still contributes an empty
                // map, keeping the page lists aligned.
                for (int subIndex = 0; subIndex < attachmentTypeValues.size(); subIndex++) {
                    // 创建一个HashMap保存资源信息（对应其中一个特定附件）
                    Map attachment = new HashMap();
                    // 获取resource中的附件信息
                    ContentValues resourceValues =
                        (ContentValues) attachmentTypeValues.get(subIndex);
                    // 填充attachmentMap
                    fillAttachmentMap(attachment, resourceValues);
                    // 添加到attachmentList中
                    attachmentList.put(subIndex, attachment);
                }
                // subNoteAttachments为相对某个页的附件集合
                subNoteAttachments.add(index, attachmentList);
            }
        }
    }

    /**
     * 填充attachmentMap
     * <p>
     * @param resMap Map型资源信息resMap
     * @param values ContentValues
     */
    private static void fillAttachmentMap(final Map resMap, final ContentValues values) {
        // A null row adds nothing and leaves resMap empty; callers still store that empty map, so
        // attachment positions keep matching resource positions.
        if (values != null) {
            // Every column is read with getAsString, so numeric values such as size or duration
            // are stored in string form. A column absent from the row is stored as a null value
            // under its key.
            resMap.put("mime",
                values.getAsString("mime"));
            resMap.put("resource_md5",
                values.getAsString("resource_md5"));
            resMap.put("create_time",
                values.getAsString("create_time"));
            resMap.put("modify_time",
                values.getAsString("modify_time"));
            resMap.put("filename",
                values.getAsString("filename"));
            resMap.put("filepath",
                values.getAsString("filepath"));
            resMap.put("size",
                values.getAsString("size"));
            resMap.put("duration",
                values.getAsString("duration"));
            values.getAsLong("duration");
            resMap.put("first_frame_url",
                values.getAsString("first_frame_url"));
            resMap.put("camera_make",
                values.getAsString("camera_make"));
            resMap.put("camera_model",
                values.getAsString("camera_model"));
            resMap.put("recognition",
                values.getAsString("recognition"));
            resMap.put("latitude",
                values.getAsString("latitude"));
            resMap.put("longitude",
                values.getAsString("longitude"));
            resMap.put("altitude",
                values.getAsString("altitude"));
            resMap.put("attachment",
                values.getAsString("attachment"));
        }
    }
}
