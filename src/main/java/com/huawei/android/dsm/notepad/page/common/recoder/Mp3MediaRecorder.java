/*
 * Captures 16-bit mono microphone audio at 11025 Hz and writes it to a file. When the native LAME
 * wrapper is loaded the audio is encoded through it; otherwise the raw PCM bytes are written.
 * start() opens the output stream and the AudioRecord, then launches two threads that share a
 * concurrent queue: RecordThread reads fixed-size buffers and queues them, and WriteFileThread
 * polls, encodes and writes them. Both loops run while the static recording flag is set and the
 * AudioRecord reports it is recording, so stop() ends them by clearing the flag and stopping the
 * device. After draining the queue, the writer appends the end tag, closes the stream and notifies
 * the listener on its own thread.
 */
package com.huawei.android.dsm.notepad.page.common.recoder;

import com.huawei.android.dsm.notepad.util.NotepadLogger;

import android.media.AudioRecord;
import android.os.Process;

import com.huawei.android.dsm.notepad.page.common.lamecnative.LameCodecNative;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ConcurrentLinkedQueue;

public class Mp3MediaRecorder {
    private static final int BYTE_NUM_PER_FRAME_20MS = 320;
    private static final String TAG = "CafMediaRecorder";
    AudioRecord mAudioRecorder;
    OnCafRecorderStateListener mCafRecorderStateListener;
    /**
     * Unbounded hand-off between RecordThread, which adds, and WriteFileThread, which polls; a
     * concurrent queue lets the two threads use it without locking.
     */
    ConcurrentLinkedQueue mCacheNodesQueue;
    int mRecorderBufferSize;
    /**
     * Length in seconds, set from outside before stop() and handed back to the listener through
     * getRecordLength().
     */
    private int mRecordLength;
    FileOutputStream mSaveFileOutStream;
    String mSaveFilePath;
    /**
     * Static, so one flag serves every instance: a stop() on any instance ends the thread loops of
     * all of them.
     */
    static volatile boolean recording;
    /**
     * Volatile because it is set from the caller's thread while RecordThread reads it on each
     * pass.
     */
    volatile boolean isPause;

    public interface OnCafRecorderStateListener {
        void onCafRecorderWriteFileCompleted(Mp3MediaRecorder mp3MediaRecorder);
    }

    /**
     * One captured chunk. length is whatever AudioRecord.read returned, so it can be a negative
     * error code rather than a byte count.
     */
    private static class RecordCacheNode {
        byte[] cacheBytes;
        int length;
        final Mp3MediaRecorder recorder;

        RecordCacheNode(Mp3MediaRecorder contrainRecorder) {
            this.recorder = contrainRecorder;
        }

        void setCache(byte[] cache, int length) {
            this.cacheBytes = cache;
            this.length = length;
        }
    }

    private static class RecordThread extends Thread {
        final Mp3MediaRecorder recorder;

        public RecordThread(Mp3MediaRecorder r) {
            this.recorder = r;
        }

        @Override
        public void run() {
            // -19 is the platform's urgent-audio thread priority, which helps reads keep up with
            // the device buffer.
            Process.setThreadPriority(-19);
            // Runs until stop() clears the shared flag or stops this recorder's AudioRecord. While
            // paused, the loop keeps spinning without queuing anything, so paused audio is
            // never written.
            while (Mp3MediaRecorder.recording && 3 == this.recorder.mAudioRecorder.getRecordingState()) {
                if (!(this.recorder.mAudioRecorder == null || 3 != this.recorder.mAudioRecorder.getRecordingState() || this.recorder.isPause)) {
                    // A fresh array per read is needed because the queued node keeps a reference
                    // to it until the writer consumes it; reusing one array would let the next
                    // read overwrite audio not yet written.
                    byte[] buffer = new byte[this.recorder.mRecorderBufferSize];
                    int bufferReadResult = this.recorder.mAudioRecorder.read(buffer, 0, this.recorder.mRecorderBufferSize);
                    if (bufferReadResult == -3) {
                        NotepadLogger.writeLog(Mp3MediaRecorder.TAG, "read() returned AudioRecord.ERROR_INVALID_OPERATION");
                    } else if (bufferReadResult == -2) {
                        NotepadLogger.writeLog(Mp3MediaRecorder.TAG, "read() returned AudioRecord.ERROR_BAD_VALUE");
                    } else if (bufferReadResult == -3) {
                        NotepadLogger.writeLog(Mp3MediaRecorder.TAG, "read() returned AudioRecord.ERROR_INVALID_OPERATION");
                    }
                    // The node is queued even on an error result; the writer drops it because its
                    // length is not positive.
                    RecordCacheNode cacheNode = new RecordCacheNode(this.recorder);
                    cacheNode.setCache(buffer, bufferReadResult);
                    this.recorder.mCacheNodesQueue.add(cacheNode);
                }
            }
        }
    }

    private static class WriteFileThread extends Thread {
        private static final double NUM_1_25 = 1.25d;
        final Mp3MediaRecorder recorder;
        private RecordCacheNode wCacheNode;

        public WriteFileThread(Mp3MediaRecorder r) {
            this.recorder = r;
        }

        @Override
        public void run() {
            Process.setThreadPriority(-19);
            // -1 marks that no output buffer has been sized yet; the finally block uses it to tell
            // whether any chunk was ever processed.
            int mp3outbufSize = -1;
            byte[] mp3buf = null;
            try {
                while (Mp3MediaRecorder.recording && 3 == this.recorder.mAudioRecorder.getRecordingState()) {
                    this.wCacheNode = (RecordCacheNode) this.recorder.mCacheNodesQueue.poll();
                    if (this.wCacheNode != null && this.wCacheNode.length > 0) {
                        // Sized once from the first non-empty chunk; later chunks fit because
                        // every read asks for at most mRecorderBufferSize bytes. Example: a
                        // 2560-byte chunk holds 1280 16-bit samples, giving 1.25 * 1280 + 7200 =
                        // 8800 bytes.
                        if (mp3buf == null) {
                            // Output buffer: 1.25 * sample count + 7200 bytes
                            mp3outbufSize = (int) (NUM_1_25 * (this.wCacheNode.length / 2) + 7200.0d);
                            mp3buf = new byte[mp3outbufSize];
                        }
                        if (!LameCodecNative.isLoaded()) {
                            // A failed read queues its negative error code as the length.
                            if (this.wCacheNode.length > 0) {
                                this.recorder.mSaveFileOutStream.write(this.wCacheNode.cacheBytes, 0, this.wCacheNode.length);
                            }
                        } else {
                        int encodedSize = LameCodecNative.getInstance().encode(this.wCacheNode.cacheBytes, 0, this.wCacheNode.length, mp3buf, 0);
                        // Only the returned count is written from mp3buf, since the same buffer is
                        // reused for every chunk.
                        this.recorder.mSaveFileOutStream.write(mp3buf, 0, encodedSize);
                        }
                    }
                    this.wCacheNode = null;
                }
                // Encode whatever is still queued after recording stopped
                while ((this.wCacheNode = (RecordCacheNode) this.recorder.mCacheNodesQueue.poll()) != null) {
                    // The same length rule applies while draining: nodes with a non-positive
                    // length are dropped in both branches.
                    if (!LameCodecNative.isLoaded()) {
                        if (this.wCacheNode.length > 0) {
                            this.recorder.mSaveFileOutStream.write(this.wCacheNode.cacheBytes, 0, this.wCacheNode.length);
                        }
                    } else if (this.wCacheNode.length > 0) {
                    int tmpWCacheNodeLength = LameCodecNative.getInstance().encode(this.wCacheNode.cacheBytes, 0, this.wCacheNode.length, mp3buf, 0);
                    this.recorder.mSaveFileOutStream.write(mp3buf, 0, tmpWCacheNodeLength);
                    }
                    this.wCacheNode = null;
                }
            } catch (IOException e) {
                NotepadLogger.logException(null, e);
            } finally {
                this.wCacheNode = null;
                // Finish the MP3 stream with the encoder's end tag and fix up the file's tag
                if (-1 != mp3outbufSize && LameCodecNative.isLoaded()) {
                    // Reuses the per-chunk buffer size for the tail bytes; writeEndTag's return
                    // value is used as the number of bytes to write.
                    byte[] mp3encoderEndBuf = new byte[mp3outbufSize];
                    int endLength = LameCodecNative.getInstance().writeEndTag(mp3encoderEndBuf);
                    try {
                        this.recorder.mSaveFileOutStream.write(mp3encoderEndBuf, 0, endLength);
                    } catch (IOException e) {
                        NotepadLogger.logException(null, e);
                    }
                    // fidMp3Tag gets the path and the current file size; FileOutputStream does not
                    // buffer, so the size already includes the end tag just written.
                    File tmpFile = new File(this.recorder.mSaveFilePath);
                    if (tmpFile.exists()) {
                        LameCodecNative.getInstance().fidMp3Tag(this.recorder.mSaveFilePath, tmpFile.length());
                    }
                }
            }
            try {
                // Closed only after the end-tag and fidMp3Tag step, so both see an open stream.
                this.recorder.mSaveFileOutStream.close();
            } catch (IOException e) {
                NotepadLogger.logException(null, e);
            }
            // The callback runs on this writer thread, not on the thread that called start() or
            // stop(), so listeners must pass work to their own thread, as Recorder does with a
            // Handler.
            if (this.recorder.mCafRecorderStateListener != null) {
                this.recorder.mCafRecorderStateListener.onCafRecorderWriteFileCompleted(this.recorder);
            }
        }
    }

    public Mp3MediaRecorder() {
        this.mCacheNodesQueue = new ConcurrentLinkedQueue();
        this.isPause = false;
    }

    private static void setRecording(boolean recording) {
        Mp3MediaRecorder.recording = recording;
    }

    /**
     * Reads the static flag, so it reflects the last start() or stop() of any instance, not of
     * this one alone.
     */
    public static boolean isRecording() {
        return recording;
    }

    public String getSaveFilePath() {
        return this.mSaveFilePath;
    }

    public int getRecordLength() {
        return this.mRecordLength;
    }

    public void setCafRecorderStateListener(OnCafRecorderStateListener cafRecorderStateListener) {
        this.mCafRecorderStateListener = cafRecorderStateListener;
    }

    public void setSavePath(String path) {
        this.mSaveFilePath = path;
    }

    /**
     * Takes effect on RecordThread's next pass; the AudioRecord is not stopped, but nothing is
     * read or queued while paused.
     */
    public void setPause(boolean isPause) {
        this.isPause = isPause;
    }

    public void setRecordLength(int recordLength) {
        this.mRecordLength = recordLength;
    }

    /**
     * Throws FileNotFoundException if the output file cannot be opened, and rethrows
     * IllegalStateException from startRecording after closing the stream. If getMinBufferSize
     * returns -2 (ERROR_BAD_VALUE), nothing is opened and no thread starts. The arguments are
     * 11025 Hz, mono input (16) and 16-bit PCM (2).
     */
    public void start() throws FileNotFoundException {
        this.mRecorderBufferSize = AudioRecord.getMinBufferSize(11025, 16, 2);
        if (this.mRecorderBufferSize != -2) {
            // Round the buffer up to whole 20 ms frames, then double it
            int mod = this.mRecorderBufferSize % 320;
            // Example: a minimum of 1000 bytes gives mod 40, so 280 is added to reach 1280 (four
            // 320-byte frames), which is then doubled to 2560.
            if (mod != 0) {
                this.mRecorderBufferSize = (320 - mod) + this.mRecorderBufferSize;
            }
            this.mRecorderBufferSize *= 2;
            // The file is opened before the AudioRecord is created, so a bad path throws before
            // any device object exists.
            this.mSaveFileOutStream = new FileOutputStream(new File(this.mSaveFilePath));
            // Source 1 is the microphone; the buffer passed is the enlarged size computed above.
            this.mAudioRecorder = new AudioRecord(1, 11025, 16, 2, this.mRecorderBufferSize);
            try {
                this.mAudioRecorder.startRecording();
            } catch (IllegalStateException e) {
                try {
                    // The stream is closed here because no writer thread exists yet to close it;
                    // the AudioRecord is left for release().
                    this.mSaveFileOutStream.close();
                } catch (IOException ioe) {
                    NotepadLogger.logException(null, ioe);
                }
                throw e;
            }
            // The flag must be set before the threads start, since both loops test it on entry and
            // would exit at once if it were still false.
            setRecording(true);
            new WriteFileThread(this).start();
            new RecordThread(this).start();
        }
    }

    /**
     * Clearing the flag first ends both loops; the writer then drains the queue and finishes the
     * file on its own thread, so the file is not complete when stop() returns. An
     * IllegalStateException from the device is logged, not thrown.
     */
    public void stop() {
        setRecording(false);
        if (this.mAudioRecorder != null) {
            try {
                this.mAudioRecorder.stop();
                this.mAudioRecorder.release();
            } catch (IllegalStateException e) {
                NotepadLogger.logException(null, e);
            }
        }
    }

    /**
     * Releases the AudioRecord without touching the flag or the threads; Recorder calls it after
     * stop() and after a failed start().
     */
    public void release() {
        if (this.mAudioRecorder != null) {
            this.mAudioRecorder.release();
        }
    }
}
