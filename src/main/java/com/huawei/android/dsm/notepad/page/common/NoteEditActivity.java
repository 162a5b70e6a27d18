/*
 * Creates one quick note (a photo, a video or a voice recording) inside a notebook by starting a
 * capture activity for result and storing what it returns. onCreate either creates a new book row
 * and directory, when started from the widget header, or takes the notebook id and directory from
 * the intent, then starts the capture matching noteType. onActivityResult turns the returned file
 * into a note row under storePath, sets the book's subject, refreshes the widget and hands over to
 * CommonActivity through launchOtherType. When a capture returns nothing usable, the book row and
 * its directory are deleted instead. notebookId, storePath and videoFile are set in onCreate and
 * read back in onActivityResult.
 */
package com.huawei.android.dsm.notepad.page.common;

import com.huawei.android.dsm.notepad.util.ImageUtil;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;
import com.huawei.android.dsm.notepad.page.common.picture.ImageHandleActivity;
import com.huawei.android.dsm.notepad.page.common.util.CommonBookLogic;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.storage.book.CommonDbHelper;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.NotepadUtils;
import com.huawei.android.dsm.notepad.util.NPMonitor.info.MonitorEventInfo;

import java.io.File;
import java.util.Calendar;

public class NoteEditActivity extends Activity {
    private ContentResolver contentResolver;
    /**
     * Type code: 1 photo, 2 video, 3 voice recording, selecting the capture started in onCreate;
     * -1 starts none.
     */
    private int noteType = -1;
    /**
     * Either the id returned by insertBookWithSync or the notebook_id extra; used both to update
     * and to delete the book.
     */
    private int notebookId;
    /**
     * Book directory; captures go under its /image, /video and /record folders, and note rows
     * store paths relative to it.
     */
    String storePath;
    /**
     * Set only for video; onActivityResult prefers it over the returned URI when a file exists at
     * that path.
     */
    private File videoFile = null;

    /**
     * cover_path is empty and has_cover_path is -1 on every call, and only the video result passes
     * a non-null source_path. finish() follows so this activity does not stay under the new one.
     */
    private void launchOtherType(String strSourcePath) {
        	Intent launchOtherTypeIntent = new Intent(this, CommonActivity.class);
        	launchOtherTypeIntent.setAction("com.huawei.android.dsm.notepad.othertype");
        	launchOtherTypeIntent.putExtra("notebook_id", this.notebookId);
        	launchOtherTypeIntent.putExtra("store_path", this.storePath);
        	launchOtherTypeIntent.putExtra("cover_path", "");
        	launchOtherTypeIntent.putExtra("has_cover_path", -1);
        	launchOtherTypeIntent.putExtra("source_path", strSourcePath);
        	startActivity(launchOtherTypeIntent);
        	finish();
    }

    // Request codes: 1 photo, 2 video, 3 voice recording. Without a result the new book is removed again.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	String fileName;
    	ContentValues contentValues;
        switch (requestCode) {
            case 1: {
                // The result code is never read; only the presence of extras decides between
                // saving and cleanup.
                if (data != null && data.getExtras() != null) {
                    String bitmapPath = data.getStringExtra("bitmap_path");
                    String describe = data.getStringExtra("describe");
                    String address = data.getStringExtra("address");
                    // Example: describe "Beach" and address "Pier" give prefix + "Beach(Pier)"
                    // plus a newline; with both empty only the prefix remains, with no newline.
                    String contentStr = this.getString(R.string.pic_prefix);
                    if (!TextUtils.isEmpty(describe)) {
                        contentStr = contentStr + describe;
                    }
                    if (!TextUtils.isEmpty(address)) {
                        contentStr = contentStr + "(" + address + ")";
                    }
                    if (!(TextUtils.isEmpty(describe) && TextUtils.isEmpty(address))) {
                        contentStr = contentStr + "\n";
                    }
                    // imagePath is the absolute target inside the book and fileName the same path
                    // relative to storePath. bitmapPath is dereferenced by the equals call below,
                    // so the result must carry bitmap_path.
                    String imagePath = this.storePath + "/image" + File.separator + NotepadUtils.getFileName(bitmapPath);
                    fileName = "/image" + File.separator + NotepadUtils.getFileName(bitmapPath);
                    // The copy is skipped when the file already sits in the book's image folder; a
                    // failed copy is only logged and the note is saved anyway.
                    if (!bitmapPath.equals(imagePath)) {
                        try {
                            NotepadUtils.copyFile(bitmapPath, imagePath);
                        } catch (Exception e) {
                            NotepadLogger.logException("NoteEditActivity", e);
                        }
                    }
                    contentValues = new ContentValues();
                    contentValues.put("content", contentStr + CommonBookLogic.pathLabel(fileName, 1, null));
                    contentValues.put("path", this.storePath);
                    contentValues.put("bookid", Integer.valueOf(this.notebookId));
                    contentValues.put("image_path", fileName + "|");
                    contentValues.put("title", this.getString(R.string.qucik_photo_note));
                    CommonDbHelper.insertNote(contentValues, this.contentResolver);
                    ContentValues bookvalues = new ContentValues();
                    bookvalues.put("subject", this.getString(R.string.qucik_photo_note));
                    bookvalues.put("cover_path", fileName);
                    bookvalues.put("cover_path", fileName);
                    // The book takes the note's title as subject and the image as cover.
                    BookDbHelper.updateBookWithSyncInfo(bookvalues, this.notebookId, this.contentResolver, null);
                    NotepadUtils.refreshDetailWidget(this);
                    launchOtherType(null);
                    break;
                }
                // Cleanup path: the book row, the widget view and the whole book directory go,
                // including a book that came from the intent rather than being created here.
                BookDbHelper.deleteBookSynced((long) this.notebookId, this.contentResolver);
                NotepadUtils.refreshDetailWidget(this);
                FileManager.deleteDirectory(this.storePath);
                finish();
                break;
            }
            case 2: {
                File video;
                // Source order: the file named in onCreate if it exists, else the path resolved
                // from the returned URI if that file exists, else none.
                if (this.videoFile != null && this.videoFile.exists()) {
                    video = this.videoFile;
                } else if (data != null && data.getData() != null) {
                    String resolvedPath = ImageUtil.getPathFromUri(this, data.getData());
                    video = resolvedPath != null ? new File(resolvedPath) : null;
                    if (video != null && !video.exists()) {
                        video = null;
                    }
                } else {
                    video = null;
                }
                if (video != null && video.exists()) {
                    String videoPath = video.getPath();
                    fileName = "/video" + File.separator + NotepadUtils.getFileName(videoPath);
                    // CopyNoteRunnable runs on its own thread with the source and the relative
                    // name, so the note row is written without waiting for it.
                    CopyNoteRunnable videoCopyRunnable = new CopyNoteRunnable(this, videoPath, fileName);
                    new Thread(videoCopyRunnable).start();
                    contentValues = new ContentValues();
                    contentValues.put("content",
                            "\n" + CommonBookLogic.pathLabel(fileName, 3, NotepadUtils.getFileName(fileName)));
                    contentValues.put("path", this.storePath);
                    contentValues.put("bookid", Integer.valueOf(this.notebookId));
                    contentValues.put("title", this.getString(R.string.qucik_video_note));
                    CommonDbHelper.insertNote(contentValues, this.contentResolver);
                    ContentValues bookvalues = new ContentValues();
                    bookvalues.put("subject", this.getString(R.string.qucik_video_note));
                    BookDbHelper.updateBookWithSyncInfo(bookvalues, this.notebookId, this.contentResolver, null);
                    NotepadUtils.refreshDetailWidget(this);
                    // Only the video case passes its source path on to CommonActivity.
                    launchOtherType(videoPath);
                    break;
                }
                BookDbHelper.deleteBookSynced((long) this.notebookId, this.contentResolver);
                NotepadUtils.refreshDetailWidget(getApplicationContext());
                FileManager.deleteDirectory(this.storePath);
                finish();
                break;
            }
            case 3: {
                String recordPath;
                String recordName;
                if (data != null && data.getExtras() != null) {
                    recordPath = data.getStringExtra("path");
                    recordName = data.getStringExtra("name");
                } else {
                    recordName = null;
                    recordPath = null;
                }
                // A missing or empty path, including no returned data at all, leads to the same
                // cleanup as the other cases.
                if (TextUtils.isEmpty(recordPath)) {
                    BookDbHelper.deleteBookSynced((long) this.notebookId, this.contentResolver);
                    NotepadUtils.refreshDetailWidget(this);
                    FileManager.deleteDirectory(this.storePath);
                    finish();
                    break;
                }
                // Falls back to the file name of the path when no display name was returned.
                String displayName = TextUtils.isEmpty(recordName) ? NotepadUtils.getFileName(recordPath)
                        : recordName;
                // Removes every occurrence of storePath to get the relative name; e.g. storePath
                // /x/book and recordPath /x/book/record/a.amr give /record/a.amr.
                fileName = recordPath != null ? recordPath.replace(this.storePath, "") : recordPath;
                contentValues = new ContentValues();
                contentValues.put("content", "\n" + CommonBookLogic.pathLabel(fileName, 2, displayName));
                contentValues.put("path", this.storePath);
                contentValues.put("bookid", Integer.valueOf(this.notebookId));
                contentValues.put("title", this.getString(R.string.qucik_voice_note));
                CommonDbHelper.insertNote(contentValues, this.contentResolver);
                ContentValues bookvalues = new ContentValues();
                bookvalues.put("subject", this.getString(R.string.qucik_voice_note));
                BookDbHelper.updateBookWithSyncInfo(bookvalues, this.notebookId, this.contentResolver, null);
                NotepadUtils.refreshDetailWidget(this);
                launchOtherType(null);
                break;
            }
            default:
                break;
        }
        // Runs after the switch, so also after launchOtherType or finish() have been called.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.contentResolver = this.getContentResolver();
        // Without external storage the activity closes before any book is created.
        if (!NotepadUtils.checkSdCard(this)) {
            finish();
        } else if (this.getIntent() != null && this.getIntent().getExtras() != null) {
        	String path;
        	String prefix;
            int widgetNoteType = this.getIntent().getIntExtra("widget_notetype", -1);
            // From the widget header only types 1 and 3 are accepted; any other type leaves
            // noteType -1, so no capture starts below.
            if (this.getIntent().getBooleanExtra("from_widget_head", false)) {
                if (widgetNoteType == 1 || widgetNoteType == 3) {
                    this.noteType = widgetNoteType;
                    int type = this.noteType;
                    MonitorEventInfo.getInstance().addEventInfo(2, type, "");
                    String bookDir = FileManager.createBookDir();
                    if (bookDir == null) {
                        NotepadUtils.logInfo("#mNotetypeItemClickListener, bookDir is null.");
                        finish();
                        return;
                    } else {
                        ContentValues createBookvalues = new ContentValues();
                        // One timestamp is used for both build and modify time, so a new book
                        // starts unmodified.
                        long buildtime = System.currentTimeMillis();
                        createBookvalues.put("build_time", Long.valueOf(buildtime));
                        createBookvalues.put("modify_time", Long.valueOf(buildtime));
                        createBookvalues.put("description", "");
                        createBookvalues.put("subject", "");
                        createBookvalues.put("store_path", bookDir);
                        createBookvalues.put("type", Integer.valueOf(type));
                        this.notebookId = BookDbHelper.insertBookWithSync(createBookvalues, (ContentValues) null, this.getContentResolver());
                        this.storePath = bookDir;
                    }
                }
            } else {
                this.noteType = this.getIntent().getIntExtra("noteType", -1);
                this.notebookId = this.getIntent().getIntExtra("notebook_id", 0);
                this.storePath = this.getIntent().getStringExtra("store_path");
            }
            CommonBookLogic.getInstance().makeDir(this.storePath);
            // Only on first creation; a recreated activity does not start the capture again.
            if (savedInstanceState == null) {
                switch (this.noteType) {
                    case 1:
                        path = this.storePath + "/image";
                        prefix = "com.huawei.dsm.messenger.ui.trends.publishblog";
                        Intent imageIntent = new Intent(this, ImageHandleActivity.class);
                        imageIntent.setAction(prefix);
                        imageIntent.putExtra("bookPath", path);
                        this.startActivityForResult(imageIntent, 1);
                        break;
                    case 2:
                        // The storage check is repeated just before recording video.
                        if (NotepadUtils.checkSdCard(this)) {
                            try {
                                Intent getVideoIntent = new Intent("android.media.action.VIDEO_CAPTURE");
                                String videodir = this.storePath + "/video" + File.separator;
                                File file = new File(videodir);
                                // A failure to create the folder is only logged; the capture is
                                // still started.
                                if (!file.exists()) {
                                    try {
                                        if (file.mkdirs()) {
                                            NotepadLogger.writeLog("", "create dirs");
                                        }
                                    } catch (Exception e) {
                                        NotepadLogger.logException("NoteEditActivity", e);
                                    }
                                }
                                // The name is the current time in milliseconds plus .3gp. The
                                // capture intent carries no output path, so this file is used only
                                // if it exists when the result arrives.
                                this.videoFile = new File(videodir + Calendar.getInstance().getTimeInMillis() + ".3gp");
                                // Wrapped in a chooser so the user picks which app handles the
                                // capture; the result still comes back with request code 2.
                                this.startActivityForResult(Intent.createChooser(getVideoIntent, this.getString(R.string.please_choose)), 2);
                            } catch (Exception e) {
                                NotepadLogger.logException(null, e);
                            }
                        }
                        break;
                    case 3:
                        path = this.storePath + "/record";
                        Intent recordIntent = new Intent(this, RecordActivity.class);
                        recordIntent.putExtra("recordPath", path);
                        this.startActivityForResult(recordIntent, 3);
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
