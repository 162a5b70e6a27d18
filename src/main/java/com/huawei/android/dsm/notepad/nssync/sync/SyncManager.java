package com.huawei.android.dsm.notepad.nssync.sync;

import com.huawei.android.dsm.notepad.nssync.model.SortableItem;
import com.huawei.notebook.rpc.UserService;

import java.util.List;

public interface SyncManager {
    void addItem(SortableItem sortableItem);

    boolean checkStatus(String str, String str2, int i);

    List getItems();

    String getValue(String str, String str2);

    int getIntValue(String str, String str2);

    UserService getUserService();

    boolean isPushAgain();

    boolean isRunning();

    void putValue(String str, String str2);

    void setDoneListener(DoneListener doneListener);

    void setEnabled(boolean z);

    void setUpdateListener(UpdateListener updateListener);

    void startSync();

    void stop();

    void reset();
}
