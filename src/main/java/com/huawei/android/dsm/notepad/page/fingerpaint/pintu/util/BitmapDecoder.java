/*
 * Decodes image files into bitmaps no wider than a requested pixel limit. It first reads only the
 * bounds to pick a sample size, then decodes for real. decodeSampled lets callers add extra
 * downsampling on top. decodeThumbnail adds none and then turns the result by the file's EXIF
 * rotation. isGif lets ThumbnailTask choose between its two decoding paths by file extension.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint.pintu.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.huawei.android.dsm.notepad.page.common.picture.ImageUtils;
import com.huawei.android.dsm.notepad.util.ImageUtil;

public final class BitmapDecoder {
    /**
     * Compares the upper-cased text after the last dot, so "a.gif" and "a.GIF" both match. A path
     * with no dot gives false, and a null path throws.
     */
    public static boolean isGif(String path) {
        int index = path.lastIndexOf(".");
        if (index < 0) {
            return false;
        }
        return "GIF".equals(path.substring(index + 1).toUpperCase());
    }

    public static Bitmap decodeSampled(String path, int maxPixelValue, int increaseVal) {
        Bitmap result = null;
        if (!TextUtils.isEmpty(path)) {
            try {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, opts);
                int height = opts.outHeight;
                if (opts.outWidth > maxPixelValue) {
                    // Example: width 1000, max 96, increaseVal 1 gives 1000/96 = 10, plus 1, plus
                    // 1 = 12. Images no wider than the limit skip this step and decode at full
                    // size.
                    opts.inSampleSize = ((opts.outWidth / maxPixelValue) + 1 + increaseVal);
                    opts.outWidth = maxPixelValue;
                    opts.outHeight = opts.outHeight / opts.inSampleSize;
                }
                opts.inJustDecodeBounds = false;
                opts.inPurgeable = true;
                opts.inInputShareable = true;
                result = BitmapFactory.decodeFile(path, opts);
            } catch (Throwable t) {
                return result;
            }
        }
        return result;
    }

    public static Bitmap decodeThumbnail(String path, int maxPixelValue) {
        Bitmap result = null;
        if (!TextUtils.isEmpty(path)) {
            try {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, opts);
                int height = opts.outHeight;
                if (opts.outWidth > maxPixelValue) {
                    // This is the same rule as decodeSampled with no extra step, so a
                    // 1000-pixel-wide image at max 96 gets sample size 11.
                    opts.inSampleSize = ((opts.outWidth / maxPixelValue) + 1) + 0;
                    opts.outWidth = maxPixelValue;
                    opts.outHeight = opts.outHeight / opts.inSampleSize;
                }
                opts.inJustDecodeBounds = false;
                opts.inPurgeable = true;
                opts.inInputShareable = true;
                result = BitmapFactory.decodeFile(path, opts);
                int degree = ImageUtil.getExifRotation(path);
                if (degree != 0) {
                    // If rotation throws, the empty catch leaves the unrotated bitmap already held
                    // in result.
                    result = ImageUtils.rotateBitmap(result, degree);
                }
            } catch (Throwable th) {
            }
        }
        return result;
    }
}
