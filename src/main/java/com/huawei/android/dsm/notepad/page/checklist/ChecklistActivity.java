/*
 * Edit screen for a checklist book. It loads the book row and its items by the notebook_id extra
 * and themes the top bar, header, list and background from the stored background_color index.
 * Items are shown in a DragListView through ChecklistItemAdapter. Add, edit, delete, background
 * and menu actions go to listener classes that share this activity's fields. Pressing back saves:
 * priorities are rewritten to list order, the book is deleted if its subject and items are both
 * empty and updated otherwise, then sync info is adjusted and a sync of the book is started.
 */
package com.huawei.android.dsm.notepad.page.checklist;

import com.huawei.android.dsm.notepad.storage.book.ResourceDao;
import com.huawei.android.dsm.notepad.util.ShortCutUtil;
import com.huawei.android.dsm.notepad.util.NotepadUtils;
import com.huawei.android.dsm.notepad.storage.book.SyncInfoDao;
import com.huawei.android.dsm.notepad.storage.book.CheckListItemDbHelper;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.page.passwordabout.PasswordManager;
import com.huawei.android.dsm.notepad.nssync.server.sync.NoteServerSyncManager;
import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.ShareActivity;
import com.huawei.android.dsm.notepad.category.SelectCategoryActivity;
import com.huawei.android.dsm.notepad.nssync.common.SyncChecker;
import com.huawei.android.dsm.notepad.page.fingerpaint.ReminderSetting;
import com.huawei.android.dsm.notepad.util.CustomDialogBuilder;

import java.util.ArrayList;
import java.util.List;

public class ChecklistActivity extends Activity implements View.OnClickListener
{
    protected String title;

    /**
     * Request code for ReminderSetting. Its result only triggers refreshAlarm.
     */
    private static final int REMINDER_SETTING = 1;

    /**
     * Request code for SelectCategoryActivity. Its result may carry a new folder_id.
     */
    private static final int GET_FOLDER_ID = 2;

    /**
     * -1 means no folder has been read or chosen yet. saveChecklist writes folder_id only when
     * this is not -1.
     */
    long folderId = -1L;

    /**
     * Folder read from the database the first time the category menu is opened. On back, it is
     * compared with folderId to detect a category change.
     */
    long originalFolderId = -1L;

    /**
     * Indexed by the book's background index, like the three arrays below. The first color of a
     * pair tints the header view and the second the list view.
     */
    static final String[][] COLOR_PAIRS = {
    {"#e3f8ff", "#ffffff"}, {"#fae6df", "#ffffff"}, {"#fff9d4",
            "#ffffff"}, {"#e3ffc5", "#ffffff"}, {"#fff0d7", "#ffffff"}, {"#eacdfa",
            "#ffffff"}, {"#e0e0e0", "#ffffff"}, {"#e1e1e1", "#ffffff"}, {"#f1f1f1",
            "#ffffff"}
    };

    /**
     * The icon, top-bar and page-color arrays each have nine entries, so onCreate throws for a
     * stored index outside 0 to 8.
     */
    Integer[] iconResIds = {
            R.drawable.icon_color_em_1, R.drawable.icon_color_em_2,
            R.drawable.icon_color_em_3, R.drawable.icon_color_em_4,
            R.drawable.icon_color_em_5, R.drawable.icon_color_em_6,
            R.drawable.icon_color_em_7, R.drawable.icon_color_em_8,
            R.drawable.icon_color_em_9
    };

    Integer[] backgroundResIds = {
            R.drawable.title_top_bg_1, R.drawable.title_top_bg_2,
            R.drawable.title_top_bg_3, R.drawable.title_top_bg_4,
            R.drawable.title_top_bg_5, R.drawable.title_top_bg_6,
            R.drawable.title_top_bg_7, R.drawable.title_top_bg_8,
            R.drawable.title_top_bg_9
    };

    Integer[] colorResIds = {
            R.color.color_1, R.color.color_2, R.color.color_3, R.color.color_4,
            R.color.color_5, R.color.color_6, R.color.color_7, R.color.color_8,
            R.color.color_9
    };

    /**
     * Set to this in onCreate and passed wherever a Context or activity is needed.
     */
    ChecklistActivity self;

    /**
     * Set by saveChecklist to whether the subject was written. onKeyDown reads it, so it is only
     * current after a save.
     */
    boolean subjectChanged;

    int selectedIndex;

    ChecklistItemAdapter adapter;

    List items;

    Dialog addItemDialog;

    Dialog editItemDialog;

    private ImageButton saveButton;

    EditText newItemText;

    EditText editItemInput;

    /**
     * Reset to 0 whenever the new-item dialog is opened.
     */
    int clickedPosition;

    private LayoutInflater inflater;

    View checklistView;

    int notebookId;

    DragListView listView;

    protected int backgroundIndex;

    ImageButton backgroundButton;

    View topBar;

    /**
     * Row of this book. It stays an empty ContentValues when the row is missing or the sync check
     * fails.
     */
    ContentValues notebookValues;

    ContentResolver contentResolver;

    private EditText subjectText;

    private LinearLayout alarmLayout;

    private TextView alarmText;
    
    RelativeLayout headerView;

    private View addItemView;

    private View editItemView;

    /**
     * The listeners are created when the object is constructed, with this activity as their shared
     * state.
     */
    private View.OnClickListener saveListener = new SaveAndExitListener(this);

    private View.OnClickListener addItemListener = new AddItemListener(this);

    private View.OnClickListener editItemListener = new EditItemListener(this);

    private AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(this);

    private View.OnClickListener deleteItemListener = new DeleteItemListener(this);

    /**
     * Shows the reminder row only for a reminder time that is now or in the future. A missing book
     * row, a missing remind_time_long or a past time hides it. alarm_gps is only ever made visible
     * here, never hidden.
     */
    private void refreshAlarm()
    {
        ContentValues bookMetaData = BookDbHelper.queryBookById((long)notebookId,
                contentResolver);

        Long remindTime = null;
        if (null != bookMetaData)
        {
            remindTime = bookMetaData.getAsLong("remind_time_long");
        }

        if (null != remindTime && remindTime >= System.currentTimeMillis())
        {
            alarmLayout.setVisibility(View.VISIBLE);
            alarmText.setText(NotepadUtils.formatTime(remindTime.longValue()));
            findViewById(R.id.alarm_gps).setVisibility(View.VISIBLE);
        }
        else
        {
            // remindTime为空或小于当前时间，提醒消息无效
            alarmLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the dialog for a new item with an empty input.
     */
    static void showNewItemDialog(ChecklistActivity activity)
    {
        activity.addItemDialog.show();
        activity.newItemText.setText("");
        activity.clickedPosition = 0;
    }

    /**
     * Handles the results of the reminder setting and the category selection.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
            case REMINDER_SETTING:
                refreshAlarm();
                break;
            case GET_FOLDER_ID:
                // If the picker returns no extras, for example after a cancel, the previous
                // folderId stays. A missing folder_id extra also keeps it, because it is the
                // default.
                if (data != null && data.getExtras() != null)
                {
                    folderId = data.getLongExtra("folder_id", folderId);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onClick(View view)
    {
        if (view != null)
        {
            switch (view.getId())
            {
                case R.id.checklist_btn_background:
                    // The background picker is inflated fresh on each click, so its dialog and
                    // grid are never reused.
                    View menugradview = inflater.inflate(
                            R.layout.dlg_checklist_background, null);

                    final Dialog backgroundMenu = new CustomDialogBuilder(this)
                            .setTitle(R.string.checklist_choose_background_title)
                            .setView(menugradview).create();
                    backgroundMenu.show();

                    GridView backGroundGrid = (GridView)(menugradview
                            .findViewById(R.id.checklist_background));
                    backGroundGrid.setNumColumns(3);
                    DisplayMetrics dm = getResources().getDisplayMetrics();

                    // The column width is 82 dp converted to pixels. For example, a density of 1.5
                    // gives 123 px.
                    int dmWidth = (int)(82 * dm.density);

                    backGroundGrid.setColumnWidth(dmWidth);

                    // This local adapter hides the item adapter field, which is left unchanged.
                    ColorIconAdapter adapter = new ColorIconAdapter(self);

                    backGroundGrid.setAdapter(adapter);
                    // The click listener receives both this activity and the dialog it was opened
                    // from.
                    backGroundGrid.setOnItemClickListener(new BackgroundColorItemClickListener(
                            this, backgroundMenu));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.checklist_page);

        self = this;

        notebookValues = new ContentValues();
        contentResolver = getContentResolver();

        items = new ArrayList();
        addItemView = getLayoutInflater().inflate(R.layout.popup_newitem,
                null);
        // The add and edit dialogs inflate separate copies of the same layout, so each has its own
        // EditText under the same id.
        addItemDialog = new CustomDialogBuilder(this)
                .setView(this.addItemView)
                .setTitle(R.string.checklist_newitem)
                .setPositiveButton(R.string.confirm, addItemListener)
                .setNegativeButton(R.string.cancel, null)
                .create();
        editItemView = getLayoutInflater().inflate(
                R.layout.popup_newitem, null);
        editItemDialog = new CustomDialogBuilder(this)
                .setView(this.editItemView)
                .setPositiveButton(R.string.confirm, editItemListener)
                .setNegativeButton(R.string.cancel, null)
                .setNeutralButton(R.string.checklist_delete, deleteItemListener)
                .setTitle(R.string.checklist_edititem).create();

        // A missing extra gives id 0.
        notebookId = getIntent().getIntExtra("notebook_id", 0);

        // When the sync manager rejects this book, finish is requested, but the setup below still
        // runs with notebookValues left empty.
        if (!NoteServerSyncManager.getInstance().checkStatus(String.valueOf(notebookId), null,
                0))
        {
            finish();
        }
        else
        {
            ContentValues bookFieldValuesCV = BookDbHelper.queryBookById(
                    (long)notebookId, contentResolver);

            if (bookFieldValuesCV != null)
            {
                notebookValues = bookFieldValuesCV;
            }
        }

        checklistView = findViewById(R.id.checklist);
        topBar = findViewById(R.id.topbar);
        newItemText = (EditText)addItemView
                .findViewById(R.id.newitem_edittext);
        editItemInput = (EditText)editItemView
                .findViewById(R.id.newitem_edittext);

        backgroundButton = (ImageButton)findViewById(R.id.checklist_btn_background);
        backgroundButton.setOnClickListener(this);

        alarmText = (TextView)findViewById(R.id.alarm_tv);
        alarmLayout = (LinearLayout)findViewById(R.id.alarm_layout);

        subjectText = (EditText)findViewById(R.id.checklist_subject);
        // The caret is placed after the loaded subject so typing continues at the end.
        if (notebookValues.get("subject") != null)
        {
            subjectText.setText(notebookValues.get("subject")
                    .toString());

            Editable tempText = subjectText.getText();
            Selection.setSelection(tempText, tempText.length());
        }
        refreshAlarm();

        // The database list replaces the empty ArrayList created above.
        items = CheckListItemDbHelper.getItemValuesByNotebookId((long)notebookId, contentResolver);

        int i = 0;
        // The index defaults to 0 when there is no stored color or the item list is null. For
        // example, a stored "3" picks the fourth top bar, icon, page color and color pair.
        if ((null != items)
                && (null != notebookValues.get("background_color")))
        {
            i = Integer.parseInt(notebookValues.get("background_color").toString());
        }
        
        topBar.setBackgroundDrawable(getResources().getDrawable(
                this.backgroundResIds[i]));
        backgroundButton.setBackgroundDrawable(getResources().getDrawable(
                this.iconResIds[i]));
        checklistView.setBackgroundColor(getResources().getColor(
                this.colorResIds[i]));

        listView = (DragListView)findViewById(R.id.checklist_listview);
        // A cache color hint of 0 disables the list's solid-color scroll cache, so the custom
        // backgrounds stay visible while scrolling.
        listView.setCacheColorHint(0);
        listView.setOnItemClickListener(itemClickListener);
        
        headerView = (RelativeLayout)findViewById(R.id.header_view);
        headerView.setBackgroundColor(Color.parseColor(COLOR_PAIRS[i][0]));
        headerView.setOnClickListener(new ToolbarClickListener(this));

        adapter = new ChecklistItemAdapter(this, items);
        listView.setAdapter(adapter);
        listView.setHeaderDividersEnabled(false);
        listView.setFooterDividersEnabled(false);
        listView.setBackgroundColor(Color.parseColor(COLOR_PAIRS[i][1]));

        saveButton = (ImageButton)findViewById(R.id.save);

        // The save button is optional in the layout, so it is only wired when present.
        if (saveButton != null)
        {
            saveButton.setOnClickListener(saveListener);
        }
        // onClick uses this inflater, and it is assigned only here at the end of onCreate.
        inflater = getLayoutInflater();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Only the first back key event saves, not auto-repeats. The event is still passed to
        // super for the normal back handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
        {
            // Attachments are checked before and after saving so that a switch from none to some
            // can be detected.
            final boolean isVoiceNoteOrMediaExist = hasVoiceNoteOrMedia(
                    this.notebookId, this.getContentResolver());
            final long folderId = this.folderId;
            // 保存
            saveChecklist();

            final boolean nowIsExistVoiceNoteOrMedia = hasVoiceNoteOrMedia(
                    this.notebookId, this.getContentResolver());
            final Integer background = notebookValues.getAsInteger("background_color");

            // The background or folder changed. The sync info is updated with no values, but only
            // while the book has no attachments.
            if ((background != null)
                    && (SyncChecker.isBackgroundChanged(this.notebookId, background
                            .intValue()) || folderId != this.originalFolderId))
            {
                if (!nowIsExistVoiceNoteOrMedia)
                {
                    SyncInfoDao.updateSyncInfo(
                            this.notebookId, 1, null,
                            this.getContentResolver());
                }
            }
            else if (null != background
                    && !this.subjectChanged
                    && (!isVoiceNoteOrMediaExist && (nowIsExistVoiceNoteOrMedia)))
            {
                final ContentValues tmpCV = new ContentValues();
                tmpCV.put("dirty", Integer
                        .valueOf(0));
                SyncInfoDao.updateSyncInfo(
                        this.notebookId, 1, tmpCV,
                        this.getContentResolver());
            }

            // The sync manager is disabled before this book's sync is started.
            NoteServerSyncManager.getInstance().setEnabled(false);

            NotepadUtils.syncBookById(notebookId, this.getContentResolver());
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds the share text: the share prefix, the subject and a space, then one line per item,
     * marked [V] when iscomplete is 1 and [ ] otherwise. For example, subject "Shop" with a
     * finished item "milk" gives the prefix followed by "Shop [V]milk" and a newline. It reads the
     * items field, not the adapter's list.
     */
    private void shareChecklist()
    {
        List ctt = items;
        String title = new StringBuilder(String.valueOf(
                subjectText.getText().toString())).append(" ").toString();
        String text = new StringBuilder(String.valueOf(getResources()
                .getString(R.string.share_text))).append(title).toString();

        for (Object contents : ctt)
        {
            ContentValues item = (ContentValues)contents;
            String exist = "[ ]";
            if (1 == item
                    .getAsInteger("iscomplete")
                    .intValue())
            {
                exist = "[V]";
            }

            text = new StringBuilder(String.valueOf(text)).append(exist)
                    .append(item.get("content"))
                    .append("\n").toString();
        }

        String filePath = String.valueOf(notebookId);
        Intent share = new Intent(self, ShareActivity.class);
        share.putExtra("type", 0);
        share.putExtra("bookContent", text);
        share.putExtra("bookId", filePath);
        // CLEAR_TOP reuses an existing ShareActivity in the task rather than stacking a new one.
        share.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(share);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {

        // Every branch returns false once its action has run.
        switch (item.getItemId())
        {
            case R.id.checklist_menu_share:
                shareChecklist();
                break;
            case R.id.checklist_menu_reminder:
                Intent intent = new Intent(this, ReminderSetting.class);
                intent.putExtra("reminder", this.notebookId);
                startActivityForResult(intent, REMINDER_SETTING);
                break;

            case R.id.checklist_menu_delete:
                // Confirming runs ShareAndFinishListener. The negative button only closes the
                // dialog.
                Dialog deleteDialog = new CustomDialogBuilder(this)
                        .setTitle(R.string.home_delete_book_dialog_title)
                        .setMessage(R.string.home_delete_book_dialog_message3)
                        .setPositiveButton(R.string.confirm, new ShareAndFinishListener(this))
                        .setNegativeButton(R.string.save_page_dialog_neutral, null).show();
                // The width is set after show, from the dialog_width dimension.
                WindowManager.LayoutParams p = deleteDialog.getWindow().getAttributes();
                p.width = getResources()
                        .getDimensionPixelSize(R.dimen.dialog_width);
                deleteDialog.getWindow().setAttributes(p);
                break;
            case R.id.checklist_menu_password:
                ContentValues contentValues = BookDbHelper.queryBookById(
                        (long)this.notebookId, getContentResolver());

                // With no book row, nothing happens. An empty or missing password offers to set
                // one; otherwise the change dialog opens.
                if (null != contentValues)
                {
                    final String text = contentValues
                            .getAsString("password");

                    if (TextUtils.isEmpty(text))
                    {
                        PasswordManager.showSetPasswordDialog(getLayoutInflater(), this,
                                this.notebookId, getContentResolver());
                    }
                    else
                    {
                        PasswordManager.showChangeDialog(this, getLayoutInflater(),
                                this.notebookId, getContentResolver());
                    }
                }
                break;
            case R.id.checklist_menu_category:
                // The folder is read from the database only on the first category request, and
                // originalFolderId keeps that value for the back-key comparison.
                if (folderId == -1L)
                {
                    folderId = BookDbHelper.folderIdById(this.notebookId,
                            getContentResolver());
                    originalFolderId = folderId;
                }

                Intent selectCategory = new Intent(this,
                        SelectCategoryActivity.class);
                selectCategory.putExtra("folder_id", folderId);
                selectCategory.putExtra("_id", (long)this.notebookId);
                selectCategory.putExtra("is_from_edit_view",
                        true);
                startActivityForResult(selectCategory, GET_FOLDER_ID);
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {

        // The menu is cleared and inflated again each time it is prepared, so entries are never
        // duplicated.
        menu.clear();
        this.getMenuInflater().inflate(R.menu.checklist_edit_menu, menu);

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Each item whose priority differs from its position is updated, so priorities become 0 to n-1
     * in the adapter's order. The description is all item contents joined with no separator; for
     * example, "milk" and "eggs" give "milkeggs".
     */
    final void saveChecklist()
    {
        List items = adapter.getItems();
        String text = "";
        for (int i = 0; i < items.size(); i++)
        {
            int id = ((ContentValues)items.get(i))
                    .getAsInteger("_id").intValue();
            if (((ContentValues)items.get(i)).getAsInteger(
                    "priority").intValue() != i)
            {
                ((ContentValues)this.items.get(i)).put(
                        "priority", Integer.valueOf(i));
                CheckListItemDbHelper.updateItem((ContentValues)this.items.get(i),
                        id, contentResolver);
            }
            text = new StringBuilder(String.valueOf(text)).append(
                    ((ContentValues)items.get(i)).getAsString("content"))
                    .toString();
        }

        String subject = subjectText.getText().toString();

        // An empty subject with no items removes the book: the shortcut by build_time, the row,
        // the store directory, then a widget refresh. A subject of only spaces is not empty here,
        // so that book is kept.
        if (TextUtils.isEmpty(subject) && items.size() == 0)
        {
            ContentValues bookFieldValues = BookDbHelper.queryBookById(
                    (long)notebookId, this.contentResolver);
            if (null != bookFieldValues)
            {
                Intent intent = new Intent();
                intent.putExtra("build_time", this.notebookValues
                        .getAsLong("build_time"));
                ShortCutUtil.removeShortcut(self, intent);
                BookDbHelper.deleteBookSynced((long)notebookId,
                        contentResolver);
                FileManager.deleteDirectory(this.notebookValues.getAsString("store_path"));
                NotepadUtils.refreshDetailWidget(self);
            }
        }
        else
        {
            NotepadUtils.reportNoteType(notebookId, this);
            // A blank subject, including one of only spaces, is saved as the default checklist
            // name.
            if (TextUtils.isEmpty(subject.trim()))
            {
                subject = getString(R.string.checklist_notepad);
            }

            ContentValues values = new ContentValues();
            String oldSubject = notebookValues.getAsString("subject");
            // The subject is written when the stored one is empty or different. subjectChanged
            // records this for onKeyDown.
            if (TextUtils.isEmpty(oldSubject) ? true
                    : (!oldSubject.equals(subject)))
            {
                this.subjectChanged = true;
                values.put("subject", subject);
            }
            else
            {
                this.subjectChanged = false;
            }
            String oldDescription = notebookValues.getAsString("description");
            // The description is rewritten when it changed or the stored one is empty.
            if (TextUtils.isEmpty(oldDescription)
                    || !oldDescription.equals(text))
            {
                values.put("description", text);
            }
            // folder_id is written only after a category was read or chosen.
            if (-1L != folderId)
                values.put("folder_id", folderId);
            values.put("modify_time", Long.valueOf(System
                    .currentTimeMillis()));
            // modify_time is always refreshed on this path, even when nothing else changed.
            BookDbHelper.updateBookWithSyncInfo(values, notebookId,
                    contentResolver, null);
            Toast.makeText(self, R.string.checklist_hassaved, Toast.LENGTH_SHORT).show();
            NotepadUtils.refreshDetailWidget(self);
        }
    }

    /** True when the book holds attachments (voice notes or media). */
    static boolean hasVoiceNoteOrMedia(long bookId, ContentResolver resolver)
    {
        return !ResourceDao.getAttachmentFilepaths(resolver, bookId).isEmpty();
    }
}
