/*
 * Mutable record for one resource-sync row: tid, guid, sync state, sync size, file path and file
 * info list. Each field is paired with a flag that a setter turns on. NoteSyncUtils reads the
 * flags to put only set columns into ContentValues. As a result, a field explicitly set to null or
 * zero is still written, while a field never set is left out.
 */
package com.huawei.android.dsm.notepad.resource;

import java.util.List;

public final class NoteSyncRecord {
    /**
     * Raw list whose element type depends on the caller. NoteSyncUtils.syncToServer casts it to
     * List<String> when the sync state is 1.
     */
    private List fileInfoList;
    private boolean fileInfoListSet;
    private String filePath;
    private boolean filePathSet;
    private String guid;
    private boolean guidSet;
    private long syncSize;
    private boolean syncSizeSet;
    private int syncState;
    private boolean syncStateSet;
    private String tid;
    private boolean tidSet;

    /**
     * Every flag starts false, so a new record contributes no columns until its setters are
     * called.
     */
    public NoteSyncRecord() {
        this.tid = null;
        this.tidSet = false;
        this.guid = null;
        this.guidSet = false;
        this.syncState = 0;
        this.syncStateSet = false;
        this.syncSize = 0L;
        this.syncSizeSet = false;
        this.filePath = null;
        this.filePathSet = false;
        this.fileInfoList = null;
        this.fileInfoListSet = false;
    }

    public final String getTid() {
        return this.tid;
    }

    /**
     * Each setter also marks its field as present, even when the value equals the default.
     */
    public final void setSyncState(int syncState) {
        this.syncStateSet = true;
        this.syncState = syncState;
    }

    public final void setSyncSize(long syncSize) {
        this.syncSizeSet = true;
        this.syncSize = syncSize;
    }

    public final void setTid(String tid) {
        this.tidSet = true;
        this.tid = tid;
    }

    public final void setFileInfoList(List fileInfoList) {
        this.fileInfoListSet = true;
        this.fileInfoList = fileInfoList;
    }

    public final String getGuid() {
        return this.guid;
    }

    public final void setGuid(String guid) {
        this.guidSet = true;
        this.guid = guid;
    }

    public final int getSyncState() {
        return this.syncState;
    }

    public final void setFilePath(String filePath) {
        this.filePathSet = true;
        this.filePath = filePath;
    }

    public final long getSyncSize() {
        return this.syncSize;
    }

    public final String getFilePath() {
        return this.filePath;
    }

    public final List getFileInfoList() {
        return this.fileInfoList;
    }

    /**
     * These report whether a setter ran, not whether the value is non-null or non-zero.
     */
    public final boolean hasTid() {
        return this.tidSet;
    }

    public final boolean hasGuid() {
        return this.guidSet;
    }

    public final boolean hasSyncState() {
        return this.syncStateSet;
    }

    public final boolean hasSyncSize() {
        return this.syncSizeSet;
    }

    public final boolean hasFilePath() {
        return this.filePathSet;
    }

    public final boolean hasFileInfoList() {
        return this.fileInfoListSet;
    }
}
