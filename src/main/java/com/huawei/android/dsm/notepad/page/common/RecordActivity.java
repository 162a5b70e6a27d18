/*
 * Records audio into timestamped MP3 files, lists earlier recordings, and hands a new or chosen
 * one back to the caller through setResult with code 200 and path and name extras. recordState
 * drives the screen: 0 is idle, 1 is recording and 2 is history. onClick moves between these
 * states, either starting a Recorder and a RecordTimerThread or loading rows from the record
 * content provider into a RecordAdapter. Stopping with the control button shows a progress dialog,
 * while Back or onStop during a recording stops the recorder and goes straight to saveRecording,
 * which inserts a row and finishes. Portrait and landscape each have their own detail view, time
 * labels and microphone animation, and onConfigurationChanged rebinds them when it receives a
 * rotation.
 */
package com.huawei.android.dsm.notepad.page.common;

import com.huawei.android.dsm.notepad.util.NotepadUtils;
import com.huawei.android.dsm.notepad.storage.db.RecordDbHelper;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.ShareActivity;
import com.huawei.android.dsm.notepad.page.common.bean.RecordInfo;
import com.huawei.android.dsm.notepad.page.common.recoder.Mp3MediaRecorder;
import com.huawei.android.dsm.notepad.page.common.recoder.Recorder;
import com.huawei.android.dsm.notepad.storage.data.DataInfo;
import com.huawei.android.dsm.notepad.util.CustomDialogBuilder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 录音管理
 */
public class RecordActivity extends Activity implements View.OnClickListener {
    /**
     * Appended to recordName to form each new file, and also checked to tell whether recordPath
     * already ends in a file name rather than a directory.
     */
    private static final String MP3_SUFFIX = ".mp3";

    // 录音时长定时器
    private RecordTimerThread timerThread;
    
    /**
     * Taken once in onCreate and used for every insert, query and delete on the record table.
     */
    private ContentResolver contentResolver;
    
    /**
     * 录音链表
     */
    List recordList;
    /**
     * Visible only in history state, and hidden again when a recording starts.
     */
    private ListView recordListView;
  
    /**
     * 录音列表适配器
     */
    RecordAdapter listAdapter;
    
    /**
     * 录音界面
     */
    private View detailView;
    
    /**
     * 横屏下录音界面
     */
    private View detailViewHorizontal;
    
    /**
     * 录音开始时间
     */
    private String beginTimeText;

    /**
     * Points at either the portrait or the landscape label, depending on the current orientation,
     * and is rebound in onCreate and onConfigurationChanged; timerView follows the same rule.
     */
    private TextView beginTimeView;

    /**
     * 录音时长
     */
    TextView timerView;
    
    
    /**
     * 开始，停止，播放，分享，历史录音按钮
     */
    ImageButton controlButton;
    /**
     * These three buttons take gray images while recording and the second selector set in history
     * state.
     */
    private ImageButton playButton, shareButton, historyButton;
   
    
    /**
     * 底部布局
     */
    private LinearLayout bottomLayout;
    /**
     * The inner and tab layouts are restyled alongside bottomLayout whenever the screen enters
     * recording or history mode.
     */
    private LinearLayout bottomInnerLayout;
    private LinearLayout bottomTabLayout;
    
    /**
     * 标题栏
     */
    private LinearLayout titleLayout;
    
    /**
     * 录音图片布局
     */
    private RelativeLayout recordLayout;
    
    
    /**
     * Tab中间背景图片
     */
    private ImageView tabMiddleView;
    
    /**
     * 麦克风布局
     */
    private LinearLayout micLayout;
    
    /**
     * 横屏下麦克风布局
     */
    private LinearLayout micLayoutHorizontal;
    
    /**
     * 麦克风图片
     */
    private ImageView micCircleView;
    
    /**
     * 横屏下麦克风图片
     */
    private ImageView micCircleHorizontalView;
    
    /**
     * 麦克风背景动画
     */
    private AnimationDrawable micAnimation;
    
    /**
     * 横屏下麦克风背景动画
     */
    private AnimationDrawable micAnimationHorizontal;

    
    /**
     * 录音状态 1：录音中  2：查看历史录音  0：未录音
     */
    int recordState = 0;
    
    /**
     * true: 历史录音查看状态  false：默认状态
     */
    private boolean historyShown = false;
    
    /**
     * Created in onCreate and again when a recording starts after an earlier stop; every stopping
     * path sets it to null afterwards.
     */
    private Recorder recorder;
    
    /**
     * 录音名称
     */
    String recordName;

    /**
     * 录音路径
     */
    private String recordPath;

    /**
     * 选中录音的index
     */
    int selectedIndex = -1;

    /**
     * renameDialog has a cancel button, while saveDialog has only a confirm button and cannot be
     * cancelled.
     */
    private Dialog renameDialog, saveDialog;
    /**
     * This is the name field of renameDialog only, and it is cleared each time the rename menu
     * item opens that dialog.
     */
    private EditText nameEditText;
    
    /**
     * 对话框布局
     */
    View namePopupView, savePopupView;
    

    /**
     * Created lazily by onCreateDialog and returned for every dialog id.
     */
    ProgressDialog progressDialog;
    


    /**
     * 录音时长
     */
    int elapsedSeconds = 0;
    
    /**
     * True between onUserLeaveHint and the next onResume.
     */
    Boolean userLeft = false;
    
    /**
     * Both confirm listeners are built with this activity and attached to their dialogs in
     * onCreate.
     */
    private View.OnClickListener renameConfirmListener = new RecordNameSaveListener(this);
  
    private View.OnClickListener saveConfirmListener = new RecordNameConfirmListener(this);
    
    Handler messageHandler = new RecordMessageHandler(this);

    /**
     * Passed to each new Recorder through setRecordHandler, both in onCreate and in the start
     * branch of onClick.
     */
    private Handler recordHandler = new RecordFileReadyHandler(this);


    /**
     * 分享录音
     */
    private void shareSelected() {
        // Does nothing, and shows nothing, unless a record is selected in a non-empty list.
        if (selectedIndex >= 0 && recordList != null && !recordList.isEmpty()) {
            RecordInfo item = (RecordInfo)recordList.get(selectedIndex);
            String path = item.getPath();
            String name = item.getName();
            
            Intent intent = new Intent(this, ShareActivity.class);
            // The selected file is wrapped in a one-element parcelable list of ShareFileObject,
            // sent with type 0, bookidflag false and share_text as the accompanying text.
            ArrayList videoPaths = new ArrayList();
            ShareFileObject fileObject = new ShareFileObject();
            fileObject.setName(name);
            fileObject.setPath(path);
            videoPaths.add(fileObject);
            intent.putExtra("type", 0);
            intent.putExtra("bookidflag", false);
            intent.putExtra("bookContent", getString(R.string.share_text));
            intent.putParcelableArrayListExtra("vedioPaths", videoPaths);
            // CLEAR_TOP brings an existing ShareActivity in the task to the front and closes any
            // activities above it instead of stacking a new copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * 将录音时长转化为字符串
     * 
     * @param elapsedSeconds 录音时长
     * @return 转化后字符串
     */
    static String formatTime(final int elapsedSeconds) {
        // Splits the seconds into whole minutes and a remainder, then zero-pads each part to two
        // digits. For example, 125 gives minute 2 and second 5, so "02:05", and 45 gives "00:45".
        // Minutes are not capped, so 6000 gives "100:00".
        int minute = elapsedSeconds / 60;
        
        int second = elapsedSeconds;
        if (minute > 0) {
            second = elapsedSeconds - minute * 60;
        }

        String minuteStr = String.valueOf(minute);
        String secondStr = String.valueOf(second);
        
        if (minuteStr.length() == 1) {
            minuteStr = "0" + minuteStr;
        }
        if (secondStr.length() == 1) {
            secondStr = "0" + secondStr;
        }
        return String.valueOf(minuteStr + ":" + secondStr);
    }

    /**
     * 保存录音
     * 
     */
    final void saveRecording() {
        // 更新数据库
        ContentValues values = new ContentValues();
        // recordPath must already be the full .mp3 path built when the recording started, and
        // recordName is the timestamp base of that file.
        values.put("path", recordPath);
        values.put("name", recordName);
        
        // The duration text uses the record_min and second strings and is not zero-padded, unlike
        // formatTime. For example, 125 seconds becomes "2" + record_min + "5" + second, and 45
        // seconds becomes "45" + second.
        int minute = elapsedSeconds / 60;
        String timeLengthStr = "";
        
        if (minute > 0) {
            int second = elapsedSeconds - minute * 60;
            String minuteStr = String.valueOf(minute);
            String secondStr = String.valueOf(second);
            timeLengthStr = minuteStr + getResources().getString(R.string.record_min) + secondStr 
            + getResources().getString(R.string.second);
        } else {
            timeLengthStr = elapsedSeconds + getResources().getString(R.string.second);
        }
        
        values.put("timeLength", timeLengthStr);

        // Only the day is stored; the full start time shown on screen is not saved.
        String date = NotepadUtils.formatNow("yyyy-MM-dd");
        values.put("recordDate", date);
        
        ContentResolver resolver = this.contentResolver;

        // A failed insert is only logged, and the result is still set and the activity still
        // finishes, so the caller receives the file even without a database row.
        try {
            resolver.insert(DataInfo.RECORD_CONTENT_URI, values);
        } catch (Exception e) {
            NotepadLogger.logException("DB Insert", e);
        }

        
        Intent intent = new Intent();
        intent.putExtra("path", this.recordPath);
        intent.putExtra("name", recordName);
        // Result code 200 with path and name extras is the same contract that returnRecord uses,
        // so the caller handles a new recording and a picked one alike.
        setResult(200, intent);
        finish();
    }

    /**
     * 录音返回到选择的位置
     * 
     * @param recordItem 录音item
     */
    final void returnRecord(RecordInfo recordItem) {
        // Returns an existing record with the same code and extras as saveRecording, then closes
        // the screen.
        Intent intent = new Intent();
        intent.putExtra("path", recordItem.getPath());
        intent.putExtra("name", recordItem.getName());
        setResult(200, intent);
        finish();
    }

    
    /**
     * 录音插入对话框
     * 
     * @param recordItem 录音item
     */
    public final void showInsertDialog(final RecordInfo recordItem) {
        // The list has a single entry, so tapping it calls returnRecord regardless of which.
        final String[] items = new String[] {
            getString(R.string.record_insert)
        };

        new AlertDialog.Builder(this).setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int which) {
                returnRecord(recordItem);
            }
        }).show();
    }
    
    /**
     * 点击事件
     */
    public void onClick(View view) {
        if (null == view) {
            return;
        }
        
        switch (view.getId()) {
            // 开始/停止录音
            case R.id.control_btn:
                // Stop branch. If the output file was never created, the tap is ignored and
                // recording carries on.
                if (recordState == 1) {
                    
                    File file = new File(recordPath);
                    if (!file.exists()) {
                        return;
                    }
                    
                    // An empty file counts as a failed recording: state, timer and recorder are
                    // reset, nothing is saved and no dialog appears.
                    if (file.length() <= 0) {
                        Toast.makeText(this, getString(R.string.record_fail), Toast.LENGTH_SHORT)
                                .show();
                        recordState = 0;
                        if (timerThread != null) {
                            timerThread.stopRunning();
                        }
                        if (recorder != null) {
                            try {
                                recorder.stop();
                            } catch (IllegalStateException e) {
                                NotepadLogger.logException(null, e);
                            }
                            recorder = null;
                        }
                        return;
                    }

                    // Disabling the button and setting recordState to 0 before stopping keeps
                    // later taps, Back and onStop from treating this as a live recording.
                    controlButton.setClickable(false);
                    recordState = 0;
                    if (timerThread != null) {
                        timerThread.stopRunning();
                    }
                    if (recorder != null) {
                        try {
                            recorder.stop();
                        } catch (IllegalStateException e) {
                            NotepadLogger.logException(null, e);
                        }
                        recorder = null;
                        
                        // Shows the progress dialog from onCreateDialog, which happens only when a
                        // recorder was present to stop.
                        showDialog(0);
                    }
                } else {
                    // Start branch. It needs the SD card, a directory at recordPath that exists or
                    // can be created, and a non-empty recordPath; each failure leaves recordState
                    // at 0.
                    if (!NotepadUtils.checkSdCard(this)) {
                        return;
                    }
                    
                    boolean isNoError = false;
                    if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                            && !NotepadUtils.checkSdCard(this)) {
                        Toast.makeText(this, getString(R.string.sdcard_none), Toast.LENGTH_SHORT).show();
                    } else if (!new File(recordPath).exists() && !NotepadUtils.createDirectory(recordPath)) {
                        Toast.makeText(this, getString(R.string.makedir_error), Toast.LENGTH_SHORT).show();
                    } else if (!TextUtils.isEmpty(recordPath)) {
                        Date date = new Date();
                        // Millisecond precision in the timestamp keeps the names of quick
                        // successive recordings apart.
                        recordName = new SimpleDateFormat("yyyy-MM-dd--HH-mm-ss-SSS").format(date);
                        beginTimeText = NotepadUtils.formatNow("yyyy-MM-dd HH:mm:ss");

                        beginTimeView.setText(beginTimeText);

                        // After an earlier recording, recordPath holds that file, so it is cut
                        // back to the parent directory before the new name is added. For example,
                        // dir/old.mp3 becomes dir and then dir/<recordName>.mp3.
                        if (recordPath != null && recordPath.endsWith(MP3_SUFFIX)) {
                            recordPath = recordPath.substring(0, recordPath.lastIndexOf(File.separator));
                        }
                        recordPath = recordPath + File.separator + recordName + MP3_SUFFIX;
                        // The recorder is null after any earlier stop, so a fresh one is built and
                        // given recordHandler.
                        if (recorder == null) {
                            recorder = new Recorder();
                            recorder.setRecordHandler(recordHandler);
                        }
                        if (recorder != null) {
                            // Only when startRecording reports success does the state become 1 and
                            // a new timer start from zero; otherwise the screen stays idle and
                            // unchanged.
                            isNoError = recorder.startRecording(recordPath);
                        }
                        if (isNoError) {
                            recordState = 1;
                            if (timerThread != null) {
                                timerThread.stopRunning();
                            }
                            elapsedSeconds = 0;
                            timerThread = new RecordTimerThread(this);
                            timerThread.start();
                        }
                    }
                    
                    if (isNoError) {
                        // Orientation 2 is landscape and 1 is portrait; only the detail view and
                        // mic animation for the current orientation are shown and started.
                        if (getResources().getConfiguration().orientation == 2) {
                            detailViewHorizontal.setVisibility(View.VISIBLE);
                            
                            recordLayout.setBackgroundDrawable(getResources()
                                    .getDrawable(R.drawable.record_bg_horizontal));
                            micLayoutHorizontal.setBackgroundResource(R.drawable.record_mic2);
                            micCircleHorizontalView.setVisibility(View.VISIBLE);
                            micAnimationHorizontal = (AnimationDrawable)micCircleHorizontalView.getBackground();
                            micAnimationHorizontal.start();
                        } else if (getResources().getConfiguration().orientation == 1) {
                            detailView.setVisibility(View.VISIBLE);
                            
                            recordLayout.setBackgroundDrawable(getResources()
                                    .getDrawable(R.drawable.record_bg));
                            micLayout.setBackgroundResource(R.drawable.record_mic2);
                            micCircleView.setVisibility(View.VISIBLE);
                            micAnimation = (AnimationDrawable)micCircleView.getBackground();
                            micAnimation.start();
                        }
                        
                        // Leaves history mode and applies the recording skin to the title, bottom
                        // bar and tabs.
                        recordListView.setVisibility(View.GONE);
                        historyShown = false;
                        
                        bottomLayout.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.record_bg_bottom));
                        bottomTabLayout.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.record_round_rect_black));
                        titleLayout.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.record_bg_top));
                        detailView.setBackgroundDrawable(null);
                        
                        tabMiddleView.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.record_round_rect_black_split));
                        bottomInnerLayout.setBackgroundResource(R.color.transparent);

                        
                        controlButton.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.record_control_selector1));
                        playButton.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.record_play_selector1));
                        shareButton.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.record_share_selector1));
                        historyButton.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.record_history_selector1));
                        
                        // These gray images replace the selector backgrounds set just above, so
                        // play, share and history look inactive while recording.
                        playButton.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.record_play_gray));
                        shareButton.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.record_share_gray));
                        historyButton.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.record_history_gray));
                        
                        recordState = 1;
                    }
                }
                break;
            // 播放录音
            case R.id.play_btn:
                if (recordState != 1) {
                    if (selectedIndex >= 0 && recordList != null && !recordList.isEmpty()) {
                        RecordInfo item = (RecordInfo)recordList.get(selectedIndex);
                        try {
                            Intent intent = new Intent("android.intent.action.VIEW");
                            intent.setDataAndType(Uri.fromFile(new File(item.getPath())), "audio/*");
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(this, getText(R.string.record_no_exist), Toast.LENGTH_SHORT)
                                    .show();
                            NotepadLogger.logException(null, e);
                        }
                    }
                }
                break;
            // 分享录音
            case R.id.share_btn:
                // Share requires history state and a selection; any other case only shows a toast.
                if (2 == recordState && selectedIndex >= 0 && recordList != null && !recordList.isEmpty()) {
                    shareSelected();
                } else {
                    Toast.makeText(this, R.string.record_no_exist_1, Toast.LENGTH_SHORT).show();
                }

                break;
            // 历史录音
            case R.id.history_btn:
                // History is refused while recording. Otherwise it moves to state 2, hides the
                // detail view for the current orientation and reloads every record from the
                // database on each visit.
                if (recordState != 1) {
                    recordState = 2;

                    if (getResources().getConfiguration().orientation == 2) {
                        detailViewHorizontal.setVisibility(View.GONE);
                    } else if (getResources().getConfiguration().orientation == 1) {
                        detailView.setVisibility(View.GONE);
                    }
                    
                    recordListView.setVisibility(View.VISIBLE);
                    historyShown = true;
                    
                    recordList = RecordDbHelper.getAllRecords(contentResolver);

                    bottomLayout.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.record_bg_bottom_1));
                    bottomTabLayout.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.record_round_rect_black_1));
                    titleLayout.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.page_top_bar_bg_1));
                    
                    recordLayout.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.record_bg2));
                    
                    tabMiddleView.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.record_round_rect_black_split_1));
                    bottomInnerLayout.setBackgroundResource(R.drawable.record_bg_bottom_inner_bg);

                    
                    controlButton.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.record_control_selector2));
                    playButton.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.record_play_selector2));
                    shareButton.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.record_share_selector2));
                    historyButton.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.record_history_selector2));
                    
                    // 移除文件已不存在的录音记录
                    if (recordList != null && !recordList.isEmpty()) {
                        // Rows whose path is empty or whose file is gone are dropped from the
                        // list, and also from the database when they have an id. The i-- keeps the
                        // loop on the element that shifted into the freed slot.
                        for (int i = 0; i < recordList.size(); i++) {
                            RecordInfo item = (RecordInfo) recordList.get(i);
                            String path = item.getPath();
                            if (TextUtils.isEmpty(path)
                                    || !new File(path).exists()) {
                                recordList.remove(item);
                                i--;
                                
                                Integer id = item.getId();
                                ContentResolver resolver = this.contentResolver;
                                // A row without an id is removed from the list only.
                                if (null == id) {
                                    continue;
                                }
                                try {
                                    resolver.delete(
                                            DataInfo.RECORD_CONTENT_URI,
                                            "_id = ? ",
                                            new String[] {String.valueOf(id)});
                                } catch (Exception e) {
                                    NotepadLogger.logException(null, e);
                                }
                            }
                        }
                    }
                    
                    /**
                     * 录音列表适配器
                     */
                    listAdapter = new RecordAdapter((ArrayList<RecordInfo>) recordList, this);

                    // The adapter and both item listeners are attached anew on each history visit;
                    // the cast above requires getAllRecords to return an ArrayList.
                    recordListView.setAdapter(listAdapter);
                    recordListView.setOnItemClickListener(new RecordItemClickListener(this));
                    recordListView.setOnItemLongClickListener(new RecordItemLongClickListener(this));
        
                    // The first row is selected by default, so play, share and the menu act on it
                    // without a tap; on an empty list their isEmpty checks stop them.
                    selectedIndex = 0;
                    listAdapter.setCurrentSelectItem(selectedIndex);
                    listAdapter.notifyDataSetChanged();

                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebinds the time labels to the views of the new orientation and refreshes the timer text
        // from elapsedSeconds, so the count keeps showing after rotation.
        if (newConfig.orientation == 2) {
            
            beginTimeView = (TextView)findViewById(R.id.begin_time_horizontal);
            timerView = (TextView)findViewById(R.id.timer_tv_horizontal);
            
            String timeLength = formatTime(elapsedSeconds);
            timerView.setText(timeLength);
            
            // Outside history, the detail views swap, and during a recording the animation of the
            // old orientation stops and the new one starts; in history mode only the labels are
            // rebound.
            if (!historyShown) {
                detailView.setVisibility(View.GONE);
                detailViewHorizontal.setVisibility(View.VISIBLE);
                recordLayout.setBackgroundDrawable(getResources()
                        .getDrawable(R.drawable.record_bg_horizontal));
                
                if (recordState == 1) {
                    micAnimation.stop();
                    
                    micLayoutHorizontal.setBackgroundResource(R.drawable.record_mic2);
                    micCircleHorizontalView.setVisibility(View.VISIBLE);
                    micAnimationHorizontal = (AnimationDrawable)micCircleHorizontalView.getBackground();
                    micAnimationHorizontal.start();
                }
                
                // beginTimeText stays empty until the first recording starts, so the label is left
                // untouched before then.
                if (!TextUtils.isEmpty(beginTimeText)) {
                    beginTimeView.setText(beginTimeText);
                }
            }
        } else if (newConfig.orientation == 1) {
            
            beginTimeView = (TextView)findViewById(R.id.begin_time);
            timerView = (TextView)findViewById(R.id.timer_tv);
            
            String timeLength = formatTime(elapsedSeconds);
            timerView.setText(timeLength);
            
            if (!historyShown) {
                detailViewHorizontal.setVisibility(View.GONE);
                detailView.setVisibility(View.VISIBLE);
                recordLayout.setBackgroundDrawable(getResources()
                        .getDrawable(R.drawable.record_bg));
                
                if (recordState == 1) {
                    micAnimationHorizontal.stop();
                    
                    micLayout.setBackgroundResource(R.drawable.record_mic2);
                    micCircleView.setVisibility(View.VISIBLE);
                    micAnimation = (AnimationDrawable)micCircleView.getBackground();
                    micAnimation.start();
                }
                
                if (!TextUtils.isEmpty(beginTimeText)) {
                    beginTimeView.setText(beginTimeText);
                }
            }
        }
    }

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This activity exits at once if an MP3 recording is already running, so two recordings
        // never overlap through this screen.
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.record_main);
        
        // 已有录音进行中时不允许再次录音
        if (Mp3MediaRecorder.isRecording()) {
            Toast.makeText(this, R.string.already_recording_error, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        
        // recordPath comes from the caller; the start branch of onClick treats it as a directory,
        // trimming a trailing .mp3 file name if present.
        recordPath = getIntent().getStringExtra("recordPath");
        recordState = 0;
        
        contentResolver = getContentResolver();
        
        recordListView = (ListView) findViewById(R.id.record_lv);

        detailView = findViewById(R.id.record_detail);
        detailViewHorizontal = findViewById(R.id.record_detail_horizontal);
        
        controlButton = (ImageButton) findViewById(R.id.control_btn);
        controlButton.setOnClickListener(this);
        playButton = (ImageButton) findViewById(R.id.play_btn);
        playButton.setOnClickListener(this);
        shareButton = (ImageButton) findViewById(R.id.share_btn);
        shareButton.setOnClickListener(this);
        historyButton = (ImageButton) findViewById(R.id.history_btn);
        historyButton.setOnClickListener(this);
        
        bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
        bottomInnerLayout = (LinearLayout) findViewById(R.id.bottom_layout_inner);
        bottomTabLayout = (LinearLayout) findViewById(R.id.bottom_layout_tab);
        titleLayout = (LinearLayout) findViewById(R.id.common_title_layout);
        
        recordLayout = (RelativeLayout) findViewById(R.id.record_layout);
        tabMiddleView = (ImageView) findViewById(R.id.tab_middle);
        
        micLayout = (LinearLayout) findViewById(R.id.record_mic);
        micCircleView = (ImageView) findViewById(R.id.record_mic_circle);

        micLayoutHorizontal = (LinearLayout) findViewById(R.id.record_mic_horizontal);
        micCircleHorizontalView = (ImageView) findViewById(R.id.record_mic_circle_horizontal);
        
        // Only the detail view for the starting orientation is visible, and the time labels point
        // into that view.
        if (getResources().getConfiguration().orientation == 2) {
            recordLayout.setBackgroundDrawable(getResources()
                    .getDrawable(R.drawable.record_bg_horizontal));
            detailView.setVisibility(View.GONE);
            detailViewHorizontal.setVisibility(View.VISIBLE);
            
            beginTimeView = (TextView)findViewById(R.id.begin_time_horizontal);
            timerView = (TextView)findViewById(R.id.timer_tv_horizontal);
        } else if (getResources().getConfiguration().orientation == 1) {
            detailViewHorizontal.setVisibility(View.GONE);
            detailView.setVisibility(View.VISIBLE);
            
            beginTimeView = (TextView)findViewById(R.id.begin_time);
            timerView = (TextView)findViewById(R.id.timer_tv);
        }

        // Each dialog inflates its own copy of the same name layout; nameEditText is looked up
        // only in the rename copy.
        namePopupView = getLayoutInflater()
                .inflate(R.layout.record_popup_name, null);
        renameDialog = new CustomDialogBuilder(this).setView(namePopupView)
                .setPositiveButton(R.string.confirm, renameConfirmListener)
                .setNegativeButton(R.string.cancel, null)
                .setTitle(R.string.input_recards_name)
                .create();
        nameEditText = (EditText) namePopupView.findViewById(R.id.record_name_et);
        
        savePopupView = getLayoutInflater()
                .inflate(R.layout.record_popup_name, null);
        saveDialog = new CustomDialogBuilder(this)
                .setView(savePopupView)
                .setPositiveButton(R.string.confirm, saveConfirmListener)
                .setTitle(R.string.input_recards_name).create();
        // With no negative button and cancelling disabled, saveDialog can only be closed through
        // saveConfirmListener.
        saveDialog.setCancelable(false);

        // A recorder exists before the first tap, so the start branch normally reuses this one.
        recorder = new Recorder();

        recorder.setRecordHandler(recordHandler);

    }


    @Override
    protected Dialog onCreateDialog(final int id) {
        // The id is ignored: every showDialog call gets the same progress dialog, created on first
        // use with the record_generating message.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.record_generating));
        }

        return progressDialog;
    }

    @Override
    protected void onDestroy() {
        // Releases the timer and the recorder whatever the state, then drops the list reference.
        if (timerThread != null) {
            timerThread.stopRunning();
        }

        if (recorder != null) {
            recorder.stop();
            recorder = null;
        }

        recordList = null;
        super.onDestroy();
    }
    
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        int curKeyCode = event.getKeyCode();
        // Back stops the timer and the recorder first.
        if (curKeyCode == KeyEvent.KEYCODE_BACK) {
            if (timerThread != null) {
                timerThread.stopRunning();
            }
            
            if (recorder != null) {
                recorder.stop();
                recorder = null;
            }
            
            // A running recording is saved here, which sets the result and finishes the activity,
            // and recordState is reset so onStop does not save it again.
            if (recordState == 1) {
                recordState = 0;
                saveRecording();
                Toast.makeText(this, getString(R.string.save_recording), Toast.LENGTH_SHORT).show();
                return true;
            }
        }
        // Other keys, and Back when not recording, fall through to the default handling; for Back
        // this finishes the activity without setting a result here.
        return super.onKeyDown(keyCode, event);
    }



    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // Insert hands the selected record back to the caller and closes the screen.
            case R.id.record_insert:
                if (selectedIndex >= 0 && recordList != null && !recordList.isEmpty()) {
                    RecordInfo recordItem = (RecordInfo) recordList.get(selectedIndex);
                    if (recordItem != null) {
                        returnRecord(recordItem);
                    }
                }
                break;
            case R.id.record_rename:
                // Rename opens renameDialog with an empty field, then sets the window width to
                // dialog_width once the dialog is showing.
                if (selectedIndex >= 0 && recordList != null && !recordList.isEmpty() && renameDialog != null) {
                    nameEditText.setText("");
                    renameDialog.show();
                    WindowManager.LayoutParams params = renameDialog.getWindow().getAttributes();
                    params.width = getResources().getDimensionPixelSize(R.dimen.dialog_width);
                    renameDialog.getWindow().setAttributes(params);
                }
                break;
            case R.id.record_send:
                // Unlike the share button, this path has no state check; shareSelected still
                // requires a selection.
                shareSelected();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    



    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        // In history state the menu is cleared and rebuilt from record_menu before each display;
        // in the other states it is left as it is.
        if (2 == recordState) {
            menu.clear();
            getMenuInflater().inflate(R.menu.record_menu, menu);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        // userLeft is cleared whenever the activity comes back to the foreground.
        userLeft = false;
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        // Leaving while still in state 1 stops the recorder and saves at once, which also sets the
        // result and finishes. The stop button and Back reset recordState first, so they skip this
        // branch.
        if (1 == recordState) {
            if (recorder != null) {
                try {
                    recorder.stop();
                } catch (IllegalStateException e) {
                    NotepadLogger.logException(null, e);
                }
                recorder = null;
            }

            saveRecording();
            
            Toast.makeText(this, getString(R.string.save_recording), Toast.LENGTH_SHORT).show();
        }
        super.onStop();
    }

    @Override
    protected void onUserLeaveHint() {
        // Called when the user moves away by choice, for example by pressing Home, before onPause.
        userLeft = true;
        super.onUserLeaveHint();
    }
}
