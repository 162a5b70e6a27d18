/*
 * Builds a top action panel for the notes list. It has a title bar showing the account name, a
 * drop-down popup for account and settings, buttons that create notes of several types, shortcuts
 * to search-based views, per-view counters and a last-sync status row. onClick ignores all input
 * while busy is set; otherwise it routes to createNote, createVoiceNote, openSearch, the popup or
 * accountHandler. handleAccountMessage turns account message codes into screens or login requests
 * and can post further codes back to accountHandler. Sync text comes from shared preferences and
 * the sync-status table in updateSyncInfo, and a provider observer is registered only while the
 * view is attached.
 */
package com.huawei.android.dsm.notepad;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.account.login.LoginRequest;
import com.huawei.android.dsm.notepad.account.login.NewLoginActivity;
import com.huawei.android.dsm.notepad.account.register.AccountInfoOldUserActivity;
import com.huawei.android.dsm.notepad.account.register.AccountInfoPhoneActivity;
import com.huawei.android.dsm.notepad.advanced.DownloadApkUtil;
import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;
import com.huawei.android.dsm.notepad.nssync.common.NoteTimeUtil;
import com.huawei.android.dsm.notepad.nssync.common.NsSyncingImageView;
import com.huawei.android.dsm.notepad.nssync.model.NoteRecord;
import com.huawei.android.dsm.notepad.nssync.server.sync.NoteServerSyncManager;
import com.huawei.android.dsm.notepad.page.checklist.ChecklistActivity;
import com.huawei.android.dsm.notepad.page.common.CommonActivity;
import com.huawei.android.dsm.notepad.page.common.VoiceImageActivity;
import com.huawei.android.dsm.notepad.page.common.gps.GpsAddressDao;
import com.huawei.android.dsm.notepad.page.fingerpaint.DownLoadFinigerResourcesActivity;
import com.huawei.android.dsm.notepad.page.setting.SettingActivity;
import com.huawei.android.dsm.notepad.search.SearchActivity;
import com.huawei.android.dsm.notepad.search.SearchMainActivity;
import com.huawei.android.dsm.notepad.search.SearchResultActivity;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.storage.book.DirtyTagStore;
import com.huawei.android.dsm.notepad.storage.book.NotebookDao;
import com.huawei.android.dsm.notepad.storage.book.SyncStateDao;
import com.huawei.android.dsm.notepad.util.AccountUrls;
import com.huawei.android.dsm.notepad.util.AppConfig;
import com.huawei.android.dsm.notepad.util.DialogBuilder;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.NotepadUtils;
import com.huawei.android.dsm.notepad.util.UserInfoUtil;
import com.huawei.android.dsm.notepad.util.NPMonitor.info.MonitorEventInfo;

public class CustomActionsView extends FrameLayout implements View.OnClickListener{
    /**
     * Context the view was built with; every intent, resolver query and string lookup in this
     * class goes through it.
     */
    Context context;

    /**
     * Created anew each time the category popup is opened and kept so the next toggle can dismiss
     * it; null until the first open.
     */
    private PopupWindow categoryPopup;
    private ImageView categoryButton;
    /**
     * Popup content, inflated once without a parent and reused by every popup instance; it holds
     * the login and setting buttons.
     */
    private View categoryView;
    private TextView loginButton;
    private TextView settingButton;
    private TextView topbarTitle;
    private ImageView topbarImage;
    private ImageView titleArrow;
    private TextView allNoteCount;
    private TextView sortCount;
    private TextView labelCount;
    private TextView nearbyCount;
    private TextView todoCount;
    private TextView calendarCount;
    private TextView typeCount;
    private RelativeLayout syncLayout;
    private NsSyncingImageView syncImage;
    private TextView syncText;

    /**
     * Set by refreshLoginState; true only after a complete user record with an account name has
     * been loaded.
     */
    private boolean loggedIn = false;
    /**
     * Target notebook for every note this view creates; -1 until the constructor reads the default
     * notebook id.
     */
    private long folderId = -1L;
    /**
     * While true, onClick drops every click. Create and open actions set it, and only
     * resetAndRefresh clears it. A create that returns early, such as when no directory can be
     * made, leaves it set until that call.
     */
    private boolean busy;

    /**
     * Passed to the calendar download in openSearch; its own behaviour lives in ToastHandler.
     */
    private Handler calendarHandler = new ToastHandler(this);

    /**
     * Target for the account message codes handled in handleAccountMessage; case 19 posts codes 1,
     * 2, 3 or 4 back to it.
     */
    Handler accountHandler = new CustomActionsHandler(this);

    /**
     * Registered in onAttachedToWindow and unregistered in onDetachedFromWindow, so it only
     * receives provider changes while the view is on screen.
     */
    private final ContentObserver syncObserver = new CustomActionsObserver(this, this.getHandler());

    public CustomActionsView(Context context) {
        this(context, null);
    }

    public CustomActionsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the main layout into this frame, separately inflates the popup content, and wires
     * this view as click listener for every action. refreshLoginState must run after topbarTitle
     * and loginButton are found, because it writes to both. updateSyncInfo runs last because it
     * needs syncLayout, syncImage and syncText.
     */
    public CustomActionsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.actions_view, this, true);

        categoryButton = (ImageView) findViewById(R.id.action_category_title_button);
        categoryButton.setOnClickListener(this);

        // Inflated with a null parent because it is attached later as PopupWindow content, not
        // into this layout.
        categoryView = View.inflate(context, R.layout.action_category_view, null);

        loginButton = (TextView) categoryView.findViewById(R.id.action_replace_login);
        settingButton = (TextView) categoryView.findViewById(R.id.action_setting);
        topbarTitle = (TextView) findViewById(R.id.action_topbar_title);
        topbarImage = (ImageView) findViewById(R.id.action_topbar_img);
        titleArrow = (ImageView) findViewById(R.id.action_title_arrow);

        loginButton.setOnClickListener(this);
        loginButton.setFocusable(true);
        settingButton.setOnClickListener(this);
        settingButton.setFocusable(true);
        refreshLoginState();

        ContentResolver resolver = this.context.getContentResolver();

        // Read once here; notes created later still go to this id even if the default notebook
        // changes while the view lives.
        folderId = NotebookDao.getDefaultNotebookId(resolver);

        findViewById(R.id.action_create_comm).setOnClickListener(this);
        findViewById(R.id.action_create_finger).setOnClickListener(this);
        findViewById(R.id.action_create_check).setOnClickListener(this);
        findViewById(R.id.action_create_schedule).setOnClickListener(this);

        findViewById(R.id.action_go_all_note).setOnClickListener(this);
        findViewById(R.id.action_go_sort).setOnClickListener(this);
        findViewById(R.id.action_go_label).setOnClickListener(this);
        findViewById(R.id.action_go_nearby).setOnClickListener(this);
        findViewById(R.id.action_go_todo).setOnClickListener(this);
        findViewById(R.id.action_go_calendar).setOnClickListener(this);
        findViewById(R.id.action_go_type).setOnClickListener(this);
        findViewById(R.id.action_search).setOnClickListener(this);
        syncLayout =(RelativeLayout) findViewById(R.id.action_last_syn_time);
        syncLayout.setOnClickListener(this);

        syncImage=(NsSyncingImageView) findViewById(R.id.action_sync_bt);
        syncText=(TextView) findViewById(R.id.action_sync_tv);

        allNoteCount = (TextView) findViewById(R.id.count_go_all_note);
        sortCount = (TextView) findViewById(R.id.count_go_sort);
        labelCount = (TextView) findViewById(R.id.count_go_label);
        nearbyCount = (TextView) findViewById(R.id.count_go_nearby);
        todoCount = (TextView) findViewById(R.id.count_go_todo);
        calendarCount = (TextView) findViewById(R.id.count_go_calendar);
        typeCount = (TextView) findViewById(R.id.count_go_type);
        // Starts in the not-syncing state, so the row shows the last recorded result or stays
        // hidden.
        updateSyncInfo(false,null);
    }

    /**
     * Creates a note row of the given type code, then opens the editor for it. A book directory is
     * made first; without one the method toasts and stops before any row is written. The id
     * returned by the insert is stored back into values, so every later read of "_id" sees the new
     * row. Type codes 0, 4 and 5 map to local activities. Code 7 goes to the external calendar
     * package. Any other code inserts the row but starts nothing.
     */
    private void createNote(int type) {
        Intent intent = null;
        ContentValues values;
        long nowTime;
        String dir = FileManager.createBookDir();
        if (dir == null) {
            Toast.makeText(this.context, R.string.sd_Unavailable, Toast.LENGTH_SHORT).show();
            return;
        }
        // One timestamp is used for both build_time and modify_time, so a fresh note has equal
        // values.
        nowTime = System.currentTimeMillis();
        values = new ContentValues();
        values.put("build_time", nowTime);
        values.put("modify_time", nowTime);
        values.put("description", "");
        values.put("subject", "");
        values.put("store_path", dir);
        values.put("type", type);
        values.put("completeFlag", 5);
        values.put("folder_id", folderId);
        values.put("_id", BookDbHelper.insertBookWithSync(values, null, this.context.getContentResolver()));

        // Read back from values rather than the parameter; the two are the same number, since type
        // was put just above.
        int msgType = values.getAsInteger("type");
        MonitorEventInfo.getInstance().addEventInfo(2, msgType, "");

        switch (msgType) {
            case 0:
                intent = new Intent(this.context, CommonActivity.class);
                break;
            case 4:
                intent = new Intent(this.context, DownLoadFinigerResourcesActivity.class);
                break;
            case 5:
                intent = new Intent(this.context, ChecklistActivity.class);
                break;
            case 7:
                int version = NotepadUtils.getCalendarAppVersion(this.context);
                // Both conditions reduce to a version of 6 or lower; for example, version 6 takes
                // this branch and version 7 goes to the else branch.
                if (version == 0 || version <= 6) {
                    // calendar app missing or too old: drop the new book and offer the download
                    BookDbHelper.deleteBookSynced(values.getAsInteger("_id"), this.context.getContentResolver());
                    // The directory is removed too, so neither a row nor a folder is left for a
                    // note that never opened.
                    FileManager.deleteDirectory(values.getAsString("store_path"));
                    DownloadApkUtil.downloadApk(this.context, "Android_DSM_Calendar_NS_apk", new Handler());
                    return;
                } else {
                    intent = new Intent();
                    intent.setClassName("com.huawei.dsm.notepad.calendar", "com.huawei.dsm.notepad.calendar.calendar.AicoCalendarCreateScheduleActivity");
                    intent.putExtra("bookID", values.getAsInteger("_id"));
                    intent.putExtra("autoInsertGps", AppConfig.isFeatureEnabled());
                    intent.putExtra("millis", System.currentTimeMillis());
                    intent.setAction("com.huawei.dsm.notepad.calendar.NEW_NOTE_ACTION");
                    try {
                        // On a missing activity the exception is only logged; the inserted row and
                        // directory stay in place.
                        this.context.startActivity(intent);
                        return;
                    } catch (ActivityNotFoundException e) {
                        NotepadLogger.logException("CustomActionsView", e);
                        return;
                    }
                }
        }
        // Reached for codes 0, 4 and 5; the code 7 branch always returns before this point.
        if (intent != null) {
            intent.putExtra("notebook_id", values.getAsInteger("_id"));
            intent.putExtra("store_path", values.getAsString("store_path"));
            intent.putExtra("cover_path", values.getAsString("cover_path"));
            intent.putExtra("has_cover_path", values.getAsInteger("has_cover_path"));
            intent.putExtra("build_time", values.getAsLong("build_time"));
            intent.putExtra("status", 2);
            this.context.startActivity(intent);
        }
    }

    /**
     * Creates a type 6 note and opens the voice-image screen on it. It duplicates createNote's row
     * setup instead of calling it because the launch intent and extras differ. It takes a context
     * argument rather than using the field; onClick passes getContext().
     */
    void createVoiceNote(Context context) {
        // The event is logged before the directory check, so it is recorded even when the SD card
        // is unavailable.
        MonitorEventInfo.getInstance().addEventInfo(2, 6, "");

        String dir = FileManager.createBookDir();
        if (dir == null) {
            Toast.makeText(context, R.string.sd_Unavailable, Toast.LENGTH_SHORT).show();
            return;
        }

        ContentValues values = new ContentValues();
        long nowTime = System.currentTimeMillis();
        values.put("build_time", nowTime);
        values.put("modify_time", nowTime);
        values.put("description", "");
        values.put("subject", "");
        values.put("store_path", dir);
        values.put("type", 6);
        values.put("completeFlag", 5);
        values.put("folder_id", folderId);

        int bookId = BookDbHelper.insertBookWithSync(values, null, context.getContentResolver());
        values.put("_id", bookId);

        // Hands the new id as a string to the sync manager right after the insert, before the
        // editor opens.
        NoteServerSyncManager.getInstance().checkStatus(Integer.toString(bookId), null, 0);

        Intent intent = new Intent(context, VoiceImageActivity.class);
        intent.setAction("com.huawei.android.dsm.notepad.voiceimagebegin");
        intent.putExtra("notebook_id", bookId);
        intent.putExtra("store_path", dir);
        context.startActivity(intent);
    }

    /**
     * Toggles the popup: when none is showing, it builds a new window and drops it below the given
     * view; when one is showing, it dismisses it. The login and setting clicks call this while the
     * popup is open, which closes it before their action runs.
     */
    private void showCategoryPopup(View view) {
        if (categoryPopup == null || !categoryPopup.isShowing()) {
            // Width comes from the shared dialog width helper; height wraps the content.
            categoryPopup = new PopupWindow(categoryView, NotepadUtils.getDialogWidthPx(context), ViewGroup.LayoutParams.WRAP_CONTENT);
            categoryPopup.setFocusable(true);
            categoryPopup.setOutsideTouchable(true);
            categoryPopup.update();
            categoryPopup.setTouchable(true);
            // A background drawable is set so that outside touches dismiss the window.
            categoryPopup.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.category_popupwindow));
            categoryPopup.showAsDropDown(view);

        } else {
            categoryPopup.dismiss();
        }
    }

    /**
     * Maps account message codes to screens or requests. Codes 1 and 3 open the phone info screen
     * with accountType "1" or "2". Code 2 opens the old-user screen with the email taken from
     * message.obj, so obj must be non-null for code 2. Code 4 opens the old-user screen and then
     * falls into code 7, which sends a login request built from the stored user info. Codes 5 and
     * 10 show error dialogs. Code 19 chooses among these. Unknown codes do nothing.
     */
    void handleAccountMessage(Message message) {
        switch (message.what) {
            case 1: {
                Intent intent = new Intent();
                intent.setClass(this.context, AccountInfoPhoneActivity.class);
                intent.putExtra("accountType", "1");
                this.context.startActivity(intent);
                break;
            }
            case 2: {
                Intent intent = new Intent();
                intent.setClass(this.context, AccountInfoOldUserActivity.class);
                intent.putExtra("accountType", "0");
                intent.putExtra("safeEmail", true);
                // Code 19 fills obj from UserInfoUtil.getEmailAddress before posting code 2.
                intent.putExtra("emailAddress", message.obj.toString());
                this.context.startActivity(intent);
                break;
            }
            case 3: {
                Intent intent = new Intent();
                intent.setClass(this.context, AccountInfoPhoneActivity.class);
                intent.putExtra("accountType", "2");
                this.context.startActivity(intent);
                break;
            }
            case 4: {
                Intent intent = new Intent();
                intent.setClass(this.context, AccountInfoOldUserActivity.class);
                intent.putExtra("accountType", "0");
                intent.putExtra("safeEmail", false);
                this.context.startActivity(intent);
            }
            // falls through
            case 7: {
                new LoginRequest(UserInfoUtil.getUserInfo().getAccountName(),
                        UserInfoUtil.getUserInfo().getAccountType(),
                        UserInfoUtil.getUserInfo().getAccountPassword(), DsmApp.getCurrentContext())
                        .send(AccountUrls.getUserLoginAuthUrl());
                break;
            }
            case 5:
                showErrorDialog(this.context.getText(R.string.check_userInfo_error).toString());
                break;
            case 10:
                showErrorDialog(this.context.getText(R.string.login_error500).toString());
                break;
            // Sent by the login button. With a user id present, a stored account type key decides
            // the next code: "2" gives 3, "1" gives 1, "0" opens the old-user screen directly, and
            // any other non-empty key posts code 2 with the email. Without a key, the account name
            // is tested instead: "12345" is digits only and gives 3, a valid email gives 1, and
            // anything else gives 4. With no user id the login screen opens.
            case 19: {
                if (!TextUtils.isEmpty(UserInfoUtil.getUserInfo().getUserId())) {
                    String accountType = UserInfoUtil.getAccountTypeKey();
                    if (!TextUtils.isEmpty(accountType)) {
                        if (accountType.equals("2")) {
                            // Posting rather than calling directly lets the chosen case run on a
                            // later pass of the handler.
                            accountHandler.sendEmptyMessage(3);
                            break;
                        }
                        if (accountType.equals("1")) {
                            accountHandler.sendEmptyMessage(1);
                            break;
                        }
                        if (accountType.equals("0")) {
                            Intent intent = new Intent();
                            intent.setClass(this.context, AccountInfoOldUserActivity.class);
                            intent.setAction("com.huawei.android.dsm.notepad.page.setting.SETTING_ACTION");
                            intent.putExtra("accountType", "0");
                            intent.putExtra("safeEmail", false);
                            this.context.startActivity(intent);
                            break;
                        }
                        Message emailMessage = new Message();
                        emailMessage.obj = UserInfoUtil.getEmailAddress();
                        emailMessage.what = 2;
                        accountHandler.sendMessage(emailMessage);
                        break;
                    }
                    String accountName = UserInfoUtil.getUserInfo().getAccountName();
                    if (TextUtils.isDigitsOnly(accountName)) {
                        accountHandler.sendEmptyMessage(3);
                        break;
                    }
                    if (NotepadUtils.isValidEmail(accountName)) {
                        accountHandler.sendEmptyMessage(1);
                        break;
                    }
                    accountHandler.sendEmptyMessage(4);
                    break;
                }
                Intent intent = new Intent();
                intent.setAction("com.huawei.android.dsm.notepad.NotepadActivity.LOGIN_ACTION");
                intent.setClass(this.context, NewLoginActivity.class);
                this.context.startActivity(intent);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Shows a modal text dialog with a single confirm button. It cannot be dismissed by back or
     * outside touch. Its width is set from the shared dialog dimension after it is shown.
     */
    private void showErrorDialog(String message) {
        TextView view = new TextView(this.context);
        view.setText(message);
        view.setTextColor(getResources().getColor(R.color.common_text_color));
        view.setTextSize(18.0f);
        view.setPadding(10, 10, 10, 10);
        Dialog dialog = new DialogBuilder(this.context).setCustomView(view).setPositiveButton(R.string.confirm, null).setTitle(R.string.scan_warn).create();
        dialog.setCancelable(false);
        dialog.show();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = getResources().getDimensionPixelSize(R.dimen.dialog_width);
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Opens the view behind a shortcut. Codes 1, 2 and 5 open SearchActivity with the code in
     * "searchresultInt". Code 4 opens SearchResultActivity preset to the to-do string with history
     * off. Code 3 opens the external calendar month screen. Any other code does nothing.
     */
    private void openSearch(int type) {
        Intent sintent;
        Context context;
        Bundle b;
        switch (type) {
            case 1:
            case 2:
            case 5:
                sintent = new Intent(this.context, SearchActivity.class);
                context = this.context;
                b = new Bundle();
                b.putInt("searchresultInt", type);
                sintent.putExtras(b);
                // Only this branch adds FLAG_ACTIVITY_NEW_TASK; the code 4 branch starts its
                // activity without it.
                sintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(sintent);
                return;
            case 3:
                int version = NotepadUtils.getCalendarAppVersion(this.context);
                // Same version test as createNote: a version of 6 or lower starts a download
                // instead of opening the calendar. Here calendarHandler receives the download
                // callbacks, unlike the throwaway handler used there.
                if (version == 0 || version <= 6) {
                    DownloadApkUtil.downloadApk(this.context, "Android_DSM_Calendar_NS_apk",this.calendarHandler);
                    return;
                }
                sintent = new Intent();
                sintent.setClassName("com.huawei.dsm.notepad.calendar", "com.huawei.dsm.notepad.calendar.calendar.AicoCalendarMonthActivity");
                try {
                    this.context.startActivity(sintent);
                    Toast.makeText(this.context, this.context.getString(R.string.calendar_wait), Toast.LENGTH_SHORT).show();
                    // onClick does not set busy for the calendar shortcut, so it is set here, and
                    // only once the launch succeeds.
                    busy = true;
                    return;
                } catch (ActivityNotFoundException e) {
                    NotepadLogger.logException("CustomActionsView", e);
                    return;
                }
            case 4:
                sintent = new Intent(this.context, SearchResultActivity.class);
                context = this.context;
                b = new Bundle();
                b.putInt("searchresultInt", type);
                b.putBoolean("searchHistory", false);
                b.putString("searchresultString", context.getString(R.string.todo));
                sintent.putExtras(b);
                context.startActivity(sintent);
                return;
            default:
                return;
        }
    }

    /**
     * Fills each counter from its own query on the resolver; the numbers are rendered as plain
     * decimal strings. It runs on the calling thread, so every query blocks until it returns.
     */
    final void refreshCounts() {
        ContentResolver resolver = this.context.getContentResolver();

        allNoteCount.setText(String.valueOf(BookDbHelper.countSyncedBooks(resolver)));
        sortCount.setText(String.valueOf(NotebookDao.countAll(resolver)));
        labelCount.setText(String.valueOf(DirtyTagStore.countLabels(resolver)));

        nearbyCount.setText(String.valueOf(GpsAddressDao.countValidAddresses(resolver)));

        todoCount.setText(String.valueOf(BookDbHelper.countTypeFiveBooks(resolver)));

        calendarCount.setText(String.valueOf(BookDbHelper.countSyncedBooks(resolver)));

        typeCount.setText(String.valueOf(BookDbHelper.countTypeGroups(resolver)));
    }

    /**
     * Clears the busy guard so clicks are handled again, then reloads every counter.
     */
    protected final void resetAndRefresh() {
        busy = false;
        refreshCounts();
    }

    /**
     * Shows the sync row only for a user with a non-empty id. While syncing, it starts the spinner
     * and shows message unless that is empty. Otherwise it stops the spinner, hides the row, and
     * shows it again only for a recorded result or a parseable last sync time. For example, status
     * 2 with reason 1 shows the fail heading, the formatted time, then the network-disconnect text
     * in parentheses.
     */
    public final void updateSyncInfo(boolean syncing,String message) {
        boolean fullLogin = false;
        if(UserInfoUtil.getUserInfo() != null && !TextUtils.isEmpty(UserInfoUtil.getUserInfo().getUserId())){
            fullLogin = true;
        }
        if (fullLogin) {
            syncLayout.setVisibility(View.VISIBLE);
            if (syncing) {
                syncImage.startAnimation();
                if (!TextUtils.isEmpty(message)){
                    syncText.setText(message);
                }
            } else {
                syncImage.stopAnimation();
                syncLayout.setVisibility(View.GONE);
                SharedPreferences preferences = DsmApp.getCurrentContext().getSharedPreferences("syncInfoSharedPreferences", Context.MODE_PRIVATE);
                // Preference keys end with the user id, as the sync manager writes them, so each
                // account keeps its own last result. A missing entry reads as 0 and falls to the
                // default case.
                int statusType = preferences.getInt("syncInfoSharedPreferencesKeyType"+UserInfoUtil.getUserInfo().getUserId(), 0);
                long timeInMillis = preferences.getLong("syncInfoSharedPreferencesKeyTime"+UserInfoUtil.getUserInfo().getUserId(),0L);
                switch (statusType) {
                    // sync success last time
                    case 1:
                        syncLayout.setVisibility(View.VISIBLE);
                        syncText.setText(context.getString(R.string.action_syc_head_success) + NotepadUtils.formatTime(timeInMillis));
                        break;
                        // sync failed last time
                    case 2:
                        // The reason code selects a fixed message; any code not listed keeps the
                        // stored raw text.
                        int state = preferences.getInt("syncInfoSharedPreferencesKeyPri"+UserInfoUtil.getUserInfo().getUserId(), 0);
                        String errorText = preferences.getString("syncInfoSharedPreferencesKeyText"+UserInfoUtil.getUserInfo().getUserId(), "");
                        switch (state) {
                            case 1:
                                errorText = context.getString(R.string.ns_notify_desc_net_disconnect);
                                break;
                            case 2:
                                errorText = context.getString(R.string.ns_notify_desc_sd_disconnect);
                                break;
                            case 3:
                                errorText = context.getString(R.string.ns_notify_desc_sd_full);
                                break;
                            case 4:
                                errorText = context.getString(R.string.ns_notify_desc_token_auth_fail);
                                break;
                            case 8:
                                // For reason 8, the stored text is compared against three fixed
                                // codes, each replaced by its own message. Any other value is
                                // shown unchanged.
                                if ("03022015".equals(errorText)) {
                                    errorText = context.getString(R.string.ns_notify_desc_oversize_per_file);
                                }
                                if ("03022016".equals(errorText)) {
                                    errorText = context.getString(R.string.ns_notify_desc_oversize_per_month);
                                }
                                if ("03032021".equals(errorText)) {
                                    errorText = context.getString(R.string.ns_notify_desc_oversize_total);
                                }
                                break;
                        }
                        syncLayout.setVisibility(View.VISIBLE);
                        syncText.setText(context.getString(R.string.action_syc_head_fail) + NotepadUtils.formatTime(timeInMillis)
                                +"("+errorText+")");
                        break;
                        // sync cancel last time
                    case 3:
                        syncLayout.setVisibility(View.VISIBLE);
                        syncText.setText(context.getString(R.string.action_syc_head_cancel) + NotepadUtils.formatTime(timeInMillis));
                        break;
                        // no recorded sync result
                    default:
                        // Falls back to the sync-status row, whose title holds a local time
                        // string. The row stays hidden when there is no record, the title is
                        // empty, or parseLocalTime returns -1.
                        String text = context.getString(R.string.action_syc_last_time);
                        NoteRecord nr = SyncStateDao.querySyncStatus(context.getContentResolver());
                        String timeStr = null;
                        if(nr != null){
                            timeStr = nr.getTitle();
                            if(!TextUtils.isEmpty(timeStr)){
                                long time = NoteTimeUtil.parseLocalTime(timeStr);
                                if (time != -1L) {
                                    text += NotepadUtils.formatTime(time);
                                    syncLayout.setVisibility(View.VISIBLE);
                                }
                            }

                        }
                        // Set even when the row stays hidden, so the heading alone is ready if a
                        // later call shows the row.
                        syncText.setText(text);
                        break;
                }
            }
        } else {
            syncLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Reloads stored user info, then shows either the account name with a prefix stripped and the
     * account-info label, or the not-logged-in title and register label. A complete record whose
     * account name is null changes neither the labels nor loggedIn.
     */
    public final void refreshLoginState() {
        UserInfoUtil.loadUserInfo(context);
        if (UserInfoUtil.getUserInfo() != null && UserInfoUtil.getUserInfo().isComplete()) {
            String userId = UserInfoUtil.getUserInfo().getAccountName();
            if (userId != null) {
                loggedIn = true;
                topbarTitle.setText(NotepadUtils.stripChinaPrefix(userId));
                loginButton.setText(this.context.getString(R.string.action_account_info).toString());
            }
        } else {
            loggedIn = false;
            topbarTitle.setText(this.context.getString(R.string.action_not_login).toString());
            loginButton.setText(this.context.getString(R.string.action_register).toString());
        }
    }

    @Override
    public void onClick(View view) {
        // The busy guard covers every button, including search, settings and the popup, not only
        // the create actions.
        if (!busy && view != null) {
            Intent i;
            switch (view.getId()) {
                case R.id.action_category_title_button:
                    showCategoryPopup(view);
                    break;
                case R.id.action_replace_login:
                    // The popup is open when this button is clicked, so this call closes it before
                    // the code 19 message is posted.
                    showCategoryPopup(view);
                    accountHandler.sendEmptyMessage(19);
                    break;
                case R.id.action_setting:
                    showCategoryPopup(view);
                    i = new Intent();
                    i.setClass(this.context, SettingActivity.class);
                    this.context.startActivity(i);
                    break;
                case R.id.action_search:
                    i = new Intent(this.context, SearchMainActivity.class);
                    this.context.startActivity(i);
                    // The slide transition needs an Activity; with any other context the search
                    // screen opens with the default animation.
                    if (this.context instanceof Activity) {
                        ((Activity) this.context).overridePendingTransition(R.anim.adv_right_in, R.anim.adv_right_out);
                        break;
                    }
                    break;
                case R.id.action_last_syn_time:
                    onSyncTimeClick();
                    break;
                case R.id.action_create_comm:
                    busy = true;
                    createNote(0);
                    break;
                case R.id.action_create_finger:
                    busy = true;
                    createNote(4);
                    break;
                case R.id.action_create_check:
                    busy = true;
                    createNote(5);
                    break;
                // This button creates a voice note rather than a schedule. On first use it shows a
                // reminder dialog whose buttons are handled by the two listener classes. Later
                // uses call createVoiceNote directly.
                case R.id.action_create_schedule:
                    busy = true;
                    Context context = getContext();

                    SharedPreferences settings = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
                    if (settings.getBoolean("first_enter_voice_note", true)) {
                        Dialog dialog = new DialogBuilder(context).setTitle(R.string.open_remind).setMessage(R.string.content_remind).setPositiveButton(R.string.ok,
                                new RemindEverydayEnabler(this, context)).setNegativeButton(R.string.cancel, new RemindEverydayDisabler(this, context)).show();

                        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                        lp.width = getResources().getDimensionPixelSize(R.dimen.dialog_width);
                        dialog.getWindow().setAttributes(lp);
                        // The flag is cleared right after the dialog is shown, so the dialog
                        // appears only once even if it is dismissed without a choice.
                        settings.edit().putBoolean("first_enter_voice_note", false).commit();
                    } else {
                        createVoiceNote(context);
                    }
                    break;
                case R.id.action_go_all_note:
                    onAllNoteClick();
                    break;
                case R.id.action_go_sort:
                    onSortClick();
                    break;
                case R.id.action_go_label:
                    busy = true;
                    openSearch(1);
                    break;
                case R.id.action_go_nearby:
                    busy = true;
                    openSearch(2);
                    break;
                case R.id.action_go_todo:
                    busy = true;
                    openSearch(4);
                    break;
                case R.id.action_go_calendar:
                    // busy is not set here; openSearch sets it only after the calendar actually
                    // launches, so a download or failure leaves clicks enabled.
                    openSearch(3);
                    break;
                case R.id.action_go_type:
                    busy = true;
                    openSearch(5);
                    break;
            }
        }
    }

    /**
     * Empty hook for subclasses; the base view does nothing for the all-notes shortcut.
     */
    protected void onAllNoteClick() {

    }

    /**
     * Empty hook for subclasses handling the notebook sort shortcut.
     */
    protected void onSortClick() {

    }

    /**
     * Empty hook for subclasses handling a tap on the sync status row.
     */
    protected void onSyncTimeClick() {

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Uri uri = Uri.parse("content://com.huawei.android.dsm.notepad.storage.provider/");
        // notifyForDescendants is true, so changes to any URI under this provider authority reach
        // the observer.
        this.context.getContentResolver().registerContentObserver(uri, true, this.syncObserver);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach pairs with the attach call, so the resolver holds no reference
        // to a removed view.
        this.context.getContentResolver().unregisterContentObserver(this.syncObserver);
    }
}
