/*
 * An ImageView that plays a GIF. startDecoding feeds a stream to a decoder built for this view,
 * and onFrameReady, the FrameListener callback, either posts the current frame or starts a
 * FrameDecoderThread. Frames reach the screen only through sendFrameMessage, which queues a
 * message for FrameHandler to draw. The package-private fields are state shared by the playback
 * thread and that handler.
 */
package com.huawei.notepad.gifview;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import java.io.InputStream;

public class GifView extends ImageView implements FrameListener {
    /**
     * When set, frames become this view's background instead of its image.
     */
    View backgroundView;
    private Context context;
    GifDecoder decoder;
    private DecodeMode decodeMode;
    private FrameDecoderThread decoderThread;
    private boolean enabled;
    Handler handler;
    /**
     * While set, the playback thread waits in 50 ms steps and takes no frames.
     */
    boolean paused;
    /**
     * stopDecoding clears it to end the playback loop, and startDecoding sets it again.
     */
    boolean running;
    /**
     * Latest frame to show: the playback thread or onFrameReady writes it, and FrameHandler reads
     * it.
     */
    Bitmap currentFrame = null;

    public GifView(Context context) {
        super(context);
        this.decoder = null;
        this.currentFrame = null;
        this.running = true;
        this.paused = false;
        this.decoderThread = null;
        this.context = null;
        this.enabled = false;
        this.backgroundView = null;
        // Both constructors set the same defaults: SYNC_DECODER mode, a FrameHandler bound to this
        // view, and FIT_XY scaling, which stretches frames to the view's bounds.
        this.decodeMode = DecodeMode.SYNC_DECODER;
        this.handler = new FrameHandler(this);
        this.context = context;
        setScaleType(ScaleType.FIT_XY);
    }

    public GifView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GifView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.decoder = null;
        this.currentFrame = null;
        this.running = true;
        this.paused = false;
        this.decoderThread = null;
        this.context = null;
        this.enabled = false;
        this.backgroundView = null;
        this.decodeMode = DecodeMode.SYNC_DECODER;
        this.handler = new FrameHandler(this);
        this.context = context;
        setScaleType(ScaleType.FIT_XY);
    }

    @Override
    public final void onFrameReady(boolean isSuccess, int reason) {
        // Failed reports are ignored; a success with no decoder only logs a parse error.
        if (isSuccess) {
            if (this.decoder != null) {
                switch (this.decodeMode) {
                    case WAIT_FINISH:
                        // WAIT_FINISH acts only on reason -1: one frame is posted directly, while
                        // several frames start a new playback thread.
                        switch (reason) {
                            case -1:
                                if (this.decoder.getFrameCount() <= 1) {
                                    sendFrameMessage();
                                    return;
                                } else {
                                    new FrameDecoderThread(this).start();
                                    return;
                                }
                            default:
                                return;
                        }
                    case SYNC_DECODER:
                        // SYNC_DECODER posts on -1, fetches the decoder's image and posts it on 1,
                        // and for any other reason starts a playback thread unless one already
                        // exists.
                        switch (reason) {
                            case -1:
                                sendFrameMessage();
                                return;
                            case 1:
                                this.currentFrame = this.decoder.getImage();
                                sendFrameMessage();
                                return;
                            default:
                                if (this.decoderThread == null) {
                                    this.decoderThread = new FrameDecoderThread(this);
                                    this.decoderThread.start();
                                    return;
                                }
                                return;
                        }
                    case COVER:
                        // COVER on -1 posts a single frame or starts a playback thread if none
                        // exists; on 1 it shows the decoder's image; other reasons do nothing.
                        switch (reason) {
                            case -1:
                                if (this.decoder.getFrameCount() <= 1) {
                                    sendFrameMessage();
                                    return;
                                } else if (this.decoderThread == null) {
                                    this.decoderThread = new FrameDecoderThread(this);
                                    this.decoderThread.start();
                                    return;
                                } else {
                                    return;
                                }
                            case 1:
                                this.currentFrame = this.decoder.getImage();
                                sendFrameMessage();
                                return;
                            default:
                                return;
                        }
                    default:
                        return;
                }
            }
            Log.e("gif", "parse error");
        }
    }

    /**
     * FrameHandler is built in the constructor, so drawing runs on the thread that created the
     * view and not on the playback thread.
     */
    final void sendFrameMessage() {
        if (this.handler != null) {
            this.handler.sendMessage(this.handler.obtainMessage());
        }
    }

    /**
     * Releases the decoder but keeps the object, so startDecoding reuses it. running is cleared,
     * so a playback thread ends.
     */
    public final void stopDecoding() {
        this.running = false;
        // Clearing the reference lets the next SYNC_DECODER or COVER report start a fresh playback
        // thread.
        this.decoderThread = null;
        if (this.decoder != null) {
            this.decoder.release();
        }
    }

    public final void startDecoding(InputStream is) {
        this.running = true;
        // The decoder is created once and reused, so later calls give new streams to the same
        // object.
        if (this.decoder == null) {
            this.decoder = new GifDecoder(this);
        }
        this.decoder.setInputStream(is);
        this.decoder.start();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        super.onSaveInstanceState();
        if (this.decoder != null) {
            this.decoder.release();
        }
        return null;
    }
}
