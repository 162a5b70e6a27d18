package com.huawei.android.dsm.notepad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.huawei.android.dsm.notepad.ListTesting.idle;
import static com.huawei.android.dsm.notepad.ListTesting.openList;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.Arrays;

import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;
import com.huawei.android.dsm.notepad.page.common.CommonActivity;
import com.huawei.android.dsm.notepad.page.common.CommonViewActivity;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.widget.DetailWidget;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The notes list as the start flow reaches it: quick experience, a new note, the trash, sorting, the category filter, launcher shortcuts, the widget, the calendar plug-in's Intents. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    @Before
    public void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ListTesting.openNewDatabase();
    }

    @Test
    public void aNewNoteOpensItsEditorAndJoinsTheListThenGoesToTheTrash() {
        NotepadActivity list = openList();
        int before = list.notes.size();
        list.findViewById(R.id.new_book).performClick();
        Intent editor = shadowOf(list).getNextStartedActivity();
        assertEquals(CommonActivity.class.getName(), editor.getComponent().getClassName());
        list.syncNow();
        idle();
        assertEquals(before + 1, list.notes.size());

        ContentValues note = (ContentValues) list.notes.get(0);
        assertTrue(NotepadActivity.removeNote(list, note));
        assertEquals(before, list.notes.size());
        boolean inTrash = false;
        for (Object deleted : BookDbHelper.queryInactiveBooks(list.getContentResolver())) {
            inTrash |= note.getAsInteger("_id").equals(((ContentValues) deleted).getAsInteger("_id"));
        }
        assertTrue(inTrash);
    }

    private static void addNote(NotepadActivity list, String subject) {
        addNote(list, subject, 0);
    }

    private static void addNote(NotepadActivity list, String subject, int importantFlag) {
        ContentValues values = new ContentValues();
        values.put("importantFlag", Integer.valueOf(importantFlag));
        values.put("subject", subject);
        values.put("description", "");
        values.put("type", Integer.valueOf(0));
        values.put("build_time", Long.valueOf(System.currentTimeMillis()));
        values.put("modify_time", Long.valueOf(System.currentTimeMillis()));
        values.put("folder_id", Long.valueOf(list.defaultFolderId));
        BookDbHelper.insertBookWithSync(values, null, list.getContentResolver());
    }

    /** The subjects of the listed notes, in list order, among the given ones (the database outlives a test). */
    private static String subjects(NotepadActivity list, String... among) {
        StringBuilder text = new StringBuilder();
        for (Object note : list.notes) {
            String subject = ((ContentValues) note).getAsString("subject");
            if (Arrays.asList(among).contains(subject)) {
                text.append(subject).append(';');
            }
        }
        return text.toString();
    }

    @Test
    public void theSortDialogOrdersTheListBySubjectBothWays() {
        NotepadActivity list = openList();
        addNote(list, "Banana");
        addNote(list, "Apple");
        list.syncNow();
        idle();
        shadowOf(list).clickMenuItem(R.id.homepage_sort);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.order_by_subject_rv).performClick();
        dialog.findViewById(R.id.dialog_positive_btn).performClick();
        assertEquals("Apple;Banana;Welcome;", subjects(list, "Apple", "Banana", "Welcome"));

        shadowOf(list).clickMenuItem(R.id.homepage_sort);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_negative_btn).performClick();
        assertEquals("Welcome;Banana;Apple;", subjects(list, "Apple", "Banana", "Welcome"));
    }

    /** Opens the popup, lets it lay out its rows and taps the row of the group. */
    private static void tapCategory(NotepadActivity list, int group) {
        list.findViewById(R.id.category_title_button).performClick();
        idle();
        ExpandableListView categories = (ExpandableListView) list.categoryView.findViewById(R.id.expandList);
        int position = categories.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group));
        View row = categories.getChildAt(position - categories.getFirstVisiblePosition());
        assertTrue(row.isShown());
        categories.performItemClick(row, position, categories.getItemIdAtPosition(position));
    }

    @Test
    public void theCategoryPopupFiltersTheList() {
        NotepadActivity list = openList();
        addNote(list, "Urgent", 3);
        addNote(list, "Someday");
        list.syncNow();
        idle();
        tapCategory(list, 0);
        assertEquals("Urgent;", subjects(list, "Urgent", "Someday"));
        tapCategory(list, 3);
        String all = subjects(list, "Urgent", "Someday");
        assertTrue(all.contains("Urgent;") && all.contains("Someday;"));
    }

    @Test
    public void aLauncherShortcutMakesANoteOfItsTypeUnlessThePinIsPending() {
        Intent shortcut = new Intent().setClassName("com.huawei.android.dsm.notepad", ShortCutActivity.class.getName())
                .putExtra("type", 0).putExtra("status", 2);
        NotepadActivity list = openList();
        int before = list.notes.size();
        Activity started = Robolectric.buildActivity(ShortCutActivity.class, shortcut).setup().get();
        assertEquals(CommonActivity.class.getName(), shadowOf(started).getNextStartedActivity().getComponent().getClassName());
        list.syncNow();
        idle();
        assertEquals(before + 1, list.notes.size());

        list.getSharedPreferences("setting", 0).edit().putBoolean("pwdRequire", true).putBoolean("hasLogin", false).commit();
        started = Robolectric.buildActivity(ShortCutActivity.class, shortcut).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(started).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deletingANoteRemovesTheShortcutItWasGiven() {
        NotepadActivity list = openList();
        addNote(list, "Recipe");
        list.syncNow();
        idle();
        ContentValues note = null;
        for (Object listed : list.notes) {
            if ("Recipe".equals(((ContentValues) listed).getAsString("subject"))) {
                note = (ContentValues) listed;
            }
        }
        NotepadActivity.addShortcut(list, note);
        NotepadActivity.removeNote(list, note);
        Intent installed = null;
        Intent uninstalled = null;
        for (Intent sent : shadowOf(list.getApplication()).getBroadcastIntents()) {
            if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(sent.getAction())) {
                installed = sent;
            } else if ("com.android.launcher.action.UNINSTALL_SHORTCUT".equals(sent.getAction())) {
                uninstalled = sent;
            }
        }
        assertEquals(installed.getStringExtra(Intent.EXTRA_SHORTCUT_NAME), uninstalled.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        assertEquals(((Intent) installed.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT)).toUri(0),
                ((Intent) uninstalled.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT)).toUri(0));
    }

    private static String titles(View widget) {
        int[] slots = {R.id.widget_left_title, R.id.widget_mid_title, R.id.widget_right_title};
        StringBuilder text = new StringBuilder();
        for (int slot : slots) {
            text.append(((TextView) widget.findViewById(slot)).getText()).append(';');
        }
        return text.toString();
    }

    @Test
    public void theDetailWidgetPagesThroughTheNotesBothWays() throws InterruptedException {
        NotepadActivity list = openList();
        for (String subject : new String[] {"Alpha", "Bravo", "Charlie", "Delta", "Echo"}) {
            addNote(list, subject);
            Thread.sleep(2); // the widget orders by modify time
        }
        AppWidgetManager widgets = AppWidgetManager.getInstance(list);
        int id = shadowOf(widgets).createWidget(DetailWidget.class, R.layout.detailed_widget);
        View widget = shadowOf(widgets).getViewFor(id);
        assertEquals("Echo;Delta;Charlie;", titles(widget));
        String[] pages = {"Delta;Charlie;Bravo;", "Charlie;Bravo;Alpha;", "Delta;Charlie;Bravo;", "Echo;Delta;Charlie;"};
        for (int i = 0; i < pages.length; i++) {
            widget.findViewById(i < 2 ? R.id.widget_rightbutton : R.id.widget_leftbutton).performClick();
            idle();
            assertEquals(pages[i], titles(widget));
        }
        assertEquals(View.GONE, widget.findViewById(R.id.widget_leftbutton).getVisibility());
    }

    @Test
    public void aNewIntentToTheOpenListOpensTheNoteOfItsStorePath() {
        ActivityController<NotepadActivity> controller = Robolectric.buildActivity(NotepadActivity.class,
                new Intent("com.huawei.notepad.dsm.notepad.NewMainActivity.QUICK_EXPERIENCE")).setup();
        NotepadActivity list = controller.get();
        idle();
        ContentValues values = new ContentValues();
        values.put("subject", "Recipe");
        values.put("type", Integer.valueOf(0));
        values.put("store_path", FileManager.createBookDir());
        values.put("folder_id", Long.valueOf(list.defaultFolderId));
        int id = BookDbHelper.insertBookWithSync(values, null, list.getContentResolver());
        shadowOf(list).clearNextStartedActivities();

        // As the system delivers an Intent to a running Activity: paused, handed the Intent, resumed.
        controller.pause().newIntent(new Intent(list, NotepadActivity.class).putExtra("store_path", values.getAsString("store_path"))).resume();
        idle();
        assertFalse(list.isFinishing());
        Intent viewer = shadowOf(list).getNextStartedActivity();
        assertEquals(CommonViewActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(BookDbHelper.queryBookById(id, list.getContentResolver()).getAsLong("build_time").longValue(), viewer.getLongExtra("build_time", 0));
    }

    /** Starts the Activity the system finds for another app's implicit Intent. */
    private static Activity startFromAnotherApp(Intent intent) {
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertTrue(target.activityInfo.exported);
        intent.setClassName(target.activityInfo.packageName, target.activityInfo.name);
        return Robolectric.buildActivity(HandlerCalendarActivity.class, intent).setup().get();
    }

    @Test
    public void theCalendarPlugInCreatesANoteInItsEditorAndOpensIt() {
        long when = 1700000000000L;
        Activity handler = startFromAnotherApp(new Intent("com.huawei.android.dsm.notepad.calendar.new")
                .putExtra("notetype", 0).putExtra("milliseconds", when));
        ContentValues note = BookDbHelper.queryBookByBuildTime(when, handler.getContentResolver());
        Intent editor = shadowOf(handler).getNextStartedActivity();
        assertEquals(CommonActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(note.getAsInteger("_id").intValue(), editor.getIntExtra("notebook_id", -1));

        handler = startFromAnotherApp(new Intent("com.huawei.android.dsm.notepad.calendar.view")
                .putExtra("bookID", note.getAsInteger("_id").intValue()));
        Intent viewer = shadowOf(handler).getNextStartedActivity();
        assertEquals(CommonViewActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(note.getAsInteger("_id").intValue(), viewer.getIntExtra("notebook_id", -1));
    }

    @Test
    public void quickExperienceOpensTheListWithTheWelcomeNote() {
        Activity welcome = Robolectric.buildActivity(NewMainActivity.class, new Intent()).setup().get();
        welcome.findViewById(R.id.quick_register_bt).performClick();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(NotepadActivity.class.getName(), next.getComponent().getClassName());
        NotepadActivity list = Robolectric.buildActivity(NotepadActivity.class, next).setup().get();
        idle();
        String welcomeTitle = list.getString(R.string.welcome_title);
        assertEquals(welcomeTitle + ";", subjects(list, welcomeTitle));
    }
}
