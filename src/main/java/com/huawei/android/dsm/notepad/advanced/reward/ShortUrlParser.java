/*
 * Reads a saved short link XML file through the inherited XmlFileParser, with the nested handler
 * filling mShortUrlInfos.
 */
package com.huawei.android.dsm.notepad.advanced.reward;

import com.huawei.android.dsm.notepad.storage.xml.XmlFileParser;

import java.util.ArrayList;
import java.util.List;

public class ShortUrlParser extends XmlFileParser {
    List mShortUrlInfos = new ArrayList();

    public ShortUrlParser(String xmlFilePath) {
        mXmlFilePath = xmlFilePath;
        mXmlHandler = new ShortUrlParser$ShortUrlXMLHandler(this);
    }

    /**
     * Returns the list field itself, with one entry per shorturlinfo element. A file written by
     * ShortUrlSaver therefore gives at most one entry.
     */
    public final List getExistShortUrlInfos() {
        return mShortUrlInfos;
    }
}
