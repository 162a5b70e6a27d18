/*
 * Callback for sync outcomes: completion, errors carried as SortableItem, a token string, and
 * per-note failures or result lists keyed by note guid.
 */
package com.huawei.android.dsm.notepad.resource;

import com.huawei.android.dsm.notepad.nssync.model.SortableItem;

import java.util.List;

public interface SyncCallback {
    void onDone();

    void onError(SortableItem sortableItem);

    void onToken(String str);

    void onFailure(String noteGuid, SortableItem sortableItem);

    void onResult(String noteGuid, List results);
}
