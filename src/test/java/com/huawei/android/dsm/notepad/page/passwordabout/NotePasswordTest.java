package com.huawei.android.dsm.notepad.page.passwordabout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;
import com.huawei.android.dsm.notepad.page.common.CommonViewActivity;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.termcloud.uniaccount.crypt.CryptUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** A note password set from the viewer's menu: typed twice, stored encrypted in the book row. */
@RunWith(RobolectricTestRunner.class)
public class NotePasswordTest {

    private static void type(Dialog dialog, String digits) {
        int[] ids = {R.id.pwd_01, R.id.pwd_02, R.id.pwd_03, R.id.pwd_04};
        for (int i = 0; i < 4; i++) {
            ((EditText) dialog.findViewById(ids[i])).setText(digits.substring(i, i + 1));
        }
        dialog.findViewById(R.id.dialog_positive_btn).performClick();
    }

    @Test
    public void passwordIsStoredOnlyWhenBothEntriesMatch() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        long now = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put("build_time", now);
        values.put("modify_time", now);
        values.put("subject", "Diary");
        values.put("store_path", FileManager.createBookDir());
        values.put("type", 0);
        int id = BookDbHelper.insertBookWithSync(values, null, RuntimeEnvironment.getApplication().getContentResolver());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonViewActivity.class);
        intent.putExtra("notebook_id", id);
        intent.putExtra("build_time", now);
        CommonViewActivity viewer = Robolectric.buildActivity(CommonViewActivity.class, intent).setup().get();

        // A second entry that differs stores nothing.
        viewer.onOptionsItemSelected(new RoboMenuItem(R.id.common_menu_password));
        type(ShadowDialog.getLatestDialog(), "1234");
        type(ShadowDialog.getLatestDialog(), "4321");
        assertNull(BookDbHelper.queryBookById(id, viewer.getContentResolver()).getAsString("password"));

        viewer.onOptionsItemSelected(new RoboMenuItem(R.id.common_menu_password));
        type(ShadowDialog.getLatestDialog(), "1234");
        type(ShadowDialog.getLatestDialog(), "1234");
        String stored = BookDbHelper.queryBookById(id, viewer.getContentResolver()).getAsString("password");
        assertNotEquals("1234", stored);
        assertEquals("1234", CryptUtil.decryptForAESStr(stored, "AES_KEY_PLACEHOLDER"));
    }
}
