/*
 * Gathers pictures and an optional background audio file for a music album, shows them in a
 * gallery with a preview player, and hands the result to SetVoiceImageInfoActivity. Pictures come
 * from the camera (request 1), from the folder picker (read back in onResume through
 * PicSelectionManager), or from saved instance state. Each picture is copied under storePath/image
 * and kept as a path relative to storePath. Audio chosen through request 3 is imported under
 * storePath and played with a MediaPlayer, whose progress a ProgressThread drives; releasePlayer
 * tears both down. The next step uses request 2, whose result can close this screen or store
 * extras for a later attempt, and pressing Back deletes the notebook row and its whole directory.
 */
package com.huawei.android.dsm.notepad.page.album;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;
import com.huawei.android.dsm.notepad.page.common.CommonActivity;
import com.huawei.android.dsm.notepad.page.common.SetVoiceImageInfoActivity;
import com.huawei.android.dsm.notepad.page.common.adapter.GalleryAdapter;
import com.huawei.android.dsm.notepad.page.common.picture.ImageHandleActivity;
import com.huawei.android.dsm.notepad.page.common.picture.SlowGallery;
import com.huawei.android.dsm.notepad.page.common.util.CommonBookLogic;
import com.huawei.android.dsm.notepad.page.fingerpaint.pintu.PicFolderListActivity;
import com.huawei.android.dsm.notepad.page.fingerpaint.pintu.PicSelectionManager;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.util.AppConfig;
import com.huawei.android.dsm.notepad.util.ImageUtil;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 音乐相册主界面
 */
public class MusicAlbumActivity extends Activity implements View.OnClickListener {

    /**
     * Notebook row this album belongs to, read from the launch intent with 0 as the default;
     * onKeyDown deletes this row.
     */
    private int notebookId;
    /**
     * Root directory of the album; every relative picture path and the audio import are resolved
     * against it. It is only set when the launch intent has extras.
     */
    private String storePath;
    private String imagePath;
    private String bgMusicPath;
    /**
     * ImageBean entries whose paths are relative to storePath, such as "/image/x.jpg". The gallery
     * adapter reads this same list, so each change is followed by notifyDataSetChanged.
     */
    List pictures = new ArrayList();
    GalleryAdapter pictureAdapter;
    SlowGallery galleryView;
    ImageButton deleteButton;
    TextView indexLabel;

    private View voiceLayout;
    private TextView voiceNameView;
    /**
     * Absolute path of the imported audio file, or null when none is chosen.
     */
    private String recordPath;
    private String recordName;
    private ImageButton voicePlayButton;
    private Button addVoiceButton;
    private ImageButton addVoiceButton2;
    //播放进度条
    ProgressBar voiceProgress;

    /**
     * Null until playback starts. It is kept on pause so playback resumes where it stopped, and
     * cleared by releasePlayer or a failed prepare.
     */
    MediaPlayer player = null;

    /**
     * Thread that updates voiceProgress while the player runs; it is replaced each time a new
     * player is started.
     */
    private ProgressThread playbackTask;

    /**
     * False only between opening the picker from onCreate and the next onResume, which then leaves
     * selection disabled once instead of enabling it.
     */
    private boolean resumeFlag = true;

    /**
     * Extras returned by SetVoiceImageInfoActivity with result code 2; they are added to the next
     * intent sent to it.
     */
    private Bundle savedExtras;

    private void takePhoto() {
        // The result arrives in onActivityResult under request code 1, with the picture path in
        // "bitmap_path".
        Intent intent = new Intent(this, ImageHandleActivity.class);
        intent.setAction("com.huawei.dsm.messenger.ui.trends.publishblog");
        intent.putExtra("bookPath", (new StringBuilder()).append(storePath).append("/image").toString());
        intent.putExtra("withoutAddress", true);
        startActivityForResult(intent, 1);
    }

    /**
     * 显示录音名称
     */
    private void showVoiceRecord(String path, String name)
    {
        recordPath = path;
        recordName = name;
        // A non-empty path shows the audio row and progress bar and hides the add button; an empty
        // or null path does the reverse. The name text is left unchanged when the name is null.
        voiceLayout.setVisibility(!TextUtils.isEmpty(recordPath) ? View.VISIBLE : View.GONE);
        addVoiceButton.setVisibility(TextUtils.isEmpty(recordPath) ? View.VISIBLE : View.GONE);
        voiceProgress.setVisibility(!TextUtils.isEmpty(recordPath) ? View.VISIBLE : View.GONE);
        voiceProgress.setProgress(0);
        if (null != name) {
            voiceNameView.setText(name);
        }

        // Any existing player still holds the previous file, so it is released and the progress is
        // reset.
        releasePlayer();
    }

    Handler playbackHandler = new ProgressHandler(this);

    private boolean isVoiceFileValid(String filePath) {
        boolean result = false;
        // Shows a short toast and returns false when the path is empty or the file is absent.
        if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
            result = true;
        } else {
            Toast.makeText(this, this.getString(R.string.no_music_file), Toast.LENGTH_SHORT).show();
        }
        return result;
    }

    /**
     * 打开设置录音仪显示图片界面
     */
    private void openSetVoiceInfo()
    {
        ArrayList list = new ArrayList();
        for (int i = 0; i < pictures.size(); i++) {
            CommonActivity.ImageBean ib = (CommonActivity.ImageBean) pictures.get(i);
            // Null entries and empty paths are skipped, so the list passed on can be shorter than
            // the gallery.
            if (null == ib || TextUtils.isEmpty(ib.getPath())) {
                continue;
            }
            list.add(ib.getPath());
        }
        Intent intent = new Intent(this, SetVoiceImageInfoActivity.class);
        intent.putExtra("notebook_id", notebookId);
        intent.putExtra("store_path", storePath);
        if (!TextUtils.isEmpty(recordPath)) {
            // The store path prefix is removed, so "/sdcard/book/bgmusic/a.mp3" with store
            // "/sdcard/book" is sent as "/bgmusic/a.mp3".
            intent.putExtra("record_path", recordPath.replaceFirst(storePath, ""));
        }
        intent.putExtra("pictures_path", list);
        if (null != savedExtras) {
            intent.putExtras(savedExtras);
        }
        startActivityForResult(intent, 2);

    }

    /**
     * 暂停录音
     */
    private void pauseVoice() {
        if (player != null) {
            // The player is only paused, not released, so a later play press resumes from the same
            // position.
            player.pause();
        }
        voicePlayButton.setBackgroundResource(R.drawable.record_play_off);
    }

    /**
     * 停止音乐播放并释放播放器
     */
    final void releasePlayer() {
        // Each part is skipped when its object is already null. The player is stopped only while
        // playing, then released and nulled, so the next play press builds a new one.
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            player = null;
        }
        if (playbackTask != null) {
            // The progress thread is stopped together with the player, so it no longer updates the
            // bar.
            playbackTask.stopRunning();
            playbackTask = null;
        }
        voiceProgress.setProgress(0);
        voicePlayButton.setBackgroundResource(R.drawable.record_play_off);
    }

    /**
     * 页面跳转回调
     * 拍照根据所有返回Uri拷贝到本地
     * 并更新图片列表
     * 设置录音仪返回结果回调，finish当前页面
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (null != data && null != data.getExtras()) {
                    String srcPath = data.getStringExtra("bitmap_path");
                    String imagePath = storePath +
                                              "/image" +
                                              File.separator +
                                              NotepadUtils.getFileName(srcPath);

                    String path = "/image" +
                                          File.separator +
                                          NotepadUtils.getFileName(srcPath);

                    // The picture is copied into storePath/image unless the returned path already
                    // is that file. A copy failure is only logged, and the existence check below
                    // decides.
                    if (!srcPath.equals(imagePath)) {
                        try {
                            NotepadUtils.copyFile(srcPath, imagePath);
                        } catch (Exception e) {
                            NotepadLogger.logException("MusicAlbumActivity", e);
                        }
                    }

                    // Only a file that now exists is added, under its path relative to storePath.
                    if ((new File(imagePath)).exists()) {
                        CommonActivity.ImageBean tempBean = new CommonActivity.ImageBean(path);
                        pictures.add(tempBean);

                        pictureAdapter.notifyDataSetChanged();
                        galleryView.setSelection(pictures.size());

                    }
                }
                break;
            case 2:
                // Result code 3 closes this screen as well, and result code 2 keeps the returned
                // extras for the next openSetVoiceInfo. Other codes change nothing.
                if (3 == resultCode) {
                    finish();
                } else if (2 == resultCode) {
                    savedExtras = data.getExtras();
                }
                break;
            case 3:
                boolean result = false;
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        Uri audioUri = data.getData();
                        if (audioUri != null) {
                            String audioPath = ImageUtil.getFilePath(this, audioUri);
                            String type = NotepadUtils.getMimeType(audioPath, this);
                            if (null != audioPath && "audio/*".equals(type)) {
                                String recordPath = FileManager.importBgMusic(storePath, audioPath);
                                File file = new File(audioPath);
                                showVoiceRecord(recordPath, file.getName());
                                result = true;
                            }
                        }
                    }
                }
                // The failure toast appears only when data came back, so a cancelled chooser with
                // no data shows nothing.
                if (!result && data != null) {
                    Toast.makeText(this, getResources().getString(R.string.save_bgmusic_failed), Toast.LENGTH_LONG)
                            .show();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (null != v) {
            switch (v.getId()) {
                case R.id.delete_btn://删除图片
                    int currentIndex = galleryView.getSelectedItemPosition();
                    // With no valid selection, for example an empty gallery, nothing changes.
                    if (currentIndex < 0 || currentIndex >= pictures.size()) {
                        return;
                    }
                    CommonActivity.ImageBean iBean = (CommonActivity.ImageBean) pictures.get(currentIndex);
                    // The picture file under storePath is deleted before its entry is removed. The
                    // bitmap cache is cleared because the positions after it shift.
                    FileManager.deleteDirectory(storePath + iBean.getPath());
                    pictures.remove(currentIndex);
                    pictureAdapter.notifyDataSetChanged();
                    pictureAdapter.getBitmapCache().clear();
                    if (pictures.isEmpty()) {
                        indexLabel.setText("0/0");
                    } else {
                        // Deleting the last item moves the selection to the new last one. With
                        // three pictures, removing index 2 selects index 1 and shows "2/2", while
                        // removing index 0 shows "1/2".
                        if (currentIndex >= pictures.size()) {
                            galleryView.setSelection(pictures.size() - 1);
                            indexLabel.setText(pictures.size() + "/" + pictures.size());
                        } else {
                            indexLabel.setText((currentIndex + 1) + "/" + pictures.size());
                        }
                    }
                    break;
                case R.id.choose_album_btn://选择图片
                    // Selection is disabled while the picker opens; onResume reads the chosen
                    // pictures back and enables it again.
                    PicSelectionManager.setEnabled(false);
                    Intent pickIntent = new Intent(this, PicFolderListActivity.class);
                    startActivity(pickIntent);
                    break;
                case R.id.take_pic_btn://拍照
                    takePhoto();
                    break;
                case R.id.next_step_btn://下一步
                    // At least one picture and mounted external storage are both required before
                    // playback is paused and the next screen opens.
                    if (pictures == null || pictures.isEmpty()) {
                        Toast.makeText(this, this.getString(R.string.no_pic_toast), Toast.LENGTH_SHORT).show();
                        break;
                    }
                    if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                        Toast.makeText(this, R.string.sd_Unavailable, Toast.LENGTH_SHORT).show();
                        break;
                    } else {
                        pauseVoice();
                        openSetVoiceInfo();
                    }
                    break;
                case R.id.add_voice_btn:
                case R.id.add_voice_btn2:
                    // The chosen audio is handled in onActivityResult as request code 3.
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("audio/*");
                    Intent selectIntent = Intent.createChooser(intent, getString(R.string.please_choose));
                    startActivityForResult(selectIntent, 3);
                    break;
                case R.id.voice_play://播放录音
                    // The button toggles: a playing player is paused, a paused one resumes, and
                    // without a player a new one is created for recordPath.
                    if (player != null && player.isPlaying()) {
                        pauseVoice();
                    } else {
                        String playFilePath = recordPath;
                        if (!isVoiceFileValid(playFilePath)) {
                            break;
                        }
                        if (player != null) {
                            player.start();
                            voicePlayButton.setBackgroundResource(R.drawable.voice_pause_normal);
                            break;
                        }
                        // prepare runs synchronously; on any failure the half-built player is
                        // released and nothing starts.
                        player = new MediaPlayer();
                        player.setLooping(false);
                        try {
                            player.reset();
                            player.setDataSource(playFilePath);
                            player.prepare();
                        } catch (Exception e) {
                            NotepadLogger.logException(null, e);
                            player.release();
                            player = null;
                            break;
                        }
                        player.start();
                        player.setOnCompletionListener(new PlaybackCompletionListener(this));
                        // Any previous progress thread is stopped first, so only one thread drives
                        // the bar.
                        if (playbackTask != null) {
                            playbackTask.stopRunning();
                            playbackTask = null;
                        }
                        //更新播放进度
                        playbackTask = new ProgressThread(this);
                        playbackTask.start();
                        voicePlayButton.setBackgroundResource(R.drawable.voice_pause_normal);
                    }
                    break;
            }
        }
    }

    /**
     * On create init variable and get params data
     * if bundle is not null, get data from bundle
     * List all pics
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.musicalbum_layout);
        deleteButton = (ImageButton) findViewById(R.id.delete_btn);
        indexLabel = (TextView) findViewById(R.id.pic_index);
        voiceLayout = findViewById(R.id.show_voice_layout);
        voiceNameView = (TextView) findViewById(R.id.voice_filename);
        voicePlayButton = (ImageButton) findViewById(R.id.voice_play);
        addVoiceButton = (Button) findViewById(R.id.add_voice_btn);
        addVoiceButton2 = (ImageButton) findViewById(R.id.add_voice_btn2);
        voiceProgress = (ProgressBar) findViewById(R.id.voice_play_progress);
        findViewById(R.id.take_pic_btn).setOnClickListener(this);
        findViewById(R.id.next_step_btn).setOnClickListener(this);
        findViewById(R.id.choose_album_btn).setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        voicePlayButton.setOnClickListener(this);
        addVoiceButton.setOnClickListener(this);
        addVoiceButton2.setOnClickListener(this);
        intent = getIntent();
        // Only a launch with extras sets notebookId and storePath and creates the image and
        // bgmusic directories under storePath.
        if (intent != null && intent.getExtras() != null) {
            notebookId = getIntent().getIntExtra("notebook_id", 0);
            storePath = getIntent().getStringExtra("store_path");
            imagePath = (new StringBuilder()).append(storePath).append("/image").toString();
            NotepadUtils.createDirectory(imagePath);
            bgMusicPath = (new StringBuilder()).append(storePath).append("/bgmusic").toString();
            NotepadUtils.createDirectory(bgMusicPath);
        }


        galleryView = (SlowGallery) findViewById(R.id.pic_gallery);
        pictureAdapter = new GalleryAdapter(this, pictures, storePath);
        galleryView.setAdapter(pictureAdapter);
        galleryView.setSpacing(50);
        galleryView.setCallbackDuringFling(false);

        galleryView.setOnItemSelectedListener(new GalleryItemSelectedListener(this));
        galleryView.setSelection(pictures.size());
        galleryView.setOnItemClickListener(new ListToggleClickListener(this));
        // A recreated activity restores the audio and then the pictures. A fresh launch can
        // instead open the camera or the picker right away, depending on the intent action.
        if (savedInstanceState != null) {
            recordPath = savedInstanceState.getString("recordPath");
            recordName = savedInstanceState.getString("recordName");
            showVoiceRecord(recordPath, recordName);
            int currentPosition = savedInstanceState.getInt("musicPosition");
            // A saved position of 0 means no player existed or it was at the start, and then no
            // player is recreated.
            if (currentPosition > 0) {
                String playFilePath = recordPath;
                if (isVoiceFileValid(playFilePath)) {
                    releasePlayer();
                    // The player is rebuilt at the saved position and then paused below, so it
                    // waits for a play press instead of playing.
                    player = new MediaPlayer();
                    player.setLooping(false);
                    try {
                        player.reset();
                        player.setDataSource(playFilePath);
                        player.prepare();
                        player.seekTo(currentPosition);
                    } catch (Exception e) {
                        NotepadLogger.logException(null, e);
                        player.release();
                        player = null;
                    }
                    // The handler is only messaged when the player was prepared.
                    if (player != null) {
                        Message message = new Message();
                        message.what = 1;
                        playbackHandler.sendMessage(message);
                    }
                    pauseVoice();
                }
            }

            ArrayList savedPictures = savedInstanceState.getParcelableArrayList("pics");
            pictures.addAll(savedPictures);
            pictureAdapter.notifyDataSetChanged();
            galleryView.setSelection(pictures.size());

        } else {
            intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if ("com.huawei.android.dsm.notepad.album.takephoto".equals(action)) {
                    takePhoto();
                } else if ("com.huawei.android.dsm.notepad.album.selectpic".equals(action)) {
                    PicSelectionManager.setEnabled(false);
                    Intent pickIntent = new Intent(this, PicFolderListActivity.class);
                    startActivity(pickIntent);
                    // Stops the following onResume from re-enabling selection while the picker is
                    // the screen being opened.
                    resumeFlag = false;
                }
            }

        }
    }

    @Override
    protected void onDestroy() {
        releasePlayer();
        super.onDestroy();
    }

    /**
     * 返回键的回调，删除本地文件和数据库记录
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any Back press discards the album. The notebook row and the whole storePath directory
        // are deleted before the default handling runs.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            ContentResolver resolver = getContentResolver();
            BookDbHelper.deleteBookSynced(notebookId, resolver);
            FileManager.deleteDirectory(storePath);
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 添加返回或者照相后图片到列表
     * 恢复Resume的参数信息
     */
    @Override
    protected void onResume() {
        super.onResume();
        ArrayList<String> selectedPaths = new ArrayList<String>();
        // syncWith fills selectedPaths with the pictures chosen in the picker and reports whether
        // there are any to add.
        boolean valid = PicSelectionManager.syncWith(selectedPaths);
        if (valid) {
            ArrayList newPictures = new ArrayList();
            for (String selectedPicPath : selectedPaths) {
                // Each picture is copied into storePath/image under a name from
                // getCurrentDateName, unless its path already starts with that target. Copy errors
                // are only logged, and the entry is still added.
                String pictureName = CommonBookLogic.getCurrentDateName(selectedPicPath);
                String picPath = "/image" + File.separator + pictureName;
                String picFullPath = storePath + picPath;
                if (!selectedPicPath.startsWith(picFullPath)) {
                    try {
                        NotepadUtils.copyFile(selectedPicPath, picFullPath);
                    } catch (Exception e) {
                        NotepadLogger.logException(null, e);
                    }
                }
                CommonActivity.ImageBean newPicture = new CommonActivity.ImageBean(picPath);
                newPictures.add(newPicture);
            }
            pictures.addAll(newPictures);
            pictureAdapter.notifyDataSetChanged();
            galleryView.setSelection(pictures.size());
        }

        // The selection is cleared on each resume, so the same pictures are not added twice.
        PicSelectionManager.clearAll();
        if (resumeFlag == true) {
            PicSelectionManager.setEnabled(true);
        } else {
            resumeFlag = true;
        }

        // When AppConfig holds no positive width or scale, the display width, height and density
        // are written into its connect timeout, read timeout and scale values and then logged.
        if (AppConfig.getConnectTimeout() <= 0 || AppConfig.getScale() <= 0) {
            DisplayMetrics dm = new DisplayMetrics();
            this.getWindowManager().getDefaultDisplay().getMetrics(dm);
            AppConfig.setConnectTimeout(dm.widthPixels);
            AppConfig.setReadTimeout(dm.heightPixels);
            AppConfig.setScale(dm.density);
            String logMessage = "Recover some static variable, " +
                    "screenWidth: " + AppConfig.getConnectTimeout() + " " +
                    "screenHeight: " + AppConfig.getReadTimeout()
                    + " " + "density: " + AppConfig.getScale();
            NotepadLogger.writeLog("MusicAlbumActivity", logMessage);
        }
    }

    /**
     * save some params to the bundle
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("recordPath", recordPath);
        outState.putString("recordName", recordName);
        outState.putParcelableArrayList("pics", (ArrayList) pictures);
        // With no player the saved position is 0, which onCreate treats as nothing to restore.
        int currentPosition = (player == null ? 0 : player.getCurrentPosition());
        outState.putInt("musicPosition", currentPosition);
    }

    /**
     * pause the player on stop
     */
    @Override
    protected void onStop() {
        // Playback is paused, not released, when the screen stops; onDestroy releases it.
        pauseVoice();
        super.onStop();
    }
}
