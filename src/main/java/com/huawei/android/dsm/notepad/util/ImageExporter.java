/*
 * Builds a compressed SWF movie from a list of image files and writes it to a file, one frame per
 * image at one frame per second, optionally followed by an MP3 or WAV sound stream. For each image
 * writeImagesToFile loads a scaled bitmap, re-encodes it as a temporary PNG, and decodes that into
 * a lossless image tag and a shape tag. It then fits and centres the shape in the frame and places
 * it on a single display layer. The character counter, layer and first-page flag are static fields
 * reset on each call, and the shared SwfConfig.cancelled flag is cleared at the start and checked
 * before each image and before writing.
 */
package com.huawei.android.dsm.notepad.util;

import android.graphics.Bitmap;

import com.flagstone.transform.Background;
import com.flagstone.transform.Movie;
import com.flagstone.transform.MovieHeader;
import com.flagstone.transform.MovieTag;
import com.flagstone.transform.Place2;
import com.flagstone.transform.ShowFrame;
import com.flagstone.transform.datatype.Bounds;
import com.flagstone.transform.datatype.CoordTransform;
import com.flagstone.transform.datatype.WebPalette;
import com.flagstone.transform.image.ImageTag;
import com.flagstone.transform.linestyle.LineStyle1;
import com.flagstone.transform.shape.ShapeTag;
import com.flagstone.transform.util.image.ImageShape;
import com.flagstone.transform.util.image.PNGDecoder;
import com.flagstone.transform.util.sound.SoundFactory;
import com.flash.swf.export.SwfConfig;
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

public abstract class ImageExporter {
    /**
     * True until the first image of the current export has been placed.
     */
    private static boolean isFirstPage = false;
    /**
     * Next free character identifier; each image uses two, the image tag and then its shape, so
     * the first image gets 1 and 2 and the second 3 and 4.
     */
    private static int imageIndex = 0;
    private static int layerId = 0;
    /** One page a second. */
    private static final float FRAME_RATE = 1.0F;

    /**
     * Adds nothing when the path is null, is not a regular file or lacks a lowercase mp3 or wav
     * extension, so song.MP3 is skipped. Otherwise it adds a stream header and then each stream
     * block with its own frame, so the sound adds frames after the image frames. Errors from
     * reading the file or building the header propagate; an error while streaming is logged and
     * the blocks already added stay in the movie.
     */
    private static void appendAudio(Movie swf, String audioPath) throws IOException, DataFormatException {
        if (audioPath != null) {
            File audioFile = new File(audioPath);
            if (audioFile.isFile()) {
                String fileName = audioFile.getName();
                // Without a dot, lastIndexOf gives -1 and the whole name becomes the extension,
                // which then matches neither type.
                String extension = fileName.substring(fileName.lastIndexOf(".") + 1);

                if ("mp3".equals(extension) || "wav".equals(extension)) {
                    SoundFactory soundDecoder = new SoundFactory();
                    soundDecoder.read(audioFile);
                    swf.add(soundDecoder.streamHeader(FRAME_RATE));
                    try {
                        MovieTag tag;
                        while ((tag = soundDecoder.streamSound()) != null) {
                            swf.add(tag);
                            swf.add(ShowFrame.getInstance());
                        }
                    } catch (Exception e) {
                        NotepadLogger.logException(null, e);
                    }
                }
            }
        }
    }

    /**
     * Does nothing when images or exportedFile is null. Every element must be a File; a null or
     * missing one throws FileNotFoundException, and a conversion failure throws as well, in both
     * cases before the file is written.
     */
    public static void writeImagesToFile(List images, String audioPath, int width, int height, File exportedFile) throws IOException, DataFormatException {
        if ((images != null) && (exportedFile != null)) {
            SwfConfig.cancelled = false;
            Movie swf = new Movie();
            imageIndex = 1;
            isFirstPage = true;
            layerId = 1;
            MovieHeader header = new MovieHeader();
            header.setFrameRate(FRAME_RATE);
            header.setCompressed(true);
            // frame size in twips (20 per pixel)
            header.setFrameSize(new Bounds(0, 0, width * 20, height * 20));
            swf.add(header);
            swf.add(new Background(WebPalette.WHITE.color()));

            Iterator iterator = images.iterator();
            while (iterator.hasNext()) {
                // SwfConfig.cancelled being set elsewhere aborts the export
                if (!SwfConfig.cancelled) {
                    File imageFile = (File) iterator.next();
                    if ((imageFile != null) && (imageFile.exists())) {
                        PNGDecoder pngDecoder = new PNGDecoder();
                        OutputStream bmpOS = null;
                        File bmpFile = null;
                        try {
                            Bitmap image = ImageUtil.loadScaledBitmap(imageFile.getAbsolutePath(), 480);
                            bmpFile = File.createTempFile("dsm", ".png", new File(FileManager.getTempDir(DsmApp.getCurrentContext())));
                            bmpOS = new FileOutputStream(bmpFile);
                            // A false result becomes an IOException that the catch below wraps
                            // with the image name after deleting the temporary PNG.
                            if (!image.compress(Bitmap.CompressFormat.PNG, 100, bmpOS)) {
                                throw new IOException("The image cannot be compressed: " + imageFile);
                            }
                        } catch (Exception e) {
                            NotepadLogger.logException(null, e);
                            if (bmpFile != null) {
                                bmpFile.delete();
                            }
                            IOException ioe = new IOException("The image cannot be converted: " + imageFile);
                            ioe.initCause(e);
                            throw ioe;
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
                            try {
                                // The temporary PNG is deleted in the finally even when decoding
                                // it fails.
                                pngDecoder.read(bmpFile);
                            } finally {
                                bmpFile.delete();
                            }
                        }
                        ImageTag lossless = pngDecoder.defineImage(imageIndex++);
                        swf.add(lossless);
                        ImageShape imageShape = new ImageShape();
                        imageShape.setStyle(new LineStyle1(0, WebPalette.WHITE.color()));
                        ShapeTag objectImage = imageShape.defineShape(imageIndex++, lossless);
                        swf.add(objectImage);
                        int imageWidth = lossless.getWidth();
                        int imageHeight = lossless.getHeight();
                        // Images are shrunk to fit, never enlarged: for a 320x240 frame and a
                        // 640x960 image the width step gives zoom 0.5 and height 480, then the
                        // height step gives zoom 0.25, so the shape is 160x240.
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
                        // The cast rounds the centring offset to whole pixels before the multiply
                        // by 20 turns it into twips: in the example above (320-160)/2+0.5 = 80.5
                        // gives 80 px, or 1600 twips, and the vertical offset is 0.
                        int offsetX = (int) ((width - scaledWidth) / 2.0F + 0.5F) * 20;
                        int offsetY = (int) ((height - scaledHeight) / 2.0F + 0.5F) * 20;
                        CoordTransform matrix = new CoordTransform(zoom, zoom, 0, 0, offsetX, offsetY);
                        // Only the first image of an export is shown. Every later one replaces it
                        // with the same layerId.
                        if (isFirstPage) {
                            swf.add(Place2.show(objectImage.getIdentifier(), layerId, 0, 0).setTransform(matrix));
                            isFirstPage = false;
                        } else {
                            swf.add(Place2.replace(objectImage.getIdentifier(), layerId).setTransform(matrix));
                        }
                        // One frame per image, so at the movie's frame rate each page stays on
                        // screen for one second.
                        swf.add(ShowFrame.getInstance());
                    } else {
                        throw new FileNotFoundException(new StringBuilder("The image file is not found: ").append(imageFile).toString());
                    }
                } else {
                    // Cancellation stops here, before the sound is added and before the file is
                    // encoded.
                    return;
                }
            }
            appendAudio(swf, audioPath);
            // Read again so a cancellation that arrives during the last image or the sound still
            // stops the write.
            if (!SwfConfig.cancelled) {
                swf.encodeToFile(exportedFile);
            }
        }
    }
}
