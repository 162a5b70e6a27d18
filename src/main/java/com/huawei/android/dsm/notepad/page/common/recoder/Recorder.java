/*
 * Wraps Mp3MediaRecorder in a small state machine for callers. startRecording checks external
 * storage, creates a fresh Mp3MediaRecorder for the given path, starts it and switches to
 * RECORDING_STATE, reporting failures through the listener's onError. stopRecording measures the
 * elapsed whole seconds, hands them to the Mp3MediaRecorder, stops and releases it and returns to
 * IDLE_STATE. When the writer thread finishes the file, onCafRecorderWriteFileCompleted forwards
 * the length and path to the registered Handler, which moves the result onto that Handler's
 * thread.
 */
package com.huawei.android.dsm.notepad.page.common.recoder;

import com.huawei.android.dsm.notepad.util.NotepadLogger;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.download.DsmApp;

import java.io.File;
import java.io.IOException;

public class Recorder implements Mp3MediaRecorder.OnCafRecorderStateListener {
    /**
     * Several constants share values: IDLE_STATE and NO_ERROR are 0, and PLAYING_STATE and
     * INTERNAL_ERROR are 2. They stay apart only by which callback receives them, onStateChanged
     * or onError.
     */
    public static final int IDLE_STATE = 0;
    public static final int INTERNAL_ERROR = 2;
    public static final int NO_ERROR = 0;
    public static final int PLAYING_STATE = 2;
    public static final int RECORDER_MIN_TIME = 1;
    public static final int RECORDING_STATE = 1;
    public static final int RECORD_STOP = 3;
    public static final int RECORD_WRITE_FILE_COMPLETE = 4;
    public static final int SDCARD_ACCESS_ERROR = 1;
    /**
     * Receives the write-complete message; while null, completion goes unreported.
     */
    private Handler mHandler;
    private Mp3MediaRecorder mMp3MediaRecorder;
    private OnStateChangedListener mOnStateChangedListener;
    private File mSampleFile;
    private int mSampleLength;
    /**
     * Wall-clock start time in milliseconds, set only after a successful start.
     */
    private long mSampleStart;
    private int mState;

    public interface OnStateChangedListener {
        void onError(int error);

        void onStateChanged(int state);
    }

    public Recorder() {
        this.mState = IDLE_STATE;
        this.mSampleStart = 0;
        this.mSampleLength = 0;
        this.mSampleFile = null;
        this.mMp3MediaRecorder = null;
    }

    private void setError(int error) {
        if (this.mOnStateChangedListener != null) {
            this.mOnStateChangedListener.onError(error);
        }
    }

    /**
     * Notifies only on a real change, unlike delete() and clear(), which signal IDLE_STATE even
     * when already idle.
     */
    private void setState(int state) {
        if (state != this.mState) {
            this.mState = state;
            signalStateChanged(this.mState);
        }
    }

    private void signalStateChanged(int state) {
        if (this.mOnStateChangedListener != null) {
            this.mOnStateChangedListener.onStateChanged(state);
        }
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.mOnStateChangedListener = listener;
    }

    @Override
    public void onCafRecorderWriteFileCompleted(Mp3MediaRecorder mp3MediaRecorder) {
        if (this.mHandler != null) {
            Message message = this.mHandler.obtainMessage();
            message.arg1 = mp3MediaRecorder.getRecordLength();
            message.obj = mp3MediaRecorder.getSaveFilePath();
            this.mHandler.sendMessage(message);
        }
    }

    public void setRecordHandler(Handler handler) {
        this.mHandler = handler;
    }

    public int state() {
        return this.mState;
    }

    /**
     * Stops any recording, then deletes the last file and forgets it.
     */
    public void delete() {
        stop();
        if (this.mSampleFile != null) {
            this.mSampleFile.delete();
        }
        this.mSampleFile = null;
        this.mSampleLength = 0;
        signalStateChanged(IDLE_STATE);
    }

    /**
     * Unlike delete(), keeps both the file on disk and mSampleFile.
     */
    public void clear() {
        stop();
        this.mSampleLength = 0;
        signalStateChanged(IDLE_STATE);
    }

    public boolean startRecording(String filePath) {
        // Stops any earlier recording first, so only one Mp3MediaRecorder is held at a time.
        stop();
        // "mounted" is the value of Environment.MEDIA_MOUNTED.
        if (!Environment.getExternalStorageState().equals("mounted")) {
            setError(SDCARD_ACCESS_ERROR);
            return false;
        } else {
            this.mSampleFile = new File(filePath);
            // A new instance for each recording, with this object as its listener, so completion
            // of each file is routed to the Handler.
            this.mMp3MediaRecorder = new Mp3MediaRecorder();
            this.mMp3MediaRecorder.setCafRecorderStateListener(this);
            this.mMp3MediaRecorder.setSavePath(this.mSampleFile.getAbsolutePath());
            try {
                this.mMp3MediaRecorder.start();
            } catch (IOException e) {
                // An IOException here means the output file could not be opened.
                setError(INTERNAL_ERROR);
                this.mMp3MediaRecorder.release();
                NotepadLogger.logException(null, e);
                return false;
            } catch (IllegalStateException e) {
                setError(INTERNAL_ERROR);
                this.mMp3MediaRecorder.release();
                NotepadLogger.logException(null, e);
                Toast.makeText(DsmApp.getGlobalContext(), DsmApp.getGlobalContext().getString(R.string.already_recording_error), Toast.LENGTH_SHORT).show();
                return false;
            }
            // start() returns without throwing and leaves the recording flag false when the device
            // gives no buffer size for the sample rate.
            if (!Mp3MediaRecorder.isRecording()) {
                setError(INTERNAL_ERROR);
                return false;
            }
            this.mSampleStart = System.currentTimeMillis();
            setState(RECORDING_STATE);
            return true;
        }
    }

    public void stop() {
        stopRecording();
    }

    public void pauseRecording(Boolean pause) {
        if (this.mMp3MediaRecorder != null) {
            this.mMp3MediaRecorder.setPause(pause);
        }
    }

    public void stopRecording() {
        // Elapsed time is truncated to whole seconds; for example, 2999 ms gives 2. It is computed
        // even when nothing is recording, but is then only kept in mSampleLength.
        this.mSampleLength = (int) ((System.currentTimeMillis() - this.mSampleStart) / 1000);
        if (this.mMp3MediaRecorder != null) {
            // The length is set before stop() so it is already in place when the writer thread
            // later reports completion.
            this.mMp3MediaRecorder.setRecordLength(this.mSampleLength);
            this.mMp3MediaRecorder.stop();
            this.mMp3MediaRecorder.release();
            this.mMp3MediaRecorder = null;
            setState(IDLE_STATE);
        }
    }
}
