package com.huawei.android.dsm.notepad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.huawei.android.dsm.notepad.ListTesting.idle;
import static com.huawei.android.dsm.notepad.ListTesting.openList;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;


import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.huawei.android.dsm.notepad.category.ModifyCategoryActivity;
import com.huawei.android.dsm.notepad.storage.book.NotebookDao;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The notes list's display modes, a category's long-press menu, the exit confirm. */
@RunWith(RobolectricTestRunner.class)
public class ListModesTest {
    @Before
    public void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ListTesting.openNewDatabase();
    }

    @Test
    public void theDisplayModePopupSwitchesToTheCoverGridAndBack() {
        NotepadActivity list = openList();
        list.findViewById(R.id.display_mode).performClick();
        PopupWindow popup = shadowOf(list.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.grid_mode_layout).performClick();
        idle();
        assertEquals(View.VISIBLE, list.findViewById(R.id.gridview).getVisibility());
        assertEquals(View.INVISIBLE, list.findViewById(R.id.listview).getVisibility());
        assertEquals(false, popup.isShowing());

        list.findViewById(R.id.display_mode).performClick();
        popup.getContentView().findViewById(R.id.list_mode_layout).performClick();
        idle();
        assertEquals(View.VISIBLE, list.findViewById(R.id.listview).getVisibility());
        assertEquals(View.INVISIBLE, list.findViewById(R.id.gridview).getVisibility());
    }

    /** Long-presses the category row of the given folder as the category list hands it on. */
    private static AlertDialog longPressCategory(NotepadActivity list, long folderId) {
        ExpandableListView categories = (ExpandableListView) list.categoryView.findViewById(R.id.expandList);
        ExpandableListAdapter adapter = categories.getExpandableListAdapter();
        for (int group = 0; group < adapter.getGroupCount(); group++) {
            if (Long.valueOf(folderId).equals(list.categoryAdapter.getGroupValues(group).getAsLong("_id"))) {
                categories.getOnItemLongClickListener().onItemLongClick(categories, null, group,
                        adapter.getCombinedGroupId(adapter.getGroupId(group)));
            }
        }
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void aCategoryLongPressRenamesItAndDeletesIt() {
        String name = "Work" + System.nanoTime();
        long folderId = NotebookDao.insertNotebook(RuntimeEnvironment.getApplication().getContentResolver(), name, 0L);
        NotepadActivity list = openList();

        shadowOf(longPressCategory(list, folderId)).clickOnItem(0);
        Intent rename = shadowOf(list).getNextStartedActivity();
        assertEquals(name, rename.getStringExtra("name"));
        ModifyCategoryActivity editor = Robolectric.buildActivity(ModifyCategoryActivity.class, rename).setup().get();
        ((EditText) editor.findViewById(R.id.entercategoryname)).setText(name + "x");
        editor.findViewById(R.id.restore).performClick();
        assertEquals(name + "x", NotebookDao.getNameById(folderId, list.getContentResolver()));

        list.categoryAdapter.reload();
        shadowOf(longPressCategory(list, folderId)).clickOnItem(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_neutral_btn).performClick();
        assertEquals(null, NotebookDao.getNameById(folderId, list.getContentResolver()));
    }

    @Test
    public void theBackKeyAsksBeforeLeavingTheList() {
        NotepadActivity list = openList();
        list.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        assertFalse(list.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_btn).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void withTheQuitReminderOffTheBackKeyLeavesAtOnce() {
        NotepadActivity list = openList();
        list.getSharedPreferences("rcssyncnet", 0).edit().putString("quit_remind", "0").commit();
        list.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        assertTrue(list.isFinishing());
    }
}
