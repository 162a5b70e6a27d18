/*
 * Lists image files from four directories under external storage and serves the paths of one
 * chosen directory to a grid as square thumbnails. reloadFiles fills all four lists at once. The
 * show methods switch which list getCount, getItem, getPath and getView read from, and they also
 * set two static mode flags. Because the flags are static, isTextBubbleMode reports the mode last
 * chosen through any instance, and the click listener relies on this to decide how a tapped path
 * is inserted. getView decodes each file at a reduced sample size so that a cell never loads the
 * full-size bitmap.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class AdornmentAdapter extends BaseAdapter {
    private Context context;
    /**
     * Absolute paths of every entry in the decoration directory, subdirectories included, in the
     * order File.listFiles returns them.
     */
    private final List decorationList = new ArrayList();
    private final List spoofList = new ArrayList();
    private final List textBubbleList = new ArrayList();
    private final List expressionList = new ArrayList();
    /**
     * Points at one of the four lists; it starts at decorationList and only the show methods
     * change it.
     */
    private List currentList;
    /**
     * Static, so it is shared by every adapter instance and read through isTextBubbleMode without
     * an instance.
     */
    private static boolean textBubbleMode = false;
    private static boolean expressionMode = false;

    public AdornmentAdapter(Context context2) {
        context = context2;
        reloadFiles();
        currentList = decorationList;
    }

    public static boolean isTextBubbleMode() {
        return textBubbleMode;
    }

    /**
     * Returns null instead of throwing for an index outside the current list, for example index 5
     * when the list has three entries; the click listener treats null as nothing to insert.
     */
    public final String getPath(int index) {
        int listSize = currentList.size();
        if (index < 0 || index >= listSize) {
            return null;
        }
        return (String) currentList.get(index);
    }

    public final void reloadFiles() {
        // All four lists are cleared first, so calling this again does not add duplicate paths.
        decorationList.clear();
        spoofList.clear();
        textBubbleList.clear();
        expressionList.clear();
        try {
            File adornment = new File(Environment.getExternalStorageDirectory() + "/notepad/.assets/image/decoration");
            File[] sourceFiles = adornment.listFiles();
            // listFiles returns null when the directory is missing or cannot be read, which leaves
            // that list empty.
            if (sourceFiles != null) {
                for (File item : sourceFiles) {
                    decorationList.add(item.getAbsolutePath());
                }
            }
            File spoofDir = new File(Environment.getExternalStorageDirectory() + "/notepad/.assets/image/spoof");
            File[] spoofFiles = spoofDir.listFiles();
            if (spoofFiles != null) {
                for (File item2 : spoofFiles) {
                    spoofList.add(item2.getAbsolutePath());
                }
            }
            File textBubbleDir = new File(Environment.getExternalStorageDirectory() + "/notepad/.assets/image/text_bubbles");
            File[] textBubbleFiles = textBubbleDir.listFiles();
            if (textBubbleFiles != null) {
                for (File item3 : textBubbleFiles) {
                    textBubbleList.add(item3.getAbsolutePath());
                }
            }
            File expressionDir = new File(Environment.getExternalStorageDirectory() + "/notepad/.assets/image/expression");
            File[] expressionFiles = expressionDir.listFiles();
            if (expressionFiles != null) {
                for (File item4 : expressionFiles) {
                    expressionList.add(item4.getAbsolutePath());
                }
            }
        } catch (Exception e) {
            // An exception stops loading at that point: lists already filled keep their entries
            // and the later ones stay empty.
            NotepadLogger.logException(null, e);
        }
    }

    public final void showDecorations() {
        textBubbleMode = false;
        expressionMode = false;
        currentList = decorationList;
    }

    public final void showSpoofs() {
        textBubbleMode = false;
        expressionMode = false;
        currentList = spoofList;
    }

    public final void showTextBubbles() {
        // textBubbleMode is true only after this method, and expressionMode only after
        // showExpressions; the other show methods clear both flags.
        textBubbleMode = true;
        expressionMode = false;
        currentList = textBubbleList;
    }

    public final void showExpressions() {
        textBubbleMode = false;
        expressionMode = true;
        currentList = expressionList;
    }

    @Override
    public final int getCount() {
        return currentList.size();
    }

    @Override
    public final Object getItem(int position) {
        return currentList.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        ImageView img;
        int imgWidth;
        int bitmapWidth;
        // The resource integers are in dp and are converted to pixels by multiplying by density
        // and adding 0.5 before truncating, for example 60 dp at density 1.5 gives 90.5, which
        // truncates to 90 px.
        float scale = context.getResources().getDisplayMetrics().density;
        // Expression thumbnails use one width for both the cell and the decode target, while the
        // other modes decode to a separate bitmap width inside a cell of imgWidth.
        if (expressionMode) {
            imgWidth = (int) ((((float) context.getResources().getInteger(R.integer.fingerpaint_adornment_expressions_bitmapwidth)) * scale) + 0.5f);
            bitmapWidth = imgWidth;
        } else {
            bitmapWidth = (int) ((((float) context.getResources().getInteger(R.integer.fingerpaint_adornment_decoration_bitmapwidth)) * scale) + 0.5f);
            imgWidth = (int) ((((float) context.getResources().getInteger(R.integer.fingerpaint_adornment_decoration_imagewidth)) * scale) + 0.5f);
        }
        // Only a newly created view gets layout params, scale type and padding; a recycled view
        // keeps the ones it already has.
        if (view == null) {
            img = new ImageView(context);
            img.setLayoutParams(new AbsListView.LayoutParams(imgWidth, imgWidth));
            img.setScaleType(ImageView.ScaleType.CENTER);
            img.setPadding(5, 5, 5, 5);
        } else {
            img = (ImageView) view;
        }
        try {
            String path = (String) currentList.get(position);
            // Read the bounds first to pick a sample size that fits the thumbnail width
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, opts);
            // The sample size is the larger of the width and height ratios under integer division;
            // a 400x200 file with bitmapWidth 90 gives max(4, 2) = 4, and a file smaller than
            // bitmapWidth gives 0, which the decoder treats like 1.
            int sampleSize = Math.max(opts.outWidth / bitmapWidth, opts.outHeight / bitmapWidth);
            // With sample size 4 the 400x200 example gives an expected output size of 100x50; for
            // a sample size of 0 the original size is kept.
            int outWidth = sampleSize > 0 ? opts.outWidth / sampleSize : opts.outWidth;
            int outHeight = sampleSize > 0 ? opts.outHeight / sampleSize : opts.outHeight;
            BitmapFactory.Options decodeOpts = new BitmapFactory.Options();
            decodeOpts.inSampleSize = sampleSize;
            decodeOpts.inJustDecodeBounds = false;
            decodeOpts.outHeight = outHeight;
            decodeOpts.outWidth = outWidth;
            img.setImageBitmap(BitmapFactory.decodeFile(path, decodeOpts));
            // The selector background is applied on every bind, so recycled cells get it as well.
            img.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.adornment_bg_selector));
        } catch (Exception e) {
            // A failed read or decode is logged, and the cell is still returned so the grid keeps
            // its position.
            NotepadLogger.logException(null, e);
        }
        return img;
    }
}
