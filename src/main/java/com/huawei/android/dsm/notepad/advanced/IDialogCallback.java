/*
 * Callback for a dialog: confirm with a result object, or cancel.
 */
package com.huawei.android.dsm.notepad.advanced;

public interface IDialogCallback {
    void onConfirm(Object object);
    void onCancel();
}
