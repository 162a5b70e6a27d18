/*
 * Declares a single save operation that takes no arguments.
 */
package com.huawei.android.dsm.notepad.storage.xml;

public interface ISaver {
    
    void save();

}
