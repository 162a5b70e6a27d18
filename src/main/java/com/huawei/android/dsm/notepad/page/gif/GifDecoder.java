package com.huawei.android.dsm.notepad.page.gif;

import android.graphics.Bitmap;

import com.huawei.android.dsm.notepad.util.NotepadLogger;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Parses a GIF image from an inputStream
 */
public final class GifDecoder {
    private static final int STATUS_OK = 0;
    private static final int STATUS_ABORT = -1;
    // size of the LZW prefix and suffix tables
    private static final int MAX_STACK_SIZE = 4096;
    // marks that no previous LZW code has been read
    private static final int NULL_CODE = -1;
    private static final int DISPOSAL_UNSPECIFIED = 0;

    /**
     * Loop count read from the NETSCAPE2.0 application extension.
     */
    protected int loopCount = 1;
    // -1 => decoding aborted
    //  0 => decoding success
    // >0 => having Error
    // status: 1 => data format error, 2 => no input stream given
    protected int status;

    protected InputStream input;
    // the number of frames
    protected int frameCount;
    // save all gif frames
    protected List frames;
    protected int width; // full image width
    protected int height; // full image height
    // size of last read block
    protected int blockSize = 0;
    // flag indicating if the GIF has a global color table
    protected boolean hasGlobalColorTable;
    // number of colors in the global color table
    protected int globalColorTableSize;
    // color table used by the current frame
    protected int[] activeColorTable;
    // background color index of the GIF image
    protected int backgroundColorIndex;
    // method to elimimate the last frame
    protected int disposalMethod = 0;
    protected int previousDisposalMethod = 0;
    // background color taken from the global color table; set to 0 when a frame
    // without local color table uses the background index as transparent index
    protected int backgroundColor;
    protected int previousBackgroundColor;
    protected int pixelAspectRatio; // pixel aspect ratio
    protected boolean hasTransparency = false; // use transparent color
    // time interval to display the current frame, in milliseconds
    protected int delay = 0;
    // target transparent color, if true. It is activeColorTable[transparentColorIndex].
    protected int transparentColorIndex;
    // flag indicating if the current frame uses local color table
    protected boolean hasLocalColorTable;
    // flag of if the image is interlaced
    protected boolean interlaced;
    // number of colors in the local color table
    protected int localColorTableSize;
    // position, width and height of the image frame
    protected int frameX, frameY, frameWidth, frameHeight;
    // global color table
    protected int[] globalColorTable;
    // local color table
    protected int[] localColorTable;

    // a bitmap to save the current frame bitmap
    protected Bitmap frameBitmap;

    // previous frame after dispose
    protected Bitmap previousFrame;
    // position, width and height of the previous frame
    protected int previousX, previousY, previousWidth, previousHeight;
    protected byte[] block = new byte[256]; // current block
    protected
    // prefix table of the LZW decoder
    short[] prefixes;
    protected
    // suffix table of the LZW decoder
    byte[] suffixes;
    protected
    // pixel stack storing decoded pixels, which will be dumped to the image pixels matrix
    byte[] pixelStack;
    protected
    // pixelMatrix
    byte[] pixels;

    /**
     * Reads a color table with the given number of colors.
     */
    private int[] readColorTable(int ncolors) {
        int[] newColorTable = null;
        int notRead = 0;
        byte[] variableColorTable = new byte[3 * ncolors];
        try {
            notRead = input.read(variableColorTable);
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        }
        if (notRead < variableColorTable.length) {
            status = 1;
        } else {
            newColorTable = new int[256];
            int i = 0;
            int j = 0;
            while (i < ncolors) {
                int r = variableColorTable[j++] & 0xff;
                int g = variableColorTable[j++] & 0xff;
                int b = variableColorTable[j++] & 0xff;
                newColorTable[i++] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        return newColorTable;
    }

    // decoding has errors
    private boolean hasError() {
        return (status != 0);
    }

    /**
     * Reads the next 8-bit value(byte) and returns it as an int
     */
    private int readByte() {
        int curByte = 0;
        try {
            curByte = input.read();
        } catch (Exception e) {
            status = 1;
        }
        return curByte;
    }

    /**
     * Reads the next variable length data block into block and returns the number of bytes read.
     */
    private int readBlock() {
        blockSize = readByte();
        int n = 0;
        if (blockSize > 0) {
            try {
                int count = 0;
                while (n < blockSize) {
                    count = input.read(block, n, blockSize - n);
                    if (count == -1) {
                        break;
                    }

                    n += count;
                }
            } catch (Exception e) {
                NotepadLogger.logException(null, e);
            }

            if (n < blockSize) {
                status = 1;
            }

        }
        return n;
    }

    /**
     * Reads the GIF contents, e.g. frames and extension blocks.
     */
    private void readContents() {
        boolean done = false;
        while (!(done || hasError())) {
            // start processing blocks
            int code = readByte();
            switch (code) {
                case 0x2C: {
                    int imageLeft = readShort();
                    int imageTop = readShort();
                    int imageWidth = readShort();
                    int imageHeight = readShort();
                    if ((imageLeft < 0) || (imageTop < 0) || (imageWidth < 0) || (imageHeight < 0)
                            || ((long) imageWidth * imageHeight > Integer.MAX_VALUE)) {
                        status = 1;
                        break;
                    }
                    int packedFields = readByte();
                    // the interlace flag
                    boolean interlace = (packedFields & 0x40) != 0;
                    // flag of whether using local color table
                    boolean isLocalColorTableUsed = (packedFields & 0x80) != 0;
                    hasLocalColorTable = isLocalColorTableUsed;
                    localColorTableSize = (int) Math.pow(2, (packedFields & 0x07) + 1);
                    // save the frame start coordinate, width and height
                    frameX = imageLeft;
                    frameY = imageTop;
                    frameWidth = imageWidth;
                    frameHeight = imageHeight;
                    interlaced = interlace;
                    if (hasLocalColorTable) {
                        localColorTable = readColorTable(localColorTableSize);
                        if (localColorTable == null) {
                            break;
                        }
                        activeColorTable = localColorTable;
                    } else {
                        activeColorTable = globalColorTable;
                        if (backgroundColorIndex == transparentColorIndex) {
                            backgroundColor = 0;
                        }
                    }
                    // backup the original color;
                    int currentBackupColor = 0;
                    // use transparent color
                    if (hasTransparency) {
                        if (activeColorTable == null) {
                            break;
                        }
                        // backup the original color;
                        currentBackupColor = activeColorTable[transparentColorIndex];
                        // use transparent color
                        activeColorTable[transparentColorIndex] = 0;
                    }

                    if (activeColorTable == null) {
                        status = 1;
                    }
                    if (hasError()) {
                        break;
                    }

                    int npix = frameWidth * frameHeight;
                    if ((pixels == null) || (pixels.length < npix)) {
                        pixels = new byte[npix];
                    } // allocate new pixel array
                    if (prefixes == null) {
                        prefixes = new short[MAX_STACK_SIZE];
                    }
                    if (suffixes == null) {
                        suffixes = new byte[MAX_STACK_SIZE];
                    }
                    if (pixelStack == null) {
                        pixelStack = new byte[MAX_STACK_SIZE + 1];
                    }
                    // Initialize GIF data strean decoder.
                    int data_size = readByte();
                    if ((data_size < 0) || ((1L << data_size) >= MAX_STACK_SIZE)) {
                        status = 1;
                        break;
                    }
                    int clear = 1 << data_size;
                    int end_of_information = clear + 1;
                    int available = clear + 2;
                    int old_code = NULL_CODE;
                    int code_size = data_size + 1;
                    int code_mask = (1 << code_size) - 1;
                    int i;
                    for (i = 0; i < clear; i++) {
                        prefixes[i] = 0;
                        suffixes[i] = (byte) i;
                    }
                    // Decode GIF pixel stream.
                    int datum = 0, first = 0, top = 0, pi = 0, bi = 0;
                    int count = 0, bits = 0, in_code = 0;
                    for (i = 0; i < npix;) {
                        if (top == 0) {
                            if (bits < code_size) {
                                // Load bytes until there are enough bits for a
                                // code.
                                if (count == 0) {
                                    // Read a new data block.
                                    count = readBlock();
                                    if (count <= 0) {
                                        break;
                                    }
                                    bi = 0;
                                }
                                datum += (block[bi] & 0xff) << bits;
                                bits += 8;
                                bi++;
                                count--;
                                continue;
                            }
                            // Get the next code.
                            code = datum & code_mask;
                            datum >>= code_size;
                            bits -= code_size;
                            // Interpret the code
                            if ((code > available) || (code == end_of_information)) {
                                break;
                            }
                            if (code == clear) {
                                // Reset decoder.
                                code_size = data_size + 1;
                                code_mask = (1 << code_size) - 1;
                                available = clear + 2;
                                old_code = NULL_CODE;
                                continue;
                            }
                            if (old_code == NULL_CODE) {
                                pixelStack[top++] = suffixes[code];
                                old_code = code;
                                first = code;
                                continue;
                            }
                            in_code = code;
                            if (code == available) {
                                pixelStack[top++] = (byte) first;
                                code = old_code;
                            }
                            while (code > clear) {
                                pixelStack[top++] = suffixes[code];
                                code = prefixes[code];
                            }
                            first = suffixes[code] & 0xff;
                            // Add a new string to the string table,
                            if (available >= MAX_STACK_SIZE) {
                                break;
                            }

                            pixelStack[top++] = (byte) first;
                            prefixes[available] = (short) old_code;
                            suffixes[available] = (byte) first;
                            available++;
                            if (((available & code_mask) == 0) && (available < MAX_STACK_SIZE)) {
                                code_size++;
                                code_mask += available;
                            }
                            old_code = in_code;
                        }
                        // Pop a pixel off the pixel stack.
                        top--;
                        pixels[pi++] = pixelStack[top];
                        i++;
                    }

                    for (i = pi; i < npix; i++) {
                        // clear missing pixels
                        pixels[i] = 0;
                    }
                    skipBlock();
                    // set pixels for the current frame
                    if (hasError()) {
                        break;
                    }
                    frameCount++;
                    //create a Bitmap for decoded frame
                    frameBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
                    // transfer pixel data to image
                    int[] imagePixels = new int[width * height];
                    if (previousDisposalMethod > 0) {
                        if (previousDisposalMethod == 3) {
                            // Retrive the pixels from previous frame
                            int n = frameCount - 2;
                            if (n > 0) {
                                previousFrame = getFrame(n - 1);
                            } else {
                                previousFrame = null;
                            }
                        }
                        if (previousFrame != null) {
                            previousFrame
                                    .getPixels(imagePixels, 0, width, 0, 0, width, height);
                            if (previousDisposalMethod == 2) {
                                // fill last image rect area with background color
                                int c = 0;
                                if (!hasTransparency) {
                                    c = previousBackgroundColor;
                                }
                                int fillWidth = Math.min(previousWidth, width - previousX);
                                int fillHeight = Math.min(previousHeight, height - previousY);
                                for (int y = 0; y < fillHeight; y++) {
                                    int pdst = ((previousY + y) * width) + previousX;
                                    int pdend = pdst + fillWidth;
                                    while (pdst < pdend) {
                                        imagePixels[pdst++] = c;
                                    }
                                }
                            }
                        }
                    }
                    int pass = 1;
                    int inc = 8;
                    int iline = 0;
                    for (i = 0; i < frameHeight; i++) {
                        int line = i;
                        if (interlaced) {
                            if (iline >= frameHeight) {
                                pass++;
                                switch (pass) {
                                    case 2:
                                        iline = 4;
                                        break;
                                    case 3:
                                        iline = 2;
                                        inc = 4;
                                        break;
                                    case 4:
                                        iline = 1;
                                        inc = 2;
                                        break;
                                }
                            }
                            line = iline;
                            iline += inc;
                        }
                        line += this.frameY;
                        if (line < height) {
                            int k = line * width;
                            int dst = k + frameX; // start of line in dest
                            int end = dst + frameWidth; // end of dest line
                            if (width + k < end) {
                                // past dest edge
                                end = width + k;
                            }
                            int sc = i * frameWidth; // start of line in source
                            while (dst < end) {
                                // map color and insert in destination

                                int oldPixel = ((int) pixels[sc++]) & 0xff;
                                int c = activeColorTable[oldPixel];
                                if (c != 0) {
                                    imagePixels[dst] = c;
                                }
                                dst++;
                            }
                        }
                    }

                    frameBitmap = Bitmap.createBitmap(imagePixels, width, height,
                            Bitmap.Config.ARGB_4444);
                    GifFrame gifFrame = new GifFrame(frameBitmap, delay);
                    frames.add(gifFrame);

                    // reset transparent pixel
                    if (hasTransparency) {
                        activeColorTable[transparentColorIndex] = currentBackupColor;
                    }
                    // reset for following frame
                    previousDisposalMethod = disposalMethod;
                    previousX = this.frameX;
                    previousY = this.frameY;
                    previousWidth = frameWidth;
                    previousHeight = frameHeight;
                    previousFrame = frameBitmap;
                    previousBackgroundColor = backgroundColor;

                    disposalMethod = DISPOSAL_UNSPECIFIED;
                    hasTransparency = false;
                    delay = 0;
                    localColorTable = null;
                    break;
                }
                case 0x21:
                    code = readByte();
                    switch (code) {
                        case 0xf9:
                            // Handle a graphics control extension
                            readByte();
                            int packed = readByte();
                            disposalMethod = (packed & 0x1c) >> 2;
                            if (disposalMethod == 0) {
                                // elect to keep old image if discretionary
                                disposalMethod = 1;
                            }
                            hasTransparency = (packed & 1) != 0;
                            // delay setting in 1/100 th sec
                            delay = readShort() * 10;
                            transparentColorIndex = readByte(); // transparent color index
                            readByte(); // block terminator
                            break;
                        case 0xfe:
                            // Handle a comment extension, and neglect it
                            skipBlock();
                            break;
                        case 0x01:
                            // Handle a plain text extension, and neglect it
                            skipBlock();
                            break;
                        case 0xff:
                            // Handle an application extension
                            readBlock();
                            String app = "";
                            for (int i = 0; i < 11; i++) {
                                app += (char) block[i];
                            }

                            if (app.equals("NETSCAPE2.0")) {
                                readLoopExtension();
                            } else {
                                // don't care
                                skipBlock();
                            }

                            break;
                        default:
                            skipBlock();
                    }
                    break;
                case 0x3b:
                    done = true;
                    break;
                default:
                    status = 1;
                    break;
            }
        }
    }

    /**
     * Reads the GIF signature and the Logical Screen Descriptor from the current position in the
     * input stream, followed by the global color table if there is one. The descriptor contains
     * the width, heigh, fields, bg color index and pixel aspect ratio.
     */
    private void readHeader() {
        String id = "";
        for (int i = 0; i < 6; i++) {
            id += (char) readByte();
        }
        if (!id.startsWith("GIF")) {
            status = 1;
            return;
        }
        width = readShort();
        height = readShort();
        if ((width < 0) || (height < 0) || ((long) width * height > Integer.MAX_VALUE)) {
            status = 1;
            return;
        }
        // bit 0-2: size of global color table
        int packed = readByte();
        hasGlobalColorTable = (packed & 0x80) != 0;
        globalColorTableSize = 2 << (packed & 7);
        backgroundColorIndex = readByte();
        pixelAspectRatio = readByte();
        if (hasGlobalColorTable && !hasError()) {
            globalColorTable = readColorTable(globalColorTableSize);
            if (globalColorTable != null) {
                backgroundColor = globalColorTable[backgroundColorIndex];
            }
        }
    }

    /**
     * Read the Application Extension block
     */
    private void readLoopExtension() {
        do {
            readBlock();
            // NETSCAPE2.0's app block
            if (block[0] == 1) {
                int b1 = block[1] & 0xff;
                int b2 = block[2] & 0xff;
                loopCount = (b2 << 8) | b1;
            }
        } while ((blockSize > 0) && !hasError());
    }

    /**
     * Reads next 16-bit value, LSB first
     */
    private int readShort() {
        // read 16-bit value, LSB first
        return readByte() | (readByte() << 8);
    }

    /**
     * Skips variable length blocks up to and including the next zero length block,
     * or until an error occurs.
     */
    private void skipBlock() {
        do {
            readBlock();
        } while ((blockSize > 0) && !hasError());
    }

    /**
     * Gets the number of frames read from file.
     * @return frame count
     */
    public final int getFrameCount() {
        return frameCount;
    }

    /**
     * Gets the display time of the "n"th frame.
     *
     * @return delay in milliseconds, or -1 if there is no such frame.
     */
    public final int getDelay(int n) {
        int d = -1;
        if ((n >= 0) && (n < frameCount)) {
            d = ((GifFrame) frames.get(n)).delay;
        }
        return d;
    }

    public final int decode(InputStream is) {
        status = STATUS_OK;
        frameCount = 0;
        frames = new ArrayList();
        globalColorTable = null;
        localColorTable = null;
        if (is != null) {
            input = is;
            readHeader();
            if (!hasError()) {
                readContents();
                if (frameCount < 0) {
                    status = 1;
                }
            }
        } else {
            status = 2;
        }

        if (is != null) {
            try {
                is.close();
            } catch (Exception e) {
                NotepadLogger.logException(null, e);
            }
        }
        return status;
    }

    /**
     * Gets the "n"th frame image from the set of extracted GIF frames.
     *
     * @return Bitmap containing frame, or null.
     */
    public final Bitmap getFrame(int n) {
        Bitmap currentBitmap = null;
        int l = frameCount;
        if (l <= 0) {
            currentBitmap = null;
        } else {
            n = n % l;
            currentBitmap = ((GifFrame) frames.get(n)).bitmap;
        }
        return currentBitmap;
    }

    /**
     * Marks decoding as aborted.
     */
    public final void abort() {
        status = STATUS_ABORT;
    }

    /**
     * Recycle all Bitmaps for all frames of GIF. This method may be called
     * once the GIF is no longer needed.
     */
    public final void recycle() {
        for (int i = 0; i < frames.size(); i++) {
            Bitmap bitmap = ((GifFrame) frames.get(i)).bitmap;
            bitmap.recycle();
        }
    }
}
