package com.huawei.android.dsm.notepad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;

import com.huawei.android.dsm.notepad.page.common.CommonActivity;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.widget.DetailWidget;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The notes list as the start flow reaches it: quick experience, a new note, the trash, the sort dialog, the widget. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    @Before
    public void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    private static void idle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private static NotepadActivity openList() {
        NotepadActivity list = Robolectric.buildActivity(NotepadActivity.class,
                new Intent("com.huawei.notepad.dsm.notepad.NewMainActivity.QUICK_EXPERIENCE")).setup().get();
        idle();
        return list;
    }

    @Test
    public void aNewNoteOpensItsEditorAndJoinsTheListThenGoesToTheTrash() {
        NotepadActivity list = openList();
        list.findViewById(R.id.new_book).performClick();
        Intent editor = shadowOf(list).getNextStartedActivity();
        assertEquals(CommonActivity.class.getName(), editor.getComponent().getClassName());
        list.syncNow();
        idle();
        assertEquals(2, list.notes.size());

        ContentValues note = (ContentValues) list.notes.get(0);
        assertTrue(NotepadActivity.removeNote(list, note));
        assertEquals(1, list.notes.size());
        List trash = BookDbHelper.queryInactiveBooks(list.getContentResolver());
        assertEquals(1, trash.size());
        assertEquals(note.getAsInteger("_id"), ((ContentValues) trash.get(0)).getAsInteger("_id"));
    }

    private static void addNote(NotepadActivity list, String subject) {
        ContentValues values = new ContentValues();
        values.put("subject", subject);
        values.put("description", "");
        values.put("type", Integer.valueOf(0));
        values.put("build_time", Long.valueOf(System.currentTimeMillis()));
        values.put("modify_time", Long.valueOf(System.currentTimeMillis()));
        values.put("folder_id", Long.valueOf(list.defaultFolderId));
        BookDbHelper.insertBookWithSync(values, null, list.getContentResolver());
    }

    private static String subjects(NotepadActivity list) {
        StringBuilder text = new StringBuilder();
        for (Object note : list.notes) {
            text.append(((ContentValues) note).getAsString("subject")).append(';');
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
        assertEquals("Apple;Banana;Welcome;", subjects(list));

        shadowOf(list).clickMenuItem(R.id.homepage_sort);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_negative_btn).performClick();
        assertEquals("Welcome;Banana;Apple;", subjects(list));
    }

    @Test
    public void theDetailWidgetListsTheNotes() {
        NotepadActivity list = openList();
        addNote(list, "Shopping");
        AppWidgetManager widgets = AppWidgetManager.getInstance(list);
        int id = shadowOf(widgets).createWidget(DetailWidget.class, R.layout.detailed_widget);
        View widget = shadowOf(widgets).getViewFor(id);
        String shown = ((TextView) widget.findViewById(R.id.widget_left_title)).getText() + ";"
                + ((TextView) widget.findViewById(R.id.widget_mid_title)).getText() + ";"
                + ((TextView) widget.findViewById(R.id.widget_right_title)).getText();
        assertEquals("Shopping;Welcome;", shown);
    }

    @Test
    public void quickExperienceOpensTheListWithTheWelcomeNote() {
        Activity welcome = Robolectric.buildActivity(NewMainActivity.class, new Intent()).setup().get();
        welcome.findViewById(R.id.quick_register_bt).performClick();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(NotepadActivity.class.getName(), next.getComponent().getClassName());
        NotepadActivity list = Robolectric.buildActivity(NotepadActivity.class, next).setup().get();
        idle();
        assertEquals(1, list.notes.size());
        assertEquals(list.getString(R.string.welcome_title), ((ContentValues) list.notes.get(0)).getAsString("subject"));
    }
}
