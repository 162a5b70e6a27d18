/*
 * Runs once at app start to decide whether notebook data from older storage must be imported
 * before opening the main screen. Import is treated as done when a flag value is found either in
 * shared preferences or in a properties file on external storage. If either flag is present, the
 * activity forwards its launch extras to NewMainActivity and finishes. Otherwise it shows a
 * non-cancelable progress dialog and, after one second, runs a BookCheckRunnable. The battery
 * receiver, the two handlers and the runnables are all built with this activity and work through
 * its package-private methods and fields.
 */
package com.huawei.android.dsm.notepad;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;
import com.huawei.android.dsm.notepad.storage.NoteStorageHelper;
import com.huawei.android.dsm.notepad.storage.xml.ColumnNameCache;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.storage.book.NotebookDao;
import com.huawei.android.dsm.notepad.storage.provider.DbHelperManager;
import com.huawei.android.dsm.notepad.storage.database.NotepadQuery;
import com.huawei.android.dsm.notepad.storage.database.NoteBookRestorer;
import com.huawei.android.dsm.notepad.util.DialogBuilder;
import com.huawei.android.dsm.notepad.util.ItemBundle;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.UserInfoUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class CheckOldNoteDataActivity
  extends Activity
{
  /**
   * Static so the static setters can update the XML import tallies without an activity reference;
   * both are reset to 0 at the start of restoreFromRcsXml.
   */
  static int successCount;
  static int failureCount;
  /**
   * Properties file whose key marks a finished import; completeRestore writes it and
   * isRestoreSdFlagSet reads it.
   */
  static final String restoreFlagPath = UserInfoUtil.notepadBaseDir + ".xmlRestoreFlag.log";
  /**
   * Set by checkBookDir to notepadDir plus the first plan item plus "/", then used as the database
   * directory and as the prefix for each restored book path.
   */
  static String bookDir = "";
  ProgressBar progressBar;
  int progress;
  TextView promptText;
  TextView percentText;
  Dialog importDialog;
  Thread restoreThread;
  int pendingCount = 0;
  /**
   * Battery percentage named in the low-battery dialog text; raiseLowBatteryLevel lifts it from 20
   * to 50.
   */
  int lowBatteryLevel = 20;
  int maxProgress = 100;
  BroadcastReceiver batteryReceiver = new BatteryReceiver(this);
  Handler importProgressHandler = new ProgressHandler(this);
  Handler restoreHandler = new CheckResultHandler(this);

  public static int getSuccessCount()
  {
    return successCount;
  }

  public static int getFailureCount()
  {
    return failureCount;
  }

  /**
   * A missing file counts as "not imported": the directory and an empty file are created and false
   * is returned. A file that exists only passes when it contains the key, whatever its value. A
   * read failure also yields false.
   */
  private static boolean isRestoreSdFlagSet()
  {
    boolean foundKey = false;
    File restoreFlag = new File(restoreFlagPath);
    if (!restoreFlag.exists())
    {
      NotepadLogger.writeLog("CheckOldNoteDataActivity", ".xmlRestoreFlag.log file note exists,return false(need import)");
      File notepadDir = new File(UserInfoUtil.notepadBaseDir);
      // The directory must exist first, or createNewFile throws IOException and the method falls
      // into the catch.
      if ((!notepadDir.exists()) && (notepadDir.mkdirs()))
        NotepadLogger.writeLog("CheckOldNoteDataActivity", "create dirs");
      try
      {
        restoreFlag.createNewFile();
        return foundKey;
      }
      catch (IOException io)
      {
        NotepadLogger.logException("CheckOldNoteDataActivity", io);
        return foundKey;
      }
    }
    Properties props = new Properties();
    InputStream stream = null;
    try
    {
      stream = new BufferedInputStream(new FileInputStream(restoreFlag));
      props.load(stream);
      foundKey = props.containsKey("Notepad_Huaisai_1.2.1");
    }
    catch (Exception e)
    {
      NotepadLogger.logException("CheckOldNoteDataActivity", e);
    }
    finally
    {
      if (stream != null)
        try
        {
          stream.close();
        }
        catch (Exception e)
        {
          NotepadLogger.logException("CheckOldNoteDataActivity", e);
        }
    }
    NotepadLogger.writeLog("CheckOldNoteDataActivity", "restore sd flag = " + foundKey);
    return foundKey;
  }

  /**
   * Requires the exact stored value, not just the key. The file flag is read only when this check
   * fails, so a valid preference skips the disk access entirely.
   */
  private static synchronized boolean isRestoreSystemFlagSet()
  {
    boolean foundKey = false;
    SharedPreferences pref = DsmApp.getCurrentContext().getSharedPreferences("Notepad_Huaisai_1.2.1", MODE_PRIVATE);
    String value = pref.getString("Notepad_Huaisai_1.2.1", "");
    if ("fix the bug that data missing.".equals(value))
      foundKey = true;
    NotepadLogger.writeLog("CheckOldNoteDataActivity", "restore system flag = " + foundKey);
    // The SD card flag is only checked when the system flag is missing
    return (foundKey) || (isRestoreSdFlagSet());
  }

  /**
   * Runs after a successful import. It moves the database helper from bookDir back to the current
   * user directory and sends broadcasts so alarms are rebuilt. It then records completion in both
   * the file and the preferences before opening the main screen, so the next launch skips import.
   */
  void completeRestore()
  {
    NotepadLogger.writeLog("CheckOldNoteDataActivity", "completedRestore()");
    DbHelperManager dbManager = DbHelperManager.getInstance(".notepad.db", UserInfoUtil.getCurrentDir());
    dbManager.close();
    dbManager.changeDbHelper(UserInfoUtil.getCurrentDir());
    sendBroadcast(new Intent("android.intent.action.TIME_SET"));
    sendBroadcast(new Intent("com.huawei.dsm.notepad.RestoreAlarmReceiver"));
    Properties props = new Properties();
    File restoreFlag = new File(restoreFlagPath);
    // FileOutputStream cannot create missing parent directories, so the notepad base directory is
    // ensured here before the write.
    if (!restoreFlag.exists())
    {
      File notepadDir = new File(UserInfoUtil.notepadBaseDir);
      if ((!notepadDir.exists()) && (notepadDir.mkdirs()))
        NotepadLogger.writeLog("CheckOldNoteDataActivity", "create dirs");
      try
      {
        restoreFlag.createNewFile();
      }
      catch (IOException io)
      {
        NotepadLogger.logException("CheckOldNoteDataActivity", io);
      }
    }
    OutputStream stream = null;
    try
    {
      // Opening without append replaces the whole file, so afterwards it holds only the completion
      // key.
      stream = new FileOutputStream(restoreFlag);
      props.setProperty("Notepad_Huaisai_1.2.1", "fix the bug that data missing.");
      props.store(stream, "set restore sd falg");
      stream.flush();
    }
    catch (Exception e)
    {
      NotepadLogger.writeLog("CheckOldNoteDataActivity", "write restore sd flag faield.");
      NotepadLogger.logException("CheckOldNoteDataActivity", e);
    }
    finally
    {
      if (stream != null)
        try
        {
          stream.close();
        }
        catch (IOException e)
        {
          NotepadLogger.logException("CheckOldNoteDataActivity", e);
        }
    }
    NotepadLogger.writeLog("CheckOldNoteDataActivity", "setRestoreSDFlag() success.");
    getSharedPreferences("Notepad_Huaisai_1.2.1", MODE_PRIVATE).edit()
        .putString("Notepad_Huaisai_1.2.1", "fix the bug that data missing.").commit();
    NotepadLogger.writeLog("CheckOldNoteDataActivity", "setRestoreSystemFlag() success.");
    Intent i = new Intent(this, NewMainActivity.class);
    copyExtrasTo(i);
    startActivity(i);
    NotepadLogger.writeLog("CheckOldNoteDataActivity", "startActivity-->NewMainActivity.class");
    finish();
  }

  void showLowBatteryDialog()
  {
    // The import dialog is cancelled first so the alert is not stacked on top of it. The message
    // reads prefix, then the level number (20, or 50 after raiseLowBatteryLevel), then suffix.
    this.importDialog.cancel();
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(getResources().getString(R.string.low_battery_title));
    builder.setMessage(getResources().getString(R.string.low_battery_prompt_prefix) + this.lowBatteryLevel
        + getResources().getString(R.string.low_battery_prompt_suffix));
    builder.setPositiveButton(getResources().getString(R.string.OK), new FinishClickListener(this));
    builder.show();
  }

  /**
   * Points the database helper at bookDir so the following notebook queries and inserts go to that
   * directory's database. It then makes sure a default notebook row exists and hands its id to
   * ColumnNameCache.setTimestamp. The restore work is started on a new thread, which keeps it off
   * the UI thread.
   */
  void initDatabaseAndRestore()
  {
    DbHelperManager dbManager = DbHelperManager.getInstance(".notepad.db", bookDir);
    dbManager.close();
    dbManager.changeDbHelper(bookDir);
    NotepadLogger.writeLog("CheckOldNoteDataActivity", "initNSDB()");
    ContentValues defaultNotebook = NotebookDao.getDefaultNotebookRow(DsmApp.getCurrentContext().getContentResolver());
    Long folderId = Long.valueOf(-1L);
    // A newly created default notebook has usn "-1" and dirty=1, with default_notebook and active
    // both set to 1.
    if (defaultNotebook == null)
    {
      ContentValues notebook = new ContentValues();
      notebook.put("name", "\u9ed8\u8ba4\u8bb0\u4e8b\u672c");
      notebook.put("usn", "-1");
      notebook.put("default_notebook", Integer.valueOf(1));
      notebook.put("create_time", Long.valueOf(System.currentTimeMillis()));
      notebook.put("dirty", Integer.valueOf(1));
      notebook.put("active", Integer.valueOf(1));
      folderId = NotebookDao.insert(DsmApp.getCurrentContext().getContentResolver(), notebook);
      NotepadLogger.writeLog("CheckOldNoteDataActivity", "initNSDB().folderId = " + folderId + "(new create)");
    }
    else
    {
      folderId = defaultNotebook.getAsLong("_id");
      NotepadLogger.writeLog("CheckOldNoteDataActivity", "initNSDB().folderId = " + folderId + "(get from db)");
    }
    ColumnNameCache.setTimestamp(folderId.longValue());
    NotepadLogger.writeLog("CheckOldNoteDataActivity", "restoreRCSData()");
    this.restoreThread = new Thread(new LoadBooksRunnable(this));
    this.restoreThread.start();
  }

  /**
   * Picks the source directory from the recovery plan. A null plan and index 5 both send what-code
   * 3 to restoreHandler and return false. Indexes 1 to 4 take the first item as the directory
   * name; if the list is empty, bookDir is left unchanged but true is still returned. Any other
   * index returns true without touching bookDir.
   */
  boolean checkBookDir()
  {
    boolean found = false;
    ItemBundle dirCase = UserInfoUtil.buildRecoveryPlan();
    if (dirCase == null)
    {
      NotepadLogger.writeLog("CheckOldNoteDataActivity", "dirCase is null.");
      Message msg = this.restoreHandler.obtainMessage(3, null);
      this.restoreHandler.sendMessage(msg);
    }
    else
    {
      switch (dirCase.getIndex())
      {
      case 1:
      case 2:
      case 3:
      case 4:
        NotepadLogger.writeLog("CheckOldNoteDataActivity", "case:" + dirCase.getIndex());
        if ((dirCase.getItems() != null) && (!dirCase.getItems().isEmpty()))
        {
          String dirName = (String)dirCase.getItems().get(0);
          bookDir = UserInfoUtil.notepadDir + dirName + "/";
          NotepadLogger.writeLog("CheckOldNoteDataActivity", "mBookDir:" + bookDir);
        }
        break;
      case 5:
        NotepadLogger.writeLog("CheckOldNoteDataActivity", "case:5");
        Message msg = this.restoreHandler.obtainMessage(3, null);
        this.restoreHandler.sendMessage(msg);
        return found;
      default:
        break;
      }
      found = true;
    }
    return found;
  }

  void raiseLowBatteryLevel()
  {
    this.lowBatteryLevel = 50;
  }

  /**
   * Copies each book from the old database into the current one, skipping store paths that already
   * exist. Before each book, its path is saved in preferences as a resume marker, and the marker
   * is cleared only after the loop. If a previous run stopped partway, the marker is still set
   * here.
   */
  void restoreFromRcsDb()
  {
    NotepadLogger.writeLog("CheckOldNoteDataActivity", "start of restoreFromRCSDB()");
    List rcsBooks = NotepadQuery.queryBooks();
    List nsStorePaths = BookDbHelper.queryStorePaths(DsmApp.getAppContext().getContentResolver());
    NotepadLogger.writeLog("CheckOldNoteDataActivity",
        "rcsBookList.size() = " + rcsBooks.size() + ", nsBookLis.size() = " + nsStorePaths.size());
    String lastStorePath = getSharedPreferences("rcsDB2NsDBBackupSP", MODE_PRIVATE).getString("rcsDBStorePath", "");
    // The half-restored book named by the marker is deleted (with a leading "/") and dropped from
    // the known paths, so the loop below restores it again from scratch.
    if (!TextUtils.isEmpty(lastStorePath))
    {
      // Remove the note left behind by an interrupted previous run
      BookDbHelper.deleteBookByPath("/" + lastStorePath, DsmApp.getAppContext().getContentResolver());
      nsStorePaths.remove(lastStorePath);
      NotepadLogger.writeLog("CheckOldNoteDataActivity", "rcsDB2NsDBBackupSP delete last time failure note /" + lastStorePath);
    }
    int restored = 0;
    for (ContentValues book : (List<ContentValues>)rcsBooks)
    {
      String storePath = book.getAsString("store_path");
      NotepadLogger.writeLog("CheckOldNoteDataActivity", " rcsDB storePath:" + storePath);
      if (!TextUtils.isEmpty(storePath))
        storePath = storePath.substring(storePath.lastIndexOf("/") + 1);
      if (nsStorePaths.contains(storePath))
      {
        NotepadLogger.writeLog("CheckOldNoteDataActivity", "This rcsDB storePath has exist in nsDB");
        continue;
      }
      getSharedPreferences("rcsDB2NsDBBackupSP", MODE_PRIVATE).edit().putString("rcsDBStorePath", storePath).commit();
      NoteBookRestorer importer = new NoteBookRestorer(bookDir + storePath);
      DsmApp.getAppContext().getContentResolver();
      importer.restoreFromRCSDB(book);
      restored++;
      NotepadLogger.writeLog("CheckOldNoteDataActivity", "restore success rcsDB " + restored + " note.");
      // Adding the path after restoring stops a duplicate entry later in the same list from being
      // imported twice.
      nsStorePaths.add(storePath);
    }
    getSharedPreferences("rcsDB2NsDBBackupSP", MODE_PRIVATE).edit().putString("rcsDBStorePath", "").commit();
    NotepadLogger.writeLog("CheckOldNoteDataActivity", "end of restoreFromRCSDB()");
    NotepadLogger.writeLog("CheckOldNoteDataActivity", " total restored " + restored + " notes from rcsDB.\n\n");
  }

  /**
   * Imports backed-up XML books that are not already in the database. Progress goes to
   * importProgressHandler as what=1 at the start, exactly one what=3 per entry of
   * FileManager.backupBookPaths (skipped or imported), and what=2 at the end. That keeps the step
   * count equal to the list size.
   */
  void restoreFromRcsXml()
  {
    NotepadLogger.writeLog("CheckOldNoteDataActivity", "restoreFromRCSXML()..begin import xml notes.");
    NotepadLogger.writeLog("CheckOldNoteDataActivity", "start to import xml data.");
    Message startMsg = this.importProgressHandler.obtainMessage(1, null);
    this.importProgressHandler.sendMessage(startMsg);
    successCount = 0;
    failureCount = 0;
    List nsStorePaths = BookDbHelper.queryStorePaths(DsmApp.getAppContext().getContentResolver());
    int imported = 0;
    for (String bookDirPath : (ArrayList<String>)FileManager.backupBookPaths)
    {
      NotepadLogger.writeLog("CheckOldNoteDataActivity", "import xml bookDirPath:" + bookDirPath);
      if (TextUtils.isEmpty(bookDirPath))
      {
        Message stepMsg = this.importProgressHandler.obtainMessage(3, null);
        this.importProgressHandler.sendMessage(stepMsg);
        continue;
      }
      // For example, "/sdcard/notepad/x/abc" gives store path "abc", which is matched against the
      // existing store paths.
      String storePath = bookDirPath.substring(bookDirPath.lastIndexOf("/") + 1);
      NotepadLogger.writeLog("CheckOldNoteDataActivity", "import strorePath:" + storePath);
      if (nsStorePaths.contains(storePath))
      {
        NotepadLogger.writeLog("CheckOldNoteDataActivity", "NS db has this data.");
        Message stepMsg = this.importProgressHandler.obtainMessage(3, null);
        this.importProgressHandler.sendMessage(stepMsg);
        continue;
      }
      NoteStorageHelper.parseNoteFile(bookDirPath, getContentResolver());
      nsStorePaths.add(storePath);
      Message stepMsg = this.importProgressHandler.obtainMessage(3, null);
      this.importProgressHandler.sendMessage(stepMsg);
      imported++;
      NotepadLogger.writeLog("CheckOldNoteDataActivity", "restore success xml data " + imported + " note.");
    }
    Message endMsg = this.importProgressHandler.obtainMessage(2, null);
    this.importProgressHandler.sendMessage(endMsg);
    NotepadLogger.writeLog("CheckOldNoteDataActivity",
        "total restored xml data " + imported + " notes. Success " + successCount + "notes, faliure " + failureCount + "notes.\n\n");
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Registered before the import decision so battery changes can be observed while importing;
    // the no-import branch unregisters it again.
    registerReceiver(this.batteryReceiver, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
    String notepadPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/notepad";
    File note = new File(notepadPath);
    boolean exist = (note.exists()) && (note.isDirectory());
    SharedPreferences pref;
    
    // Without the external notepad directory, the preference flag is cleared to "".
    // isRestoreSystemFlagSet then falls back to the flag file.
    if (!exist)
    {
      pref = DsmApp.getCurrentContext().getSharedPreferences("Notepad_Huaisai_1.2.1", MODE_PRIVATE);
      pref.edit().putString("Notepad_Huaisai_1.2.1", "").commit();
    }
    boolean needImport = false;
    needImport = isRestoreSystemFlagSet() == false;
    if (Boolean.valueOf(needImport))
    {
      NotepadLogger.writeLog("CheckOldNoteDataActivity", "need import old data.");
      setContentView(R.layout.check_old_data_main);
      View layoutView = LayoutInflater.from(this).inflate(R.layout.check_old_data_importing, null);
      this.importDialog = new DialogBuilder(this).setTitle(R.string.importing_old_data_prompt_title).setCustomView(layoutView).create();
      // Back and outside taps cannot dismiss the dialog while import runs; other keys go to
      // SearchKeyListener.
      this.importDialog.setCancelable(false);
      this.importDialog.setOnKeyListener(new SearchKeyListener(this));
      this.importDialog.show();
      this.promptText = ((TextView)layoutView.findViewById(R.id.importing_old_data_prompt));
      this.promptText.setText(R.string.importing_old_data_prompt_init);
      this.progressBar = ((ProgressBar)layoutView.findViewById(R.id.importing_old_data_bar));
      this.percentText = ((TextView)layoutView.findViewById(R.id.importing_old_data_percent));
      Thread xmAnalyzeThread = new Thread(new BookCheckRunnable(this));
      Handler importHandler = new Handler();
      // Handler.postDelayed calls the Thread's run() on this main-thread looper after 1000 ms. The
      // BookCheckRunnable therefore runs on the UI thread, not on a new thread.
      importHandler.postDelayed(xmAnalyzeThread, 1000L);
    }
    else
    {
      NotepadLogger.writeLog("CheckOldNoteDataActivity", "don't need import old data.");
      unregisterReceiver(this.batteryReceiver);
      Intent i = new Intent(this, NewMainActivity.class);
      copyExtrasTo(i);
      startActivity(i);
      finish();
    }
  }

  /**
   * Forwards the launch extras so NewMainActivity receives the same arguments; a null intent or
   * null extras copies nothing.
   */
  private void copyExtrasTo(Intent dest) {
    Intent intent = getIntent();
    if (null != intent) {
      Bundle extras = intent.getExtras();
      if (null != extras) {
        dest.putExtras(extras);
      }
    }
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    // Dismissing a showing dialog before the activity goes away avoids Android's leaked-window
    // error.
    if ((this.importDialog != null) && (this.importDialog.isShowing()))
      this.importDialog.dismiss();
  }

  public static void setFailureCount(int count)
  {
    failureCount = count;
  }

  public static void setSuccessCount(int count)
  {
    successCount = count;
  }
}
