/*
 * When run, copies the file at sourcePath to targetPath with NotepadUtils.copyFile; exceptions are
 * logged under the "FileManager" tag and are not rethrown.
 */
package com.huawei.android.dsm.notepad.manager.fingerpaint;

import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

final class FileSaveTask implements Runnable {
    private final String sourcePath;
    private final String targetPath;

    FileSaveTask(String sourcePath, String targetPath) {
        this.sourcePath = sourcePath;
        this.targetPath = targetPath;
    }

    @Override
    public final void run() {
        try {
            NotepadUtils.copyFile(this.sourcePath, this.targetPath);
        } catch (Exception ex) {
            NotepadUtils.logInfo(ex.getMessage());
            NotepadLogger.logException("FileManager", ex);
        }
    }
}
