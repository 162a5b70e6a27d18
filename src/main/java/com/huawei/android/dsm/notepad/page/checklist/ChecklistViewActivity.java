/*
 * Displays one checklist book for reading and lets the user tick items. It offers share, edit,
 * reminder, shortcut, delete and password actions, and in the trash view restore and permanent
 * delete. onCreate finds the book row from the intent and keeps its id and paths; onResume reloads
 * the row and its items every time, so edits made in ChecklistActivity appear on return. Ticks
 * collected by the adapter are written by saveChecklist, called on pause, back, edit and share.
 * Child activities started with request code 1 close this screen when they return RESULT_OK.
 */
package com.huawei.android.dsm.notepad.page.checklist;

import com.huawei.android.dsm.notepad.page.fingerpaint.ReminderUtil;
import com.huawei.android.dsm.notepad.util.ShortCutUtil;
import com.huawei.android.dsm.notepad.util.NotepadUtils;
import com.huawei.android.dsm.notepad.storage.book.SyncInfoDao;
import com.huawei.android.dsm.notepad.storage.book.CheckListItemDbHelper;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.page.passwordabout.PasswordManager;
import com.huawei.android.dsm.notepad.nssync.server.sync.NoteServerSyncManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.ShareActivity;
import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.page.fingerpaint.ReminderSetting;
import com.huawei.android.dsm.notepad.util.CustomDialogBuilder;
import com.huawei.android.dsm.notepad.util.NPMonitor.info.MonitorEventInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own gesture listener, so the GestureDetector built in onResume routes long presses
 * to onLongPress. It is also the click listener for the share and edit buttons.
 */
public class ChecklistViewActivity extends Activity implements GestureDetector.OnGestureListener, View.OnClickListener
{
    private TextView subjectView;
    
    private ImageButton shareButton;
    
    private ImageButton editButton;
    
    private ListView checklistListView;
    
    /**
     * Row id of the book, read from _ID in onCreate; every query, item load, reminder, password
     * and sync call here is keyed on it.
     */
    int bookId;
    
    /**
     * Refreshed from the book row in onResume and put into shortcut intents as build_time, which
     * onCreate later uses to find the same book.
     */
    long buildTime;
    
    /**
     * Book row reread in each onResume; a null result there finishes the activity.
     */
    private ContentValues bookValues;
    
    /**
     * storePath, coverPath and hasCoverPath are read once in onCreate and only forwarded to
     * ChecklistActivity by editBook.
     */
    private String storePath;
    
    private String coverPath;
    
    private int hasCoverPath;
    
    private View checklistView;
    
    private View topBarView;
    
    private ChecklistAdapter adapter;

    /**
     * Item rows as ContentValues. The adapter is built on this same list, and saveChecklist
     * indexes it with the positions the adapter reports.
     */
    private List checklistItems;
    
    /**
     * Last result of adapter.getChangedStates: int pairs of list position and new iscomplete
     * value.
     */
    private List changedItems;
    
    private TextView alarmText;
    
    private LinearLayout alarmLayout;
    
    /**
     * Recreated on each onResume; outside the trash view both the page and the list forward their
     * touch events to it.
     */
    GestureDetector gestureDetector;
    
    ContentResolver contentResolver;
    
    ChecklistViewActivity self;
    
    /**
     * Title bar drawables indexed by the book's background_color. backgroundColors is read with
     * the same index, so both arrays must keep the same length.
     */
    private Integer[] titleBackgrounds = {
            R.drawable.title_top_bg_1, R.drawable.title_top_bg_2, R.drawable.title_top_bg_3,
            R.drawable.title_top_bg_4, R.drawable.title_top_bg_5, R.drawable.title_top_bg_6,
            R.drawable.title_top_bg_7, R.drawable.title_top_bg_8, R.drawable.title_top_bg_9
    };

    private Integer[] backgroundColors = {
            R.color.color_9, R.color.color_9, R.color.color_9,
            R.color.color_9, R.color.color_9, R.color.color_9,
            R.color.color_9, R.color.color_9, R.color.color_9
    };
    
    /**
     * Reset to true in every onResume; showLongClickMenu does nothing while it is false.
     */
    Boolean menuEnabled = true;
    
    /**
     * From the TrashFlag extra. When true the trash menu is used, the share and edit buttons are
     * hidden, and no touch, double-tap or long-click handlers are installed.
     */
    private boolean trashFlag = false;
    
    public void onCreate(Bundle icicle)
    {
        super.onCreate(icicle);
        
        // 设置回收站标志
        Intent intent = getIntent();
        trashFlag = intent.getBooleanExtra("TrashFlag", false);

        setContentView(R.layout.checklist_page_view);

        if ((getIntent() != null))
        {
            String strAction = getIntent().getAction();
            NotepadUtils.reportNumericInput(strAction, 5);
        }

        self = this;
        bookValues = new ContentValues();
        contentResolver = getContentResolver();

        checklistItems = new ArrayList();

        // get bookid from shortcut.
        long buildTime = getIntent().getLongExtra("build_time", 0);
        ContentValues cv;
        // A build_time of 0 means the extra is absent, since 0 is the default passed to
        // getLongExtra, so the book is looked up by store_path instead. This local shadows the
        // buildTime field, which is only set in onResume.
        if (buildTime == 0)
        {
            cv = BookDbHelper.queryBookByStorePath(
                getIntent().getStringExtra("store_path"), getContentResolver());
        }
        else
        {
            cv = BookDbHelper.queryBookByBuildTime(buildTime,
                getContentResolver());
        }
        // No matching row: finish and tell the user, returning before bookId and the paths are
        // read.
        if (null == cv)
        {
            this.finish();
            Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_SHORT).show();
            return;
        }
        bookId = cv.getAsInteger(BaseColumns._ID);

        storePath = cv.getAsString("store_path");
        coverPath = cv.getAsString("cover_path");
        // getAsInteger returns null for a missing or non-numeric value, and unboxing it into this
        // int field would throw NullPointerException; the same holds for _ID above.
        hasCoverPath = cv.getAsInteger("has_cover_path");
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        menuEnabled = true;
        // Views are looked up and listeners attached again on every resume rather than once in
        // onCreate.
        checklistView = findViewById(R.id.checklist);
        topBarView = findViewById(R.id.topbar_view);
        alarmText = (TextView) findViewById(R.id.alarm_tv);
        alarmLayout = (LinearLayout) findViewById(R.id.alarm_layout);

        long alarmTime;
        // A negative remind time hides the alarm row; any other value shows it formatted, with the
        // alarm_gps view made visible.
        alarmTime = ReminderUtil.getRemindTimeByNoteId(bookId);
        if (alarmTime < 0)
            alarmLayout.setVisibility(View.GONE);
        else
        {
            alarmLayout.setVisibility(View.VISIBLE);
            alarmText.setText(NotepadUtils.formatTime(alarmTime));
            findViewById(R.id.alarm_gps).setVisibility(View.VISIBLE);
        }

        // Reread so changes saved by ChecklistActivity or elsewhere show on return.
        bookValues = BookDbHelper.queryBookById(bookId,
            contentResolver);
        // did book be deleted by other activities
        if (null == bookValues)
        {
            finish();
            return;
        }
        buildTime = bookValues.getAsLong("build_time");
        
        subjectView = (TextView) findViewById(R.id.checklist_subject_view);
        // A null subject leaves whatever text the view already had.
        if (bookValues.get("subject") != null)
            subjectView.setText(bookValues.get("subject").toString());

        // load background color
        int backgroundId = Integer.parseInt(bookValues.get("background_color").toString());
        // background_color, parsed from its string form, indexes both arrays; a stored 2 gives
        // title_top_bg_3 and color_9, while a value outside 0 to 8 throws
        // ArrayIndexOutOfBoundsException.
        topBarView.setBackgroundDrawable(this.getResources().getDrawable(titleBackgrounds[backgroundId]));
        checklistView.setBackgroundColor(this.getResources().getColor(backgroundColors[backgroundId]));

        shareButton = (ImageButton) findViewById(R.id.checklist_btn_share);
        shareButton.setOnClickListener(this);
        editButton = (ImageButton) findViewById(R.id.checklist_btn_edit);
        editButton.setOnClickListener(this);

        checklistListView = (ListView) findViewById(R.id.checklist_view);
        // A transparent cache color hint stops the list from drawing a solid color behind rows
        // while scrolling over the page background.
        checklistListView.setCacheColorHint(0);
        // A fresh list and a new adapter replace the old ones, which drops any change state the
        // previous adapter held.
        checklistItems = CheckListItemDbHelper.getItemValuesByNotebookId((long)bookId,contentResolver);
            
        // 回收站视图标志
        adapter = new ChecklistAdapter(this, checklistItems, trashFlag);
        checklistListView.setAdapter(adapter);

        // The activity itself is the OnGestureListener, so a long press anywhere the detector sees
        // reaches onLongPress.
        gestureDetector = new GestureDetector(this);
        
        // 若为回收站，则让编辑，分享按钮不可见
        if ( trashFlag )
        {
            // INVISIBLE keeps the buttons' space in the layout.
            shareButton.setVisibility(View.INVISIBLE);
            editButton.setVisibility(View.INVISIBLE);
        }
        else
        {
            gestureDetector.setOnDoubleTapListener(new ChecklistGestureListener(this));
            checklistView.setLongClickable(true);
            // The page and the list feed the same detector, so gestures on either are handled
            // alike.
            checklistView.setOnTouchListener(new View.OnTouchListener()
            {
                @Override
                public boolean onTouch(View v, MotionEvent event)
                {
                    return gestureDetector.onTouchEvent(event);
                }
            });
            checklistListView.setOnTouchListener(new View.OnTouchListener()
            {
                @Override
                public boolean onTouch(View v, MotionEvent event)
                {
                    return gestureDetector.onTouchEvent(event);
                }
            });
            checklistListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
            {
                @Override
                public boolean onItemLongClick(AdapterView< ? > parent, View view, int position,
                    long id)
                {
                    // Returning false leaves the long click unconsumed.
                    showLongClickMenu((Activity)view.getContext());
                    return false;
                }
            });
        }
    }
    
    @Override
    protected void onPause()
    {
        // Pending toggles are written here, because onResume rebuilds the list from the database.
        saveChecklist(1);
        super.onPause();
    }
    
    /**
     * Writes each pending tick to its item row, then stamps the book's modify_time once through
     * updateBookWithSyncInfo. Request 0 finishes the activity afterwards; any other value keeps it
     * open. With no changes it returns at once, so request 0 does not finish the activity in that
     * case. Example: changed states [[2, 1]] set iscomplete to 1 on checklistItems[2] and update
     * the row with that item's _id.
     */
    private void saveChecklist(int request)
    {
        changedItems = adapter.getChangedStates();
        if (changedItems == null || changedItems.size() == 0)
            return;
        
        if (changedItems != null && changedItems.size() != 0)
        {
            ContentValues updateCB;
            Integer updateID;
            for (int i = 0; i < changedItems.size(); i++)
            {
                // value[0] is the list position and value[1] the new iscomplete state; the
                // position must still index the list the adapter was built on.
                int[] value = (int[])changedItems.get(i);
                updateCB = (ContentValues)(checklistItems.get(value[0]));
                updateCB.put("iscomplete", value[1]);
                updateID = updateCB.getAsInteger("_id");
                // The whole row, not just iscomplete, is passed to updateItem.
                ContentValues values = updateCB;

                CheckListItemDbHelper.updateItem(values,updateID.intValue(),contentResolver);

            }
            // One book update per save, however many items changed.
            ContentValues values = new ContentValues();
            values.put("modify_time", System.currentTimeMillis());
            BookDbHelper.updateBookWithSyncInfo(values, bookId,
                getContentResolver(), null);

        }
        
        switch (request)
        {
            case 0:
                self.finish();
                break;
            default:
                break;
        }
        return;
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Request code 1 is used for both ReminderSetting and ChecklistActivity, so RESULT_OK from
        // either closes this view.
        if (requestCode == 1)
        {
            if (resultCode == Activity.RESULT_OK)
                finish();
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {        
        // A repeat count of 0 limits this to the first key-down of a held back key. Ticks are
        // saved, the sync manager is disabled and the book synced, and the key then goes on to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
            && event.getRepeatCount() == 0)
        {
            saveChecklist(0);
            NoteServerSyncManager.getInstance().setEnabled(false);
            NotepadUtils.syncBookById(bookId, getContentResolver());

        }
        
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        // Cleared and inflated on every preparation because trashFlag decides which of the two
        // menu resources applies.
        menu.clear();
        MenuInflater mMenuInflater = getMenuInflater();
        if ( trashFlag )
        {
            // 若为回收站视图
            mMenuInflater.inflate(R.menu.trash_view_menu, menu);
        }
        else
        {
            mMenuInflater.inflate(R.menu.checklist_view_menu, menu);         
        }                
        
        return super.onPrepareOptionsMenu(menu);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.checklist_menu_share:
                shareBook();
                break;
                
            case R.id.checklist_menu_edit:
                editBook();
                break;
                
            case R.id.checklist_menu_reminder:
            {
                // Request code 1 lets onActivityResult close this screen when the reminder screen
                // returns RESULT_OK.
                Intent intent = new Intent(this, ReminderSetting.class);
                intent.putExtra("reminder", bookId);
                startActivityForResult(intent, 1);
            }
                break;
                
            case R.id.checklist_menu_shortcup:
                // The shortcut intent carries build_time, which onCreate uses to find the book
                // when launched from the shortcut.
                Intent intent = new Intent();
                intent.putExtra("build_time", buildTime);
                ShortCutUtil.installShortcut(self, intent);
                break;
                
            case R.id.checklist_menu_delete:
                showDeleteDialog();
                break;
                
            case R.id.checklist_menu_password:
            {
                // The row is reread so a password set since the last resume is seen; a null or
                // empty password offers setting one, otherwise changing it.
                ContentValues value = BookDbHelper.queryBookById(bookId, getContentResolver());
                if (null == value) break;
                if (TextUtils.isEmpty(value.getAsString("password")))
                {
                    PasswordManager.showSetPasswordDialog(getLayoutInflater(),
                    this, bookId, getContentResolver());    
                }
                else
                {
                    PasswordManager.showChangeDialog(this,
                    getLayoutInflater(), bookId, getContentResolver());
                }
            }
                break;

            case R.id.trash_menu_restore:
            {
                // 若为回收站视图
                Dialog restoreDialog = null;
                CustomDialogBuilder restoreBuilder = new CustomDialogBuilder(self);
                restoreBuilder.setTitle(R.string.publishblog_dialog_title);
                restoreBuilder.setMessage(R.string.waste_basket_confirm_restore);
                restoreBuilder.setPositiveButton(R.string.confirm, new ChecklistDismissClickListener(this));
                restoreBuilder.setNegativeButton(R.string.cancel, null);
                restoreDialog = restoreBuilder.show();
                WindowManager.LayoutParams wl = restoreDialog.getWindow().getAttributes();
                wl.width = getResources().getDimensionPixelSize(R.dimen.dialog_width);
                restoreDialog.getWindow().setAttributes(wl);
            }
                break;
                
            case R.id.trash_menu_delete:
            {
                Dialog clearDialog = null;
                CustomDialogBuilder deleteBuilder = new CustomDialogBuilder(self);
                deleteBuilder.setTitle(R.string.publishblog_dialog_title);
                deleteBuilder.setMessage(R.string.waste_basket_confirm_clear);
                deleteBuilder.setPositiveButton(R.string.confirm, new ChecklistConfirmClickListener(this));
                deleteBuilder.setNegativeButton(R.string.cancel, null);
                clearDialog = deleteBuilder.show();
                WindowManager.LayoutParams wl = clearDialog.getWindow().getAttributes();
                wl.width = getResources().getDimensionPixelSize(R.dimen.dialog_width);
                clearDialog.getWindow().setAttributes(wl);
            }
                break;
                
            default:
                break;
        }
        // false is returned for every item, handled or not.
        return false;
    }
    
    @Override
    public boolean onDown(MotionEvent e)
    {
        return false;
    }
    
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        return false;
    }
    
    @Override
    public void onLongPress(MotionEvent e)
    {
        // Reached through the gesture detector installed in onResume; showLongClickMenu itself
        // returns early in the trash view.
        showLongClickMenu(this);
    }
    
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {
        return false;
    }
    
    @Override
    public void onShowPress(MotionEvent e)
    {
        
    }
    
    @Override
    public boolean onSingleTapUp(MotionEvent e)
    {
        return false;
    }
    
    final void showLongClickMenu(Activity context)
    {
        // No menu in the trash view or while menuEnabled is false.
        if (menuEnabled == false || trashFlag)
            return;

        String[] longClickDialogItems = getResources().getStringArray(
            R.array.common_book_long_click_menu);

        // The index of the chosen string is passed on, so common_book_long_click_menu must list
        // its entries in the order of the cases in onLongClickMenuItemClick.
        new AlertDialog.Builder(context).setItems(
            longClickDialogItems,
            new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int which)
                {
                    onLongClickMenuItemClick(which);
                }
            }).show();
    }
    
    /**
     * 长按菜单项：编辑、分享、删除、提醒、复制全文、快捷方式
     */
    final void onLongClickMenuItemClick(int which)
    {
        switch (which)
        {
            case 0:
                editBook();
                break;
            case 1:
                shareBook();
                break;
            case 2:
                showDeleteDialog();
                break;
            case 3:
            {
                Intent intent = new Intent(this, ReminderSetting.class);
                intent.putExtra("reminder", bookId);
                startActivityForResult(intent, 1);
            }
                break;
            case 4:
            {
                ContentValues value = BookDbHelper.queryBookById((long) bookId, contentResolver);
                if (value != null)
                {
                    // Subject and description are joined by a newline; a null part appears as the
                    // text null, as string concatenation does.
                    String text = value.getAsString("subject") + "\n" + value.getAsString("description");
                    ((ClipboardManager) getSystemService("clipboard")).setText(text);
                    Toast.makeText(this, R.string.copy_book_all_text_success, Toast.LENGTH_SHORT).show();
                }
            }
                break;
            case 5:
            {
                Intent intent = new Intent();
                intent.putExtra("build_time", buildTime);
                ShortCutUtil.installShortcut(this, intent);
            }
                break;
            default:
                break;
        }
    }
    
    public void onClick(View v)
    {
        // A null view is ignored; only the share and edit button ids do anything.
        if (v != null)
        {
            switch (v.getId())
            {
                case R.id.checklist_btn_share:
                    shareBook();
                    break;

                case R.id.checklist_btn_edit:
                    editBook();
                    break;

                default:
                    break;
            }
        }
    }
    
    final void editBook()
    {
        // ChecklistActivity opens only when both the sync manager's status check and
        // isContentCompleted pass; otherwise the call does nothing and shows no message.
        boolean preSuccess = NoteServerSyncManager.getInstance().checkStatus(Integer.toString(this.bookId), null,
            0);
        boolean rowId = SyncInfoDao.isContentCompleted(this.bookId,DsmApp.getGlobalContext().getContentResolver());
        if (preSuccess && rowId)
        {
            MonitorEventInfo.getInstance().addEventInfo(1, 5, "");
            // Pending ticks are written first so the editor reads current states; request 0 also
            // finishes this screen, but only when there were changes to write.
            saveChecklist(0);
            Intent intent = new Intent();
            intent.setClass(this, ChecklistActivity.class);
            intent.putExtra("notebook_id", bookId);
            intent.putExtra("store_path", storePath);
            intent.putExtra("cover_path", coverPath);
            intent.putExtra("has_cover_path", hasCoverPath);        
            startActivityForResult(intent, 1);
        }
    }
    
    final void shareBook()
    {
        // Request 1 saves pending ticks without finishing, and the items are then reread so the
        // shared text matches the database.
        saveChecklist(1);
        List checklistItems= CheckListItemDbHelper.getItemValuesByNotebookId((long)bookId,contentResolver);
        
        String shareText = "";
        shareText = subjectView.getText().toString();
        shareText = shareText + " ";
        // The text is share_text, the subject and a space, then one line per item. Example:
        // subject Shopping with Milk done and Eggs open gives share_text followed by "Shopping
        // [V]Milk", a newline, "[ ]Eggs" and a newline.
        shareText = getResources().getString(R.string.share_text) + shareText;
        
        for (Object item : checklistItems)
        {
            ContentValues cv = (ContentValues)item;
            String startStr = "";                
            // Unboxing iscomplete: a row without it throws NullPointerException; any value other
            // than 1 is shown as open.
            if (1 == cv.getAsInteger("iscomplete"))
                startStr = "[V]";
            else
                startStr = "[ ]";
            shareText = shareText + startStr + cv.get("content") + "\n";
        }
        // This local String shadows the int field and is sent as the bookId extra.
        String bookId = String.valueOf(this.bookId);
        Intent intent = new Intent(this, ShareActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("bookContent", shareText);
        intent.putExtra("bookId", bookId);

        // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing ShareActivity instance
        // in the task instead of stacking a new one on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
    
    /**
     * 显示删除笔记本的对话框
     */
    final void showDeleteDialog()
    {
        // Confirming hands off to ChecklistDeleteClickListener; the dialog width is set from
        // dialog_width once it is shown.
        Dialog deleteDialog = null;
        CustomDialogBuilder deleteBuilder = new CustomDialogBuilder(this);
        deleteBuilder.setTitle(R.string.home_delete_book_dialog_title);
        deleteBuilder.setMessage(R.string.home_delete_book_dialog_message3);
        
        deleteBuilder.setPositiveButton(R.string.confirm, new ChecklistDeleteClickListener(this));
        deleteBuilder.setNegativeButton(R.string.save_page_dialog_neutral, null);
        deleteDialog = deleteBuilder.show();
        
        WindowManager.LayoutParams wl = deleteDialog.getWindow().getAttributes();
        wl.width = getResources().getDimensionPixelSize(R.dimen.dialog_width);
        deleteDialog.getWindow().setAttributes(wl);
    }

}
