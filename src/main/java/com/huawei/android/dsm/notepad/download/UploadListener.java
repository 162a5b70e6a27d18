/*
 * Callback receiving an upload's chat message and whether it succeeded.
 */
package com.huawei.android.dsm.notepad.download;

public interface UploadListener {
    void onUploadFinished(ChatMessage chatMessage, boolean result);
}
