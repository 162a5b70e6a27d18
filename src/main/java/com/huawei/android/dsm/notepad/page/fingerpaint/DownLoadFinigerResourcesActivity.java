/*
 * Opens a fingerpaint record in its viewer or editor, first downloading the record's resources if
 * they are incomplete. onCreate finds the record from the intent extras, by build time or else by
 * store path, then asks SyncInfoDao whether its resources are complete. If they are, it forwards
 * at once. If not, it shows progress dialog 0 and hands the record id and a DownloadResultListener
 * to ResourceDownloader. onDownloadFinished, the end-of-download callback, repeats the same
 * routing but does nothing once the destroyed flag is set by onDestroy or markDestroyed. When the
 * activity is opened from the trash, the viewer is started for result with request code 3, and
 * onActivityResult passes delete (16) or recover (17) results with the record id back to this
 * activity's caller.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.resource.ResourceDownloader;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.storage.book.SyncInfoDao;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

public class DownLoadFinigerResourcesActivity extends Activity {


    /**
     * Progress dialog shown while the resources are downloading.
     */
    ProgressDialog progressDialog;

    /**
     * Set once the activity is destroyed or the download is cancelled.
     */
    boolean destroyed = false;

    /**
     * Whether the resources of the record are fully downloaded.
     */
    private boolean resourcesReady = true;

    /**
     * Status of the fingerpaint; 0 opens the viewer, anything else the editor.
     */
    int status;

    /**
     * Intent that started this activity.
     */
    Intent sourceIntent;

    /**
     * Flag whether come from trash.
     */
    boolean fromTrash = false;

    /**
     * Id of the record to open.
     */
    private int recordId;

    /**
     * Called when the resource download ends; opens the viewer or the editor on success.
     * 
     * @param success
     */
    void onDownloadFinished(boolean success)
    {
        // A result that arrives after onDestroy or markDestroyed is dropped, so no dialog is
        // dismissed and no activity is started from a dead screen.
        if (!destroyed)
        {
            // progressDialog is only created by onCreateDialog(0), so it stays null if the dialog
            // was never shown.
            if (progressDialog != null)
            {
                progressDialog.dismiss();
            }
            if (success)
            {
                if (status == 0)
                {
                    NotepadLogger.writeLog("DownLoadFinigerResourcesActivity", "goto view fingerpaint after dowmload.");
                    Intent intent = new Intent(DownLoadFinigerResourcesActivity.this,
                            FingerpaintViewActivity.class);
                    // sourceIntent is assigned only in onCreate when the launch intent had extras.
                    // All of those extras are passed on, so the viewer receives the same record
                    // identifiers this activity got.
                    intent.putExtras(sourceIntent.getExtras());
                    // From the trash, this activity stays alive so onActivityResult can pass the
                    // viewer's delete or recover result back. Otherwise it finishes so that Back
                    // skips this screen.
                    if (fromTrash)
                    {
                        startActivityForResult(intent, 3);
                    } else
                    {
                        startActivity(intent);
                        finish();
                    }
                } else
                {
                    NotepadLogger.writeLog("DownLoadFinigerResourcesActivity", "goto edit fingerpaint after download.");
                    Intent intent = new Intent(DownLoadFinigerResourcesActivity.this,
                            FingerpaintActivity.class);
                    intent.putExtras(sourceIntent.getExtras());
                    startActivity(intent);
                    finish();
                }
            } else
            {
                // On failure nothing is opened; the user sees a toast and the activity closes.
                Toast.makeText(getApplicationContext(), getString(R.string.download_fail),
                        Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    /**
     * Stops any further handling of the download result.
     */
    void markDestroyed()
    {
        destroyed = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data)
    {
        switch (requestCode)
        {

            // Request code 3 matches both startActivityForResult calls made on the trash path.
            case 3:
                // Without result data the activity closes without setting any result of its own.
                if (null == data)
                {
                    finish();
                    return;
                }

                // -1 marks a result that carried no record id.
                int id = data.getIntExtra(BaseColumns._ID, -1);
                switch (resultCode)
                {

                    // Codes 16 and 17 are passed back unchanged in a new intent that holds only
                    // the id. If the id is missing, no result is set and the activity stays open.
                    case 16:
                        if (id != -1)
                        {
                            Intent deleteIntent = new Intent();
                            deleteIntent.putExtra(BaseColumns._ID, id);
                            setResult(16, deleteIntent);
                            finish();
                        }
                        super.onActivityResult(requestCode, resultCode, data);
                        break;
                    case 17:
                        if (id != -1)
                        {
                            Intent recoverIntent = new Intent();
                            recoverIntent.putExtra(BaseColumns._ID, id);
                            setResult(17, recoverIntent);
                            finish();
                        }
                        super.onActivityResult(requestCode, resultCode, data);
                        break;
                    default:
                        super.onActivityResult(requestCode, resultCode, data);
                        break;
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // TrashFlag decides whether the viewer is started for a result.
        fromTrash = getIntent().getBooleanExtra("TrashFlag", false);
        destroyed = false;
        setContentView(R.layout.fingerpaint_view);
        final Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            sourceIntent = getIntent();
            // A build_time of 0, which is also the default when the extra is missing, selects the
            // lookup by store_path. status defaults to 2, which is non-zero, so the editor is
            // chosen.
            long buildTime=getIntent().getLongExtra("build_time", 0);
            status=getIntent().getIntExtra("status", 2);
            ContentValues contentValues=null;
            
            if (buildTime == 0)
            { 
            	contentValues=BookDbHelper.queryBookByStorePath(getIntent().getStringExtra("store_path"),
                        getContentResolver());
            	 
            } else
            {
                contentValues=BookDbHelper.queryBookByBuildTime(buildTime,getContentResolver());
            }
            // An unknown record closes the screen with a data error toast and returns before any
            // completeness check or download.
            if(null==contentValues){
            this.finish();
           Toast.makeText(
                        DownLoadFinigerResourcesActivity.this,
                        this.getString(R.string.data_error),
                        Toast.LENGTH_SHORT).show();
            return;
            }else{
            	recordId = contentValues.getAsInteger(BaseColumns._ID);
            }
            
        }
        // Completeness is checked through the application-wide content resolver, not this
        // activity's resolver.
        resourcesReady = SyncInfoDao.isResourcesCompleted(recordId,DsmApp.getGlobalContext().getContentResolver());
            if (!resourcesReady)
            {
            NotepadLogger.writeLog("DownLoadFinigerResourcesActivity", "Resources is not downLoad Complete, downLoadAsyTask will execute()");
            DownloadResultListener listener = new DownloadResultListener(
                        
                        this);
            // On the first call, showDialog(0) goes through onCreateDialog(0), which builds
            // progressDialog and attaches the cancel listener.
            this.showDialog(0);
           
            ResourceDownloader.download(recordId, listener);
            }
            else
        {
            // The same routing as onDownloadFinished: a non-zero status opens the editor and
            // status 0 opens the viewer.
            if (status != 0)
            {
                NotepadLogger.writeLog("DownLoadFinigerResourcesActivity", "goto edit fingerpaint.");
                Intent intent = new Intent(DownLoadFinigerResourcesActivity.this,
                        FingerpaintActivity.class);
                intent.putExtras(sourceIntent.getExtras());
                startActivity(intent);
                finish();
            } else
            {
                NotepadLogger.writeLog("DownLoadFinigerResourcesActivity", "goto view fingerpaint.");
                Intent intent = new Intent(DownLoadFinigerResourcesActivity.this,
                        FingerpaintViewActivity.class);
                intent.putExtras(sourceIntent.getExtras());
                if (fromTrash)
                {
                    startActivityForResult(intent, 3);
                } else
                {
                startActivity(intent);
                finish();
                }
            }
        }
    }

    @Override
    protected Dialog onCreateDialog(int id)
    {
        Dialog dialog = null;
        switch (id)
        {
            case 0:
                // A spinner is used because no progress value is reported. Cancelling the dialog
                // goes to DownloadCancelListener.
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage(getString(R.string.downloading_dialog));
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog
                        .setOnCancelListener(new DownloadCancelListener(this));
                progressDialog.show();
                dialog = progressDialog;
                break;
            default:
                break;
        }
        return dialog;
    }

    @Override
    protected void onDestroy()
    {
        // The flag is set before super.onDestroy so that a download result arriving later is
        // ignored.
        destroyed = true;
        super.onDestroy();
    }

}
