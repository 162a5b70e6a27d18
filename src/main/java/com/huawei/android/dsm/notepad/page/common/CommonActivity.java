/*
 * Edits one note. It works out which book row and storage folder to use from the launching intent,
 * the saved instance state or a newly created book. It renders the stored markup into editor spans
 * and takes new content from other screens through the request codes handled in onActivityResult.
 * Stored labels such as <img>, <audio>, <video> and <media> hold paths relative to bookPath;
 * renderContent and setImageSpans turn them into picture and attachment spans whose bitmaps live
 * in bitmapCache. saveBook reverses this: it converts spans back to markup, writes the note, book
 * and resource rows, and deletes attachment files the content no longer references, or removes an
 * empty note entirely. The static helpers take the activity as first argument and work on its
 * package-visible fields, so onCreate must first have set contentEdit, bookPath and the bottom bar
 * views.
 */
package com.huawei.android.dsm.notepad.page.common;

import com.huawei.android.dsm.notepad.util.ShortCutUtil;
import com.huawei.android.dsm.notepad.page.fingerpaint.ReminderUtil;
import com.huawei.android.dsm.notepad.util.face.ExpressionSpanHelper;
import com.huawei.android.dsm.notepad.util.StringInsertUtil;
import com.huawei.android.dsm.notepad.util.NotepadUtils;
import com.huawei.android.dsm.notepad.util.ImageUtil;
import com.huawei.android.dsm.notepad.storage.book.SyncInfoDao;
import com.huawei.android.dsm.notepad.storage.book.ResourceDao;
import com.huawei.android.dsm.notepad.storage.book.CommonDbHelper;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.page.passwordabout.PasswordManager;
import com.huawei.android.dsm.notepad.page.common.gps.GpsAddressDao;
import com.huawei.android.dsm.notepad.nssync.server.sync.NoteServerSyncManager;
import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.LabelEditor;
import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.ShareActivity;
import com.huawei.android.dsm.notepad.advanced.DownloadApkUtil;
import com.huawei.android.dsm.notepad.category.SelectCategoryActivity;
import com.huawei.android.dsm.notepad.manager.fingerpaint.RemoteAssetManager;
import com.huawei.android.dsm.notepad.nssync.common.SyncChecker;
import com.huawei.android.dsm.notepad.page.common.bean.NoteInfo;
import com.huawei.android.dsm.notepad.page.common.gps.GPSActivity;
import com.huawei.android.dsm.notepad.page.common.gps.LocationFetcher;
import com.huawei.android.dsm.notepad.page.common.gps.AddressCallback;
import com.huawei.android.dsm.notepad.page.common.gps.GPSUtil;
import com.huawei.android.dsm.notepad.page.common.picture.ImageHandleActivity;
import com.huawei.android.dsm.notepad.page.common.span.AttachmentSpan;
import com.huawei.android.dsm.notepad.page.common.span.PictureSpan;
import com.huawei.android.dsm.notepad.page.common.span.SelfForegroundColorSpan;
import com.huawei.android.dsm.notepad.page.common.speech.BaseRecognizer;
import com.huawei.android.dsm.notepad.page.common.speech.SmsRecognizerFactory;
import com.huawei.android.dsm.notepad.page.common.util.CommonBookLogic;
import com.huawei.android.dsm.notepad.page.common.util.HtmlLabelParser;
import com.huawei.android.dsm.notepad.page.common.util.HtmlToStr;
import com.huawei.android.dsm.notepad.page.common.util.LabelParser;
import com.huawei.android.dsm.notepad.page.common.util.LocalForegroundColorSpan;
import com.huawei.android.dsm.notepad.page.common.util.MarkerConversion;
import com.huawei.android.dsm.notepad.page.common.util.TagPraser;
import com.huawei.android.dsm.notepad.page.fingerpaint.FileCopier;
import com.huawei.android.dsm.notepad.page.fingerpaint.ReminderSetting;
import com.huawei.android.dsm.notepad.page.fingerpaint.pintu.PinTuTabActivity;
import com.huawei.android.dsm.notepad.manager.fingerpaint.operator.VideoOperator;
import com.huawei.android.dsm.notepad.page.fingerpaint.ReminderUtil;
import com.huawei.android.dsm.notepad.storage.book.ExpungedItemsDbHelper;
import com.huawei.android.dsm.notepad.storage.book.TopicDao;
import com.huawei.android.dsm.notepad.util.AppConfig;
import com.huawei.android.dsm.notepad.util.CheckNetworkUtil;
import com.huawei.android.dsm.notepad.util.CustomDialogBuilder;
import com.huawei.android.dsm.notepad.util.ImageUtil;
import com.huawei.android.dsm.notepad.util.TaskCallback;
import com.huawei.android.dsm.notepad.util.UserInfoUtil;
import com.huawei.android.dsm.notepad.util.Util;
import com.huawei.android.dsm.notepad.util.face.FaceTable;
import com.huawei.android.dsm.notepad.util.NPMonitor.info.MonitorEventInfo;
import com.huawei.android.dsm.notepad.util.face.layout.FacePanelLayout;
import com.huawei.android.dsm.notepad.widget.BreviaryWidget;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.ref.SoftReference;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonActivity extends Activity implements View.OnClickListener, Observer {

    /**
     * Reluctant match from one '#' to the next, newlines included, so "#trip# and #food#" yields
     * two separate matches; renderContent colors each one, and topics inserted from request code 2
     * are wrapped in '#' to fit this shape.
     */
    private static final Pattern HASHTAG_PATTERN = Pattern.compile("#[\\s\\S]*?#");

    /**
     * Matches '@' up to and including the first whitespace character, so a mention only matches
     * when something like a space or newline follows it; insertMention appends a space for that
     * reason, and a mention at the very end of text with no trailing whitespace stays uncolored.
     */
    private static final Pattern MENTION_PATTERN = Pattern.compile("@[\\s\\S]*?\\s");

    /**
     * Sequence tokens such as "[seq_12]"; the digit run is reluctant but must reach the closing
     * bracket, so all digits are taken. The matched text is the key looked up in
     * FaceTable.seqResMap by setFaceSpans and renderContent.
     */
    static final Pattern SEQ_PATTERN = Pattern.compile("\\[seq_[0-9]+?\\]");

    /**
     * The same token preceded by exactly one whitespace character; renderContent uses it to turn
     * that character into a non-breaking space before HTML parsing.
     */
    private static final Pattern SEQ_SPACE_PATTERN = Pattern.compile("\\s\\[seq_[0-9]+?\\]");

    /**
     * Anchored at the start of the input: a number whose first digit is 1-9, one or more dots,
     * then a whitespace character. "12. " matches, "0. " and "1 ." do not.
     */
    static final Pattern NUMBERED_LIST_PATTERN = Pattern.compile("^[1-9]+[0-9]*[.]+\\s");

    /**
     * Bracket-style block from [RECORD] to the next [/RECORD], spanning newlines because of the
     * [\s\S] class.
     */
    private static final Pattern RECORD_PATTERN = Pattern.compile("\\[RECORD\\][\\s\\S]*?\\[/RECORD\\]");

    /**
     * Tag-style audio label; saveBook and renderContent feed each whole match to LabelParser to
     * read its path and title.
     */
    static final Pattern AUDIO_PATTERN = Pattern.compile("<audio([\\s\\S]*?)</audio>");

    /**
     * Bracket-style block from [VIDEO] to the next [/VIDEO].
     */
    private static final Pattern VIDEO_TAG_PATTERN = Pattern.compile("\\[VIDEO\\][\\s\\S]*?\\[/VIDEO\\]");

    /**
     * Tag-style video label, parsed with LabelParser like the audio label; saveBook also uses the
     * first match to derive a cover thumbnail.
     */
    static final Pattern VIDEO_PATTERN = Pattern.compile("<video([\\s\\S]*?)</video>");

    /**
     * Bracket-style block from [IMGPATH] to the next [/IMGPATH].
     */
    private static final Pattern IMG_PATH_PATTERN = Pattern.compile("\\[IMGPATH\\][\\s\\S]*?\\[/IMGPATH\\]");

    /**
     * Tag-style image label; its parsed path feeds setImageSpans, renderContent, the image_path
     * column and the resource rows in saveBook.
     */
    static final Pattern IMG_PATTERN = Pattern.compile("<img([\\s\\S]*?)</img>");

    /**
     * Bracket-style block from [FILE] to the next [/FILE].
     */
    private static final Pattern FILE_PATTERN = Pattern.compile("\\[FILE\\][\\s\\S]*?\\[/FILE\\]");

    /**
     * Tag-style generic attachment label; saveBook stores its resource row with the attachment
     * column set to 1.
     */
    static final Pattern MEDIA_PATTERN = Pattern.compile("<media([\\s\\S]*?)</media>");

    /**
     * Inflates the card drawn into a span for a media label. Type 1 (recording) and type 3
     * (attachment) share one layout with icon, name, size and a button labelled play or open; type
     * 2 (video) uses the video layout with the thumbnail as image. Any other type returns null.
     * The view is not attached to a parent; measureBitmap lays it out and draws it.
     */
    final View createMediaView(String mediaPath, Drawable drawable, String mediaName, int mediaDataType) {
        View view = null;
        LayoutInflater inflater = LayoutInflater.from(this);
        switch (mediaDataType) {
            case 1:
            case 3:
                view = inflater.inflate(R.layout.common_view_media, null);
                ImageView iv = (ImageView) view.findViewById(R.id.media_icon);
                iv.setImageDrawable(drawable);
                TextView nameView = (TextView) view.findViewById(R.id.media_name);
                TextView sizeView = (TextView) view.findViewById(R.id.media_size);
                if (!TextUtils.isEmpty(mediaName)) {
                    // Max name width is floor(screenMinSize / BASE_SCREEN_WIDTH) * 140 pixels; the
                    // floor applies to the ratio before multiplying, so a ratio of 1.5 gives 140
                    // and a ratio below 1 gives 0.
                    nameView.setMaxWidth((int) Math.floor((float) screenMinSize
                            / Util.BASE_SCREEN_WIDTH) * 140);
                    nameView.setText(mediaName);
                } else {
                    nameView.setVisibility(View.GONE);
                }
                // Size comes from File.length(), which is 0 for a missing file, so the card then
                // reads "0.00"; 1536 bytes gives 1536 / 1024.0 = 1.50, formatted with exactly two
                // fraction digits in the default locale.
                File videoFile = new File(mediaPath);
                NumberFormat num = NumberFormat.getNumberInstance();
                num.setMaximumFractionDigits(2);
                num.setMinimumFractionDigits(2);
                String size = num.format(videoFile.length() / 1024.0);
                sizeView.setText(this.getString(R.string.media_view_size) + size + "Kb");
                Button btn = (Button) view.findViewById(R.id.play_btn);
                // Only a recording gets the play label; an attachment card gets the open label.
                if (mediaDataType == 1) {
                    btn.setText(this.getString(R.string.record_btn_play));
                } else {
                    btn.setText(this.getString(R.string.attach_open));
                }
                break;
            // Video card: the drawable is the thumbnail, and the button always reads play.
            case 2:
                view = inflater.inflate(R.layout.common_view_video, null);
                Button playButton = (Button) view.findViewById(R.id.play_btn);
                ImageView videoImage = (ImageView) view.findViewById(R.id.video_img);
                videoImage.setImageDrawable(drawable);
                playButton.setText(this.getString(R.string.record_btn_play));
                TextView videoName = (TextView) view.findViewById(R.id.video_name);
                TextView videoSize = (TextView) view.findViewById(R.id.video_size);
                if (!TextUtils.isEmpty(mediaName)) {
                    videoName.setMaxWidth((int) Math.floor((float) screenMinSize
                            / Util.BASE_SCREEN_WIDTH) * 140);
                    videoName.setText(mediaName);
                } else {
                    videoName.setVisibility(View.GONE);
                }
                // Same size calculation as the media card, here on the video file.
                File mediaFile = new File(mediaPath);
                NumberFormat sizeFormat = NumberFormat.getNumberInstance();
                sizeFormat.setMaximumFractionDigits(2);
                sizeFormat.setMinimumFractionDigits(2);
                String sizeText = sizeFormat.format(mediaFile.length() / 1024.0);
                videoSize.setText(this.getString(R.string.media_view_size) + sizeText + "Kb");
                break;
            default:
                break;
        }
        return view;
    }

    // draws the view into a bitmap; a zero size falls back to the screen based span size
    private Bitmap measureBitmap(View view, int width, int height) {
        // A zero width or height switches to a size derived from the display. The if below leaves
        // heightPixels holding the smaller side; width is 0.8 of it and height is width *
        // span_height / 256. For a 480-pixel smaller side and a span_height of 128 that gives 384
        // by 192.
        if (width == 0 || height == 0) {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int widthPixels = metrics.widthPixels;
            int heightPixels = metrics.heightPixels;
            if (widthPixels <= heightPixels) {
                heightPixels = widthPixels;
            }
            width = (int) (heightPixels * 0.8);
            height = (int) (heightPixels * 0.8
                    * getResources().getInteger(R.integer.span_height) / 256.0);
        }
        // AT_MOST lets the card measure smaller than the box, but layout then forces the full
        // width and height, so the bitmap drawn below is always exactly width by height.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, width, height);
        Bitmap bitmap = null;
        // Bitmap allocation can fail with OutOfMemoryError, which is a Throwable and not an
        // Exception; on any failure the method returns null and every caller here checks for null
        // before caching.
        try {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            view.destroyDrawingCache();
        } catch (Throwable e) {
            NotepadLogger.writeLog("CommonActivity", "Throwable:" + e.getMessage());
        }
        return bitmap;
    }

    /**
     * Static entry point to the private measureBitmap, so other classes in this package can render
     * a card through an activity instance.
     */
    static Bitmap measureBitmap(CommonActivity activity, View view, int width, int height) {
        return activity.measureBitmap(view, width, height);
    }

    /**
     * Returns the video card bitmap for key from the cache, or builds it from the file's thumbnail
     * and caches it. A SoftReference may have been cleared by the collector and a cached bitmap
     * may have been recycled by onDestroy, so both cases rebuild. videoPath is used as given, so
     * callers pass a full path.
     */
    static Bitmap getVideoBitmap(CommonActivity activity, String videoPath, String videoName, String key) {
        SoftReference<Bitmap> softReference = activity.bitmapCache.get(key);
        Bitmap bitmap = softReference == null ? null : softReference.get();
        if (bitmap == null || bitmap.isRecycled()) {
            Bitmap thumbnail = ImageUtil.fitBitmapToScreen(VideoOperator.loadVideoThumbnail(videoPath),
                    activity);
            // The card is drawn at 0.8 of the smaller screen side, with height scaled by
            // span_height / 256, the same box renderContent uses for media labels.
            bitmap = activity.measureBitmap(activity.createMediaView(videoPath, new BitmapDrawable(thumbnail),
                    videoName, 2), (int) (activity.screenMinSize * 0.8),
                    (int) (activity.screenMinSize * 0.8
                            * activity.getResources().getInteger(R.integer.span_height) / 256.0));
            if (bitmap != null) {
                activity.bitmapCache.put(key, new SoftReference<Bitmap>(bitmap));
            }
        }
        return bitmap;
    }

    /**
     * Builds an unmeasured recording card (type 1); the caller is responsible for turning it into
     * a bitmap.
     */
    static View createRecordView(CommonActivity activity, String recordPath, Drawable drawable, String recordName) {
        return activity.createMediaView(recordPath, drawable, recordName, 1);
    }

    /**
     * Pages the bottom toolbar by one viewport width: isPre 0 moves left, 1 moves right. maxScroll
     * is recomputed from the current widths each time. With a 1000-pixel table and a 400-pixel
     * viewport, maxScroll is 600; right from 500 jumps to 600 because only 100 remains, and left
     * from 300 jumps to 0. The _select arrow drawables mark the end that has been reached, as in
     * updateArrowButtons.
     */
    private void scrollBottomBar(int scrollX, int isPre) {
        maxScroll = tableLayout.getWidth() - bottomScroll.getWidth();
        switch (isPre) {
            case 0:
                if (scrollX > bottomScroll.getWidth()) {
                    // Leaving the right end, so the right arrow goes back to its normal image
                    // before scrolling left.
                    if (scrollX == maxScroll) {
                        rightBtn.setBackgroundResource(R.drawable.right_arrow);
                    }
                    bottomScroll.scrollTo(scrollX - bottomScroll.getWidth(), 0);
                } else {
                    // Less than one viewport remains on the left, so the bar snaps to 0 and the
                    // left arrow shows the reached-end image.
                    bottomScroll.scrollTo(0, 0);
                    leftBtn.setBackgroundResource(R.drawable.left_arrow_select);
                    rightBtn.setBackgroundResource(R.drawable.right_arrow);
                }
                break;
            case 1:
                if (maxScroll - scrollX > bottomScroll.getWidth()) {
                    // Leaving the left end, so the left arrow goes back to its normal image.
                    if (scrollX == 0) {
                        leftBtn.setBackgroundResource(R.drawable.left_arrow);
                    }
                    bottomScroll.scrollTo(scrollX + bottomScroll.getWidth(), 0);
                } else {
                    // Less than one viewport remains on the right, so the bar snaps to maxScroll
                    // and the right arrow shows the reached-end image.
                    bottomScroll.scrollTo(maxScroll, 0);
                    leftBtn.setBackgroundResource(R.drawable.left_arrow);
                    rightBtn.setBackgroundResource(R.drawable.right_arrow_select);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Largest horizontal scroll of the bottom bar; the initial value only holds until
     * scrollBottomBar or updateArrowButtons recomputes it as table width minus viewport width.
     */
    int maxScroll = 366;

    /**
     * Puts the cursor just after text, which was inserted at start, and adds two spaces there; the
     * sequence helpers call it with the cursor position from before the icon, so the spaces follow
     * the icon and the cursor ends after them.
     */
    private void insertIndent(int start, String text) {
        contentEdit.requestFocus();
        int index = start + text.length();
        contentEdit.setSelection(index);
        int indentStart = contentEdit.getSelectionStart();
        contentEdit.getText().insert(indentStart, "  ");
    }

    /**
     * Shows or hides the alarm row from the book's next reminder time: a null book or a negative
     * time hides it. saveBook counts a visible alarm row as content, so this visibility also
     * decides whether an otherwise empty note is kept.
     */
    private void showAlarm(ContentValues book) {
        long alarmTime;
        if (book == null) {
            alarmTime = -1;
        } else {
            alarmTime = ReminderUtil.getNextRemindTime(book);
        }
        if (alarmTime < 0) {
            alarmLayout.setVisibility(View.GONE);
        } else {
            alarmLayout.setVisibility(View.VISIBLE);
            String alarmDescription = ReminderUtil.getRemindTimeText(alarmTime);
            alarmText.setText(alarmDescription);
            // The alarm_gps container is made visible too, so the alarm shows even when no
            // location was set.
            findViewById(R.id.alarm_gps).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets both arrow images and clickability from the current scroll: when the table fits
     * (maxScroll <= 0) both arrows show the reached-end image and are disabled; at 0 only the left
     * end is marked; at maxScroll only the right end; anywhere between both are normal and
     * enabled.
     */
    static void updateArrowButtons(CommonActivity activity, int scrollX) {
        activity.maxScroll = activity.tableLayout.getWidth() - activity.bottomScroll.getWidth();
        if (activity.maxScroll <= 0) {
            activity.leftBtn.setBackgroundResource(R.drawable.left_arrow_select);
            activity.rightBtn.setBackgroundResource(R.drawable.right_arrow_select);
            activity.leftBtn.setClickable(false);
            activity.rightBtn.setClickable(false);
        } else if (scrollX == 0) {
            activity.leftBtn.setBackgroundResource(R.drawable.left_arrow_select);
            activity.rightBtn.setBackgroundResource(R.drawable.right_arrow);
            activity.leftBtn.setClickable(true);
            activity.rightBtn.setClickable(true);
        } else if (activity.maxScroll == scrollX) {
            activity.leftBtn.setBackgroundResource(R.drawable.left_arrow);
            activity.rightBtn.setBackgroundResource(R.drawable.right_arrow_select);
            activity.leftBtn.setClickable(true);
            activity.rightBtn.setClickable(true);
        } else {
            activity.leftBtn.setBackgroundResource(R.drawable.left_arrow);
            activity.rightBtn.setBackgroundResource(R.drawable.right_arrow);
            activity.leftBtn.setClickable(true);
            activity.rightBtn.setClickable(true);
        }
    }

    /**
     * Inserts the "text" extra of a speech result at the cursor through insertText, so face tokens
     * in it get their spans; nothing happens without text or before contentEdit exists.
     */
    static void onSpeechText(CommonActivity activity, Intent intent) {
        String text = intent.getStringExtra("text");
        if (text != null && activity.contentEdit != null) {
            activity.insertText(text);
            activity.contentEdit.invalidate();
        }
    }

    /**
     * Handles a resolved address, passed in message.obj as a String. A non-empty address is stored
     * as a topic (updated when queryTopicId finds it, inserted otherwise) and shown under the
     * note; the gps row for bookId is then inserted or updated from the shown text.
     * removeDialog(0) closes the progress dialog opened by showDialog(0) in the GPS button branch.
     * Nothing runs once the activity is finishing or without a location.
     */
    static void onLocationResult(CommonActivity activity, Message message) {
        if (!activity.isFinishing() && activity.location != null) {
            Double latitude = activity.location.getLatitude();
            Double longitude = activity.location.getLongitude();
            if (latitude != null && longitude != null && message.obj != null) {
                String address = (String) message.obj;
                if (!TextUtils.isEmpty(address)) {
                    int index = TopicDao.queryTopicId(activity.getContentResolver(), address);
                    if (index >= 0) {
                        TopicDao.updateTopicById(activity.getContentResolver(), address, index);
                    } else {
                        TopicDao.insertTopic(activity.getContentResolver(), address);
                    }
                }
                activity.showLocation(address, latitude.toString(), longitude.toString());
            }
            // Read after showLocation so it holds the newly displayed address text rather than the
            // HTML string.
            String gps = activity.gpsText.getText().toString().trim();
            ContentResolver contentResolver = activity.getContentResolver();
            // An existing gps row for the book decides between update and insert, so each book
            // keeps a single row keyed by bookId.
            ContentValues values = GpsAddressDao.findByBookId(Integer.valueOf(activity.bookId), contentResolver);
            if (latitude != null && longitude != null && gps != null) {
                ContentValues newValues = new ContentValues();
                newValues.put("address", gps);
                newValues.put("Latitude", latitude.toString());
                newValues.put("mLongitude", longitude.toString());
                newValues.put("bookId", Integer.valueOf(activity.bookId));
                if (values == null) {
                    GpsAddressDao.insertAddress(newValues, contentResolver);
                } else {
                    GpsAddressDao.updateByBookId(newValues, contentResolver, Integer.valueOf(activity.bookId));
                }
            }
            activity.removeDialog(0);
        }
    }

    /**
     * Opens the picker at the date of time, in milliseconds; DatePickListener writes the chosen
     * date to button. time is unboxed, so it must not be null.
     */
    static void showDatePicker(CommonActivity activity, Long time, Button button) {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(time);
        // Calendar.MONTH is zero-based and DatePickerDialog expects a zero-based month as well, so
        // the value passes through unchanged.
        new DatePickerDialog(activity, new DatePickListener(activity, button), instance.get(Calendar.YEAR),
                instance.get(Calendar.MONTH), instance.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Static entry point to the private showEventTime.
     */
    static void showEventTime(CommonActivity activity, Long eventStartTime, Long eventEndTime) {
        activity.showEventTime(eventStartTime, eventEndTime);
    }

    // continues a numbered list on a new line and renumbers the following items
    static void insertNextNumber(CommonActivity activity, Matcher matcher) {
        // The newline goes in first so the next number starts on a fresh line at the cursor.
        activity.contentEdit.getText().insert(activity.contentEdit.getSelectionStart(), "\n");
        // matcher must already have matched a line prefix whose text before the first '.' is a
        // number; "3. " splits to "3", so "4. " is inserted. A non-numeric prefix makes
        // Integer.valueOf throw.
        String[] parts = matcher.group(0).split("\\.");
        if (Integer.valueOf(parts[0]) != null) {
            int number = Integer.valueOf(parts[0]).intValue() + 1;
            activity.contentEdit.getText().insert(activity.contentEdit.getSelectionStart(),
                    String.valueOf(number) + ". ");
            // Scans forward from the cursor; after each newline it reads as many characters as the
            // current number has digits and, when they equal that number, bumps them by one. From
            // "1. a|\n2. b" the inserted line becomes "2. " and the old "2" becomes "3". Going
            // from 9 to 10 the digit count grows, so a following "10" is then read whole and
            // becomes "11".
            for (int index = activity.contentEdit.getSelectionStart(); index < activity.contentEdit.getText()
                    .length() - 1; index++) {
                int length;
                int lineNumber;
                if ("\n".equals(activity.contentEdit.getText().toString().substring(index, index + 1))) {
                    index++;
                    length = 0;
                    try {
                        length = String.valueOf(number).length();
                        lineNumber = Integer.parseInt(activity.contentEdit.getText().toString()
                                .substring(index, index + length));
                    } catch (Exception e) {
                        lineNumber = -1;
                    }
                } else {
                    lineNumber = -1;
                    length = 0;
                }
                // Lines whose number does not equal the running number are left alone, but the
                // scan continues to the end of the text.
                if (lineNumber == number && length > 0) {
                    activity.contentEdit.getText().replace(index, length + index, String.valueOf(number + 1));
                    number++;
                }
            }
        }
    }

    /**
     * Shows the event row only when both times are non-null and non-zero; otherwise the row's
     * visibility is left as it is. The pattern puts a space after the colon, so 9:05 shows as "09:
     * 05".
     */
    private void showEventTime(Long eventStartTime, Long eventEndTime) {
        if (eventStartTime != null && eventStartTime.longValue() != 0L && eventEndTime != null
                && eventEndTime.longValue() != 0L) {
            String timeString = NotepadUtils.formatDate(eventStartTime.longValue(), "yyyy-MM-dd HH: mm") + " - "
                    + NotepadUtils.formatDate(eventEndTime.longValue(), "yyyy-MM-dd HH: mm");
            LinearLayout eventLayout = (LinearLayout) findViewById(R.id.event_layout);
            eventLayout.setVisibility(View.VISIBLE);
            eventText.setText(timeString);
        }
    }

    /**
     * Copies a video into the book's /video folder under a date-based name and inserts its label
     * once the copy finishes. CopyFileRunnable does the copy inside the cancelable progress
     * dialog, and InsertVideoCallback receives the relative target and the source path. A source
     * already at the target path leads to no copy and no label.
     */
    private void moveVideoFile(String videoPath) {
        String imgPathFloder = "/video";
        String simpleName = CommonBookLogic.getCurrentDateName(videoPath);
        String bookVideoPath = imgPathFloder + File.separator + simpleName;
        // bookVideoPath is relative to bookPath, so the comparison uses the absolute form.
        if (!videoPath.equals(bookPath + bookVideoPath)) {
            CopyFileRunnable doSomething = new CopyFileRunnable(
                    this, videoPath, bookVideoPath);
            InsertVideoCallback undoSomething = new InsertVideoCallback(this, bookVideoPath,
                    videoPath);
            NotepadUtils.showProgressDialogCancelable(this, this.getString(R.string.backgroud_job_title),
                    this.getString(R.string.handler_picture), doSomething, undoSomething, handler,
                    true);
        }
    }

    /**
     * Fills bookContent for a new note from a share intent: a vCard stream is read as text, any
     * other type takes EXTRA_TEXT, with null becoming "". EXTRA_SUBJECT becomes the title. The
     * MIME prefix then chooses the book subfolder and the category passed to pathLabel: image 1,
     * audio 2, video 3, anything else with a slash 4. Each shared stream is copied and its label
     * appended on its own line.
     */
    private void handleShareIntent(String type, Bundle bundle) {
        if (TextUtils.isEmpty(type) || bundle == null) {
            return;
        }
        int addCategory = -1;
        String subPath = null;
        Uri uri;
        // Checked first, but "text/x-vcard" also contains a slash, so the vCard stream is
        // afterwards copied into /attach as category 4 as well.
        if (type.startsWith("text/x-vcard")) {
            Object stream = bundle.get(Intent.EXTRA_STREAM);
            if (!(stream instanceof Uri)) {
                return;
            }
            uri = (Uri) stream;
            bookContent = FileManager.readVcardText(this, uri);
        } else {
            bookContent = bundle.getString(Intent.EXTRA_TEXT);
            if (bookContent == null) {
                bookContent = "";
            }
        }
        String titleStr = bundle.getString(Intent.EXTRA_SUBJECT);
        if (!TextUtils.isEmpty(titleStr)) {
            titleEdit.setText(titleStr);
        }
        if (type.startsWith("image/")) {
            addCategory = 1;
            subPath = "/image";
        } else if (type.startsWith("audio/")) {
            subPath = "/record";
            addCategory = 2;
        } else if (type.startsWith("video/")) {
            subPath = "/video";
            addCategory = 3;
        } else if (type.contains("/")) {
            addCategory = 4;
            subPath = "/attach";
        }
        if (addCategory != -1) {
            // The subfolder is created before any copy so copyFile has a target directory.
            NotepadUtils.createDirectory(bookPath + subPath);
            if (Intent.ACTION_SEND.equals(this.getIntent().getAction())) {
                Object stream = bundle.get(Intent.EXTRA_STREAM);
                if (stream instanceof Uri) {
                    uri = (Uri) stream;
                    String copyPath = ImageUtil.getPathFromUri(this, uri);
                    // A Uri that resolves to no file path ends the method; the text already placed
                    // in bookContent stays.
                    if (copyPath == null)
                        return;
                    ArrayList<Uri> uris = new ArrayList<Uri>();
                    uris.add(uri);
                    HashMap<String, String> map = new HashMap<String, String>();
                    // copyShareUris maps each source path to its copied relative path, and the
                    // label below looks the copy up by the same source path.
                    copyShareUris(subPath, uris, map);
                    String shareFilePath = map.get(copyPath);
                    bookContent += "\n" + CommonBookLogic.pathLabel(shareFilePath, addCategory,
                            NotepadUtils.getFileName(copyPath));
                    if (type.startsWith("video/")) {
                        NotepadUtils.broadcastMediaScan(bookPath + shareFilePath, this);
                    }
                    if (addCategory == 1) {
                        // Image paths are collected as "path|" entries, the same layout
                        // convertTagToImage splits.
                        imageLabels += shareFilePath + "|";
                    }
                }
            } else if (Intent.ACTION_SEND_MULTIPLE.equals(this.getIntent().getAction())) {
                Object stream = bundle.get(Intent.EXTRA_STREAM);
                // For ACTION_SEND_MULTIPLE the stream extra is a list; entries that are not Uri
                // are skipped.
                if (stream instanceof List<?>) {
                    @SuppressWarnings("unchecked")
                    ArrayList<Parcelable> uris = (ArrayList<Parcelable>) stream;
                    HashMap<String, String> map = new HashMap<String, String>();
                    copyShareUris(subPath, uris, map);
                    for (Parcelable parcelable : uris) {
                        if (parcelable instanceof Uri) {
                            String copyPath = ImageUtil.getPathFromUri(this, (Uri) parcelable);
                            String shareFilePath = map.get(copyPath);
                            bookContent += "\n" + CommonBookLogic.pathLabel(shareFilePath,
                                    addCategory, NotepadUtils.getFileName(copyPath));
                            if (type.startsWith("image/")) {
                                imageLabels += parcelable + "|";
                            } else if (type.startsWith("video/")) {
                                NotepadUtils.broadcastMediaScan(bookPath + shareFilePath, this);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Attaches a PictureSpan to each <img> label in content and puts ss into the editor. A label
     * path not under storageRoot is relative to bookPath. Bitmaps are cached by the resolved path
     * and scaled to the editor width. A missing file leaves the label as plain text and logs it.
     * content must be ss's text, because match offsets are applied to ss.
     */
    private void setImageSpans(String content, SpannableString ss) {
        try {
            Matcher m = IMG_PATTERN.matcher(content);
            while (m.find()) {
                // obtain image path.
                String group = m.group();
                NoteInfo bean = new NoteInfo();
                LabelParser parser = new LabelParser(bean, group);
                parser.parse();
                String path = bean.getPath();
                // Paths already under storageRoot are kept whole; any other non-empty path gets
                // bookPath in front, so "/image/a.jpg" becomes bookPath + "/image/a.jpg".
                if (!TextUtils.isEmpty(path) && !(path.startsWith(UserInfoUtil.storageRoot))) {
                    path = bookPath + path;
                }
                if (new File(path).exists()) {
                    SoftReference<Bitmap> softReference = bitmapCache.get(path);
                    Bitmap bm = softReference == null ? null : softReference.get();
                    // get the compressed bitmap.
                    if (bm == null || bm.isRecycled()) {
                        bm = ImageUtil.loadScaledBitmap(path, CommonEditText.getEditorWidth());
                        if (bm != null) {
                            bitmapCache.put(path, new SoftReference<Bitmap>(bm));
                        }
                    }

                    PictureSpan holder = new PictureSpan(bm);
                    holder.bind(this, path);
                    ss.setSpan(holder, m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    NotepadLogger.writeLog("CommonActivity", "path is not exist: " + path);
                }
            }
            // setText replaces the whole editor content, so callers build ss from the current
            // editable to carry other spans over; the cursor is then put at the end.
            contentEdit.setText(ss);
            contentEdit.requestFocus();
            contentEdit.setSelection(ss.length());
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        }

    }

    /**
     * Copies an audio file into /record under a date-based name in a background job, then
     * InsertAudioCallback inserts its label with recordName. type is passed through to both
     * helpers: 0 for the recorder result and 7 for the file picker. An empty path or missing file
     * does nothing.
     */
    private void handleAudio(String recordPath, String recordName, int type) {
        if (TextUtils.isEmpty(recordPath)) {
            return;
        }
        File file = new File(recordPath);
        if (!file.exists())
            return;

        String newName = CommonBookLogic.getCurrentDateName(recordPath);
        String bookRecordPath = "/record" + File.separator + newName;
        SaveAttachmentRunnable doSomething = new SaveAttachmentRunnable(this, type, recordPath,
                bookRecordPath);
        InsertAudioCallback undoSomething = new InsertAudioCallback(this, recordPath,
                type, bookRecordPath, recordName);
        NotepadUtils.showProgressDialogCancelable(this, this.getString(R.string.backgroud_job_title),
                this.getString(R.string.handler_picture), doSomething, undoSomething, handler,
                true);
    }

    /**
     * Shows the address row, or hides it for an empty address. The address is underlined through
     * an HTML <u> wrapper; tapping it passes the coordinates to CommonClickListener, and the
     * remove icon uses CommonClearClickListener.
     */
    private void showLocation(String mAddress, String latTemp, String longTemp) {
        if (TextUtils.isEmpty(mAddress)) {
            gpsLayout.setVisibility(View.GONE);
        } else {
            gpsLayout.setVisibility(View.VISIBLE);
            gpsText.setText(Html.fromHtml("<u>" + mAddress + "</u>"));
            gpsText.setOnClickListener(new CommonClickListener(this, latTemp, longTemp));
            gpsRemove.setOnClickListener(new CommonClearClickListener(this));
        }
    }

    /**
     * Copies each shared Uri into bookPath + subPath under a timestamp name that keeps the source
     * extension, and records source path to relative copy path in map. A copy whose destination
     * equals its source is skipped, and a failed copy is only logged; in both cases map gets no
     * entry.
     */
    private void copyShareUris(String subPath, ArrayList<? extends Parcelable> uris, HashMap<String, String> map) {
        if (uris == null || uris.size() <= 0 || TextUtils.isEmpty(subPath)) {
            return;
        }
        for (int i = 0; i < uris.size(); i++) {
            Parcelable parcelable = uris.get(i);
            if (parcelable instanceof Uri) {
                String copyPath = ImageUtil.getPathFromUri(this, (Uri) parcelable);
                String shareFilePath = subPath + File.separator + FileManager.createTimeStamp() + "."
                        + NotepadUtils.getFileExtension(copyPath);
                String to = bookPath + shareFilePath;
                if (!to.equals(copyPath)) {
                    try {
                        NotepadUtils.copyFile(copyPath, to);
                        map.put(copyPath, shareFilePath);
                    } catch (Exception e) {
                        NotepadLogger.logException("CommonActivity", e);
                    }
                }
            }
        }
    }

    /**
     * Returns the cached card for an attachment label or builds one with an icon chosen by file
     * extension. Unlike getVideoBitmap, attachPath is relative and bookPath is put in front here.
     */
    static Bitmap getAttachmentBitmap(CommonActivity activity, String attachPath, String attachName, String key) {
        SoftReference<Bitmap> softReference = activity.bitmapCache.get(key);
        Bitmap bitmap = softReference == null ? null : softReference.get();
        if (bitmap == null || bitmap.isRecycled()) {
            int iconRes = NotepadUtils.getAttachIconRes(NotepadUtils.getFileExtension(attachPath));
            bitmap = activity.measureBitmap(activity.createMediaView(activity.bookPath + attachPath,
                    activity.getResources().getDrawable(iconRes), attachName, 3),
                    (int) (activity.screenMinSize * 0.8),
                    (int) (activity.screenMinSize * 0.8
                            * activity.getResources().getInteger(R.integer.span_height) / 256.0));
            if (bitmap != null) {
                activity.bitmapCache.put(key, new SoftReference<Bitmap>(bitmap));
            }
        }
        return bitmap;
    }

    /**
     * Opens a 24-hour picker at the time of day of time. TimePickListener writes the result to
     * button. time must not be null.
     */
    static void showTimePicker(CommonActivity activity, Long time, Button button) {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(time);
        // The final true selects the 24-hour picker.
        new TimePickerDialog(activity, new TimePickListener(activity, button), instance.get(Calendar.HOUR_OF_DAY),
                instance.get(Calendar.MINUTE), true).show();
    }

    private void insertMention(String contacts) {
        if (!TextUtils.isEmpty(contacts)) {
            try {
                int start = contentEdit.getSelectionEnd();
                String contactsText = "@" + contacts.trim() + " ";
                if (start >= 0 && start < contentEdit.length() + 1) {
                    contentEdit.getText().insert(start, contactsText);
                }

                LocalForegroundColorSpan foregroundSpan = new LocalForegroundColorSpan(
                        getResources().getColor(R.color.topic_blue));
                contentEdit
                        .getEditableText()
                        .setSpan(foregroundSpan, start, start + contactsText.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                contentEdit.requestFocus();
            } catch (Exception e) {
                NotepadLogger.logException(null, e);
            }
        }
    }

    /**
     * Adds an ImageSpan for every sequence token that FaceTable.seqResMap knows; unknown tokens
     * stay as text. Offsets come from content, so it must be ss's plain text. The editor text is
     * then replaced and the cursor is not restored, so callers set it afterwards.
     */
    final void setFaceSpans(String content, SpannableString ss) {
        try {
            Matcher m = SEQ_PATTERN.matcher(content);
            while (m.find()) {
                String str = m.group();
                Integer face = (Integer) FaceTable.seqResMap.get(str);
                if (face != null) {
                    ImageSpan imgSpan = new ImageSpan(this, face.intValue(), ImageSpan.ALIGN_BASELINE);
                    ss.setSpan(imgSpan, m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            contentEdit.setText(ss);
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        }

    }

    /**
     * Copies an image into /image under a date-based name and inserts its label with an optional
     * description line. ImageBean's second and third arguments fill title and caption, so summary
     * becomes the title and location the caption: summary "Beach" with location "Park" gives
     * "Beach(Park)", and "Park" is added to mentionList. The full image span pass then runs over
     * the whole text.
     */
    private void insertImage(String path, String summary, String location) {
        try {
            String newName = CommonBookLogic.getCurrentDateName(path);
            // savePath is the absolute copy target; linkPath is the bookPath-relative path stored
            // in the label.
            String savePath = bookPath + "/image" + File.separator + newName;
            String linkPath = "/image" + File.separator + newName;
            // A failed copy is only logged, so the label is still inserted and setImageSpans then
            // logs a missing file.
            if (!path.equals(savePath)) {
                try {
                    NotepadUtils.copyFile(path, savePath);
                } catch (Exception e) {
                    NotepadLogger.writeLog("CommonActivity", "Exception: " + e.getMessage());
                }
            }
            String pathLabel = CommonBookLogic.pathLabel(linkPath,
                    1, null);
            ImageBean bean = new ImageBean(pathLabel, summary, location);
            // Without a title the description is the caption alone, or empty; with a title the
            // caption is appended in parentheses.
            if (TextUtils.isEmpty(bean.title)) {
                bean.description = "";
                if (!TextUtils.isEmpty(bean.caption)) {
                    bean.description = bean.caption;
                }
            } else {
                bean.description = bean.title;
                if (!TextUtils.isEmpty(bean.caption)) {
                    bean.description += "(" + bean.caption + ")";
                }
            }
            TextUtils.isEmpty(bean.description);
            if (!TextUtils.isEmpty(bean.caption)) {
                // Captions collected here are highlighted in every occurrence by renderContent.
                mentionList.add(bean.caption);
            }
            String result = "";
            int imgTextStart = contentEdit.getSelectionEnd();
            // A prefix line is written only when there is a description or a location; the label
            // always follows on its own line.
            if (!TextUtils.isEmpty(bean.description) || !TextUtils.isEmpty(location)) {
                result += "\n";
                String preStr = this.getString(R.string.pic_prefix);
                String summaryStr = bean.description;
                result += preStr + summaryStr;
            }
            result += "\n";
            result += bean.path;

            // Inserts only when the selection end lies within 0..length; otherwise the text stays
            // unchanged.
            if (imgTextStart >= 0 && imgTextStart < contentEdit.length() + 1) {
                try {
                    contentEdit.getText().insert(imgTextStart, result);
                } catch (Exception e) {
                    NotepadLogger.logException(null, e);
                }
            }

            // All image labels are re-spanned, not just the new one; the path-keyed cache spares
            // reloading images already shown.
            String content = contentEdit.getText().toString();
            SpannableString spannableString = new SpannableString(contentEdit.getText());
            // obtain and set image view.
            setImageSpans(content, spannableString);
            // setImageSpans left the cursor at the end of the text, so it is moved back to just
            // after the inserted block.
            contentEdit.setSelection(imgTextStart + result.length());
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        }

    }

    // start of the line that holds the cursor
    static int getLineStart(CommonActivity activity) {
        // Walks backwards from the cursor to the nearest newline; with "ab\ncd" and the cursor at
        // 5 it returns 3, and with no newline before the cursor it returns 0.
        for (int index = activity.contentEdit.getSelectionStart() - 1; index >= 0; index--) {
            if (activity.contentEdit.getText().toString().charAt(index) == '\n') {
                return index + 1;
            }
        }
        return 0;
    }

    /**
     * Inserts text at the selection end with face spans already attached by ExpressionSpanHelper,
     * then places the cursor after it. Empty text does nothing; insert errors are logged.
     */
    final void insertText(String text) {
        if (!TextUtils.isEmpty(text)) {
            try {
                contentEdit.getText().toString();
                int start = contentEdit.getSelectionEnd();
                SpannableString baseSpanStr = new SpannableString(text);
                ExpressionSpanHelper.addSpans(baseSpanStr, text, this);
                contentEdit.getText().insert(start, baseSpanStr);
                int end = start + text.length();
                contentEdit.requestFocus();
                contentEdit.setSelection(end);
            } catch (Exception e) {
                NotepadLogger.logException(null, e);
            }
        }
    }

    /**
     * Starts a new line with a round sequence icon, a space followed by the first code of
     * FaceTable.getSeqCodes(). The icon goes into both a plain copy and a span copy at the cursor
     * so setFaceSpans gets matching offsets; insertIndent then adds two spaces after the icon and
     * leaves the cursor there.
     */
    static void insertRoundSequence(CommonActivity activity) {
        activity.contentEdit.getText().insert(activity.contentEdit.getSelectionStart(), "\n");
        String icon = " " + FaceTable.getSeqCodes()[0];
        String content = StringInsertUtil.insertAt(activity.contentEdit.getText().toString(),
                activity.contentEdit.getSelectionStart(), icon);
        // Read after the newline but before setFaceSpans replaces the text, which would reset the
        // selection.
        int selectionStart = activity.contentEdit.getSelectionStart();
        SpannableStringBuilder builder = new SpannableStringBuilder(activity.contentEdit.getText());
        builder.insert(activity.contentEdit.getSelectionStart(), icon);
        activity.setFaceSpans(content, new SpannableString(new SpannableStringBuilder(builder)));
        activity.insertIndent(selectionStart, icon);
    }

    /**
     * Same steps as insertRoundSequence with the second sequence code; with no selection range,
     * selection end equals selection start, so both copies get the icon at the same offset.
     */
    static void insertArrowSequence(CommonActivity activity) {
        activity.contentEdit.getText().insert(activity.contentEdit.getSelectionStart(), "\n");
        String icon = " " + FaceTable.getSeqCodes()[1];
        String content = StringInsertUtil.insertAt(activity.contentEdit.getText().toString(),
                activity.contentEdit.getSelectionStart(), icon);
        int selectionStart = activity.contentEdit.getSelectionStart();
        SpannableStringBuilder builder = new SpannableStringBuilder(activity.contentEdit.getText());
        builder.insert(activity.contentEdit.getSelectionEnd(), icon);
        activity.setFaceSpans(content, new SpannableString(new SpannableStringBuilder(builder)));
        activity.insertIndent(selectionStart, icon);
    }

    /**
     * ScrollWatcherRunnable runs on a new thread, so it must not touch views directly.
     */
    static void startWorker(CommonActivity activity) {
        new Thread(new ScrollWatcherRunnable(activity)).start();
    }

    // puts the chosen sequence mark at the start of the current line
    static void insertSequence(CommonActivity activity) {
        // sequenceType is 1 for numbers, 2 for round icons and 3 for arrows, set by the sequence
        // buttons in onClick. Each case finds the start of the cursor's line and inserts the mark
        // there, or at 0 when no newline precedes the cursor.
        switch (activity.sequenceType) {
            case 1:
                try {
                    int index;
                    for (index = activity.contentEdit.getSelectionStart() - 1; index >= 0; index--) {
                        if (activity.contentEdit.getText().toString().charAt(index) == '\n') {
                            // lineStart keeps the start of the marked line. Numbering always
                            // starts at "1. ".
                            activity.lineStart = index + 1;
                            activity.contentEdit.getText().insert(activity.lineStart, String.valueOf(1) + ". ");
                            break;
                        }
                    }
                    // The loop ran off the start without finding a newline, so the mark goes at
                    // offset 0.
                    if (index == -1) {
                        Editable text = activity.contentEdit.getText();
                        index++;
                        text.insert(index, String.valueOf(1) + ". ");
                    }
                } catch (Exception e) {
                    NotepadLogger.logException(null, e);
                }
                break;
            case 2: {
                String content = activity.contentEdit.getText().toString();
                int selectionStart = activity.contentEdit.getSelectionStart();
                int index = activity.contentEdit.getSelectionStart() - 1;
                while (index >= 0) {
                    if (activity.contentEdit.getText().toString().charAt(index) != '\n') {
                        index--;
                        continue;
                    }
                    int lineBegin = index + 1;
                    try {
                        activity.lineStart = lineBegin;
                        // Round mark: a space, the first sequence code and two spaces. Plain and
                        // span copies get it at the same offset so setFaceSpans lines up, and the
                        // cursor is moved right by the icon length, keeping it on the same
                        // character it was before.
                        String icon = " " + FaceTable.getSeqCodes()[0] + "  ";
                        content = StringInsertUtil.insertAt(content, activity.lineStart, icon);
                        SpannableStringBuilder builder = new SpannableStringBuilder(activity.contentEdit.getText());
                        builder.insert(index + 1, icon);
                        activity.setFaceSpans(content, new SpannableString(new SpannableStringBuilder(builder)));
                        activity.contentEdit.requestFocus();
                        activity.contentEdit.setSelection(icon.length() + selectionStart);
                    } catch (Exception e) {
                        NotepadLogger.logException(null, e);
                    }
                    break;
                }
                // No newline before the cursor: the mark goes at offset 0 of the plain and span
                // copies.
                if (index == -1) {
                    try {
                        String icon = " " + FaceTable.getSeqCodes()[0] + "  ";
                        String newContent = StringInsertUtil.insertAt(content, index + 1, icon);
                        SpannableStringBuilder builder = new SpannableStringBuilder(activity.contentEdit.getText());
                        index++;
                        builder.insert(index, icon);
                        activity.setFaceSpans(newContent, new SpannableString(new SpannableStringBuilder(builder)));
                        activity.contentEdit.requestFocus();
                        activity.contentEdit.setSelection(icon.length() + selectionStart);
                    } catch (Exception e) {
                        NotepadLogger.logException(null, e);
                    }
                }
                break;
            }
            case 3:
                try {
                    // Arrow mark built the same way as the round mark, with the second sequence
                    // code; the whole case shares one try.
                    String content = activity.contentEdit.getText().toString();
                    int selectionStart = activity.contentEdit.getSelectionStart();
                    int index = activity.contentEdit.getSelectionStart() - 1;
                    while (index >= 0) {
                        if (activity.contentEdit.getText().toString().charAt(index) != '\n') {
                            index--;
                            continue;
                        }
                        activity.lineStart = index + 1;
                        String icon = " " + FaceTable.getSeqCodes()[1] + "  ";
                        content = StringInsertUtil.insertAt(content, activity.lineStart, icon);
                        SpannableStringBuilder builder = new SpannableStringBuilder(activity.contentEdit.getText());
                        builder.insert(index + 1, icon);
                        activity.setFaceSpans(content, new SpannableString(new SpannableStringBuilder(builder)));
                        activity.contentEdit.requestFocus();
                        activity.contentEdit.setSelection(icon.length() + selectionStart);
                        break;
                    }
                    if (index == -1) {
                        String icon = " " + FaceTable.getSeqCodes()[1] + "  ";
                        String newContent = StringInsertUtil.insertAt(content, index + 1, icon);
                        SpannableStringBuilder builder = new SpannableStringBuilder(activity.contentEdit.getText());
                        index++;
                        builder.insert(index, icon);
                        activity.setFaceSpans(newContent, new SpannableString(new SpannableStringBuilder(builder)));
                        activity.contentEdit.requestFocus();
                        activity.contentEdit.setSelection(icon.length() + selectionStart);
                    }
                } catch (Exception e) {
                    NotepadLogger.logException(null, e);
                }
                break;
            default:
                break;
        }
    }

    // writes title, content, cover and attachments of the note; an empty note is deleted instead
    static void saveBook(CommonActivity activity) {
        String title = activity.titleEdit.getText().toString().trim();
        String text = activity.contentEdit.getText().toString().trim();
        String address = activity.gpsText.getText().toString().trim();
        // A note counts as worth keeping when it has a title, body text, an address or a visible
        // alarm row; otherwise it is deleted below.
        if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(text) || !TextUtils.isEmpty(address)
                || activity.alarmLayout.getVisibility() == View.VISIBLE) {
            NotepadUtils.markBookModified(activity.bookId, activity.contentResolver);
            // An empty title is stored as the default notepad title string.
            if (TextUtils.isEmpty(title.trim())) {
                title = activity.getString(R.string.common_notepad);
            }
            SpannableStringBuilder builder = new SpannableStringBuilder(activity.contentEdit.getText());
            String content;
            // Rich content goes through HTML: MarkerConversion turns labels into placeholder
            // patterns, ImageSpans and topic color spans are dropped so Html.toHtml emits only the
            // token text for them, and the result is converted back into stored markup.
            if (!TextUtils.isEmpty(builder) && HtmlLabelParser.isRichMedia(builder, activity)) {
                try {
                    SpannableStringBuilder patternBuilder = MarkerConversion.replaceHtmltoPatternInSp(builder);
                    CharacterStyle[] spans = patternBuilder.getSpans(0, patternBuilder.length(),
                            CharacterStyle.class);
                    for (int i = 0; i < spans.length; i++) {
                        if (spans[i] instanceof ImageSpan) {
                            patternBuilder.removeSpan(spans[i]);
                        }
                        if (spans[i] instanceof LocalForegroundColorSpan) {
                            patternBuilder.removeSpan(spans[i]);
                        }
                    }
                    content = HtmlToStr.htmlToString(MarkerConversion.replacePatterntoHtml(HtmlLabelParser
                            .replaceBr(HtmlLabelParser.deleteNewLine(Html.toHtml(HtmlLabelParser
                                    .insert(patternBuilder))))));
                } catch (Exception e) {
                    NotepadLogger.logException("CommonActivity", e);
                    // On a conversion failure content becomes an empty string, and the steps below
                    // still write it.
                    content = "";
                }
            } else {
                content = activity.contentEdit.getText().toString();
            }
            // Collects every image label path as "path|", e.g. "/image/a.jpg|/image/b.jpg|", which
            // is stored in image_path and read again by convertTagToImage.
            String imagePaths = "";
            Matcher imageMatcher = IMG_PATTERN.matcher(content);
            while (imageMatcher.find()) {
                String group = imageMatcher.group();
                NoteInfo bean = new NoteInfo();
                new LabelParser(bean, group).parse();
                String path = bean.getPath();
                imagePaths = imagePaths + path + "|";
            }
            // The cover is picked automatically unless the user chose one (hasCoverPath 1, set by
            // request 8): first the first image; else a thumbnail of the first video saved as
            // /image/video_thumbnail_<ms>.jpg; for the othertype action, a thumbnail of
            // sourcePath; otherwise no cover.
            if (activity.hasCoverPath != 1) {
                if (imagePaths != null && imagePaths.indexOf("|") >= 0) {
                    activity.coverPath = imagePaths.substring(0, imagePaths.indexOf("|"));
                } else {
                    System.currentTimeMillis();
                    Matcher videoMatcher = VIDEO_PATTERN.matcher(content);
                    if (videoMatcher.find()) {
                        String group = videoMatcher.group();
                        NoteInfo bean = new NoteInfo();
                        new LabelParser(bean, group).parse();
                        String path = bean.getPath();
                        String videoPath = activity.bookPath + path;
                        Bitmap thumbnail = VideoOperator.loadVideoThumbnail(videoPath);
                        String thumbnailPath = "/image" + File.separator + "video_thumbnail_"
                                + System.currentTimeMillis() + ".jpg";
                        if (thumbnail != null) {
                            activity.coverPath = thumbnailPath;
                            NotepadUtils.createDirectory(activity.bookPath + "/image");
                            try {
                                NotepadUtils.createDirectory(activity.bookPath + "/image");
                                ImageUtil.saveBitmap(thumbnail, activity.bookPath + thumbnailPath);
                            } catch (Exception e) {
                                NotepadLogger.logException(null, e);
                            }
                        } else if ("com.huawei.android.dsm.notepad.othertype".equals(activity.action)
                                && !TextUtils.isEmpty(activity.sourcePath) && new File(activity.sourcePath).exists()) {
                            String sourcePath = activity.sourcePath;
                            Bitmap sourceThumbnail = VideoOperator.loadVideoThumbnail(sourcePath);
                            if (sourceThumbnail != null) {
                                activity.coverPath = thumbnailPath;
                                NotepadUtils.createDirectory(activity.bookPath + "/image");
                                try {
                                    ImageUtil.saveBitmap(sourceThumbnail, activity.bookPath + thumbnailPath);
                                } catch (Exception e) {
                                    NotepadLogger.logException(null, e);
                                }
                            }
                        } else {
                            activity.coverPath = null;
                        }
                    } else {
                        activity.coverPath = null;
                    }
                }
            }
            // An empty address is not written, so on update the stored gps column keeps its value.
            ContentValues values = new ContentValues();
            values.put("content", content);
            values.put("path", activity.bookPath);
            values.put("image_path", imagePaths);
            values.put("title", title);
            values.put("bgImg", activity.bgImg);
            if (!TextUtils.isEmpty(address)) {
                values.put("gps", address);
            }
            ContentValues oldContent = CommonDbHelper.getNoteByBookId(Integer.valueOf(activity.bookId), activity.contentResolver);
            // Insert when the note has no row yet; titleChanged is only computed on update.
            if (oldContent == null) {
                values.put("bookid", Integer.valueOf(activity.bookId));
                CommonDbHelper.insertNote(values, activity.contentResolver);
            } else {
                activity.titleChanged = !title.equals(oldContent.getAsString("title"));
                CommonDbHelper.updateNoteByBookId(values, activity.contentResolver, activity.bookId);
            }
            // The book description is the content with its tags filtered out; for rich content the
            // HTML is also decoded to plain text.
            String description = CommonBookLogic.getInstance().filterAllTag(content, activity, false);
            if (!TextUtils.isEmpty(builder) && HtmlLabelParser.isRichMedia(builder, activity)) {
                description = Html.fromHtml(description).toString();
            }
            ContentValues book = BookDbHelper.queryBookById((long) activity.bookId, activity.contentResolver);
            if (book != null) {
                String oldCover = book.getAsString("cover_path");
                // A null coverPath counts as unchanged.
                if (activity.coverPath != null && !activity.coverPath.equals(oldCover)) {
                    activity.coverChanged = true;
                } else {
                    activity.coverChanged = false;
                }
            }
            ContentValues bookValues = new ContentValues();
            bookValues.put("subject", title);
            bookValues.put("description", description);
            bookValues.put("modify_time", Long.valueOf(System.currentTimeMillis()));
            bookValues.put("cover_path", activity.coverPath);
            // folder_id is written only once a category was chosen (-1 means none), and
            // has_cover_path only when the user picked a cover.
            if (-1L != activity.folderId) {
                bookValues.put("folder_id", Long.valueOf(activity.folderId));
            }
            if (1 == activity.hasCoverPath) {
                bookValues.put("has_cover_path", Integer.valueOf(activity.hasCoverPath));
            }
            NotepadUtils.saveTags(description, activity, activity.bookId);
            NotepadLogger.writeLog("CommonActivity",
                    "Modify Book Result: "
                            + BookDbHelper.updateBookWithSyncInfo(bookValues, activity.bookId, activity.contentResolver, null));
            NotepadUtils.refreshDetailWidget(activity);
            // Starts with every stored resource path for the book. Each label found in the content
            // either takes its path off this list, keeping the row, or inserts a new resource row
            // with the file size. Whatever remains at the end is no longer referenced and is
            // deleted from the table and the disk. Stored [/image/a.jpg, /record/b.amr] with only
            // a.jpg in the content deletes b.amr.
            List<String> attachments = ResourceDao.getAttachmentFilepaths(activity.contentResolver, activity.bookId);
            Matcher imgMatcher = IMG_PATTERN.matcher(content);
            while (imgMatcher.find()) {
                String group = imgMatcher.group();
                NoteInfo bean = new NoteInfo();
                new LabelParser(bean, group).parse();
                String path = bean.getPath();
                // remove(Object) takes out a single occurrence, so a path labelled twice matches a
                // stored entry only once.
                if (attachments.contains(path)) {
                    attachments.remove(path);
                    continue;
                }
                ContentValues attachment = NotepadUtils.createFileValues(1, activity.bookId, path);
                attachment.put("size", Long.valueOf(NotepadUtils.getFileSize(activity.bookPath + path)));
                ResourceDao.insertResource(activity.contentResolver, attachment);
            }
            Matcher audioMatcher = AUDIO_PATTERN.matcher(content);
            while (audioMatcher.find()) {
                String group = audioMatcher.group();
                NoteInfo bean = new NoteInfo();
                new LabelParser(bean, group).parse();
                String path = bean.getPath();
                if (attachments.contains(path)) {
                    attachments.remove(path);
                    continue;
                }
                ContentValues attachment = NotepadUtils.createFileValues(1, activity.bookId, path);
                attachment.put("size", Long.valueOf(NotepadUtils.getFileSize(activity.bookPath + path)));
                ResourceDao.insertResource(activity.contentResolver, attachment);
            }
            Matcher videoMatcher = VIDEO_PATTERN.matcher(content);
            while (videoMatcher.find()) {
                String group = videoMatcher.group();
                NoteInfo bean = new NoteInfo();
                new LabelParser(bean, group).parse();
                String path = bean.getPath();
                if (attachments.contains(path)) {
                    attachments.remove(path);
                    continue;
                }
                ContentValues attachment = NotepadUtils.createFileValues(1, activity.bookId, path);
                attachment.put("size", Long.valueOf(NotepadUtils.getFileSize(activity.bookPath + path)));
                ResourceDao.insertResource(activity.contentResolver, attachment);
            }
            Matcher mediaMatcher = MEDIA_PATTERN.matcher(content);
            while (mediaMatcher.find()) {
                String group = mediaMatcher.group();
                NoteInfo bean = new NoteInfo();
                new LabelParser(bean, group).parse();
                String path = bean.getPath();
                if (attachments.contains(path)) {
                    attachments.remove(path);
                    continue;
                }
                ContentValues attachment = NotepadUtils.createFileValues(1, activity.bookId, path);
                // Generic media labels are the only ones stored with the attachment column set.
                attachment.put("attachment", Integer.valueOf(1));
                attachment.put("size", Long.valueOf(NotepadUtils.getFileSize(activity.bookPath + path)));
                ResourceDao.insertResource(activity.contentResolver, attachment);
            }
            // The background image is written as an attachment when not yet stored, with a
            // leading separator in front of its name.
            if (!TextUtils.isEmpty(activity.bgImg)) {
                String bgPath = String.valueOf(File.separatorChar) + activity.bgImg;
                if (attachments.contains(bgPath)) {
                    // removeAll drops every duplicate entry of the background path, not just one.
                    attachments.removeAll(Collections.singletonList(bgPath));
                } else {
                    ContentValues attachment = NotepadUtils.createFileValues(1, activity.bookId,
                            bgPath);
                    attachment.put("size", Long.valueOf(NotepadUtils.getFileSize(activity.bookPath
                            + File.separatorChar + activity.bgImg)));
                    ResourceDao.insertResource(activity.contentResolver, attachment);
                }
            }
            // attachments no longer referenced by the content
            if (!attachments.isEmpty()) {
                for (String path : attachments) {
                    ResourceDao.removeByFilepath(activity.contentResolver, path, activity.bookId);
                    FileManager.deleteFile(activity.bookPath + path);
                }
            }
            // The note was saved; only an empty note falls through to deletion.
            return;
        }
        // Empty note: its shortcut, note and book rows and folder are removed. When it has sync
        // info with a usn other than -1, its guid and usn are recorded as an expunged item of type
        // 1 before the sync info is removed or deactivated.
        activity.cleanupBook();
        activity.removeBook();
        ContentValues values = SyncInfoDao.getSyncInfoByRefId(activity.bookId, activity.contentResolver);
        if (values != null) {
            int usn = values.getAsInteger("usn");
            if (usn != -1) {
                ContentValues operation = new ContentValues();
                operation.put("guid", values.getAsString("guid"));
                operation.put("type", Integer.valueOf(1));
                operation.put("usn", Integer.valueOf(usn));
                ExpungedItemsDbHelper.insertIfAbsent(activity.contentResolver, operation);
            }
            SyncInfoDao.removeOrDeactivate(activity.bookId, 1, activity.contentResolver);
        }
    }

    /**
     * The book row loaded in onCreate; restoreModifyTime puts its modify_time back.
     */
    ContentValues bookValues;
    /**
     * Book row id; stays 0 when the intent gives no notebook_id, and the sync check in onCreate is
     * skipped for 0.
     */
    int bookId;
    /**
     * Root folder of the note; labels and resource rows store paths relative to it, such as
     * "/image/x.jpg".
     */
    String bookPath;
    /**
     * Cover image path relative to bookPath; set by the cover picker or chosen automatically by
     * saveBook.
     */
    String coverPath;
    ContentResolver contentResolver;
    private String imageDir;
    private String recordDir;
    private String videoDir;
    private String attachDir;
    /**
     * Stored markup rendered by onCreate; on recreation it comes from the saved editor text
     * instead of the note row.
     */
    private String bookContent = "";

    /**
     * "|"-separated image paths from the note row, checked by convertTagToImage before rendering.
     */
    private String imageLabels = "";

    /**
     * 1 when the user picked the cover, which stops saveBook from choosing one; -1 when the intent
     * gives none.
     */
    int hasCoverPath;

    /**
     * Background image name, looked up under bookPath first and then under the remote asset
     * page_bg folder.
     */
    String bgImg;

    /**
     * Image captions collected by insertImage; renderContent highlights each occurrence. Set to
     * null in onDestroy.
     */
    private List<String> mentionList = new ArrayList<String>();

    /**
     * 1, 2 or 3 for the three importance radio buttons; any other value checks the first.
     */
    Integer importantFlag = 1;

    /**
     * 4 checks the complete radio button; any other value checks uncomplete.
     */
    Integer completeFlag = 5;

    /**
     * When true, createTimeDialog hides both time buttons and shows "00: 00" to "23: 59".
     */
    boolean allDay = false;

    /**
     * File name prepared for a video capture; request 9 prefers it when the file exists.
     */
    private File videoFile = null;

    /**
     * Last known orientation; a change rebuilds the face panel so it can switch between its
     * landscape and portrait forms.
     */
    private int orientation = 1;

    // grid back ground.
    GridView bgGrid;

    // adapter used for background grid.
    FileCopier bgAdapter;

    /**
     * Smaller display side in pixels, set in onCreate before rendering; media cards are 0.8 of it
     * wide.
     */
    int screenMinSize;

    // choose category id.
    long folderId = -1L;

    // last folder id passed to SelectCategoryActivity from CommonActivity.
    long lastFolderId = -1L;

    /**
     * Selected list mark: 1 number, 2 round icon, 3 arrow.
     */
    int sequenceType = 1;

    Dialog bgDialog;

    private View bgView;

    boolean titleChanged;

    boolean coverChanged;

    Button startDateBtn;

    Button startTimeBtn;

    Button endDateBtn;

    Button endTimeBtn;

    private IntentFilter speechFilter;

    private CheckBox allDayCb;

    int tagCount = 0;

    /**
     * Card and picture bitmaps: media cards are keyed by their whole label text, pictures by
     * absolute path. Soft references let the collector reclaim them, so every reader checks for
     * null and recycled bitmaps; onDestroy recycles all of them.
     */
    HashMap<String, SoftReference<Bitmap>> bitmapCache = new HashMap<String, SoftReference<Bitmap>>();

    /**
     * Set for the othertype action, which also supplies sourcePath.
     */
    boolean fromOtherType = false;

    /**
     * Source file for the othertype action; used for a video thumbnail and span when it is larger
     * than the stored copy.
     */
    String sourcePath;

    private RadioGroup importantGroup;

    private RadioGroup completeGroup;

    private Dialog saveAsDialog;

    /**
     * Target file of the last PDF export; request 13 reports success only when it exists.
     */
    private String pdfPath;

    /**
     * Set when launching the PDF converter threw and a download started, so request 13 shows no
     * failure toast.
     */
    private boolean pdfFailed;

    LinearLayout faceLayout;

    ImageView faceButton;

    ImageButton leftBtn;

    ImageButton rightBtn;

    TextView gpsText;

    LinearLayout gpsLayout;

    LinearLayout alarmLayout;

    LinearLayout contentLayout;

    private LayoutInflater inflater;

    private TextView alarmText;

    private TextView eventText;

    Dialog eventTimeDialog;

    Location location;

    CommonEditText contentEdit;

    String action;

    EditText titleEdit;

    private ImageView gpsRemove;

    HorizontalScrollView bottomScroll;

    TableLayout tableLayout;

    FacePanelLayout facePanel;

    /**
     * Start offset of the line that last received a list mark.
     */
    int lineStart;

    /**
     * Kept across recreation through the "imageList" entry of the instance state.
     */
    private ArrayList<Parcelable> imageList = new ArrayList<Parcelable>();

    private ImageView sequenceNumber;

    private ImageView sequenceRound;

    private ImageView sequenceArrow;

    /**
     * Passed to every background job started through showProgressDialogCancelable.
     */
    Handler handler = new CommonActivityHandler(this);

    private Handler downloadHandler = new DownloadMessageHandler(this);

    AddressCallback addressCallback = new AddressResultCallback(this);

    /** Scroll position of the bottom bar seen last by ScrollWatcherRunnable. */
    int lastScrollX = -1;

    private View.OnClickListener faceClickListener = new FaceClick(
            this);

    private BroadcastReceiver receiver = new ActivityResultReceiver(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        File dir = null;
        // Request codes match the startActivityForResult calls in this class: 0 recorder, 1 GPS
        // screen, 2 topic, 4 camera, 5 photo, 6 barcode, 7 file, 8 cover, 9 video, 10 reminder, 11
        // contacts, 12 and 14 picture collage, 13 PDF, 15 category.
        switch (requestCode) {
            case 0:
                // The recorder reports success with result code 200 rather than RESULT_OK.
                if (resultCode == 200) {
                    if (data != null && data.getExtras() != null) {
                        String recordPath = data.getStringExtra("path");
                        String recordName = data.getStringExtra("name");
                        handleAudio(recordPath, recordName, 0);
                    }
                }
                break;
            case 1:
                // The result code is not checked here; only a non-empty gps extra replaces the
                // shown location.
                if (data != null) {
                    String gps = data.getStringExtra("gps");
                    String longTemp = data.getStringExtra("longitude");
                    String latTemp = data.getStringExtra("latitude");
                    if (!TextUtils.isEmpty(gps)) {
                        showLocation(gps, latTemp, longTemp);
                    }
                }
                break;
            case 2:
                if (data != null) {
                    if (data.getExtras() != null) {
                        String name = data.getStringExtra("topic_name");
                        if (!TextUtils.isEmpty(name)) {
                            // Wrapped in '#' so HASHTAG_PATTERN colors it again when the note is
                            // reopened.
                            String mHash = "#" + name + "#";
                            try {
                                int start = contentEdit.getSelectionEnd();
                                if (start >= 0 && start < contentEdit.length() + 1) {
                                    contentEdit.getText().insert(start, mHash);
                                }

                                LocalForegroundColorSpan foregroundSpan = new LocalForegroundColorSpan(
                                        getResources().getColor(R.color.topic_blue));
                                contentEdit.getEditableText().setSpan(foregroundSpan, start,
                                        start + mHash.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                contentEdit.requestFocus();
                            } catch (Exception e) {
                                NotepadLogger.logException(null, e);
                            }
                        }
                    }
                }
                break;
            case 4:
            // Camera and photo picker return the same extras and both go through insertImage.
            case 5:
                if (data != null && data.getExtras() != null) {
                    insertImage(data.getStringExtra("bitmap_path"),
                            data.getStringExtra("describe"), data.getStringExtra("address"));
                }
                break;
            case 6:
                if (resultCode == Activity.RESULT_OK) {
                    String contents = data.getStringExtra("barcode_content");
                    // The scanned text is re-decoded when it holds characters that isValidText
                    // rejects.
                    contents = decodeText(contents);
                    try {
                        int start = contentEdit.getSelectionEnd();
                        if (start >= 0 && start < contentEdit.length() + 1) {
                            contentEdit.getText().insert(start, contents);
                        }
                    } catch (Exception e) {
                        NotepadLogger.logException(null, e);
                    }
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    NotepadLogger.writeLog("CommonActivity", "Scan failed!");
                }
                break;
            case 7:
                if (resultCode == Activity.RESULT_OK) {
                    if (null != data) {
                        // The MIME type of the picked file chooses the path: images are copied
                        // right away, audio goes through handleAudio with type 7, video through
                        // moveVideoFile, and anything else is copied into /attach in a background
                        // job.
                        String filePath = ImageUtil.getPathFromUri(this, data.getData());
                        String mimeType = NotepadUtils.getMimeType(filePath, this);
                        if (TextUtils.isEmpty(filePath)) {
                            Toast.makeText(this, this.getString(R.string.insert_attachment_failed),
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            if (mimeType.startsWith("image")) {
                                insertImage(filePath, null, null);
                            } else if (mimeType.startsWith("audio")) {
                                handleAudio(filePath, NotepadUtils.getFileName(filePath), 7);
                            } else if (mimeType.startsWith("video")) {
                                moveVideoFile(filePath);
                            } else if (!TextUtils.isEmpty(filePath)) {
                                String newName = CommonBookLogic.getCurrentDateName(filePath);
                                String newAttPath = "/attach" + File.separator
                                        + newName;
                                if (!filePath.equals(bookPath + newAttPath)) {
                                    SaveFileRunnable doSomething = new SaveFileRunnable(
                                            this, filePath, newAttPath);
                                    ImageInsertTask undoSomething = new ImageInsertTask(
                                            this, newAttPath, filePath, mimeType);
                                    NotepadUtils.showProgressDialogCancelable(this,
                                            this.getString(R.string.backgroud_job_title),
                                            this.getString(R.string.handler_picture), doSomething,
                                            undoSomething, handler, true);
                                }
                            }
                        }
                    }
                }
                break;
            case 8:
                if (resultCode != Activity.RESULT_CANCELED) {
                    boolean insertResult = false;
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri != null) {
                            String srcPath = ImageUtil.getPathFromUri(this, uri);
                            if (isSupportedImage(srcPath)) {
                                // The cover is copied under a timestamp name in /image; only if
                                // the copy exists afterwards do coverPath and hasCoverPath change,
                                // which the toast then reports.
                                String newName = FileManager.createTimeStamp()
                                        + NotepadUtils.getExtensionWithDot(srcPath);
                                String loadPath = "/image" + File.separator + newName;
                                if (!srcPath.equals(loadPath)) {
                                    try {
                                        NotepadUtils.copyFile(srcPath,
                                                bookPath + loadPath);
                                    } catch (Exception e) {
                                        NotepadLogger.logException("CommonActivity", e);
                                    }
                                }

                                if (new File(bookPath + loadPath).exists()) {
                                    insertResult = true;
                                    coverPath = loadPath;
                                    hasCoverPath = 1;
                                }
                            }

                        }
                    }
                    if (insertResult) {
                        Toast.makeText(this, this.getString(R.string.insert_cover_succ),
                                Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, this.getString(R.string.insert_cover_fail),
                                Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            case 9:
                if (videoFile != null && videoFile.exists()) {
                    dir = videoFile;
                } else if (data != null) {
                    if (data.getData() != null) {
                        Uri videoUri = data.getData();
                        String filePath = null;
                        if (videoUri != null) {
                            if ("file".equals(videoUri.getScheme())
                                    && videoUri.toString().length() > 8) {
                                filePath = videoUri.toString().substring(6);
                            } else {
                                filePath = ImageUtil.getFilePath(this, videoUri);

                            }
                        }
                        // An unresolved path leaves without the failure toast.
                        if (filePath == null) {
                            break;
                        }
                        File returnedFile = new File(filePath);
                        if (returnedFile.exists()) {
                            dir = returnedFile;
                        }
                    }
                }
                if (dir != null && dir.exists()) {
                    moveVideoFile(dir.getPath());
                } else {
                    Toast.makeText(this, this.getString(R.string.take_vidicon), Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            case 10:
                // The alarm row is refreshed from the book row whatever the result code.
                ContentValues book = BookDbHelper.queryBookById((long) bookId, contentResolver);
                if (book != null) {
                    showAlarm(book);
                }
                break;
            case 11:
                if (data != null && data.getData() != null) {
                    Uri contactData = data.getData();
                    String name = CommonBookLogic.getInstance().getContactsNameByUri(this, contactData);
                    if (name != null && !TextUtils.isEmpty(name)) {
                        name = name.trim();
                        // Whitespace runs become "_" so the mention stays one token, since
                        // MENTION_PATTERN ends at the first whitespace; "Ann  Lee" becomes
                        // "Ann_Lee".
                        String recName = name.replaceAll("\\s+", "_");
                        insertMention(recName);
                    }
                }
                break;
            case 12:
                if (Activity.RESULT_OK == resultCode && null != data) {
                    Uri fromPintu = data.getData();
                    String srcStr = null;
                    if (null != fromPintu) {
                        srcStr = ImageUtil.getPathFromUri(this, fromPintu);
                    }
                    if (null != srcStr && new File(srcStr).exists()) {
                        insertImage(srcStr, "", "");
                    }
                }
                break;
            case 13:
                // Success needs both RESULT_OK and the exported file on disk; otherwise a failure
                // toast appears unless pdfFailed says a download was already started.
                if (Activity.RESULT_OK == resultCode && pdfPath != null
                        && new File(pdfPath).exists()) {
                    Toast.makeText(
                            this,
                            this.getString(R.string.save_as_pdf_success) + pdfPath,
                            Toast.LENGTH_LONG).show();
                } else if (!pdfFailed) {
                    Toast.makeText(this, this.getString(R.string.save_as_pdf_failed),
                            Toast.LENGTH_LONG).show();
                }
                break;
            case 14:
                // Request 14 comes from the collage action in onCreate, which created a fresh note
                // first; cancelling deletes that note and closes the editor.
                if (RESULT_CANCELED == resultCode) {
                    cleanupBook();
                    removeBook();
                    finish();
                } else if (Activity.RESULT_OK == resultCode && null != data) {
                    Uri fromPintu = data.getData();
                    String srcStr = null;
                    if (null != fromPintu) {
                        srcStr = ImageUtil.getPathFromUri(this, fromPintu);
                    }
                    if (null != srcStr && new File(srcStr).exists()) {
                        insertImage(srcStr, "", "");
                    }
                }
                break;
            case 15:
                if (data != null && data.getExtras() != null) {
                    // Without the extra, folderId keeps its current value.
                    folderId = data.getLongExtra("folder_id", folderId);
                }
                break;
            case 2011:
                if (data != null && data.getSerializableExtra("NOTEPAD") != null) {
                    @SuppressWarnings("unchecked")
                    ArrayList<String> records = (ArrayList<String>) data.getSerializableExtra("NOTEPAD");
                    // Each entry is cut at its first "@@" and the part before it inserted as a
                    // mention: "Ann@@123" inserts "@Ann ". Entries without "@@" are skipped.
                    for (String mention : records) {
                        int dis = mention.indexOf("@@");
                        if (dis >= 0) {
                            mention = mention.substring(0, dis);
                            insertMention(mention);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            switch (v.getId()) {
                case R.id.common_save_btn:
                    saveNote();
                    break;
                case R.id.leftBtn:
                    scrollBottomBar(bottomScroll.getScrollX(), 0);
                    break;
                case R.id.rightBtn:
                    scrollBottomBar(bottomScroll.getScrollX(), 1);
                    break;
                case R.id.common_choose_category:
                    // Until a category is chosen the folder is read from the book row and
                    // remembered in lastFolderId.
                    if (folderId == -1L) {
                        folderId = BookDbHelper.folderIdById(bookId, this.getContentResolver());
                        lastFolderId = folderId;
                    }
                    Intent intent = new Intent(this, SelectCategoryActivity.class);
                    intent.putExtra("folder_id", folderId);
                    intent.putExtra("_id", (long) bookId);
                    intent.putExtra("is_from_edit_view", true);
                    startActivityForResult(intent, 15);
                    break;
                case R.id.common_choose_speech_to_text:
                    BaseRecognizer speechRecognizer = new SmsRecognizerFactory().createRecognizer(this,
                            "appid=YOUR_APP_ID");
                    // This activity observes the recognizer; recognized strings arrive in update
                    // and are inserted at the cursor.
                    speechRecognizer.addObserver(this);
                    speechRecognizer.start();
                    break;
                case R.id.common_choose_camera:
                    Intent cameraIntent = new Intent(this, ImageHandleActivity.class);
                    cameraIntent.setAction("com.huawei.dsm.messenger.ui.trends.publishblog");
                    // The image screen receives the absolute /image folder of the note as
                    // bookPath.
                    cameraIntent.putExtra("bookPath", bookPath + "/image");
                    this.startActivityForResult(cameraIntent, 4);
                    break;
                case R.id.common_insert_photo:
                    Intent photoIntent = new Intent(this, ImageHandleActivity.class);
                    photoIntent.setAction("com.huawei.dsm.messenger.ui.trends.select.phohograth");
                    photoIntent.putExtra("bookPath", bookPath + "/image");
                    this.startActivityForResult(photoIntent, 5);
                    break;
                case R.id.common_choose_sequence:
                    CustomDialogBuilder sequenceBuilder = new CustomDialogBuilder(this);
                    // Highlights the current sequence type. The choice is applied by
                    // ZoomRefreshClickListener.
                    inflater = LayoutInflater.from(this);
                    View sequenceView = inflater.inflate(R.layout.dialog_common_sequence, null);
                    sequenceNumber = (ImageView) sequenceView.findViewById(R.id.sequence_number);
                    sequenceRound = (ImageView) sequenceView.findViewById(R.id.sequence_round);
                    sequenceArrow = (ImageView) sequenceView.findViewById(R.id.sequence_arrow);
                    // Highlights the stored type; an unknown value highlights the number option.
                    switch (sequenceType) {
                        case 1:
                            sequenceNumber.setBackgroundDrawable(getResources().getDrawable(
                                    R.drawable.seq_number_bg));
                            break;
                        case 2:
                            sequenceRound.setBackgroundDrawable(getResources().getDrawable(
                                    R.drawable.seq_round_bg));
                            break;
                        case 3:
                            sequenceArrow.setBackgroundDrawable(getResources().getDrawable(
                                    R.drawable.seq_arrow_bg));
                            break;
                        default:
                            sequenceNumber.setBackgroundDrawable(getResources().getDrawable(
                                    R.drawable.seq_number_bg));
                            break;
                    }
                    // The three options route back to this onClick, where their cases update
                    // sequenceType and the highlight.
                    sequenceNumber.setOnClickListener(this);
                    sequenceRound.setOnClickListener(this);
                    sequenceArrow.setOnClickListener(this);
                    Dialog sequenceDialog = sequenceBuilder
                            .setTitle(R.string.common_sequence_title)
                            .setView(sequenceView)
                            .setPositiveButton(R.string.OK, new ZoomRefreshClickListener(this))
                            .setNegativeButton(R.string.cancel, null).create();
                    sequenceDialog.show();
                    WindowManager.LayoutParams sequenceAttribute = sequenceDialog
                            .getWindow().getAttributes();
                    sequenceAttribute.width = getResources().getDimensionPixelSize(
                            R.dimen.dialog_width);
                    sequenceDialog.getWindow().setAttributes(sequenceAttribute);
                    break;
                case R.id.common_insert_label:
                    if (faceLayout != null && faceLayout.getVisibility() == View.VISIBLE) {
                        faceLayout.setVisibility(View.GONE);
                        faceButton.setImageResource(R.drawable.common_choose_faces);
                    }
                    LabelEditor inserter = LabelEditor.getInstance();
                    inserter.init(bookId, this).show();
                    break;
                case R.id.common_insert_gps:
                    // Probes for the maps library class: when it loads, GPSActivity is opened with
                    // request 1; otherwise location is requested directly. Without GPS and network
                    // providers only a toast is shown. Otherwise progress dialog 0 opens, and
                    // onLocationResult closes it with removeDialog(0).
                    boolean vailable = true;
                    try {
                        Class.forName("com.google.android.maps.MapActivity");
                    } catch (Exception e) {
                        vailable = false;
                    }
                    if (vailable) {
                        Intent intentOpengps = new Intent(this, GPSActivity.class);
                        intentOpengps.putExtra("bookId", bookId);
                        startActivityForResult(intentOpengps, 1);
                    } else {
                        LocationManager lm = (LocationManager) this
                                .getSystemService(Context.LOCATION_SERVICE);
                        if (!lm.isProviderEnabled("gps") && !lm.isProviderEnabled("network")) {
                            NotepadLogger.writeLog("CommonActivity",
                                    "gps or network is not valid.");
                            this.showToast(this.getString(R.string.gps_unavilable));
                            break;
                        }
                        showDialog(0);
                        LocationFetcher.requestLocation(this, new LocationUpdateListener(this));
                    }
                    break;
                case R.id.common_pin_tu:
                    startActivityForResult(new Intent(this, PinTuTabActivity.class), 12);
                    break;
                case R.id.common_choose_scan:
                    int version = NotepadUtils.getQrCodeAppVersion(this);
                    // A converter app version of 4 or lower, including 0, starts a download
                    // instead of the scan; a missing scanner activity also falls back to the
                    // download.
                    if (version == 0 || version <= 4) {
                        DownloadApkUtil.downloadApk(this, "Android_DSM_AicoBarcode_apk",
                                downloadHandler);
                    } else {
                        Intent barcode = new Intent(
                                "barcode.intent.action.get_barcode_content");
                        barcode.setPackage("com.huawei.dsm.qrcodegenerator");
                        try {
                            startActivityForResult(barcode, 6);
                        } catch (ActivityNotFoundException e) {
                            DownloadApkUtil.downloadApk(this, "Android_DSM_AicoBarcode_apk",
                                    downloadHandler);
                        }
                    }
                    break;
                case R.id.common_insert_file:
                    Intent attachment = new Intent(Intent.ACTION_GET_CONTENT);
                    attachment.setType("text/plain");
                    startActivityForResult(
                            Intent.createChooser(attachment, this.getString(R.string.please_choose)), 7);
                    break;
                case R.id.common_insert_face:
                    // The face panel is built on first use only.
                    if (facePanel == null) {
                        initFacePanel();
                    }
                    InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Opening the panel hides the keyboard and swaps the button image; extra faces
                    // load in DecorateLoadTask only with a network. Closing toggles the keyboard
                    // back and restores the image.
                    if (faceLayout.getVisibility() == View.GONE) {
                        im.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
                        faceLayout.setVisibility(View.VISIBLE);
                        ((ImageView) v).setImageResource(R.drawable.common_software);
                        if ((CheckNetworkUtil.getNetworkType(this)) > 0) {
                            new DecorateLoadTask(this).execute(new Void[0]);
                        } else {
                            Toast.makeText(this, R.string.network_unavailable, Toast.LENGTH_SHORT)
                                    .show();
                        }
                    } else {
                        im.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        faceLayout.setVisibility(View.GONE);
                        ((ImageView) v).setImageResource(R.drawable.common_choose_faces);
                    }
                    break;
                case R.id.common_choose_record:
                    Intent intentRecord = new Intent(this, RecordActivity.class);
                    intentRecord.putExtra("recordPath", recordDir);
                    startActivityForResult(intentRecord, 0);
                    break;
                case R.id.common_take_vidicon:
                    // Without an SD card nothing starts.
                    if (!NotepadUtils.checkSdCard(this)) {
                        break;
                    }
                    try {
                        Intent videoIntent = new Intent("android.media.action.VIDEO_CAPTURE");
                        String imgPathFloder = bookPath + "/video" + File.separator;
                        File videoPathFloder = new File(imgPathFloder);
                        if (!videoPathFloder.exists()) {
                            try {
                                if (videoPathFloder.mkdirs()) {
                                    NotepadLogger.writeLog("", "create dirs");
                                }
                            } catch (Exception e) {
                                NotepadLogger.writeLog("CommonActivity",
                                        "Exception: " + e.getMessage());
                            }
                        }
                        // The capture file name is prepared here as <ms>.3gp in the video folder;
                        // it is only passed on as the bookPath extra, and request 9 checks whether
                        // the file exists.
                        videoFile = new File(imgPathFloder
                                + Calendar.getInstance().getTimeInMillis() + ".3gp");
                        videoIntent.putExtra("bookPath", bookPath);
                        this.startActivityForResult(
                                Intent.createChooser(videoIntent, this.getString(R.string.please_choose)), 9);
                    } catch (Exception e) {
                        NotepadLogger.logException(null, e);
                    }
                    break;
                case R.id.common_insert_title:
                    startActivityForResult(new Intent(this, TopicActivity.class), 2);
                    break;
                case R.id.common_choose_contacts:
                    Intent choose_contacts = new Intent();
                    choose_contacts.setAction(Intent.ACTION_PICK);
                    choose_contacts.setData(ContactsContract.Contacts.CONTENT_URI);
                    try {
                        startActivityForResult(choose_contacts, 11);
                    } catch (ActivityNotFoundException e) {
                        NotepadLogger.logException(null, e);
                    }
                    break;

                case R.id.common_event_time:
                    // Rebuilt on each open so the buttons show the currently stored times.
                    eventTimeDialog = createTimeDialog();
                    eventTimeDialog.show();
                    WindowManager.LayoutParams eventTimeAttribute = eventTimeDialog
                            .getWindow().getAttributes();
                    eventTimeAttribute.width = getResources()
                            .getDimensionPixelSize(R.dimen.dialog_width);
                    eventTimeDialog.getWindow().setAttributes(eventTimeAttribute);
                    break;
                case R.id.sequence_number:
                    // Choosing an option only changes sequenceType and the highlight while the
                    // dialog is open.
                    sequenceType = 1;
                    sequenceNumber.setBackgroundDrawable(getResources().getDrawable(
                            R.drawable.seq_number_bg));
                    sequenceRound.setBackgroundDrawable(getResources().getDrawable(
                            R.drawable.seq_round));
                    sequenceArrow.setBackgroundDrawable(getResources().getDrawable(
                            R.drawable.seq_arrow));
                    break;
                case R.id.sequence_round:
                    sequenceType = 2;
                    sequenceNumber.setBackgroundDrawable(getResources().getDrawable(
                            R.drawable.seq_number));
                    sequenceRound.setBackgroundDrawable(getResources().getDrawable(
                            R.drawable.seq_round_bg));
                    sequenceArrow.setBackgroundDrawable(getResources().getDrawable(
                            R.drawable.seq_arrow));
                    break;
                case R.id.sequence_arrow:
                    sequenceType = 3;
                    sequenceNumber.setBackgroundDrawable(getResources().getDrawable(
                            R.drawable.seq_number));
                    sequenceRound.setBackgroundDrawable(getResources().getDrawable(
                            R.drawable.seq_round));
                    sequenceArrow.setBackgroundDrawable(getResources().getDrawable(
                            R.drawable.seq_arrow_bg));
                    break;
                case R.id.save_as_img:
                    // The cursor is hidden and the drawing cache enabled so the snapshot of
                    // contentLayout shows no caret; finally both are restored and the toast
                    // reports success by checking that the image file exists.
                    contentEdit.setCursorVisible(false);
                    contentLayout.setDrawingCacheEnabled(true);
                    Bitmap bm = contentLayout.getDrawingCache(true);
                    String imgFileName = System.currentTimeMillis() + ".jpg";
                    // Images go to notepad/save_as on external storage, named by the current time
                    // in milliseconds.
                    String director = Environment.getExternalStorageDirectory() + "/notepad/"
                            + "save_as";
                    String imgPath = director + File.separator + imgFileName;
                    try {
                        NotepadUtils.createDirectory(director);
                        ImageUtil.saveBitmap(bm, imgPath);
                    } catch (Exception e) {
                        Toast.makeText(this, this.getString(R.string.save_as_fail),
                                Toast.LENGTH_SHORT).show();
                        NotepadLogger.logException(null, e);
                    } finally {
                        if (saveAsDialog != null) {
                            saveAsDialog.dismiss();
                        }
                        if (!TextUtils.isEmpty(imgPath)) {
                            if (new File(imgPath).exists()) {
                                Toast.makeText(
                                        this,
                                        imgFileName + this.getString(R.string.save_as_succ)
                                                + director, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(this, this.getString(R.string.save_as_fail),
                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                        contentLayout.setDrawingCacheEnabled(false);
                        contentEdit.setCursorVisible(true);
                    }
                    break;
                case R.id.save_as_pdf:
                    if (saveAsDialog != null) {
                        saveAsDialog.dismiss();
                    }
                    // Reset on each export so request 13 judges only this attempt.
                    pdfPath = null;
                    pdfFailed = false;
                    String photoText = null;
                    if (contentEdit != null) {
                        photoText = contentEdit.getText().toString();
                        photoText = CommonBookLogic.getInstance().filterTagWithoutImage(photoText,
                                bookPath);
                        photoText += "\n";
                    }
                    if (TextUtils.isEmpty(photoText)) {
                        Toast.makeText(this, this.getString(R.string.none_to_pdf),
                                Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // The converter is a separate component; any exception while launching it,
                    // including ActivityNotFoundException, marks pdfFailed and starts its
                    // download.
                    try {
                        Intent pdf = new Intent();
                        pdf.setComponent(new ComponentName("com.huawei.dsm.notepad.pdf",
                                "com.huawei.dsm.notepad.pdf.TransformPDFActivity"));
                        pdf.setAction("com.huawei.android.dsm.notepad.photoText");
                        String notePadDirector = NotepadUtils.getSaveAsDir(CommonActivity.this);
                        if (notePadDirector == null) {
                            Toast.makeText(this, this.getString(R.string.make_dir_fail),
                                    Toast.LENGTH_SHORT).show();
                            break;
                        }
                        String fileName = FileManager.createTimeStamp();
                        if (titleEdit != null) {
                            String temFileName = titleEdit.getEditableText().toString().trim();
                            // The title becomes the file name when it passes isValidFileName;
                            // otherwise a timestamp is used, and uniqueFileName is applied with
                            // the target directory.
                            if (!TextUtils.isEmpty(temFileName)
                                    && FileManager.isValidFileName(temFileName)) {
                                fileName = temFileName;
                            }
                        }
                        String number = FileManager.uniqueFileName(notePadDirector, fileName + ".pdf");
                        pdfPath = notePadDirector + File.separator + number;
                        pdf.putExtra("pdf_path", pdfPath);
                        ContentValues eventBook = BookDbHelper.queryBookById((long) bookId, contentResolver);
                        Long eventStartTime = 0L;
                        Long eventEndTime = 0L;
                        if (eventBook != null) {
                            eventStartTime = eventBook.getAsLong("startTime");
                            eventEndTime = eventBook.getAsLong("endTime");
                        }

                        // Event times are appended only when both are positive, using the same
                        // format as the event row.
                        if (eventStartTime != null && eventStartTime > 0 && eventEndTime != null
                                && eventEndTime > 0) {
                            String timeString = NotepadUtils.formatDate(eventStartTime.longValue(),
                                    "yyyy-MM-dd HH: mm")
                                    + " - "
                                    + NotepadUtils.formatDate(eventEndTime.longValue(),
                                    "yyyy-MM-dd HH: mm");
                            photoText += timeString + "\n";
                        }
                        if (gpsText != null) {
                            photoText += gpsText.getText().toString().trim();
                        }
                        pdf.putExtra("photo_text", photoText);
                        // Page size is sent as 480 by 800.
                        pdf.putExtra("page_width", 480);
                        pdf.putExtra("page_height", 800);
                        startActivityForResult(pdf, 13);
                    } catch (Exception e) {
                        pdfFailed = true;
                        DownloadApkUtil.downloadApk(this, "Android_DSM_Trans_PDF_apk",
                                downloadHandler);
                    }
                    break;
                case R.id.save_as_ppt:
                    // These two options are hidden in onCreate, so they are not normally reached.
                    Toast.makeText(this, this.getString(R.string.function_not_complete),
                            Toast.LENGTH_SHORT).show();
                    if (saveAsDialog != null) {
                        saveAsDialog.dismiss();
                    }
                    break;
                case R.id.save_as_flash:
                    Toast.makeText(this, this.getString(R.string.function_not_complete),
                            Toast.LENGTH_SHORT).show();
                    if (saveAsDialog != null) {
                        saveAsDialog.dismiss();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The face panel is rebuilt only when the orientation really changed and the panel already
        // exists.
        if (orientation != newConfig.orientation) {
            orientation = newConfig.orientation;
            if (facePanel != null) {
                faceLayout.removeAllViews();
                facePanel = null;
                initFacePanel();
            }
        }

        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        int screenMaxSize = (screenWidth > screenHeight) ? screenWidth : screenHeight;
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);

        int tableWidth = tableLayout.getWidth();
        // In landscape, when the screen's longer side is at least the table width, both arrows are
        // shown at their reached-end images and disabled; otherwise they are enabled and the right
        // arrow reset when the viewport holds the whole table.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
                && screenMaxSize >= tableWidth) {
            rightBtn.setBackgroundResource(R.drawable.right_arrow_select);
            leftBtn.setBackgroundResource(R.drawable.left_arrow_select);
            rightBtn.setClickable(false);
            leftBtn.setClickable(false);
        } else {
            rightBtn.setClickable(true);
            leftBtn.setClickable(true);
            int bOtherSlideWidth = bottomScroll.getWidth();
            int tableOtherWidth = tableLayout.getWidth();
            if (bOtherSlideWidth >= tableOtherWidth) {
                rightBtn.setBackgroundResource(R.drawable.right_arrow);
            }
        }
        // A background dialog whose width is MATCH_PARENT is in full-screen mode and uses the
        // configured column count; otherwise the grid gets 3 columns.
        if (bgDialog != null && bgDialog.isShowing() && bgGrid != null) {
            int currentOrientation = bgDialog.getWindow().getAttributes().width;
            if (WindowManager.LayoutParams.MATCH_PARENT == currentOrientation) {
                bgGrid.setNumColumns(this.getResources().getInteger(
                        R.integer.bg_setting_columns_cfg));
            } else {
                bgGrid.setNumColumns(3);

            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.common_page);
        // Without an SD card the editor closes before any view is set up.
        if (!(NotepadUtils.checkSdCard(this))) {
            finish();
            return;
        }

        titleEdit = (EditText) findViewById(R.id.common_title_et);
        contentLayout = (LinearLayout) findViewById(R.id.content_layout);
        titleEdit.setOnTouchListener(touchListener);

        ImageButton saveBtn = (ImageButton) findViewById(R.id.common_save_btn);
        saveBtn.setOnClickListener(this);

        contentEdit = (CommonEditText) findViewById(R.id.common_context_et);
        contentEdit.markEdited();
        contentEdit.setBackgroundDrawable(null);
        bottomScroll = (HorizontalScrollView) findViewById(R.id.common_bottom_sv);
        tableLayout = (TableLayout) findViewById(R.id.table_sv);
        bottomScroll.setOnTouchListener(new ActionUpTouchListener(this));

        findViewById(R.id.common_insert_title).setOnClickListener(this);
        findViewById(R.id.common_insert_photo).setOnClickListener(this);
        findViewById(R.id.common_insert_file).setOnClickListener(this);
        findViewById(R.id.common_choose_contacts).setOnClickListener(this);
        faceButton = (ImageView) findViewById(R.id.common_insert_face);
        faceButton.setOnClickListener(this);
        findViewById(R.id.common_choose_category).setOnClickListener(this);
        findViewById(R.id.common_insert_gps).setOnClickListener(this);
        findViewById(R.id.common_choose_camera).setOnClickListener(this);
        findViewById(R.id.common_choose_speech_to_text).setOnClickListener(this);
        findViewById(R.id.common_choose_record).setOnClickListener(this);
        findViewById(R.id.common_choose_scan).setOnClickListener(this);
        findViewById(R.id.common_take_vidicon).setOnClickListener(this);
        findViewById(R.id.common_insert_label).setOnClickListener(this);
        findViewById(R.id.common_pin_tu).setOnClickListener(this);
        findViewById(R.id.common_event_time).setOnClickListener(this);
        findViewById(R.id.common_choose_sequence).setOnClickListener(this);
        leftBtn = (ImageButton) findViewById(R.id.leftBtn);
        leftBtn.setOnClickListener(this);
        rightBtn = (ImageButton) findViewById(R.id.rightBtn);
        rightBtn.setOnClickListener(this);

        faceLayout = (LinearLayout) findViewById(R.id.face_layout);

        // The save-as dialog is built once here and reused; its ppt and flash options and two
        // divider lines are hidden.
        View saveAsView = getLayoutInflater().inflate(R.layout.save_as_view, null);
        saveAsView.findViewById(R.id.save_as_img).setOnClickListener(this);
        saveAsView.findViewById(R.id.save_as_pdf).setOnClickListener(this);
        saveAsView.findViewById(R.id.save_as_ppt).setVisibility(View.GONE);
        saveAsView.findViewById(R.id.save_as_flash).setVisibility(View.GONE);
        saveAsView.findViewById(R.id.line_two).setVisibility(View.GONE);
        saveAsView.findViewById(R.id.line_three).setVisibility(View.GONE);

        CustomDialogBuilder builder = new CustomDialogBuilder(this);
        builder.setTitle(R.string.homepage_save_as);
        builder.setView(saveAsView);
        saveAsDialog = builder.create();

        gpsText = (TextView) findViewById(R.id.gps_tv);
        gpsRemove = (ImageView) findViewById(R.id.gps_iv_remove);
        gpsRemove.setVisibility(View.VISIBLE);
        alarmText = (TextView) findViewById(R.id.alarm_tv);

        gpsLayout = (LinearLayout) findViewById(R.id.gps_layout);
        alarmLayout = (LinearLayout) findViewById(R.id.alarm_layout);

        eventText = (TextView) findViewById(R.id.event_tv);
        contentEdit.setOnEditorActionListener(editorActionListener);
        // Values come back only when all four keys are present. secondOpen then keeps the collage
        // and share branches from creating a second note on recreation.
        if (savedInstanceState != null && savedInstanceState.containsKey("isSecond")
                && savedInstanceState.containsKey("bookId")
                && savedInstanceState.containsKey("bookPath")
                && savedInstanceState.containsKey("bookContent")) {
            secondOpen = savedInstanceState.getBoolean("isSecond");
            bookId = savedInstanceState.getInt("bookId");
            bookPath = savedInstanceState.getString("bookPath");
            bookContent = savedInstanceState.getString("bookContent");
        }
        action = getIntent().getAction();
        // Widget actions and actions 25 characters long open the note given in the extras, unless
        // there are no extras or from_widget_head is set; then a new folder and book row are
        // created directly. bookPath stays null when createBookDir returns null.
        if (action != null && (BreviaryWidget.isWidgetAction(action) || action.length() == 25)) {

            if (null != this.getIntent()) {
                Bundle b = this.getIntent().getExtras();
                boolean isFromWidgetHead = (b != null) ? b.getBoolean("from_widget_head", false)
                        : false;
                if (b != null && !isFromWidgetHead) {
                    bookId = getIntent().getIntExtra("notebook_id", 0);
                    bookPath = getIntent().getStringExtra("store_path");
                    coverPath = getIntent().getStringExtra("cover_path");
                    hasCoverPath = getIntent().getIntExtra("has_cover_path", -1);
                } else {

                    MonitorEventInfo.getInstance().addEventInfo(2, 0, "");
                    String storePath = FileManager.createBookDir();
                    if (null != storePath) {
                        ContentValues values = new ContentValues();
                        long now = System.currentTimeMillis();
                        values.put("build_time", Long.valueOf(now));
                        values.put("modify_time", Long.valueOf(now));
                        values.put("description", "");
                        values.put("subject", "");
                        values.put("store_path", storePath);
                        values.put("type", Integer.valueOf(0));
                        bookId = BookDbHelper.insertBookWithSync(values, (ContentValues) null,
                                this.getContentResolver());
                        bookPath = storePath;
                    }
                    coverPath = getIntent().getStringExtra("cover_path");
                    hasCoverPath = getIntent().getIntExtra("has_cover_path", -1);
                }
            }
        } else if (action != null && "com.huawei.android.dsm.notepad.othertype".equals(action)) {
            if (null != this.getIntent() && this.getIntent().getExtras() != null) {
                bookId = getIntent().getIntExtra("notebook_id", 0);
                bookPath = getIntent().getStringExtra("store_path");
                coverPath = getIntent().getStringExtra("cover_path");
                hasCoverPath = getIntent().getIntExtra("has_cover_path", -1);
                sourcePath = getIntent().getStringExtra("source_path");
                fromOtherType = true;
            }
        } else if (action != null && "com.huawei.android.dsm.notepad.pintu".equals(action)) {
            // First start creates a new note and opens the collage screen with request 14; a
            // recreated activity keeps the restored note.
            if (secondOpen) {
                NotepadLogger.writeLog("CommonActivity", "mBookId=" + bookId + "mBookPath" + bookPath);
            } else {
                bookId = createNote();
                startActivityForResult(new Intent(this, PinTuTabActivity.class), 14);
            }
        } else if (action != null && (Intent.ACTION_SEND.equals(action))) {
            // Shared content goes into a new note, created on the first start only.
            if (!secondOpen) {
                bookId = createNote();
                handleShareIntent(getIntent().getType(), getIntent().getExtras());
            }
        } else if (action != null && (Intent.ACTION_SEND_MULTIPLE.equals(action))) {
            if (!secondOpen) {
                bookId = createNote();
                handleShareIntent(getIntent().getType(), getIntent().getExtras());
            }
        }
        // Without an action the note comes from the extras; no extras leave bookId 0.
        if (action == null) {
            if (null != getIntent() && null != getIntent().getExtras()) {
                bookId = getIntent().getIntExtra("notebook_id", 0);
                bookPath = getIntent().getStringExtra("store_path");
                coverPath = getIntent().getStringExtra("cover_path");
                hasCoverPath = getIntent().getIntExtra("has_cover_path", -1);
            }
        }
        // content this editor cannot show is opened in the web view.
        if (action == null) {
            ContentValues values = CommonDbHelper.getNoteByBookId(Integer.valueOf(bookId), getContentResolver());
            if (values != null) {
                String savedContent = values.getAsString("content");
                // Content with tags the editor cannot show is handed to WebViewActivity with the
                // same extras, and this activity finishes.
                if (!TextUtils.isEmpty(savedContent) && !TagPraser.isTagSupportByCommon(savedContent)) {
                    Intent it = new Intent(this, WebViewActivity.class);
                    it.putExtra("notebook_id", bookId);
                    it.putExtra("store_path", bookPath);
                    it.putExtra("cover_path", coverPath);
                    it.putExtra("has_cover_path", hasCoverPath);
                    startActivity(it);
                    finish();
                    return;
                }
            }
        }
        // For a known note, checkStatus returning false closes the editor before anything is
        // loaded.
        if (bookId != 0) {
            boolean isChange = NoteServerSyncManager.getInstance().checkStatus(Integer.toString(bookId),
                    null, 0);
            if (isChange == false) {
                finish();
                return;
            }
        }

        // The block groups the steps that load the note.
        loadBook:
        {
            try {
                contentResolver = this.getContentResolver();
                // All four subfolders are created up front so later copies and captures have a
                // target.
                imageDir = bookPath + "/image";
                NotepadUtils.createDirectory(imageDir);
                recordDir = bookPath + "/record";
                NotepadUtils.createDirectory(recordDir);
                videoDir = bookPath + "/video";
                NotepadUtils.createDirectory(videoDir);
                attachDir = bookPath + "/attach";
                NotepadUtils.createDirectory(attachDir);
                ContentValues values = CommonDbHelper.getNoteByBookId(Integer.valueOf(bookId), contentResolver);
                if (values != null) {
                    // On recreation the saved editor text is kept instead of the stored content.
                    if (!secondOpen) {
                        bookContent = values
                                .getAsString("content");
                    }
                    imageLabels = values.getAsString("image_path");
                    bgImg = values.getAsString("bgImg");
                    if (!TextUtils.isEmpty(bgImg)) {
                        try {
                            // The background is looked up in the note folder first, then in the
                            // remote asset folder image/page_bg.
                            File bgimgFile = new File(bookPath + File.separator + bgImg);
                            if (!bgimgFile.exists()) {
                                File fingerTempFolder = new File(RemoteAssetManager.getInstance(this).getRootDir(), "image/page_bg");
                                if (null != fingerTempFolder) {
                                    bgimgFile = new File(fingerTempFolder.getAbsolutePath()
                                            + File.separator + bgImg);
                                }
                            }
                            if (bgimgFile.exists()) {
                                NotepadUtils.setPageBg(bgimgFile.getAbsolutePath(), contentLayout);
                            }
                        } catch (Exception e) {
                            NotepadLogger.logException(null, e);
                        }
                    }

                    titleEdit.setText(values.getAsString("title"));
                }
                ContentValues book = BookDbHelper.queryBookById((long) bookId, contentResolver);

                // The book row drives the alarm, location and event rows and is kept in bookValues
                // for restoreModifyTime.
                if (book != null) {
                    bookValues = book;
                    showAlarm(book);
                    ContentValues mLocation = GpsAddressDao.findByBookId(Integer.valueOf(bookId), contentResolver);
                    if (mLocation != null) {
                        String mAddress = mLocation
                                .getAsString("address");
                        String latTemp = mLocation
                                .getAsString("Latitude");
                        String longTemp = mLocation
                                .getAsString("mLongitude");

                        showLocation(mAddress, latTemp, longTemp);
                    } else {
                        gpsLayout.setVisibility(View.GONE);
                    }

                    // get time
                    long eventMills = book
                            .getAsLong("startTime");
                    long eventEndTimeMills = book
                            .getAsLong("endTime");

                    showEventTime(Long.valueOf(eventMills), Long.valueOf(eventEndTimeMills));
                }

                // With no stored address and the feature enabled, a wait toast shows; a location
                // is then requested only when GPS is enabled.
                if (TextUtils.isEmpty(gpsText.getText().toString()) && AppConfig.isFeatureEnabled()) {
                    Toast.makeText(this, this.getString(R.string.reg_wait), Toast.LENGTH_LONG)
                            .show();
                    if (GPSUtil.isGpsEnabled(this)) {
                        LocationFetcher.requestLocation(this, new AutoLocationListener(this));
                    }
                }
                if (book != null) {
                    importantFlag = book
                            .getAsInteger("importantFlag");

                    completeFlag = book
                            .getAsInteger("completeFlag");
                }
                // Not for shared notes, whose bookContent was just built from the share.
                if (!Intent.ACTION_SEND.equals(action)
                        && !Intent.ACTION_SEND_MULTIPLE.equals(action)) {
                    convertTagToImage(imageLabels);
                }
                // Posted to the UI thread so it runs after the current pass.
                bottomScroll.post(new ScrollRunnable(this));
            } catch (Exception e) {
                NotepadLogger.logException("CommonActivity", e);
            }
        }
        DisplayMetrics display = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(display);

        // screenMinSize and orientation must be set before renderContent, which sizes media cards
        // from screenMinSize.
        if (display.widthPixels < display.heightPixels) {
            screenMinSize = display.widthPixels;
            orientation = Configuration.ORIENTATION_PORTRAIT;
        } else {
            screenMinSize = display.heightPixels;
            orientation = Configuration.ORIENTATION_LANDSCAPE;
        }

        if (savedInstanceState != null) {
            ArrayList<Parcelable> savedList = savedInstanceState.getParcelableArrayList("imageList");
            if (savedList != null) {
                imageList = savedList;
            }
        }

        try {
            String content = bookContent;
            // Renders after loading, so any labels removed by convertTagToImage are already gone
            // from bookContent.
            renderContent(content);
        } catch (Exception e) {
            NotepadLogger.logException("CommonActivity", e);
        }
        this.speechFilter = new IntentFilter("action.success.gettextfromspeech");
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Every dialog id gets the same waiting progress dialog; id 0 is the one shown for
        // location lookups.
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage(this.getString(R.string.reg_wait));
        return dialog;
    }

    @Override
    protected void onDestroy() {
        // Lists are dropped before super.onDestroy.
        if (imageList != null) {
            imageList = null;
        }
        if (mentionList != null) {
            mentionList = null;
        }
        super.onDestroy();
        // Every cached bitmap is recycled, so spans holding them must not be drawn afterwards; the
        // cache is emptied.
        for (Map.Entry<String, SoftReference<Bitmap>> entry : bitmapCache.entrySet()) {
            SoftReference<Bitmap> softReference = entry.getValue();
            if (softReference != null) {
                Bitmap bitmap = softReference.get();
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }

        }
        bitmapCache.clear();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Back with the face panel open only closes the panel.
            if (faceLayout.getVisibility() == View.VISIBLE) {
                faceLayout.setVisibility(View.GONE);
                faceButton.setImageResource(R.drawable.common_choose_faces);
                return flag;
            }

            ContentValues book = BookDbHelper.queryBookById((long) bookId, contentResolver);
            String title = titleEdit.getText().toString().trim();
            String content = contentEdit.getText().toString().trim();
            String location = gpsText.getText().toString().trim();
            // A note untouched since createNote (modify_time equals build_time) with empty title,
            // body and address and no alarm is deleted, and back then proceeds normally.
            if (book != null
                    && (book
                    .getAsLong("modify_time"))
                    .longValue() == (book
                    .getAsLong("build_time"))
                    .longValue() && TextUtils.isEmpty(title)
                    && TextUtils.isEmpty(content) && TextUtils.isEmpty(location)
                    && alarmLayout.getVisibility() != View.VISIBLE) {
                removeBook();
                flag = false;
            } else if (book != null
                    && (book
                    .getAsLong("modify_time"))
                    .longValue() != (book
                    .getAsLong("build_time"))
                    .longValue()) {
                // isContentUnchanged becomes true when title, body, background and cover all match
                // the stored rows. The modification is then undone: the sync change is cleared,
                // modify_time is restored, and no save dialog appears.
                boolean isContentUnchanged = false;
                String curTitle = titleEdit.getText().toString();
                String curContent = contentEdit.getText().toString();
                ContentValues text = CommonDbHelper.getNoteByBookId(Integer.valueOf(bookId), contentResolver);
                if (text != null) {
                    String dbTitle = text.getAsString("title");
                    String dbContent = text.getAsString("content");
                    String dbBgImg = text.getAsString("bgImg");
                    boolean bgChanged;
                    // Background compared so that empty and null match each other; any other
                    // difference counts as changed.
                    if (TextUtils.isEmpty(bgImg)) {
                        bgChanged = !TextUtils.isEmpty(dbBgImg);
                    } else {
                        bgChanged = !bgImg.equals(dbBgImg);
                    }
                    if (curTitle.equals(dbTitle) && curContent.equals(dbContent) && !bgChanged) {
                        ContentValues book2 = BookDbHelper.queryBookById((long) bookId, contentResolver);
                        boolean coverChanged;
                        if (book2 != null) {
                            String dbCover = book2.getAsString("cover_path");
                            if (TextUtils.isEmpty(dbCover)) {
                                coverChanged = !TextUtils.isEmpty(coverPath);
                            } else {
                                coverChanged = !dbCover.equals(coverPath);
                            }
                        } else {
                            // A missing book row counts as a changed cover, which keeps the save
                            // dialog.
                            coverChanged = true;
                        }
                        isContentUnchanged = !coverChanged;
                    }
                }
                if (isContentUnchanged) {
                    SyncChecker.clearChange((long) bookId);

                    NoteServerSyncManager.getInstance().setEnabled(false);
                    restoreModifyTime();
                    flag = false;
                }
            }
            // Otherwise the save dialog opens with save, delete and dismiss buttons, and the key
            // is consumed.
            if (flag) {
                Dialog sureDialog = new CustomDialogBuilder(this)
                        .setTitle(R.string.save_page_dialog_title)
                        .setMessage(R.string.save_page_dialog_message)
                        .setPositiveButton(R.string.save_page_dialog_positive, new CommonActionClickListener(this))
                        .setNegativeButton(R.string.save_page_dialog_negative, new DeleteNoteClickListener(this))
                        .setNeutralButton(R.string.save_page_dialog_neutral, null).create();
                sureDialog.show();
                WindowManager.LayoutParams sureDialogAttribute = sureDialog.getWindow().getAttributes();
                sureDialogAttribute.width = getResources().getDimensionPixelSize(
                        R.dimen.dialog_width);
                sureDialog.getWindow().setAttributes(sureDialogAttribute);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.common_menu_share:
                // The shared text is the share prefix, title, content and an optional location
                // line; tags are filtered, and image, record, attachment and video paths are
                // collected from the content text.
                String titleText = titleEdit.getText().toString();
                titleText = TextUtils.isEmpty(titleText) ? "" : titleText + " ";
                String contentTextTemp = contentEdit.getText().toString();
                contentTextTemp = TextUtils.isEmpty(contentTextTemp) ? "" : contentTextTemp + " ";
                String loc = gpsText.getText().toString();
                loc = TextUtils.isEmpty(loc) ? "" : "\n" + getString(R.string.share_location) + loc;
                String text = getString(R.string.share_text) + titleText
                        + contentTextTemp + loc;
                List<String> imagePaths = CommonBookLogic.getInstance()
                        .getImageList(contentTextTemp,
                                bookPath);
                List<String> vedioPaths = CommonBookLogic.getInstance()
                        .getRecordList(contentTextTemp, bookPath);
                List<String> attachNormal = CommonBookLogic.getInstance().getAttachList(
                        contentTextTemp, bookPath);
                List<String> mediaPaths = CommonBookLogic.getInstance()
                        .getVideoList(contentTextTemp, bookPath);
                text = CommonBookLogic.getInstance().filterAllTag(text, this, true);
                String id = String.valueOf(bookId);
                Intent shareIntent = new Intent(this, ShareActivity.class);
                shareIntent.putExtra("type", 0);
                shareIntent.putExtra("bookContent", text);
                shareIntent.putExtra("bookId", id);
                shareIntent.putParcelableArrayListExtra("vedioPaths",
                        (ArrayList) vedioPaths);
                shareIntent.putParcelableArrayListExtra("attachNormal",
                        (ArrayList) attachNormal);
                shareIntent.putParcelableArrayListExtra("mediaPaths", (ArrayList) mediaPaths);
                shareIntent.putStringArrayListExtra("imagePaths",
                        (ArrayList<String>) imagePaths);
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(shareIntent);
                break;
            case R.id.common_menu_save:
                saveNote();
                break;
            case R.id.common_menu_password:
                // No password set opens the set-password dialog; otherwise the change dialog.
                ContentValues book = BookDbHelper.queryBookById((long) bookId,
                        this.getContentResolver());

                if (book != null) {
                    String password = book.getAsString("password");
                    if (TextUtils.isEmpty(password)) {
                        PasswordManager.showSetPasswordDialog(this.getLayoutInflater(), this, bookId,
                                        this.getContentResolver());
                    } else {
                        PasswordManager.showChangeDialog(this, this.getLayoutInflater(),
                                bookId, this.getContentResolver());
                    }
                }
                break;
            case R.id.common_menu_alarm:
                Intent reminderIntent = new Intent(this, ReminderSetting.class);
                reminderIntent.putExtra("reminder", bookId);
                this.startActivityForResult(reminderIntent, 10);
                break;
            case R.id.common_menu_bg:
                // The background dialog is built once and reused; later opens only reset the
                // column count. The zoom button image is reset each time and the dialog is sized
                // dialog_width square.
                if (bgDialog == null) {
                    bgView = getLayoutInflater().inflate(R.layout.dialog_insertbg, null);
                    bgGrid = (GridView) bgView.findViewById(R.id.gridview);
                    bgDialog = new Dialog(this, R.style.dialog);
                    bgDialog.setContentView(bgView);
                    ImageButton bgCancel = (ImageButton) bgView.findViewById(R.id.cancel);
                    if (bgCancel != null) {
                        bgCancel.setOnClickListener(new DialogDismissClickListener(this));
                    }
                    final ImageButton fullScreen = (ImageButton) bgView
                            .findViewById(R.id.full_screen);
                    if (fullScreen != null) {
                        fullScreen.setOnClickListener(new ZoomToggleClickListener(this, fullScreen));
                    }
                    bgGrid.setNumColumns(this.getResources().getInteger(R.integer.bg_setting_columns));
                    int mColumnWidth = this.getResources().getDimensionPixelSize(
                            R.dimen.width_of_bg_item);
                    bgGrid.setColumnWidth(mColumnWidth);
                    bgAdapter = new FileCopier(this, 1);
                    bgGrid.setAdapter(bgAdapter);

                    bgGrid.setOnItemClickListener(new BackgroundItemClickListener(this));
                } else {
                    bgGrid.setNumColumns(this.getResources().getInteger(R.integer.bg_setting_columns));
                }
                if (bgView.findViewById(R.id.full_screen) != null) {
                    ((ImageView) bgView.findViewById(R.id.full_screen))
                            .setBackgroundResource(R.drawable.btn_zoom_in);

                }
                bgDialog.show();
                WindowManager.LayoutParams bgAttribute = bgDialog.getWindow().getAttributes();
                bgAttribute.width = getResources().getDimensionPixelSize(
                        R.dimen.dialog_width);
                bgAttribute.height = getResources().getDimensionPixelSize(
                        R.dimen.dialog_width);
                bgDialog.getWindow().setAttributes(bgAttribute);
                // Extra backgrounds load in BackgroundLoadTask only with a network connection.
                if ((CheckNetworkUtil.getNetworkType(this)) > 0) {
                    new BackgroundLoadTask(this)
                            .execute(new Void[0]);
                } else {
                    Toast.makeText(this, R.string.network_unavailable, Toast.LENGTH_SHORT)
                            .show();
                }

                break;
            case R.id.common_menu_cover:
                ImageUtil.startPickImage(this, 8);
                break;
            case R.id.common_menu_save_as:
                if (saveAsDialog != null) {
                    saveAsDialog.show();
                    WindowManager.LayoutParams saveAsAttribute = saveAsDialog.getWindow().getAttributes();
                    saveAsAttribute.width = getResources().getDimensionPixelSize(
                            R.dimen.dialog_width);
                    saveAsDialog.getWindow().setAttributes(saveAsAttribute);
                }
                break;
            case R.id.common_menu_action_time:
                eventTimeDialog = createTimeDialog();
                eventTimeDialog.show();
                WindowManager.LayoutParams eventTimeAttribute = eventTimeDialog
                        .getWindow().getAttributes();
                eventTimeAttribute.width = getResources()
                        .getDimensionPixelSize(R.dimen.dialog_width);
                eventTimeDialog.getWindow().setAttributes(eventTimeAttribute);
                break;
            case R.id.common_menu_important:
                View importantView = this.getLayoutInflater().inflate(
                        R.layout.set_importance_view, null);
                // The listener is attached before clearCheck and setChecked, so it also sees these
                // initial changes.
                importantGroup = (RadioGroup) importantView.findViewById(R.id.flag_rg);
                importantGroup.setOnCheckedChangeListener(new ImportanceCheckListener(this));
                importantGroup.clearCheck();
                switch (importantFlag) {
                    case 1:
                        ((RadioButton) importantView.findViewById(R.id.unimportant_rb))
                                .setChecked(true);
                        break;
                    case 2:
                        ((RadioButton) importantView.findViewById(R.id.important_rb))
                                .setChecked(true);
                        break;
                    case 3:
                        ((RadioButton) importantView.findViewById(R.id.very_important_rb))
                                .setChecked(true);
                        break;
                    default:
                        ((RadioButton) importantView.findViewById(R.id.unimportant_rb))
                                .setChecked(true);
                        break;
                }
                CustomDialogBuilder importantBuilder = new CustomDialogBuilder(this);
                importantBuilder.setTitle(R.string.set_importance_title);
                importantBuilder.setView(importantView);
                importantBuilder.setPositiveButton(R.string.checklist_save, new ImportantFlagClickListener(
                        this));

                importantBuilder.setNegativeButton(R.string.save_page_dialog_neutral, null);

                Dialog importantDialog = importantBuilder.create();
                importantDialog.show();
                WindowManager.LayoutParams importantAttribute = importantDialog
                        .getWindow().getAttributes();
                importantAttribute.width = getResources()
                        .getDimensionPixelSize(R.dimen.dialog_width);
                importantDialog.getWindow().setAttributes(importantAttribute);
                break;
            case R.id.common_menu_complete:
                View completeView = this.getLayoutInflater().inflate(
                        R.layout.set_complete_view, null);
                completeGroup = (RadioGroup) completeView.findViewById(R.id.complete_rg);
                completeGroup.setOnCheckedChangeListener(new CompleteStatusCheckListener(this));
                completeGroup.clearCheck();
                // Only 4 means complete; every other value checks uncomplete.
                if (4 == (completeFlag.intValue())) {
                    ((RadioButton) completeView.findViewById(R.id.complete_rb)).setChecked(true);
                } else {
                    ((RadioButton) completeView.findViewById(R.id.uncomplete_rb)).setChecked(true);
                }
                CustomDialogBuilder completeBuilder = new CustomDialogBuilder(this);
                completeBuilder.setTitle(R.string.set_complete_title);
                completeBuilder.setView(completeView);
                completeBuilder.setPositiveButton(R.string.checklist_save, new CompleteFlagClickListener(
                        this));
                completeBuilder.setNegativeButton(R.string.save_page_dialog_neutral, null);
                Dialog completeDialog = completeBuilder.create();
                completeDialog.show();
                WindowManager.LayoutParams completeAttribute = completeDialog
                        .getWindow().getAttributes();
                completeAttribute.width = getResources().getDimensionPixelSize(
                        R.dimen.dialog_width);
                completeDialog.getWindow().setAttributes(completeAttribute);
                break;
            default:
                break;
        }
        // Returns the superclass result even for handled items.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu is cleared and re-inflated on every prepare.
        menu.clear();
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.common_main_menu, menu);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onCreate has already rendered, so restored values only update fields without
        // re-rendering.
        if (savedInstanceState != null && savedInstanceState.containsKey("isSecond")
                && savedInstanceState.containsKey("bookId")
                && savedInstanceState.containsKey("bookPath")
                && savedInstanceState.containsKey("bookContent")) {
            secondOpen = savedInstanceState.getBoolean("isSecond");
            bookId = savedInstanceState.getInt("bookId");
            bookPath = savedInstanceState.getString("bookPath");
            bookContent = savedInstanceState.getString("bookContent");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // isSecond is always true in saved state; bookContent is the plain editor text, and labels
        // covered by spans are still in that text.
        outState.putParcelableArrayList("imageList", imageList);
        outState.putBoolean("isSecond", true);
        outState.putInt("bookId", bookId);
        outState.putString("bookPath", bookPath);
        String content = contentEdit.getText().toString();
        outState.putString("bookContent", content);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void update(Observable observable, Object data) {
        // Called by the speech recognizer registered in onClick; only String data is inserted.
        if (data instanceof String) {
            String text = (String) data;
            if (contentEdit != null) {
                insertText(text);
                contentEdit.invalidate();
            }
        }
    }

    /**
     * True when the file extension equals one of getImageTypes ignoring case; an empty path or no
     * extension gives false.
     */
    private boolean isSupportedImage(String src) {
        if (TextUtils.isEmpty(src)) {
            return false;
        }
        String mime = NotepadUtils.getFileExtension(src);
        if (TextUtils.isEmpty(mime)) {
            return false;
        }
        String[] mimes = NotepadUtils.getImageTypes(this);
        for (String allowMime : mimes) {
            if (allowMime.equalsIgnoreCase(mime)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Creates a new folder and a book row with equal build and modify times, which onKeyDown reads
     * as an untouched note; cover fields are reset. Returns the new row id.
     */
    private int createNote() {
        MonitorEventInfo.getInstance().addEventInfo(2, 0, "");
        bookPath = FileManager.createBookDir();
        coverPath = null;
        hasCoverPath = -1;
        ContentValues values = new ContentValues();
        long now = System.currentTimeMillis();
        values.put("build_time", Long.valueOf(now));
        values.put("modify_time", Long.valueOf(now));
        values.put("description", "");
        values.put("subject", "");
        values.put("store_path", bookPath);
        values.put("type", Integer.valueOf(0));
        return BookDbHelper.insertBookWithSync(values, (ContentValues) null, this
                .getContentResolver());
    }

    private Dialog createTimeDialog() {
        CustomDialogBuilder timeBuilder = new CustomDialogBuilder(this);
        timeBuilder.setTitle(R.string.activity_time_title);
        timeBuilder.setPositiveButton(R.string.checklist_save, new SaveTimeClickListener(this));
        timeBuilder.setNegativeButton(R.string.save_page_dialog_neutral, null);
        View timeView = getLayoutInflater().inflate(R.layout.common_set_time_dialog, null);
        timeBuilder.setView(timeView);
        Dialog dialog = timeBuilder.create();
        startDateBtn = (Button) timeView.findViewById(R.id.event_startdate_btn);
        startTimeBtn = (Button) timeView.findViewById(R.id.event_starttime_btn);
        endDateBtn = (Button) timeView.findViewById(R.id.event_enddate_btn);
        endTimeBtn = (Button) timeView.findViewById(R.id.event_endtime_btn);
        ContentValues book = BookDbHelper.queryBookById((long) bookId, contentResolver);
        Long eventStartTime = 0L;
        Long eventEndTime = 0L;
        if (book != null) {
            eventStartTime = book.getAsLong("startTime");
            eventEndTime = book.getAsLong("endTime");
        }
        // Missing or non-positive stored times default to now.
        if (eventStartTime == null || eventStartTime < 1L) {
            eventStartTime = System.currentTimeMillis();
        }
        if (eventEndTime == null || eventEndTime < 1L) {
            eventEndTime = System.currentTimeMillis();
        }
        startDateBtn.setText(NotepadUtils.formatDate(eventStartTime.longValue(), "yyyy-MM-dd EE"));
        startTimeBtn.setText(NotepadUtils.formatDate(eventStartTime.longValue(), "HH: mm"));
        endDateBtn.setText(NotepadUtils.formatDate(eventEndTime.longValue(), "yyyy-MM-dd EE"));
        endTimeBtn.setText(NotepadUtils.formatDate(eventEndTime.longValue(), "HH: mm"));
        // All-day mode hides the time buttons and shows the full-day range.
        if (allDay) {
            startTimeBtn.setVisibility(View.GONE);
            endTimeBtn.setVisibility(View.GONE);
            startTimeBtn.setText("00: 00");
            endTimeBtn.setText("23: 59");
        } else {
            startTimeBtn.setVisibility(View.VISIBLE);
            endTimeBtn.setVisibility(View.VISIBLE);
        }
        // Each listener gets the initial time of its button.
        startDateBtn.setOnClickListener(new EntryClickListener(this, eventStartTime));
        startTimeBtn.setOnClickListener(new StartTimeClickListener(this, eventStartTime));
        endDateBtn.setOnClickListener(new EndDateClickListener(this, eventEndTime));
        endTimeBtn.setOnClickListener(new EndTimeClickListener(this, eventEndTime));
        allDayCb = (CheckBox) timeView.findViewById(R.id.all_day_cb);
        allDayCb.setChecked(allDay);
        allDayCb.setOnCheckedChangeListener(new AllDayCheckListener(this));
        return dialog;
    }

    final void cleanupBook() {
        // Removes the home-screen shortcut of the current book.
        ShortCutUtil.removeShortcutById(this, bookId);
    }

    /**
     * Puts back the modify time the note had when it was loaded, for an edit that changed
     * nothing.
     */
    private void restoreModifyTime() {
        // Writes back the modify_time read when the note was loaded; nothing happens without it.
        if (bookValues != null && bookValues.getAsLong("modify_time") != null) {
            ContentValues values = new ContentValues();
            values.put("modify_time", bookValues.getAsLong("modify_time"));
            BookDbHelper.updateBookNoTouch(values, (long) bookId, contentResolver);
        }
    }

    // deletes the note records and its folder
    final void removeBook() {
        // Note row first, then book row, widget refresh and the folder with all attachments.
        CommonDbHelper.deleteNoteByBookId(contentResolver, bookId);
        BookDbHelper.deleteBookSynced((long) bookId, contentResolver);
        NotepadUtils.refreshDetailWidget(this);
        FileManager.deleteDirectory(bookPath);
    }

    private void renderContent(String content)

    {
        try {
            // Empty content clears the editor.
            if (!TextUtils.isEmpty(content)) {
                SpannableString ss;
                // Rich content is parsed through the HTML converters into builder; content becomes
                // builder's text so every later match offset fits ss. Spaces before sequence
                // tokens are first made non-breaking, as the comment below shows.
                if (TextUtils.isEmpty(content) == false
                        && HtmlLabelParser.isRichMediaByMark(content)) {
                    // A whitespace char in front of a sequence token becomes &nbsp; so that HTML
                    // parsing does not collapse it. For example, " [seq_1]" becomes
                    // "&nbsp;[seq_1]".
                    Matcher mSeq = SEQ_SPACE_PATTERN.matcher(content);
                    while (mSeq.find()) {
                        String group = mSeq.group();
                        content = content.replace(group, "&nbsp;" + group.substring(1));
                    }
                    SpannableStringBuilder builder = MarkerConversion.replacPatterntoHtmlInSp(HtmlLabelParser
                            .parser(MarkerConversion.replaceHtmltoPattern(content)));
                    ss = new SpannableString(builder);
                    content = ss.toString();
                } else {
                    ss = new SpannableString(content);
                }
                // All matching runs on content and spans go on ss, which hold the same text.
                Matcher m = HASHTAG_PATTERN.matcher(content);
                while (m.find()) {
                    LocalForegroundColorSpan foregroundSpan = new LocalForegroundColorSpan(
                            getResources().getColor(R.color.topic_blue));
                    ss.setSpan(foregroundSpan, m.start(), m.end(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                m = MENTION_PATTERN.matcher(content);
                while (m.find()) {
                    LocalForegroundColorSpan foregroundSpan = new LocalForegroundColorSpan(
                            getResources().getColor(R.color.topic_blue));
                    ss.setSpan(foregroundSpan, m.start(), m.end(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                // obtain and set face.
                ExpressionSpanHelper.addSpans(ss, content, this);
                // obtain and set sequence.
                m = SEQ_PATTERN.matcher(content);
                while (m.find()) {
                    String str = m.group();
                    Integer face = (Integer) FaceTable.seqResMap.get(str);
                    if (face != null) {
                        ImageSpan imgSpan = new ImageSpan(this, face.intValue(),
                                ImageSpan.ALIGN_BASELINE);
                        ss.setSpan(imgSpan, m.start(), m.end(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                // obtain and set audio
                m = AUDIO_PATTERN.matcher(content);
                while (m.find()) {
                    String group = m.group();
                    NoteInfo bean = new NoteInfo();
                    LabelParser parser = new LabelParser(bean, group);
                    parser.parse();
                    String audioPath = bean.getPath();
                    String audioName = bean.getTitle();

                    if (!TextUtils.isEmpty(audioPath) && !(audioPath.startsWith(UserInfoUtil.storageRoot))) {
                        audioPath = bookPath + audioPath;
                    }
                    // Media cards are cached by the whole label text, so the same label reuses its
                    // bitmap across renders.
                    SoftReference<Bitmap> softReference = bitmapCache.get(group);
                    Bitmap bitmap = softReference == null ? null : softReference.get();
                    if (bitmap == null || bitmap.isRecycled()) {
                        Drawable drawable = this.getResources().getDrawable(R.drawable.record_icon1);
                        bitmap = measureBitmap(createMediaView(audioPath, drawable, audioName,
                                1),
                                (int) (screenMinSize * 0.8),
                                (int) (screenMinSize * 0.8
                                        * this.getResources().getInteger(R.integer.span_height) / 256.0));
                        if (bitmap != null) {
                            bitmapCache.put(group, new SoftReference<Bitmap>(bitmap));
                        }
                    }
                    AttachmentSpan mediaClickSpan = new AttachmentSpan(bitmap, this, audioPath,
                            "audio/*");
                    ss.setSpan(mediaClickSpan, m.start(), m.end(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // obtain and set video
                m = VIDEO_PATTERN.matcher(content);
                while (m.find()) {
                    String group = m.group();
                    NoteInfo bean = new NoteInfo();
                    LabelParser parser = new LabelParser(bean, group);
                    parser.parse();
                    String videoPath = bean.getPath();
                    String videoName = bean.getTitle();

                    if (!TextUtils.isEmpty(videoPath) && !(videoPath.startsWith(UserInfoUtil.storageRoot))) {
                        videoPath = bookPath + videoPath;
                    }
                    SoftReference<Bitmap> softReference = bitmapCache.get(group);
                    Bitmap bitmap = softReference == null ? null : softReference.get();
                    if (bitmap == null || bitmap.isRecycled()) {
                        // For the othertype action, a source file larger than the stored copy
                        // replaces the path for both the thumbnail and the span.
                        if ("com.huawei.android.dsm.notepad.othertype".equals(action) && !TextUtils.isEmpty(sourcePath)
                                && new File(sourcePath).length() > new File(videoPath).length()) {
                            videoPath = sourcePath;
                        }

                        Bitmap thumbnail = ImageUtil.fitBitmapToScreen(VideoOperator.loadVideoThumbnail(videoPath),
                                this);
                        Drawable videoIcon = new BitmapDrawable(thumbnail);

                        bitmap = measureBitmap(createMediaView(videoPath, videoIcon, videoName,
                                2),
                                (int) (screenMinSize * 0.8),
                                (int) (screenMinSize * 0.8
                                        * this.getResources().getInteger(R.integer.span_height) / 256.0));
                        if (bitmap != null) {
                            bitmapCache.put(group, new SoftReference<Bitmap>(bitmap));
                        }
                    }
                    AttachmentSpan span = new AttachmentSpan(bitmap, this,
                            videoPath, "video/*");
                    ss.setSpan(span, m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // obtain and set media
                m = MEDIA_PATTERN.matcher(content);
                while (m.find()) {
                    String group = m.group();
                    NoteInfo bean = new NoteInfo();
                    LabelParser parser = new LabelParser(bean, group);
                    parser.parse();
                    String mediaPath = bean.getPath();
                    String mediaName = bean.getTitle();

                    if (!TextUtils.isEmpty(mediaPath) && !(mediaPath.startsWith(UserInfoUtil.storageRoot))) {
                        mediaPath = bookPath + mediaPath;
                    }
                    SoftReference<Bitmap> softReference = bitmapCache.get(group);
                    Bitmap bitmap = softReference == null ? null : softReference.get();
                    if (bitmap == null || bitmap.isRecycled()) {
                        // The icon is chosen by file extension and the MIME type for opening by
                        // the path.
                        int id = NotepadUtils.getAttachIconRes(NotepadUtils.getFileExtension(mediaPath));
                        Drawable mediaIcon = this.getResources().getDrawable(id);
                        bitmap = measureBitmap(createMediaView(mediaPath, mediaIcon, mediaName,
                                3),
                                (int) (screenMinSize * 0.8),
                                (int) (screenMinSize * 0.8
                                        * this.getResources().getInteger(R.integer.span_height) / 256.0));
                        if (bitmap != null) {
                            bitmapCache.put(group, new SoftReference<Bitmap>(bitmap));
                        }
                    }
                    AttachmentSpan span = new AttachmentSpan(bitmap, this,
                            mediaPath, NotepadUtils.getMimeType(mediaPath, this));
                    ss.setSpan(span, m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // obtain and set the highlight text.
                for (String name : mentionList) {
                    if (content.contains(name)) {
                        int index = 0;
                        while (index != -1) {
                            index = content.indexOf(name, index);
                            if (index != -1) {
                                SelfForegroundColorSpan foregroundSpan = new SelfForegroundColorSpan(
                                        getResources().getColor(R.color.trend_blue), name);
                                ss.setSpan(foregroundSpan, index, index + name.length(),
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                index += name.length();
                            }
                        }

                    }
                }

                // Images are spanned last with the same path rule and cache as setImageSpans.
                m = IMG_PATTERN.matcher(content);
                while (m.find()) {
                    String group = m.group();
                    NoteInfo bean = new NoteInfo();
                    LabelParser parser = new LabelParser(bean, group);
                    parser.parse();
                    String path = bean.getPath();

                    if (!TextUtils.isEmpty(path) && !(path.startsWith(UserInfoUtil.storageRoot))) {
                        path = bookPath + path;
                    }
                    File imgFile = new File(path);
                    if (imgFile.exists()) {

                        SoftReference<Bitmap> softReference = bitmapCache.get(path);
                        Bitmap bitmap = softReference == null ? null : softReference.get();
                        if (bitmap == null || bitmap.isRecycled()) {
                            bitmap = ImageUtil.loadScaledBitmap(path, CommonEditText.getEditorWidth());
                            if (bitmap != null) {
                                bitmapCache.put(path, new SoftReference<Bitmap>(bitmap));
                            }
                        }

                        PictureSpan holder = new PictureSpan(bitmap);
                        holder.bind(this, path);
                        ss.setSpan(holder, m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        NotepadLogger.writeLog("CommonActivity",
                                "path is not exist: " + path);
                    }
                }
                // The cursor goes to the end of the rendered text.
                contentEdit.setText(ss);
                contentEdit.requestFocus();
                contentEdit.setSelection(content.length());

            } else {
                contentEdit.setText("");
            }
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        }
    }

    /**
     * Saves in a background job, with SyncFinishCallback passed as its undo step.
     */
    final void saveNote() {
        Runnable doSomething;
        TaskCallback undoSomething;
        doSomething = new SaveNoteRunnable(this);
        // SyncFinishCallback is given to the progress helper alongside SaveNoteRunnable.
        undoSomething = new SyncFinishCallback(this);
        NotepadUtils.showProgressDialogCancelable(this, null,
                this.getString(R.string.saving_note),
                doSomething, undoSomething, handler, false);
    }

    final void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    // judge whether the string contains invalid characters
    private static boolean isValidText(String text) {
        boolean isValid = true;
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // A character passes when it is below 65533 or equals 65534; 65533 and 65535 end the
            // scan with false.
            if ((chars[i] >= 0 && chars[i] < 65533) || (chars[i] > 65533 && chars[i] < 65535)) {
                continue;
            } else {
                isValid = false;
                break;
            }
        }
        return isValid;
    }

    // check the encoding and decode text
    private static String decodeText(String text) {
        boolean isUTFCorrect = false;
        String tempStr = "";
        String utfStr = "";

        // Only rejected text is reinterpreted: its characters are turned back into bytes with
        // ISO-8859-1 and decoded as UTF-8.
        if (!isValidText(text)) {
            try {
                utfStr = new String(text.getBytes("ISO-8859-1"), "UTF-8");
                isUTFCorrect = isValidText(utfStr);

                // Original text holding the escaped sequence in this literal keeps the UTF-8
                // result even when it fails isValidText.
                if (text.contains("\u00ef\u00bf\u00bd")) {
                    isUTFCorrect = true;
                }

                // When the UTF-8 result is rejected, a GB2312 decoding of the same bytes is
                // prepared and returned instead below.
                if (!isUTFCorrect) {
                    tempStr = new String(text.getBytes("ISO-8859-1"), "GB2312");
                    text = utfStr;
                } else {
                    text = utfStr;
                }
            } catch (UnsupportedEncodingException e) {
                NotepadLogger.logException(null, e);
            }

            // if the UTF-8 decoding is not valid, use the GB2312 decoding
            if (!isUTFCorrect) {
                text = tempStr;
            }
        }
        return text;
    }

    /**
     * Returns the live cache map itself.
     */
    public final HashMap<String, SoftReference<Bitmap>> getBitmapCache() {
        return bitmapCache;
    }

    private TextView.OnEditorActionListener editorActionListener = new EditorActionListener(this);

    /**
     * True after state was restored, so onCreate keeps the restored note.
     */
    private boolean secondOpen = false;

    private View.OnTouchListener touchListener = new EditTouchListener(this);

    private void initFacePanel() {
        // The panel form follows the stored orientation.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            facePanel = new FacePanelLayout(this, faceClickListener, true);
        } else {
            facePanel = new FacePanelLayout(this, faceClickListener, false);
        }

        faceLayout.addView(facePanel.getView());
        contentEdit.bindFacePanel(faceLayout, faceButton);
        // Available faces are refreshed before loading.
        FaceTable.refreshAvailable();
        facePanel.loadFaces();
    }

    // removes image labels whose files can no longer be decoded
    private void convertTagToImage(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        // Each "|" entry is resolved like label paths and test-decoded; an undecodable image
        // removes its exact label, built again with pathLabel(path, 1, null), from bookContent,
        // while a decoded test bitmap is recycled at once.
        String[] path = tag.split("\\|");
        if (path.length == 0) {
            NotepadLogger.writeLog("CommonActivity", "[convertTagToImage]:image paths length is 0...");
        } else {
            for (int i = 0; i < path.length; i++) {
                String imgPath = path[i];
                if (!TextUtils.isEmpty(imgPath) && !(imgPath.startsWith(UserInfoUtil.storageRoot))) {
                    imgPath = bookPath + imgPath;
                }
                Bitmap bitmap = ImageUtil.loadScaledBitmap(imgPath, CommonEditText.getEditorWidth());
                if (null == bitmap) {
                    String imgTag = CommonBookLogic.pathLabel(path[i], 1, null);
                    bookContent = bookContent.replace(imgTag, "");
                } else {
                    bitmap.recycle();
                }
            }
        }
    }

    /**
     * Parcelable image holder. writeToParcel writes path, title, description, caption and url in
     * this order, so ImageBeanCreator must read them in the same order. The bitmap is not written.
     */
    public static class ImageBean implements Parcelable {
        private Bitmap bitmap;
        String caption;
        public static final Parcelable.Creator CREATOR = new ImageBeanCreator();
        String description;
        String path;
        String title = "";
        String url;

        public ImageBean(String path) {
            this.path = path;
            this.bitmap = null;
        }

        public ImageBean() {}

        /**
         * insertImage passes the label, summary and location here, so title holds the summary and
         * caption the location.
         */
        public ImageBean(String path, String title, String caption) {
            this.path = path;
            this.bitmap = null;
            this.title = title;
            this.caption = caption;
        }

        public final String getPath() {
            return this.path;
        }

        public final void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public final void setPath(String path) {
            this.path = path;
        }

        public final Bitmap getBitmap() {
            return this.bitmap;
        }

        public final String getUrl() {
            return this.url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.path);
            dest.writeString(this.title);
            dest.writeString(this.description);
            dest.writeString(this.caption);
            dest.writeString(this.url);
        }
    }
}
