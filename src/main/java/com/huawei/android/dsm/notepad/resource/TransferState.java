/*
 * Holds the mutable state of one upload for its owning ResourceUploadTask: a guid that starts
 * empty, a size, retry and error counts that start at zero, and an active flag that starts true.
 */
package com.huawei.android.dsm.notepad.resource;

final class TransferState
{
    final ResourceUploadTask owner;
    String guid;
    long size;
    int retries;
    int errorCount;
    boolean active;
    
    private TransferState(ResourceUploadTask owner)
    {
        this.owner = owner;
        guid = "";
        size = 0;
        active = true;
        retries = 0;
        this.errorCount = 0;
    }

    // Lets the owning task create instances through the private constructor.
    TransferState(ResourceUploadTask owner, byte unused)
    {
        this(owner);
    }
}
