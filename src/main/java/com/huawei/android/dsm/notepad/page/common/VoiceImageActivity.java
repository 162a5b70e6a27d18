/*
 * Builds a picture-plus-voice entry inside a book directory: photos from the camera or album go
 * into bookStorePath/image, and one recording goes into bookStorePath/bgmusic. recordStatus drives
 * the controls. voice_control moves between recording and paused, while stop, play and next step
 * end the recording, set generateAction and show progress dialog 0. Once the recording is marked
 * finished, the play buttons toggle MediaPlayer playback. SetVoiceImageInfoActivity receives the
 * picture paths and the book-relative record path. The back key, or a cancelled first capture with
 * no pictures, deletes the book row and its directory.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;
import com.huawei.android.dsm.notepad.page.common.adapter.GalleryAdapter;
import com.huawei.android.dsm.notepad.page.common.picture.ImageHandleActivity;
import com.huawei.android.dsm.notepad.page.common.picture.SlowGallery;
import com.huawei.android.dsm.notepad.page.common.recoder.Mp3MediaRecorder;
import com.huawei.android.dsm.notepad.page.common.recoder.Recorder;
import com.huawei.android.dsm.notepad.page.common.recoder.RotateImageView;
import com.huawei.android.dsm.notepad.page.fingerpaint.pintu.PicFolderListActivity;
import com.huawei.android.dsm.notepad.page.fingerpaint.pintu.PicSelectionManager;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.util.AppConfig;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class VoiceImageActivity extends Activity implements View.OnClickListener {
    /**
     * Holds CommonActivity.ImageBean entries whose paths are relative to bookStorePath, such as
     * "/image/a.jpg". It is handed to GalleryAdapter, with notifyDataSetChanged after each change,
     * and onSaveInstanceState stores it as a parcelable list.
     */
    List images = new ArrayList();

    /**
     * Extras returned by SetVoiceImageInfoActivity with result code 2; they are merged into the
     * next launch of that screen.
     */
    Bundle infoExtras = null;

    // Action to run once the recording has been generated: 0 play, 1 stop, 2 next step
    int generateAction = 100;

    // -1 none, 1 recording, 2 paused, 3 finished
    int recordStatus = -1;

    private String bgMusicDir;

    /**
     * True until the first camera result arrives; a cancel at that point with no pictures discards
     * the whole book.
     */
    private boolean isFirstResult = true;

    /**
     * Taken from the notebook_id extra, 0 when absent; it names the book row deleted on back or on
     * the first cancel.
     */
    int notebookId;

    /**
     * Root directory of the book; image and bgmusic folders are made under it in onCreate, and the
     * ImageBean paths and the passed record path are relative to it.
     */
    String bookStorePath;

    SlowGallery gallery;

    GalleryAdapter galleryAdapter;

    TextView picIndexText;

    TextView voiceTimeText;

    ImageButton deleteButton;

    /**
     * Rotating view shown in place of voicePlayButton while a recording plays; both go through the
     * same voice_play click handling.
     */
    RotateImageView voicePlayView;

    ImageButton voiceControlButton;

    ImageButton voicePlayButton;

    private ImageButton voiceStopButton;

    /**
     * Built lazily by onCreateDialog and returned for every dialog id.
     */
    ProgressDialog generatingDialog;

    /**
     * Non-cancelable progress shown by onResume while CopyImagesRunnable copies album picks on a
     * separate thread.
     */
    ProgressDialog copyDialog;

    private TimerThread timerThread;

    /**
     * Set to null once stopped; the stop paths check for null before stopping again.
     */
    private Recorder recorder;

    /**
     * Non-null only between creating a player and releasing it; it is released and nulled on
     * completion, on a stop click, before next step and in releaseAll.
     */
    MediaPlayer mediaPlayer = null;

    private String imageDir;

    /**
     * Absolute path of the recording file; only the part after bookStorePath is passed to the info
     * screen.
     */
    String recordPath;

    /**
     * Elapsed recording seconds; zeroed only by startTimer(true), so pausing and resuming keep the
     * count.
     */
    int recordSeconds = 0;

    List picturesToAdd = new ArrayList();

    /**
     * Cleared and then refilled from PicSelectionManager in onResume; a non-empty sync starts the
     * copy thread.
     */
    List selectedPictures = new ArrayList();

    /**
     * Created while the activity is constructed on the main thread, so this handler and
     * recordHandler deliver on the UI thread.
     */
    Handler uiHandler = new ImageLoadHandler(this);

    /**
     * Given to the Recorder in onCreate as its callback target.
     */
    private Handler recordHandler = new VoicePlayHandler(this);

    // Formats a second count as mm:ss.
    static String formatTime(int seconds) {
        // Example: 125 seconds gives 2 minutes and 5 left, so "02:05". 6000 seconds gives
        // "100:00", because only one-digit parts are padded.
        int minutes = seconds / 60;
        int remainSeconds = minutes > 0 ? seconds - minutes * 60 : seconds;
        String minuteText = String.valueOf(minutes);
        String secondText = String.valueOf(remainSeconds);
        if (minuteText.length() == 1) {
            minuteText = "0" + minuteText;
        }
        if (secondText.length() == 1) {
            secondText = "0" + secondText;
        }
        return minuteText + ":" + secondText;
    }

    /**
     * Opens ImageHandleActivity to capture into the book's image folder; request code 1 is handled
     * in onActivityResult.
     */
    private void takePicture() {
        Intent intent = new Intent(this,
                ImageHandleActivity.class);
        intent.setAction("com.huawei.dsm.messenger.ui.trends.publishblog");
        intent.putExtra("bookPath", this.bookStorePath + "/image");
        intent.putExtra("withoutAddress", true);
        startActivityForResult(intent, 1);
    }

    /**
     * Static bridge to the private playRecord for other classes of this package.
     */
    static void startPlaying(VoiceImageActivity activity, String path) {
        activity.playRecord(path);
    }

    /**
     * Plays the file from a fresh MediaPlayer and shows the rotating view while it runs. A missing
     * path or file gives a toast, and a failed prepare is only logged, leaving mediaPlayer null
     * and the UI unchanged.
     */
    private void playRecord(String recordPath) {
        boolean isAccess = true;
        if (TextUtils.isEmpty(recordPath) || !new File(recordPath).exists()) {
            Toast.makeText(this, getString(R.string.record_no_exist), Toast.LENGTH_SHORT).show();
            isAccess = false;
        }
        if (isAccess) {
            // Releasing the previous player first keeps at most one player alive.
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setLooping(false);
            boolean isPrepared = false;
            try {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(recordPath);
                // prepare() blocks until the file is ready; any of the three exceptions leaves
                // isPrepared false.
                mediaPlayer.prepare();
                isPrepared = true;
            } catch (IllegalArgumentException e) {
                NotepadLogger.logException(null, e);
            } catch (IllegalStateException e) {
                NotepadLogger.logException(null, e);
            } catch (IOException e) {
                NotepadLogger.logException(null, e);
            }
            if (!isPrepared) {
                mediaPlayer.release();
                mediaPlayer = null;
                return;
            }
            Toast.makeText(VoiceImageActivity.this, R.string.start_playing, Toast.LENGTH_SHORT)
                    .show();
            voicePlayButton.setVisibility(View.GONE);
            voicePlayView.setVisibility(View.VISIBLE);
            voicePlayView.start();
            mediaPlayer.start();
            // The listener is attached after start; on completion it frees the player and swaps
            // the rotating view back to the play button.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                public void onCompletion(MediaPlayer mp) {
                    Toast.makeText(VoiceImageActivity.this,
                            R.string.stop_playing, Toast.LENGTH_SHORT).show();
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    voicePlayView.stop();
                    voicePlayButton.setVisibility(View.VISIBLE);
                    voicePlayButton.setBackgroundResource(R.drawable.record_play_off);
                    voicePlayView.setVisibility(View.GONE);
                }
            });
        }

    }

    
    /**
     * Replaces any running TimerThread with a new one. Passing true resets recordSeconds, as
     * onCreate does for a new recording, while resume paths pass false so the count goes on.
     */
    private void startTimer(boolean isFromContinue) {
        if (timerThread != null) {
            timerThread.stopRunning();
            timerThread = null;
        }
        if (isFromContinue) {
            this.recordSeconds = 0;
        }
        timerThread = new TimerThread(this);
        timerThread.start();
    }

    /**
     * Ends an active or paused recording and asks for generation with action 2, or opens the info
     * screen at once when nothing is being recorded.
     */
    private void goToNextStep() {
        // A paused recorder is resumed first so that stop is called from the recording state.
        if (2 == recordStatus) {
            recorder.pauseRecording(false);
            recordStatus = 1;
        }
        if (1 == recordStatus) {
            stopTimer();
            if (recorder != null) {
                // An IllegalStateException from stop is logged and ignored; the recorder is
                // dropped either way and the record buttons are disabled.
                try {
                    recorder.stop();
                } catch (IllegalStateException e) {
                    NotepadLogger.logException(null, e);
                }
                recorder = null;
                voiceControlButton.setClickable(false);
                voiceStopButton.setClickable(false);
            }
            // Dialog 0 is the shared generating progress dialog from onCreateDialog.
            generateAction = 2;
            showDialog(0);
        } else {
            // No active recording (none started, or already finished): build the same extras as
            // openInfoActivity and launch at once.
            ArrayList<String> paths = new ArrayList<String>();
            for (int i = 0; i < images.size(); i++) {
                CommonActivity.ImageBean pic = (CommonActivity.ImageBean) images.get(i);
                // Beans with a null or empty path are skipped.
                if (pic != null && !TextUtils.isEmpty(pic.getPath())) {
                    paths.add(pic.getPath());
                }
            }
            Intent setVoiceImageInfoActivity = new Intent(
                    VoiceImageActivity.this, SetVoiceImageInfoActivity.class);
            setVoiceImageInfoActivity.putExtra("notebook_id", notebookId);
            setVoiceImageInfoActivity.putExtra("store_path", bookStorePath);
            // Example: with bookStorePath "/sdcard/book" and recordPath
            // "/sdcard/book/bgmusic/1.mp3", the extra is "/bgmusic/1.mp3". With no recording, the
            // extra is left out.
            if(!TextUtils.isEmpty(recordPath)) {
                setVoiceImageInfoActivity.putExtra("record_path", recordPath.replaceFirst(bookStorePath, ""));
            }
            setVoiceImageInfoActivity.putExtra("pictures_path", paths);
            // Saved extras are added after the fixed ones, so a shared key takes the saved value.
            if (null != infoExtras) {
                setVoiceImageInfoActivity.putExtras(infoExtras);
            }

            // Controls are reset to their idle look before leaving, ready for when this screen
            // shows again.
            voiceControlButton.setBackgroundResource(R.drawable.voice_pause_selector);
            voicePlayButton.setBackgroundResource(R.drawable.record_play_off);
            voicePlayView.setBackgroundResource(R.drawable.record_play_off);
            voicePlayButton.setVisibility(View.VISIBLE);
            voicePlayView.setVisibility(View.GONE);
            startActivityForResult(setVoiceImageInfoActivity,
                    2);
        }
    }

    private void stopTimer() {
        if (timerThread != null) {
            timerThread.stopRunning();
            timerThread = null;
        }
    }

    /**
     * Stops the timer, the recorder and any playback, nulling each, so the second call from
     * onDestroy after the back key does nothing.
     */
    private void releaseAll() {
        if (timerThread != null) {
            timerThread.stopRunning();
            timerThread = null;
        }
        if (recorder != null) {
            recorder.stop();
            recorder = null;
        }
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Marks the recording finished, the state in which the play buttons toggle playback.
     */
    static void setRecordFinished(VoiceImageActivity activity) {
        activity.recordStatus = 3;
    }

    /**
     * Builds the same extras as the direct branch of goToNextStep and opens the info screen with
     * request code 2.
     */
    static void openInfoActivity(VoiceImageActivity activity) {
        ArrayList<String> paths = new ArrayList<String>();
        for (int i = 0; i < activity.images.size(); i++) {
            CommonActivity.ImageBean pic = (CommonActivity.ImageBean) activity.images.get(i);
            if (pic != null && !TextUtils.isEmpty(pic.getPath())) {
                paths.add(pic.getPath());
            }
        }
        Intent setVoiceImageInfoActivity = new Intent(activity, SetVoiceImageInfoActivity.class);
        setVoiceImageInfoActivity.putExtra("notebook_id", activity.notebookId);
        setVoiceImageInfoActivity.putExtra("store_path", activity.bookStorePath);
        if (!TextUtils.isEmpty(activity.recordPath)) {
            setVoiceImageInfoActivity.putExtra("record_path",
                    activity.recordPath.replaceFirst(activity.bookStorePath, ""));
        }
        setVoiceImageInfoActivity.putExtra("pictures_path", paths);
        if (null != activity.infoExtras) {
            setVoiceImageInfoActivity.putExtras(activity.infoExtras);
        }
        activity.voiceControlButton.setBackgroundResource(R.drawable.voice_pause_selector);
        activity.voicePlayView.setBackgroundResource(R.drawable.record_play_off);
        activity.voicePlayButton.setBackgroundResource(R.drawable.record_play_off);
        activity.voicePlayButton.setVisibility(View.VISIBLE);
        activity.voicePlayView.setVisibility(View.GONE);
        activity.startActivityForResult(setVoiceImageInfoActivity, 2);
    }

    /**
     * Drops the player reference without releasing it.
     */
    static void clearMediaPlayer(VoiceImageActivity activity) {
        activity.mediaPlayer = null;
    }

    /**
     * Request 1 adds the captured picture to the gallery; request 2 reacts to the info screen's
     * result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // A result with extras carries bitmap_path; the image is copied into the book's
                // image folder unless it already lives there.
                if (data != null && data.getExtras() != null) {
                    String bitmapPath = data
                            .getStringExtra("bitmap_path");
                    String destFile = bookStorePath + "/image" + File.separator
                            + NotepadUtils.getFileName(bitmapPath);
                    // destFile is the absolute target of the copy; storePath is the book-relative
                    // form kept in the bean.
                    String storePath = "/image" + File.separator + NotepadUtils.getFileName(bitmapPath);
                    if (!bitmapPath.equals(destFile)) {
                        try {
                            // A failed copy is only logged; the existence check below then decides
                            // whether a bean is added.
                            NotepadUtils.copyFile(bitmapPath, destFile);
                        } catch (Exception e) {
                            NotepadLogger.logException("VoiceImageActivity", e);
                        }
                    }
                    File imageFile = new File(destFile);
                    if (imageFile.exists()) {

                        CommonActivity.ImageBean picBean = new CommonActivity.ImageBean(storePath);
                        // The new picture is appended at the end, and the gallery moves there.
                        images.add(picBean);
                        galleryAdapter.notifyDataSetChanged();
                        gallery.setSelection(images.size());
                    }
                } else {
                    // 取消拍照时数据为空
                    if (isFirstResult && images.isEmpty()) {
                        // Cancelling the very first capture with no pictures deletes the book row
                        // and folder and closes the screen.
                        ContentResolver contentResolver = getContentResolver();
                        BookDbHelper.deleteBookSynced(notebookId, contentResolver);
                        FileManager.deleteDirectory(bookStorePath);
                        finish();
                    }
                }
                // Cleared after any camera result, so later cancels keep the book.
                isFirstResult = false;
                break;
            case 2:
                // Result 3 also closes this screen; result 2 keeps the info screen's extras for
                // the next launch.
                if (3 == resultCode) {
                    finish();
                } else if (2 == resultCode) {
                    infoExtras = data.getExtras();
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        if(view == null) {
            return;
        }
            switch (view.getId()) {
                case R.id.take_pic_btn:
                    takePicture();
                  break;
                case R.id.next_step_btn:
                    // Next step needs at least one picture and mounted external storage, and any
                    // playback is stopped first.
                    if (null != images && images.size() > 0) {
                        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                            Toast.makeText(this, R.string.sd_Unavailable,
                                    Toast.LENGTH_SHORT).show();
                            break;
                        }
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            mediaPlayer.stop();
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                        goToNextStep();
                    } else {
                        Toast.makeText(this, getString(R.string.no_pic_toast), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.choose_album_btn:
                    // Selection is disabled while the album list opens; onResume collects the
                    // picks, then clears and re-enables it.
                    PicSelectionManager.setEnabled(false);
                    Intent intent = new Intent(VoiceImageActivity.this,
                            PicFolderListActivity.class);
                    startActivity(intent);
                    break;
                case R.id.delete_btn:
                    // Deletes the selected picture's file and its bean; the bitmap cache is
                    // cleared because positions shift.
                    int position = gallery.getSelectedItemPosition();
                    if (position < 0 || position >= images.size()) {
                        break;
                    }
                    CommonActivity.ImageBean bean = (CommonActivity.ImageBean) images.get(position);
                    String photoPath = bookStorePath + bean.getPath();
                    FileManager.deleteDirectory(photoPath);
                    images.remove(position);
                    galleryAdapter.notifyDataSetChanged();
                    galleryAdapter.getBitmapCache().clear();
                    if (images.isEmpty()) {
                        picIndexText.setText("0/0");
                        break;
                    }
                    // Example: deleting position 2 of 3 leaves 2 items, so position 2 is past the
                    // end, item 1 is selected and the index reads "2/2". Deleting position 0 of 3
                    // reads "1/2".
                    if (position >= images.size()) {
                        int selection = images.size() - 1;
                        gallery.setSelection(selection);
                        picIndexText.setText(images.size() + "/" + images.size());
                    } else {
                        picIndexText.setText((position + 1) + "/" + images.size());
                    }
                    break;
                case R.id.voice_stop:
                    // A paused recording is resumed, timer included, so that it is stopped from
                    // the recording state.
                    if (2 == recordStatus) {
                        recorder.pauseRecording(false);
                        startTimer(false);
                        recordStatus = 1;
                    }
                    if (1 == recordStatus) {
                        stopTimer();
                        // Toast, disabled buttons, generation action 1 and the dialog all happen
                        // only when a recorder still existed.
                        if (recorder != null) {
                            try {
                                recorder.stop();
                            } catch (IllegalStateException e) {
                                NotepadLogger.logException(null, e);
                            }
                            recorder = null;
                            Toast.makeText(this, R.string.stop_recording,
                                    Toast.LENGTH_SHORT).show();
                            voiceControlButton.setClickable(false);
                            voiceStopButton.setClickable(false);
                            generateAction = 1;
                            showDialog(0);
                        }
                    }
                    break;
                case R.id.voice_play:
                case R.id.voice_play2:
                    // Once finished, these buttons toggle playback: a playing player is stopped
                    // and the play button restored; otherwise the recording starts playing.
                    if (3 == recordStatus) {
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            mediaPlayer.stop();
                            mediaPlayer.release();
                            mediaPlayer = null;
                            voicePlayView.setVisibility(View.GONE);
                            voicePlayButton.setVisibility(View.VISIBLE);
                            voicePlayButton.setBackgroundResource(R.drawable.record_play_off);
                            voicePlayView.stop();
                            Toast.makeText(this, R.string.stop_playing,
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            playRecord(recordPath);
                            voicePlayView.setBackgroundResource(R.drawable.record_play_on);
                        }
                    }
                    if (2 == recordStatus) {
                        recorder.pauseRecording(false);
                        startTimer(false);
                        recordStatus = 1;
                    }
                    // While recording, a play click stops it and asks for generation with action
                    // 0. Unlike voice_stop, the dialog is shown even when the recorder was already
                    // null.
                    if (1 == recordStatus) {
                        stopTimer();
                        if (recorder != null) {
                            try {
                                recorder.stop();
                            } catch (IllegalStateException e) {
                                NotepadLogger.logException(null, e);
                            }
                            recorder = null;
                        }
                        voiceControlButton.setClickable(false);
                        voiceStopButton.setClickable(false);
                        generateAction = 0;
                        showDialog(0);
                    }
                    break;
                case R.id.voice_control:
                    // Pause stops the timer but keeps recordSeconds; continue starts a new timer
                    // with false so the count goes on.
                    if (1 == recordStatus) {
                        if (recorder != null) {
                            if (null != timerThread) {
                                stopTimer();
                            }
                            recorder.pauseRecording(true);
                            voiceControlButton.setBackgroundResource(R.drawable.voice_pause_continue_selector);
                            recordStatus = 2;
                            Toast.makeText(this, R.string.pause_recording,
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else if (2 == recordStatus) {
                        recorder.pauseRecording(false);
                        voiceControlButton.setBackgroundResource(R.drawable.voice_pause_selector);
                        Toast.makeText(this, R.string.continue_recording,
                                Toast.LENGTH_SHORT).show();
                        startTimer(false);
                        recordStatus = 1;
                    }
                    break;
            }
        
    }

    /**
     * Refuses to open while Mp3MediaRecorder reports a recording in progress. Otherwise it wires
     * the views, reads the book id and path, and makes the image and bgmusic folders and a
     * Recorder. It then restores saved state or, for the voiceimagebegin action, opens the camera
     * and starts a new recording.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voice_image);
        if (Mp3MediaRecorder.isRecording()) {
            Toast.makeText(this, R.string.already_recording_error,
                    Toast.LENGTH_LONG).show();
            finish();
        } else {
            deleteButton = (ImageButton) findViewById(R.id.delete_btn);
            picIndexText = (TextView) findViewById(R.id.pic_index);
            voiceTimeText = (TextView) findViewById(R.id.voice_time);
            voiceStopButton = (ImageButton) findViewById(R.id.voice_stop);
            voicePlayView = (RotateImageView) findViewById(R.id.voice_play);
            voicePlayButton = (ImageButton) findViewById(R.id.voice_play2);
            voiceControlButton = (ImageButton) findViewById(R.id.voice_control);
            findViewById(R.id.take_pic_btn).setOnClickListener(this);
            findViewById(R.id.next_step_btn).setOnClickListener(this);
            findViewById(R.id.choose_album_btn).setOnClickListener(this);
            deleteButton.setOnClickListener(this);
            voiceStopButton.setOnClickListener(this);
            voicePlayView.setOnClickListener(this);
            voicePlayButton.setOnClickListener(this);
            voiceControlButton.setOnClickListener(this);
            Intent intent = getIntent();
            // Without extras, notebookId stays 0 and bookStorePath stays null.
            if (intent != null && intent.getExtras() != null) {
                notebookId = getIntent().getIntExtra(
                        "notebook_id", 0);
                bookStorePath = getIntent().getStringExtra(
                        "store_path");
            }
            imageDir = bookStorePath + "/image";
            NotepadUtils.createDirectory(imageDir);
            bgMusicDir = bookStorePath + "/bgmusic";
            NotepadUtils.createDirectory(bgMusicDir);
            // A Recorder is made on every create, including restores; recording starts only on a
            // fresh launch below.
            recorder = new Recorder();
            recorder.setRecordHandler(recordHandler);
            gallery = (SlowGallery) findViewById(R.id.pic_gallery);
            galleryAdapter = new GalleryAdapter(this, images,
                    bookStorePath);
            gallery.setAdapter(galleryAdapter);
            gallery.setSpacing(50);
            gallery.setCallbackDuringFling(false);
            gallery.setOnItemSelectedListener(new ImageSelectedListener(this));
            gallery.setSelection(images.size());
            gallery.setOnItemClickListener(new ToggleVisibilityClickListener(this));
            // Restores the record path, status, pictures and last shown time; the time is saved
            // only when not actively recording.
            if (savedInstanceState != null) {
                recordPath = savedInstanceState.getString("recordPath");
                // The key spelling "recordStauts" must match the one in onSaveInstanceState.
                recordStatus = savedInstanceState.getInt("recordStauts");
                ArrayList<Parcelable> photosBean = savedInstanceState.getParcelableArrayList("pics");
                images.addAll(photosBean);
                if (images != null) {
                    galleryAdapter.notifyDataSetChanged();
                    gallery.setSelection(images.size());
                }
                String time = savedInstanceState.getString("recordTime");
                if(!TextUtils.isEmpty(time)){
                    voiceTimeText.setText(time);
                }
            } else {
                Intent lanchIntent = getIntent();
                // Only the voiceimagebegin action opens the camera and starts recording.
                if (lanchIntent != null
                        && "com.huawei.android.dsm.notepad.voiceimagebegin"
                                .equals(lanchIntent.getAction())) {
                    // The camera opens before the storage check, so recording starts while the
                    // capture screen is in front.
                    takePicture();
                    // Storage counts as available when it is mounted or when
                    // NotepadUtils.checkSdCard accepts it.
                    boolean havaSDCard = Environment.getExternalStorageState()
                            .equals(Environment.MEDIA_MOUNTED)
                            || NotepadUtils.checkSdCard(this);
                    if (!havaSDCard) {
                        Toast.makeText(this, getString(R.string.sdcard_none),
                                Toast.LENGTH_SHORT).show();
                    } else {
                        File file = new File(bgMusicDir);
                        if (!file.exists() && !NotepadUtils.createDirectory(bgMusicDir)) {
                            Toast.makeText(this,
                                    getString(R.string.makedir_error), Toast.LENGTH_SHORT)
                                    .show();
                        } else {
                            // Each recording gets a new file named by the current milliseconds,
                            // such as "/bgmusic/<millis>.mp3" under the book.
                            String path = "/bgmusic" + File.separator
                                    + System.currentTimeMillis() + ".mp3";
                            recordPath = bookStorePath + path;
                            recordStatus = 1;
                            // Nothing started (no SD card, no buffer for the sample rate): no toast,
                            // no timer.
                            if (!recorder.startRecording(recordPath)) {
                                recordStatus = -1;
                                return;
                            }
                            Toast.makeText(this, getString(R.string.record_begin_toast),
                                    Toast.LENGTH_SHORT).show();
                            // startTimer(true) starts the count at zero for this new recording.
                            startTimer(true);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // The id is ignored: one lazily built ProgressDialog with the generating message serves
        // every showDialog call.
        if (null == generatingDialog) {
            generatingDialog = new ProgressDialog(this);
            generatingDialog.setMessage(getString(R.string.record_generating));
        }
        return generatingDialog;
    }

    @Override
    protected void onDestroy() {
        // Frees the timer, recorder and player before the activity is torn down.
        releaseAll();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back releases everything and deletes the book row and its folder before the default
        // handling, so leaving by back discards the entry.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                releaseAll();
                ContentResolver contentResolver = getContentResolver();
                BookDbHelper.deleteBookSynced(notebookId, contentResolver);
                FileManager.deleteDirectory(bookStorePath);
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both lists are cleared, so only picks made since the last resume are copied.
        if (selectedPictures != null) {
            selectedPictures.clear();
        }
        if (picturesToAdd != null) {
            picturesToAdd.clear();
        }
        if (PicSelectionManager.syncWith(selectedPictures)) {
            // Indeterminate and not cancelable; CopyImagesRunnable runs on its own thread.
            copyDialog = ProgressDialog.show(this, getString(R.string.backgroud_job_title),
                    getString(R.string.copying_files), true, false);
            Thread copyThread = new Thread(new CopyImagesRunnable(this));
            copyThread.start();
        }
        // The manager is emptied and re-enabled after the sync, whether or not anything was
        // copied.
        PicSelectionManager.clearAll();
        PicSelectionManager.setEnabled(true);
        // When AppConfig has no positive connect timeout or scale, the values are refilled from
        // the display: width into the connect timeout, height into the read timeout and density
        // into the scale.
        if (AppConfig.getConnectTimeout() <= 0 || AppConfig.getScale() <= 0.0F) {
            DisplayMetrics disMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(disMetrics);
            AppConfig.setConnectTimeout(disMetrics.widthPixels);
            AppConfig.setReadTimeout(disMetrics.heightPixels);
            AppConfig.setScale(disMetrics.density);
            NotepadLogger.writeLog("VoiceImageActivity", "Recover some static variable, screenWidth: "
                    + AppConfig.getConnectTimeout() + " screenHeight: " + AppConfig.getReadTimeout() + " density: "
                    + AppConfig.getScale());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The cast relies on images being an ArrayList of parcelable ImageBean entries.
        outState.putString("recordPath", recordPath);
        outState.putParcelableArrayList("pics",
                (ArrayList<? extends Parcelable>) images);
        outState.putInt("recordStauts", recordStatus);
        String recordTime = voiceTimeText.getText().toString();
        if (recordStatus != 1) {
            outState.putString("recordTime", recordTime);
        }
    }

}
