/*
 * Starting screen for a music album. It shows a portrait or landscape layout and offers three
 * buttons. Take-picture and select-image each create a new book of type 9 in the database, then
 * open MusicAlbumActivity with the book's id, store path and build time, using an action string
 * that names the chosen button. Search opens SearchResultActivity filtered to type 9. Both album
 * buttons finish this screen whether or not a book could be created.
 */
package com.huawei.android.dsm.notepad.page.album;

import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.search.SearchResultActivity;
import com.huawei.android.dsm.notepad.util.NPMonitor.info.MonitorEventInfo;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

public class MusicAlbumWelcomeActivity extends Activity implements View.OnClickListener
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        final DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // The layout is chosen by comparing pixel sizes, so a square screen, where width equals
        // height, gets the landscape layout.
        if (displayMetrics.widthPixels < displayMetrics.heightPixels)
        {
            setContentView(R.layout.musicalbum_welcome);
        }
        else
        {
            setContentView(R.layout.musicalbum_welcome_land);
        }
        bindButtons();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // If the orientation is neither landscape nor portrait, the current layout stays, but the
        // buttons are still bound again below.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            setContentView(R.layout.musicalbum_welcome_land);
        }
        else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
        {
            setContentView(R.layout.musicalbum_welcome);
        }
        // setContentView replaces the whole view tree, so the click listeners must be attached to
        // the new buttons after every layout change.
        bindButtons();
    }

    private void bindButtons()
    {
        this.findViewById(R.id.takepicture).setOnClickListener(this);
        this.findViewById(R.id.selectimage).setOnClickListener(this);
        this.findViewById(R.id.search).setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        // A null view is ignored. Unknown ids fall through to the empty default case.
        if (v != null)
        {
            switch (v.getId())
            {
                case R.id.selectimage:
                    showListDialog("com.huawei.android.dsm.notepad.album.selectpic");
                    break;
                case R.id.takepicture:
                    showListDialog("com.huawei.android.dsm.notepad.album.takephoto");
                    break;
                case R.id.search:
                    searchResult();
                    break;
                default:
                    break;

            }
        }
    }

    /**
     * An intent is built only when external storage is mounted and a book directory is created.
     * Otherwise intent stays null and the only result is a toast or a log entry.
     */
    private void showListDialog(final String action)
    {
        Intent intent = null;
        final String state = Environment.getExternalStorageState();
        if (!Environment.MEDIA_MOUNTED.equals(state))
        {
            Toast.makeText(MusicAlbumWelcomeActivity.this, R.string.sd_Unavailable, Toast.LENGTH_LONG).show();
        }
        else
        {

            MonitorEventInfo.getInstance().addEventInfo(2, 9, "");

            // insert a new musicalbum to db
            final String storePath = FileManager.createBookDir();

            // Without a directory no database row is written, so no book is left without storage.
            if (storePath == null)
            {
                NotepadLogger.writeLog("MusicAlbumWelcomeActivity", "AdvancedFeatures-->newBookByType, bookDir is null."
                        + "type = 9");
            }
            else
            {
                ContentValues result = new ContentValues();

                // build_time and modify_time get the same timestamp, so a new book starts
                // unmodified.
                long time = System.currentTimeMillis();
                result.put("build_time", Long.valueOf(time).longValue());
                result.put("modify_time", Long.valueOf(time).longValue());
                result.put("description", "");
                result.put("subject", "");
                result.put("store_path", storePath);
                result.put("type", Integer.valueOf(9));
                // The inserted row id is put back into result, so the intent below reads every
                // field from the same ContentValues.
                int id = BookDbHelper.insertBookWithSync(result, (ContentValues) null, getContentResolver());
                result.put("_id", Integer.valueOf(id));

                intent = new Intent();
                intent.putExtra("notebook_id", result.getAsInteger("_id"));
                intent
                        .putExtra("store_path", result
                                .getAsString("store_path"));
                intent.putExtra("cover_path", result
                        .getAsString("cover_path"));
                intent.putExtra("has_cover_path", result
                        .getAsInteger("has_cover_path"));
                intent
                        .putExtra("build_time", result
                                .getAsLong("build_time"));
            }
        }
        // MusicAlbumActivity is started only when a book was created. The action passed in
        // distinguishes the two buttons.
        if (intent != null)
        {
            intent.setClass(this, MusicAlbumActivity.class);
            intent.setAction(action);
            startActivity(intent);
        }
        // finish runs on every path, including the unmounted-storage and missing-directory cases,
        // so this screen never stays open after a choice.
        finish();
    }

    private void searchResult()
    {
        Intent searchintent = new Intent(this, SearchResultActivity.class);
        // NEW_TASK lets the search screen start as a new task.
        searchintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle searchresultInt = new Bundle();
        // searchNotetype 9 is the same type value written for the books created in showListDialog.
        // The label shown is the music album string.
        searchresultInt.putInt("searchresultInt", 5);
        searchresultInt.putInt("searchNotetype", 9);
        searchresultInt.putString("searchresultString", this.getString(R.string.music_album));
        searchintent.putExtras(searchresultInt);
        startActivity(searchintent);
    }
}
