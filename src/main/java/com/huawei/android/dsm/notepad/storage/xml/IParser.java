/*
 * Declares a single parse operation that takes no arguments.
 */
package com.huawei.android.dsm.notepad.storage.xml;

public interface IParser {
    
    void parse();
}
