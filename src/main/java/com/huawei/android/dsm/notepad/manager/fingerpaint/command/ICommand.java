/*
 * Contract for reversible edits: redo applies the change and undo reverses it.
 */
package com.huawei.android.dsm.notepad.manager.fingerpaint.command;

public interface ICommand {
    void redo();

    void undo();
}
