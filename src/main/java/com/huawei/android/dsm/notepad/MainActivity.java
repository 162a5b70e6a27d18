/*
 * Gates the notepad behind a four-field PIN screen and routes each launch to the right activity.
 * On creation it migrates stored passwords to SHA-256 hashes, sets crash handling, may post a
 * persistent notification and may show an update dialog. Then it either builds the PIN screen or
 * forwards straight on. The entry fields feed helper watchers and key listeners that call back
 * into the static helpers here. A correct PIN ends in launchTargetActivity, which reads the
 * current intent's extras to pick the target and then finishes this activity.
 */
package com.huawei.android.dsm.notepad;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.feedback.crashlog.CrashUncaughtHandler;
import com.huawei.android.dsm.notepad.ftp.Defaults;
import com.huawei.android.dsm.notepad.page.checklist.ChecklistViewActivity;
import com.huawei.android.dsm.notepad.page.common.CommonActivity;
import com.huawei.android.dsm.notepad.page.common.CommonViewActivity;
import com.huawei.android.dsm.notepad.page.fingerpaint.DownLoadFinigerResourcesActivity;
import com.huawei.android.dsm.notepad.page.gif.GifViewActivity;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.NotepadUtils;
import com.huawei.termcloud.uniaccount.crypt.CryptUtil;

import java.io.File;

public class MainActivity extends Activity {
    /**
     * The four single-digit PIN fields; initViews replaces them whenever a layout is inflated, so
     * references held elsewhere go stale after a rotation.
     */
    EditText firstPwdField;
    EditText secondPwdField;
    EditText thirdPwdField;
    EditText fourthPwdField;
    /**
     * Self reference assigned at the start of onCreate; checkPassword, launchTargetActivity and
     * adjustLogoMargins read it, so they need onCreate to have run.
     */
    MainActivity activity;

    /**
     * Each field has its own watcher instance, and fields two to four also get a key listener;
     * initViews attaches them again to the new views after every layout change.
     */
    private TextWatcher firstPwdWatcher = new MainSearchTextWatcher(this);
    private TextWatcher secondPwdWatcher = new MainEditTextWatcher(this);
    private TextWatcher thirdPwdWatcher = new MainNoteTextWatcher(this);
    private TextWatcher fourthPwdWatcher = new MainAutoSaveWatcher(this);

    private View.OnKeyListener secondKeyListener = new MainTitleKeyListener(this);
    private View.OnKeyListener thirdKeyListener = new MainBodyKeyListener(this);
    private View.OnKeyListener fourthKeyListener = new MainTagKeyListener(this);

    private ImageView logoView;
    private TextView forgetPwdView;
    private LinearLayout pwdLayout;
    private LinearLayout wrongPwdLayout;

    /**
     * Top margins in dp, in the order logo, PIN row, wrong-PIN row and forgot link;
     * adjustLogoMargins converts them to pixels.
     */
    private static final int[] landscapeMargins = {3, 1, 1, 0};
    private static final int[] portraitMargins = {70, 20, 20, 15};

    private UpdateIntroductionDialog updateDialog;

    Handler uiHandler = new MainAutoSaveHandler(this);
    /**
     * Last texts read from the four fields by isPasswordFilled; they start empty and only change
     * when that method runs.
     */
    String firstPwd = "";
    String secondPwd = "";
    String thirdPwd = "";
    String fourthPwd = "";

    /**
     * Reads the four password digits and focuses the first empty field.
     * Returns true only when all four fields are filled.
     */
    static Boolean isPasswordFilled(MainActivity activity) {
        activity.firstPwd = activity.firstPwdField.getText().toString();
        activity.secondPwd = activity.secondPwdField.getText().toString();
        activity.thirdPwd = activity.thirdPwdField.getText().toString();
        activity.fourthPwd = activity.fourthPwdField.getText().toString();
        Boolean filled;
        // The fields are checked in order, so if both the first and third are empty, only the
        // first gets focus.
        if (TextUtils.isEmpty(activity.firstPwd)) {
            activity.firstPwdField.requestFocus();
            filled = false;
        } else if (TextUtils.isEmpty(activity.secondPwd)) {
            activity.secondPwdField.requestFocus();
            filled = false;
        } else if (TextUtils.isEmpty(activity.thirdPwd)) {
            activity.thirdPwdField.requestFocus();
            filled = false;
        } else if (TextUtils.isEmpty(activity.fourthPwd)) {
            activity.fourthPwdField.requestFocus();
            filled = false;
        } else {
            filled = true;
        }
        return filled;
    }

    private void initViews() {
        // The forgot link gets an underline span across its whole text before it receives its
        // click listener.
        this.logoView = (ImageView) findViewById(R.id.main_logo);
        this.forgetPwdView = (TextView) findViewById(R.id.dsm_pwd_forget);
        String text = this.forgetPwdView.getText().toString();
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new UnderlineSpan(), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.forgetPwdView.setText(spannable);
        this.forgetPwdView.setOnClickListener(new MainForgetPasswordClickListener(this));
        this.pwdLayout = ((LinearLayout) findViewById(R.id.main_pwd_ll));
        this.firstPwdField = ((EditText) findViewById(R.id.dsm_pwd_first));
        this.firstPwdField.addTextChangedListener(this.firstPwdWatcher);
        this.secondPwdField = ((EditText) findViewById(R.id.dsm_pwd_second));
        this.secondPwdField.addTextChangedListener(this.secondPwdWatcher);
        this.secondPwdField.setOnKeyListener(this.secondKeyListener);
        this.thirdPwdField = ((EditText) findViewById(R.id.dsm_pwd_three));
        this.thirdPwdField.addTextChangedListener(this.thirdPwdWatcher);
        this.thirdPwdField.setOnKeyListener(this.thirdKeyListener);
        this.fourthPwdField = ((EditText) findViewById(R.id.dsm_pwd_four));
        this.fourthPwdField.addTextChangedListener(this.fourthPwdWatcher);
        this.fourthPwdField.setOnKeyListener(this.fourthKeyListener);
        this.wrongPwdLayout = ((LinearLayout) findViewById(R.id.main_wrongpwd_ll));
        // The wrong-PIN row starts hidden on every inflate, so a rotation hides it again.
        this.wrongPwdLayout.setVisibility(View.GONE);
        adjustLogoMargins();
    }

    /**
     * Posts the notification under the fixed id 123, so calling this again replaces the earlier
     * one rather than adding another.
     */
    public static void showNotification(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new Notification();
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        notification.flags |= 0x20;
        notification.icon = R.drawable.icon;
        notification.tickerText = context.getResources().getText(R.string.notification_title);
        Intent intent;
        // When a PIN is needed and nobody is logged in, the tap goes through this activity first;
        // otherwise it opens CommonActivity directly. Both intents carry the same target class
        // name and widget flag, which launchTargetActivity uses to forward after login.
        if ((NotepadUtils.getPwdRequire(context)) && (!NotepadUtils.getHasLogin(context))) {
            intent = new Intent(context, MainActivity.class);
            intent.setAction("com.notepad.pwd.commonIntentAciton");
            intent.putExtra("widget_action_to", CommonActivity.class.getName());
        } else {
            intent = new Intent(context, CommonActivity.class);
            intent.setAction("com.notepad.nopwd.commonIntentAciton");
            intent.putExtra("widget_action_to", CommonActivity.class.getName());
        }
        intent.putExtra("from_widget_head", true);
        // FLAG_UPDATE_CURRENT keeps one pending intent for request code 0 and overwrites its
        // extras with the ones built here.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The builder makes a new Notification with its own flags, so the flags set on the first
        // object are saved here and ORed back into the built one.
        int flags = notification.flags;
        notification = new Notification.Builder(context).setSmallIcon(notification.icon).setTicker(notification.tickerText).setContentTitle(context.getResources().getString(R.string.notification_title)).setContentText(context.getResources().getString(R.string.notification_content)).setContentIntent(pendingIntent).build();
        notification.flags |= flags;
        notificationManager.notify(123, notification);
    }

    /**
     * A non-null bundle means there are launch extras to route by, so launchTargetActivity handles
     * it; that method reads getIntent() and not this bundle. A null bundle goes to
     * CheckOldNoteDataActivity.
     */
    private void startCheckOldData(Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, CheckOldNoteDataActivity.class);

        if (bundle != null) {
            launchTargetActivity();
        } else {
            startActivity(intent);
            finish();
        }
    }

    /** Moves focus back to the given field when delete is released. */
    static void focusOnDelete(EditText target, KeyEvent event, int keyCode) {
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_DEL) {
            target.requestFocus();
        }
    }

    /**
     * Static entry point so helper classes can reach the private startCheckOldData.
     */
    static void openWithExtras(MainActivity activity, Bundle bundle) {
        activity.startCheckOldData(bundle);
    }

    /** Switches the field to a number keyboard while its text is numeric, else to a text keyboard. */
    static void updateInputType(CharSequence text, EditText field) {
        try {
            // Any text Integer.parseInt rejects goes to the catch branch, including empty text and
            // numbers beyond the int range.
            Integer.parseInt(text.toString());
            field.setRawInputType(2);
        } catch (Exception e) {
            field.setRawInputType(1);
        }
    }

    private void launchTargetActivity() {
        // CheckOldNoteDataActivity is the fallback target; it stays when there are no extras, the
        // named widget class cannot be loaded, the status is neither 0 nor 2, or the type is not
        // in the switch.
        Intent intent = new Intent();
        intent.setClass(this, CheckOldNoteDataActivity.class);
        if (getIntent() != null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {

                if (getIntent().getBooleanExtra("from_widget_head", false)) {
                    String actionTo = getIntent().getStringExtra("widget_action_to");
                    if (!TextUtils.isEmpty(actionTo)) {
                        NotepadLogger.writeLog("MainActivity", "actionTo:" + actionTo);
                        try {
                            // The target activity is loaded by its class name from the extra; on
                            // ClassNotFoundException the error is logged and the fallback target
                            // is used.
                            Class targetClass = Class.forName(actionTo);
                            intent.setClass(activity, targetClass);
                            intent.setAction(getIntent().getAction());
                            intent.putExtra("widget_notetype", getIntent().getIntExtra("widget_notetype", 0));
                            intent.putExtra("from_widget_head", true);
                        } catch (ClassNotFoundException e) {
                            NotepadLogger.logException(null, e);
                        }
                    }
                } else {
                    int type = extras.getInt("type");
                    int status = extras.getInt("status", 0);
                    // Status 2 hands intent building to ShortCutActivity. Status 0 picks a viewer
                    // by note type. In any other case the extras are not copied.
                    if (status == 2) {
                        ContentValues values = ShortCutActivity.createNotebookValues(this, type);
                        ShortCutActivity.fillLaunchIntent(intent, this, values, type, status);
                    } else if (status == 0) {
                        boolean isFromShortcut = extras.getBoolean("is_from_note_shortcut");
                        String pwd = extras.getString("password");

                        // Only a launch that did not come from a note shortcut and carries no
                        // password picks a viewer by type; for example, type 8 opens
                        // GifViewActivity, and anything else opens NotepadActivity.
                        if (!isFromShortcut && TextUtils.isEmpty(pwd)) {
                            switch (type) {
                            case 4:
                            case 6:
                            case 9:
                                intent.setClass(this, DownLoadFinigerResourcesActivity.class);
                                // For types 4, 6 and 9 the status is written as 0 into the extras
                                // before they are copied onto the intent below.
                                extras.putInt("status", 0);
                                break;
                            case 7:
                                intent.setClass(activity, CommonViewActivity.class);
                                intent.setAction("com.huawei.android.dsm.notepad.calendar.view");
                                break;
                            case 8:
                                intent.setClass(activity, GifViewActivity.class);
                                break;
                            case 5:
                                intent.setClass(this, ChecklistViewActivity.class);
                                break;
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                intent.setClass(this, CommonViewActivity.class);
                            }
                        } else {
                            intent.setClass(activity, NotepadActivity.class);
                        }

                        intent.putExtras(extras);
                    }
                }
            }
        }

        // Every route ends here, so this activity always finishes after handing off, whichever
        // target was chosen.
        startActivity(intent);
        finish();
    }

    private void adjustLogoMargins() {
        // Returns early before initViews has found all four views.
        if ((this.logoView == null) || (this.pwdLayout == null) || (this.wrongPwdLayout == null) || (this.forgetPwdView == null)) {
            return;
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int[] margins;
        // Landscape and portrait each have their own margin table.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            margins = landscapeMargins;
        } else {
            margins = portraitMargins;
        }
        int[] pixelMargins;
        pixelMargins = new int[4];
        // convert dp values to pixels, rounding to nearest
        for (int i = 0; i < margins.length; i++) {

                int marginDp = margins[i];
                // Rounds to the nearest pixel, away from zero. For example, 70 dp at density 1.5
                // gives 70 × 1.5 + 0.5 = 105.5, cast to 105 px; 0 dp gives 0.5, cast to 0.
                pixelMargins[i] = (int) (marginDp * activity.getResources().getDisplayMetrics().density + 0.5F * (marginDp < 0 ? -1 : 1));
        }
        if (this.logoView.getLayoutParams() != null) {
            // This cast needs the view's parent to be a RelativeLayout in both the portrait and
            // the landscape layouts.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.logoView.getLayoutParams();
            layoutParams.topMargin = pixelMargins[0];
            this.logoView.setLayoutParams(layoutParams);
        }

        if (this.pwdLayout.getLayoutParams() != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.pwdLayout.getLayoutParams();
            layoutParams.topMargin = pixelMargins[1];
            this.pwdLayout.setLayoutParams(layoutParams);
        }
        if (this.wrongPwdLayout.getLayoutParams() != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.wrongPwdLayout.getLayoutParams();
            layoutParams.topMargin = pixelMargins[2];
            this.wrongPwdLayout.setLayoutParams(layoutParams);
        }
        if (this.forgetPwdView.getLayoutParams() != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.forgetPwdView.getLayoutParams();
            layoutParams.topMargin = pixelMargins[3];
            this.forgetPwdView.setLayoutParams(layoutParams);
        }
    }

    static String getPwdProtectQuestion(MainActivity activity) {
        // Returns null when no protection question has been saved.
        return activity.getSharedPreferences("setting", Context.MODE_PRIVATE).getString("localPwdProtectQuestionLocation", null);
    }

    protected final void checkPassword(String input) {
        // The stored value is a SHA-256 hash, as written by the migration in onCreate. The entered
        // PIN is hashed the same way and compared case-insensitively, so hex case does not matter.
        String realPassword = NotepadUtils.getPassword(activity);

        if (realPassword.equalsIgnoreCase(CryptUtil.encryptToSHA(input, "SHA-256"))) {
            // The login flag is set before the widgets are refreshed and the notification is
            // shown, so those see the logged-in state.
            NotepadUtils.setHasLogin(activity, Boolean.valueOf(true));
            NotepadUtils.refreshDetailWidget(activity);
            NotepadUtils.refreshBreviaryWidget(activity);
            NotepadUtils.showNotificationIfEnabled(activity);
            launchTargetActivity();
        } else {
            Toast.makeText(this, R.string.main_wrongpwd, Toast.LENGTH_SHORT).show();
            // After a wrong PIN, all four fields are cleared and focus goes back to the first so
            // the PIN can be typed again from the start.
            this.firstPwdField.setText("");
            this.secondPwdField.setText("");
            this.thirdPwdField.setText("");
            this.fourthPwdField.setText("");
            this.firstPwdField.requestFocus();
        }
    }

    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);

        // Orientation value 2 selects the main_land layout; any other value uses the portrait
        // layout.
        if (configuration.orientation == 2) {
            setContentView(R.layout.main_land);
        } else {
            setContentView(R.layout.main);
        }

        // Inflating a new layout drops the old views, so views and listeners must be set up again
        // before the margins are adjusted.
        initViews();
        adjustLogoMargins();


        // Gets the window token from whichever PIN field has focus; with no focused field the
        // keyboard is left alone.
        IBinder token = null;
        if (this.firstPwdField != null && this.firstPwdField.hasFocus()) {
            token = this.firstPwdField.getWindowToken();
        } else if (this.secondPwdField != null && this.secondPwdField.hasFocus()) {
            token = this.secondPwdField.getWindowToken();
        } else if (this.thirdPwdField != null && this.thirdPwdField.hasFocus()) {
            token = this.thirdPwdField.getWindowToken();
        } else if (this.fourthPwdField != null && this.fourthPwdField.hasFocus()) {
            token = this.fourthPwdField.getWindowToken();
        }

        InputMethodManager inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        if ((token != null) && (inputMethodManager.isActive()) && (activity.getCurrentFocus() != null)
                && (inputMethodManager.hideSoftInputFromWindow(token, 0))) {
            inputMethodManager.toggleSoftInputFromWindow(token, 2, 1);
        }
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.activity = this;
        SharedPreferences sharedPreference = activity.getSharedPreferences("setting", Context.MODE_PRIVATE);
        // The conversion runs while convertFlag is missing or false; the flag is set to true right
        // after, so it runs only once per install.
        if ((!sharedPreference.contains("convertFlag"))
                || (!sharedPreference.getBoolean("convertFlag", false))) {
            String oldPwd = sharedPreference.getString("password", "");
            if (!TextUtils.isEmpty(oldPwd)) {
                String newPwd;
                // A four-character value is taken as a plain PIN and hashed directly. Longer
                // values are first decrypted with AES and then hashed.
                if (oldPwd.length() == 4) {
                    newPwd = CryptUtil.encryptToSHA(oldPwd, "SHA-256");
                } else {
                    newPwd = CryptUtil.encryptToSHA(CryptUtil.decryptForAESStr(oldPwd, "LEGACY_PWD_AES_KEY_PLACEHOLDER"), "SHA-256");
                }

                sharedPreference.edit().putString("password", newPwd).commit();
            }
        }

        sharedPreference.edit().putBoolean("convertFlag", true).commit();
        SharedPreferences ftpSharedPreference = getSharedPreferences(Defaults.getSettingsName(),
                Defaults.getSettingsMode());
        // The FTP settings get an AES-encrypted fixed string under "password" only the first time,
        // before their own convertFlag exists.
        if (!ftpSharedPreference.contains("convertFlag")) {
            ftpSharedPreference.edit().putString("password", CryptUtil.encryptToAESStr("123456", "AES_KEY_PLACEHOLDER")).commit();
        }
        ftpSharedPreference.edit().putBoolean("convertFlag", true).commit();
        new MainCrashLogThread(this).start();
        // The crash handler replaces the process-wide default handler for all threads.
        Thread.UncaughtExceptionHandler handler = CrashUncaughtHandler.install(this);
        Thread.setDefaultUncaughtExceptionHandler(handler);
        boolean createNotification = getSharedPreferences("setting", Context.MODE_PRIVATE).getBoolean("setting_create_notification", false);
        if (createNotification) {
            showNotification(this);
        }

        // Defaults to true, so the update introduction is set up on first run. The flag is cleared
        // further down once the dialog is shown.
        boolean versionEnable = getSharedPreferences("setting", Context.MODE_PRIVATE).getBoolean("show_update_introduction", true);
        if (versionEnable) {
            // Portrait is locked while the dialog may show; the dismiss listener attached next is
            // given this activity.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            updateDialog = new UpdateIntroductionDialog(this);
            updateDialog.setOnDismissListener(new MainOrientationResetListener(this));
        }
        boolean needPassword = NotepadUtils.getPwdRequire(this) && !NotepadUtils.getHasLogin(this);
        if (needPassword) {
            // Requested orientation 0, or an unlocked request while the device is in landscape,
            // gives the landscape PIN layout.
            if(getRequestedOrientation() == 0 || (getRequestedOrientation() != 1
                    && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)){
                setContentView(R.layout.main_land);
            } else {
                setContentView(R.layout.main);
            }

            initViews();
        } else if (versionEnable && updateDialog.hasImages()) {
            this.updateDialog.setOnDismissListener(new MainDismissIntentListener(this));
        } else if (getIntent() != null) {
            startCheckOldData(getIntent().getExtras());
        }

        if (versionEnable && updateDialog.hasImages()) {
            this.updateDialog.show();
            if (!needPassword) {
                // Without a PIN screen, the activity takes the dialog's content view as its own
                // content.
                this.updateDialog.getWindow().clearFlags(2);
                setContentView(this.updateDialog.getContentView());
            }
            // Written after show(), so the introduction appears only on the first launch that has
            // images.
            getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putBoolean("show_update_introduction", false).commit();
        }

        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/notepad";
        boolean notepadPathExist = false;
        File notepadPath = new File(path);
        if (notepadPath.exists() && notepadPath.isDirectory()) {
            notepadPathExist = true;
        }

        // When there is no notepad directory on external storage, the stored string under this key
        // in the named preferences is reset to empty.
        if (!notepadPathExist) {
            DsmApp.getCurrentContext().getSharedPreferences("Notepad_Huaisai_1.2.1", Context.MODE_PRIVATE).edit()
                    .putString("Notepad_Huaisai_1.2.1", "").commit();
        }
    }

    protected void onDestroy() {
        // The dialog is dismissed so its window does not outlive the activity.
        if (updateDialog != null) {
            updateDialog.dismiss();
        }
        super.onDestroy();
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes a later launchTargetActivity route by the newest
        // extras and not by the ones from the first launch.
        setIntent(intent);
    }
}
