/*
 * Declares one callback, onAction, which takes no arguments and returns nothing.
 */
package com.huawei.android.dsm.notepad.page.setting;

public interface ActionCallback
{

    void onAction();
}
