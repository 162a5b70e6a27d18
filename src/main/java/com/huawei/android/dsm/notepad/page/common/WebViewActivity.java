/*
 * Shows one stored note page in a WebView, lets the user edit its title and rich content, and
 * writes the result back through the content resolver together with resource rows for the media
 * the HTML references. onCreate binds the views, caches the resolver and then loads the note and
 * book rows for the book id from the intent. Parsing and page loading are handed to a progress
 * dialog driven by mHandler. Page scripts reach back into the activity through the JavaToJs
 * bridge, whose methods post work onto mHandler; saveData does the actual persistence. The menu
 * adds password, reminder, image or PDF export, importance, completion, delete, shortcut and trash
 * actions, and the book id, book path, resolver and content strings are the state all of these
 * share.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.advanced.DownloadApkUtil;
import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;
import com.huawei.android.dsm.notepad.nssync.common.NoteSyncConverter;
import com.huawei.android.dsm.notepad.nssync.server.sync.NoteServerSyncManager;
import com.huawei.android.dsm.notepad.page.common.bean.NoteInfo;
import com.huawei.android.dsm.notepad.page.common.gps.GpsAddressDao;
import com.huawei.android.dsm.notepad.page.common.util.CommonBookLogic;
import com.huawei.android.dsm.notepad.page.common.util.LabelParser;
import com.huawei.android.dsm.notepad.page.common.util.TagPraser;
import com.huawei.android.dsm.notepad.page.fingerpaint.ReminderSetting;
import com.huawei.android.dsm.notepad.page.passwordabout.PasswordManager;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.storage.book.CommonDbHelper;
import com.huawei.android.dsm.notepad.storage.book.ResourceDao;
import com.huawei.android.dsm.notepad.util.DialogBuilder;
import com.huawei.android.dsm.notepad.util.ImageUtil;
import com.huawei.android.dsm.notepad.util.LimitEditText;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.NotepadUtils;
import com.huawei.android.dsm.notepad.util.ShortCutUtil;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements OnClickListener because init registers this activity for the title edit and save
 * buttons, the editable title and both save-as entries, all dispatched by id in onClick.
 */
public class WebViewActivity extends Activity implements View.OnClickListener {
    /**
     * Exposes JavaToJs to page scripts under the name "javaToJs"; every bridge method re-posts its
     * work to mHandler, so view and database calls happen on the handler's thread rather than the
     * WebView's bridge thread.
     */
    final void addJavaToJsInterface() {
        mWebView.addJavascriptInterface(new JavaToJs(this), "javaToJs");
    }

    /**
     * Switches the header into edit mode: the static title and edit button are hidden, the save
     * button and editable title shown, and the editable field is filled with the title read back
     * from the note row rather than from the displayed text.
     */
    private void changeTitle() {
        mTitleTextView.setVisibility(View.GONE);
        mEditButton.setVisibility(View.GONE);
        mSaveButton.setVisibility(View.VISIBLE);
        mEditTextview.setVisibility(View.VISIBLE);
        mTitleView.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.common_title_bg));
        // mTitleTextView and titletv are bound to the same view id, so hiding one here hides the
        // title that handlerIntentAction set through the other.
        ContentValues mNote = CommonDbHelper.getNoteByBookId(mBookId, mContentResolver);
        String title = mNote.getAsString("title");
        mEditTextview.setText(title);
    }

    /**
     * Asks before deleting; only the positive button does work, through
     * FinishWithSyncClickListener, while the negative button has no listener and just closes the
     * dialog.
     */
    private void deleteItem() {
        // 删除文件夹或页面
        Dialog dialog = new DialogBuilder(this).setTitle(R.string.home_delete_book_dialog_title).setMessage(
                R.string.home_delete_book_dialog_message3).setPositiveButton(R.string.confirm,
                new FinishWithSyncClickListener(this))
                .setNegativeButton(R.string.save_page_dialog_neutral, null).show();
        // The width is overridden after show() with the dialog_width dimension; the same
        // three-step pattern is repeated for every dialog this activity shows.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = this.getResources().getDimensionPixelSize(R.dimen.dialog_width);
        dialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * The id and path are read only when the intent carries extras; otherwise mBookId stays at its
     * field default of 0 and mBookPath stays null.
     */
    private void handlerIntentAction() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            mBookId = getIntent().getIntExtra("notebook_id", 0);
            mBookPath = getIntent().getStringExtra("store_path");
        }

        // Both the note row (title, content, background) and the book row (flags, times) must
        // exist; if either lookup returns null the user gets a data-error toast and the activity
        // finishes before any view is filled.
        ContentValues mNote = CommonDbHelper.getNoteByBookId(mBookId, mContentResolver);
        if (mNote == null) {
            Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        ContentValues note = BookDbHelper.queryBookById(mBookId, mContentResolver);
        if (note == null) {
            Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Keeps the book row as it was loaded so other code can compare against the last saved
        // state.
        oldNoteBook = note;
        buildTime = note.getAsLong("build_time");
        String title = mNote.getAsString("title");
        titletv.setText(title);
        mFlagImportant = note.getAsInteger("importantFlag");
        mFlagComplete = note.getAsInteger("completeFlag");
        // The completion marker is shown only when the stored flag equals 4; any other value
        // leaves it as inflated.
        if (04 == mFlagComplete) {
            mCompleteIV.setVisibility(View.VISIBLE);
        }
        mCommonContent = mNote.getAsString("content");
        // bgImg names a file in the app assets; when present it is decoded and set as the WebView
        // background, and the WebView's own colour is made transparent so the bitmap shows
        // through. Any failure is logged and the page loads without a background.
        String bgImg = mNote.getAsString("bgImg");
        setEventTime(note.getAsLong("startTime"), note.getAsLong("endTime"));
        setAlarm();
        setGps();
        if (!TextUtils.isEmpty(bgImg)) {
            try {
                InputStream inStream = getApplicationContext().getAssets().open(bgImg);

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPurgeable = true;
                Bitmap bitmap = BitmapFactory.decodeStream(inStream, null, options);
                mWebView.setBackgroundColor(android.graphics.Color.TRANSPARENT);
                mWebView.setBackgroundDrawable(new BitmapDrawable(bitmap));
                inStream.close();
            } catch (Exception e) {
                NotepadLogger.logException(null, e);
            }
        }
        // The parse task and the load callback are passed to the progress dialog together with
        // mHandler and a cancel listener, so content parsing and page loading happen while the
        // loading dialog is up.
        ParseContentRunnable parseRunnable = new ParseContentRunnable(this);
        LoadWebViewCallback loadCallback = new LoadWebViewCallback(this);
        NotepadUtils.showProgressDialog(this, getString(R.string.richmedio_load),
                getString(R.string.richmedio_loading), parseRunnable, loadCallback, mHandler,
                new DialogCancelListener(this));
    }

    /**
     * Binds every view field and wires listeners; it must run after setContentView and before
     * handlerIntentAction, which writes into these views.
     */
    private void init() {
        mTopLayout = (LinearLayout) findViewById(R.id.background_layout);
        mWebView = (WebView) findViewById(R.id.webview);
        // Wide-viewport mode lets the page use its own viewport width instead of the screen width.
        mWebView.getSettings().setUseWideViewPort(true);
        webeditlayout = findViewById(R.id.webeditlayout);
        webedittext = (CommonWebEditText) findViewById(R.id.webedittext);
        mCompleteIV = (ImageView) findViewById(R.id.webview_complete_iv);
        mTitleTextView = (TextView) findViewById(R.id.webview_title_tv);
        buttoncancel = (Button) findViewById(R.id.button_cancel);
        buttonsave = (Button) findViewById(R.id.button_save);
        buttoni = (ToggleButton) findViewById(R.id.button_i);
        buttonb = (ToggleButton) findViewById(R.id.button_b);
        buttonu = (ToggleButton) findViewById(R.id.button_u);
        buttons = (ToggleButton) findViewById(R.id.button_s);
        mRemindtv = (TextView) findViewById(R.id.webview_remind_tv);
        mRemindtv.setOnClickListener(new RemindDialogClickListener(this));
        mTitleView = findViewById(R.id.webview_title_layout);
        titletv = (TextView) findViewById(R.id.webview_title_tv);
        buttoncancel.setOnClickListener(new HideEditLayoutClickListener(this));
        buttonsave.setOnClickListener(new SaveEditTextClickListener(this));
        // The WebView is made non-focusable and the inline edit panel starts hidden; the panel is
        // collapsed again by the back key or the cancel button.
        mWebView.setFocusable(false);
        webeditlayout.setVisibility(View.GONE);
        // The four style toggles are handed to the rich edit text so bold, italic, underline and
        // strike state can be tied to these buttons.
        webedittext.setBoldToggleButton(buttonb);
        webedittext.setItalicsToggleButton(buttoni);
        webedittext.setUnderlineToggleButton(buttonu);
        webedittext.setStrikeToggleButton(buttons);

        // The save-as view is inflated once and kept in mSaveAsDialog, which the save-as menu item
        // reopens; only the image and PDF entries remain and both route to onClick.
        mSaveAsView = this.getLayoutInflater().inflate(R.layout.save_as_view, null);
        // common页面的只能保存为图片或者PDF
        mSaveAsView.findViewById(R.id.save_as_ppt).setVisibility(View.GONE);
        mSaveAsView.findViewById(R.id.save_as_flash).setVisibility(View.GONE);
        mSaveAsView.findViewById(R.id.line_two).setVisibility(View.GONE);
        mSaveAsView.findViewById(R.id.line_three).setVisibility(View.GONE);
        mSaveAsView.findViewById(R.id.save_as_img).setOnClickListener(this);
        mSaveAsView.findViewById(R.id.save_as_pdf).setOnClickListener(this);
        DialogBuilder mSaveAsDialogBuilder = new DialogBuilder(this);
        mSaveAsDialogBuilder.setTitle(R.string.homepage_save_as);
        mSaveAsDialogBuilder.setCustomView(mSaveAsView);
        mSaveAsDialog = mSaveAsDialogBuilder.create();
        mGpsTextView = (TextView) findViewById(R.id.gps_tv);
        mAlarmTextView = (TextView) findViewById(R.id.alarm_tv);
        mEventTextView = (TextView) findViewById(R.id.event_tv);
        mEditButton = (ImageButton) findViewById(R.id.webview_edit_btn);
        mEditButton.setOnClickListener(this);
        mSaveButton = (ImageButton) findViewById(R.id.webview_save_btn);
        mSaveButton.setOnClickListener(this);
        mEditTextview = (LimitEditText) findViewById(R.id.webview_title_et);
        mEditTextview.setOnClickListener(this);
    }

    // 过滤标签（视频、音频、附件、图片）
    private static final Pattern FILE_PATTERN_NEW = Pattern.compile("<media([\\s\\S]*?)</media>");
    /**
     * Each pattern is non-greedy and uses [\s\S] so a tag may span lines; for media, video and
     * audio a match runs from the opening tag to the first matching close. The image pattern
     * accepts both forms, so "<img src='a.jpg'/>" and "<img src='a.jpg'></img>" each match as one
     * whole tag.
     */
    private static final Pattern IMG_PATTERN_NEW = Pattern.compile("<(img)([\\s\\S]*?)(/)?>(</img>)?");
    private static final Pattern VIDEO_PATTERN_NEW = Pattern.compile("<video([\\s\\S]*?)</video>");
    private static final Pattern RECORD_PATTERN_NEW = Pattern.compile("<audio([\\s\\S]*?)</audio>");

    /**
     * Caches the resolver used by all later queries; onCreate calls it before handlerIntentAction,
     * which would otherwise query with a null resolver.
     */
    private void initData() {
        mContentResolver = getContentResolver();
    }

    // 设定提醒弹出窗
    final Dialog remindDialog() {
        // A single neutral button with no listener, so the dialog only informs and dismisses.
        return new DialogBuilder(this).setMessage(R.string.webview_remind_dialog)
                .setNeutralButton(R.string.confirm, null).create();
    }

    // 导出为pdf
    private void saveAsPDF() {
        // Both fields are reset first so onActivityResult judges only this export attempt.
        mPdfPath = null;
        mNoTransformPdfApk = false;
        String content = null;
        // The content is filtered by CommonBookLogic with the book path; if nothing is left after
        // filtering, including when the note has no content at all, the user is told there is
        // nothing to export and no activity is started.
        if (!TextUtils.isEmpty(mCommonContent)) {
            String text = mCommonContent;
            content = CommonBookLogic.getInstance().filterTagWithoutImage(text, mBookPath);
        }

        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, getString(R.string.none_to_pdf), Toast.LENGTH_SHORT).show();
        } else {
            try {
                // The converter is addressed by explicit component; if it cannot be started the
                // exception is caught, mNoTransformPdfApk is set so no failure toast follows, and
                // a download of the converter is started with mDownHandler receiving its result.
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.huawei.dsm.notepad.pdf",
                        "com.huawei.dsm.notepad.pdf.TransformPDFActivity"));
                intent.setAction("com.huawei.android.dsm.notepad.photoText");

                String parentDir = NotepadUtils.getSaveAsDir(this);
                if (parentDir == null) {
                    Toast.makeText(this, getString(R.string.make_dir_fail), Toast.LENGTH_SHORT).show();
                } else {
                    // The output name is a timestamp plus ".pdf" under the save-as directory; for
                    // a directory D it becomes D + separator + stamp + ".pdf", stored in mPdfPath
                    // so the result check can test that exact file.
                    String fileName = FileManager.createTimeStamp() + ".pdf";
                    mPdfPath = parentDir + File.separator + fileName;
                    intent.putExtra(PDF_PATH, mPdfPath);
                    intent.putExtra(PHOTO_TEXT, content);
                    // The page is requested at 480 by 800; request code 2 separates this result
                    // from the reminder screen, which uses 1.
                    intent.putExtra(PAGE_WIDTH, 480);
                    intent.putExtra(PAGE_HEIGHT, 800);

                    startActivityForResult(intent, FLAG_RESULT_TRANSFORM_PDF);
                }
            } catch (Exception e) {
                mNoTransformPdfApk = true;
                DownloadApkUtil.downloadApk(this, "Android_DSM_Trans_PDF_apk", mDownHandler);
            }
        }
    }

    // 保存html到本地
    final void saveData(String html) {
        // A blank title, including one made only of spaces, is replaced by the default notepad
        // name before saving.
        String title = mEditTextview.getText().toString().trim();
        if (TextUtils.isEmpty(title.trim())) {
            title = getString(R.string.common_notepad);
        }
        ContentValues values = new ContentValues();
        values.put("content", html);
        values.put("title", title);
        // Updates the note row when one exists for the book, otherwise inserts it with the book id
        // added.
        ContentValues note = CommonDbHelper.getNoteByBookId(mBookId, mContentResolver);
        if (note == null) {
            values.put("bookid", mBookId);
            CommonDbHelper.insertNote(values, mContentResolver);
        } else {
            CommonDbHelper.updateNoteByBookId(values, mContentResolver, mBookId);
        }
        // The book description is plain text: tags are filtered first and Html.fromHtml then turns
        // entities into characters, so the list shows readable text; modify time and subject are
        // refreshed with it.
        String plainContent = CommonBookLogic.getInstance().filterAllTag(html, this, false);
        plainContent = Html.fromHtml(plainContent).toString();
        ContentValues bookValues = new ContentValues();
        bookValues.put("description", plainContent);
        bookValues.put("modify_time", System.currentTimeMillis());
        bookValues.put("subject", title);
        BookDbHelper.updateBookWithSyncInfo(bookValues, mBookId, mContentResolver, null);
        NotepadUtils.refreshDetailWidget(this);
        // filePaths starts as every resource path stored for the book and acts as a to-delete
        // list: each path the HTML still references is removed from it, each path it does not yet
        // contain gets a new resource row, and whatever remains after the four passes is deleted.
        // Example: stored [a.jpg, b.mp3], HTML holding a.jpg and c.mp4 keeps a.jpg, inserts c.mp4
        // and removes b.mp3.
        List<String> filePaths = ResourceDao.getAttachmentFilepaths(mContentResolver, mBookId);
        // 更新图片
        Matcher matcher = IMG_PATTERN_NEW.matcher(html);
        // Each image tag is parsed by LabelParser into a NoteInfo to get its relative path; file
        // sizes are read from mBookPath plus that path.
        while (matcher.find()) {
            String tag = matcher.group();
            NoteInfo info = new NoteInfo();
            LabelParser parse = new LabelParser(info, tag);
            parse.parse();
            String filePath = info.getPath();
            if (filePaths.contains(filePath)) {
                filePaths.remove(filePath);
            } else {
                ContentValues fileValues = NotepadUtils.createFileValues(1, mBookId, filePath);
                long size = NotepadUtils.getFileSize(mBookPath + filePath);
                fileValues.put("size", size);
                ResourceDao.insertResource(mContentResolver, fileValues);
            }
        }
        // 更新音频
        matcher = RECORD_PATTERN_NEW.matcher(html);
        // Audio tags follow the same keep-or-insert rule as images.
        while (matcher.find()) {
            String tag = matcher.group();
            NoteInfo info = new NoteInfo();
            LabelParser parse = new LabelParser(info, tag);
            parse.parse();
            String filePath = info.getPath();
            if (filePaths.contains(filePath)) {
                filePaths.remove(filePath);
            } else {
                ContentValues ContentValues = NotepadUtils.createFileValues(1, mBookId, filePath);
                long size = NotepadUtils.getFileSize(mBookPath + filePath);
                ContentValues.put("size", size);
                ResourceDao.insertResource(mContentResolver, ContentValues);
            }

        }
        // 更新视频
        matcher = VIDEO_PATTERN_NEW.matcher(html);
        // Video tags follow the same keep-or-insert rule.
        while (matcher.find()) {
            String tag = matcher.group();
            NoteInfo info = new NoteInfo();
            LabelParser parse = new LabelParser(info, tag);
            parse.parse();
            String filePath = info.getPath();
            if (filePaths.contains(filePath)) {
                filePaths.remove(filePath);
            } else {
                ContentValues ContentValues = NotepadUtils.createFileValues(1, mBookId, filePath);
                long size = NotepadUtils.getFileSize(mBookPath + filePath);
                ContentValues.put("size", size);
                ResourceDao.insertResource(mContentResolver, ContentValues);
            }
        }
        // 更新附件
        matcher = FILE_PATTERN_NEW.matcher(html);
        // Attachment tags are handled the same way, except new rows are also marked with
        // attachment = 1.
        while (matcher.find()) {
            String tag = matcher.group();
            NoteInfo info = new NoteInfo();
            LabelParser parse = new LabelParser(info, tag);
            parse.parse();
            String filePath = info.getPath();
            if (filePaths.contains(filePath)) {
                filePaths.remove(filePath);
            } else {
                ContentValues ContentValues = NotepadUtils.createFileValues(1, mBookId, filePath);
                ContentValues.put("attachment", 1);
                long size = NotepadUtils.getFileSize(mBookPath + filePath);
                ContentValues.put("size", size);
                ResourceDao.insertResource(mContentResolver, ContentValues);
            }
        }
        // Anything still listed is no longer referenced by the saved HTML, so its resource row is
        // removed for this book.
        if (!filePaths.isEmpty()) {
            for (String str : filePaths) {
                ResourceDao.removeByFilepath(mContentResolver, str, mBookId);
            }
        }
    }

    // 保存页面弹出框
    private Dialog savePageDialog() {
        // The positive and negative buttons hand off to SaveFinishClickListener and
        // ExitAndSyncClickListener; the neutral button has no listener, so it only closes the
        // dialog and leaves the page open.
        return new DialogBuilder(this).setTitle(R.string.save_page_dialog_title)
                .setMessage(R.string.save_page_dialog_message).setPositiveButton(
                R.string.save_page_dialog_positive, new SaveFinishClickListener(this)).setNegativeButton(
                R.string.save_page_dialog_negative, new ExitAndSyncClickListener(this)).setNeutralButton(
                R.string.save_page_dialog_neutral, null).create();
    }

    // 设置闹钟时间
    private void setAlarm() {
        // Re-reads the book row each time because the reminder screen may have changed it; the
        // alarm row is hidden when there is no reminder time or the time is already past,
        // otherwise it shows the formatted time.
        ContentValues contentValue = BookDbHelper.queryBookById(mBookId, mContentResolver);
        Long remindTime = null;
        if (contentValue != null) {
            remindTime = contentValue.getAsLong("remind_time_long");
        }
        LinearLayout alarmLayout = (LinearLayout) findViewById(R.id.alarm_layout);
        if (remindTime == null || remindTime < System.currentTimeMillis()) {
            alarmLayout.setVisibility(View.GONE);
        } else {
            alarmLayout.setVisibility(View.VISIBLE);
            mAlarmTextView.setText(NotepadUtils.formatTime(remindTime));
        }
    }

    // 设置是否完成
    private Dialog setCompleteDialog() {
        // The listener is attached before the initial selection is made, so CompleteRadioListener
        // is also notified of the preselected button. The complete button is preselected only for
        // flag 4; every other value, including the default 5, preselects uncomplete.
        View dialogView = this.getLayoutInflater().inflate(R.layout.set_complete_view, null);
        mCompleteRG = (RadioGroup) dialogView.findViewById(R.id.complete_rg);
        mCompleteRG.setOnCheckedChangeListener(new CompleteRadioListener(this));
        mCompleteRG.clearCheck();
        if (04 == mFlagComplete) {
            RadioButton completeRb = (RadioButton) dialogView.findViewById(R.id.complete_rb);
            completeRb.setChecked(true);
        } else {
            RadioButton uncompleteRb = (RadioButton) dialogView.findViewById(R.id.uncomplete_rb);
            uncompleteRb.setChecked(true);
        }
        DialogBuilder builder = new DialogBuilder(this);
        builder.setTitle(R.string.set_complete_title);
        builder.setCustomView(dialogView);
        builder.setPositiveButton(R.string.checklist_save, new CompleteFlagSaveClickListener(this));
        builder.setNegativeButton(R.string.save_page_dialog_neutral, null);
        return builder.create();
    }

    // 根据屏幕方向设置不同高度
    private void setEditLayout() {
        // Heights are given in dp and scaled by screen density: with density 1.5, portrait gives
        // 220 × 1.5 = 330 px and any non-portrait orientation gives 190 × 1.5 = 285 px.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        float scala = displayMetrics.density;
        int verticalnum = HORIZ;
        int currentOrientation = getResources().getConfiguration().orientation;
        if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            verticalnum = VERTI;
        }
        ViewGroup.LayoutParams paras = webeditlayout.getLayoutParams();
        paras.width = ViewGroup.LayoutParams.MATCH_PARENT;
        paras.height = (int) (verticalnum * scala);
        webeditlayout.setLayoutParams(paras);
    }

    // 设置事件时间
    private void setEventTime(Long startTime, Long endTime) {
        // The event row is shown only when both times are present and positive; otherwise it is
        // left as inflated. Both ends use the same pattern and are joined with " - ".
        if (startTime != null && startTime > 0 && endTime != null && endTime > 0) {
            String startTimeStr = NotepadUtils.formatDate(startTime, "yyyy-MM-dd HH: mm");
            String endTimeStr = NotepadUtils.formatDate(endTime, "yyyy-MM-dd HH: mm");
            String eventTime = startTimeStr + " - " + endTimeStr;
            LinearLayout eventLayout = (LinearLayout) findViewById(R.id.event_layout);
            eventLayout.setVisibility(View.VISIBLE);
            mEventTextView.setText(eventTime);
        }
    }

    // 设置gps信息
    private void setGps() {
        // The latitude and longitude are read under the column names "Latitude" and "mLongitude"
        // exactly as stored; with no GPS row nothing is changed.
        ContentValues gpsAddress = GpsAddressDao.findByBookId(mBookId, mContentResolver);
        if (gpsAddress != null) {
            String address = gpsAddress.getAsString("address");
            String latitude = gpsAddress.getAsString("Latitude");
            String longitude = gpsAddress.getAsString("mLongitude");
            setGpsLayout(address, latitude, longitude);
        }
    }

    /**
     * The address is shown underlined through Html.fromHtml and tapping the row passes the
     * coordinates to ShareNoteClickListener; an empty address hides the row even when coordinates
     * exist.
     */
    private void setGpsLayout(String address, String latitude, String longitude) {
        LinearLayout gpsLayout = (LinearLayout) findViewById(R.id.gps_layout);
        if (!TextUtils.isEmpty(address)) {
            gpsLayout.setVisibility(View.VISIBLE);
            mGpsTextView.setText(Html.fromHtml("<u>" + address + "</u>"));
            gpsLayout.setOnClickListener(new ShareNoteClickListener(this, latitude, longitude));
        } else {
            gpsLayout.setVisibility(View.GONE);
        }
    }

    // 设定重要性对话框
    private Dialog setImportanceDialog() {
        // Values 1, 2 and 3 (written as the octal literals 01 to 03, which equal 1 to 3) select
        // unimportant, important and very important; any other value falls back to unimportant.
        // The listener is attached before the selection, so it sees the preselected button too.
        View dialogView = this.getLayoutInflater().inflate(R.layout.set_importance_view, null);
        mImportanceRG = (RadioGroup) dialogView.findViewById(R.id.flag_rg);
        mImportanceRG.setOnCheckedChangeListener(new ImportanceChangeListener(this));
        mImportanceRG.clearCheck();
        switch (mFlagImportant) {
        case 01:
            RadioButton unimportantRb = (RadioButton) dialogView.findViewById(R.id.unimportant_rb);
            unimportantRb.setChecked(true);
            break;
        case 02:
            RadioButton importantRb = (RadioButton) dialogView.findViewById(R.id.important_rb);
            importantRb.setChecked(true);
            break;
        case 03:
            RadioButton veryImportantRb = (RadioButton) dialogView.findViewById(R.id.very_important_rb);
            veryImportantRb.setChecked(true);
            break;
        default:
            RadioButton defaultRb = (RadioButton) dialogView.findViewById(R.id.unimportant_rb);
            defaultRb.setChecked(true);
            break;
        }
        DialogBuilder builder = new DialogBuilder(this);
        builder.setTitle(R.string.set_importance_title);
        builder.setCustomView(dialogView);
        builder.setPositiveButton(R.string.checklist_save, new ImportantSaveClickListener(this));
        builder.setNegativeButton(R.string.save_page_dialog_neutral, null);
        return builder.create();
    }

    // 页面加密模块
    private void setNotePasswd() {
        // With no book row nothing happens; an absent or empty password opens the set-password
        // dialog, otherwise the change-password dialog.
        ContentValues note = BookDbHelper.queryBookById(mBookId, getContentResolver());
        if (note != null) {
            String passWd = note.getAsString("password");
            if (TextUtils.isEmpty(passWd)) {
                PasswordManager.showSetPasswordDialog(this.getLayoutInflater(), this, mBookId, getContentResolver());
            } else {
                PasswordManager.showChangeDialog(this, this.getLayoutInflater(), mBookId, getContentResolver());
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (1 == requestCode) {
            setAlarm();
        } else if (FLAG_RESULT_TRANSFORM_PDF == requestCode) {
            if (RESULT_OK == resultCode && mPdfPath != null && new File(mPdfPath).exists()) {
                Toast.makeText(this, getString(R.string.save_as_pdf_success) + mPdfPath, Toast.LENGTH_LONG).show();
            } else if (!mNoTransformPdfApk) {
                Toast.makeText(this, getString(R.string.save_as_pdf_failed), Toast.LENGTH_LONG).show();
            }
        }

    }

    final private static String TAG = "WebviewActivity";

    /**
     * Request code for the PDF export, plus the extra keys the converter reads.
     */
    private static final int FLAG_RESULT_TRANSFORM_PDF = 2;
    private static final String PDF_PATH = "pdf_path";
    private static final String PHOTO_TEXT = "photo_text";
    private static final String PAGE_WIDTH = "page_width";
    private static final String PAGE_HEIGHT = "page_height";
    private static final int SAVE_FINISH = 1;
    private static final int DELAY = 3;
    /**
     * Edit-panel heights in dp for portrait and landscape, scaled by density where used.
     */
    private static final int VERTI = 220;
    private static final int HORIZ = 190;
    private String mPdfPath;
    private Dialog mSaveAsDialog;
    private View mSaveAsView;
    /**
     * Set when the converter could not be started, so the export result check stays silent.
     */
    private boolean mNoTransformPdfApk;
    private TextView mAlarmTextView;
    private TextView mEventTextView;
    private LimitEditText mEditTextview;
    private ImageButton mEditButton;
    ImageButton mSaveButton;
    private TextView mRemindtv;

    private TextView mTitleTextView;
    /**
     * Defaults used until handlerIntentAction loads the stored flags; 5 is not 4, so the
     * completion marker stays hidden.
     */
    Integer mFlagImportant = 1;
    Integer mFlagComplete = 5;
    ImageView mCompleteIV;
    int mBookId;
    // 书本路径
    String mBookPath;
    View webeditlayout;
    CommonWebEditText webedittext;
    // 用来存在数据库上一次保存的页面
    ContentValues oldNoteBook;
    long buildTime;
    WebView mWebView;
    /**
     * Receives the converter download result started by saveAsPDF.
     */
    private Handler mDownHandler = new DownloadResultHandler(this);
    private LinearLayout mTopLayout;
    /**
     * Set just before the page's save script is invoked, so repeated taps on save are ignored
     * while it is true.
     */
    boolean running = false;
    // complete rg flag and layout
    RadioGroup mCompleteRG;

    // importance rg flag and layout
    private RadioGroup mImportanceRG;
    private View mTitleView;
    // common页面的html标签内容
    String mCommonContent;
    // common页面的html代码内容
    String mWebContent;
    private Button buttoncancel;
    private Button buttonsave;
    private ToggleButton buttoni;
    private ToggleButton buttonb;
    private ToggleButton buttonu;
    private ToggleButton buttons;
    private TextView titletv;
    ContentResolver mContentResolver;
    /**
     * When true, the back key shows the save dialog instead of leaving directly.
     */
    boolean hasModifiedContent = false;
    // Determine whether need to finish activity
    boolean mCancel = false;

    private TextView mGpsTextView;

    /**
     * Read from the intent in onCreate; selects the trash menu instead of the normal page menu.
     */
    boolean mTrashFlag = false;

    /**
     * Shared by the JS bridge and the progress dialogs as the thread for posted work.
     */
    Handler mHandler = new WebViewHandler(this);

    @Override
    public void onClick(View v) {
        // Edit reloads the page from mWebContent normalised by TagPraser before switching the
        // header; save runs the page's saveFinish() script once per running flag.
        if (v == null) {
            return;
        }
        switch (v.getId()) {
        case R.id.webview_edit_btn:// 编辑标题
            mWebView.loadDataWithBaseURL(null, TagPraser.standHtmlPrase(mWebContent), "text/html", "utf-8", null);
            changeTitle();
            break;
        case R.id.webview_save_btn:
            if (!running) {
                running = true;
                mWebView.loadUrl("javascript:saveFinish()");
            }
            break;
        case R.id.save_as_img:
            // The image export snapshots the top layout through its drawing cache, named after the
            // title plus the current milliseconds, for example "Memo_<millis>.jpg", under
            // notepad/save_as on external storage.
            mTopLayout.setDrawingCacheEnabled(true);
            Bitmap bitmap = mTopLayout.getDrawingCache();
            // 保存图片
            String fileName = mTitleTextView.getText().toString() + "_" + System.currentTimeMillis() + ".jpg";
            String path = Environment.getExternalStorageDirectory() + "/notepad/save_as";
            String filePath = path + File.separator + fileName;
            try {
                NotepadUtils.createDirectory(path);
                ImageUtil.saveBitmap(bitmap, filePath);
            } catch (Exception e) {
                NotepadLogger.logException(null, e);
            } finally {
                // The finally block always closes the dialog, reports success only if the file now
                // exists, and turns the drawing cache back off even when saving threw.
                if (mSaveAsDialog != null) {
                    mSaveAsDialog.dismiss();
                }
                if (!TextUtils.isEmpty(filePath)) {
                    if (new File(filePath).exists()) {
                        Toast.makeText(this, fileName + getString(R.string.save_as_succ) + path, Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        Toast.makeText(this, getString(R.string.save_as_fail), Toast.LENGTH_SHORT).show();
                    }
                }
                mTopLayout.setDrawingCacheEnabled(false);
            }
            break;
        case R.id.save_as_pdf:
            if (mSaveAsDialog != null) {
                mSaveAsDialog.dismiss();
            }
            saveAsPDF();
            break;
        default:
            break;
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Repeats setEditLayout's sizing for the new orientation; orientations other than
        // landscape or portrait leave the last height in place.
        super.onConfigurationChanged(newConfig);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        float scala = displayMetrics.density;
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ViewGroup.LayoutParams paras = webeditlayout.getLayoutParams();
            paras.width = ViewGroup.LayoutParams.MATCH_PARENT;
            paras.height = (int) (HORIZ * scala);
            webeditlayout.setLayoutParams(paras);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            ViewGroup.LayoutParams paras = webeditlayout.getLayoutParams();
            paras.width = ViewGroup.LayoutParams.MATCH_PARENT;
            paras.height = (int) (VERTI * scala);
            webeditlayout.setLayoutParams(paras);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the trash flag is read before the menu is built, views are bound after
        // setContentView, and the resolver is cached before the note is loaded.
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mTrashFlag = intent.getBooleanExtra("TrashFlag", false);
        setContentView(R.layout.common_page_webview);
        init();
        initData();
        handlerIntentAction();
        setEditLayout();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first collapses an open edit panel. With unsaved changes it shows the save dialog
        // and consumes the key; otherwise it updates the content hash, disables the server sync
        // manager and syncs this book, then lets the default handling finish the activity.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (webeditlayout.getVisibility() == View.VISIBLE) {
                webeditlayout.setVisibility(View.GONE);
                return true;
            }
            if (hasModifiedContent) {
                // 是否保存页面
                Dialog dialog = savePageDialog();
                dialog.show();
                WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                layoutParams.width = this.getResources().getDimensionPixelSize(R.dimen.dialog_width);
                dialog.getWindow().setAttributes(layoutParams);
                return true;
            } else {
                NoteSyncConverter.updateContentHash(mBookId);
                NoteServerSyncManager.getInstance().setEnabled(false);
                NotepadUtils.syncBookById(mBookId, getContentResolver());
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        switch (item.getItemId()) {
        // 设定加密
        case R.id.common_menu_password:
            setNotePasswd();
            break;
        // 设定提醒事件
        case R.id.common_menu_alarm:
            Intent intent = new Intent(this, ReminderSetting.class);
            intent.putExtra("reminder", mBookId);
            startActivityForResult(intent, 1);
            break;
        // 导出弹出
        case R.id.common_menu_save_as:
            if (mSaveAsDialog != null) {
                mSaveAsDialog.show();
            }
            break;
        // 设定重要标签
        case R.id.common_menu_important:
            Dialog dialog = setImportanceDialog();
            dialog.show();
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            layoutParams.width = this.getResources().getDimensionPixelSize(R.dimen.dialog_width);
            dialog.getWindow().setAttributes(layoutParams);
            break;
        // 切换完成
        case R.id.common_menu_complete:
            Dialog completeDialog = setCompleteDialog();
            completeDialog.show();
            WindowManager.LayoutParams layoutParam = completeDialog.getWindow().getAttributes();
            layoutParam.width = this.getResources().getDimensionPixelSize(R.dimen.dialog_width);
            completeDialog.getWindow().setAttributes(layoutParam);
            break;
        case R.id.common_menu_delete:
            deleteItem();
            break;
        case R.id.common_menu_shortcup:
            Intent shutcut = new Intent();
            shutcut.putExtra("build_time", buildTime);
            ShortCutUtil.installShortcut(WebViewActivity.this, shutcut);
            break;
        case R.id.trash_menu_delete:
            // The trash delete and restore entries each confirm first and hand the result to their
            // click listeners; cancel has no listener.
            Dialog trashDialog = new DialogBuilder(WebViewActivity.this).setTitle(R.string.publishblog_dialog_title)
                    .setMessage(R.string.waste_basket_confirm_clear)
                    .setPositiveButton(R.string.confirm, new ReturnResultClickListener(this))
                    .setNegativeButton(R.string.cancel, null).show();
            WindowManager.LayoutParams trashLayoutParam = trashDialog.getWindow().getAttributes();
            trashLayoutParam.width = this.getResources().getDimensionPixelSize(R.dimen.dialog_width);
            trashDialog.getWindow().setAttributes(trashLayoutParam);
            break;
        case R.id.trash_menu_restore:
            Dialog restoreDialog = new DialogBuilder(WebViewActivity.this).setTitle(R.string.publishblog_dialog_title)
                    .setMessage(R.string.waste_basket_confirm_restore)
                    .setPositiveButton(R.string.confirm, new ReturnBookIdClickListener(this))
                    .setNegativeButton(R.string.cancel, null).show();
            WindowManager.LayoutParams restoreLayoutParam = restoreDialog.getWindow().getAttributes();
            restoreLayoutParam.width = this.getResources().getDimensionPixelSize(R.dimen.dialog_width);
            restoreDialog.getWindow().setAttributes(restoreLayoutParam);
            break;
        default:
            break;
        }
        return super.onMenuItemSelected(featureId, item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // 移除菜单，因为系统每次都对做出的变换进行追加
        menu.clear();
        MenuInflater inflater = this.getMenuInflater();
        if (mTrashFlag) {
            inflater.inflate(R.menu.trash_view_menu, menu);
        } else {
            inflater.inflate(R.menu.webview_menu, menu);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Bridge object reached from page scripts; each annotated method wraps its arguments in a
     * runnable holding this instance and posts it to the activity's handler.
     */
    public static class JavaToJs {
        final WebViewActivity activity;
    
        public JavaToJs(WebViewActivity activity) {
            this.activity = activity;
        }
    
        @android.webkit.JavascriptInterface
        public void getHtmlElement(final String js) {
            // Handles an HTML element string sent back by the page through a posted
            // RestoreUnderlineRunnable.
            activity.mHandler.post(new RestoreUnderlineRunnable(this, js));
        }

        @android.webkit.JavascriptInterface
        public void loadMedia(final String filePath, final String title) {
            // Media, picture, log and reload requests from the page are each forwarded as their
            // own runnable, so none of them touches views on the bridge thread.
            activity.mHandler.post(new OpenFileRunnable(this, filePath, title));
        }

        // 打开图片
        @android.webkit.JavascriptInterface
        public void loadPicture(final String filePath) {
            activity.mHandler.post(new OpenImageRunnable(this, filePath));
        }

        /* show the log from the js */
        @android.webkit.JavascriptInterface
        public void printJsLog(final String log) {
            activity.mHandler.post(new LogJsRunnable(this, log));
        }

        @android.webkit.JavascriptInterface
        public void reLoadWebView(final String content) {
            activity.mHandler.post(new LoadHtmlRunnable(this, content));
        
        }

        @android.webkit.JavascriptInterface
        public void saveAndFinish(final String html) {
            // Defers to SaveAndFinishNoteRunnable on the handler thread with the page's HTML.
            activity.mHandler.post(new SaveAndFinishNoteRunnable(this, html));
        }

        @android.webkit.JavascriptInterface
        public void saveAndFinishNote(final String mHtmlContent) {
            // Saves through a progress dialog that runs SaveDataRunnable and then FinishCallback
            // on mHandler; a null HTML string does nothing, leaving the page open.
            if (mHtmlContent != null) {
                SaveDataRunnable saveRunnable = new SaveDataRunnable(this, mHtmlContent);
                FinishCallback finishCallback = new FinishCallback(this);
                NotepadUtils.showProgressDialogCancelable(activity, null, activity.getString(R.string.saving_note),
                        saveRunnable, finishCallback, activity.mHandler, false);
            }
        }

    }
}
