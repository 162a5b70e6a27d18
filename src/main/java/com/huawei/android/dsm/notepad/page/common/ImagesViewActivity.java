/*
 * Shows the images passed in the launching Intent in a horizontal Gallery and lets the user
 * rotate, crop, share or save the selected one, set it as wallpaper, or set it as a contact photo.
 * onCreate builds the bean list and the Gallery, and a tap on an image goes through
 * PicOnClickCallback or a TOUCH_VIEW_ISSUE message to a BigPicDialog that is given mHandler. User
 * actions then come back as messages on mHandler. The static mBitmap follows the selected item and
 * is replaced on selection, rotation and crop. Setting a contact photo runs in a fixed order: pick
 * a contact, resolve its raw contact id, crop under SET_CONTACT_PHOTO, then write the compressed
 * crop to the contacts provider.
 */
package com.huawei.android.dsm.notepad.page.common;

import com.huawei.android.dsm.notepad.util.NotepadUtils;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.Data;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;
import com.huawei.android.dsm.notepad.page.common.picture.TouchView;
import com.huawei.android.dsm.notepad.util.FusionCode;
import com.huawei.android.dsm.notepad.util.ImageUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImagesViewActivity extends Activity implements AdapterView.OnItemSelectedListener {
    /**
     * These codes serve as Handler message codes, and REQUEST_PIC_CROP, SELECT_CONTACT and
     * SET_CONTACT_PHOTO also serve as activity request codes. Each value is distinct, so a code
     * always picks one case.
     */
    public static final int ROTATE_PICTURE = 1;
    /**
     * Intent extra keys: PICTURES holds the ImageBean parcelables, PIC_DIR is the directory handed
     * to cropImage, and KEY is the path of the image to select first.
     */
    public static final String PICTURES = "picture";
    public static final String PIC_DIR = "picDir";
    public static final String KEY = "ImagePath";

    public static final int REQUEST_PIC_CROP = 4;

    private List<CommonActivity.ImageBean> mPics = new ArrayList<CommonActivity.ImageBean>();
    private ImageAdapter mImageAdapter;
    private Gallery mGallery;
    private String mPictureDir;
    private BigPicDialog mPicDialog;

    /**
     * Static, so it is shared by every instance of this activity. Rotation reads it and writes its
     * result back here.
     */
    private static Bitmap mBitmap;

    /**
     * handleMessage has no case for the two zoom codes, so they fall to default and are ignored
     * here.
     */
    public static final int HANDLER_ZOOM_IN = 12;
    public static final int HANDLER_ZOOM_OUT = 13;
    public static final int SHARE_PICTURE = 10;

    public static final int TOUCH_VIEW_ISSUE = 11;

    /**
     * These are positions in the bigimage_save_operate_array resource, so the order of that
     * array's entries must match them.
     */
    private static final int SAVE_DIALOG_SAVE = 0;
    private static final int SAVE_DIALOG_WALLPAPER = 1;
    private static final int SAVE_DIALOG_CONTACT = 2;
    /**
     * Horizontal margin in density-independent units. onCreate subtracts SCALING * density from
     * the screen width to get the thumbnail width.
     */
    private static final int SCALING = 10 * 2;
    private static final int GALLERY_SPACING = 15;

    public static final int SET_CONTACT_PHOTO = 9;
    public static final int SET_WALLPAPER = 8;
    public static final int SELECT_CONTACT = 5;
    public static final int SAVE_LOCAL = 7;
    public static final int SAVE = 6;

    /**
     * Raw contact id found by setContactID for the picked contact. A value of -1 means no id could
     * be resolved.
     */
    private long mLocalId = -1;
    /**
     * Set by cropImage and read by handleCrop in onActivityResult, so it carries the crop target
     * across the activity round trip.
     */
    private Uri mPhotoUri;

    public static final int FINISH = 2;
    private static final String TAG = "ImagesViewActivity";

    /**
     * A Handler built with no Looper argument binds to the thread that constructs the activity, so
     * every case below runs on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ROTATE_PICTURE:
                    if (null != msg.obj) {
                        // msg.obj must be a Float in degrees. The rotated bitmap replaces both
                        // mBitmap and the selected bean's bitmap, so the gallery item keeps the
                        // rotation.
                        float degree = (Float) msg.obj;
                        mBitmap = ImageHandle.rotateBitmap(mBitmap, degree);
                        if (null != mPics && null != mGallery) {
                            int index = mGallery.getSelectedItemPosition();
                            // Skips the write when the Gallery reports no selection (-1) or an
                            // index past the end of the list.
                            if (index > -1 && mPics.size() > index) {
                                CommonActivity.ImageBean bean = mPics.get(index);
                                bean.mBitmap = mBitmap;
                                mPics.set(index, bean);
                            }

                        }
                    }
                    break;

                case SHARE_PICTURE:
                    sharePicture();
                    break;

                case FINISH:
                    finish();
                    break;

                case REQUEST_PIC_CROP:
                    if (null != msg.obj) {
                        Bitmap bitmap = (Bitmap) msg.obj;
                        try {
                            // The returned Uri is kept so the REQUEST_PIC_CROP branch of
                            // onActivityResult can read the cropped image. An IOException ends the
                            // crop with the SD-unavailable prompt.
                            mPhotoUri = ImageHandle.cropImage(ImagesViewActivity.this, REQUEST_PIC_CROP,
                                    bitmap, mPictureDir);
                        } catch (IOException e) {
                            e.printStackTrace();
                            prompt(R.string.sd_Unavailable);
                        }
                    }
                    break;
                case TOUCH_VIEW_ISSUE:
                    if (null != msg.obj) {
                        if (msg.obj instanceof TouchView) {
                            TouchView view = (TouchView) msg.obj;
                            if (null != mGallery) {
                                int position = mGallery.getSelectedItemPosition();
                                // Unlike PicOnClickCallback, this path always builds a new dialog,
                                // even while one is already showing.
                                mPicDialog = new BigPicDialog(ImagesViewActivity.this, mGallery, position, mPics,
                                        mHandler, view);
                                mPicDialog.show();
                            }
                        }
                    }
                    break;

                case SAVE_LOCAL:
                    saveLocal();
                    break;

                case SET_WALLPAPER:
                    setWallpaper();
                    break;

                case SET_CONTACT_PHOTO:
                    // Only re-posts the request as SELECT_CONTACT, so the contact picker opens on
                    // a later pass through the handler.
                    mHandler.sendEmptyMessage(SELECT_CONTACT);
                    break;

                case SELECT_CONTACT:
                    // Expects mPicDialog to be set, since it is read here without a null check.
                    mPicDialog.setCropClickable();
                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    // The picked contact comes back in the SELECT_CONTACT branch of
                    // onActivityResult.
                    startActivityForResult(intent, SELECT_CONTACT);
                    break;

                case SAVE:
                    showSaveDialog();
                    break;

                default:
                    break;
            }
        };
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (null != intent) {
            mPictureDir = intent.getStringExtra(PIC_DIR);
            int imageSelect = 0;
            String currentPath = intent.getStringExtra(KEY);
            // The PICTURES extra must be present, because object.size() is called on it without a
            // null check. KEY must also be non-null once any bean has a non-empty path.
            ArrayList<Parcelable> object = intent.getParcelableArrayListExtra(PICTURES);

            // Items that are not ImageBeans and beans with an empty path are skipped. mPics can
            // therefore be shorter than the extra list, and its indices can differ.
            for (int i = 0; i < object.size(); i++) {
                Parcelable parcelable = object.get(i);
                if (parcelable instanceof CommonActivity.ImageBean) {
                    CommonActivity.ImageBean bean = (CommonActivity.ImageBean) parcelable;
                    String path = bean.mPath;
                    if (!TextUtils.isEmpty(path)) {
                        // strip the image path markers around the stored path
                        bean.mPath = path.replace("[IMGPATH]", "").replace(
                                "[/IMGPATH]", "");
                        Log.i(TAG, "object: " + bean.mPath);
                        // This is compared after the markers are stripped, so currentPath must be
                        // given without them. imageSelect is the index this bean gets in mPics.
                        if (currentPath.equals(bean.mPath)) {
                            imageSelect = mPics.size();
                        }
                        // For example, a 480 px wide screen at density 1.5 gives 480 - 20 * 1.5 =
                        // 450 px.
                        int width = (int) (FusionCode.screenWidth - SCALING * FusionCode.density);
                        bean.mBitmap = ImageUtil.getThumbnailFromLocalImageWithWidth(bean.mPath, width, -1);
                        mPics.add(bean);
                    }
                }
            }

            mGallery = new Gallery(this);
            mGallery.setSpacing(GALLERY_SPACING);
            mGallery.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.FILL_PARENT));
            mImageAdapter = new ImageAdapter(this, mPics, new PicOnClickCallback(), mGallery);

            mGallery.setAdapter(mImageAdapter);
            mGallery.setOnItemSelectedListener(this);
            // If no bean matched currentPath, imageSelect stays 0 and the first image is selected.
            mGallery.setSelection(imageSelect);

            // The Gallery is the whole content view. With a null Intent, no view is set at all.
            setContentView(mGallery);
        }

    }

    @Override
    protected void onDestroy() {
        if (null != mImageAdapter) {
            // The adapter's cached bitmaps are released before the activity is torn down.
            mImageAdapter.releaseBitmap();
        }
        super.onDestroy();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // release cached bitmaps that are well outside the visible range
        int start = mGallery.getFirstVisiblePosition() - 2;
        // For example, with visible positions 5 to 7, start is 3 and end is 9. Cache entries 0 to
        // 2 and 10 onward are recycled, and 3 to 9 are kept.
        int end = mGallery.getLastVisiblePosition() + 2;
        Log.v(TAG, "start:" + start);
        Log.v(TAG, "end:" + end);
        for (int i = 0; i < start; i++) {
            Bitmap bitmap = mImageAdapter.getmDataCache().get(i);
            if (null != bitmap) {
                Log.v(TAG, "release position:" + i);
                mImageAdapter.getmDataCache().remove(i);
                bitmap.recycle();
            }
        }

        for (int i = end + 1; i < mImageAdapter.getmDataCache().size(); i++) {
            Bitmap bitmap = mImageAdapter.getmDataCache().get(i);
            if (null != bitmap) {
                mImageAdapter.getmDataCache().remove(i);
                bitmap.recycle();
                Log.v(TAG, "release position:" + i);
            }
        }
        // mBitmap tracks the selected image so that a later ROTATE_PICTURE message acts on it.
        if (mPics.size() > position) {
            CommonActivity.ImageBean bean = mPics.get(position);
            if (null != bean) {
                mBitmap = bean.mBitmap;
            }
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Tap handler given to the adapter. If a dialog is already showing, it only swaps in the
     * tapped TouchView. Otherwise it opens a new BigPicDialog at the selected position.
     */
    private class PicOnClickCallback implements TouchView.PicOnClickListener {
        @Override
        public void showDialog(TouchView view) {
            Log.i("dev", "Show dialog...");
            if (null != mGallery) {
                if (null != mPicDialog && mPicDialog.isShowing()) {
                    mPicDialog.setTouchView(view);
                } else {
                    int position = mGallery.getSelectedItemPosition();
                    mPicDialog = new BigPicDialog(ImagesViewActivity.this, mGallery, position, mPics, mHandler, view);
                    mPicDialog.show();
                }
            }
        }

    }

    private void saveLocal() {
        // The file is named from the current date plus ".jpg" and placed under notepad/save_as on
        // external storage.
        String filename = FileManager.currentDate() + ".jpg";
        String dir = Environment.getExternalStorageDirectory() + "/notepad/save_as";
        String path = dir + File.separator + filename;
        try {
            // Takes the bitmap from the adapter cache at the selected position. If that entry is
            // absent, nothing is written and the finally block shows the failure toast.
            Bitmap bitmap = mImageAdapter.getmDataCache().get(mGallery.getSelectedItemPosition());
            if (null != bitmap) {
                NotepadUtils.createDirectory(dir);
                ImageUtil.saveBitmap(bitmap, path);
            }
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.save_as_fail), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        } finally {
            // path always has text here, so the toast is chosen purely by whether the file now
            // exists.
            if (!TextUtils.isEmpty(path)) {
                File uri = new File(path);
                if (null != uri && uri.exists()) {
                    Toast.makeText(this,
                            filename + getString(R.string.save_as_succ) + dir, Toast.LENGTH_SHORT)
                            .show();

                } else {
                    Toast.makeText(this, getString(R.string.save_as_fail), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Uses the Activity's own setWallpaper(Bitmap) with the cached bitmap of the selected item.
     * The success toast appears only if that call returns without an IOException.
     */
    private void setWallpaper() {
        try {
            Bitmap bWallpaper = mImageAdapter.getmDataCache().get(mGallery.getSelectedItemPosition());
            setWallpaper(bWallpaper);
            Toast.makeText(getApplicationContext(),
                    getText(com.huawei.android.dsm.notepad.R.string.trends_bigimage_save_operate_setwallpaper_success),
                    Toast.LENGTH_SHORT).show();

        } catch (IOException e) {
            Log.e(TAG, e.toString());
            Toast.makeText(getApplicationContext(),
                    getText(com.huawei.android.dsm.notepad.R.string.trends_bigimage_save_operate_setwallpaper_fail),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Finds the first raw contact that belongs to the given contact id. An empty result makes
     * getLong throw, and the catch then sets mLocalId to -1. A null cursor leaves mLocalId at its
     * previous value.
     */
    private void setContactID(Long id) {
        Cursor cursor = null;
        try {
            String newPeopleWhere = ContactsContract.RawContacts.CONTACT_ID + " = " + id;
            cursor = getContentResolver().query(ContactsContract.RawContacts.CONTENT_URI,
                    new String[] { ContactsContract.RawContacts._ID }, newPeopleWhere, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                mLocalId = cursor.getLong(cursor.getColumnIndex(ContactsContract.RawContacts._ID));
            }
        } catch (Exception e) {
            mLocalId = -1;
            Log.d(TAG, e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void showSaveDialog() {
        String[] items = getResources().getStringArray(com.huawei.android.dsm.notepad.R.array.bigimage_save_operate_array);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(com.huawei.android.dsm.notepad.R.drawable.bigpic_more);
        builder.setTitle(getText(com.huawei.android.dsm.notepad.R.string.bigimage_save_operate));
        // Each choice posts a message rather than acting directly, so the work runs after the
        // dialog click returns.
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case SAVE_DIALOG_SAVE:
                        mHandler.sendEmptyMessage(SAVE_LOCAL);
                        break;
                    case SAVE_DIALOG_WALLPAPER:
                        mHandler.sendEmptyMessage(SET_WALLPAPER);
                        break;
                    case SAVE_DIALOG_CONTACT:
                        mHandler.sendEmptyMessage(SET_CONTACT_PHOTO);
                        break;
                    default:
                        Log.e(TAG, "error click:" + which);
                        break;
                }
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap bitmap;
        // Crop result for the viewed image: the cropped bitmap replaces the image in the adapter,
        // in the dialog and in mBitmap. The crop Uri is then cleared.
        if (REQUEST_PIC_CROP == requestCode) {
            if (null != mPicDialog) {
                mPicDialog.setCropClickable();
                bitmap = ImageHandle.handleCrop(this, data, mPhotoUri);
                mPhotoUri = null;
                if (null != bitmap) {
                    mImageAdapter.changCropBitmap(bitmap);
                    mPicDialog.setmBitmap(bitmap);
                    mBitmap = bitmap;
                }
            }
        } else if (SELECT_CONTACT == requestCode) {
            // A cancelled contact pick returns null data, and nothing happens.
            if (null != data) {
                Uri uri = data.getData();
                // parseId reads the trailing number of the picked contact Uri, which is the
                // contact id that setContactID looks up.
                setContactID(ContentUris.parseId(uri));
                Log.d(TAG, "id:" + mLocalId);
                if (-1 == mLocalId) {
                    Toast.makeText(this,
                            getText(com.huawei.android.dsm.notepad.R.string.trends_bigimage_save_operate_contact_fail),
                            Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        // Crops the cached bitmap of the selected image under SET_CONTACT_PHOTO,
                        // so its result returns to the last branch below.
                        mPhotoUri = ImageHandle.cropImage(this, SET_CONTACT_PHOTO,
                                mImageAdapter.getmDataCache().get(mGallery.getSelectedItemPosition()), mPictureDir);
                    } catch (IOException e) {
                        e.printStackTrace();
                        prompt(R.string.sd_Unavailable);
                    }
                }
            }
        } else if (SET_CONTACT_PHOTO == requestCode) {
            // The failure toast shows only when both the data is null and no raw contact id was
            // found. Otherwise the crop is read and, if it decodes, stored as JPEG at quality 80.
            if ((null == data) && (-1 == mLocalId)) {
                Toast.makeText(this, getText(com.huawei.android.dsm.notepad.R.string.trends_bigimage_save_operate_contact_fail),
                        Toast.LENGTH_SHORT).show();
            } else {
                bitmap = ImageHandle.handleCrop(this, data, mPhotoUri);
                byte[] bytes = null;
                if (null != bitmap) {
                    bytes = generateBitstream(bitmap, Bitmap.CompressFormat.JPEG, 80);
                    setContactPhoto(getContentResolver(), bytes, mLocalId);
                }
            }
        }
    }

    /**
     * Compresses img into an in-memory byte array in the given format. quality is the 0-100 scale
     * of Bitmap.compress, and a null img yields null.
     */
    public byte[] generateBitstream(Bitmap img, Bitmap.CompressFormat type, int quality) {
        byte[] photoBytes = null;
        if (null != img) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            img.compress(type, quality, stream);
            photoBytes = stream.toByteArray();
        }
        return photoBytes;
    }

    private void prompt(int strid) {
        Toast.makeText(this, getResources().getText(strid), Toast.LENGTH_LONG).show();
    }

    private void setContactPhoto(ContentResolver cr, byte[] icon, long id) {
        // The failure toast appears only when all three arguments are missing. In every other case
        // the provider write is attempted.
        if ((null == cr) && (null == icon) && (-1 == id)) {
            Toast.makeText(this, getText(com.huawei.android.dsm.notepad.R.string.trends_bigimage_save_operate_contact_fail),
                    Toast.LENGTH_SHORT).show();
        } else {
            ContentValues values = new ContentValues();
            int photoRow = -1;
            // Matches the existing photo data row of this raw contact by its RAW_CONTACT_ID and
            // the photo MIME type.
            String where = android.provider.ContactsContract.Data.RAW_CONTACT_ID + " = " + id + " AND " + Data.MIMETYPE
                    + "=='" + Photo.CONTENT_ITEM_TYPE + "'";
            Cursor cursor = cr.query(android.provider.ContactsContract.Data.CONTENT_URI, null, where, null, null);
            if (cursor.moveToFirst()) {
                int idIdx = cursor.getColumnIndexOrThrow(android.provider.ContactsContract.Data._ID);
                photoRow = cursor.getInt(idIdx);
            }
            cursor.close();
            values.put(Photo.RAW_CONTACT_ID, id);
            // IS_SUPER_PRIMARY = 1 marks this photo row as the contact's default.
            values.put(Data.IS_SUPER_PRIMARY, 1);
            values.put(Photo.PHOTO, icon);
            values.put(Data.MIMETYPE, Photo.CONTENT_ITEM_TYPE);
            Object object = null;
            // An existing photo row is updated in place; otherwise a new data row is inserted.
            if (photoRow >= 0) {
                object = Integer.valueOf(cr.update(android.provider.ContactsContract.Data.CONTENT_URI, values, android.provider.ContactsContract.Data._ID + " = " + photoRow, null));
                Log.d(TAG, "update:" + object);
            } else {
                object = cr.insert(android.provider.ContactsContract.Data.CONTENT_URI, values);
                Log.d(TAG, "uri:" + object);
            }
            // After an update, object holds a boxed row count and is never null, so the success
            // toast shows. After an insert, a null Uri leads to the failure toast.
            if (null == object) {
                Toast.makeText(this,
                        getText(com.huawei.android.dsm.notepad.R.string.trends_bigimage_save_operate_contact_fail),
                        Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this,
                        getText(com.huawei.android.dsm.notepad.R.string.trends_bigimage_save_operate_contact_success),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Writes the selected cached bitmap the same way saveLocal does, then offers the file through
     * an ACTION_SEND chooser as an image stream.
     */
    public void sharePicture() {
        String filename = FileManager.currentDate() + ".jpg";
        String dir = Environment.getExternalStorageDirectory() + "/notepad/save_as";
        String path = dir + File.separator + filename;
        try {
            Bitmap bitmap = mImageAdapter.getmDataCache().get(mGallery.getSelectedItemPosition());
            if (null != bitmap) {
                NotepadUtils.createDirectory(dir);
                ImageUtil.saveBitmap(bitmap, path);
            }
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.save_as_fail), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

        // The chooser is started only when the file exists at this path.
        File file = new File(path);
        if (file.exists()) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            startActivity(Intent.createChooser(intent, getText(R.string.bigpic_share)));
        }
    }

}
