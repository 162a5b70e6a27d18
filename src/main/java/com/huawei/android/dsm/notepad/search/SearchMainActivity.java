/*
 * Builds the entry search screen: a list of five fixed range shortcuts (tags, near here, dates,
 * to-do, type) followed by past keywords. The keywords come from the search-history provider
 * through BookDbHelper, or from a text file on external storage when the provider has none.
 * clearableIcons and labels are filled in matching order, so position i of one pairs with position
 * i of the other. They are rebuilt on create and on every resume. Every touch passes through a
 * GestureDetector, and a long enough leftward fling opens NotepadActivity. The options menu offers
 * clearing the history only while the history file exists.
 */
package com.huawei.android.dsm.notepad.search;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.util.NotepadUtils;
import com.huawei.android.dsm.notepad.NotepadActivity;
import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.advanced.DownloadApkUtil;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.util.DialogBuilder;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.TwoThirdsSizeUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SearchMainActivity extends Activity implements View.OnTouchListener, GestureDetector.OnGestureListener {
    SearchMainAdapter adapter;
    private SearchMainView searchView;
    private GestureDetector gestureDetector;
    /**
     * Holds Integer drawable ids, kept the same length and order as labels.
     */
    ArrayList clearableIcons = new ArrayList();
    ArrayList<String> labels = new ArrayList<String>();
    /**
     * Passed to DownloadApkUtil when the calendar app has to be downloaded.
     */
    Handler handler = new SearchMainHandler(this);
    private AdapterView.OnItemClickListener itemClickListener = new SearchMainItemClickListener(this);

    /**
     * Removes only the history file; the provider's keyword rows are not touched here.
     */
    public static void clearSearchHistory() {
        File file = new File("/sdcard/notepad/searchHistory.txt");
        if (file.exists()) {
            file.delete();
        }
    }

    // Opens the calendar app when a recent enough version is installed, otherwise offers its download.
    static void openCalendar(SearchMainActivity activity) {
        int version = NotepadUtils.getCalendarAppVersion(activity);
        // Only a version above 6 launches the calendar; 0 or anything up to 6 starts the download
        // instead. A failed launch is logged and does not fall back to downloading.
        if (version != 0 && version > 6) {
            Intent intent = new Intent();
            intent.setClassName("com.huawei.dsm.notepad.calendar",
                    "com.huawei.dsm.notepad.calendar.calendar.AicoCalendarMonthActivity");
            try {
                activity.startActivity(intent);
                Toast.makeText(activity, activity.getString(R.string.calendar_wait), Toast.LENGTH_SHORT).show();
            } catch (ActivityNotFoundException e) {
                NotepadLogger.logException(null, e);
            }
        } else {
            DownloadApkUtil.downloadApk(activity, "Android_DSM_Calendar_NS_apk", activity.handler);
        }
    }

    private void loadSearchItems() {
        // Both lists are cleared first so that calls from onCreate and again from onResume do not
        // stack duplicate entries.
        this.clearableIcons.clear();
        this.labels.clear();
        this.clearableIcons.add(Integer.valueOf(R.drawable.range_search_tags));
        this.clearableIcons.add(Integer.valueOf(R.drawable.range_search_nearhere));
        this.clearableIcons.add(Integer.valueOf(R.drawable.range_search_calendar));
        this.clearableIcons.add(Integer.valueOf(R.drawable.range_search_todo));
        this.clearableIcons.add(Integer.valueOf(R.drawable.range_search_notetype));
        this.labels.add(getString(R.string.tags));
        this.labels.add(getString(R.string.near_here));
        this.labels.add(getString(R.string.dates));
        this.labels.add(getString(R.string.todo));
        this.labels.add(getString(R.string.type));
        List querySearchKeywords = BookDbHelper.querySearchKeywords(getContentResolver());
        // The file is read only when the provider returns nothing. If both are empty, just the
        // five fixed items remain. For example, three provider keywords give eight labels and
        // eight icons, and the file is not read.
        if (querySearchKeywords.size() == 0) {
            querySearchKeywords = readSearchHistory();
            if (querySearchKeywords.size() == 0) {
                return;
            }
        }
        this.labels.addAll(querySearchKeywords);
        if (querySearchKeywords != null) {
            // One search_history icon per keyword keeps clearableIcons aligned with labels.
            for (int i = 0; i < querySearchKeywords.size(); i++) {
                this.clearableIcons.add(Integer.valueOf(R.drawable.search_history));
            }
        }
    }

    /**
     * Returns one trimmed entry per line. The list is created before the file is opened, so a
     * missing file yields an empty list, with the exception logged. A read error returns the lines
     * read so far.
     */
    private static ArrayList readSearchHistory() {
        FileReader fileReader = null;
        ArrayList history = null;
        try {
            history = new ArrayList();
            fileReader = new FileReader("/sdcard/notepad/searchHistory.txt");
            BufferedReader bufferedReader = new BufferedReader(fileReader);
            try {
                while (true) {
                    String line = bufferedReader.readLine();
                    if (line == null) {
                        break;
                    }
                    history.add(line.trim());
                }
            } catch (IOException e) {
                NotepadLogger.logException(null, e);
            } finally {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    NotepadLogger.logException(null, e);
                }
            }
        } catch (FileNotFoundException e) {
            NotepadLogger.logException(null, e);
        } finally {
            if (fileReader != null) {
                try {
                    fileReader.close();
                } catch (IOException e) {
                    NotepadLogger.logException(null, e);
                }
            }
        }
        return history;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // The detector sees every event before normal dispatch, so a fling is recognised even over
        // the list. Its result is ignored, so children still receive the event.
        this.gestureDetector.onTouchEvent(motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.searchView = new SearchMainView(this);
        // The inflated root of the search view is what gets shown, not the SearchMainView object
        // itself.
        setContentView(this.searchView.root);
        this.searchView.clearButton.setVisibility(View.GONE);
        this.gestureDetector = new GestureDetector(this);
        this.searchView.setOnTouchListener(this);
        this.searchView.setLongClickable(true);
        // The adapter is attached before loadSearchItems fills the shared lists it is built
        // around.
        this.adapter = new SearchMainAdapter(this, this);
        this.searchView.listView.setAdapter(this.adapter);
        this.searchView.listView.setOnItemClickListener(this.itemClickListener);
        loadSearchItems();
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // SearchView creates a RangeDialog only for id 10 and returns null for any other id.
        return this.searchView.createDialog(id);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(1, 1, 1, getString(R.string.clear_history)).setIcon(R.drawable.search_clear_history);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        boolean handled = false;
        Intent intent = new Intent(this, NotepadActivity.class);
        // The x distance is positive only when the finger moves left. For example, with a
        // threshold of 320, a fling from x 600 to x 200 covers 400 and opens NotepadActivity.
        // Velocity is not considered.
        if (e1.getX() - e2.getX() >= TwoThirdsSizeUtil.getTwoThirdsSize()) {
            startActivity(intent);
            overridePendingTransition(R.anim.adv_left_in, R.anim.adv_left_out);
            handled = true;
        }
        return handled;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only confirming runs ClearHistoryClickListener; the null negative listener just
        // dismisses. The menu item id is not checked, so any item opens this dialog.
        Dialog dialog = new DialogBuilder(this).setTitle(R.string.clear_history).setMessage(R.string.tip_clear_history).setPositiveButton(R.string.confirm, new ClearHistoryClickListener(this)).setNegativeButton(R.string.cancel, null).show();
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        // The width is applied to the window after show() has created the dialog.
        attributes.width = getResources().getDimensionPixelSize(R.dimen.dialog_width);
        dialog.getWindow().setAttributes(attributes);
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Returning false hides the menu, so clearing is offered only while the history file
        // exists, even if the provider holds keywords.
        return new File("/sdcard/notepad/searchHistory.txt").exists();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume resets the range to index 0 and reloads the list, so keywords searched on
        // other screens appear on return.
        this.searchView.bottomText.setVisibility(View.GONE);
        this.searchView.setRange(0);
        loadSearchItems();
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Touches on the search view report whatever the gesture detector consumed.
        return this.gestureDetector.onTouchEvent(motionEvent);
    }
}
