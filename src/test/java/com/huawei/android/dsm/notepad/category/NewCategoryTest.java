package com.huawei.android.dsm.notepad.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.widget.EditText;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.storage.book.NotebookDao;
import com.huawei.android.dsm.notepad.storage.provider.NPContentProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** New categories: a new name is stored once; reserved and duplicate names are refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DsmApp.class)
public class NewCategoryTest {
    private ContentResolver resolver;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(NPContentProvider.class, "com.huawei.android.dsm.notepad.storage.provider");
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    private static NewCategoryActivity create(String name) {
        NewCategoryActivity activity = Robolectric.setupActivity(NewCategoryActivity.class);
        ((EditText) activity.findViewById(R.id.entercategoryname)).setText(name);
        activity.findViewById(R.id.restore).performClick();
        return activity;
    }

    @Test
    public void newCategoryIsStoredOnce() {
        assertTrue(create("Travel").isFinishing());
        assertTrue(NotebookDao.existsNotebookNamed(resolver, "Travel", 0L));
        long id = NotebookDao.getIdByNameAndParent("Travel", resolver, 0L);

        assertFalse(create("Travel").isFinishing());
        assertEquals(id, NotebookDao.getIdByNameAndParent("Travel", resolver, 0L));
        assertFalse(create("Default Notebook").isFinishing());
        assertFalse(create("  ").isFinishing());
    }
}
