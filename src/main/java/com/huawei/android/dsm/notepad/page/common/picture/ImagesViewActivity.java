/*
 * Displays the pictures BitmapCache holds under a book id in a full-screen ImageGallery and acts
 * on the selected one. onCreate resolves each stored path with LabelParser, attaches the cached
 * bitmaps by index and selects the entry matching the ImagePath extra. onItemSelected then
 * recycles cached bitmaps far from view. Helpers save, share, set as wallpaper or crop the
 * selected bitmap. onActivityResult finishes the crop flows: request code 4 returns a cropped
 * bitmap to adapter and popup, 5 maps a picked contact to a raw contact id and crops with code 9,
 * and 9 stores that result as the contact's photo.
 */
package com.huawei.android.dsm.notepad.page.common.picture;

import com.huawei.android.dsm.notepad.util.NotepadUtils;
import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.util.ImageUtil;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.provider.ContactsContract.RawContacts;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.ShareActivity;
import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;
import com.huawei.android.dsm.notepad.page.common.CommonActivity.ImageBean;
import com.huawei.android.dsm.notepad.page.common.bean.NoteInfo;
import com.huawei.android.dsm.notepad.page.common.util.LabelParser;
import com.huawei.android.dsm.notepad.util.AppConfig;
import com.huawei.android.dsm.notepad.util.BitmapCache;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImagesViewActivity extends Activity implements OnItemSelectedListener {
    /**
     * Key for the BitmapCache lists read in onCreate and dropped on Back; also sent as text to
     * ShareActivity. It is -1 when the Intent carries no such extra.
     */
    private int bookId;

    /**
     * Holds the image beans and the per-index bitmap cache that onItemSelected trims and
     * loadCurrentImage refills.
     */
    ImageAdapter adapter;

    /**
     * Raw contact id found while handling request code 5 and used when request code 9 writes the
     * photo; -1 means no raw contact was found.
     */
    private long contactId = -1;

    ImageGallery gallery;

    /**
     * Uri returned by ImageUtils.cropImage, passed back to ImageUtils.getBitmapFromIntent when the
     * crop result arrives; the request code 4 branch clears it after reading.
     */
    Uri imageUri;

    /*
     * The images shown in the gallery.
     */
    List imageBeans = new ArrayList();

    Handler handler = new ImagesViewHandler(this);

    public static final String extraKey = null;

    /**
     * Directory passed to every cropImage call, taken from the picDir extra.
     */
    String picDir;

    /**
     * Preview dialog; request code 4 only touches it when it is non-null, and onItemSelected only
     * when it is also showing.
     */
    BigImageDialog previewPopup;

    /**
     * Starts cropping the bitmap of the image bean carried by the message.
     */
    static void cropFromMessage(ImagesViewActivity activity, Message message) {
        // Crops with request code 4, so the result returns through the first branch of
        // onActivityResult, which reads the Uri kept in imageUri. An IOException from cropImage is
        // logged and reported as unavailable SD storage.
        if (message.obj != null) {
            ImageBean imageBean = (ImageBean) message.obj;
            try {
                activity.imageUri = ImageUtils.cropImage(activity, 4, imageBean.getBitmap(), null, activity.picDir);
            } catch (IOException e) {
                NotepadLogger.logException(null, e);
                activity.showSdUnavailable();
            }
        }
    }

    /**
     * Hands the display's pixel width to AppConfig.setConnectTimeout, its height to setReadTimeout
     * and its density to setScale; onConfigurationChanged reruns it so these values follow
     * rotation.
     */
    private void readDisplayMetrics() {
        WindowManager manager = this.getWindowManager();
        Display display = manager.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        AppConfig.setConnectTimeout(screenWidth);
        AppConfig.setReadTimeout(screenHeight);
        AppConfig.setScale(metrics.density);
    }

    /**
     * Shows the dialog with the save operations for the selected image.
     */
    static void showSaveOperateDialog(ImagesViewActivity activity) {
        // Each string of the array becomes one dialog item; clicks go to a DialogClickListener
        // holding this activity.
        String[] items = activity.getResources().getStringArray(R.array.bigimage_save_operate_array);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setIcon(R.drawable.bigpic_more);
        builder.setTitle(activity.getText(R.string.bigimage_save_operate));
        builder.setItems(items, new DialogClickListener(activity));
        builder.create().show();
    }

    final void showSdUnavailable() {
        Toast.makeText(this, this.getResources().getText(R.string.sd_Unavailable), Toast.LENGTH_LONG).show();
    }

    /**
     * Saves the selected image as a JPEG file on the external storage and
     * reports whether the file exists afterwards.
     */
    static void saveImageAs(ImagesViewActivity activity) {
        // The target is <external storage>/notepad/save_as/<timestamp>.jpg; the directory is
        // created only when there is a bitmap to write.
        String fileName = String.valueOf(FileManager.createTimeStamp()) + ".jpg";
        String saveDir = Environment.getExternalStorageDirectory() + "/notepad/save_as";
        String savePath = saveDir + File.separator + fileName;
        try {
            Bitmap bitmap = ((ImageBean) activity.adapter.getItem(activity.gallery.getSelectedItemPosition()))
                    .getBitmap();
            if (bitmap != null) {
                NotepadUtils.createDirectory(saveDir);
                ImageUtil.saveBitmap(bitmap, savePath);
            }
        } catch (Exception e) {
            Toast.makeText(activity, activity.getString(R.string.save_as_fail), Toast.LENGTH_SHORT).show();
            NotepadLogger.logException(null, e);
        } finally {
            // Success is judged by whether a file exists at savePath after the attempt, so a null
            // bitmap, which writes nothing, also ends in the failure toast.
            if (!TextUtils.isEmpty(savePath)) {
                if (new File(savePath).exists()) {
                    Toast.makeText(activity, fileName + activity.getString(R.string.save_as_succ) + saveDir,
                            Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, activity.getString(R.string.save_as_fail), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Sets the selected image as wallpaper.
     */
    static void setSelectedAsWallpaper(ImagesViewActivity activity) {
        try {
            // Uses the bitmap of the gallery's selected item; only an IOException from
            // setWallpaper is caught here.
            activity.setWallpaper(((ImageBean) activity.adapter.getItem(activity.gallery.getSelectedItemPosition()))
                    .getBitmap());
            Toast.makeText(activity.getApplicationContext(),
                    activity.getText(R.string.trends_bigimage_save_operate_setwallpaper_success), Toast.LENGTH_SHORT)
                    .show();
        } catch (IOException e) {
            NotepadLogger.logException("ImagesViewActivity", e);
            Toast.makeText(activity.getApplicationContext(),
                    activity.getText(R.string.trends_bigimage_save_operate_setwallpaper_fail), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Loads the bitmap of the current gallery position.
     */
    static void loadCurrentImage(ImagesViewActivity activity) {
        int index = activity.gallery.getSelectedPosition();
        Bitmap bitmap = (Bitmap) activity.adapter.getBitmapCache().get(index);
        // A load is queued only when the cached bitmap is missing or was recycled (as
        // onItemSelected does to far items) and the index lies within imageBeans. The longer
        // screen side is passed along, e.g. 1920 on a 1080x1920 screen.
        if ((bitmap == null || bitmap.isRecycled()) && index >= 0 && index < activity.imageBeans.size()) {
            ImageUtil.enqueueImageLoad(((ImageBean) activity.imageBeans.get(index)).getPath(), index, activity.adapter,
                    Math.max(DsmApp.getScreenHeight(), DsmApp.getScreenWidth()), activity);
        }
    }

    /**
     * Shares the selected image.
     */
    public final void shareImage() {
        try {
            Object object = adapter.getItem(gallery.getSelectedItemPosition());
            // An item that is not an ImageBean yields an empty imagePaths list rather than an
            // exception, so ShareActivity still opens with the share text alone.
            ImageBean imageBean = (object instanceof ImageBean) ? (ImageBean) object : null;

            ArrayList<String> list = new ArrayList<String>();
            if (null != imageBean) {
                list.add(imageBean.getPath());
            }
            String bookContent = getString(R.string.share_text);
            String bookIdText = String.valueOf(bookId);

            Intent intent = new Intent(this, ShareActivity.class);
            intent.putExtra("type", 0);
            intent.putExtra("bookContent", bookContent);
            intent.putExtra("bookId", bookIdText);
            intent.putStringArrayListExtra("imagePaths", list);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } catch (Exception e) {
            // Any failure while building or starting the Intent shows the save-as failure message.
            Toast.makeText(this, getString(R.string.save_as_fail), Toast.LENGTH_SHORT).show();
            NotepadLogger.logException(null, e);
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 4 is the crop started by cropFromMessage. Nothing happens unless
        // previewPopup exists; the Uri is read once and cleared, and a decoded bitmap replaces the
        // image in both the adapter and the popup.
        if (4 == requestCode) {
            if (previewPopup != null) {
                previewPopup.setNotMemory();
                Bitmap bitmapFromIntent = ImageUtils.getBitmapFromIntent(this, data, imageUri);
                imageUri = null;

                if (bitmapFromIntent != null) {
                    adapter.setBitmap(bitmapFromIntent);
                    previewPopup.setBitmap(bitmapFromIntent);
                }
            }
        } else if (5 == requestCode) {
            // Request code 5: a null Intent ends here without touching contactId.
            if (data == null) {
                return;
            }

            // ContentUris.parseId reads the last path segment of the returned Uri as the contact
            // id; the query below maps it to the _ID of a matching raw contact row.
            Long pickedContactId = ContentUris.parseId(data.getData());

            Cursor cursor = null;
            try {
                cursor = this.getContentResolver().query(RawContacts.CONTENT_URI,
                        new String[] { RawContacts._ID }, RawContacts.CONTACT_ID + " = " + pickedContactId, null,
                        null);

                if (cursor != null) {
                    // If no raw contact matches, moveToFirst fails and getLong throws, which the
                    // catch turns into contactId -1.
                    cursor.moveToFirst();
                    contactId = cursor.getLong(cursor.getColumnIndex(RawContacts._ID));
                }
            } catch (Exception e) {
                contactId = -1;
                NotepadLogger.logException("ImagesViewActivity", e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            // With a raw contact found, the selected bitmap is cropped under request code 9, whose
            // result the next branch writes as the photo.
            if (-1 == contactId) {
                Toast.makeText(this, getText(R.string.trends_bigimage_save_operate_contact_fail), Toast.LENGTH_SHORT).show();
            } else {
                try {
                    imageUri = ImageUtils.cropImage(this, 9,
                            ((ImageBean) this.adapter.getItem(this.gallery.getSelectedItemPosition())).getBitmap(),
                            null, this.picDir);
                } catch (IOException e) {
                    NotepadLogger.logException(null, e);
                    showSdUnavailable();
                }
            }
        } else if (9 == requestCode) {
            // Request code 9 gives up early only when the Intent is null and no contact id is
            // known; otherwise the bitmap is read from the Intent together with imageUri.
            if (data == null && -1 == contactId) {
                Toast.makeText(this, getText(R.string.trends_bigimage_save_operate_contact_fail), Toast.LENGTH_SHORT).show();
            } else {
                Bitmap bitmap = ImageUtils.getBitmapFromIntent(this, data, imageUri);
                if (bitmap != null) {
                    ContentResolver resolver = getContentResolver();
                    byte[] photoData = null;
                    if (bitmap != null) {
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        // JPEG at quality 80 is the byte form stored in the photo column.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                        photoData = stream.toByteArray();
                    }
                    long rawContactId = contactId;
                    if (resolver == null && photoData == null && -1 == rawContactId) {
                        Toast.makeText(this, getText(R.string.trends_bigimage_save_operate_contact_fail), Toast.LENGTH_SHORT).show();
                    } else {
                        // Write the photo into the contact's photo data row, updating an existing one if present
                        ContentValues values = new ContentValues();
                        // Looks up an existing photo data row for the raw contact, e.g.
                        // "raw_contact_id = 42 AND mimetype=='vnd.android.cursor.item/photo'"; a
                        // found _id means update, otherwise a new row is inserted.
                        String selection = "raw_contact_id = " + rawContactId
                                + " AND mimetype=='vnd.android.cursor.item/photo'";
                        Cursor photoCursor = null;
                        if (resolver != null) {
                            photoCursor = resolver.query(ContactsContract.Data.CONTENT_URI, null, selection, null,
                                    null);
                        }
                        int photoRowId = -1;
                        if (photoCursor != null && photoCursor.moveToFirst()) {
                            photoRowId = photoCursor.getInt(photoCursor.getColumnIndexOrThrow("_id"));
                            photoCursor.close();
                        }
                        // data15 is the column ContactsContract uses for a photo row's image
                        // bytes; is_super_primary 1 marks this row as the contact's default.
                        values.put("raw_contact_id", Long.valueOf(rawContactId));
                        values.put("is_super_primary", Integer.valueOf(1));
                        values.put("data15", photoData);
                        values.put("mimetype", "vnd.android.cursor.item/photo");
                        Object result = null;
                        if (photoRowId >= 0) {
                            result = resolver.update(ContactsContract.Data.CONTENT_URI, values, "_id = " + photoRowId,
                                    null);
                        } else if (resolver != null) {
                            try {
                                result = resolver.insert(ContactsContract.Data.CONTENT_URI, values);
                            } catch (Exception e) {
                                NotepadLogger.logException("DB Insert", e);
                                result = null;
                            }
                        }
                        // result stays null when there was no resolver, or when the insert threw
                        // or returned null; those cases show the failure toast.
                        if (result == null) {
                            Toast.makeText(this, getText(R.string.trends_bigimage_save_operate_contact_fail), Toast.LENGTH_SHORT)
                                    .show();
                        } else {
                            Toast.makeText(this, getText(R.string.trends_bigimage_save_operate_contact_success), Toast.LENGTH_SHORT)
                                    .show();
                        }
                        if (photoCursor != null) {
                            photoCursor.close();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Refreshes AppConfig's screen values and sets NewTouchView.needsRelayout, so the next
        // NewTouchView.onDraw recomputes its layout.
        readDisplayMetrics();
        NewTouchView.needsRelayout = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Without an Intent nothing is built: gallery and adapter stay null, which onDestroy
        // checks for adapter.
        if (intent == null) {
            return;
        }

        picDir = intent.getStringExtra("picDir");

        String imagePath = intent.getStringExtra("ImagePath");
        readDisplayMetrics();
        bookId = intent.getIntExtra(extraKey, -1);
        // Thumbnail beans and note bitmaps are both cached per book id and paired by index;
        // onKeyDown drops them on Back.
        imageBeans.addAll(BitmapCache.getThumbList(bookId));

        List bitmapList = BitmapCache.getNoteList(bookId);
        int selectIndex = 0;

        for (int i = 0; i < imageBeans.size(); i++) {
            ImageBean imageBean = (ImageBean) imageBeans.get(i);
            String imageStr = imageBean.getPath();
            if (!TextUtils.isEmpty(imageStr)) {
                NoteInfo noteInfo = new NoteInfo();
                // The stored path is parsed as a label. A non-empty src replaces the path, and
                // that src is what gets compared with ImagePath.
                LabelParser labelParser = new LabelParser(noteInfo, imageStr);
                labelParser.parse();
                String src = noteInfo.getPath();
                if (!TextUtils.isEmpty(src)) {
                    imageBean.setPath(src);
                }
                // selectIndex ends on the last bean whose resolved path equals ImagePath, and
                // stays 0 when none match.
                if (imagePath.equals(imageBean.getPath())) {
                    selectIndex = i;
                }
                // The note bitmap list may be shorter than the bean list; beans past its end are
                // left unchanged.
                if (i < bitmapList.size()) {
                    imageBean.setBitmap((Bitmap) bitmapList.get(i));
                }
            }
        }

        gallery = new ImageGallery(this, this);
        gallery.setSpacing(15);
        gallery.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        adapter = new ImageAdapter(this, imageBeans, new MenuToggleAction(this, (byte) 0), gallery);

        gallery.setAdapter(adapter);
        gallery.setOnItemSelectedListener(this);
        // The selection is set before setContentView, so the gallery opens on the requested image.
        gallery.setSelection(selectIndex);

        setContentView(gallery);
    }
    
    @Override
    protected void onDestroy() {
        if (adapter != null) {
            // Recycles the bitmaps the adapter holds; adapter is null when onCreate returned early
            // for a missing Intent.
            adapter.recycleBitmaps();
        }
        super.onDestroy();
    }

    public void onItemSelected(AdapterView parent, View v, int index, long id) {

        // Keeps bitmaps within two positions of the visible range and recycles the rest. E.g. with
        // positions 5..7 visible, head is 3 and tail 9: indices 0..2 and 10 onward are removed
        // from the cache and recycled, while 3..9 stay.
        int head = gallery.getFirstVisiblePosition() - 2;
        int tail = gallery.getLastVisiblePosition() + 2;

        /* delete the objects behind for releasing room */
        for (int i = 0; i < head; i++) {
            Bitmap cached = (Bitmap) adapter.getBitmapCache().get(i);
            if (cached != null) {
                adapter.getBitmapCache().remove(Integer.valueOf(i));
                cached.recycle();
            }
        }

        /* delete the objects below for releasing room */
        for (int i = tail + 1; i < adapter.getCount(); i++) {
            Bitmap cached = (Bitmap) adapter.getBitmapCache().get(i);
            if (cached != null) {
                adapter.getBitmapCache().remove(Integer.valueOf(i));
                cached.recycle();
            }
        }

        if (imageBeans.size() > index) {
            imageBeans.get(index);
        }

        // A showing preview follows the new index and receives that index's cached bitmap, which
        // is null if it has not been loaded yet.
        if ((previewPopup != null) && previewPopup.isShowing()) {
            previewPopup.updatePosition(index);
            Bitmap bitmap = (Bitmap) ((ImageAdapter) gallery.getAdapter()).getBitmapCache().get(index);
            previewPopup.setBitmap(bitmap);
        }
    }

    @Override
    public void onNothingSelected(AdapterView parent) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back releases the BitmapCache lists for this book id before the default key handling
            // runs.
            BitmapCache.removeLists(bookId);
        }

        return super.onKeyDown(keyCode, event);
    }
}
