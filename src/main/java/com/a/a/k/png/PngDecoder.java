/*
 * Decodes a PNG byte stream into a pixel buffer and later re-encodes it as a deflated engine
 * image. decode checks the signature, then walks the chunks to collect header fields, the palette,
 * the transparency data and the concatenated compressed image data. It then inflates that data and
 * undoes the per-row filters, either row by row or across the seven Adam7 passes. Each unfiltered
 * row goes through decodePixels, which scales samples to 8 bits and writes them into pixels: one
 * byte per pixel for indexed images and four otherwise. All of this is per-instance state, so
 * getImage works only after decode has finished, and for some formats it rewrites pixels in place.
 */
package com.a.a.k.png;

import com.app.engine.codec.ByteUtil;
import com.app.engine.image.Image;
import com.app.engine.image.PackedImage;
import com.app.engine.image.PixelFormat;
import com.app.engine.image.RgbaImage;
import com.app.engine.io.DataReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

public final class PngDecoder implements Codec, ImageSource {
    /**
     * Lookup tables that widen 1-, 2- and 4-bit gray samples to 8 bits by spreading them evenly
     * over 0..255; for example, 2-bit sample 2 maps to 0xAA (170).
     */
    private static final int[] LEVELS_1BIT = new int[]{0x00, 0xFF};
    private static final int[] LEVELS_2BIT = new int[]{0x00, 0x55, 0xAA, 0xFF};
    private static final int[] LEVELS_4BIT = new int[]{
            0x00, 0x11, 0x22, 0x33, 0x44, 0x55, 0x66, 0x77,
            0x88, 0x99, 0xAA, 0xBB, 0xCC, 0xDD, 0xEE, 0xFF
    };
    /**
     * The fixed eight-byte PNG file signature, compared byte by byte at the start of decode.
     */
    private static final int[] PNG_SIGNATURE = new int[]{
            0x89, 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A
    };
    /**
     * Adam7 pass origins and strides: pass p visits rows from ADAM7_Y_START[p] in steps of
     * ADAM7_Y_STEP[p], and columns likewise; pass index 1 covers x = 4, 12, 20... on rows 0, 8,
     * 16...
     */
    private static final int[] ADAM7_Y_START = new int[]{0, 0, 4, 0, 2, 0, 1};
    private static final int[] ADAM7_X_START = new int[]{0, 4, 0, 2, 0, 1, 0};
    private static final int[] ADAM7_Y_STEP = new int[]{8, 8, 8, 4, 4, 2, 2};
    private static final int[] ADAM7_X_STEP = new int[]{8, 8, 4, 4, 2, 2, 1};
    /**
     * Decoding state, filled by decode and its chunk readers and read by getImage; format chooses
     * the output path, and a transparency chunk may change it after the header has set it.
     */
    private transient PixelFormat format;
    private transient int width;
    private transient int height;
    private transient int bitDepth;
    private transient int colorType;
    private transient int interlaceMethod;
    private transient int channelCount;
    /**
     * Holds four bytes per palette entry, stored as blue, green, red, alpha in memory order.
     */
    private transient byte[] palette;
    /**
     * Transparency keys; decode sets both to -1 before reading chunks, and a transparency chunk
     * overwrites one of them depending on the colour type.
     */
    private transient int transparentGray;
    private transient int transparentRed;
    /**
     * One byte per pixel for indexed formats and four otherwise, laid out row by row.
     */
    private transient byte[] pixels;
    /**
     * Grows by each image-data chunk and is inflated once, after the end chunk.
     */
    private transient byte[] compressedData = new byte[0];

    /**
     * Paeth predictor: estimates p = a + b - c from the left, above and upper-left bytes and
     * returns whichever of the three is closest to p, preferring a and then b on ties. Example
     * a=10, b=20, c=15: p=15, distances 5, 5 and 0, so c (15) is returned.
     */
    private static int paethPredictor(final byte a, final byte b, final byte c) {
        int result = a & 0xFF;
        final int sb = b & 0xFF;
        final int sc = c & 0xFF;
        final int p = result + sb - sc;

        int pa = p - result;
        if (pa < 0) {
            pa = -pa;
        }
        int pb = p - sb;
        if (pb < 0) {
            pb = -pb;
        }
        int pc = p - sc;
        if (pc < 0) {
            pc = -pc;
        }
        if ((pa <= pb) && (pa <= pc)) {
            result = a;
        } else if (pb <= pc) {
            result = b;
        } else {
            result = c;
        }
        return (result & 0xFF);
    }

    /**
     * Reverses one PNG row filter in place. Type 1 (Sub) adds the byte left positions back, 2 (Up)
     * adds the byte above, 3 (Average) adds the floor mean of left and above, and 4 (Paeth) adds
     * the predictor; 0 and unknown types leave the row unchanged. left is the bytes per pixel (at
     * least 1), and prev must already hold the unfiltered previous row. Byte addition wraps modulo
     * 256, as PNG requires.
     */
    private static void unfilter(final int option, final int left,
                                 final int length, final byte[] row, final byte[] prev) {
        int i;

        switch (option) {
            case 1:
                i = left;
                for (; i < length; i++) {
                    row[i] += row[i - left];
                }
                break;
            case 2:
                for (i = 0; i < length; i++) {
                    row[i] += prev[i];
                }
                break;
            case 3:
                // The first pixel has no left neighbour, so left counts as zero; a byte above of
                // 50 adds 25.
                for (i = 0; i < left; i++) {
                    row[i] += (prev[i] & 0xFF) / 2;
                }
                for (; i < length; i++) {
                    // Example: left 100 and above 51 add 151/2 = 75.
                    row[i] += ((row[i - left] & 0xFF) + (prev[i] & 0xFF)) / 2;
                }
                break;
            case 4:
                // Left and upper-left are zero for the first pixel, so the predictor returns
                // either zero or the byte above.
                for (i = 0; i < left; i++) {
                    row[i] += paethPredictor((byte) 0, prev[i], (byte) 0);
                }
                for (; i < length; i++) {
                    row[i] += paethPredictor(row[i - left], prev[i], prev[i - left]);
                }
                break;
            default:break;
        }
    }

    /**
     * Turns one unfiltered row into output pixels, starting at column offset and stepping by step,
     * so the same code serves full rows (0, 1) and interlace passes. Samples are read in order
     * from buffer through a DataReader, so each branch must consume exactly the bits its pixel
     * occupies.
     */
    private void decodePixels(final int row,
                              final byte[] buffer,
                              final int offset,
                              final int step) throws IOException, DataFormatException {
        final ByteArrayInputStream input = new ByteArrayInputStream(buffer);
        final DataReader data = new DataReader(input);

        for (int x = offset; x < this.width; x += step) {
            switch (this.colorType) {
                case 0:
                    final byte gray;
                    final int sample;
                    switch (this.bitDepth) {
                        case 1:
                            sample = data.readBits(this.bitDepth);
                            gray = (byte) LEVELS_1BIT[sample];
                            break;
                        case 2:
                            sample = data.readBits(this.bitDepth);
                            gray = (byte) LEVELS_2BIT[sample];
                            break;
                        case 4:
                            sample = data.readBits(this.bitDepth);
                            gray = (byte) LEVELS_4BIT[sample];
                            break;
                        case 8:
                            sample = data.readByte();
                            gray = (byte) sample;
                            break;
                        case 16:
                            sample = data.readShort();
                            // 16-bit samples keep only their high byte, so 0x1234 becomes 0x12.
                            gray = (byte) (sample >> Byte.SIZE);
                            break;
                        default:
                            throw new DataFormatException("Unsupported format");
                    }
                    // Gray expands to three equal RGB bytes; alpha becomes 0 only when the raw
                    // sample, before widening, equals transparentGray, and 0xFF otherwise.
                    int outputIndex = this.width * 4 * row + x * 4;

                    this.pixels[outputIndex++] = gray;
                    this.pixels[outputIndex++] = gray;
                    this.pixels[outputIndex++] = gray;
                    this.pixels[outputIndex] = (byte) (sample == this.transparentGray ? 0 : 0xFF);
                    break;
                case 2:
                    readPixel(data, row, x);
                    break;
                case 3:
                    final int index;
                    switch (this.bitDepth) {
                        case 1:
                            index = data.readBits(this.bitDepth);
                            break;
                        case 2:
                            index = data.readBits(this.bitDepth);
                            break;
                        case 4:
                            index = data.readBits(this.bitDepth);
                            break;
                        case 8:
                            index = data.readByte();
                            break;
                        case 16:
                            index = data.readShort();
                            break;
                        default:
                            throw new DataFormatException("Unsupported format");
                    }

                    // Indexed rows store the raw palette index, one byte per pixel; the palette
                    // lookup happens later in getImage.
                    this.pixels[this.width * row + x] = (byte) index;
                    break;
                case 4:
                    final byte gray1;
                    final int outAlpha;
                    switch (this.bitDepth) {
                        case 1:
                            gray1 = (byte) LEVELS_1BIT[data.readBits(this.bitDepth)];
                            outAlpha = data.readBits(this.bitDepth);
                            break;
                        case 2:
                            gray1 = (byte) LEVELS_2BIT[data.readBits(this.bitDepth)];
                            outAlpha = data.readBits(this.bitDepth);
                            break;
                        case 4:
                            gray1 = (byte) LEVELS_4BIT[data.readBits(this.bitDepth)];
                            outAlpha = data.readBits(this.bitDepth);
                            break;
                        case 8:
                            gray1 = (byte) data.readByte();
                            outAlpha = data.readByte();
                            break;
                        case 16:
                            gray1 = (byte) (data.readShort() >> Byte.SIZE);
                            outAlpha = data.readShort() >> Byte.SIZE;
                            break;
                        default:
                            throw new DataFormatException("Unsupported format");
                    }

                    int pixelIndex = this.width * 4 * row + x * 4;
                    this.pixels[pixelIndex++] = gray1;
                    this.pixels[pixelIndex++] = gray1;
                    this.pixels[pixelIndex++] = gray1;
                    this.pixels[pixelIndex] = (byte) outAlpha;
                    break;
                case 6:
                    readSamples(data, row, x);
                    break;
                default:
                    throw new DataFormatException("Unsupported format");
            }
        }
    }

    /**
     * Reads a palette chunk of length bytes as RGB triples, so 30 bytes make 10 entries. Each
     * entry starts fully opaque (-1 is 0xFF) until a transparency chunk changes it. For
     * non-indexed images the chunk body is skipped. The trailing readInt consumes the chunk CRC.
     */
    private void readPalette(final DataReader data, final int length) throws IOException {
        if (this.colorType == 3) {
            final int paletteSize = length / 3;
            this.palette = new byte[paletteSize * 4];
            int index = 0;
            for (int i = 0; i < paletteSize; i++, index += 4) {
                this.palette[index + 3] = -1;
                this.palette[index + 2] = (byte) data.readByte();
                this.palette[index + 1] = (byte) data.readByte();
                this.palette[index + 0] = (byte) data.readByte();
            }
        } else {
            data.skip(length);
        }
        data.readInt();
    }

    /**
     * Truecolour pixel: copies channelCount samples reduced to 8 bits, then writes the low byte of
     * transparentRed as the fourth byte; with the -1 default this is 0xFF.
     */
    private void readPixel(final DataReader data, final int row, final int x) throws IOException,
            DataFormatException {
        int index = this.width * 4 * row + x * 4;
        final int components = this.channelCount;
        for (int i = 0; i < components; i++) {
            final byte value;
            if (this.bitDepth == Byte.SIZE) {
                value = (byte) data.readByte();
            } else if (this.bitDepth == Byte.SIZE * 2) {
                value = (byte) (data.readShort() >> Byte.SIZE);
            } else {
                throw new DataFormatException("Unsupported format");
            }
            this.pixels[index++] = value;
        }
        this.pixels[index] = (byte) this.transparentRed;
    }

    /**
     * Inflates all collected image data in one call into a buffer of height rows of width*8+1
     * bytes, room for eight bytes per pixel plus each row's filter byte. decode's size check keeps
     * width*height*8 within int range. Only the bytes actually produced are returned, and the
     * Inflater is ended in finally so its native memory is released even if inflation fails.
     */
    private byte[] inflate(final byte[] bytes) throws DataFormatException {
        final byte[] temp = new byte[this.height * (this.width * 8 + 1)];
        final Inflater inf = new Inflater();
        final int size;
        try {
            inf.setInput(bytes);

            size = inf.inflate(temp);
        } finally {
            inf.end();
        }
        final byte[] inflated = new byte[size];
        System.arraycopy(temp, 0, inflated, 0, size);
        return inflated;
    }

    /**
     * Walks the seven Adam7 passes, each a sequence of reduced rows led by a filter type byte. The
     * reduced row width is counted from the pass's column pattern: width 5 in pass index 1 gives
     * one pixel (x = 4), which for 8-bit RGB is 3 bytes.
     */
    private void unfilterInterlaced() throws IOException, DataFormatException {
        final byte[] images = inflate(this.compressedData);

        final int componentSize = this.bitDepth * this.channelCount;
        final int size = (this.width * componentSize + 7) >> 3;
        int factor = 1;
        // factor is the bytes per pixel used for filtering, floored at 1 for sub-byte pixels:
        // 2-bit gray gives 1, and 16-bit RGBA gives 64/8 = 8.
        if (componentSize >= Byte.SIZE) {
            factor = componentSize / Byte.SIZE;
        }

        byte[] current = new byte[size];
        byte[] previous = new byte[size];
        for (int i = 0; i < size; i++) {
            previous[i] = 0;
        }
        int bufferSize;
        int index = 0;
        for (int pass = 0; pass < 7; pass++) {
            for (int row = ADAM7_Y_START[pass]; row < this.height; row += ADAM7_Y_STEP[pass]) {
                // When the data runs out, this pass stops, and each later pass stops at the same
                // check.
                if (index >= images.length) {
                    break;
                }
                bufferSize = 0;
                for (int x = ADAM7_X_START[pass]; x < this.width; x += ADAM7_X_STEP[pass]) {
                    bufferSize += componentSize;
                }
                bufferSize = (bufferSize + 7) >> 3;
                // A pass with no pixels in this image contributes no bytes, not even a filter
                // byte, so no input is consumed.
                if (bufferSize == 0) {
                    continue;
                }
                int option = images[index++];
                for (int j = 0; j < bufferSize; j++, index++) {
                    // Positions past the end of the data take the byte from the previous row.
                    current[j] = index < images.length ? images[index] : previous[j];
                }
                unfilter(option, factor, bufferSize, current, previous);
                decodePixels(row, current, ADAM7_X_START[pass], ADAM7_X_STEP[pass]);
                // Keeps the unfiltered row as previous for the next Up, Average or Paeth filter.
                System.arraycopy(current, 0, previous, 0, bufferSize);
            }
        }
    }

    /**
     * Applies a transparency chunk according to the colour type. Gray and truecolour read a 16-bit
     * key and switch output to RGBA so alpha is kept, while indexed images switch to IDXA. The
     * trailing readInt consumes the CRC.
     */
    private void readTransparency(final DataReader data, final int length) throws IOException {
        switch (this.colorType) {
            case 0:
                this.transparentGray = data.readShort();
                this.format = PixelFormat.RGBA;
                break;
            case 2:
                this.transparentRed = data.readShort();
                this.format = PixelFormat.RGBA;
                // The green and blue keys are read only to advance past them.
                data.readShort();
                data.readShort();
                break;
            case 3:
                this.format = PixelFormat.IDXA;
                int index = 0;
                // Each byte becomes the alpha of the palette entry with the same index, which
                // needs the palette chunk to have been read first; entries beyond length keep
                // 0xFF. Fully transparent entries also get their colour bytes zeroed.
                for (int i = 0; i < length; i++, index += 4) {
                    this.palette[index + 3] = (byte) data.readByte();
                    if (this.palette[index + 3] == 0) {
                        this.palette[index + 0] = 0;
                        this.palette[index + 1] = 0;
                        this.palette[index + 2] = 0;
                    }
                }
                break;
            default:break;
        }
        data.readInt();
    }

    /**
     * Truecolour-with-alpha pixel: copies all four samples straight to output, reducing 16-bit
     * samples to their high byte.
     */
    private void readSamples(final DataReader data, final int row, final int x) throws IOException, DataFormatException {
        int index = this.width * 4 * row + x * 4;
        final int components = this.channelCount;
        for (int i = 0; i < components; i++) {
            final byte out;
            if (this.bitDepth == Byte.SIZE) {
                out = (byte) data.readByte();
            } else if (this.bitDepth == Byte.SIZE * 2) {
                out = (byte) (data.readShort() >> Byte.SIZE);
            } else {
                throw new DataFormatException("Unsupported format");
            }
            this.pixels[index++] = out;
        }
    }

    /**
     * Compresses source in one deflate call into a buffer twice its size, then passes the produced
     * byte count to ByteUtil.truncate. The Deflater is ended in finally.
     */
    private static byte[] deflate(final byte[] source) {
        final Deflater deflater = new Deflater();
        try {
            deflater.setInput(source);
            deflater.finish();

            final byte[] temp = new byte[source.length * 2];

            return ByteUtil.truncate(temp, deflater.deflate(temp));
        } finally {
            deflater.end();
        }
    }

    /**
     * Non-interlaced path: each row of the inflated data is one filter type byte followed by the
     * row's bytes, which are unfiltered against the previous row and then decoded. Row length
     * rounds bits up to whole bytes: width 3 at 4-bit indexed is 12 bits, so 2 bytes.
     */
    private void unfilterSequential() throws IOException, DataFormatException {
        final byte[] images = inflate(this.compressedData);

        final int bitsPerComponent = this.bitDepth * this.channelCount;
        final int length = (this.width * bitsPerComponent + 7) >> 3;
        int applyBytes = 1;
        if (bitsPerComponent >= Byte.SIZE) {
            applyBytes = bitsPerComponent / Byte.SIZE;
        }
        byte[] current = new byte[length];
        byte[] previous = new byte[length];
        // The row before the first is all zero, as the PNG filters assume.
        for (int i = 0; i < length; i++) {
            previous[i] = 0;
        }
        int index = 0;
        for (int row = 0; row < this.height; row++) {
            // Stops once the data runs out; the remaining rows keep the zero bytes of the freshly
            // allocated pixels array.
            if (index >= images.length) {
                break;
            }
            int inputLength = 0;
            for (int x = 0; x < this.width; x++) {
                inputLength += bitsPerComponent;
            }
            inputLength = (inputLength + 7) >> 3;

            int option = images[index++];

            for (int j = 0; j < inputLength; j++, index++) {
                current[j] = index < images.length ? images[index] : previous[j];
            }

            unfilter(option, applyBytes, inputLength, current, previous);
            decodePixels(row, current, 0, 1);
            System.arraycopy(current, 0, previous, 0, inputLength);
        }
    }

    /**
     * Appends one image-data chunk of length bytes to compressedData, because the compressed
     * stream may be split across several chunks that must be joined in file order before
     * inflating. It then consumes the CRC.
     */
    private void readImageData(final DataReader in, final int length) throws IOException {
        final int inputLength = this.compressedData.length;
        final int outputLength = inputLength + length;
        final byte[] bytes = new byte[outputLength];

        System.arraycopy(this.compressedData, 0, bytes, 0, inputLength);

        for (int i = inputLength; i < outputLength; i++) {
            bytes[i] = (byte) in.readByte();
        }

        this.compressedData = bytes;

        in.readInt();
    }

    /**
     * Builds the engine image from the decoded pixels, choosing the encoding by format, and passes
     * priority through unchanged. It must run after decode. The RGBA and RGB8 paths modify pixels
     * in place, so a second call converts them again.
     */
    @Override
    public final Image getImage(final int priority) {
        new ColorConverter();
        final Image image;
        switch (this.format) {
            case IDX8:
                // The palette count is palette.length / 4, because each entry takes four bytes.
                image = new PackedImage(priority, this.width, this.height, this.palette.length / 4, deflate(ColorConverter.applyPalette(ColorConverter.unpack(this.width, this.height, this.pixels), this.palette)));
                break;
            case IDXA:
                image = new RgbaImage(priority, this.width, this.height, this.palette.length / 4, deflate(ColorConverter.applyPaletteAlpha(ColorConverter.unpack(this.width, this.height, this.pixels), this.palette)));
                break;
            case RGBA:
                // ARGB format
                for (int index = 0; index < this.pixels.length; index += 4) {
                    // Reorders R,G,B,A into A followed by premultiplied R,G,B, writing from the
                    // top byte down so each source byte is read before it is overwritten. Example:
                    // R=200, G=100, B=50, A=128 gives 128, 100, 50, 25.
                    final int a = this.pixels[3 + index] & 0xFF;
                    // premultiply
                    this.pixels[3 + index] = (byte) ((this.pixels[2 + index] & 0xFF) * a / 0xFF);
                    this.pixels[2 + index] = (byte) ((this.pixels[1 + index] & 0xFF) * a / 0xFF);
                    this.pixels[1 + index] = (byte) ((this.pixels[0 + index] & 0xFF) * a / 0xFF);
                    this.pixels[0 + index] = (byte) a;
                }
                image = new RgbaImage(priority, this.width, this.height, deflate(this.pixels));
                break;
            case RGB8:
                ColorConverter.swapChannels(this.pixels);
                // RGB8 covers 8- and 16-bit gray or truecolour; pixels still holds four bytes per
                // pixel, as allocated in decode.
                image = new PackedImage(priority, this.width, this.height, deflate(this.pixels), 24);
                break;
            case RGB5:
                // decode chooses RGB5 for gray or truecolour at a bit depth of 5 or less.
                image = new PackedImage(priority, this.width, this.height, deflate(ColorConverter.pack(this.width, this.height, this.pixels)), 16);
                break;
            default:
                throw new AssertionError("Unsupported format");
        }

        return image;
    }

    /**
     * Returns a fresh decoder, since each decode keeps its result in instance fields.
     */
    @Override
    public final Codec newDecoder() {
        return new PngDecoder();
    }

    /**
     * Reads a whole PNG stream: it checks the signature, dispatches chunks by their 32-bit type
     * until the end chunk, then allocates pixels and unfilters. The palette and transparency
     * readers use colorType, so the header must come before them, and for indexed images the
     * palette must come before transparency. Image data is only buffered here, so its position
     * among the chunks does not matter.
     */
    @Override
    public final void decode(final InputStream input) throws IOException, DataFormatException {
        final DataReader reader = new DataReader(input);

        // Init
        this.compressedData = new byte[0];
        // -1 marks that no transparency key has been read.
        this.transparentGray = -1;
        this.transparentRed = -1;

        // Signature
        for (int index = 0; index < 8; index++) {
            if (reader.readByte() != PNG_SIGNATURE[index]) {
                throw new DataFormatException("Unsupported format");
            }
        }

        // Chunks
        boolean running = true;
        while (running) {
            final int size, code;
            size = reader.readInt();
            code = reader.readInt();
            reader.resetCrc();
            switch (code) {
                case 0x49444154:
                    readImageData(reader, size);
                    break;
                case 0x49454E44:
                    running = false;
                    // Skipping size + 4 covers the chunk body and its CRC; unknown chunks are
                    // skipped the same way below.
                    reader.skip(size + 4);
                    break;
                case 0x49484452:
                    this.width = reader.readInt();
                    this.height = reader.readInt();
                    this.bitDepth = reader.readByte();
                    this.colorType = reader.readByte();
                    // The compression and filter method bytes are read and ignored; the readInt
                    // after the interlace byte consumes the CRC.
                    reader.readByte();
                    reader.readByte();
                    this.interlaceMethod = reader.readByte();
                    reader.readInt();
                    // The colour type fixes the channels per pixel: indexed 1, gray 1, truecolour
                    // 3, gray with alpha 2, truecolour with alpha 4.
                    switch (this.colorType) {
                        case 3:
                            this.format = PixelFormat.IDX8;
                            this.channelCount = 1;
                            break;
                        case 0:
                            this.format = PixelFormat.RGB8;
                            this.channelCount = 1;
                            break;
                        case 2:
                            this.format = PixelFormat.RGB8;
                            this.channelCount = 3;
                            break;
                        case 6:
                            this.format = PixelFormat.RGBA;
                            this.channelCount = 4;
                            break;
                        case 4:
                            this.format = PixelFormat.RGBA;
                            this.channelCount = 2;
                            break;
                        default:
                            throw new DataFormatException("Unsupported format");
                    }
                    // Gray or truecolour at 1, 2 or 4 bits becomes RGB5: 4-bit gray gives RGB5,
                    // while 8-bit gray stays RGB8.
                    if ((this.format == PixelFormat.RGB8) && (this.bitDepth <= (Byte.SIZE / 2) + 1)) {
                        this.format = PixelFormat.RGB5;
                    }
                    // Rejects empty sizes and any size whose inflate buffer or row bit count would
                    // overflow int; for example, width 100000 and height 3000 give 2.4 billion,
                    // above Integer.MAX_VALUE.
                    if ((this.width <= 0) || (this.height <= 0)
                            || ((long) this.width * this.height * 8 > Integer.MAX_VALUE)
                            || ((long) this.width * this.bitDepth * this.channelCount + 7 > Integer.MAX_VALUE)) {
                        throw new DataFormatException("Unsupported format");
                    }
                    break;
                case 0x504C5445:
                    readPalette(reader, size);
                    break;
                case 0x74524E53:
                    readTransparency(reader, size);
                    break;
                default:
                    reader.skip(size + 4);
                    break;
            }
        }

        // Indexed formats store one index byte per pixel and all others four bytes, matching the
        // offsets decodePixels writes.
        if ((this.format == PixelFormat.IDX8) || (this.format == PixelFormat.IDXA)) {
            this.pixels = new byte[this.height * this.width];
        }else{
            this.pixels = new byte[this.height * this.width * 4];
        }
        // Interlace method 1 is Adam7; any other value is decoded as sequential rows.
        if (this.interlaceMethod == 1) {
            unfilterInterlaced();
        } else {
            unfilterSequential();
        }
    }
}
