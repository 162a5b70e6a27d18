/*
 * Builds a slideshow SWF from image files, one image per frame. genSWF writes a header sized to
 * the pixel area in twips and a black background, then calls addImageFrame for each file, and only
 * then encodes the movie to the output file. addImageFrame defines the image and a shape filled by
 * it, places that shape on depth 1 with a transform from fitImageSize, and ends the frame. The
 * static identifier and layerIsEmpty are shared by both methods and reset at the start of each
 * genSWF call.
 */
package com.huawei.android.dsm.notepad.util;

import com.huawei.android.dsm.notepad.transform.Background;
import com.huawei.android.dsm.notepad.transform.Movie;
import com.huawei.android.dsm.notepad.transform.MovieHeader;
import com.huawei.android.dsm.notepad.transform.Place2;
import com.huawei.android.dsm.notepad.transform.ShowFrame;
import com.huawei.android.dsm.notepad.transform.datatype.Bounds;
import com.huawei.android.dsm.notepad.transform.datatype.CoordTransform;
import com.huawei.android.dsm.notepad.transform.datatype.WebPalette;
import com.huawei.android.dsm.notepad.transform.image.ImageTag;
import com.huawei.android.dsm.notepad.transform.linestyle.LineStyle1;
import com.huawei.android.dsm.notepad.transform.shape.ShapeTag;
import com.huawei.android.dsm.notepad.transform.util.image.ImageFactory;
import com.huawei.android.dsm.notepad.transform.util.image.ImageShape;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.zip.DataFormatException;

public class TransformSWF {

    /**
     * True until the first shape is placed, which picks show for the first frame and replace for
     * later ones.
     */
    private static boolean layerIsEmpty;

    /**
     * Next character id; each image takes two ids, image then shape, so the first image gets 1 and
     * its shape 2.
     */
    private static int identifier;

    private static final int TWIPS_PER_PIXEL = 20;

    public static void genSWF(ArrayList<File> images, int width, int height, File mSwfFile) throws Exception {

        if (images == null || mSwfFile == null) {
            // A null list or target returns without writing anything.
            return;
        }

        Movie movie = new Movie();
        identifier = 1;
        layerIsEmpty = true;

        // create movie header
        MovieHeader header = new MovieHeader();
        header.setVersion(7);
        // 设置帧顿-次/秒
        header.setFrameRate(0.5f);
        // 设置帧面板高宽(输入是像素，输出是TWIPS);都是从原点开始算
        header.setFrameSize(new Bounds(0, 0, width * TWIPS_PER_PIXEL, height * TWIPS_PER_PIXEL));

        // add header
        movie.add(header);

        // add background
        movie.add(new Background(WebPalette.BLACK.color()));

        for (File mFile : images) {
            if ((mFile == null) || !mFile.exists()) {
                // A missing file throws before encodeToFile runs, so no output is written at all.
                throw new FileNotFoundException("The image file is not found: " + mFile);
            }

            addImageFrame(movie, mFile, width, height);
        }

        movie.encodeToFile(mSwfFile);
    }

    // add image to frame
    private static void addImageFrame(Movie movie, File mFile, int width, int height) throws IOException,
            DataFormatException
    {
        // create image factory
        ImageFactory factory = new ImageFactory();
        // read image
        factory.read(mFile);

        // add image
        ImageTag image = factory.defineImage(identifier++);
        movie.add(image);

        // add shape
        ShapeTag shape = new ImageShape().defineShape(identifier++, image, 0, 0, new LineStyle1(
                TransformSWF.TWIPS_PER_PIXEL, WebPalette.BLACK.color()));
        movie.add(shape);

        // add transform
        CoordTransform t;
        // 當前图片的宽度
        int iw = image.getWidth();
        // 當前图片的高度
        int ih = image.getHeight();
        Util.log("--------Transform SWF-------", "image width: " + iw + ", image height: " + ih);
        t = fitImageSize(iw, ih, width, height);

        // Depth 1 must be filled by show once; later frames replace the object already there.
        if (layerIsEmpty) {
            movie.add(Place2.show(shape.getIdentifier(), 1, 0, 0).setTransform(t));
            layerIsEmpty = false;
        } else {
            movie.add(Place2.replace(shape.getIdentifier(), 1, 0, 0).setTransform(t));

        }

        // show frame
        movie.add(ShowFrame.getInstance());
    }

    // 图片缩放
    private static CoordTransform fitImageSize(int iw, int ih, int width, int height) {
        // Only shrinks, never enlarges, keeping the aspect ratio. Example: 800x600 into 400x400
        // gives factor 0.5, 400x300, x 0, y 50 px (1000 twips).
        float factor = 1f;
        float dw = (float) iw;
        float dh = (float) ih;
        float dsw = (float) width;
        float dsh = (float) height;

        // if overflows width, adjust it.
        if (dw > dsw) {
            factor *= dsw / dw;
            dw = dsw;
            // Uses the original height, since dh is still unscaled here.
            dh = factor * ih;
        }

        // if overflows height, adjust it.
        if (dh > dsh) {
            float scaleY = dsh / dh;
            factor *= scaleY;
            dh = dsh;
            dw = scaleY * dw;
        }

        // Adding 0.5 rounds the centring offset to whole pixels before converting to twips.
        int x = (int) ((dsw - dw) / 2f + 0.5) * TransformSWF.TWIPS_PER_PIXEL;
        int y = (int) ((dsh - dh) / 2f + 0.5) * TransformSWF.TWIPS_PER_PIXEL;

        CoordTransform t = new CoordTransform(factor, factor, 0, 0, x, y);
        return t;
    }
}
