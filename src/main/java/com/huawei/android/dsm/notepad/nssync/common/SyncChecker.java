package com.huawei.android.dsm.notepad.nssync.common;

import java.util.HashMap;

/**
 * Remembers, per book, the background its editor last reported, so that a save can tell whether
 * the background changed since then (a change the sync must carry).
 */
public final class SyncChecker {
    private static final HashMap<Long, Integer> BACKGROUNDS = new HashMap<Long, Integer>();

    private SyncChecker() {
    }

    /** True when the book had another background at the previous check. */
    public static synchronized boolean isBackgroundChanged(long bookId, int background) {
        Integer old = BACKGROUNDS.put(Long.valueOf(bookId), Integer.valueOf(background));
        return old != null && old.intValue() != background;
    }

    /** Forgets what was remembered of the book, for an edit that was left unchanged. */
    public static synchronized void clearChange(long bookId) {
        BACKGROUNDS.remove(Long.valueOf(bookId));
    }
}
