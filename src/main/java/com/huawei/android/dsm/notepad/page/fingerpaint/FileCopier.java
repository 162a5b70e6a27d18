/*
 * Lists image files from one asset folder on external storage and shows them as rounded thumbnails
 * in an adapter view. A static helper copies an image and scales large ones down. The
 * constructor's type picks the folder (1, 2 or 3) and fills the list through loadItems. For type 1
 * a null entry is added last, and getView draws it as a plain white tile. Thumbnails and scaled
 * copies both go through decodeSampledBitmap.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.RoundRectImageView;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class FileCopier extends BaseAdapter {
    private Context context;
    private final List items = new ArrayList();
    private int type;
    private String assetDir;

    public FileCopier(Context context, int type) {
        this.context = context;
        this.type = type;
        if (this.type == 1) {
            this.assetDir = "image/page_bg";
        }
        if (this.type == 2) {
            this.assetDir = "image/pintu_bg";
        }
        if (this.type == 3) {
            this.assetDir = "image/pintu_frame";
        }
        loadItems();
    }

    /**
     * Reads only the bounds first, then decodes with a sample size equal to the larger integer
     * ratio of actual to requested size. A 2000x1600 file asked for at 500x800 gives max(4, 2) =
     * 4. An image smaller than the request gives 0, which the decoder treats like 1.
     */
    private static Bitmap decodeSampledBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int actualWidth = options.outWidth;
        int actualHeight = options.outHeight;
        int inSampleSize = Math.max(actualWidth / width, actualHeight / height);
        int sampledWidth = inSampleSize > 0 ? actualWidth / inSampleSize : actualWidth;
        int sampledHeight = inSampleSize > 0 ? actualHeight / inSampleSize : actualHeight;
        BitmapFactory.Options outOptions = new BitmapFactory.Options();
        outOptions.inSampleSize = inSampleSize;
        outOptions.inJustDecodeBounds = false;
        outOptions.outHeight = sampledHeight;
        outOptions.outWidth = sampledWidth;
        return BitmapFactory.decodeFile(path, outOptions);
    }

    /**
     * Files under 500000 bytes are copied byte for byte. Larger files are decoded at reduced size
     * for a 500x800 target and rewritten as PNG at dstPath. Returns false when the copy throws,
     * the decode gives null or the write fails.
     */
    public static boolean copyScaledImage(String srcPath, String dstPath) {
        boolean success = true;
        if (new File(srcPath).length() < 500000) {
            try {
                NotepadUtils.copyFile(srcPath, dstPath);
            } catch (Exception e) {
                NotepadLogger.logException(null, e);
                success = false;
            }
        } else {
            // large images are scaled down and re-encoded as PNG
            FileOutputStream outputStream = null;
            try {
                Bitmap bitmap = decodeSampledBitmap(srcPath, 500, 800);
                if (bitmap == null) {
                    return false;
                }
                outputStream = new FileOutputStream(dstPath);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.flush();
            } catch (IOException e) {
                NotepadLogger.logException(null, e);
                return false;
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        NotepadLogger.logException(null, e);
                    }
                }
            }
        }
        return success;
    }

    /**
     * Returns null outside the list, and also for the trailing entry of type 1.
     */
    public String getItemPath(int position) {
        int size = this.items.size();
        if (position < 0 || position >= size) {
            return null;
        }
        return (String) this.items.get(position);
    }

    /**
     * Rebuilds the list from scratch. A missing folder gives null from listFiles and leaves the
     * list empty, apart from the type 1 entry.
     */
    public void loadItems() {
        try {
            this.items.clear();
            File[] files = new File(Environment.getExternalStorageDirectory() + "/notepad/.assets/" + this.assetDir).listFiles();
            if (files != null) {
                // Order follows listFiles, which guarantees none.
                for (File file : files) {
                    this.items.add(file.getAbsolutePath());
                }
            }
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        }
        // Added even after a failure, so a type 1 adapter always has at least this entry.
        if (this.type == 1) {
            this.items.add(null);
        }
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    /**
     * Reuses convertView when one is given. Any Throwable while decoding, out-of-memory errors
     * included, leaves a white tile instead of breaking the list.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        RoundRectImageView image;
        int imageSize = this.context.getResources().getDimensionPixelSize(R.dimen.width_of_bg_item);
        if (convertView == null) {
            image = new RoundRectImageView(this.context);
            image.setLayoutParams(new AbsListView.LayoutParams(imageSize, imageSize));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setPadding(8, 8, 8, 8);
        } else {
            image = (RoundRectImageView) convertView;
        }
        try {
            // the last page background entry stands for a plain white page
            if (this.type == 1) {
                if (position == this.items.size() - 1) {
                    image.setBackgroundColor(Color.WHITE);
                    return image;
                }
            }
            // Decoded near the tile size so the grid does not hold full-size bitmaps.
            Bitmap thumb = decodeSampledBitmap((String) this.items.get(position), imageSize, imageSize);
            image.setBackgroundDrawable(new BitmapDrawable(thumb));
            image.setWillNotCacheDrawing(true);
            return image;
        } catch (Throwable e) {
            image.setBackgroundColor(Color.WHITE);
            return image;
        }
    }
}
