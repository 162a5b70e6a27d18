/*
 * Shows search results as a list, choosing the data by the searchresultInt intent extra: 1 loads
 * per-label note counts, 2 finds notes near a location, and 5 loads counts per note type. onResume
 * reloads the data, attaches a fresh SearchResultListAdapter and sets the bottom summary text.
 * Location search runs asynchronously. loadSearchResults shows a progress dialog and either posts
 * to the SearchActivityHandler or asks LocationFetcher for a fix. groupNotesByDistance sorts notes
 * into groups keyed 0 to 5. A GestureDetector sees every touch, so a long rightward fling returns
 * to NotepadActivity.
 */
package com.huawei.android.dsm.notepad.search;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.NotepadActivity;
import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.page.common.gps.GpsAddressDao;
import com.huawei.android.dsm.notepad.page.common.gps.LocationFetcher;
import com.huawei.android.dsm.notepad.page.common.gps.PlaceItem;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.util.TwoThirdsSizeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 搜索结果列表界面(标签、位置、类型).
 */
public class SearchActivity extends Activity implements View.OnTouchListener,
    GestureDetector.OnGestureListener {
    
    /**
     * 列表数据.
     */
    List<ContentValues> labels = new ArrayList<ContentValues>();

    SearchResultListAdapter adapter;

    /**
     * 手势识别.
     */
    private GestureDetector gestureDetector;

    /**
     * 界面视图.
     */
    SearchLabelView labelView;
    
    /**
     * Holds PlaceItem objects, as groupNotesByDistance casts each entry; a fresh location search
     * replaces the whole list.
     */
    List nearbyNotes = new ArrayList();
    /**
     * 加载对话框.
     */
    ProgressDialog progressDialog;

    String[] nearHereSubjects;

    /**
     * 按距离分组的笔记本.
     */
    HashMap<Integer, List> groupedNotes = new HashMap<Integer, List>();
    /**
     * 重新定位的时间间隔.
     */
    private static final long DELAYNUM = 60000 * 5; // 5*60秒

    /**
     * 上次定位时间.
     */
    long lastQueryTime = 0;

    /**
     * Receives the codes posted by loadSearchResults: 0 when no location provider is enabled, and
     * 2 when the previous location result is still recent.
     */
    Handler handler = new SearchActivityHandler(this);

    /**
     * 搜索类型.
     */
    int searchType;

    private AdapterView.OnItemClickListener itemClickListener = new SearchItemClickListener(this);

    /**
     * 将附近的笔记本按与当前位置的距离分组并刷新底部文字.
     * @param activity SearchActivity
     */
    static void groupNotesByDistance(final SearchActivity activity) {
        // Rebuilds the groups from scratch on each call, so ids from an earlier location are
        // dropped. activity.location must be set before this runs, because its coordinates are
        // read for every measured note.
        activity.groupedNotes.clear();
        List within1Km = new ArrayList();
        List within5Km = new ArrayList();
        List within10Km = new ArrayList();
        List within25Km = new ArrayList();
        List beyond25Km = new ArrayList();
        List unlocated = new ArrayList();
        for (int index = 0; index < activity.nearbyNotes.size(); index++) {
            PlaceItem note = (PlaceItem) activity.nearbyNotes.get(index);
            // Only notes with a positive source id are measured; the others are skipped and fall
            // into no distance group.
            if (note.getSourceId() > 0) {
                float[] results = new float[2];
                Location.distanceBetween(note.getLatitude(), note.getLongitude(),
                    activity.location.getLatitude(), activity.location.getLongitude(), results);
                // results[0] is the distance in meters. For example, 3200 m fails the 1000 test,
                // passes the 5000 test and goes into group 2; exactly 25000 m goes into group 5. A
                // NaN distance fails every comparison and lands in no group.
                float meters = results[0];
                if (meters < 1000.0F) {
                    within1Km.add(Integer.valueOf(note.getSourceId()));
                } else if (meters < 5000.0F) {
                    within5Km.add(Integer.valueOf(note.getSourceId()));
                } else if (meters < 10000.0F) {
                    within10Km.add(Integer.valueOf(note.getSourceId()));
                } else if (meters < 25000.0F) {
                    within25Km.add(Integer.valueOf(note.getSourceId()));
                } else if (meters >= 25000.0F) {
                    beyond25Km.add(Integer.valueOf(note.getSourceId()));
                }
            }
        }
        // Group 0 comes from the database rather than from nearbyNotes: the books BookDbHelper
        // reports as unlocated.
        unlocated.addAll(BookDbHelper.queryUnlocatedBooks(activity.getContentResolver()));
        activity.groupedNotes.put(0, unlocated);
        activity.groupedNotes.put(1, within1Km);
        activity.groupedNotes.put(2, within5Km);
        activity.groupedNotes.put(3, within10Km);
        activity.groupedNotes.put(4, within25Km);
        activity.groupedNotes.put(5, beyond25Km);
        // The first format argument is the fixed value 5, not a count taken from the groups; the
        // second is the number of synced books.
        String bottomText = String.format(activity.getString(R.string.label_bottom_text),
            Integer.valueOf(5),
            Integer.valueOf(BookDbHelper.countSyncedBooks(activity.getContentResolver())));
        activity.labelView.bottomText.setVisibility(View.VISIBLE);
        activity.labelView.setBottomText(bottomText);
    }

    /**
     * 提示GPS不可用.
     * @param activity SearchActivity
     */
    static void showGpsUnavailable(final SearchActivity activity) {
        Toast.makeText(activity, R.string.gps_unavilable, Toast.LENGTH_LONG).show();
    }

    /**
     * 重载方法.<BR>
     * @param ev
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(final MotionEvent ev) {
        // Every event goes to the gesture detector first, so flings are seen even over child views
        // such as the list. Its result is ignored, so normal dispatch still runs.
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 重载方法.<BR>
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        labelView = new SearchLabelView(this);
        setContentView(labelView.root);
        labelView.clearButton.setVisibility(View.GONE);
        gestureDetector = new GestureDetector(this);
        labelView.setOnTouchListener(this);
        labelView.setLongClickable(true);

        Intent intent = getIntent();
        // latiInt starts at -1 so that a missing intent or bundle counts as no map position.
        int latiInt = -1;
        int longiInt = 0;
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (null != bundle) {
                // 获得笔记本详情界面传过来的纬度和经度
                latiInt = bundle.getInt("map_note_lati", -1);
                longiInt = bundle.getInt("map_note_lon", -1);
            }
        }

        // 通过地图传过来的经纬度不是非法值
        if (latiInt != -1) {
            if (null == location) {
                location = new Location("network");
                // The extras are integers scaled by one million, so dividing by 1E6 gives degrees;
                // for example, 39904200 becomes 39.9042.
                location.setLatitude(latiInt * 1.0 / 1E6);
                location.setLongitude(longiInt * 1.0 / 1E6);
            }
        } else {
            if (null != location) {
                // With no map position, any earlier location is cleared.
                location = null;
            }
        }
    }

    /**
     * 获取位置信息.
     */
    Location location;

    /**
     * 重写方法.<BR>
     * @param id
     * @return
     */
    @Override
    protected Dialog onCreateDialog(final int id) {

        return labelView.createDialog(id);
    }

    /**
     * 重载方法.<BR>
     */
    @Override
    protected void onDestroy() {
        // 如果Loading对话框存在，则取消对话框
        if (null != progressDialog) {
            // Dismissed here so the progress dialog's window does not outlive the activity.
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * 重载方法.<BR>
     * @param e
     * @return
     */
    @Override
    public boolean onDown(final MotionEvent e) {
        return false;
    }
    /**
     * 向右滑动足够距离时回到列表页.<BR>
     */
    @Override
    public boolean onFling(final MotionEvent e1, final MotionEvent e2, 
    		final float velocityX,final float velocityY) {
		// Only horizontal travel counts and velocity is ignored. A leftward swipe gives a negative
		// difference, so it never reaches the threshold. Returning true consumes the fling once
		// NotepadActivity is started with the right-slide animation.
		Intent intent = new Intent(this, NotepadActivity.class);
		// 如果手指向右滑动距离足够大，则切回列表页
		if ((e2.getX() - e1.getX()) >= TwoThirdsSizeUtil.getTwoThirdsSize()) {
			SearchActivity.this.startActivity(intent);
			SearchActivity.this.overridePendingTransition(R.anim.adv_right_in,
					R.anim.adv_right_out);
			return true;
		}

		return false;
    }

    /**
     * 重载方法.<BR>
     * @param event
     */
    @Override
    public void onLongPress(final MotionEvent event) {

    }

    /**
     * 重载方法.<BR>
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Data is loaded before the adapter is created, so the adapter sees the labels list as
        // loadSearchResults left it.
        loadSearchResults();
        // 为listView设置适配器内容
        adapter = new SearchResultListAdapter(this, this);
        labelView.listView.setAdapter(adapter);

        // 设置列表的单击监听器
        labelView.listView.setOnItemClickListener(itemClickListener);

        int labelCount = BookDbHelper.countSyncedBooks(SearchActivity.this
            .getContentResolver());

        // For location search (type 2), labels is not filled by the load, so this count is
        // whatever the list last held; groupNotesByDistance writes its own text when it runs.
        int tagSize = labels.size();

        String bottomText;

        // 笔记类型界面
        if (5 == searchType) {

            bottomText =
                String.format(getString(R.string.label_bottom_text_notetype), tagSize, labelCount);

        } else {

            bottomText = String.format(getString(R.string.label_bottom_text), tagSize, labelCount);

        }

        labelView.bottomText.setVisibility(View.VISIBLE); // 显示底部
        labelView.setBottomText(bottomText);

    }

    /**
     * 重载方法.<BR>
     * @param e1
     * @param e2
     * @param distanceX
     * @param distanceY
     * @return
     */
    @Override
    public boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX,
        final float distanceY) {
        return false;
    }

    /**
     * 重载方法.<BR>
     * @param event
     */
    @Override
    public void onShowPress(final MotionEvent event) {

    }

    /**
     * 重载方法.<BR>
     * @param event
     */
    @Override
    public boolean onSingleTapUp(final MotionEvent event) {
        return false;
    }

    /**
     * 重载方法.<BR>
     * @param view
     * @param event
     * @return
     */
    @Override
    public boolean onTouch(final View view, final MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * 
     * 根据搜索类型加载数据.<BR>
     */
    @SuppressWarnings("unchecked")
    private synchronized void loadSearchResults() {
        // 根据搜索类型取数据：标签、位置、类型
        Intent intent = getIntent();
        // The search type is read again on every load. An absent extra gives -1 and the default
        // branch, which loads nothing.
        searchType = intent.getIntExtra("searchresultInt", -1);
        this.nearHereSubjects = getResources().getStringArray(R.array.near_here_subject);
        switch (searchType) {
            // 标签：笔记本和标签表中的数量需要求和
            case 1:
                // Case 1 builds the notepad-label row from the sum of two counts, treating a null
                // label_sum as 0. For example, 3 and 2 give a first row with label_sum 5, followed
                // by the label summaries.
                ContentResolver contentResolver = getContentResolver();
                String notepad = getString(R.string.notepad_label);

                // 根据标签查询记事本
                ContentValues contentValues = BookDbHelper.countBooksWithLabel(contentResolver,
                    notepad);
                // 根据笔记本表内容列出记事本
                ContentValues notBookGroupValues = BookDbHelper.queryLabelCount(contentResolver,
                    notepad);
                int sumBook = 0;
                if (contentValues.getAsInteger("label_sum") != null) {
                    sumBook = contentValues.getAsInteger("label_sum");
                }

                int groupBook = 0;
                if (notBookGroupValues.getAsInteger("label_sum") != null) {
                    groupBook = notBookGroupValues.getAsInteger("label_sum");
                }

                ContentValues cv = new ContentValues();
                cv.put("label", notepad);
                cv.put("label_sum", sumBook + groupBook);
                // labels is cleared before refilling, so repeated onResume calls do not duplicate
                // rows.
                labels.clear();
                labels.add(cv);
                // 从标签小组表中获取数据集
                List labelSummaries = BookDbHelper.queryLabelSummaries(contentResolver);
                labels.addAll(labelSummaries);

                break;

            case 2:
                // 距上次定位不超过5分钟时直接显示上次的结果
                if (0 != lastQueryTime
                    && System.currentTimeMillis() - lastQueryTime <= DELAYNUM) {
                    // A result younger than DELAYNUM (300000 ms) is reused by posting message 2
                    // instead of locating again; a lastQueryTime of 0 means there was no earlier
                    // query.
                    handler.sendEmptyMessage(2);
                    break;
                }
                // 获取距离最近笔记本中的内容
                nearbyNotes.clear();
                nearbyNotes = GpsAddressDao.queryActiveAddresses(getContentResolver());
                // Any earlier progress dialog is dismissed before a new one is made, so at most
                // one is on screen.
                if (null != progressDialog) {
                    progressDialog.dismiss();
                }
                progressDialog = new ProgressDialog(this);
                progressDialog.show();
                progressDialog.setMessage(getString(R.string.search_process_wait));
                boolean locationEnabled = false;
                LocationManager lm =
                    (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                // Either GPS or network location is enough; with neither, message 0 is posted and
                // no fix is requested.
                if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                    lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    locationEnabled = true;
                }
                // gps和网络定位都不可用时无法获取经纬度
                if (!locationEnabled) {
                    handler.sendEmptyMessage(0);
                } else {
                    // 调用定位功能并传入Activity及回调
                    LocationFetcher.requestLocation(SearchActivity.this,
                        new SearchLocationListener(this));
                }
                break;

            case 5:
                // Case 5 replaces labels with a new list object instead of filling it, and the
                // returned list is cast unchecked to ContentValues rows.
                labels = (List<ContentValues>) BookDbHelper.queryTypeCounts(getContentResolver(), this);
                break;

            default:
                break;
        }
        // The view's range is set for every search type, including the early reuse path of case 2.
        labelView.setRange(searchType);
    }
}
