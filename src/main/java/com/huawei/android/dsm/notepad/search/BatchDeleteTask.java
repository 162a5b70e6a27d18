/*
 * Runnable that holds the books, builder and paths until it runs, and then hands all three to
 * activity.batchDelete in one call.
 */
package com.huawei.android.dsm.notepad.search;

import java.util.ArrayList;

final class BatchDeleteTask implements Runnable {

    private final ArrayList books;
    private final StringBuilder builder;
    private final ArrayList paths;

    final SearchResultActivity activity;

    BatchDeleteTask(final SearchResultActivity activity, final ArrayList books, final StringBuilder builder, final ArrayList paths) {
        this.activity = activity;
        this.books = books;
        this.builder = builder;
        this.paths = paths;
    }

    @Override
    public final void run() {
        // The captured lists and builder are passed by reference, so later changes to them are
        // seen here.
        activity.batchDelete(books, builder, paths);
    }

}
