package com.huawei.android.dsm.notepad.search;

import java.util.ArrayList;

/**
 * Defers batchDelete to run(). The same list and builder objects are passed through unchanged.
 */
final class BatchDeleteTask implements Runnable {

    private final ArrayList list;
    private final StringBuilder builder;
    private final ArrayList list1;

    final SearchResultActivity activity;

    BatchDeleteTask(final SearchResultActivity activity, final ArrayList list, final StringBuilder builder, final ArrayList list1) {
        this.activity = activity;
        this.list = list;
        this.builder = builder;
        this.list1 = list1;
    }

    @Override
    public final void run() {
        activity.batchDelete(list, builder, list1);
    }

}
