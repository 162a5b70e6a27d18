/*
 * Binds a booklist XML file path to a BookListHandler that fills the caller's map with
 * ResourceInfo records keyed by contentid.
 */
package com.huawei.android.dsm.notepad.storage.xml;

import java.util.Map;

public final class SyncBookParser extends XmlFileParser {
    Map bookMap;

    public SyncBookParser(String filePath, Map bookList) {
        this.mXmlFilePath = filePath;
        this.mXmlHandler = new BookListHandler(this, (byte) 0);
        this.bookMap = bookList;
    }
}
