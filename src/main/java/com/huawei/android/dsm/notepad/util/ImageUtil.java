/*
 * Gathers bitmap helpers: several decoders that read image bounds first, pick an inSampleSize so
 * large files decode smaller, then apply the EXIF rotation from getExifRotation; saving a bitmap
 * as PNG or JPEG; resolving content URIs to file paths and titles; and launching the image picker
 * and camera. It also owns the background loading path: enqueueImageLoad fills a bounded queue
 * shared with ImageLoadThread, whose tasks decode through loadBitmapRgb565 and post results to an
 * ImageAdapter on the UI thread. The decoders catch exceptions and return null.
 */
package com.huawei.android.dsm.notepad.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;
import com.huawei.android.dsm.notepad.page.common.picture.ImageAdapter;
import com.huawei.android.dsm.notepad.page.common.picture.ImageUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.ArrayBlockingQueue;

public final class ImageUtil {
    /**
     * Shared with ImageLoadThread, which takes from it; created on the first enqueue.
     */
    static ArrayBlockingQueue taskQueue;
    /**
     * The one worker thread started by enqueueImageLoad.
     */
    private static Thread loaderThread;

    /**
     * Decodes a file so its width matches width, keeping the aspect ratio. ratio is source width
     * over target width and inSampleSize its integer part; because the decoder rounds inSampleSize
     * down to a power of two, the result is rescaled when its width still differs. Example:
     * 2000x1500 at width 600 gives ratio 3.33 and height 450, inSampleSize 3 decodes at 1000x750,
     * then scaling yields 600x450. Images no wider than width decode at full size. Returns null
     * for a null path or on any exception.
     */
    public static Bitmap getBitmapByWidth(int width, String path) {
        Bitmap bmp = null;
        if (path != null) {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                if (path == null) {
                    BitmapFactory.decodeByteArray(null, 0, ((byte[]) null).length, options);
                } else {
                    BitmapFactory.decodeFile(path, options);
                }
                int w = options.outWidth;
                int h = options.outHeight;
                double ratio = ((double) w) / ((double) width);
                int height = (int) (((double) h) / ratio);
                options = new BitmapFactory.Options();
                if (ratio > 1.0d) {
                    options.inSampleSize = (int) ratio;
                }
                options.inJustDecodeBounds = false;
                options.outHeight = height;
                options.outWidth = width;
                if (path == null) {
                    bmp = BitmapFactory.decodeByteArray(null, 0, ((byte[]) null).length, options);
                } else {
                    bmp = BitmapFactory.decodeFile(path, options);
                }
                // The intermediate bitmap is recycled once the scaled copy exists.
                if (!(ratio <= 1.0d || bmp.getWidth() == width)) {
                    Bitmap tmpBmp = bmp;
                    bmp = Bitmap.createScaledBitmap(bmp, width, height, true);
                    tmpBmp.recycle();
                    if (bmp == null) {
                        bmp = null;
                    }
                }
                // Rotation comes after scaling, so for a 90 or 270 degree image the target width
                // ends up as the height.
                if (path != null) {
                    int degree = getExifRotation(path);
                    if (degree != 0) {
                        bmp = ImageUtils.rotateBitmap(bmp, degree);
                    }
                }
            } catch (Exception e) {
                bmp = null;
                NotepadLogger.logException("ImageUtil [getBitmapByWidth]", e);
            }
        }
        return bmp;
    }

    /**
     * Shrinks a bitmap to a fixed box of 267 by 180 dp converted to pixels with rounding, swapped
     * for portrait images; the source aspect ratio is not kept. Scaling happens only when both
     * sides exceed the box: at density 2.0 the box is 534x360, so 1000x800 becomes 534x360 while
     * 1000x300 is returned unchanged. When scaled, the source is recycled, so callers must use
     * only the returned bitmap. Exceptions and OutOfMemoryError give null.
     */
    public static Bitmap fitBitmapToScreen(Bitmap srcBitmap, Context context) {
        Bitmap result = null;
        if (srcBitmap != null) {
            try {
                DisplayMetrics dm = context.getResources().getDisplayMetrics();
                int smallWidth = (int) ((267.0f * dm.density) + 0.5f);
                int smallHeight = (int) ((180.0f * dm.density) + 0.5f);
                result = srcBitmap;
                int bitmapWidth = srcBitmap.getWidth();
                int bitmapHeight = srcBitmap.getHeight();
                if (bitmapWidth > smallWidth && bitmapHeight > smallHeight) {
                    Bitmap bitmap;
                    if (bitmapWidth >= bitmapHeight) {
                        bitmap = Bitmap.createScaledBitmap(srcBitmap, smallWidth, smallHeight, true);
                    } else {
                        bitmap = Bitmap.createScaledBitmap(srcBitmap, smallHeight, smallWidth, true);
                    }
                    srcBitmap.recycle();
                    result = bitmap;
                }
            } catch (Exception e) {
                result = null;
                NotepadUtils.logInfo("[getBitmap]:outofMemoryError." + e.getMessage());
            } catch (OutOfMemoryError e) {
                result = null;
                NotepadUtils.logInfo("[getBitmap]:outofMemoryError." + e.getMessage());
            }
        }
        return result;
    }

    /**
     * Decodes a file, sampling large images down so the shorter side heads toward 480 pixels.
     * Images under 384000 pixels, or whose shorter side is already 480 or less, decode at full
     * size with no rotation applied. Otherwise inSampleSize is the shorter side over 480,
     * truncated: a 3000x4000 photo gives 6.25, so 6, which the decoder rounds down to 4, yielding
     * 750x1000 before EXIF rotation.
     */
    public static Bitmap decodeSampledBitmap(String filePath) {
        if (filePath == null) {
            return null;
        }
        Bitmap result = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);
            int bitmapWidth = options.outWidth;
            int bitmapHeight = options.outHeight;
            double square = (double) (bitmapWidth * bitmapHeight);
            if (square < 384000.0d) {
                result = BitmapFactory.decodeFile(filePath);
            } else {
                int width;
                int height;
                double sampleSize;
                // The shorter side is scaled to 480 pixels.
                if (bitmapWidth < bitmapHeight) {
                    width = 480;
                    height = (int) (((double) bitmapHeight) / (((double) bitmapWidth) / ((double) width)));
                    sampleSize = ((double) bitmapWidth) / ((double) width);
                    if (!(sampleSize > 1.0d)) {
                        return BitmapFactory.decodeFile(filePath);
                    }
                } else {
                    height = 480;
                    width = (int) (((double) bitmapWidth) / (((double) bitmapHeight) / ((double) height)));
                    sampleSize = ((double) bitmapHeight) / ((double) height);
                    if (!(sampleSize > 1.0d)) {
                        return BitmapFactory.decodeFile(filePath);
                    }
                }
                BitmapFactory.Options newOptions = new BitmapFactory.Options();
                newOptions.inSampleSize = (int) sampleSize;
                newOptions.inJustDecodeBounds = false;
                newOptions.outHeight = height;
                newOptions.outWidth = width;
                result = BitmapFactory.decodeFile(filePath, newOptions);
                int degree = getExifRotation(filePath);
                if (degree != 0) {
                    result = ImageUtils.rotateBitmap(result, degree);
                }
            }
        } catch (Exception e) {
            NotepadLogger.logException("ImageUtil  [getBitmapByWidth]", e);
            result = null;
        }
        return result;
    }

    /**
     * Decodes a file no wider than width, keeping the aspect ratio, with EXIF rotation applied
     * last. When the image is wider, inSampleSize is the integer quotient of the widths and the
     * decoded bitmap is then scaled to exactly width: 3000x2000 at width 400 gives 7, decodes at
     * 750x500 after power-of-two rounding, then scales to 400x266. Narrower images keep their
     * size. An empty path gives null; an exception is logged and returns whatever was built so
     * far, or null.
     */
    public static Bitmap loadScaledBitmap(String path, int width) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        Bitmap result = null;
        try {
            boolean scaled;
            Bitmap decoded;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int height = options.outHeight;
            if (options.outWidth > width) {
                scaled = true;
                options.inSampleSize = ((options.outWidth / width) + 1) - 1;
                options.outWidth = width;
                options.outHeight = options.outHeight / options.inSampleSize;
            } else {
                scaled = false;
            }
            options.inJustDecodeBounds = false;
            options.inPurgeable = true;
            options.inInputShareable = true;
            decoded = BitmapFactory.decodeFile(path, options);
            result = decoded;
            // The check on decoded keeps a failed decode from reaching the width division below.
            if (scaled && decoded != null) {
                int w = decoded.getWidth();
                int h = decoded.getHeight();
                result = Bitmap.createScaledBitmap(decoded, width, (width * h) / w, true);
                decoded.recycle();
            }
            int degree = getExifRotation(path);
            if (degree != 0) {
                result = ImageUtils.rotateBitmap(result, degree);
            }
            return result;
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        }
        return result;
    }

    /**
     * Decodes through one file descriptor: a bounds pass, then a pixel pass with a sample size
     * taken from the larger side's ratio to targetSize. Ratios up to 8 round down to a power of
     * two and larger ones to a multiple of 8: 1000x800 at 200 gives 5, so 4; 4000x3000 at 200
     * gives 20, so 16. A ratio of 1 or less decodes at full size. Any exception, including a zero
     * targetSize, returns null, and the stream is closed in every case.
     */
    private static Bitmap decodeBitmap(String path, BitmapFactory.Options opts, int targetSize) {
        Bitmap bitmap = null;
        FileInputStream fin = null;
        try {
            int sampleSize;
            fin = new FileInputStream(path);
            FileDescriptor fd = fin.getFD();
            if (opts == null) {
                opts = new BitmapFactory.Options();
            }
            // The caller's options object is reused, so its other settings, such as the RGB_565
            // config, carry into the pixel pass.
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFileDescriptor(fd, null, opts);
            opts.inSampleSize = 1;
            int outWidth = opts.outWidth;
            int outHeight = opts.outHeight;
            int maxBound = Math.max(outWidth / targetSize, outHeight / targetSize);
            // Power of two up to 8, multiple of 8 above.
            if (maxBound > 1) {
                if (maxBound <= 8) {
                    if (maxBound <= 0) {
                        throw new IllegalArgumentException();
                    }
                    sampleSize = Integer.highestOneBit(maxBound);
                } else {
                    sampleSize = (maxBound / 8) * 8;
                }
            } else {
                sampleSize = 1;
            }
            opts.inSampleSize = sampleSize;
            opts.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFileDescriptor(fd, null, opts);
            int degree = getExifRotation(path);
            if (degree != 0) {
                bitmap = ImageUtils.rotateBitmap(bitmap, degree);
            }
            return bitmap;
        } catch (Exception e) {
            return null;
        } finally {
            closeQuietly(fin);
        }
    }

    /**
     * Close failures are ignored so cleanup does not replace the decode result.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Lazily creates a 10-slot queue and one loader thread, replaced when missing or flagged as
     * interrupted. Pending tasks are cancelled and removed, so only the newest one waits. A task
     * already taken by the thread is out of the queue and keeps running.
     */
    public static void enqueueImageLoad(String path, int index, ImageAdapter adapter, int max, Activity context) {
        if (taskQueue == null) {
            taskQueue = new ArrayBlockingQueue(10);
        }
        if (loaderThread == null || loaderThread.isInterrupted()) {
            loaderThread = new ImageLoadThread((byte) 0);
            loaderThread.start();
        }
        // Draining first leaves the new task as the only pending one, so offer normally finds room
        // among the 10 slots; a full queue would make offer drop the task without error.
        Iterator it = taskQueue.iterator();
        while (it.hasNext()) {
            ((ImageLoadTask) it.next()).cancel();
            it.remove();
        }
        taskQueue.offer(new ImageLoadTask(path, index, adapter, max, context));
    }

    /**
     * RGB_565 uses two bytes per pixel instead of four, halving memory for bitmaps loaded by
     * ImageLoadTask.
     */
    public static Bitmap loadBitmapRgb565(String path, int targetSize) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        return decodeBitmap(path, opt, targetSize);
    }

    /**
     * Reads the _data column from the first row the content resolver returns for uri. Null comes
     * back for a null uri, no row, a missing column or any exception; the cursor is closed in
     * every case.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        ContentResolver resolver = context.getContentResolver();
        String filePath = null;
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex("_data");
                if (columnIndex >= 0) {
                    filePath = cursor.getString(columnIndex);
                }
            }
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
            filePath = null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return filePath;
    }

    /**
     * Writes the bitmap in a format chosen by the file extension, matched case-insensitively: .png
     * gives PNG, .jpg or .jpeg gives JPEG at quality 70. Any other extension, a null bitmap or an
     * empty path writes nothing. Open and compression errors are logged; only closing the stream
     * can throw IOException to the caller.
     */
    public static void saveBitmap(Bitmap bitmap, String filePath) throws IOException {
        if (bitmap != null) {
            if (!TextUtils.isEmpty(filePath)) {
                String type = FileManager.getFileExtension(filePath);
                Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
                if (".png".equalsIgnoreCase(type)) {
                    compressFormat = Bitmap.CompressFormat.PNG;
                } else if (".jpeg".equalsIgnoreCase(type) || ".jpg".equalsIgnoreCase(type)) {
                    compressFormat = Bitmap.CompressFormat.JPEG;
                } else {
                    return;
                }
                File file = new File(filePath);
                FileOutputStream fileOS = null;
                try {
                    fileOS = new FileOutputStream(file);
                    bitmap.compress(compressFormat, 70, fileOS);
                    fileOS.flush();
                } catch (Exception e) {
                    NotepadLogger.logException("ImageUtil", e);
                } finally {
                    if (fileOS != null) {
                        fileOS.close();
                    }
                }
            }
        }
    }

    /**
     * Always writes PNG, where the quality value 70 has no effect because PNG is lossless; open
     * and compress errors are logged and only close can throw.
     */
    public static void saveBitmapAsPng(Bitmap bitmap, String filePath) throws IOException {
        File file = new File(filePath);
        FileOutputStream fileOS = null;
        try {
            fileOS = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 70, fileOS);
            fileOS.flush();
        } catch (Exception e) {
            NotepadLogger.logException("ImageUtil", e);
        } finally {
            if (fileOS != null) {
                fileOS.close();
            }
        }
    }

    /**
     * Deletes regular files in the folder whose names begin with video_thumbnail_; subfolders are
     * not entered and a failed delete is ignored. An empty path or an unreadable folder does
     * nothing.
     */
    public static void deleteVideoThumbnails(String folderPath) {
        if (!TextUtils.isEmpty(folderPath)) {
            File[] files = new File(folderPath).listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    if (!file.isDirectory() && file.getName().indexOf("video_thumbnail_") == 0) {
                        file.delete();
                    }
                }
            }
        }
    }

    /**
     * Maps the EXIF orientation tag to degrees: values 3, 6 and 8 give 180, 90 and 270. A missing
     * tag, any other value or an unreadable file gives 0.
     */
    public static int getExifRotation(String filePath) {
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(filePath);
        } catch (IOException e) {
            NotepadLogger.logException("ImageUtil", e);
        }
        if (exif == null) {
            return 0;
        }
        switch (exif.getAttributeInt("Orientation", -1)) {
            case 3:
                return 180;
            case 6:
                return 90;
            case 8:
                return 270;
            default:
                return 0;
        }
    }

    /**
     * Opens a content picker for any image type; the aspect and output extras ask for a 1:1, 100
     * by 100 crop from pickers that read them. A missing handler is logged and no result arrives.
     */
    public static void startPickImage(Activity activity, int requestCode) {
        Intent intent = new Intent();
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 100);
        intent.putExtra("outputY", 100);
        intent.setType("image/*");
        intent.setAction("android.intent.action.GET_CONTENT");
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            NotepadLogger.logException(null, e);
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        }
    }

    /**
     * Same lookup as getPathFromUri but on the title column, with the same null cases.
     */
    public static String getTitleFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        ContentResolver resolver = context.getContentResolver();
        String displayName = null;
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex("title");
                if (columnIndex >= 0) {
                    displayName = cursor.getString(columnIndex);
                }
            }
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
            displayName = null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return displayName;
    }

    /**
     * Launches the camera to save a photo into file with request code 4, which the activity's
     * result handling must match. A null file does nothing. External storage must be mounted with
     * at least 10485760 bytes (10 MiB) free; otherwise a toast is shown and the activity finishes.
     * An existing file at that path is deleted before launch. A missing camera app also shows a
     * toast and finishes the activity.
     */
    public static void startCamera(Activity activity, File file) {
        boolean bSend;
        long timeTag = System.currentTimeMillis();
        if (file != null) {
            long availableExternalBytes;
            if (StorageUtils.isExternalStorageMounted()) {
                availableExternalBytes = StorageUtils.getExternalAvailableBytes();
                if (availableExternalBytes < 10485760) {
                    bSend = false;
                    Toast.makeText(activity, activity.getResources().getText(R.string.sd_NotEnoughSpace), Toast.LENGTH_LONG).show();
                    activity.finish();
                } else {
                    bSend = true;
                }
            } else {
                bSend = false;
                Toast.makeText(activity, activity.getResources().getText(R.string.sd_Unavailable), Toast.LENGTH_LONG).show();
                activity.finish();
            }
            if (bSend) {
                if (file.exists()) {
                    file.delete();
                }
                Intent captureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                captureIntent.putExtra("output", Uri.fromFile(file));
                try {
                    activity.startActivityForResult(captureIntent, 4);
                } catch (ActivityNotFoundException anfoe) {
                    NotepadLogger.logException("ImageUtil", anfoe);
                    Toast.makeText(activity, activity.getString(R.string.begin_carmer_fail), Toast.LENGTH_SHORT).show();
                    activity.finish();
                    return;
                }
                Toast.makeText(activity, activity.getString(R.string.begin_carmer), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static String getFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // file URIs carry the path directly; other schemes go through a content query.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        return getPathFromUri(context, uri);
    }
}
