/*
 * Contract for the sync manager: start, stop and reset a sync, enable or disable it, and attach
 * done and update listeners. It also covers querying running and push-again state, reading and
 * writing service values, and collecting SortableItems.
 */
package com.huawei.android.dsm.notepad.nssync.sync;

import com.huawei.android.dsm.notepad.nssync.model.SortableItem;
import com.huawei.notebook.rpc.UserService;

import java.util.List;

public interface SyncManager {
    void addItem(SortableItem sortableItem);

    boolean checkStatus(String noteId, String guid, int operation);

    List getItems();

    String getValue(String serviceId, String serviceValue);

    int getIntValue(String serviceId, String url);

    UserService getUserService();

    boolean isPushAgain();

    boolean isRunning();

    void putValue(String serviceId, String url);

    void setDoneListener(DoneListener doneListener);

    void setEnabled(boolean enabled);

    void setUpdateListener(UpdateListener updateListener);

    void startSync();

    void stop();

    void reset();
}
