package com.huawei.android.dsm.notepad.util.NPMonitor.data;

/**
 * A target that writes an object to its own storage.
 */
public interface ISaver {
    /**
     * Use building way to write obj into file
     */
    public void save();
}
