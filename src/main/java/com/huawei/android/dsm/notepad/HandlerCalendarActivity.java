/*
 * Turns calendar requests into notepad screens and then closes itself. onCreate reads the launch
 * action. For a new note it creates a storage directory and book row, or takes the voice-note or
 * album path, and hands off with action 2. For a view request it loads the book by id and hands
 * off with action 0. startNoteActivity maps the book's type and the action to a target activity,
 * or to the separate calendar app for type 7, and copies the book's fields into the launch intent.
 */
package com.huawei.android.dsm.notepad;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.advanced.DownloadApkUtil;
import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;
import com.huawei.android.dsm.notepad.page.album.MusicAlbumWelcomeActivity;
import com.huawei.android.dsm.notepad.page.checklist.ChecklistActivity;
import com.huawei.android.dsm.notepad.page.checklist.ChecklistViewActivity;
import com.huawei.android.dsm.notepad.page.common.CommonActivity;
import com.huawei.android.dsm.notepad.page.common.CommonViewActivity;
import com.huawei.android.dsm.notepad.page.common.NoteEditActivity;
import com.huawei.android.dsm.notepad.page.common.VoiceImageActivity;
import com.huawei.android.dsm.notepad.page.fingerpaint.FingerpaintActivity;
import com.huawei.android.dsm.notepad.page.fingerpaint.FingerpaintViewActivity;
import com.huawei.android.dsm.notepad.page.gif.GifViewActivity;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.util.AppConfig;
import com.huawei.android.dsm.notepad.util.DialogBuilder;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.NPMonitor.info.MonitorEventInfo;

import java.util.Calendar;

public class HandlerCalendarActivity extends Activity {
    /**
     * Set once in onCreate from the launch intent. Only the ".calendar.new" and ".calendar.view"
     * values lead anywhere; any other value, or none, leaves the activity open and idle.
     */
    private String action;
    /**
     * Handed to every DownloadApkUtil.downloadApk call made when the calendar app cannot be
     * started. It is built with this activity as its argument.
     */
    private Handler downloadHandler = new DownloadToastHandler(this);

    // action: 0 opens the viewer, 1 the editor, 2 a newly created note
    private void startNoteActivity(ContentValues book, int action) {
        int type;
        Intent intent = null;
        // The book must carry "type": getAsInteger returns null for a missing key, and unboxing
        // that null into the int throws.
        type = book.getAsInteger("type");
        // The event is recorded before the switch, so it is logged even when no screen ends up
        // being started.
        MonitorEventInfo.getInstance().addEventInfo(action, type, "");
        switch (type) {
            // For type 0 the else branch covers both edit and new, so a new type-0 note opens
            // CommonActivity rather than NoteEditActivity.
            case 0:
                if (action == 0) {
                    intent = new Intent(HandlerCalendarActivity.this, CommonViewActivity.class);
                } else {
                    intent = new Intent(HandlerCalendarActivity.this, CommonActivity.class);
                }
                break;
            case 1:
                if (action == 0) {
                    intent = new Intent(HandlerCalendarActivity.this, CommonViewActivity.class);
                } else if (1 == action) {
                    intent = new Intent(HandlerCalendarActivity.this, CommonActivity.class);
                } else if (2 == action) {
                    intent = new Intent(HandlerCalendarActivity.this, NoteEditActivity.class);
                    // Types 1 to 3 share one editor for new notes and pass their own type as
                    // "noteType", so NoteEditActivity can tell them apart.
                    intent.putExtra("noteType", 1);
                }
                break;
            case 2:
                if (action == 0) {
                    intent = new Intent(HandlerCalendarActivity.this, CommonViewActivity.class);
                } else if (1 == action) {
                    intent = new Intent(HandlerCalendarActivity.this, CommonActivity.class);
                } else if (2 == action) {
                    intent = new Intent(HandlerCalendarActivity.this, NoteEditActivity.class);
                    intent.putExtra("noteType", 2);
                }
                break;
            case 3:
                if (action == 0) {
                    intent = new Intent(HandlerCalendarActivity.this, CommonViewActivity.class);
                } else if (1 == action) {
                    intent = new Intent(HandlerCalendarActivity.this, CommonActivity.class);
                } else if (2 == action) {
                    intent = new Intent(HandlerCalendarActivity.this, NoteEditActivity.class);
                    intent.putExtra("noteType", 3);
                }
                break;
            case 4:
                // Types 4 and 5 only test for action 0, so edit and new both open the editing
                // screen.
                if (action == 0) {
                    intent = new Intent(HandlerCalendarActivity.this, FingerpaintViewActivity.class);
                } else {
                    intent = new Intent(HandlerCalendarActivity.this, FingerpaintActivity.class);
                }
                break;
            case 5:
                if (action == 0) {
                    intent = new Intent(HandlerCalendarActivity.this, ChecklistViewActivity.class);
                } else {
                    intent = new Intent(HandlerCalendarActivity.this, ChecklistActivity.class);
                }
                break;
            case 6:
                // Type 6 starts a new note in VoiceImageActivity with the begin action, but views
                // and edits it with the fingerpaint screens.
                if (2 == action) {
                    intent = new Intent(HandlerCalendarActivity.this, VoiceImageActivity.class);
                    intent.setAction("com.huawei.android.dsm.notepad.voiceimagebegin");
                } else if (action == 0) {
                    intent = new Intent(HandlerCalendarActivity.this, FingerpaintViewActivity.class);
                } else if (1 == action) {
                    intent = new Intent(HandlerCalendarActivity.this, FingerpaintActivity.class);
                }
                break;
            case 7:
                if (2 == action) {
                    // Type 7 calls startActivity here itself and never assigns intent, so the
                    // shared extras added at the end are not attached for the new or edit cases.
                    Intent calinnt = new Intent();
                    calinnt.setClassName("com.huawei.dsm.notepad.calendar",
                            "com.huawei.dsm.notepad.calendar.calendar.AicoCalendarCreateScheduleActivity");
                    Integer id = book.getAsInteger("_id");
                    calinnt.putExtra("bookID", id);
                    calinnt.putExtra("autoInsertGps", AppConfig.isFeatureEnabled());
                    Calendar c = Calendar.getInstance();
                    calinnt.putExtra("year", String.valueOf(c.get(Calendar.YEAR)));
                    // Calendar.MONTH is zero-based, so March gives 2 and is sent as "3". Year,
                    // month and day all go out as strings.
                    calinnt.putExtra("month", String.valueOf(c.get(Calendar.MONTH) + 1));
                    calinnt.putExtra("monday", String.valueOf(c.get(Calendar.DAY_OF_MONTH)));
                    calinnt.setAction("com.huawei.dsm.notepad.calendar.NEW_NOTE_ACTION");
                    // Without the calendar app, drop the new note and offer to download the app
                    try {
                        startActivity(calinnt);
                    } catch (ActivityNotFoundException e) {
                        NotepadLogger.logException("HandlerCalendarActivity", e);
                        // The book row and its directory were created just before this call, so a
                        // failed launch removes both. No empty note is left behind before the
                        // download is offered.
                        BookDbHelper.deleteBookById(id.intValue(), HandlerCalendarActivity.this.getContentResolver());
                        FileManager.deleteDirectory(book.getAsString("store_path"));
                        DownloadApkUtil.downloadApk(HandlerCalendarActivity.this, "Android_DSM_Calendar_NS_apk",
                                downloadHandler);
                    }
                } else if (action == 0) {
                    intent = new Intent(HandlerCalendarActivity.this, CommonViewActivity.class);
                    // Viewing a type-7 note stays inside the notepad and uses the common viewer.
                    // The calendar view action is set on the intent so the viewer can recognise
                    // it.
                    intent.setAction("com.huawei.android.dsm.notepad.calendar.view");
                } else if (1 == action) {
                    Intent calinnt = new Intent();
                    calinnt.setClassName("com.huawei.dsm.notepad.calendar",
                            "com.huawei.dsm.notepad.calendar.calendar.AicoCalendarCreateScheduleActivity");
                    calinnt.putExtra("bookID", book.getAsInteger("_id"));
                    calinnt.setAction("com.huawei.dsm.notepad.calendar.EDIT_NOTE_ACTION");
                    try {
                        startActivity(calinnt);
                    } catch (ActivityNotFoundException e) {
                        // A failed edit only shows the toast and offers the download. The existing
                        // book is kept, unlike in the new-note branch.
                        NotepadLogger.logException("HandlerCalendarActivity", e);
                        Toast.makeText(HandlerCalendarActivity.this,
                                getString(R.string.calendar_apk_null),
                                Toast.LENGTH_SHORT).show();
                        DownloadApkUtil.downloadApk(HandlerCalendarActivity.this, "Android_DSM_Calendar_NS_apk",
                                downloadHandler);
                    }
                }
                break;
            case 8:
                // Type 8 defines only a viewer. Edit or new requests leave intent null, so nothing
                // is started.
                if (action == 0) {
                    intent = new Intent(HandlerCalendarActivity.this, GifViewActivity.class);
                    intent.putExtra("subject", book.getAsString("subject"));
                }
                break;
            case 9:
                if (2 == action) {
                    intent = new Intent(HandlerCalendarActivity.this, MusicAlbumWelcomeActivity.class);
                } else if (action == 0) {
                    intent = new Intent(HandlerCalendarActivity.this, FingerpaintViewActivity.class);
                } else if (1 == action) {
                    intent = new Intent(HandlerCalendarActivity.this, FingerpaintActivity.class);
                }
                break;
            // Unknown types also leave intent null and start nothing.
            default:
                break;
        }
        // Every activity chosen inside this class receives the same book fields. The callers are
        // the ones that call finish afterwards.
        if(intent != null) {
            intent.putExtra("notebook_id", book.getAsInteger("_id"));
            intent.putExtra("store_path", book.getAsString("store_path"));
            intent.putExtra("cover_path", book.getAsString("cover_path"));
            intent.putExtra("has_cover_path", book.getAsInteger("has_cover_path"));
            intent.putExtra("build_time", book.getAsLong("build_time"));
            startActivity(intent);
        }
    }

    /**
     * Creates a type-6 book and opens the voice recorder screen for it. The context must be a
     * HandlerCalendarActivity, because the activity is cast and finished after the launch.
     */
    static void createVoiceNote(final Context context, long milliseconds) {
        // If no book directory can be made, the method shows a toast and returns before inserting
        // any row or finishing the activity.
        String storePath = FileManager.createBookDirQuietly();
        if (storePath == null) {
            Toast.makeText(context, R.string.sd_Unavailable, Toast.LENGTH_SHORT).show();
            return;
        }
        // Type 6 is fixed here, matching the voice branch of onCreate.
        int type = 6;
        ContentValues book = new ContentValues();
        // The given milliseconds are stored as both build and modify time without the less-than-1
        // fallback that onCreate applies to other types.
        book.put("build_time", milliseconds);
        book.put("modify_time", milliseconds);
        book.put("description", "");
        book.put("subject", "");
        book.put("store_path", storePath);
        book.put("type", type);
        book.put("completeFlag", 5);
        // The id returned by the insert is put back into the values so the row's own id is
        // available alongside the other fields.
        int bookID = BookDbHelper.insertBookWithSync(book, null, context.getContentResolver());
        book.put("_id", bookID);
        Intent intent = new Intent(context, VoiceImageActivity.class);
        intent.setAction("com.huawei.android.dsm.notepad.voiceimagebegin");
        intent.putExtra("notebook_id", bookID);
        intent.putExtra("store_path", storePath);
        // Only the id and store path are passed, not the full extras set that startNoteActivity
        // adds.
        context.startActivity(intent);
        ((HandlerCalendarActivity) context).finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        action = intent.getAction();

        if (action != null && "com.huawei.android.dsm.notepad.calendar.new".equals(action)) {
            Bundle extras = getIntent().getExtras();

            // With no extras at all, neither creation nor finish happens.
            if (extras != null) {
                // A missing "notetype" defaults to 0 and falls into the general creation branch.
                int type = getIntent().getIntExtra("notetype", 0);
                long milliseconds = getIntent().getLongExtra("milliseconds", 0);
                // A voice note on first use shows a dialog instead of creating the note at once.
                // Both buttons get the timestamp, and the activity stays open while the dialog is
                // up.
                if (6 == type) {
                    SharedPreferences sharedPreferences = getSharedPreferences("setting", MODE_PRIVATE);
                    boolean isFirstEnterVoiceNote = sharedPreferences.getBoolean(
                            "first_enter_voice_note", true);
                    if (isFirstEnterVoiceNote) {
                        Dialog dialog = new DialogBuilder(HandlerCalendarActivity.this)
                                .setTitle(R.string.open_remind).setMessage(R.string.content_remind)
                                .setPositiveButton(R.string.ok,
                                        new RemindEverydayClickListener(HandlerCalendarActivity.this, milliseconds))
                                .setNegativeButton(R.string.cancel,
                                        new CancelRemindClickListener(HandlerCalendarActivity.this, milliseconds))
                                .show();
                        // The window attributes are read after show(), and the width is applied
                        // from the dialog_width dimension resource.
                        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                        params.width = getResources().getDimensionPixelSize(R.dimen.dialog_width);
                        dialog.getWindow().setAttributes(params);
                        // The flag is cleared as soon as the dialog is shown, so every later voice
                        // request goes straight to createVoiceNote. commit writes it
                        // synchronously.
                        getSharedPreferences("setting", MODE_PRIVATE).edit()
                                .putBoolean("first_enter_voice_note", false).commit();
                    } else {
                        // The early return skips the finish() calls in the other branches;
                        // createVoiceNote finishes the activity itself.
                        createVoiceNote(HandlerCalendarActivity.this, milliseconds);
                        return;
                    }
                } else if (9 == type) {
                    // Type 9 makes no book here; the album welcome screen is opened directly.
                    Intent intnew = new Intent();
                    intnew.setClass(HandlerCalendarActivity.this, MusicAlbumWelcomeActivity.class);
                    startActivity(intnew);
                    finish();
                    return;
                } else {
                    // When createBookDir returns null, no row is inserted and the activity is not
                    // finished.
                    String storePath = FileManager.createBookDir();
                    if (storePath != null) {
                        ContentValues book = new ContentValues();
                        // A missing or non-positive timestamp falls back to now. For example, the
                        // default 0 gives build_time = System.currentTimeMillis(), while 1700 is
                        // kept as 1700.
                        long build_time = milliseconds < 1 ? System.currentTimeMillis() : milliseconds;
                        book.put("build_time", build_time);
                        book.put("modify_time", build_time);
                        book.put("description", "");
                        book.put("subject", "");
                        book.put("store_path", storePath);
                        book.put("type", type);
                        book.put("completeFlag", 5);
                        int bookID = BookDbHelper.insertBookWithSync(book, null, getContentResolver());
                        book.put("_id", bookID);
                        // Action 2 selects the new-note target for this type inside
                        // startNoteActivity.
                        startNoteActivity(book, 2);
                        finish();
                    }
                }
            }
        } else if (action != null && "com.huawei.android.dsm.notepad.calendar.view".equals(action)) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // A missing "bookID" reads as 0, and only positive ids are looked up, so 0 or a
                // negative id goes straight to the data_error toast.
                int bookID = getIntent().getIntExtra("bookID", 0);
                ContentValues book = null;
                if (bookID > 0) {
                    book = BookDbHelper.queryBookById((long) bookID, getContentResolver());
                }
                if (book != null) {
                    startNoteActivity(book, 0);
                } else {
                    Toast.makeText(HandlerCalendarActivity.this, getString(R.string.data_error),
                            Toast.LENGTH_SHORT).show();
                }
                // The activity finishes whether the book was found or not, so a missing book shows
                // the toast and returns to the caller.
                finish();
            }
        }
    }
}
