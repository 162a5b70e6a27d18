/*
 * Empty final class with a public no-argument constructor and no state.
 */
package com.huawei.android.dsm.notepad;

public final class AttrPlaceholder {
    public AttrPlaceholder() {
        super();
    }
}
