package com.huawei.android.dsm.notepad.page.checklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.storage.book.CheckListItemDbHelper;
import com.huawei.android.dsm.notepad.storage.book.SyncInfoDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.List;

/** Checklist notes: add and delete items in the editor, tick them in the viewer. */
@RunWith(RobolectricTestRunner.class)
public class ChecklistTest {
    private int bookId;
    private long buildTime;

    @Before
    public void newChecklistBook() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        buildTime = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put("build_time", buildTime);
        values.put("modify_time", buildTime);
        values.put("description", "");
        values.put("subject", "");
        values.put("store_path", FileManager.createBookDir());
        values.put("type", 5);
        bookId = BookDbHelper.insertBookWithSync(values, null, RuntimeEnvironment.getApplication().getContentResolver());
    }

    private List items() {
        return CheckListItemDbHelper.getItemValuesByNotebookId(bookId, RuntimeEnvironment.getApplication().getContentResolver());
    }

    private ChecklistActivity openEditor() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChecklistActivity.class);
        intent.putExtra("notebook_id", bookId);
        return Robolectric.buildActivity(ChecklistActivity.class, intent).setup().get();
    }

    private void addItem(ChecklistActivity editor, String text) {
        editor.findViewById(R.id.header_view).performClick();
        editor.newItemText.setText(text);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_btn).performClick();
    }

    @Test
    public void addTickAndDeleteItems() {
        ChecklistActivity editor = openEditor();
        addItem(editor, "Eggs");
        addItem(editor, "Milk");
        editor.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(2, items().size());
        assertEquals(0, ((ContentValues) items().get(0)).getAsInteger("iscomplete").intValue());

        // The viewer ticks the first item and stores it on back.
        Intent view = new Intent(RuntimeEnvironment.getApplication(), ChecklistViewActivity.class);
        view.putExtra("build_time", buildTime);
        ChecklistViewActivity viewer = Robolectric.buildActivity(ChecklistViewActivity.class, view).setup().get();
        ListView list = (ListView) viewer.findViewById(R.id.checklist_view);
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.checklist_item_tv).performClick();
        viewer.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        int ticked = 0;
        for (Object item : items()) {
            ticked += ((ContentValues) item).getAsInteger("iscomplete").intValue();
        }
        assertEquals(1, ticked);

        // Deleting from the editor's item dialog removes the row.
        editor = openEditor();
        ListView editorList = (ListView) editor.findViewById(R.id.checklist_listview);
        editorList.performItemClick(null, 0, editorList.getAdapter().getItemId(0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_neutral_btn).performClick();
        assertEquals(1, items().size());
    }

    @Test
    public void aTickStaysWhenTheViewerComesBackFromTheReminderScreen() {
        ChecklistActivity editor = openEditor();
        addItem(editor, "Eggs");
        editor.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        Intent view = new Intent(RuntimeEnvironment.getApplication(), ChecklistViewActivity.class);
        view.putExtra("build_time", buildTime);
        ActivityController<ChecklistViewActivity> controller = Robolectric.buildActivity(ChecklistViewActivity.class, view).setup();
        ChecklistViewActivity viewer = controller.get();
        ListView list = (ListView) viewer.findViewById(R.id.checklist_view);
        list.getAdapter().getView(0, null, list).findViewById(R.id.checklist_item_tv).performClick();
        // The reminder screen opens from the menu and the user comes back without setting one.
        viewer.onOptionsItemSelected(new RoboMenuItem(R.id.checklist_menu_reminder));
        controller.pause().stop().restart().start().resume();

        list = (ListView) viewer.findViewById(R.id.checklist_view);
        assertEquals(1, ((ChecklistAdapter) list.getAdapter()).checkStates.size());
        assertEquals(Boolean.TRUE, ((ChecklistAdapter) list.getAdapter()).checkStates.get(0));
        viewer.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, ((ContentValues) items().get(0)).getAsInteger("iscomplete").intValue());
    }

    @Test
    public void deletingAnItemOfASyncedChecklistMarksItsBookForSync() {
        ChecklistActivity editor = openEditor();
        addItem(editor, "Eggs");
        addItem(editor, "Milk");
        editor.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // A sync has since uploaded the book.
        ContentValues synced = new ContentValues();
        synced.put("usn", 7);
        synced.put("dirty", 0);
        SyncInfoDao.updateByRefIdAndType(bookId, 1, synced, RuntimeEnvironment.getApplication().getContentResolver());

        editor = openEditor();
        ListView editorList = (ListView) editor.findViewById(R.id.checklist_listview);
        editorList.performItemClick(null, 0, editorList.getAdapter().getItemId(0));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_neutral_btn).performClick();
        assertEquals(1, items().size());
        assertEquals(1, SyncInfoDao.getSyncInfoByRefId(bookId, editor.getContentResolver()).getAsInteger("dirty").intValue());
    }

    @Test
    public void anEditThatOnlyCapitalisesAnItemIsSaved() {
        ChecklistActivity editor = openEditor();
        addItem(editor, "eggs");
        ListView editorList = (ListView) editor.findViewById(R.id.checklist_listview);
        editorList.performItemClick(null, 0, editorList.getAdapter().getItemId(0));
        editor.editItemInput.setText("Eggs");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_btn).performClick();
        assertEquals("Eggs", ((ContentValues) items().get(0)).getAsString("content"));
    }

    @Test
    public void theBackgroundColourIsChosenFromItsGrid() {
        ChecklistActivity editor = openEditor();
        editor.findViewById(R.id.checklist_btn_background).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView colours = (GridView) dialog.findViewById(R.id.checklist_background);
        assertEquals(9, colours.getAdapter().getCount());
        colours.performItemClick(null, 4, 4);
        assertEquals(4, BookDbHelper.queryBookById(bookId, editor.getContentResolver()).getAsInteger("background_color").intValue());
        assertFalse(dialog.isShowing());
    }
}
