package com.huawei.android.dsm.notepad.util;

import android.graphics.Bitmap;

import com.a.a.f_2;
import com.a.a.h_2;
import com.a.a.i_2;
import com.a.a.j_2;
import com.a.a.k.b_2;
import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.List;
import java.util.zip.DataFormatException;

/**
 * Export state lives in static fields that are reset at the start of each call, so one export must
 * finish before another starts.
 */
public abstract class ImageExporter {
    private static boolean isFirstPage = false;
    private static int imageIndex = 0;
    private static int layerId = 0;

    /**
     * Adds nothing unless audioPath names an existing file whose extension is exactly "mp3" or
     * "wav" (case-sensitive). Errors inside the tag loop are logged and swallowed, so the export
     * keeps whatever audio was added. Errors from the first read propagate.
     */
    private static void appendAudio(f_2 swf, String audioPath) throws IOException, DataFormatException {
        if (audioPath != null) {
            File audioFile = new File(audioPath);
            if (audioFile.isFile()) {
                String fileName = audioFile.getName();
                String extension = fileName.substring(fileName.lastIndexOf(".") + 1);

                if ("mp3".equals(extension) || "wav".equals(extension)) {
                    com.a.a.k.b.d soundDecoder = new com.a.a.k.b.d();
                    soundDecoder.a(audioFile);
                    swf.a(soundDecoder.a());
                    try {
                        i_2 tag;
                        while ((tag = soundDecoder.b()) != null) {
                            swf.a(tag);
                            swf.a(com.a.a.l.a());
                        }
                    } catch (Exception e) {
                        NotepadLogger.logException(null, e);
                    }
                }
            }
        }
    }

    /**
     * Does nothing when images or exportedFile is null. Elements must be File. A null or missing
     * element throws FileNotFoundException.
     */
    public static void writeImagesToFile(List images, String audioPath, int width, int height, File exportedFile) throws IOException, DataFormatException {
        if ((images != null) && (exportedFile != null)) {
            // Cleared first so a leftover abort from an earlier export does not stop this one.
            b_2.a = false;
            f_2 swf = new f_2();
            // Ids start at 1, and each image takes two: image 1 uses 1 and 2, image 2 uses 3 and
            // 4.
            imageIndex = 1;
            isFirstPage = true;
            layerId = 1;
            h_2 header = new h_2();
            header.b();
            header.c();
            // frame size in twips (20 per pixel)
            header.a(new com.a.a.c.a_2(0, 0, width * 20, height * 20));
            swf.a(header);
            swf.a(new com.a.a.a_2(com.a.a.c.e.WHITE.a()));

            Iterator iterator = images.iterator();
            while (iterator.hasNext()) {
                // b_2.a being set elsewhere aborts the export
                if (!b_2.a) {
                    File imageFile = (File) iterator.next();
                    if ((imageFile != null) && (imageFile.exists())) {
                        com.a.a.k.a.d pngDecoder = new com.a.a.k.a.d();
                        OutputStream bmpOS = null;
                        File bmpFile = null;
                        try {
                            Bitmap image = ImageUtil.loadScaledBitmap(imageFile.getAbsolutePath(), 480);
                            bmpFile = File.createTempFile("dsm", ".png", new File(FileManager.getTempDir(DsmApp.getCurrentContext())));
                            bmpOS = new FileOutputStream(bmpFile);
                            image.compress(Bitmap.CompressFormat.PNG, 100, bmpOS);
                        } catch (Exception e) {
                            NotepadLogger.logException(null, e);
                        } finally {
                            try {
                                if (bmpOS != null) {
                                    bmpOS.close();
                                }
                            } catch (IOException e) {
                                NotepadLogger.logException(null, e);
                            }
                        }
                        if (bmpFile != null) {
                            pngDecoder.a(bmpFile);
                        }
                        com.a.a.g.e lossless = pngDecoder.a(imageIndex++);
                        swf.a(lossless);
                        com.a.a.i.j objectImage = new com.a.a.k.a.i().a(imageIndex++, lossless, new com.a.a.h.b(com.a.a.c.e.WHITE.a()));
                        swf.a(objectImage);
                        int imageWidth = lossless.b();
                        int imageHeight = lossless.c();
                        // Fits the image inside width x height, keeping its aspect ratio and never
                        // enlarging it. For example, 960x480 into 480x800 gives zoom 0.5 and
                        // 480x240. The offsets are then 0 and 280px, which is 5600 twips.
                        float zoom = 1.0F;
                        float scaledWidth = imageWidth;
                        float scaledHeight = imageHeight;
                        if (imageWidth > width) {
                            float ratio = width / scaledWidth;
                            scaledWidth = width;
                            zoom = 1.0F * ratio;
                            scaledHeight *= ratio;
                        }
                        if (scaledHeight > height) {
                            float ratio = height / scaledHeight;
                            scaledHeight = height;
                            zoom *= ratio;
                            scaledWidth *= ratio;
                        }
                        // Rounded to whole pixels before converting to twips.
                        int offsetX = (int) ((width - scaledWidth) / 2.0F + 0.5F) * 20;
                        int offsetY = (int) ((height - scaledHeight) / 2.0F + 0.5F) * 20;
                        com.a.a.c.d matrix = new com.a.a.c.d(zoom, zoom, offsetX, offsetY);
                        // Only the first image of an export uses j_2.a. Every later one uses j_2.b
                        // with the same layerId.
                        if (isFirstPage) {
                            swf.a(j_2.a(objectImage.a(), layerId).a(matrix));
                            isFirstPage = false;
                        } else {
                            swf.a(j_2.b(objectImage.a(), layerId).a(matrix));
                        }
                        swf.a(com.a.a.l.a());
                    } else {
                        throw new FileNotFoundException(new StringBuilder("The image file is not found: ").append(imageFile).toString());
                    }
                } else {
                    // An abort returns without adding audio or writing the file.
                    return;
                }
            }
            appendAudio(swf, audioPath);
            // Checked again so an abort raised after the loop still skips writing.
            if (!b_2.a) {
                swf.a(exportedFile);
            }
        }
    }
}
