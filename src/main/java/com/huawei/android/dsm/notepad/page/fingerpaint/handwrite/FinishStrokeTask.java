package com.huawei.android.dsm.notepad.page.fingerpaint.handwrite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Looper;

import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;
import com.huawei.android.dsm.notepad.element.TextElement;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.TimerTask;

/**
 * Task that try to finish the specific handwriting. Run after a selected time.
 * 
 */
final class FinishStrokeTask extends TimerTask {

    final Handwriter handwriter;

    FinishStrokeTask(Handwriter handwriter) {
        this.handwriter = handwriter;
    }

    /**
     * Fired on the Handwriter's Timer thread, it posts itself to the UI thread, which draws the
     * path and tracks the bounds, and changes them from there.
     */
    @Override
    public final void run() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handwriter.post(this);
            return;
        }
        // Bounds grow by the stroke width so thick edges are not cut, and are clamped to the view.
        // For example, left 5 with width 8 becomes max(0, -3) = 0.
        float paintWidth = handwriter.paint.getStrokeWidth();
        handwriter.left = Math.max(0, (handwriter.left - paintWidth));
        handwriter.top = Math.max(0, (handwriter.top - paintWidth));
        handwriter.right = Math.min(handwriter.getWidth(), (handwriter.right + paintWidth));
        handwriter.bottom = Math.min(handwriter.getHeight(), (handwriter.bottom + paintWidth));
        float matrixWidth = (handwriter.right - handwriter.left);
        float matrixHeight = (handwriter.bottom - handwriter.top);
        // For example, a word 100 high is below 150, so the whole view height starting at top 0 is
        // used for scaling.
        if (matrixHeight < 150) {
            // the word path is pure horizontically. So record the whole row in order to avoid the error of scaling.
            matrixHeight = handwriter.getHeight();
            handwriter.top = 0;
        }
        // This maps the word height onto lineHeight. For example, lineHeight 45 and height 300
        // give 0.15, so a width of 400 gives bitmapWidth 60.
        float scale = ((float) handwriter.lineHeight / matrixHeight);
        int bitmapWidth = (int) (matrixWidth * scale);

        /* Save the image file. */
        Matrix matrix = new Matrix();
        // Translation comes before scaling so the word's top-left corner lands at the bitmap
        // origin.
        matrix.postTranslate(-handwriter.left, -handwriter.top);
        matrix.postScale(scale, scale);
        // transform the current path by the Matrix.
        handwriter.path.transform(matrix);

        FileOutputStream out = null;
        try {
            File file = FileManager.createWordImageFile(handwriter.getContext());
            out = new FileOutputStream(file);
            // Leave a small margin on the right of the word image.
            Bitmap bitmap = Bitmap.createBitmap((bitmapWidth + 6), handwriter.lineHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            float oldWidth = handwriter.paint.getStrokeWidth();
            /*
             * In order to reduct the size of word image, it will use the mode of minimum stroke width. But avoid to
             * result in 0 width stroke, it must to verify the minimum stroke width.
             */
            TextElement handwriterTag;
            // The stroke width comes from the edit text's DrawSign tag when one is set; otherwise
            // the current paint width is used.
            float tempWidth = oldWidth;
            if (null != handwriter.editText && null != handwriter.editText.getTag()) {
                handwriterTag = (TextElement) handwriter.editText.getTag();
                tempWidth = handwriterTag.getStrokeWidth();
            }
            // 20% of stroke width is used for the word image.
            tempWidth = tempWidth * 0.2f;
            // Make word image has at least 1 width stroke.
            if (tempWidth <= 1) {
                // For example, width 4 gives 0.8, which is raised to 1.01.
                tempWidth = 1.01f;
            }
            handwriter.paint.setStrokeWidth(tempWidth);
            canvas.drawPath(handwriter.path, handwriter.paint);
            // restore paint width to old value
            handwriter.paint.setStrokeWidth(oldWidth);
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);

            if (null != file && null != handwriter.editText) {
                handwriter.editText.saveWordImage(file, bitmap);
            }
        } catch (IOException e) {
            NotepadLogger.logException(null, e);
        } finally {
            if (null != out) {
                try {
                    out.close();
                } catch (IOException e) {
                    NotepadLogger.logException(null, e);
                }
            }
        }

        // it is necessary to clear the path info.
        handwriter.path.reset();
        // reset record bounds
        handwriter.bottom = handwriter.right = handwriter.top = handwriter.left = 0;
        handwriter.invalidate();

        /* Set the flag for the next writing. */
        handwriter.hasMoved = false;
    }
}
